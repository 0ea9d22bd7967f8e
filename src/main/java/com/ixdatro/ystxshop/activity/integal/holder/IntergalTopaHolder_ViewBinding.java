/*
 * ButterKnife-style binder for IntergalTopaHolder. It looks up the required views in the inflated
 * row, assigns them to the holder's fields, and routes clicks on three areas to the holder's
 * onClick through debouncing listeners. unbind clears the fields and listeners and may run only
 * once.
 */
package com.ixdatro.ystxshop.activity.integal.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IntergalTopaHolder_ViewBinding implements Unbinder {
  /**
   * This is nulled in unbind, and the null doubles as the guard against a second unbind.
   */
  private IntergalTopaHolder target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewLd;

  private View viewLe;

  private View viewLf;

  @UiThread
  public IntergalTopaHolder_ViewBinding(final IntergalTopaHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The quoted text names the field
    // in that error.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    viewLd = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    viewLe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
    viewLf = view;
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
    IntergalTopaHolder target = this.target;
    // A second call fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mViewC = null;
    target.mLineA = null;
    target.mLineB = null;
    target.mLogoB = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mGroupA = null;

    // Removing the listeners drops their references to the holder, so the row views no longer keep
    // it reachable.
    viewLd.setOnClickListener(null);
    viewLd = null;
    viewLe.setOnClickListener(null);
    viewLe = null;
    viewLf.setOnClickListener(null);
    viewLf = null;
  }
}
