/*
 * Four string fields that start as empty strings, not null, until filled.
 */
package com.ixdatro.wlcshop.model.login;

public class LoginModel {

    public String token = "";
    public String ugrade = "";
    public String user_id = "";
    public String user_name = "";
}
