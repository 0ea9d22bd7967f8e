package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.activity.GridActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.SearchActivity;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.view.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MainActivity's home tab and its category tab. */
public class HomeLegacyTest extends LegacyTest {

    private MainActivity main;

    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        return main;
    }

    @Test
    public void homeShowsTheBannersTheIconGridAndTheGoods() {
        startMain();
        ViewGroup banner = main.getWindow().getDecorView().findViewById(R.id.slideshowView);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        ListView list = ((MyListView) main.findViewById(R.id.trans_listview)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 6);
        // the first goods row: the first two recommended goods
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 3, null, list);
        assertEquals("碎花雪纺连衣裙", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.lay_cd).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", ((GoodsInfo) detail.getSerializableExtra("goods")).getGoodsId());

        GridView grid = main.getWindow().getDecorView().findViewById(R.id.gridView1);
        assertEquals(8, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(AftActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(2, recharge.getIntExtra("which", -1));
    }

    @Test
    public void categoryTabShowsTheTreeAndOpensACategorysGoods() {
        startMain();
        main.findViewById(R.id.main_fen).performClick();
        idleFor(100);
        waitFor(() -> main.caryMap != null && main.caryMap.get("230") != null
                && main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.ixdatro.ystxshop.fragment.YuanPersonFragment);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ListView left = (ListView) ((ViewGroup) tab).getChildAt(0);
        ListView right = (ListView) ((ViewGroup) tab).getChildAt(1);
        assertEquals(3, left.getAdapter().getCount());
        // 女装 with 连衣裙, T恤; 男装 with 衬衫, 夹克
        assertEquals(6, right.getAdapter().getCount());

        left.performItemClick(null, 1, 1);
        waitFor(() -> main.caryMap.get("2") != null);
        right.performItemClick(null, 1, 1);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("211", goods.getStringExtra("id"));

        GridActivity grid = Robolectric.buildActivity(GridActivity.class, goods).setup().get();
        assertEquals("智能手机", ((TextView) grid.findViewById(R.id.orderSpmc)).getText().toString());
        in.srain.cube.views.GridViewWithHeaderAndFooter cells = grid.findViewById(R.id.gridView1);
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getCount() > 0);
    }

    @Test
    public void searchBarFindsTheGoodsByName() {
        startMain();
        main.findViewById(R.id.lay_search).performClick();
        Intent searchPage = shadowOf(main).getNextStartedActivity();
        assertEquals(11, searchPage.getIntExtra("which", -1));
        AbtActivity abt = Robolectric.buildActivity(AbtActivity.class, searchPage).setup().get();
        ((android.widget.EditText) abt.findViewById(R.id.container).findViewById(R.id.edit_data)).setText("耳机");
        abt.findViewById(R.id.container).findViewById(R.id.send).performClick();
        Intent found = shadowOf(abt).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), found.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, found).setup().get();
        in.srain.cube.views.GridViewWithHeaderAndFooter grid = search.findViewById(R.id.gridView1);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() - grid.getFooterViewCount() == 1);
    }
}
