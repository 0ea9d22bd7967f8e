/*
 * A CommonModel response whose user_info field holds one LoginModel.
 */
package com.ixdatro.wlcshop.model.login;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class LoginResponse extends CommonModel {
    public LoginModel user_info;
}
