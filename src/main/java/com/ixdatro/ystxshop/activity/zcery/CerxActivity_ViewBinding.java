/*
 * Connects a CerxActivity to the views of its layout and routes clicks on seven of them to the
 * activity's single onClick(View). The two-argument constructor looks up each id under the given
 * root and stores most of the views in the activity's fields. It also keeps each clicked view in a
 * field of its own, so unbind can detach that view's listener later. findRequiredView fails during
 * construction if an id is absent from the layout. unbind nulls the activity fields and the
 * listeners, and may run only once per binding.
 */
package com.ixdatro.ystxshop.activity.zcery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CerxActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CerxActivity target;

  /**
   * Each of these seven fields holds one view that got a click listener, kept only so unbind can
   * clear that listener; views bound without a click handler need no such slot.
   */
  private View view2131230786;

  private View view2131230815;

  private View view2131230952;

  private View view2131231055;

  private View view2131231056;

  private View view2131230964;

  private View view2131230936;

  @UiThread
  public CerxActivity_ViewBinding(CerxActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CerxActivity_ViewBinding(final CerxActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here through mEditC are bound without listeners, so none of them gets a
    // retained field.
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", EditText.class);
    target.mEditB = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditB'", EditText.class);
    target.mEditC = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditC'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // castView checks that the found view is a Button, failing with the description if it is not,
    // before it assigns the typed field.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views are clickable but are not stored on the activity; onClick tells them
    // apart by id.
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
    view = Utils.findRequiredView(source, R.id.foot_na, "method 'onClick'");
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
    view2131230936 = view;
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
    CerxActivity target = this.target;
    // Guards against a double unbind; the field is nulled right after, so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be released together with the layout.
    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mViewE = null;
    target.mViewF = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mTextD = null;
    target.mEditA = null;
    target.mEditB = null;
    target.mEditC = null;
    target.mBtnBa = null;
    target.mMainLa = null;

    // Each anonymous listener captures the activity, so its listener is removed to stop the views
    // from keeping the activity reachable.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
  }
}
