/*
 * Visitor record whose sub_user list nests more VisitorModel entries, a tree that
 * VisitorModel$$Parcelable parcels recursively.
 */
package com.ixdatro.wlcshop.model.friend;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class VisitorModel {

    public String user_id;

    public String user_name;

    public List<VisitorModel> sub_user;

    public String count;

    public String description;

    public String real_name;

    public String visit;

    public String portrait;

    public String type;

    public String title;

}
