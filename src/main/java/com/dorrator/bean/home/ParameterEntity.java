package com.dorrator.bean.home;

import lombok.Data;

/**
 * One value of a specification group in the choice dialogs: selected by the user, enabled while
 * some in-stock SKU still fits it.
 */
@Data
public class ParameterEntity {
    private String name;
    private boolean selected;
    private boolean enable = true;

    public ParameterEntity(String name) {
        this.name = name;
    }
}
