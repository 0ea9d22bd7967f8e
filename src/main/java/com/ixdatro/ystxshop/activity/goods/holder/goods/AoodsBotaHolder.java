/*
 * Renders a two-tab header above a comment list. bindTo splits a comma-separated count string,
 * puts one count on each tab, and highlights the tab that matches the adapter's typeStr. A tap
 * posts a GoodsEvent on the default EventBus: 0 for the first tab, 1 for the second. bindTo must
 * run before any click, because onClick reads the mAdapter that bindTo stores.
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

import org.greenrobot.eventbus.EventBus;

public class AoodsBotaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    private RecyclerAdapter mAdapter;
    /**
     * Index 0 is the background for an unselected tab and index 1 for the selected tab; bindTo
     * swaps the two between the tabs.
     */
    final int[] resId = {R.drawable.predb_20dp_corn, R.mipmap.ic_goods_ye};

    public AoodsBotaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_mida, root, false));
    }

    @Override
    public void bindTo(int position, String data, RecyclerAdapter adapter) {
        this.mAdapter = adapter;
        mViewC.setVisibility(View.VISIBLE);
        // Only the exact string 全部 selects the first tab; any other value selects the second.
        // typeStr must not be null here.
        if (mAdapter.typeStr.equals("全部")) {
            mTextB.setSelected(true);
            mTextC.setSelected(false);
            mTextB.setBackgroundResource(resId[1]);
            mTextC.setBackgroundResource(resId[0]);
        } else {
            mTextB.setSelected(false);
            mTextC.setSelected(true);
            mTextB.setBackgroundResource(resId[0]);
            mTextC.setBackgroundResource(resId[1]);
        }
        // data must hold at least two comma-separated parts. For example, "12,3" gives 全部(12) and
        // 晒图评价(3). A string without a comma throws ArrayIndexOutOfBoundsException.
        String[] str = data.split(",");
        mTextB.setText("  全部(" + str[0] + ")");
        mTextC.setText("晒图评价(" + str[1] + ")");
    }

    @Override
    @OnClick({R.id.txt_tb, R.id.txt_tc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tb:
                // The event is posted only when typeStr does not already name this tab's filter,
                // so a tap on the active tab does nothing.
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
