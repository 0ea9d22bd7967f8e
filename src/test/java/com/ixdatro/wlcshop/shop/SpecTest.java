package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** wlcshop's goods page: the spec sheet shows the chosen spec's stock; more than it is refused. */
public class SpecTest extends WlcTest {

    @Test
    public void chosenSpecShowsItsStockAndMoreIsRefused() {
        loginWlc("13800000001");
        IndexActivity index = startIndex();
        openGoods(index, "纯棉圆领短袖T恤");
        tap("加入购物车");
        assertTrue(windowShows("(库存量 : 100)"));
        // the second colour (its picture) has the size XL, of which 3 are left
        tap(colours().getChildAt(1));
        settle(() -> windowShows("XL") && windowShows("(库存量 : 3)"));
        for (int i = 0; i < 3; i++) tap("＋");
        tap("确定");
        settle(() -> "库存不足，该规格仅剩3件".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state().array("carts").size() == 0);
    }

    /** The colour pictures of the spec sheet, in the topmost window that has them. */
    private static ViewGroup colours() {
        ViewGroup found = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.wrap_pa) != null) found = root.findViewById(R.id.wrap_pa);
        }
        return found;
    }
}
