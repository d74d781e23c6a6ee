package com.dorrator.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 首页底部的一个标签：fragment, title and icon resources
 */
@Data
@AllArgsConstructor
public class Tab {
    private Class<?> fragment;
    private int title;
    private int icon;
}
