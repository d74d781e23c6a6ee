/*
 * Holds one shop id together with its shop-level and system-level full-reduction amounts.
 */
package com.dorrator.bean.home.offline;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

//所有商家满减的总概
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FullCountBean {

    private double shopFullMoney;
    private String shopId;
    private double sysFullMoney;
}
