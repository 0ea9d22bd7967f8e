/*
 * Connects RentMidaHolder to its inflated card. It assigns nine required view fields by id and
 * attaches one click listener to each of five click targets, and each listener calls the holder's
 * single onClick, which switches on the view id. The clicked views are kept in fields so unbind
 * can detach their listeners. The constructor must finish before the holder's bindTo, because
 * bindTo writes to these fields without null checks.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentMidaHolder_ViewBinding implements Unbinder {
  private RentMidaHolder target;

  /**
   * One field per click target; unbind reads them to remove the listeners.
   */
  private View view2131231036;

  private View view2131231037;

  private View view2131231055;

  private View view2131231056;

  private View view2131231363;

  @UiThread
  public RentMidaHolder_ViewBinding(final RentMidaHolder target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so an absent id or a view of the wrong type throws here instead of
    // failing later in bindTo.
    target.mRootView = Utils.findRequiredView(source, R.id.lay_la, "field 'mRootView'");
    target.mTitleGroup = Utils.findRequiredView(source, R.id.lay_lg, "field 'mTitleGroup'");
    target.mLeftLogo = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLeftLogo'", ImageView.class);
    target.mRightLogo = Utils.findRequiredViewAsType(source, R.id.img_ie, "field 'mRightLogo'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTitleText'", TextView.class);
    target.mSubtitleText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mSubtitleText'", TextView.class);
    target.mLeftNameText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mLeftNameText'", TextView.class);
    target.mRightNameText = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mRightNameText'", TextView.class);
    target.mRateText = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mRateText'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so one fast
    // double tap does not post two picker events or open two screens.
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    view2131231036 = view;
    // Every target shares the holder's onClick; adding a target means adding a case there as well
    // as a listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_li, "method 'onClick'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nd, "method 'onClick'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ne, "method 'onClick'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
    view2131231363 = view;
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
    RentMidaHolder target = this.target;
    // A second unbind throws, so the listener fields below are always non-null when they are
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleGroup = null;
    target.mLeftLogo = null;
    target.mRightLogo = null;
    target.mTitleText = null;
    target.mSubtitleText = null;
    target.mLeftNameText = null;
    target.mRightNameText = null;
    target.mRateText = null;

    // Removing each listener drops the reference from the view back to the holder, and nulling the
    // field releases the view itself.
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231363.setOnClickListener(null);
    view2131231363 = null;
  }
}
