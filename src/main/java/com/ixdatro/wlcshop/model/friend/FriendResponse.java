/*
 * Response payload on top of CommonModel, carrying a friend list, share and description visitors,
 * a share ranking, one result friend and TransModel entries.
 */
package com.ixdatro.wlcshop.model.friend;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.wallet.TransModel;

import java.util.List;

public class FriendResponse extends CommonModel {

    public List<FriendModel> friend_list;

    public VisitorModel share;

    public VisitorModel description;

    public List<VisitorModel> share_rank;

    public FriendModel result;

    public List<TransModel> recent_users;

}
