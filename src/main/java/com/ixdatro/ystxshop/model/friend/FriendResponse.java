/*
 * Friend-related result extending CommonModel with money, point and count strings defaulting to
 * empty, two FriendModel records, and lists of users, friends, cash and transfer entries plus
 * nested string lists, all left null until assigned.
 */
package com.ixdatro.ystxshop.model.friend;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import java.util.List;

/**
 * 好友信息
 */
public class FriendResponse extends CommonModel
{
    public String money = "";
    public String point = "";
    public String count = "";
    public List<UserModel> data;
    public FriendModel member_info;
    public FriendModel share_info;
    public List<FriendModel> list;
    public List<CashModel> invitation_last;
    public List<List<String>> integral_recom;
    public List<FriendModel> friend_list;
    public List<TransModel> recent_users;   // 最近转账 (TransferFragment)
}
