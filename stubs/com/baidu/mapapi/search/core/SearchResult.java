/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: the common part of a search
 * result: NO_ERROR, or RESULT_NOT_FOUND when the search found nothing.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
