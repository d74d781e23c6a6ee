/*
 * Carries the header fields of one order as a top-level expandable row whose children are
 * AdvOrderContentBean items. Lombok generates its accessors, equals, hashCode and toString, and
 * every instance reports item type 0 and level 0.
 */
package com.dorrator.bean.mine.adv.order;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AdvOrderTitleBean extends AbstractExpandableItem<AdvOrderContentBean> implements MultiItemEntity {
    private String start;
    private String end;
    private String id;
    private String industryId;
    private int status;
    private String userId;
    private String orderSn;
    private String payTime;
    private String createTime;
    private String startTime;
    private String endTime;

    private int modifyStatus;
    private String remark;
    private String cause;
    private String discount;

    public AdvOrderTitleBean() {
    }

    /**
     * Fields not passed here (startTime, endTime, modifyStatus, remark, cause, discount) keep
     * their defaults of null or 0.
     */
    public AdvOrderTitleBean(String start, String end, String id, String industryId, int status, String userId, String orderSn,
                             String payTime, String createTime) {
        this.start = start;
        this.end = end;
        this.id = id;
        this.industryId = industryId;
        this.status = status;
        this.userId = userId;
        this.orderSn = orderSn;
        this.payTime = payTime;
        this.createTime = createTime;
    }

    @Override
    public int getItemType() {
        // Fixed at 0 for every instance, so the adapter handles all of these rows as one view
        // type.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 marks the row as the top of the expansion tree.
        return 0;
    }
}
