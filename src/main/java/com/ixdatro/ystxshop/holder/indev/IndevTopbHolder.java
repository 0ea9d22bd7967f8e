/*
 * Draws a header above a product search list in one of two modes, chosen by InfoModel.visit. With
 * "+" it shows a grid of up to ten categories; otherwise it shows a sort bar for sales, price,
 * newest and comments. On each bind the sort bar takes its order and sort key from the
 * GoodsSearchResponse and highlights the matching tab. On a tab tap it updates ordeId and sortId
 * and posts an IndeyEvent carrying the new pair on the default EventBus. onClick relies on typeOne
 * having set sortId first.
 */
package com.ixdatro.ystxshop.holder.indev;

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

public class IndevTopbHolder extends BaseViewHolder<InfoModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_lb)
    View mViewB;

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
     * These hold the current order direction (asc or desc) and the sort key, such as sales, price,
     * add_time or comments.
     */
    private String ordeId, sortId;
    private GoodsSearchResponse response;
    /**
     * Arrow icons for the price tab: index 0 when price is not the sort, 1 for descending and 2
     * for ascending.
     */
    private int[] resId = {R.mipmap.ic_arrow_nh, R.mipmap.ic_arrow_th, R.mipmap.ic_arrow_bh};
    private List<CategoryModel> caryList;

    public IndevTopbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.cary_botb, root, false));
    }

    @Override
    public void bindTo(int pos, InfoModel m, RecyclerAdapter adapter) {
        this.response = (GoodsSearchResponse) adapter.model;

        // Both sections are hidden first, and only the one for the current mode is shown again.
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);

        if (m.visit.equals("+")) {
            typeZer(m);
        } else {
            typeOne();
        }
    }

    @OnClick({R.id.txt_ta, R.id.txt_tb, R.id.txt_tc, R.id.txt_td})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txt_ta:
                // Sales, newest and comments only sort descending, so tapping the tab that is
                // already in use posts nothing.
                if (!sortId.equals("sales")) {
                    ordeId = "desc";
                    sortId = "sales";
                    EventBus.getDefault().post(new IndeyEvent(0, response.name, ordeId, sortId));
                }
                break;
            case R.id.txt_tb:
                // When price is already the sort, tapping it toggles the direction, so asc becomes
                // desc. Switching to price from another tab starts at desc. Unlike the other tabs,
                // this one always posts an event.
                if (sortId.equals("price")) {
                    if (ordeId.equals("asc")) {
                        ordeId = "desc";
                    } else {
                        ordeId = "asc";
                    }
                } else {
                    ordeId = "desc";
                    sortId = "price";
                }
                EventBus.getDefault().post(new IndeyEvent(0, response.name, ordeId, sortId));
                break;
            case R.id.txt_tc:
                if (!sortId.equals("add_time")) {
                    ordeId = "desc";
                    sortId = "add_time";
                    EventBus.getDefault().post(new IndeyEvent(0, response.name, ordeId, sortId));
                }
                break;
            case R.id.txt_td:
                if (!sortId.equals("comments")) {
                    ordeId = "desc";
                    sortId = "comments";
                    EventBus.getDefault().post(new IndeyEvent(0, response.name, ordeId, sortId));
                }
                break;
        }
    }

    private void typeZer(InfoModel m) {
        mViewA.setVisibility(View.VISIBLE);

        // The grid is built once per holder, so a later bind with a different model keeps the
        // first category list.
        if (caryList == null) {
            caryList = new ArrayList<>();
            // With 12 categories, hasMore is true and the grid shows the first 10, while the
            // adapter also receives the full list in m.carys.
            boolean hasMore = m.carys.size() > 10;
            int num = m.carys.size() > 10 ? 10 : m.carys.size();
            for (int i = 0; i < num; i++) {
                caryList.add(m.carys.get(i));
            }

            ADA_IndexCaryOne adapterA = new ADA_IndexCaryOne(mViewA.getContext(), hasMore,
                    m.carys, response.site_url, response.name);
            mGridA.setAdapter(adapterA);
            adapterA.update(caryList, true);
        }
    }

    private void typeOne() {
        this.ordeId = response.orde;
        this.sortId = response.sort;
        mViewB.setVisibility(View.VISIBLE);

        // Any sort key other than sales, price or add_time highlights the comments tab.
        if (sortId.equals("sales")) {
            setSelected(true, null, false, false);
        } else if (sortId.equals("price")) {
            if (ordeId.equals("desc")) {
                setSelected(false, false, false, false);
            } else {
                setSelected(false, true, false, false);
            }
        } else if (sortId.equals("add_time")) {
            setSelected(false, null, true, false);
        } else {
            setSelected(false, null, false, true);
        }
    }

    /**
     * price is null when price is not the sort, false for descending, true for ascending.
     */
    private void setSelected(boolean sales, Boolean price, boolean time, boolean comment) {
        mTextA.setSelected(sales);
        Drawable dra;
        if (price == null) {
            mTextB.setSelected(false);
            dra = mViewA.getContext().getResources().getDrawable(resId[0]);
        } else {
            mTextB.setSelected(true);
            if (price) {
                dra = mViewA.getContext().getResources().getDrawable(resId[2]);
            } else {
                dra = mViewA.getContext().getResources().getDrawable(resId[1]);
            }
        }
        // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to its
        // minimum size first; otherwise the arrow would not appear.
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        mTextB.setCompoundDrawables(null, null, dra, null);
        mTextC.setSelected(time);
        mTextD.setSelected(comment);
    }

}
