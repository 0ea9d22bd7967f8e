/*
 * Extends CommonModel with a LoginModel user_info that starts null.
 */
package com.ixdatro.ystxshop.model.login;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class LoginResponse extends CommonModel
{
    public LoginModel user_info;
}
