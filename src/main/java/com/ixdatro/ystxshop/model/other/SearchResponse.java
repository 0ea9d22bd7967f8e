/*
 * Search response carrying only a total result count, kept as a string that starts empty.
 */
package com.ixdatro.ystxshop.model.other;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class SearchResponse extends CommonModel {

    public String total_count = "";

}
