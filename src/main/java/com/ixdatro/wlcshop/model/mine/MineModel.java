/*
 * Holds a user's profile values as strings that start empty, plus order counts, grade details and
 * a store list held as nested objects. Unlike the string fields, order, ugrade and store_list
 * start null.
 */
package com.ixdatro.wlcshop.model.mine;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.store.StoreModel;

import java.util.List;

/**
 * 我的  头部
 */
public class MineModel extends CommonModel {

    public String im_qq = "";
    public String email = "";
    public String money = "";
    public String logins = "";
    public String gender = "";
    public String user_id = "";
    public String reg_time = "";
    public String integral = "";
    public String portrait = "";
    public String birthday = "";
    public String im_aliww = "";
    public String user_nick = "";
    public String user_name = "";
    public String has_store = "";
    public String real_name = "";
    public String money_red = "";
    public String phone_mob = "";
    public String available = "";
    public String user_level = "";
    public String activation = "";
    public String commission = "";
    public String integral_dj = "";
    public String total_money = "";
    public String user_attribute = "";
    public String total_integral = "";

    /**
     * Left null by the no-argument constructor; only the three-argument constructor sets it, along
     * with ugrade and has_store.
     */
    public Order order;
    public Ugrade ugrade;
    /**
     * Neither constructor sets this, so it stays null until assigned from outside.
     */
    public List<StoreModel> store_list;

    public MineModel() {

    }

    /**
     * Sets only order, ugrade and has_store; every other string keeps its empty default and
     * store_list stays null.
     */
    public MineModel(Order order, Ugrade ugrade, String has_store) {
        this.order = order;
        this.ugrade = ugrade;
        this.has_store = has_store;
    }

    @Override
    public String toString() {
        // Prints eleven of the fields; money, integral, order, ugrade and the other omitted
        // members do not appear, so two differing instances can print alike.
        return "MineModel{" +
                "  im_qq='" + im_qq + '\'' +
                ", email='" + email + '\'' +
                ", user_id='" + user_id + '\'' +
                ", portrait='" + portrait + '\'' +
                ", birthday='" + birthday + '\'' +
                ", im_aliww='" + im_aliww + '\'' +
                ", user_name='" + user_name + '\'' +
                ", has_store='" + has_store + '\'' +
                ", real_name='" + real_name + '\'' +
                ", phone_mob='" + phone_mob + '\'' +
                ", user_level='" + user_level + '\'' +
                '}';
    }
}
