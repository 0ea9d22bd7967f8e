/*
 * Connects the annotated view fields of BrandTopaHolder to views in its inflated row, and later
 * releases them.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class BrandTopaHolder_ViewBinding implements Unbinder {
  private BrandTopaHolder target;

  /**
   * Each view is found by id inside source. The lookup throws an exception that names the field if
   * the id is missing or has the wrong type, so the layout must hold all five views.
   */
  @UiThread
  public BrandTopaHolder_ViewBinding(BrandTopaHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
  }

  /**
   * Nulls the holder's view fields so the row's views are no longer held. The target is cleared
   * first, so a second call throws IllegalStateException instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrandTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mViewC = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mGridA = null;
  }
}
