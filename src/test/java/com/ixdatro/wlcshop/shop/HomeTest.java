package com.ixdatro.wlcshop.shop;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;

import org.junit.Test;

/** wlcshop's home page: the share-profit popup of a member the server holds profits for. */
public class HomeTest extends WlcTest {

    @Test
    public void shareProfitPopupShowsThePrize() {
        loginWlc("13800000002");
        IndexActivity index = startIndex();
        settle(() -> texts(decor(index)).contains("恭喜获得红包"));
        assertShows(index, "10");
        tap("关闭");
        settle(() -> !texts(decor(index)).contains("恭喜获得红包"));
    }
}
