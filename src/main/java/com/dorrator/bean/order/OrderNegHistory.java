/*
 * Lombok-generated data holder for a history entry: ids, creation time, portrait, name, a type
 * code and remark strings.
 */
package com.dorrator.bean.order;

import java.util.List;

import lombok.Data;

@Data
public class OrderNegHistory {

    private String allId;
    private String createTime;
    private String headPortrait;
    private String name;

    private int type;
    private List<String> remarkList;//备注list数据
}
