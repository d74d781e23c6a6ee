/*
 * Holds a top-level category whose childList holds ClassifyBean entries, which in turn hold
 * ClassifyItemBean leaves.
 */
package com.dorrator.bean.other;

import java.util.List;

import lombok.Data;

@Data
public class NavClassifyBean {
    private String backgroundPic;
    private String categoryIcon;
    private String categoryName;
    private List<ClassifyBean> childList;
    private String id;
    private String pid;
}
