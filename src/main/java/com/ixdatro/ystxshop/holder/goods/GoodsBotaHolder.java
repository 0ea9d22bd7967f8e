/*
 * Shows a DataModel in one of two forms. When data_name equals a fixed header string, a title bar
 * shows that text. Otherwise data_name is parsed as an HTML fragment, its images are resized, and
 * it is loaded into the WebView. mNeedLoad limits the HTML load to one per holder instance.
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
import com.ixdatro.ystxshop.model.other.DataModel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoodsBotaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.txt_tj)
    TextView mTitleText;
    @BindView(R.id.web_la)
    WebView mWebView;
    @BindView(R.id.lay_lb)
    View mItemView;
    /**
     * True until the first HTML load; later binds of this holder skip loadDataWithBaseURL and keep
     * whatever the WebView already shows.
     */
    private boolean mNeedLoad = true;

    public GoodsBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_bota, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel bean, RecyclerAdapter adapter) {
        // Both parts are hidden first, so exactly one of them is visible after the branch below.
        mItemView.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
        // equals is called on data_name, so a null data_name throws NullPointerException.
        if (bean.data_name.equals("为你推荐")) {
            mItemView.setVisibility(View.VISIBLE);
            mTitleText.setText(bean.data_name);
        } else {
            mWebView.setVisibility(View.VISIBLE);
            if (mNeedLoad) {
                // There is no base URL, so relative image or link paths in the HTML have nothing
                // to resolve against.
                mWebView.loadDataWithBaseURL(null, getNewContent(bean.data_name), "text/html", "utf-8", null);
                mNeedLoad = false;
            }
        }
    }

    // Scales every image in the HTML to the full width of the web view.
    private String getNewContent(String htmltext) {
        // Jsoup.parse wraps a fragment in html, head and body elements, so the result is a full
        // document; for example "<img src=a.png>" comes back inside a body with width="100%"
        // height="auto" added.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
