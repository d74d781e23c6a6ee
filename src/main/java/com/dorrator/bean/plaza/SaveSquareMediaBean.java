package com.dorrator.bean.plaza;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Body of /mall/square/saveSquare: a new post with its uploaded media. The all-args constructors
 * follow the field order.
 */
@Data
@AllArgsConstructor
public class SaveSquareMediaBean {
    private String content;
    private String goodsId;
    private String title;
    private List<SquareMediaListBean> squareMediaList;

    /**
     * One uploaded picture or video; type is the media type (1 video) and url its address.
     */
    @Data
    @AllArgsConstructor
    public static class SquareMediaListBean {
        private String createTime;
        private String mediaId;
        private String squareId;
        private String type;
        private String url;
    }
}
