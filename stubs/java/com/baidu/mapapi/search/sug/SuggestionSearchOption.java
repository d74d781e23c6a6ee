// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.sug), written from the app's
// callers: what the user typed, and the city to look in.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String mKeyword;
    String mCity;
    boolean mCityLimit;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }

    /** True keeps the answers inside city. */
    public SuggestionSearchOption citylimit(boolean cityLimit) {
        mCityLimit = cityLimit;
        return this;
    }
}
