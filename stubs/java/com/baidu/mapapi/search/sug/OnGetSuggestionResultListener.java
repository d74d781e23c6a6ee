// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.sug), written from the app's
// callers: receives SuggestionSearch's answers.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
