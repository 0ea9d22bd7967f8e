/*
 * Robolectric tests of the me tab: the signed-in member, the order counts, each entry's target
 * screen, the shop owner's orders, the login redirect and the branch search. meTab opens the tab
 * from the splash screen and is static so other test classes reach the tab the same way.
 * branchSearched brings the team list to a first search that finds member 2. The two tests after
 * it check that a second search shows only its own result, once after 返回 and once typed straight
 * over the first results.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.OneYuanShopOrderActivity;
import com.ixdatro.ystxshop.activity.OtoMoneyActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.fragment.PersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The me tab from SplashActivity: the member, the order counts, and each of its entries. */
public class MeLegacyTest extends LegacyTest {

    /**
     * Waits until the container holds PersonFragment and is shown, so later taps by text hit the
     * me tab.
     */
    static MainActivity meTab() {
        MainActivity main = fromSplash();
        tap("我的");
        settle(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PersonFragment
                && main.findViewById(R.id.container).isShown());
        return main;
    }

    @Test
    public void meTabShowsTheMemberAndTheOrderCounts() throws Exception {
        signIn("13800000001");
        MainActivity main = meTab();
        assertShows(main, "张三");
        GridView counts = main.findViewById(R.id.gridView1);
        // seeded orders of member 1: one to pay, two to ship
        waitFor(() -> "2".contentEquals(((TextView) counts.getChildAt(1).findViewById(R.id.order_num)).getText()));
        assertEquals("1", ((TextView) counts.getChildAt(0).findViewById(R.id.order_num)).getText().toString());
        tap("待发货");
        YstxOrderActivity orders = next(main, YstxOrderActivity.class);
        settle(() -> texts(decor(orders)).contains("等待店主发货"));
    }

    @Test
    public void eachEntryOpensItsPage() throws Exception {
        signIn("13800000001");
        MainActivity main = meTab();
        tap("我的订单");
        YstxOrderActivity orders = next(main, YstxOrderActivity.class);
        // 我的订单 opens page 0 and 查看全部订单 page 4; each pressBack returns to the main screen so the
        // next tap finds its entry.
        assertEquals(0, orders.getIntent().getIntExtra("page", -1));
        pressBack(orders);
        tap("查看全部订单");
        orders = next(main, YstxOrderActivity.class);
        assertEquals(4, orders.getIntent().getIntExtra("page", -1));
        pressBack(orders);
        tap("我的钱包");
        ActActivity wallet = next(main, ActActivity.class);
        assertEquals(3, wallet.getIntent().getIntExtra("which", -1));
        // The wallet shows member 1's balance 1280.50.
        settle(() -> texts(decor(wallet)).contains("1280.50"));
        pressBack(wallet);
        tap("O2O");
        pressBack(next(main, OtoMoneyActivity.class));
        tap("O2O订单");
        ActActivity oto = next(main, ActActivity.class);
        assertEquals(19, oto.getIntent().getIntExtra("which", -1));
        pressBack(oto);
        tap("返利");
        // 返利 opens ActActivity with key 1, not a which extra.
        assertEquals(1, next(main, ActActivity.class).getIntent().getIntExtra("key", -1));
    }

    @Test
    public void theShopsOneYuanOrdersStayWhenTheScreenIsRecreated() throws Exception {
        // member 1 owns the snack shop (store 103), so the me tab's 我是商家 opens its dashboard
        server.state().memberByPhone("13800000001").addProperty("has_store", "1");
        server.state().memberByPhone("13800000001").addProperty("store", "103");
        server.state().object("legacy").getAsJsonObject("store_owners").addProperty("103", "13800000001");
        signIn("13800000001");
        MainActivity main = meTab();
        tap("我是商家");
        ActActivity shop = next(main, ActActivity.class);
        tap("一元订单");
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        ActivityController<OneYuanShopOrderActivity> orders = Robolectric.buildActivity(OneYuanShopOrderActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup();
        // 暂无订单 is the empty list's text, expected both before and after recreate.
        settle(() -> texts(decor(orders.get())).contains("暂无订单"));
        orders.recreate();
        settle(() -> texts(decor(orders.get())).contains("暂无订单"));
    }

    @Test
    public void withoutLoginAnEntrySendsToTheLogin() {
        MainActivity main = meTab();
        tap("我的订单");
        // An entry's tap without a member opens LoginActivity, and the main screen still shows
        // 注册/登录.
        next(main, LoginActivity.class);
        assertTrue(texts(decor(main)).contains("注册/登录"));
    }

    /**
     * The me tab's 我的分店 (ActActivity which 10) once it lists member 2 (13800000002, no name:
     * 暂无), whom member 1 brought in, and a first search has found member 2; the box its search
     * results show in.
     */
    private View branchSearched() throws Exception {
        signIn("13800000001");
        MainActivity main = meTab();
        tap("我的分店");
        ActActivity branches = next(main, ActActivity.class);
        // guest_all reads "1": one member brought in.
        settle(() -> "1".contentEquals(((TextView) branches.findViewById(R.id.guest_all)).getText()));
        // The result box is the container inside the fragment's view, not the activity's own
        // container.
        View results = branches.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.container);
        search(results, "13800000002");
        // contains matches whole texts: 暂无 is member 2's blank name and 暂无数据 the no-results text,
        // so this waits for a found row.
        settle(() -> texts(results).contains("暂无") && !texts(results).contains("暂无数据"));
        return results;
    }

    private void search(View results, String text) {
        ((EditText) results.getRootView().findViewById(R.id.edit_search)).setText(text);
        tap("搜索");
    }

    @Test
    public void aSecondBranchSearchFindsItsOwnText() throws Exception {
        View results = branchSearched();
        tap("返回");
        search(results, "13800000003");
        settle(() -> texts(results).contains("暂无数据"));
        // Member 2's 暂无 row from the first search is gone.
        assertFalse(texts(results).contains("暂无"));
    }

    @Test
    public void aBranchSearchTypedOverResultsShowsOnlyItsOwn() throws Exception {
        View results = branchSearched();
        search(results, "13800000003");
        settle(() -> texts(results).contains("暂无数据"));
        assertFalse(texts(results).contains("暂无"));
    }
}
