package com.dorrator.bean.task;

import java.util.List;

import lombok.Data;

/**
 * A sample comment of the comment lists: the commenter's name and the pictures (strings) below it.
 */
@Data
public class GoodsCommentBean {
    private String name;
    private List<String> strings;

    public GoodsCommentBean(String name) {
        this.name = name;
    }
}
