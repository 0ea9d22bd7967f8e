/*
 * Opens SearchActivity from the home page's search box and sets the keyword straight into edit_ea
 * before pressing 搜索. The results are then checked in the SearchDataActivity that opens. Finishing
 * the result and search screens before reopening checks that a typed word is still in the search
 * history.
 */
package com.ixdatro.wlcshop.shop;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.search.SearchActivity;
import com.ixdatro.wlcshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;

/** wlcshop's search: hot words and history, goods by a keyword, stores by a keyword. */
public class SearchTest extends WlcTest {

    @Test
    public void hotWordFindsGoodsAndStaysInHistory() {
        IndexActivity index = startIndex();
        tap("搜索商品/店铺");
        SearchActivity search = opened(index, SearchActivity.class);
        settle(() -> texts(decor(search)).contains("连衣裙"));
        tap("连衣裙");
        SearchDataActivity found = opened(search, SearchDataActivity.class);
        settle(() -> texts(decor(found)).contains("碎花雪纺连衣裙"));
        // Finishing the results returns to the search page, so the next text entry and tap reach
        // its views.
        found.finish();
        // a typed word finds goods and stays in the history the search page shows next time
        ((EditText) search.findViewById(R.id.edit_ea)).setText("咖啡");
        tap("搜索");
        SearchDataActivity coffee = opened(search, SearchDataActivity.class);
        settle(() -> texts(decor(coffee)).contains("挂耳咖啡 精品阿拉比卡"));
        coffee.finish();
        search.finish();
        tap("搜索商品/店铺");
        SearchActivity again = opened(index, SearchActivity.class);
        // A fresh search page must list 咖啡, the word typed earlier, from its history.
        settle(() -> texts(decor(again)).contains("咖啡"));
    }

    @Test
    public void oldestOfManyHistoryWordsStaysOnTheScreen() {
        IndexActivity index = startIndex();
        tap("搜索商品/店铺");
        SearchActivity search = opened(index, SearchActivity.class);
        // the newest word comes first, so the first one searched ends the history's last row
        for (String word : new String[]{"咖啡", "保温杯", "运动鞋", "手机壳", "帆布包", "电饭煲", "牙刷头"}) {
            ((EditText) search.findViewById(R.id.edit_ea)).setText(word);
            tap("搜索");
            // Each search's started intent is taken off the queue here, so the later opened call
            // sees only the one that tapping 咖啡 starts.
            shadowOf(search).getNextStartedActivity();
        }
        // Seven words are searched, and 咖啡, the oldest, sits last; tapping it must still search.
        tap("咖啡");
        SearchDataActivity found = opened(search, SearchDataActivity.class);
        settle(() -> texts(decor(found)).contains("挂耳咖啡 精品阿拉比卡"));
    }

    @Test
    public void storeSearchListsMatchingStores() {
        IndexActivity index = startIndex();
        tap("搜索商品/店铺");
        SearchActivity search = opened(index, SearchActivity.class);
        // Tapping 商品 and then 店铺 switches the search from goods to stores before the keyword is
        // entered.
        tap("商品");
        tap("店铺");
        ((EditText) search.findViewById(R.id.edit_ea)).setText("数码");
        tap("搜索");
        SearchDataActivity found = opened(search, SearchDataActivity.class);
        // The result must be a matching store name, not goods.
        settle(() -> texts(decor(found)).contains("数码优选专营店"));
    }
}
