/*
 * Renders one of two row kinds from an InfoModel. When visit is "+", it shows a category grid that
 * is filled only while the adapter's bool flag is set. Otherwise it shows a sort bar of four text
 * buttons for sales, price, add time and comments. Each sort-bar bind copies orde and sort from
 * the shared GoodsSearchResponse into orderId and sortId, and setTextVisit turns them into
 * selected states and a price arrow. A tap changes those fields and posts an IndeyEvent with code
 * 1 over the default EventBus. onClick does not call setTextVisit, so the highlight changes only
 * when the row is bound again.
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
import com.ixdatro.ystxshop.adapter.index.ADA_IndexCaryTwo;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.index.IndeyEvent;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarxTopaHolder extends BaseViewHolder<InfoModel> {

    @BindView(R.id.lay_na)
    View mEmptyView;

    @BindView(R.id.lay_la)
    View mContentView;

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

    @BindView(R.id.grid_la)
    NoScrollGridView mGridView;

    /**
     * onClick calls equals on sortId and orderId, so it relies on bindTo having filled them
     * through the sort-bar branch.
     */
    private String orderId;
    private String sortId;
    private GoodsSearchResponse response;

    /**
     * Arrow icons by index: 0 when price is not the sort key, 1 for price descending and 2 for
     * price ascending, as chosen in setSelected.
     */
    private int[] arrowResIds = {R.mipmap.ic_arrow_nh, R.mipmap.ic_arrow_th, R.mipmap.ic_arrow_bh};

    public CarxTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cary_botb, parent, false));
    }

    @Override
    public void bindTo(int position, InfoModel data, RecyclerAdapter adapter) {

        response = (GoodsSearchResponse) adapter.model;

        // All three sections start hidden, so a recycled holder shows only the parts of the branch
        // taken below.
        mEmptyView.setVisibility(View.GONE);
        mSortBarView.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);

        // "+" marks the category grid item; anything else shows the sort bar
        if (data.visit.equals("+")) {

            mEmptyView.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.VISIBLE);
            // When the flag is false, the grid keeps whatever adapter it already had and only the
            // visibility set above changes.
            if (!adapter.bool) {
                return;
            }

            List infoList = new ArrayList<>();
            // Example: 12 entries give more = true and a grid list of 10; 7 entries give more =
            // false and a list of 7.
            boolean more = data.carys.size() > 10;
            // Show at most ten entries in the grid
            int size = data.carys.size() > 10 ? 10 : data.carys.size();
            for (int i = 0; i < size; i++) {
                infoList.add(data.carys.get(i));
            }

            ADA_IndexCaryTwo adapter2 = new ADA_IndexCaryTwo(mContentView.getContext(), more, data.carys, response.site_url, response.name);
            mGridView.setAdapter(adapter2);
            adapter2.update(infoList, true);

            // Clearing the shared flag keeps later binds of this row from recreating the grid
            // adapter.
            adapter.bool = false;

        } else {

            mSortBarView.setVisibility(View.VISIBLE);

            orderId = response.orde;
            sortId = response.sort;

            setTextVisit();

        }

    }

    @OnClick({R.id.txt_ta, R.id.txt_tb, R.id.txt_tc, R.id.txt_td})
    public void onClick(View view) {
        // Sales, time and comments post only when the sort key actually changes, so tapping the
        // active button does nothing; the price button always posts.
        switch (view.getId()) {
            case R.id.txt_ta:
                if (!sortId.equals("sales")) {
                    orderId = "desc";
                    sortId = "sales";
                    EventBus.getDefault().post(new IndeyEvent(1, response.name, orderId, sortId));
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
                    // Switching to price from another key starts at desc, so repeated price taps
                    // go desc, asc, desc and so on.
                    orderId = "desc";
                    sortId = "price";
                }
                EventBus.getDefault().post(new IndeyEvent(1, response.name, orderId, sortId));
                break;
            case R.id.txt_tc:
                if (!sortId.equals("add_time")) {
                    orderId = "desc";
                    sortId = "add_time";
                    EventBus.getDefault().post(new IndeyEvent(1, response.name, orderId, sortId));
                }
                break;
            case R.id.txt_td:
                if (!sortId.equals("comments")) {
                    orderId = "desc";
                    sortId = "comments";
                    EventBus.getDefault().post(new IndeyEvent(1, response.name, orderId, sortId));
                }
                break;
        }
    }

    /**
     * Any key other than sales, price or add_time, including comments, highlights the comment
     * button. Price passes a Boolean: null when price is unselected, false for desc and true for
     * asc.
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
     * The arrow is always reset, even when price is not selected, so an earlier price arrow is
     * replaced by the neutral icon [0].
     */
    private void setSelected(boolean sales, Boolean price, boolean time, boolean comment) {
        mSalesText.setSelected(sales);
        Drawable drawable;
        if (price == null) {
            mPriceText.setSelected(false);
            drawable = mContentView.getContext().getResources().getDrawable(arrowResIds[0]);
        } else {
            mPriceText.setSelected(true);
            if (price) {
                drawable = mContentView.getContext().getResources().getDrawable(arrowResIds[2]);
            } else {
                drawable = mContentView.getContext().getResources().getDrawable(arrowResIds[1]);
            }
        }
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // arrow would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPriceText.setCompoundDrawables(null, null, drawable, null);
        mTimeText.setSelected(time);
        mCommentText.setSelected(comment);
    }

}
