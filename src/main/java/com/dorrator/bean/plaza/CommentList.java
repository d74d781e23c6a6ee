package com.dorrator.bean.plaza;

import java.util.ArrayList;

import lombok.Data;

/**
 * One page of comments on a post, filled by GetJsonDataUtil.getSquareCommentList.
 */
@Data
public class CommentList {
    private int pageNum;
    private int pages;
    private long total;
    private ArrayList<CommentBean> list;
}
