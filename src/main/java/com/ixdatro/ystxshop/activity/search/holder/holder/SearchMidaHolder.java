/*
 * Shows a block of tappable string tags in the search screen, built from
 * DataModel.integral_dj_desc. The first bindTo creates a StringTagAdapter, attaches it to the
 * TagFlowLayout and registers a listener that posts a FindEvent with code 5, false and the first
 * selected tag. Later binds only make mViewB visible and keep the first adapter with its tags.
 */
package com.ixdatro.ystxshop.activity.search.holder.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.FindEvent;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.widget.flexbox.adapter.StringTagAdapter;
import com.ixdatro.ystxshop.widget.flexbox.interfaces.OnFlexboxSubscribeListener;
import com.ixdatro.ystxshop.widget.flexbox.widget.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchMidaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lb)       View mViewB;     // 正常布局
    @BindView(R.id.flow_fa)      TagFlowLayout mFlowView;

    private StringTagAdapter mTagAdapter;
    public SearchMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_topa, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel item, RecyclerAdapter adapter) {
        // 设置布局显示状态
        mViewB.setVisibility(View.VISIBLE);

        // The null check means the tag list is built from the first bound item only; data from
        // later binds is not applied.
        if (mTagAdapter == null) {
            // 开始添加数据
            mTagAdapter = new StringTagAdapter(mViewB.getContext(), item.integral_dj_desc);
            mTagAdapter.setValue(22, 16, 13);

            mFlowView.setAdapter(mTagAdapter);
            mTagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                @Override
                public void onSubscribe(List<String> data) {
                    // data.get(0) needs the listener to receive at least one tag, and only that
                    // first entry is sent.
                    EventBus.getDefault().post(new FindEvent(5, false, data.get(0)));
                }
            });
        }
    }
}
