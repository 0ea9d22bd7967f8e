package com.ixdatro.wlcshop.activity.common;

import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;

/**
 * 功能:wlcshop 界面基类: the app's BaseMainActivity (getContentLayout, onInit, _onCreate,
 * requests, user values), with the login and the search histories of the wlcshop screens.
 */
public abstract class BaseActivity extends BaseMainActivity {

    /**
     * Screens that set themselves up in onInit call super.onInit() first: nothing to do here.
     */
    @Override
    protected void onInit() {
    }

    /**
     * Opens wlcshop's login; the screens refresh on the LoginEvent it posts.
     */
    public void login() {
        startActivity(LoginActivity.class);
    }

    // The search histories SearchActivity keeps, "," between the words.
    public String searchGoods() {
        return SPUtils.getString(this, "hisGoods", "");
    }

    public String searchShops() {
        return SPUtils.getString(this, "hisShops", "");
    }
}
