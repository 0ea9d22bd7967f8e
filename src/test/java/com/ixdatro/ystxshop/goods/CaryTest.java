package com.ixdatro.ystxshop.goods;

import static com.ixdatro.ystxshop.goods.Views.row;
import static com.ixdatro.ystxshop.goods.Views.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.incary.CaryActivity;
import com.ixdatro.ystxshop.model.goods.CategoryModel;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The goods of a category (CaryActivity with a CaryZeFragment page a sub-category), opened the
 * way a category cell of the home page's category tab opens it.
 */
@Config(qualifiers = "w360dp-h5000dp")
public class CaryTest extends ShopTest {

    private static CategoryModel category(String id, String name) {
        CategoryModel model = new CategoryModel();
        model.cate_id = id;
        model.cate_name = name;
        return model;
    }

    /** CaryActivity as ADA_IndexCaryOne opens it from the cell at position of 服装's sub-categories. */
    private static CaryActivity openCategory(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "+");
        bundle.putString("KEY_2", "服装");
        bundle.putInt("KEY_1", position);
        bundle.putParcelable("KEY_5", Parcels.wrap(new ArrayList<>(Arrays.asList(category("11", "女装"), category("12", "男装")))));
        return start(CaryActivity.class, bundle);
    }

    @Test
    public void eachSubCategoryPageListsItsGoodsAndTheirOwnCategories() {
        CaryActivity cary = openCategory(1);
        // the cell's sub-category (男装) comes up, with its goods and its own sub-categories
        settle(() -> cary.mPager.getCurrentItem() == 1 && texts(decor(cary)).containsAll(Arrays.asList("服装",
                "女装", "男装", "商务免烫长袖衬衫", "衬衫", "夹克")));
        cary.mPager.setCurrentItem(0);
        settle(() -> texts(decor(cary)).containsAll(Arrays.asList("碎花雪纺连衣裙", "纯棉圆领短袖T恤", "连衣裙", "T恤")));
    }

    @Test
    public void aGoodsOfThePageOpensItsPage() {
        // the cell of 男装: its page slides into view as the window draws its frames
        CaryActivity cary = openCategory(1);
        slid(cary.mPager, 1);
        settle(() -> withText(decor(cary), "商务免烫长袖衬衫") != null);
        tap(row(withText(decor(cary), "商务免烫长袖衬衫")).findViewById(R.id.lay_la));
        Intent next = nextStarted(cary);
        assertEquals(GoodsDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("KEY_4"));
    }
}
