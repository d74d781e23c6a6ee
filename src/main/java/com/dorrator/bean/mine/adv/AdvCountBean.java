/*
 * Lombok @Data supplies accessors for two count values held as strings.
 */
package com.dorrator.bean.mine.adv;

import lombok.Data;

@Data
public class AdvCountBean {
    private String yesterday;
    private String nearlySevenDays;
}
