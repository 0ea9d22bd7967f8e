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
import com.ixdatro.ystxshop.activity.search.SearchActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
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
        all.retainAll(Arrays.asList("碎花雪纺连衣裙", "纯棉圆领短袖T恤", "商务免烫长袖衬衫"));
        return all;
    }

    @Test
    public void searchingAWordOpensItsResultsAndKeepsItInTheHistory() {
        SearchActivity search = start(SearchActivity.class, null);
        settle(() -> texts(decor(search)).containsAll(Arrays.asList("连衣裙", "蓝牙耳机")));
        ((EditText) search.findViewById(R.id.bar_ea)).setText("衬衫");
        // the box's word brings the categories named after it
        settle(() -> texts(decor(search)).contains("衬衫") && "搜索".equals(
                ((TextView) bar(search, R.id.bar_tb)).getText().toString()));
        tap(bar(search, R.id.bar_tb));

        Intent next = nextStarted(search);
        assertEquals(SearchDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("衬衫", next.getStringExtra("KEY_1"));
        assertTrue(next.getBooleanExtra("KEY_3", false));
        SearchDataActivity data = start(SearchDataActivity.class, next.getExtras());
        settle(() -> goodsNames(data).equals(Arrays.asList("商务免烫长袖衬衫")));

        // the next search screen lists the word under the history
        SearchActivity again = start(SearchActivity.class, null);
        settle(() -> texts(decor(again)).containsAll(Arrays.asList("连衣裙", "衬衫")));
    }

    @Test
    public void clearingTheHistoryAfterConfirmingEmptiesIt() {
        new SearchDb(RuntimeEnvironment.getApplication()).addCary("1", "衬衫");
        SearchActivity search = start(SearchActivity.class, null);
        settle(() -> texts(decor(search)).contains("衬衫"));
        tap(search.findViewById(R.id.lay_le));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_bb));
        settle(() -> !texts(decor(search)).contains("衬衫"));
        assertTrue(new SearchDb(RuntimeEnvironment.getApplication()).getList("1").isEmpty());
    }

    @Test
    public void tappingAHotWordSearchesItWithoutKeepingIt() {
        SearchActivity search = start(SearchActivity.class, null);
        settle(() -> withText(decor(search), "蓝牙耳机") != null);
        tap(withText(decor(search), "蓝牙耳机"));
        assertEquals("蓝牙耳机", nextStarted(search).getStringExtra("KEY_1"));
        assertTrue(new SearchDb(RuntimeEnvironment.getApplication()).getList("1").isEmpty());
    }

    @Test
    public void theResultsOfACategorySortBySalesThenByPriceBothWays() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_3", true);
        bundle.putString("KEY_2", "1");
        SearchDataActivity data = start(SearchDataActivity.class, bundle);
        settle(() -> goodsNames(data).equals(Arrays.asList("纯棉圆领短袖T恤", "商务免烫长袖衬衫", "碎花雪纺连衣裙")));
        tap(bar(data, R.id.txt_tc));
        settle(() -> goodsNames(data).equals(Arrays.asList("碎花雪纺连衣裙", "商务免烫长袖衬衫", "纯棉圆领短袖T恤")));
        tap(bar(data, R.id.txt_tc));
        settle(() -> goodsNames(data).equals(Arrays.asList("纯棉圆领短袖T恤", "商务免烫长袖衬衫", "碎花雪纺连衣裙")));
        assertTrue(((TextView) bar(data, R.id.txt_tc)).isSelected());
        assertFalse(((TextView) bar(data, R.id.txt_tb)).isSelected());
    }

    @Test
    public void aGoodsOfTheResultsOpensItsPage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_3", true);
        bundle.putString("KEY_1", "耳机");
        SearchDataActivity data = start(SearchDataActivity.class, bundle);
        settle(() -> withText(decor(data), "无线蓝牙耳机") != null);
        tap(row(withText(decor(data), "无线蓝牙耳机")));
        Intent next = nextStarted(data);
        assertEquals(GoodsDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("KEY_4"));
        assertEquals("0", next.getStringExtra("KEY_3"));
    }

    @Test
    public void theStoresFoundShowTheirGoods() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "数码");
        SearchDataActivity data = start(SearchDataActivity.class, bundle);
        // the store's row shows its goods (priced 1899, 259, 4599)
        settle(() -> texts(decor(data)).containsAll(Arrays.asList("数码优选专营店", "¥1899.00", "¥4599.00")));
        assertFalse(texts(decor(data)).contains("潮流服饰旗舰店"));
    }
}
