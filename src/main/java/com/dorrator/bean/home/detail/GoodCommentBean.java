package com.dorrator.bean.home.detail;

import lombok.Data;

/**
 * A buyer's comment on a goods item, shown on the detail page.
 */
@Data
public class GoodCommentBean {
    private String commentNickName;
    private String commentHeadPortrait;
    private String commentTime;
    private String attrInputName;
    private String comment;
}
