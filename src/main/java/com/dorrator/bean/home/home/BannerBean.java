/*
 * Plain data holder for one banner entry; Lombok @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.dorrator.bean.home.home;

import lombok.Data;

@Data
public class BannerBean {
    private String bannerId;
    private int bannerType;
    private String categoryId;
    private String content;
    private String createTime;
    private String flag;
    private String picture;
    private String sort;
    private String status;
    private String title;
    private String url;
}
