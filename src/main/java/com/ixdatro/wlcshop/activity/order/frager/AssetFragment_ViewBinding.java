/*
 * Binds AssetFragment's view fields to views found under a given root, and sends taps on the
 * submit button and the back control to its OnClick method. Every lookup is required, so the
 * fragment's layout must contain each id. unbind clears all thirteen fields, detaches both
 * listeners and may run only once.
 */
package com.ixdatro.wlcshop.activity.order.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class AssetFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind then throws.
   */
  private AssetFragment target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View btnBaView;
  private View barLaView;

  @UiThread
  public AssetFragment_ViewBinding(final AssetFragment target, View source) {
    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mRatingA = Utils.findRequiredViewAsType(source, R.id.rating_a, "field 'mRatingA'", RatingBar.class);
    target.mRatingB = Utils.findRequiredViewAsType(source, R.id.rating_b, "field 'mRatingB'", RatingBar.class);
    target.mRatingC = Utils.findRequiredViewAsType(source, R.id.rating_c, "field 'mRatingC'", RatingBar.class);
    View view;
    // The submit button is looked up once and used twice: as the field, after a checked cast to
    // Button, and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'OnClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    // Debounced so a quick double tap does not run OnClick, and so submitData, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEmptyA = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyA'");
    target.mEmptyB = Utils.findRequiredView(source, R.id.empty_lb, "field 'mEmptyB'");
    target.mLinearGoods = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearGoods'", LinearLayout.class);
    // The back control has no field of its own and is bound only for the click.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'OnClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetFragment target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mRatingA = null;
    target.mRatingB = null;
    target.mRatingC = null;
    target.mBtnBa = null;
    target.mEmptyA = null;
    target.mEmptyB = null;
    target.mLinearGoods = null;

    // Listeners are cleared so the views no longer call into the released fragment.
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
  }
}
