/*
 * Callback for an earnings time choice, passing a type code plus begin and end time strings.
 */
package com.dorrator.callback;

/**
 * 说明:  选择时间回调
 */
public interface EarningSelectTimeLinstener {
       void onSelectEarningSelectTime(int type, String begineTime, String endTime);
}
