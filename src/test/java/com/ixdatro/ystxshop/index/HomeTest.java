package com.ixdatro.ystxshop.index;

import static org.junit.Assert.assertTrue;


import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.incary.CaryActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The home tab, reached from the launcher: its goods, its category strip and its top buttons. */
@Config(qualifiers = "w360dp-h5000dp")
public class HomeTest extends ShopTest {

    @Test
    public void aHomeGoodsOpensItsPage() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("智能手机 X1"));
        tap("碎花雪纺连衣裙");
        GoodsDataActivity goods = Launch.next(index);
        settle(() -> texts(decor(goods)).contains("潮流服饰旗舰店"));
        assertTrue(texts(decor(goods)).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void theStripOpensACategoryPageWhoseCellsOpenItsGoods() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("服装"));
        tap("服装");
        // the pager slides to 服装's page as the window draws its frames
        slid(decor(index).findViewById(R.id.pager_a), 1);
        tap("男装");
        CaryActivity cary = Launch.next(index);
        settle(() -> texts(decor(cary)).contains("商务免烫长袖衬衫"));
    }

    @Test
    public void theNewAndBrandSaleButtonsOpenTheirLists() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("品牌特卖"));
        tap("品牌特卖");
        ZestActivity sale = Launch.next(index);
        settle(() -> texts(decor(sale)).containsAll(Arrays.asList("品牌特卖", "轻薄笔记本电脑 14英寸")));
        tap("新品首发");
        ZestActivity news = Launch.next(index);
        settle(() -> texts(decor(news)).containsAll(Arrays.asList("新品首发", "挂耳咖啡 精品阿拉比卡")));
    }

    @Test
    public void theCategoriesTabOpensACategorysGoods() {
        IndexActivity index = Launch.main();
        tap("分类");
        settle(() -> texts(decor(index)).contains("连衣裙"));
        tap("数码");
        settle(() -> texts(decor(index)).contains("智能手机"));
        tap("智能手机");
        SearchDataActivity found = Launch.next(index);
        settle(() -> texts(decor(found)).contains("智能手机 X1"));
    }
}
