package com.dorrator.bean.home.offline;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A city of the city picker's hot-city grid and search results.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class City {
    private String name;
}
