/*
 * A CommonModel response carrying a list of LevelModel in ugrade plus level_id and order_id
 * strings.
 */
package com.ixdatro.wlcshop.model.level;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class LevelResponse extends CommonModel {
    public List<LevelModel> ugrade;
    public String level_id;
    public String order_id;
}
