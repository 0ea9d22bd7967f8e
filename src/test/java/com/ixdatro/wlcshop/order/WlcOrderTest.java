package com.ixdatro.wlcshop.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.order.OrderTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of wlcshop's checkout, payment and order tests: the member 13800000001 (balance 1280.50,
 * pay password 666666, orders 1 to 5 of the app's seed) logged in as wlcshop's LoginActivity keeps
 * a login (SPUtils userId, userName, token, level), and OrderTest's helpers.
 */
public abstract class WlcOrderTest extends OrderTest {

    @Override
    @Before
    public void logIn() {
        JsonObject m = member();
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.putString(context, "userId", m.get("user_id").getAsString());
        SPUtils.putString(context, "userName", m.get("user_name").getAsString());
        SPUtils.putString(context, "token", server.state().login(m));
        SPUtils.putString(context, "level", m.get("grade_id").getAsString());
    }

    /** Hands the result the picker finished with back to the screen that asked for it. */
    protected static void returnResult(Activity caller, Intent request, Activity picker) {
        settle(picker::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tick(100);
    }
}
