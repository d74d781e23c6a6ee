package com.dorrator.bean.home.detail;

import java.util.List;

import lombok.Data;

/**
 * First page of the questions on a goods item; total counts all of them.
 */
@Data
public class GoodsAdviceVoResultPage {
    private long total;
    private List<GoodAskBean> list;
}
