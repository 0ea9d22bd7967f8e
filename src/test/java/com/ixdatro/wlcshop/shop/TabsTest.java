package com.ixdatro.wlcshop.shop;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;

import org.junit.Test;

/** wlcshop's main screen: its home, categories, shops and cart tabs show what the server holds. */
public class TabsTest extends WlcTest {

    @Test
    public void homeShowsUpgradeMarqueeAndCategoryPages() {
        IndexActivity index = startIndex();
        // the upgrade marquee names the members above the lowest grade; the pages are the top categories
        settle(() -> texts(decor(index)).stream().anyMatch(t -> t.startsWith("张三") && t.endsWith("升级为合伙人")));
        assertShows(index, "数码");
    }

    @Test
    public void categoriesTabShowsTheTree() {
        IndexActivity index = startIndex();
        tap("分类");
        settle(() -> texts(decor(index)).contains("连衣裙"));
        assertShows(index, "服装");
    }

    @Test
    public void shopsTabWithoutPositionShowsItsSearch() {
        IndexActivity index = startIndex();
        tap("附近");
        // the location stand-in gives no position, so the code asks for no shops
        tick(500);
        assertShows(index, "定位中");
    }

    @Test
    public void cartTabShowsTheMembersRows() {
        loginWlc("13800000001");
        cartRow("1", "4", "41", 2);
        IndexActivity index = startIndex();
        tap("购物车");
        settle(() -> texts(decor(index)).contains("智能手机 X1"));
        assertShows(index, "数码优选专营店");
    }
}
