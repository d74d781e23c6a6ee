/*
 * Callback after a location failure, carrying a chosen city, coordinates as doubles, and a city
 * code.
 */
package com.dorrator.callback;

public interface LocationFailureLinsetener {

              void onLocationFailureSelect(String city, double latitude, double longitude, String cityCode);
}
