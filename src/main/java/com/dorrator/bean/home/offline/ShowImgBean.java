/*
 * Holds an image string, its width, height and id, serializable with Java serialization.
 */
package com.dorrator.bean.home.offline;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShowImgBean implements Serializable {

    private String img;
    private int width;
    private int height;
    private String id;
}
