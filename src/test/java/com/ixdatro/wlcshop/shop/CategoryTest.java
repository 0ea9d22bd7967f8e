package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertFalse;

import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.search.FindCaryActivity;
import com.ixdatro.wlcshop.activity.search.FindCaryNextActivity;
import com.ixdatro.wlcshop.activity.search.SearchDataActivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

import org.junit.Test;

import java.util.List;

/**
 * The categories tab's tree and a leaf's goods; a category's goods from the home page's category pages: FindCaryActivity (a tab a sub-category,
 * the even ones FindCaryOneFragment, the odd ones FindCaryTwoFragment), then FindCaryNextActivity
 * (FindCaryForFragment, FindCaryFivFragment); and the goods of a home topic's banner.
 */
public class CategoryTest extends WlcTest {

    @Test
    public void categoriesTabLeafListsItsGoods() {
        IndexActivity index = startIndex();
        tap("分类");
        settle(() -> shown(index).contains("连衣裙"));
        // another top category shows its own children, and a leaf opens its goods
        tap("食品");
        settle(() -> shown(index).contains("咖啡") && !shown(index).contains("连衣裙"));
        tap("咖啡");
        SearchDataActivity found = opened(index, SearchDataActivity.class);
        settle(() -> shown(found).contains("挂耳咖啡 精品阿拉比卡"));
        assertFalse(shown(found).contains("每日坚果礼盒 30袋"));
    }

    @Test
    public void subCategoryListsItsGoods() {
        IndexActivity index = startIndex();
        tap("服装");
        slideTo(index, "男装");
        tap("男装");
        FindCaryActivity cary = opened(index, FindCaryActivity.class);
        slideTo(cary, "商务免烫长袖衬衫");
        tap("衬衫");
        FindCaryNextActivity next = opened(cary, FindCaryNextActivity.class);
        settle(() -> shown(next).contains("商务免烫长袖衬衫"));
    }

    @Test
    public void otherTabsListTheirGoods() {
        IndexActivity index = startIndex();
        tap("数码");
        slideTo(index, "手机");
        tap("手机");
        FindCaryActivity cary = opened(index, FindCaryActivity.class);
        settle(() -> shown(cary).contains("耳机"));
        tap("耳机");
        FindCaryNextActivity next = opened(cary, FindCaryNextActivity.class);
        slideTo(next, "无线蓝牙耳机");
        tap("无线蓝牙耳机");
        GoodsInfoActivity goods = opened(next, GoodsInfoActivity.class);
        settle(() -> texts(decor(goods)).contains("无线蓝牙耳机"));
    }

    @Test
    public void topicBannerListsItsGoods() {
        IndexActivity index = startIndex();
        // the home list's middle topics come after its head: the user scrolls down to the first
        settle(() -> scrollTo(decor(index), AdModel.class));
        settle(() -> shown(index).contains("查看更多"));
        tap("查看更多");
        FindCaryActivity cary = opened(index, FindCaryActivity.class);
        settle(() -> shown(cary).contains("无线蓝牙耳机"));
        assertShows(cary, "耳机");
    }

    /** Scrolls the shown list that holds a row of this type down to its first such row; false while none does. */
    static boolean scrollTo(View view, Class<?> rowType) {
        if (!view.isShown()) return false;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecyclerAdapter) {
            RecyclerView list = (RecyclerView) view;
            List<Object> rows = ((RecyclerAdapter) list.getAdapter()).getItems();
            for (int i = 0; i < rows.size(); i++) {
                if (rowType.isInstance(rows.get(i))) {
                    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) view).getChildAt(i), rowType)) return true;
            }
        }
        return false;
    }
}
