/*
 * Binds one String item of the detail grid to one of three panels, chosen by the string's content:
 * a web page, the "#" marker panel or plain text.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

public class GoodsBotaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_lb)
    View mViewA;

    @BindView(R.id.lay_lc)
    View mViewB;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.web_la)
    WebView mWebView;

    public GoodsBotaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.act_about, root, false));
    }

    @Override
    public void bindTo(int position, String str, RecyclerAdapter adapter) {
        // All three panels are hidden first because holders are reused; otherwise a panel shown
        // for an earlier item would stay visible.
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
        // The test is the exact prefix "http:", so a string beginning "https:" takes the text
        // branch and "#" shows mViewB.
        if (str.startsWith("http:")) {
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(str);
        } else if (str.equals("#")) {
            mViewB.setVisibility(View.VISIBLE);
        } else {
            mViewA.setVisibility(View.VISIBLE);
            mTextA.setText(str);
        }
    }
}
