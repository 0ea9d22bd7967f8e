/*
 * Response model holding an InfoModel list, two AdModel lists and the basic_rate string, alongside
 * whatever CommonModel supplies.
 */
package com.ixdatro.wlcshop.model.other;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.InfoModel;
import com.ixdatro.wlcshop.model.index.AdModel;

import java.util.List;

public class OnlineResponse extends CommonModel {

    public List<InfoModel> charge_list;
    public List<AdModel> charges;
    public List<AdModel> pic_url;
    public String basic_rate;

}
