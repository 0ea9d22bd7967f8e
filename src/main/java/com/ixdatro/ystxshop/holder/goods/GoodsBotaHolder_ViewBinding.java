/*
 * Looks up GoodsBotaHolder's header layout, title text and web view by id when constructed,
 * throwing if any is missing or of the wrong type, and nulls the three fields on unbind.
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

public class GoodsBotaHolder_ViewBinding implements Unbinder {
  private GoodsBotaHolder target;

  @UiThread
  public GoodsBotaHolder_ViewBinding(GoodsBotaHolder target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_la, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBotaHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mTitleText = null;
    target.mWebView = null;
  }
}
