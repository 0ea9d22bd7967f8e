/*
 * Holds several separate AdModel lists together with LevelModel and InfoModel lists. It has no
 * logic and, unlike AdModel, carries no Parceler annotation.
 */
package com.ixdatro.wlcshop.model.index;

import com.ixdatro.wlcshop.model.goods.InfoModel;
import com.ixdatro.wlcshop.model.level.LevelModel;

import java.util.List;

public class AdSetModel {

    public List<AdModel> index_new_banner;
    public List<AdModel> index_top_button;
    public List<AdModel> index_top_nav;
    public List<AdModel> index_new_topic;
    public List<AdModel> index_new_middle_nav;

    public List<LevelModel> index_level;
    public List<InfoModel> index_money;
}
