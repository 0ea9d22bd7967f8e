package com.ixdatro.wlcshop.activity.common;

import android.os.Bundle;

import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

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

    /**
     * A screen with @Subscribe methods gets its events (address, wallet, login ...) while it lives;
     * one that registers itself is left as it is.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this) && subscribes()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean subscribes() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }
}
