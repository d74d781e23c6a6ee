/*
 * Callback reporting a new position as latitude and longitude strings plus a city.
 */
package com.dorrator.callback;

/**
 * 说明: 地理位置变化
 */
public interface LocationChangeLinstener {

       void onLocationChange(String latitude, String longitude, String city);
}
