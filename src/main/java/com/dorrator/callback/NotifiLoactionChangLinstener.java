/*
 * Location-change callback with the same string-typed signature as LocationChangeLinstener.
 */
package com.dorrator.callback;

/**
 * 说明: 通知位置发生变化
 */
public interface NotifiLoactionChangLinstener {

       void onLocationChange(String latitude, String longitude, String city);
}
