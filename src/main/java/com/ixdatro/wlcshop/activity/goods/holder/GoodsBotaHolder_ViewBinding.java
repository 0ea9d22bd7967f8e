/*
 * Fills GoodsBotaHolder's four view fields from the inflated row by id and clears them again in
 * unbind. findRequiredView and findRequiredViewAsType fail if an id is missing from the layout or
 * the view has the wrong type.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoodsBotaHolder_ViewBinding implements Unbinder {

    private GoodsBotaHolder target;

    @UiThread
    public GoodsBotaHolder_ViewBinding(GoodsBotaHolder target, View source) {
        this.target = target;
        target.mViewA = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewB'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_la, "field 'mWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind works once: target is cleared first, so a second call throws instead of clearing
        // the fields again.
        GoodsBotaHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mTextA = null;
        target.mWebView = null;
    }
}
