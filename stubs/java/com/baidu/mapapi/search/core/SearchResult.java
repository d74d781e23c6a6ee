// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.core), written from the app's
// callers: what every search answer carries, whether it found anything.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
