/*
 * Binds one String into one of three states. A value starting with http (which includes https)
 * shows a WebView, the exact value # shows a loading spinner, and anything else shows a text
 * block. All three are hidden first so a reused holder shows only the current state.
 */
package com.ixdatro.ystxshop.holder.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.GoodsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品信息显示
 */
public class GoodsMidbHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_ld) View     mViewD;  // 基本数据
    @BindView(R.id.txt_to) TextView mTextO;  // 显示下拉的文字
    @BindView(R.id.load_la) View    mLoadA;  // 加载进度圈
    @BindView(R.id.web_la) WebView  mWebView; // 网页显示

    /**
     * The first http bind of this holder goes out through EventBus as a GoodsEvent carrying the
     * WebView and the url for a subscriber to handle, and later binds call loadUrl directly. The
     * flag belongs to the holder rather than the adapter, so each new holder instance posts its
     * own event.
     */
    private boolean isLoad = true;

    public GoodsMidbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.data_midb, parent, false));
    }

    @Override
    public void bindTo(int position, String model, RecyclerAdapter adapter) {

        // 全部取消显示状态
        mLoadA.setVisibility(View.GONE);
        mViewD.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);

        // 获取开头是否需要执行网页加载
        // 判断内容是否是加载内容
        if (model.startsWith("http")) {

            // 显示网页列表
            mWebView.setVisibility(View.VISIBLE);

            // 首次交给事件处理，之后直接加载网页
            if (isLoad) { EventBus.getDefault().post(new GoodsEvent(3, mWebView, model)); isLoad = false;} else mWebView.loadUrl(model);

        } else if (model.equals("#")) {

            // 显示加载状态
            mLoadA.setVisibility(View.VISIBLE);

        } else {

            // 显示基本数据列表
            mViewD.setVisibility(View.VISIBLE);

            // 修改文字
            mTextO.setText(model);

        }
    }
}
