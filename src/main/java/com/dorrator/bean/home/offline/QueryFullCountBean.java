/*
 * Pairs a money amount with a shop id; Lombok supplies accessors and constructors.
 */
package com.dorrator.bean.home.offline;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryFullCountBean {

    private double money;
    private String shopId;
}
