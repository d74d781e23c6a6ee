package com.dorrator.bean;

import lombok.Data;

/**
 * A category row of CategoryAdapter; only the name is shown.
 */
@Data
public class Category {
    private String name;
}
