/*
 * Pairs a logistics state text with its time text, both kept as plain Strings. The no-argument
 * constructor leaves both null. The two-argument constructor stores the given values unchanged,
 * and the setters replace them later.
 */
package com.dorrator.bean.mine;

/**
 * @Description：物流Bean
 */
public class LogisticsBean {
    //物流状态
    private String logisticsState;
    //物流时间
    private String logisticsTime;

    public LogisticsBean() {
        super();
    }

    public LogisticsBean(String logisticsState, String logisticsTime) {
        super();
        this.logisticsState = logisticsState;
        this.logisticsTime = logisticsTime;
    }

    public String getLogisticsState() {
        return logisticsState;
    }

    public void setLogisticsState(String logisticsState) {
        this.logisticsState = logisticsState;
    }

    public String getLogisticsTime() {
        return logisticsTime;
    }

    public void setLogisticsTime(String logisticsTime) {
        this.logisticsTime = logisticsTime;
    }
}
