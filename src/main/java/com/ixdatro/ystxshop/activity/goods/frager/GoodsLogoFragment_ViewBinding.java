/*
 * Connects GoodsLogoFragment to its layout. The two counters and the pager are assigned into the
 * fragment's fields, and txt_ta gets a listener that calls onClick. The fields are usable from
 * construction until unbind, which clears them and the listener and throws if called twice.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * 图片展示
 *
 */
public class GoodsLogoFragment_ViewBinding implements Unbinder {
  private GoodsLogoFragment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View txtTaView;

  @UiThread
  public GoodsLogoFragment_ViewBinding(GoodsLogoFragment target, View source) {
    this.target = target;

    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPager'", ViewPager.class);
    txtTaView = Utils.findRequiredView(source, R.id.txt_ta, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on txt_ta reaches
    // onClick once.
    txtTaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Any subclass that overrides this must call it, or the fragment keeps its view fields.
   */
  @CallSuper
  @Override
  public void unbind() {
    GoodsLogoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextB = null;
    target.mTextC = null;
    target.mPager = null;

    txtTaView.setOnClickListener(null);
    txtTaView = null;
  }
}
