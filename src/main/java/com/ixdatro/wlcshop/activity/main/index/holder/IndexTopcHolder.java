/*
 * Shows one row of a goods list as one of two sections, picked by the item's visit field: "+"
 * shows a ViewPager of category pages, and any other value shows a four-tab sort bar. bindTo reads
 * the shared GoodsSearchResponse from the adapter and copies its sort key and direction into merId
 * and orderBy. setTextVisit and setSelected then turn that state into tab highlights and a price
 * arrow. A tab click updates the same two fields and posts an IndexNextEvent tagged 0 on the
 * default EventBus. No UI is refreshed here after a click.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.main.index.adapter.CarysPagerAdapter;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.index.IndexNextEvent;
import com.ixdatro.wlcshop.model.goods.GoodsSearchResponse;
import com.ixdatro.wlcshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:搜索
 */
public class IndexTopcHolder extends BaseViewHolder<InfoModel> {

    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.pager_va)
    ViewPager mPagerA;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;

    /**
     * Current sort key and direction. bindTo loads them from the shared model, and onClick changes
     * them before posting.
     */
    private String merId, orderBy;
    /**
     * Arrow icons for the price tab. Index 0 is used when price is not the sort key; setSelected
     * picks 1 or 2 for the two price directions.
     */
    private int[] resId = new int[]{
            R.mipmap.ic_arrow_nor, R.mipmap.ic_arrow_top,R.mipmap.ic_arrow_bot
    };
    /**
     * Built only on the first "+" bind, so later binds of this holder keep the first item's carys
     * list and URLs.
     */
    private CarysPagerAdapter mCaryPagerAdapter;

    public IndexTopcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_topb, parent, false));
    }

    @Override
    public void bindTo(int position, InfoModel viewItem, RecyclerAdapter adapter) {
        // Shared model the adapter stores under "COMMON_MODEL"; both branches read from it.
        GoodsSearchResponse mCommonModel = (GoodsSearchResponse) adapter.getField("COMMON_MODEL");
        // Both sections are hidden first, so a recycled holder ends up with exactly one section
        // visible.
        mViewG.setVisibility(View.GONE);
        mViewF.setVisibility(View.GONE);
        if (viewItem.visit.equals("+")) {
            mViewF.setVisibility(View.VISIBLE);
            if (mCaryPagerAdapter == null) {
                mCaryPagerAdapter = new CarysPagerAdapter(mViewF.getContext(), viewItem.carys, mCommonModel.site_url, mCommonModel.fenName);
                mPagerA.setAdapter(mCaryPagerAdapter);
            }
        } else {
            mViewG.setVisibility(View.VISIBLE);
            merId = mCommonModel.merId;
            orderBy = mCommonModel.orderBy;
            setTextVisit();
        }
    }

    /**
     * The sales, newest and comments tabs post only when they change the key, and they reset the
     * order to "desc"; tapping an already active tab does nothing. The price tab always posts: the
     * first tap gives "desc", and later taps flip between "asc" and "desc". merId must already be
     * set by the sort branch of bindTo.
     */
    @OnClick({R.id.txt_te, R.id.txt_tf, R.id.txt_tg, R.id.txt_th})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_te:
                if (!merId.equals("sales")) {
                    merId = "sales";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(0, merId, orderBy));
                }
                break;
            case R.id.txt_tf:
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
                EventBus.getDefault().post(new IndexNextEvent(0, merId, orderBy));
                break;
            case R.id.txt_tg:
                if (!merId.equals("add_time")) {
                    merId = "add_time";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(0, merId, orderBy));
                }
                break;
            case R.id.txt_th:
                if (!merId.equals("comments")) {
                    merId = "comments";
                    orderBy = "desc";
                    EventBus.getDefault().post(new IndexNextEvent(0, merId, orderBy));
                }
                break;
        }
    }

    /**
     * Maps the sort state to highlights. Price with "desc" passes false, and price with any other
     * order passes true. Any key other than sales, price or add_time falls through to the comments
     * tab.
     */
    private void setTextVisit() {
        if (merId.equals("sales")) {
            setSelected(true,null, false, false);
        } else if (merId.equals("price")) {
            if(orderBy.equals("desc")){
                setSelected(false, false, false, false);
            }else{
                setSelected(false, true, false, false);
            }
        } else if (merId.equals("add_time")) {
            setSelected(false,null, true, false);
        } else {
            setSelected(false,null, false, true);
        }
    }


    /**
     * two has three states. null leaves the price tab unselected with resId[0], false selects it
     * with resId[1], and true selects it with resId[2].
     */
    private void setSelected(boolean one,Boolean two, boolean thr, boolean fou) {
        mTextE.setSelected(one);
        Drawable drawable;
        if(two==null){
            mTextF.setSelected(false);
            drawable= mViewF.getContext().getResources().getDrawable(resId[0]);
        }else{
            mTextF.setSelected(true);
            if(two){
                drawable= mViewF.getContext().getResources().getDrawable(resId[2]);
            }else{
                drawable= mViewF.getContext().getResources().getDrawable(resId[1]);
            }
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // applied here.
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextF.setCompoundDrawables(null, null, drawable, null);
        mTextG.setSelected(thr);
        mTextH.setSelected(fou);
    }
}
