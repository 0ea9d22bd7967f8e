/*
 * Extends CommonModel with a LevelModel list and a UserModel user_info, both starting null, plus
 * three strings that default to empty.
 */
package com.ixdatro.ystxshop.model.level;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.UserModel;

import java.util.List;

public class LevelResponse extends CommonModel
{

    public List<LevelModel> ugrade;
    public UserModel user_info;

    public String content="";

    public String order_id="";

    public String description="";
}
