/*
 * Holds the fields of an after-sale return request as mutable data; Lombok generates accessors,
 * equality, toString and both constructors, the all-args one taking fields in declaration order.
 */
package com.dorrator.bean.order;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 申请退货退货请求
  */
@EqualsAndHashCode
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ReturnOrderApp{
    private String goodsStatus;	//商品状态
    private String orderGoodsId;	//订单商品ID
    private String orderReturnId;	//售后单ID
    private String phone;	//联系手机
    private List<String> picList;	//图片URL列表
    private String remark;	//退货理由详情
    private String returnMoney;	//退款金额
    private String returnReason;	//退货原因
    /**
     * Defaults to 0 under the no-args constructor.
     */
    private int returnType;	//售后类型
}
