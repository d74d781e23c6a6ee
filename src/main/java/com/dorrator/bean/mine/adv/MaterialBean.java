/*
 * Describes one media item with its type, URL, timestamps and selection flag; duration starts as
 * an empty string, not null.
 */
package com.dorrator.bean.mine.adv;

import lombok.Data;

@Data
public class MaterialBean {

    private String createTime;
    private String id;
    private int mediaType;
    private String mediaUrl;
    private int attrType;
    private String updateTime;
    private boolean isSelect;
    private int w;
    private int h;
    private String duration="";
    private long durationTime;


}
