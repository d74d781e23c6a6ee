package com.dorrator.bean;

import com.dorrator.bean.mine.CityBean;

import java.util.List;

import lombok.Data;

/**
 * A province of the region picker (parsed with Gson). Its cities are loaded later and set through
 * setCity; an id of -1 stands for "全国".
 */
@Data
public class RegionBean {
    private int id;
    private String name;
    private String extName;
    private List<CityBean> city;
}
