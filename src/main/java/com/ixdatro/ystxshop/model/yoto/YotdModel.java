/*
 * Plain data record of text fields and one int counter, annotated for Parceler. Used as a list
 * item and referrer entry inside YotoModel.
 */
package com.ixdatro.ystxshop.model.yoto;

import org.parceler.Parcel;

@Parcel
public class YotdModel {

    public String mcc = "";
    public String type = "";
    public String state = "";
    public String ad_pic = "";
    public String ugrade = "";
    public String amount = "";
    public String reg_time = "";
    public String portrait = "";
    public String jump_url = "";
    public String add_time = "";
    public String type_name = "";
    public String phone_mob = "";
    public String real_name = "";
    public String grade_name = "";
    public String request_id = "";

    /**
     * The only non-text field, written with writeInt between the strings and the end of the
     * record.
     */
    public int data_ress = 0;
}
