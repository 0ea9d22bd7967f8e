/*
 * Connects NearTopaHolder's fields to the row views by id and sends taps on lay_la and btn_ba to
 * the holder's onClick. Both listeners are ButterKnife DebouncingOnClickListener instances. These
 * drop repeat taps that arrive before the listener re-enables itself on the main thread. The views
 * that got listeners are kept in viewLayLa and viewBtnBa so unbind can detach them. unbind
 * releases everything once, and a second call throws.
 */
package com.ixdatro.ystxshop.holder.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class NearTopaHolder_ViewBinding implements Unbinder {
  private NearTopaHolder target;

  /**
   * These two views are kept only so that unbind can remove the listeners set on them.
   */
  private View viewLayLa;
  private View viewBtnBa;

  @UiThread
  public NearTopaHolder_ViewBinding(final NearTopaHolder target, View source) {
    this.target = target;

    View view;
    // lay_la is both a field and a tap target, so the same view goes into mClickView and
    // viewLayLa.
    view = Utils.findRequiredView(source, R.id.lay_la, "field 'mClickView' and method 'onClick'");
    target.mClickView = view;
    viewLayLa = view;
    // The anonymous listener captures the final target parameter, so it keeps the holder reachable
    // until it is detached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mExtraLayout = Utils.findRequiredView(source, R.id.lay_nz, "field 'mExtraLayout'");
    target.mStoreLogo = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mStoreLogo'", ImageView.class);
    target.mRingB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mRingB'", ImageView.class);
    target.mRingC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mRingC'", ImageView.class);
    target.mRingD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mRingD'", ImageView.class);
    target.mRingE = Utils.findRequiredViewAsType(source, R.id.img_ie, "field 'mRingE'", ImageView.class);
    target.mStoreNameText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mStoreNameText'", TextView.class);
    target.mRateText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mRateText'", TextView.class);
    target.mSaleText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mSaleText'", TextView.class);
    target.mCategoryText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mCategoryText'", TextView.class);
    target.mServiceTimeText = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mServiceTimeText'", TextView.class);
    target.mDistanceText = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mDistanceText'", TextView.class);
    // btn_ba has no field on the holder. It is looked up only to attach the listener, and the
    // lookup still throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    viewBtnBa = view;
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
    NearTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClickView = null;
    target.mExtraLayout = null;
    target.mStoreLogo = null;
    target.mRingB = null;
    target.mRingC = null;
    target.mRingD = null;
    target.mRingE = null;
    target.mStoreNameText = null;
    target.mRateText = null;
    target.mSaleText = null;
    target.mCategoryText = null;
    target.mServiceTimeText = null;
    target.mDistanceText = null;

    // Detaching the listeners drops the views' references to them and, through them, to target.
    viewLayLa.setOnClickListener(null);
    viewLayLa = null;
    viewBtnBa.setOnClickListener(null);
    viewBtnBa = null;
  }
}
