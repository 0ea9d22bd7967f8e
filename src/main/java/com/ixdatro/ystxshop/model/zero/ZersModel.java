/*
 * Four text fields for one person, each starting as an empty string.
 */
package com.ixdatro.ystxshop.model.zero;

public class ZersModel {

    public String portrait = "";

    public String phone_mob = "";

    public String user_name = "";

    public String zero_code = "";
}
