package com.dorrator.bean.home.detail;

import java.util.List;

import lombok.Data;

/**
 * First page of the comments on a goods item; total counts all of them.
 */
@Data
public class GoodsCommentVoResultPage {
    private long total;
    private List<GoodCommentBean> list;
}
