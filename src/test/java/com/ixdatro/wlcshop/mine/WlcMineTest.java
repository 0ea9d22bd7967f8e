package com.ixdatro.wlcshop.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.PersonActivity;
import com.ixdatro.wlcshop.shop.WlcTest;


/** Base of the wlcshop mine tests: wlcshop's main screen on its mine tab, and the next screen. */
public abstract class WlcMineTest extends WlcTest {

    /** The mine tab of wlcshop's main screen, logged in as phone, once it shows shown. */
    protected IndexActivity mineTab(String phone, String shown) {
        login(phone);
        IndexActivity index = startIndex();
        tap("我的");
        settle(() -> texts(decor(index)).contains(shown));
        return index;
    }

    /** The home page's 新人专享 picture tapped: the new-member coupons it opens. */
    protected static PersonActivity newMemberCoupons(IndexActivity index) {
        settle(() -> find(decor(index), "新人专享", false) != null);
        View label = find(decor(index), "新人专享", false);
        ViewGroup head = (ViewGroup) label.getParent();
        tap(head.getChildAt(head.indexOfChild(label) + 1));
        return opened(index, PersonActivity.class);
    }

    /** Scrolls the shown list of activity to its end, as a user swipes up to the last rows. */
    protected static void scrollToEnd(Activity activity) {
        RecyclerView list = shownList(decor(activity));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        tick(100);
    }

    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing tapText in the shown list row of activity whose texts hold part of rowText. */
    protected static View inRow(Activity activity, String rowText, String tapText) {
        RecyclerView list = shownList(decor(activity));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).stream().anyMatch(t -> t.contains(rowText))) {
                View found = find(row, tapText, false);
                if (found != null) return found;
            }
        }
        throw new AssertionError(tapText + " of " + rowText + " is not shown");
    }

    /** Taps 获取验证码 and gives the code the server sent to phone, once its answer is in. */
    protected String smsCode(String phone) {
        tap("获取验证码");
        settle(() -> server.state().lastSmsCode(phone) != null);
        serverQuiet();
        return server.state().lastSmsCode(phone);
    }

    /** Whether a shown text of activity holds part. */
    protected static boolean showsPart(Activity activity, String part) {
        return texts(decor(activity)).stream().anyMatch(t -> t.contains(part));
    }
}
