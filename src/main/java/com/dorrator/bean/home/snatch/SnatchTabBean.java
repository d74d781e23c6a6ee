/*
 * Holds a category name and id with Lombok accessors.
 */
package com.dorrator.bean.home.snatch;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SnatchTabBean {

    private String categoryName;
    private String treasureGoodsCategoryId;

    /**
     * The id stays null until setTreasureGoodsCategoryId is called.
     */
    public SnatchTabBean(String categoryName) {
        this.categoryName = categoryName;
    }

}
