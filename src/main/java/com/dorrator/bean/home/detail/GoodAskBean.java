package com.dorrator.bean.home.detail;

import lombok.Data;

/**
 * A question about a goods item ("问大家") with its number of answers.
 */
@Data
public class GoodAskBean {
    private String content;
    private int replyNum;
}
