package com.dorrator.bean.mine;

import lombok.Data;

/**
 * A district of the region picker (parsed with Gson); an id of -1 stands for "全部".
 */
@Data
public class AreaBean {
    private int id;
    private String name;
    private String extName;
}
