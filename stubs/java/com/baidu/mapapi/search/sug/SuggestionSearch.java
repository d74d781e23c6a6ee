// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.sug), written from the app's
// callers. The suggestion service is not rebuilt: it knows only the one place of the location
// device's setting (LocationClient.PLACE_PROPERTY), so a typed text is suggested as a place there
// (the typed text as its name, the setting's city and district, the setting's point), unless
// nothing was typed, no place is set, or the search is limited to another city; then the list is
// empty (RESULT_NOT_FOUND). Answers reach the listener asynchronously on the main looper, and none
// after destroy().
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionSearch {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;
    private boolean mDestroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (mDestroyed || option == null) return false;
        final SuggestionResult result = new SuggestionResult();
        BDLocation place = LocationClient.readPlace();
        String keyword = option.mKeyword == null ? "" : option.mKeyword.trim();
        boolean inCity = !option.mCityLimit || TextUtils.isEmpty(option.mCity)
                || trimCity(option.mCity).equals(trimCity(place == null ? "" : place.getCity()));
        if (place == null || keyword.isEmpty() || !inCity) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = keyword;
            info.city = place.getCity();
            info.district = place.getDistrict();
            info.pt = new LatLng(place.getLatitude(), place.getLongitude());
            result.mSuggestions.add(info);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) mListener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }

    private static String trimCity(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
