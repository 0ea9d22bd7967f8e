/*
 * Shows one row of a goods search list in one of two forms chosen by the row's visit flag: a grid
 * of up to ten categories, or a sort bar with sales, price, newest and comments tabs. Sort state
 * is copied from the adapter's GoodsSearchResponse at each bind. Taps on the tabs update that
 * state and post an IndeyEvent on the default EventBus for a listener elsewhere to reload the
 * list. The tab highlight itself changes only on the next bind, after the response carries the new
 * sort.
 */
package com.ixdatro.ystxshop.holder.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.index.ADA_IndexCaryOne;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.index.IndeyEvent;
import com.ixdatro.ystxshop.model.goods.CategoryModel;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexTopbHolder extends BaseViewHolder<InfoModel> {
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;

    /**
     * Set from the adapter's model on every bind; it supplies the name sent in events, the initial
     * sort and order, and site_url for the grid.
     */
    private GoodsSearchResponse response;

    /**
     * Both are null until typeOne runs on this holder; onClick calls equals on them, so the tabs
     * must be shown through typeOne before they are clicked.
     */
    private String sortId, ordeId;

    /**
     * Index 0 is used when price is not the sort, 1 for price in "desc" order, and 2 for any other
     * price order.
     */
    private int[] resId = {R.mipmap.ic_arrow_nh, R.mipmap.ic_arrow_th, R.mipmap.ic_arrow_bh};

    public IndexTopbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.cary_botb, root, false));
    }

    @Override
    public void bindTo(int position, InfoModel data, RecyclerAdapter adapter) {
        response = (GoodsSearchResponse) adapter.model;
        // Both sections are hidden first so that a recycled holder shows only the one picked
        // below.
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        if (data.visit.equals("+")) {
            typeZer(data);
        } else {
            typeOne();
        }
    }

    /**
     * Sales, newest and comments post only when switching to them, always in "desc" order; a
     * repeat tap does nothing. Price posts on every tap. The tab highlight is not updated here.
     */
    @OnClick({R.id.txt_ta, R.id.txt_tb, R.id.txt_tc, R.id.txt_td})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_ta:// 销量
                if (!sortId.equals("sales")) {
                    sortId = "sales";
                    ordeId = "desc";
                    EventBus.getDefault().post(new IndeyEvent(0, response.name, ordeId, sortId));
                }
                break;
            case R.id.txt_tb:// 价格
                // Price toggles its order: "asc" becomes "desc", and anything else becomes "asc".
                // Coming from another tab it starts at "desc".
                if (sortId.equals("price")) {
                    if (ordeId.equals("asc")) {
                        ordeId = "desc";
                    } else {
                        ordeId = "asc";
                    }
                } else {
                    sortId = "price";
                    ordeId = "desc";
                }
                EventBus.getDefault().post(new IndeyEvent(0, response.name, ordeId, sortId));
                break;
            case R.id.txt_tc:// 最新
                if (!sortId.equals("add_time")) {
                    sortId = "add_time";
                    ordeId = "desc";
                    EventBus.getDefault().post(new IndeyEvent(0, response.name, ordeId, sortId));
                }
                break;
            case R.id.txt_td:// 评论
                if (!sortId.equals("comments")) {
                    sortId = "comments";
                    ordeId = "desc";
                    EventBus.getDefault().post(new IndeyEvent(0, response.name, ordeId, sortId));
                }
                break;
        }
    }

    /**
     * Once non-null, the grid is not rebuilt, so later category data bound to this holder is
     * ignored.
     */
    private List<CategoryModel> caryList;

    private void typeZer(InfoModel data) {
        mViewA.setVisibility(View.VISIBLE);
        // The grid is built once per holder and shows at most 10 categories. For example, 14
        // categories show 10, and the adapter gets hasMore true plus the full list.
        if (caryList == null) {
            caryList = new ArrayList<>();
            boolean hasMore = data.carys.size() > 10;
            int size = data.carys.size() > 10 ? 10 : data.carys.size();
            for (int i = 0; i < size; i ++) {
                caryList.add(data.carys.get(i));
            }
            // The adapter receives both the full list and the trimmed caryList, so it has every
            // category while the grid shows only the first ten.
            ADA_IndexCaryOne adapter = new ADA_IndexCaryOne(mViewA.getContext(), hasMore, data.carys, response.site_url, response.name);
            mGridA.setAdapter(adapter);
            adapter.update(caryList, true);
        }
    }

    private void typeOne() {
        // Overwrites any order set by earlier clicks with the response's values, so the highlight
        // always reflects the sort the data was loaded with.
        sortId = response.sort;
        ordeId = response.orde;
        mViewB.setVisibility(View.VISIBLE);
        // "sales", "price" and "add_time" each light their own tab; any other value, including
        // "comments", lights the comments tab.
        if (sortId.equals("sales")) {
            this.setSelected(true, null, false, false);
        } else if (sortId.equals("price")) {
            if (ordeId.equals("desc")) {
                this.setSelected(false, false, false, false);
            } else {
                this.setSelected(false, true, false, false);
            }
        } else if (sortId.equals("add_time")) {
            this.setSelected(false, null, true, false);
        } else {
            this.setSelected(false, null, false, true);
        }
    }

    /**
     * price is a three-state flag: null leaves the price tab unselected with icon 0, false selects
     * it with icon 1, and true selects it with icon 2.
     */
    private void setSelected(boolean sales, Boolean price, boolean time, boolean comment) {
        mTextA.setSelected(sales);
        Drawable drawable;
        if (price == null) {
            mTextB.setSelected(false);
            drawable = mViewA.getContext().getResources().getDrawable(resId[0]);
        } else {
            mTextB.setSelected(true);
            if (price) {
                drawable = mViewA.getContext().getResources().getDrawable(resId[2]);
            } else {
                drawable = mViewA.getContext().getResources().getDrawable(resId[1]);
            }
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // here from its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextB.setCompoundDrawables(null, null, drawable, null);
        mTextC.setSelected(time);
        mTextD.setSelected(comment);
    }
}
