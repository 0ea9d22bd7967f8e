/*
 * Nineteen public string fields with no methods, and @Parcel lets Parceler copy them through a
 * Parcel. The field order here differs from the order used by LevelModel$$Parcelable, and that
 * read/write order is the one that matters.
 */
package com.ixdatro.wlcshop.model.level;

import org.parceler.Parcel;

@Parcel
public class LevelModel {

    public String add_time;
    public String real_name;
    public String portrait;
    public String is_store;
    public String score_open;
    public String grade;
    public String needed_cash;
    public String cash_rate;
    public String description;
    public String phone_mob;
    public String grade_id;
    public String grade_name;
    public String top_growth;
    public String grade_icon;
    public String upgrade_cash;
    public String cash_open;
    public String floor_growth;
    public String ugrade;
    public String growth_needed;

}
