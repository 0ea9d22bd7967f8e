package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.ystxshop.R;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * wlcshop's main screen: its home, categories, shops and cart tabs show what the server holds; the
 * shops tab lists the stores near the place the location stand-ins report (shop.location).
 */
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
    public void shopsTabListsTheStoresNearTheDeviceSortedAndSearched() {
        System.setProperty("shop.location", "上海市,徐汇区漕溪北路88号,31.1940,121.4370");
        IndexActivity index = startIndex();
        tap("附近");
        // the two nearest fill the screen: Shanghai, then Hangzhou (Shenzhen is further)
        settle(() -> stores(index).equals(Arrays.asList("潮流服饰旗舰店", "美味零食铺")));
        assertShows(index, "上海市");
        assertShows(index, "0.67km");
        tap("销量最高");
        settle(() -> stores(index).equals(Arrays.asList("美味零食铺", "数码优选专营店")));
        tap("好评优先");
        settle(() -> stores(index).equals(Arrays.asList("数码优选专营店", "潮流服饰旗舰店")));
        ((EditText) index.findViewById(R.id.edit_ea)).setText("零食");
        tap("搜索");
        settle(() -> stores(index).equals(Arrays.asList("美味零食铺")));
    }

    @Test
    public void shopsTabSearchesFromTheKeyboard() {
        System.setProperty("shop.location", "上海市,徐汇区漕溪北路88号,31.1940,121.4370");
        IndexActivity index = startIndex();
        tap("附近");
        settle(() -> stores(index).equals(Arrays.asList("潮流服饰旗舰店", "美味零食铺")));
        EditText find = index.findViewById(R.id.edit_ea);
        find.setText("零食");
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> stores(index).equals(Arrays.asList("美味零食铺")));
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

    @After
    public void noPosition() {
        System.clearProperty("shop.location");
    }

    /** The store names the shops tab shows on the screen, top to bottom. */
    private static List<String> stores(IndexActivity index) {
        List<String> names = Arrays.asList("潮流服饰旗舰店", "数码优选专营店", "美味零食铺");
        return shown(index).stream().filter(names::contains).collect(Collectors.toList());
    }
}
