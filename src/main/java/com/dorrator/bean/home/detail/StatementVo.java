package com.dorrator.bean.home.detail;

import lombok.Data;

/**
 * The statement shown under a goods item's price.
 */
@Data
public class StatementVo {
    private String heading;
}
