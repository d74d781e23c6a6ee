/*
 * Holds a label type, label and content, built with all three.
 */
package com.dorrator.bean.mine.adv;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LabBean {
    private int labType;
    private String lab;
    private String content;

}
