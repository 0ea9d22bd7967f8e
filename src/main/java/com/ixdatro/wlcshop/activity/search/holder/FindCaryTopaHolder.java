/*
 * Binds a full-width header row in the search results: an InfoModel whose visit is "+" shows a
 * category pager, and any other visit shows a four-way sort bar. The sort bar reads the current
 * sort from the GoodsSearchResponse in the adapter field "COMMON_MODEL", highlights the matching
 * label and price arrow, and posts an IndexNextEvent with position 2 when a tap picks a sort.
 * FindCaryTwoFragment reacts only to position 3, so it does not reload on these events.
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
 * 顶部视图
 */
public class FindCaryTopaHolder extends BaseViewHolder<InfoModel> {

    @BindView(R.id.pager_va)
    ViewPager mPagerA;
    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.lay_lg)
    View mViewG;

    /**
     * Sort field and order as this holder last saw them; they are refreshed on each sort-bar bind
     * and changed at once on tap.
     */
    private String merId;
    private String orderBy;


    /**
     * Index 0 is the neutral arrow, shown when price is not the sort; index 1 goes with price
     * descending, index 2 with price ascending.
     */
    private int[] resId = {
            R.mipmap.ic_arrow_nor,
            R.mipmap.ic_arrow_top,
            R.mipmap.ic_arrow_bot};

    private FindCaryPagerAdapter mFindCaryPagerAdapter;

    public FindCaryTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_topb, root, false));
    }

    /**
     * Both sections are hidden first so a recycled holder never shows the other row's content.
     */
    @Override
    public void bindTo(int position, InfoModel value, RecyclerAdapter adapter) {
        GoodsSearchResponse mCommonModel = (GoodsSearchResponse) adapter.getField("COMMON_MODEL");
        mViewG.setVisibility(View.GONE);
        mViewF.setVisibility(View.GONE);
        if (value.visit.equals("+")) {
            mViewF.setVisibility(View.VISIBLE);
            // The pager adapter is made on the first "+" bind only; later binds of this holder
            // keep the categories it was created with.
            if (mFindCaryPagerAdapter == null) {
                mFindCaryPagerAdapter = new FindCaryPagerAdapter(mViewF.getContext(), value.carys, mCommonModel.site_url, mCommonModel.fenName);
                mPagerA.setAdapter(mFindCaryPagerAdapter);
            }
        } else {
            mViewG.setVisibility(View.VISIBLE);
            merId = mCommonModel.merId;
            orderBy = mCommonModel.orderBy;
            setTextVisit();
        }
    }

    /**
     * Sales, listing time and comments post only when switching to them, always descending. Price
     * always posts: already on price it flips the order (desc goes to asc, asc goes to desc),
     * otherwise it starts at desc.
     */
    @Override
    @OnClick({R.id.txt_te, R.id.txt_tf, R.id.txt_tg, R.id.txt_th})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_te:
                //按销量排序
                if (!merId.equals("sales")) {
                    merId = "sales";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(2, merId, orderBy));
                }
                break;
            case R.id.txt_tf:
                //按价钱排序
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
                EventBus.getDefault().post(new IndexNextEvent(2, merId, orderBy));
                break;
            case R.id.txt_tg:
                //按上架排序
                if (!merId.equals("add_time")) {
                    merId = "add_time";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(2, merId, orderBy));
                }
                break;
            case R.id.txt_th:
                //按评价排序
                if (!merId.equals("comments")) {
                    merId = "comments";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(2, merId, orderBy));
                }
                break;
        }
    }

    /**
     * Any merId other than sales, price or add_time, comments included, highlights the last label.
     */
    private void setTextVisit() {
        if (merId.equals("sales")) {
            setSelected(true, null, false, false);
        } else if (merId.equals("price")) {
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
     * fOrder null means price is not the sort: the price label is unselected and gets the neutral
     * arrow.
     */
    private void setSelected(boolean selectedE, Boolean fOrder, boolean selectedG, boolean selectedH) {
        mTextE.setSelected(selectedE);
        Drawable drawable;
        if (fOrder == null) {
            mTextF.setSelected(false);
            drawable = mViewF.getContext().getResources().getDrawable(resId[0]);
        } else {
            mTextF.setSelected(true);
            if (fOrder) {
                drawable = mViewF.getContext().getResources().getDrawable(resId[2]);
            } else {
                drawable = mViewF.getContext().getResources().getDrawable(resId[1]);
            }
        }
        /**这一步必须要做,否则不会显示.*/
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Sets only the right-hand drawable, clearing the other three sides of the price label.
        mTextF.setCompoundDrawables(null, null, drawable, null);
        mTextG.setSelected(selectedG);
        mTextH.setSelected(selectedH);
    }
}
