package com.dorrator.bean.mine;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A city of the region picker under the province pid. Its districts are loaded later and set
 * through setArea; an id of -1 stands for "全国".
 */
@Data
@NoArgsConstructor
public class CityBean {
    private int id;
    private int pid;
    private String name;
    private String extName;
    private List<AreaBean> area;

    public CityBean(String name, String extName, int id, int pid) {
        this.name = name;
        this.extName = extName;
        this.id = id;
        this.pid = pid;
    }
}
