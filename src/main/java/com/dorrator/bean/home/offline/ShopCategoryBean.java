/*
 * Carries a shop category's id, name and remark as strings; Lombok supplies accessors, equals,
 * hashCode and empty and all-field constructors.
 */
package com.dorrator.bean.home.offline;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ShopCategoryBean {

    /**
     * categoryId : string
     * categoryName : string
     * remark : string
     */

    private String categoryId;
    private String categoryName;
    private String remark;
}
