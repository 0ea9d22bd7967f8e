/*
 * Drives the search screens against the test server. It covers a word searched from the home
 * page's box and the history it leaves until cleared, hot words, suggestions that follow the box,
 * sorting a category's results by sales and price, and opening the goods or stores found.
 * goodsNames reduces a result screen to the order of the three goods of category 1, which is how
 * the sorting tests compare orders. goodsFound starts the result screen directly with the extras
 * the search screens would pass.
 */
package com.ixdatro.ystxshop.goods;

import static com.ixdatro.ystxshop.goods.Views.bar;
import static com.ixdatro.ystxshop.goods.Views.row;
import static com.ixdatro.ystxshop.goods.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.search.SearchActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.index.Launch;
import com.ixdatro.ystxshop.model.search.SearchDb;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The search screens: SearchActivity (hot words, suggestions, the history kept in SearchDb) and
 * SearchDataActivity (the goods or stores found, with their sorting), opened as the app does.
 */
@Config(qualifiers = "w360dp-h5000dp")
public class SearchTest extends ShopTest {

    /** The names of the goods in the result list, in list order. */
    private static List<String> goodsNames(SearchDataActivity data) {
        List<String> all = texts(decor(data));
        // retainAll keeps screen order and drops every other text, leaving an ordered list of
        // whichever of the three names appear.
        all.retainAll(Arrays.asList("碎花雪纺连衣裙", "纯棉圆领短袖T恤", "商务免烫长袖衬衫"));
        return all;
    }

    /** The goods found, as the search screens open them: KEY_1 a word or KEY_2 a category. */
    private static SearchDataActivity goodsFound(String key, String value) {
        Bundle bundle = new Bundle();
        // KEY_3 true selects the goods results; without it, as in the stores test, the screen
        // lists stores.
        bundle.putBoolean("KEY_3", true);
        bundle.putString(key, value);
        return start(SearchDataActivity.class, bundle);
    }

    /** The home tab's search box, tapped from the launcher. */
    private static SearchActivity openSearch(IndexActivity index) {
        tap("搜索商品");
        SearchActivity search = Launch.next(index);
        settle(() -> texts(decor(search)).contains("热门搜索"));
        return search;
    }

    @Test
    public void aWordSearchedIsKeptInTheHistoryUntilItIsCleared() {
        IndexActivity index = Launch.main();
        SearchActivity search = openSearch(index);
        ((EditText) search.findViewById(R.id.bar_ea)).setText("衬衫");
        // Waits until bar_tb reads 搜索 now that the box holds a word, so the tap by that text lands
        // on the search button.
        settle(() -> "搜索".contentEquals(((TextView) bar(search, R.id.bar_tb)).getText()));
        tap("搜索");
        SearchDataActivity data = Launch.next(search);
        // Of the three tracked names, only 商务免烫长袖衬衫 matches 衬衫.
        settle(() -> goodsNames(data).equals(Arrays.asList("商务免烫长袖衬衫")));
        // Both screens are finished, so the box opens afresh from the home page and reloads the
        // history.
        data.finish();
        search.finish();

        // the search box again: the word under 搜索历史, until 清空 and its confirmation
        SearchActivity again = openSearch(index);
        settle(() -> texts(decor(again)).containsAll(Arrays.asList("搜索历史", "衬衫")));
        tap("清空");
        // btn_bb confirms the dialog that 清空 opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_bb));
        settle(() -> !texts(decor(again)).contains("衬衫"));
        // The history is read straight from SearchDb under "1", checking that clearing removed it
        // from storage, not just from the screen.
        assertTrue(new SearchDb(RuntimeEnvironment.getApplication()).getList("1").isEmpty());
    }

    @Test
    public void tappingAHotWordSearchesItWithoutKeepingIt() {
        SearchActivity search = start(SearchActivity.class, null);
        settle(() -> withText(decor(search), "蓝牙耳机") != null);
        tap(withText(decor(search), "蓝牙耳机"));
        assertEquals("蓝牙耳机", nextStarted(search).getStringExtra("KEY_1"));
        // A search by hot word leaves the stored history empty.
        assertTrue(new SearchDb(RuntimeEnvironment.getApplication()).getList("1").isEmpty());
    }

    @Test
    public void aWordNothingMatchesLeavesNoCategoriesOfTheWordBefore() {
        SearchActivity search = start(SearchActivity.class, null);
        EditText box = search.findViewById(R.id.bar_ea);
        box.setText("装");
        // 装 brings up the categories 女装 and 男装 as suggestions.
        settle(() -> texts(decor(search)).containsAll(Arrays.asList("女装", "男装")));
        box.setText("雨伞");
        settle(() -> texts(decor(search)).contains("暂无数据"));
        // The earlier word's categories must not remain beside 暂无数据.
        assertFalse(texts(decor(search)).contains("女装"));
    }

    @Test
    public void anEmptiedBoxWithNoHotWordsOrHistoryLeavesNoCategories() {
        while (server.state().array("hot_search").size() > 0) server.state().array("hot_search").remove(0);
        // The hot words were removed on the server first, so an emptied box has neither hot words
        // nor history to fall back on.
        SearchActivity search = start(SearchActivity.class, null);
        EditText box = search.findViewById(R.id.bar_ea);
        box.setText("装");
        settle(() -> texts(decor(search)).contains("女装"));
        // Emptying the box must clear the suggestions that 装 left.
        box.setText("");
        settle(() -> texts(decor(search)).contains("暂无数据"));
        assertFalse(texts(decor(search)).contains("女装"));
    }

    @Test
    public void theResultsOfACategorySortBySalesThenByPriceBothWays() {
        SearchDataActivity data = goodsFound("KEY_2", "1");
        // The default order is by sales: 纯棉圆领短袖T恤, then 商务免烫长袖衬衫, then 碎花雪纺连衣裙.
        settle(() -> goodsNames(data).equals(Arrays.asList("纯棉圆领短袖T恤", "商务免烫长袖衬衫", "碎花雪纺连衣裙")));
        tap(bar(data, R.id.txt_tc));
        // The first tap on txt_tc sorts by price in the reverse of the sales order; the second tap
        // turns the order round again.
        settle(() -> goodsNames(data).equals(Arrays.asList("碎花雪纺连衣裙", "商务免烫长袖衬衫", "纯棉圆领短袖T恤")));
        tap(bar(data, R.id.txt_tc));
        settle(() -> goodsNames(data).equals(Arrays.asList("纯棉圆领短袖T恤", "商务免烫长袖衬衫", "碎花雪纺连衣裙")));
        TextView price = (TextView) bar(data, R.id.txt_tc);
        assertTrue(price.isSelected());
        // After the price taps, txt_tc is selected and txt_tb is not.
        assertFalse(((TextView) bar(data, R.id.txt_tb)).isSelected());
        // the direction arrow beside 价格 is no taller than its text
        assertTrue(price.getCompoundDrawables()[2].getBounds().height() <= price.getLineHeight());
    }

    @Test
    public void aWordNothingMatchesShowsNoDataAndNoStoreChoice() {
        SearchDataActivity data = goodsFound("KEY_1", "雨伞");
        settle(() -> texts(decor(data)).contains("暂无数据"));
        // When nothing is found, 店铺 is not offered.
        assertFalse(texts(decor(data)).contains("店铺"));
    }

    @Test
    public void aGoodsOfTheResultsOpensItsPage() {
        SearchDataActivity data = goodsFound("KEY_1", "耳机");
        settle(() -> withText(decor(data), "无线蓝牙耳机") != null);
        tap(row(withText(decor(data), "无线蓝牙耳机")));
        Intent next = nextStarted(data);
        assertEquals(GoodsDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("KEY_4"));
        // KEY_3 "0" and the goods id in KEY_4 are the same extras openGoods uses in GoodsDataTest.
        assertEquals("0", next.getStringExtra("KEY_3"));
    }

    @Test
    public void theStoresFoundShowTheirGoods() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "数码");
        // No KEY_3 here, so the screen searches stores for 数码.
        SearchDataActivity data = start(SearchDataActivity.class, bundle);
        // the store's row shows its goods (priced 1899, 259, 4599)
        settle(() -> texts(decor(data)).containsAll(Arrays.asList("数码优选专营店", "¥1899.00", "¥4599.00")));
        // 潮流服饰旗舰店 doesn't match 数码 and must not be listed.
        assertFalse(texts(decor(data)).contains("潮流服饰旗舰店"));
    }
}
