/*
 * Parceler-annotated holder of login fields, all defaulting to empty strings, which
 * LoginModel$$Parcelable reads and writes.
 */
package com.ixdatro.ystxshop.model.login;

import org.parceler.Parcel;

@Parcel
public class LoginModel
{
    public String token = "";
    public String ugrade = "";
    public String user_id = "";
    public String user_name = "";
    public String phone_mob = "";
    public String real_name = "";
    public String app_logins = "";
    public String last_login = "";
}
