/*
 * Shows the empty-state form of the comment tab header. It labels the first tab with
 * data.data_size and the second with a fixed zero, highlights the tab that matches the adapter's
 * typeStr, and shows a not-found message for that filter. Taps post GoodsEvent 0 or 1 on the
 * default EventBus under the same rules as the non-empty header. bindTo must run first, because
 * onClick needs mAdapter.
 */
package com.ixdatro.ystxshop.activity.goods.holder.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.GoodsEvent;
import com.ixdatro.ystxshop.model.other.DataModel;

import org.greenrobot.eventbus.EventBus;

public class AoodsNulaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.nul_ta)
    TextView mNullTa;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    private RecyclerAdapter mAdapter;
    /**
     * Index 0 is the unselected background and index 1 the selected one; bindTo swaps them between
     * the tabs.
     */
    final int[] resId = {R.drawable.predb_20dp_corn, R.mipmap.ic_goods_ye};

    public AoodsNulaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_nula, root, false));
    }

    @Override
    public void bindTo(int position, DataModel data, RecyclerAdapter adapter) {
        this.mAdapter = adapter;
        mViewC.setVisibility(View.VISIBLE);
        mTextB.setText("全部(" + data.data_size + ")");
        // The second tab always reads zero, whatever is in data.
        mTextC.setText("晒图评价(0)");
        // Only the exact string 全部 selects the first tab and the general not-found message. Any
        // other value selects the picture tab and its message. A null typeStr throws.
        if (mAdapter.typeStr.equals("全部")) {
            mTextB.setSelected(true);
            mTextC.setSelected(false);
            mTextB.setBackgroundResource(resId[1]);
            mTextC.setBackgroundResource(resId[0]);
            mNullTa.setText("很抱歉！没有找到相关评价");
        } else {
            mTextB.setSelected(false);
            mTextC.setSelected(true);
            mTextB.setBackgroundResource(resId[0]);
            mTextC.setBackgroundResource(resId[1]);
            mNullTa.setText("很抱歉！没有找到晒图评价");
        }
    }

    @Override
    @OnClick({R.id.txt_tb, R.id.txt_tc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tb:
                // Posting is skipped when typeStr already names this tab's filter, so only a
                // change of filter sends an event.
                if (!mAdapter.typeStr.equals("全部")) {
                    EventBus.getDefault().post(new GoodsEvent(0));
                }
                break;
            case R.id.txt_tc:
                if (!mAdapter.typeStr.equals("晒图")) {
                    EventBus.getDefault().post(new GoodsEvent(1));
                }
                break;
        }
    }
}
