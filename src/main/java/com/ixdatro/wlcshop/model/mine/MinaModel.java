/*
 * Plain holder of three arrays and three single strings, with no behaviour.
 */
package com.ixdatro.wlcshop.model.mine;

public class MinaModel {
    public Integer[] mine_img;
    public String[] mine_name;
    public String[] mine_str;
    public String mine_level;
    public String mine_dpid;
    public String mine_user;
}
