/*
 * Holds a category with icon, background picture, id, parent id and a list of sub-categories, plus
 * a stored parentPostion.
 */
package com.dorrator.bean.other;

import java.util.List;

import lombok.Data;

@Data
public class ClassifyBean {

    private String backgroundPic;
    private String categoryIcon;
    private String categoryName;
    private List<ClassifyItemBean>  childList;
    private int parentPostion;
    private String id;
    private String pid;




    /**
     * Replaces Lombok's toString so that only the name and parentPostion are printed, leaving out
     * the child list.
     */
    @Override
    public String toString() {
        return "ClassifyBean{" +
                "categoryName='" + categoryName + '\'' +
                ", parentPostion=" + parentPostion +
                '}';
    }
}
