package com.ixdatro.ystxshop.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.incary.CaryActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The home tab, reached from the launcher: its goods, its category strip and its top buttons. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h5000dp")
public class HomeTest extends ShopTest {

    static void shot(android.app.Activity a, String name) {
        View decor = decor(a);
        tick(100);
        android.util.DisplayMetrics m = decor.getResources().getDisplayMetrics();
        System.out.println("DECOR " + decor.getWidth() + "x" + decor.getHeight() + " req " + decor.isLayoutRequested() + " screen " + m.widthPixels + "x" + m.heightPixels);
        decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/home_" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("TEXTS " + name + ": " + texts(decor));
        if (System.getProperty("dump") != null) dump(decor, "");
    }

    static void dump(View v, String in) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String id = "";
        try { id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { }
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("V " + in + v.getClass().getSimpleName() + " " + id + " " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup && in.length() < 60) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + " ");
        }
    }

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
        settle(() -> texts(decor(index)).contains("女装"));
        shot(index, "strip");
        tap("男装");
        CaryActivity cary = Launch.next(index);
        settle(() -> texts(decor(cary)).contains("商务免烫长袖衬衫"));
        shot(cary, "cary");
    }

    @Test
    public void theTopButtonsOpenTheirLists() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("新品首发"));
        tap("新品首发");
        ZestActivity news = Launch.next(index);
        settle(() -> texts(decor(news)).contains("挂耳咖啡 精品阿拉比卡"));
        shot(news, "news");
    }

    @Test
    public void theCategoriesTabOpensACategorysGoods() {
        IndexActivity index = Launch.main();
        tap("分类");
        settle(() -> texts(decor(index)).contains("连衣裙"));
        tap("数码");
        settle(() -> texts(decor(index)).contains("智能手机"));
        shot(index, "carys");
        tap("智能手机");
        SearchDataActivity found = Launch.next(index);
        settle(() -> texts(decor(found)).contains("智能手机 X1"));
        shot(found, "found");
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void look() {
        IndexActivity index = Launch.main();
        tick(3000); shot(index, "main0");
        tick(500);
        shot(index, "main");
    }
}
