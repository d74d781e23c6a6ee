package com.dorrator.bean.home.home;

import lombok.Data;

/**
 * A line of the home notice marquee (/mall/menu/getNoticeList).
 */
@Data
public class NoticeBean {
    private String content;
}
