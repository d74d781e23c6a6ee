// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.sug), written from the app's
// callers: the places suggested for a typed text.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    final List<SuggestionInfo> mSuggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }

    public static class SuggestionInfo {
        /** The suggested name. */
        public String key;
        public String city;
        public String district;
        /** The point; may be null. */
        public LatLng pt;
    }
}
