package com.dorrator.bean.plaza;

import lombok.Data;

/**
 * A picture or video of a post; type 1 is a video.
 */
@Data
public class SquareMediaList {
    private int type;
    private String url;
}
