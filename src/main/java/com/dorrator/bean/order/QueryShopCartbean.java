/*
 * Lombok-generated paged query data with a shop id and type strings.
 */
package com.dorrator.bean.order;

import java.util.List;

import lombok.Data;

@Data
public class QueryShopCartbean {

    private int page;

    private String shopId;

    private int size;

    private List<String> types;
}
