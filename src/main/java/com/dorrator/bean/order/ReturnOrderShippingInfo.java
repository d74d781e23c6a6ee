package com.dorrator.bean.order;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 填写物流返回Bean
 */
@EqualsAndHashCode
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ReturnOrderShippingInfo {

    /**
     * 售后单ID	orderReturnId
     * 联系手机	phone
     * 退货理由详情	remark
     * 物流ID	shippingId
     * 运单号	shippingSn
     * 图片URL列表	picList
     */

    private String orderReturnId;
    /**
     * The all-args constructor takes fields in declaration order, all String but picList, so
     * swapped arguments still compile.
     */
    private String phone;
    private String remark;
    private String shippingId;
    private String shippingSn;
    private List<String> picList;
}
