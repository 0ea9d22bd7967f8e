/*
 * Shows one category row in the search screen, with its child categories in a horizontal list.
 * bindTo caches the CaryModel, sets which wrapper layouts are visible, writes the category name
 * and fills a FootAdapter with the children. It creates the adapter and layout manager on the
 * first bind and replaces the adapter's data on later binds. A tap on the name or on a child posts
 * a FindEvent with code 5 and a category name over EventBus; a tap on lay_le posts code 6.
 */
package com.ixdatro.ystxshop.activity.search.holder.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.FindEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;

import org.greenrobot.eventbus.EventBus;

public class SearchBotaHolder extends BaseViewHolder<CaryModel> {

    @BindView(R.id.lay_la)       View  mViewA;     // 总布局
    @BindView(R.id.lay_na)       View  mNullA;     // 空布局
    @BindView(R.id.lay_lb)       View  mViewB;     // 正常布局
    @BindView(R.id.lay_nb)       View  mNullB;     // 占位布局
    @BindView(R.id.recycler_a)   RecyclerView mRecyA;
    @BindView(R.id.txt_ta)       TextView mTextA;

    private FootAdapter mFootAdapter;
    /**
     * Cached by bindTo so that onClick can read the current category name; it is null before the
     * first bind.
     */
    private CaryModel mModel;

    public SearchBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_mida, parent, false));
    }

    @OnClick({ R.id.txt_ta, R.id.lay_le })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_ta: {     // 点击某一个分类
                // Reads the cached model, so it reports whichever category was last bound to this
                // holder.
                EventBus.getDefault().post(new FindEvent(5, true, mModel.cate_name));
            } break;

            case R.id.lay_le: {
                EventBus.getDefault().post(new FindEvent(6));
            } break;
        }
    }

    @Override
    public void bindTo(int position, CaryModel item, RecyclerAdapter adapter) {
        mModel = item;

        // 设置布局显示状态
        mViewA.setVisibility(View.GONE);
        // The header views are reset to gone on each bind, so a recycled holder does not keep the
        // header layouts of another position.
        mNullA.setVisibility(View.GONE);
        mNullB.setVisibility(View.GONE);

        // The header, empty and placeholder layouts show only when the adapter's isBool flag is
        // set and this is position 1; every other row shows only mViewB.
        if (adapter.isBool) {
            if (position == 1) {
                mNullA.setVisibility(View.VISIBLE);
                mViewA.setVisibility(View.VISIBLE);
                mNullB.setVisibility(View.VISIBLE);
            }
        }
        mViewB.setVisibility(View.VISIBLE);
        // 设置相关文本信息
        if (!TextUtils.isEmpty(item.cate_name)) {
            // A null or empty cate_name skips setText, so the TextView keeps whatever text it
            // already had.
            mTextA.setText(item.cate_name);
        }
        if (item.children != null && item.children.size() > 0) {
            mRecyA.setVisibility(View.VISIBLE);
            // 适配器相关
            if (mFootAdapter == null) {
                // 第二级子分类布局管理器
                mRecyA.setLayoutManager(new LinearLayoutManager(mViewA.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // 开始配置并添加数据
                mFootAdapter = new FootAdapter(R.layout.data_botb);
                // On the first bind the children go into a new adapter that is then attached.
                mFootAdapter.addData(item.children);
                mRecyA.setAdapter(mFootAdapter);
            } else {
                // Later binds replace the adapter's data instead of appending to it, so a recycled
                // holder shows only this category's children.
                mFootAdapter.setNewData(item.children);
            }
        } else {
            // With no children the list is hidden, but the adapter and its old data stay for the
            // next bind.
            mRecyA.setVisibility(View.GONE);
        }
    }


    /**
     * 适配器类
     */
    protected class FootAdapter extends BaseQuickAdapter<CaryModel, com.chad.library.adapter.base.BaseViewHolder> {

        public FootAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Each child row hides its lay_la and shows the child's name. A tap posts the same code-5
         * FindEvent as tapping the parent name, but with the child's cate_name.
         */
        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, CaryModel item) {

            // 设置布局显示状态
            holder.setGone(R.id.lay_la, true);

            holder.setText(R.id.txt_ta, item.cate_name);
            // 进入下级分类
            holder.setOnClickListener(R.id.txt_ta, v -> {
                EventBus.getDefault().post(new FindEvent(5, true, item.cate_name));
            });
        }
    }
}
