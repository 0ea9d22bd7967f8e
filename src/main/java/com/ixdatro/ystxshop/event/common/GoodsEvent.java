package com.ixdatro.ystxshop.event.common;

import android.webkit.WebView;

/**
 *  商品详情
 */
public class GoodsEvent {

    /**
     * The key-only form leaves webView and url null.
     */
    public int key = -1;

    /** 要加载网页的控件 */
    public WebView webView;

    public String url;

    public GoodsEvent(int key) {
        this.key = key;
    }

    public GoodsEvent(int key, WebView webView, String url) {
        this.key = key;
        this.webView = webView;
        this.url = url;
    }
}
