/*
 * Holds app version and update details as plain data, with accessors, equality and toString
 * generated by Lombok.
 */
package com.dorrator.bean;

import lombok.Data;

/**
 * app版本信息
 */
@Data
public class AppVersionBean {

    private String androidUrl;
    private String iosUrl;
    private String isPopup;
    private int isUpdate;//是否更新
    private String msg;
    private int versionNum;
}
