/*
 * Binds BaseCartFragment's price text and mViewA by id after the base recycler bindings. It routes
 * clicks on txt_tb to onSettlement through butterknife's DebouncingOnClickListener, which ignores
 * a click that follows another too closely.
 */
package com.ixdatro.wlcshop.activity.common.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BaseCartFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private BaseCartFragment target;

  private View txtTbView;

  @UiThread
  public BaseCartFragment_ViewBinding(final BaseCartFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mPrice'", TextView.class);
    txtTbView = Utils.findRequiredView(source, R.id.txt_tb, "method 'onSettlement'");
    txtTbView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettlement();
      }
    });
  }

  @Override
  public void unbind() {
    BaseCartFragment target = this.target;
    // A second unbind throws. Otherwise the cart fields are cleared and the click listener
    // detached before the base binding clears its own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mPrice = null;

    txtTbView.setOnClickListener(null);
    txtTbView = null;

    super.unbind();
  }
}
