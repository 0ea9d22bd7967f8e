/*
 * Plain friend record whose public fields FriendModel$$Parcelable copies field by field to and
 * from a Parcel.
 */
package com.ixdatro.wlcshop.model.friend;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FriendModel {

    public String phone_mob;

    public List<VisitorModel> share_rank;

    public String friend_id;

    public VisitorModel share_model;

    public String owner_id;

    public String user_name;

    public String description;

    public String portrait;

    public String title;

    public String add_time;

}
