/*
 * Renders one row of the search results header as either a category pager or a four-way sort bar,
 * and posts sort changes as IndexNextEvent on the default EventBus. bindTo reads the shared
 * GoodsSearchResponse from the adapter, chooses the panel from the row's visit value, and loads
 * merId and orderBy for the sort bar. onClick updates those fields and posts them with the number
 * 5, where FindCaryTopcHolder posts 4. setTextVisit and setSelected turn the fields into
 * highlights and the price arrow.
 */
package com.ixdatro.wlcshop.activity.search.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.search.adapter.FindCaryPagerAdapter;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.index.IndexNextEvent;
import com.ixdatro.wlcshop.model.goods.GoodsSearchResponse;
import com.ixdatro.wlcshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Sort bar row for search results. A "+" row shows only mViewF, whose pager gets the row's
 * categories on the holder's first "+" bind. Any other row shows the sort options in mViewG,
 * restored from the shared "COMMON_MODEL" response.
 */
public class FindCaryTopdHolder extends BaseViewHolder<InfoModel> {

    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.pager_va)
    ViewPager mPagerA;

    /**
     * Arrow drawables for the price option: index 0 when price is not selected, 1 for descending,
     * 2 for ascending.
     */
    private int[] resId = {R.mipmap.ic_arrow_nor, R.mipmap.ic_arrow_top, R.mipmap.ic_arrow_bot};

    /**
     * Sort key copied from the response on each sort-row bind; onClick reads it, so it must be
     * bound before a tap.
     */
    private String merId;
    /**
     * Sort direction; onClick sets "asc" only for price, while bindTo takes any value the response
     * holds.
     */
    private String orderBy;
    /**
     * Stays null until a "+" row binds; after that bindTo reuses it and builds no new adapter.
     */
    private FindCaryPagerAdapter mFindCaryPagerAdapter;

    public FindCaryTopdHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_topb, parent, false));
    }

    @Override
    public void bindTo(int position, InfoModel value, RecyclerAdapter adapter) {
        // Fetched once for both branches: the pager needs site_url and fenName, the sort bar needs
        // merId and orderBy.
        GoodsSearchResponse mCommonModel = (GoodsSearchResponse) adapter.getField("COMMON_MODEL");
        // Hiding both panels first keeps a recycled holder from showing its previous row's panel.
        mViewG.setVisibility(View.GONE);
        mViewF.setVisibility(View.GONE);
        // The pager is chosen only for the exact string "+"; anything else, empty included, shows
        // the sort bar.
        if (value.visit.equals("+")) {
            mViewF.setVisibility(View.VISIBLE);
            if (mFindCaryPagerAdapter == null) {
                mFindCaryPagerAdapter = new FindCaryPagerAdapter(mViewF.getContext(), value.carys, mCommonModel.site_url, mCommonModel.fenName);
                mPagerA.setAdapter(mFindCaryPagerAdapter);
            }
        } else {
            mViewG.setVisibility(View.VISIBLE);
            // The response overrides any values onClick stored, so local changes last only until
            // the next bind.
            merId = mCommonModel.merId;
            orderBy = mCommonModel.orderBy;
            setTextVisit();
        }
    }

    @Override
    @OnClick({R.id.txt_te, R.id.txt_tf, R.id.txt_tg, R.id.txt_th})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on sales, add-time or comments posts only when it changes the key, always with
            // "desc"; tapping the active one again posts nothing.
            case R.id.txt_te:
                if (!merId.equals("sales")) {
                    merId = "sales";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(5, merId, orderBy));
                }
                break;
            case R.id.txt_tf:
                // Price toggles its direction when already active, and starts at "desc" when
                // coming from another key. Example: sales/desc, tap price, gives price/desc; tap
                // again gives price/asc, posted as IndexNextEvent(5, "price", "asc").
                if (merId.equals("price")) {
                    if (orderBy.equals("asc")) {
                        orderBy = "desc";
                    } else {
                        orderBy = "asc";
                    }
                } else {
                    merId = "price";
                    orderBy = "desc";
                }
                // Every price tap posts, even one that only flips the direction. The highlights
                // are not redrawn here, since setTextVisit runs only from bindTo.
                EventBus.getDefault().post(new IndexNextEvent(5, merId, orderBy));
                break;
            case R.id.txt_tg:
                if (!merId.equals("add_time")) {
                    merId = "add_time";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(5, merId, orderBy));
                }
                break;
            case R.id.txt_th:
                if (!merId.equals("comments")) {
                    merId = "comments";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(5, merId, orderBy));
                }
                break;
        }
    }

    /**
     * Turns merId and orderBy into setSelected arguments; a key other than sales, price or
     * add_time, including an unknown one, highlights comments.
     */
    private void setTextVisit() {
        if (merId.equals("sales")) {
            setSelected(true, null, false, false);
        } else if (merId.equals("price")) {
            // Anything other than "desc" is treated as ascending.
            if (orderBy.equals("desc")) {
                setSelected(false, false, false, false);
            } else {
                setSelected(false, true, false, false);
            }
        } else if (merId.equals("add_time")) {
            setSelected(false, null, true, false);
        } else {
            setSelected(false, null, false, true);
        }
    }

    /**
     * The Boolean priceAsc carries three states: null leaves price unselected with resId[0], true
     * selects it with resId[2], false with resId[1].
     */
    private void setSelected(boolean sales, Boolean priceAsc, boolean addTime, boolean comments) {
        mTextE.setSelected(sales);
        Drawable drawable = null;
        if (priceAsc == null) {
            mTextF.setSelected(false);
            drawable = mViewF.getContext().getResources().getDrawable(resId[0]);
        } else {
            mTextF.setSelected(true);
            if (priceAsc) {
                drawable = mViewF.getContext().getResources().getDrawable(resId[2]);
            } else {
                drawable = mViewF.getContext().getResources().getDrawable(resId[1]);
            }
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size here; without them the arrow would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextF.setCompoundDrawables(null, null, drawable, null);
        mTextG.setSelected(addTime);
        mTextH.setSelected(comments);
    }
}
