/*
 * Connects CheckWcFragment's annotated fields to the views under a given root. It also sends
 * clicks from bar_tb, txt_tf and bar_lb to the fragment's onClick, matching that method's @OnClick
 * list. unbind clears the fields and detaches those three listeners, and a second unbind throws.
 */
package com.ixdatro.ystxshop.frager.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.MZBannerView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class CheckWcFragment_ViewBinding implements Unbinder {
  private CheckWcFragment target;

  /**
   * Kept so unbind can detach the listeners; bar_lb has no fragment field, so barLbView is the
   * binding's only reference to it.
   */
  private View barTbView;
  private View txtTfView;
  private View barLbView;

  @UiThread
  public CheckWcFragment_ViewBinding(final CheckWcFragment target, View source) {
    this.target = target;

    View view;
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    // For a view that is both a field and a click source, the raw view is fetched once. castView
    // then checks that it is a TextView for the field, while the untyped view gets the listener.
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tf, "field 'mTextF' and method 'onClick'");
    target.mTextF = Utils.castView(view, R.id.txt_tf, "field 'mTextF'", TextView.class);
    txtTfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_la, "field 'mScrollView'", ScrollView.class);
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    target.mBannerM = Utils.findRequiredViewAsType(source, R.id.banner_mz, "field 'mBannerM'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.bar_lb, "method 'onClick'");
    barLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWcFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, and the fragment's delayed scroll checks this through
    // mGridA.
    target.mBarTa = null;
    target.mBarTb = null;
    target.mViewD = null;
    target.mViewE = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mScrollView = null;
    target.mGridA = null;
    target.mBannerM = null;

    // Detaching drops each anonymous listener's reference to the fragment.
    barTbView.setOnClickListener(null);
    barTbView = null;
    txtTfView.setOnClickListener(null);
    txtTfView = null;
    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
