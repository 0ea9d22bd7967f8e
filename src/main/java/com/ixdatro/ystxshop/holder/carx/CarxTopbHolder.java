/*
 * Shows only the sort bar of the cary_botb layout, driven by orde and sort from the adapter's
 * shared GoodsSearchResponse. It follows the same state rules as the sort-bar branch of
 * CarxTopaHolder. Taps update orderId and sortId and post an IndeyEvent with code 2 instead of 1.
 * The arrow icons are loaded through mSortBarView's context. Highlights are recomputed only in
 * bindTo, so a tap shows its effect after the next bind.
 */
package com.ixdatro.ystxshop.holder.carx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.index.IndeyEvent;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.goods.InfoModel;

import org.greenrobot.eventbus.EventBus;

public class CarxTopbHolder extends BaseViewHolder<InfoModel> {

    @BindView(R.id.lay_lb)
    View mSortBarView;

    @BindView(R.id.txt_ta)
    TextView mSalesText;

    @BindView(R.id.txt_tb)
    TextView mPriceText;

    @BindView(R.id.txt_tc)
    TextView mTimeText;

    @BindView(R.id.txt_td)
    TextView mCommentText;

    private String orderId;
    private String sortId;
    private GoodsSearchResponse response;

    /**
     * Index 0 is the neutral arrow, 1 is price descending and 2 is price ascending, matching the
     * Boolean passed to setSelected.
     */
    private int[] arrowResIds = {R.mipmap.ic_arrow_nh, R.mipmap.ic_arrow_th, R.mipmap.ic_arrow_bh};

    public CarxTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cary_botb, parent, false));
    }

    @Override
    public void bindTo(int position, InfoModel data, RecyclerAdapter adapter) {

        response = (GoodsSearchResponse) adapter.model;
        // Only the sort bar's visibility is set; the other sections of the layout are not bound or
        // touched by this holder.
        mSortBarView.setVisibility(View.VISIBLE);

        // These are re-read on every bind, so the highlight follows the response rather than the
        // last tap stored in the fields.
        orderId = response.orde;
        sortId = response.sort;

        setTextVisit();

    }

    /**
     * A tap on the already active sales, time or comments button posts nothing, while price always
     * posts with its direction flipped or set.
     */
    @OnClick({R.id.txt_ta, R.id.txt_tb, R.id.txt_tc, R.id.txt_td})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_ta:
                if (!sortId.equals("sales")) {
                    orderId = "desc";
                    sortId = "sales";
                    EventBus.getDefault().post(new IndeyEvent(2, response.name, orderId, sortId));
                }
                break;
            case R.id.txt_tb:
                // Price toggles between ascending and descending order
                if (sortId.equals("price")) {
                    if (orderId.equals("asc")) {
                        orderId = "desc";
                    } else {
                        orderId = "asc";
                    }
                } else {
                    // Coming from another key, price starts at desc, so taps then alternate asc
                    // and desc.
                    orderId = "desc";
                    sortId = "price";
                }
                EventBus.getDefault().post(new IndeyEvent(2, response.name, orderId, sortId));
                break;
            case R.id.txt_tc:
                if (!sortId.equals("add_time")) {
                    orderId = "desc";
                    sortId = "add_time";
                    EventBus.getDefault().post(new IndeyEvent(2, response.name, orderId, sortId));
                }
                break;
            case R.id.txt_td:
                if (!sortId.equals("comments")) {
                    orderId = "desc";
                    sortId = "comments";
                    EventBus.getDefault().post(new IndeyEvent(2, response.name, orderId, sortId));
                }
                break;
        }
    }

    /**
     * Anything not matching sales, price or add_time falls through to the comment highlight.
     */
    private void setTextVisit() {
        if (sortId.equals("sales")) {
            setSelected(true, null, false, false);
        } else if (sortId.equals("price")) {
            if (orderId.equals("desc")) {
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
     * price is tri-state: null means unselected with arrow [0], false means desc with [1] and true
     * means asc with [2].
     */
    private void setSelected(boolean sales, Boolean price, boolean time, boolean comment) {
        mSalesText.setSelected(sales);
        Drawable drawable;
        if (price == null) {
            mPriceText.setSelected(false);
            drawable = mSortBarView.getContext().getResources().getDrawable(arrowResIds[0]);
        } else {
            mPriceText.setSelected(true);
            if (price) {
                drawable = mSortBarView.getContext().getResources().getDrawable(arrowResIds[2]);
            } else {
                drawable = mSortBarView.getContext().getResources().getDrawable(arrowResIds[1]);
            }
        }
        // Bounds must be set explicitly because setCompoundDrawables uses them as given rather
        // than measuring the drawable.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPriceText.setCompoundDrawables(null, null, drawable, null);
        mTimeText.setSelected(time);
        mCommentText.setSelected(comment);
    }

}
