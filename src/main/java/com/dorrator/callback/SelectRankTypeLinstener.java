/*
 * Callback for a chosen ranking, passing the active type and the sort-way codes.
 */
package com.dorrator.callback;

/**
 * 说明: 选择排行榜类型
 */
public interface SelectRankTypeLinstener {

         void onSelectRankType(int activeType, int sortWay);
}
