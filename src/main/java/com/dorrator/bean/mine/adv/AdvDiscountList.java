/*
 * Pairs a type code with its list of AdvDiscountBean entries; Lombok generates the accessors and
 * equality.
 */
package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class AdvDiscountList {
    private int type;
    private List<AdvDiscountBean> adScreenOrderDiscountVo;
}
