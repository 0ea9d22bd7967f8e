/*
 * Extends CommonModel with a list of hot search strings.
 */
package com.ixdatro.wlcshop.model.category;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class SearchResponse extends CommonModel {

    public List<String> hot_search;
}
