/*
 * Looks up GoodsMidbHolder's four bound views in the inflated row, checking the TextView and
 * WebView types, and clears them again in unbind. No click listeners are attached, so unbind only
 * nulls fields.
 */
package com.ixdatro.ystxshop.holder.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoodsMidbHolder_ViewBinding implements Unbinder {

    private GoodsMidbHolder target;

    @UiThread
    public GoodsMidbHolder_ViewBinding(GoodsMidbHolder target, View source) {
        this.target = target;

        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
        // findRequiredViewAsType casts to the given class and throws if the view is missing or of
        // another type, so web_la must be a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_la, "field 'mWebView'", WebView.class);
        target.mLoadA = Utils.findRequiredView(source, R.id.load_la, "field 'mLoadA'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsMidbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewD = null;
        target.mTextO = null;
        target.mWebView = null;
        target.mLoadA = null;
    }
}
