/*
 * Wires ShopViewHolder's views and clicks from an inflated item view: each bound id is looked up
 * under source, stored on the holder, and the four cell ids get debounced listeners forwarding to
 * target.onClick, while unbind clears all of it.
 */
package com.ixdatro.wlcshop.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShopViewHolder_ViewBinding implements Unbinder {
  private ShopViewHolder target;

  /**
   * Kept so unbind can detach the four listeners.
   */
  private View view2131689636;
  private View view2131689637;
  private View view2131689666;
  private View view2131689641;

  /**
   * Only the form taking an explicit root exists here; every lookup searches under source.
   */
  @UiThread
  public ShopViewHolder_ViewBinding(final ShopViewHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewA'");
    target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewB'");
    // lay_lf, lay_lg and lay_lh are both fields (mViewC, mViewD, mViewE) and click targets, so the
    // views the holder hides are the same ones that receive taps; lay_le is a click target only.
    view = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewC' and method 'onClick'");
    target.mViewC = view;
    view2131689636 = view;
    // Quick repeat taps are ignored by the debouncing listener; onClick tells the four cells apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewE' and method 'onClick'");
    target.mViewE = view;
    view2131689666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
    target.mFootA = Utils.findRequiredView(source, R.id.lay_nc, "field 'mFootA'");
    // findRequiredViewAsType also checks that the view is a TextView, failing with the field name
    // in the message otherwise.
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    view2131689641 = view;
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
    ShopViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLineA = null;
    target.mViewB = null;
    target.mViewC = null;
    target.mViewD = null;
    target.mViewE = null;
    target.mLineB = null;
    target.mFootA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;

    // Detaching the listeners drops their reference to the holder, so the item views no longer
    // keep it reachable.
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689666.setOnClickListener(null);
    view2131689666 = null;
    view2131689641.setOnClickListener(null);
    view2131689641 = null;
  }
}
