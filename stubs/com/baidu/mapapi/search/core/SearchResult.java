/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: the common part of a search
 * result. The search service is absent here, so every result carries an error.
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
