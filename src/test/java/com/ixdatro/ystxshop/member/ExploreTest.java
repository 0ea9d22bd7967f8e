package com.ixdatro.ystxshop.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatro.ystxshop.activity.index.IndexActivity;

import org.junit.Test;

public class ExploreTest extends MemberTest {

    static void dump(View v, String indent, StringBuilder out) {
        String id;
        try { id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "-"; }
        out.append(indent).append(v.getClass().getSimpleName()).append(" ").append(id).append(" ")
                .append(v.getWidth()).append("x").append(v.getHeight()).append(" vis=").append(v.getVisibility())
                .append(v.isClickable() ? " CLICK" : "");
        if (v instanceof TextView) out.append(" '").append(((TextView) v).getText()).append("'");
        out.append("\n");
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
        }
    }

    static void dump(Activity a) {
        StringBuilder sb = new StringBuilder();
        dump(decor(a), "", sb);
        System.out.println("DUMP " + a.getClass().getSimpleName() + "\n" + sb);
    }

    void go(String name, Class<? extends Activity> c) {
        IndexActivity index = mine(ZHANGSAN);
        Activity a = entry(index, name, c);
        settle(() -> texts(decor(a)).size() > 3);
        tick(2000);
        tap(decor(a));
        dump(a);
    }
    @Test public void logist() {
        login(ZHANGSAN);
        Activity a = open(com.ixdatro.ystxshop.activity.index.YestActivity.class, keys(6, "物流消息"));
        settle(() -> texts(decor(a)).size() > 3);
        tick(2000);
        tap(decor(a));
        dump(a);
    }
    @Test public void coupons() { go("优惠券", com.ixdatro.ystxshop.activity.index.ZestActivity.class); }
    @Test public void friends() { go("我的好友", com.ixdatro.ystxshop.activity.index.ZestActivity.class); }
    @Test public void levels() { go("升级合伙人", com.ixdatro.ystxshop.activity.index.ZestActivity.class); }
    @Test public void dist() { go("分销商城", com.ixdatro.ystxshop.activity.level.LevelActivity.class); }
    @Test public void invite() { go("邀请好友", com.ixdatro.ystxshop.activity.share.SharePyActivity.class); }
    @Test public void messages() { go("我的消息", com.ixdatro.ystxshop.activity.index.ZestActivity.class); }
}
