/*
 * Holds a leaf category: its name, icon, background picture, own id and parent id.
 */
package com.dorrator.bean.other;

import lombok.Data;

@Data
public class ClassifyItemBean {
    private String backgroundPic;
    private String categoryIcon;
    private String categoryName;
    private String id;
    private String pid;
}
