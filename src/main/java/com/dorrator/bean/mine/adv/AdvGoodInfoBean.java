/*
 * Holds a goods item's id and name, its shop's id, name and address, and a list of picture
 * strings; Lombok generates the accessors.
 */
package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class AdvGoodInfoBean {
    private String goodsId;
    private String goodsName;
    private String shopAddress;
    private String shopId;
    private String shopName;
    private List<String> goodsPictureVoList;
}
