package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The mine tab: each figure beside its label, each entry opening the screen its code opens. */
public class MineTabTest extends AccountTest {

    /** Taps the entry labelled text on the mine tab and returns the screen it opened. */
    private Activity open(IndexActivity index, String text, Class<?> clazz) {
        tap(find(decor(index), text));
        assertEquals(text, clazz.getName(), shadowOf(index).peekNextStartedActivity().getComponent().getClassName());
        return follow(index);
    }

    /** The view under view whose text is text; the tab's label, not one of a screen it opened. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsEachFigureBesideItsLabel() {
        IndexActivity index = mine("13800000001");
        List<String> texts = texts(decor(index));
        // the seed's member: balance, commission, one order pending, two paid, one shipped...
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("zhangsan(合伙人)", "3560.00", "我的余额",
                "86.20", "团队佣金", "1", "待付款", "2", "待发货")));
        assertEquals("我的余额", texts.get(texts.indexOf("3560.00") + 1));
        assertEquals("团队佣金", texts.get(texts.indexOf("86.20") + 1));
        assertEquals("待发货", texts.get(texts.indexOf("2") + 1));
    }

    @Test
    public void settingsEntryOpensTheSettings() {
        IndexActivity index = mine("13800000001");
        Activity settings = open(index, "设置", ManageUserActivity.class);
        assertShows(settings, "zhangsan");
        assertShows(settings, "退出登录");
    }

    @Test
    public void balanceAndCommissionOpenTheirPages() {
        IndexActivity index = mine("13800000001");
        Activity balance = open(index, "我的余额", BestActivity.class);
        settle(() -> texts(decor(balance)).contains("1280.50"));
        assertShows(balance, "我的余额");
        Activity team = open(index, "团队佣金", BestActivity.class);
        settle(() -> texts(decor(team)).contains("lisi"));
        assertShows(team, "团队佣金");
    }

    @Test
    public void orderEntriesOpenTheOrdersOnTheirStateAndTheRefunds() {
        IndexActivity index = mine("13800000001");
        List<String> states = Arrays.asList("全部订单", "待付款", "待发货", "待收货", "已完成");
        for (int tab = 0; tab < states.size(); tab++) {
            Activity orders = open(index, states.get(tab), ZestActivity.class);
            assertEquals(tab, orders.getIntent().getIntExtra("KEY_7", -2));
            assertShows(orders, "我的订单");
        }
        Activity refunds = open(index, "退款/售后", ZestActivity.class);
        settle(() -> texts(decor(refunds)).contains("挂耳咖啡 精品阿拉比卡"));
        assertShows(refunds, "退款/售后");
    }
}
