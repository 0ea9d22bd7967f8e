package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertEquals;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;

import org.junit.Test;

import shopserver.Json;

/**
 * wlcshop's home page: the red packet popup of a member the server holds share profits for (shown
 * once), then the new-year popup.
 */
public class HomeTest extends WlcTest {

    @Test
    public void shareProfitPopupShowsThePrizeOnce() {
        loginWlc("13800000002");
        IndexActivity index = startIndex();
        settle(() -> texts(decor(index)).contains("恭喜获得红包"));
        assertShows(index, "10");
        assertEquals("1", Json.str(server.state().array("share_profits").get(0).getAsJsonObject(), "state"));
        tap("关闭");
        settle(() -> texts(decor(index)).contains("新年红包"));
        tap("关闭");
        settle(() -> !texts(decor(index)).contains("新年红包") && !texts(decor(index)).contains("恭喜获得红包"));
    }
}
