/*
 * Binds a TransOvFragment to its layout: the constructor finds thirteen required views inside the
 * given root, casts the typed ones, stores them into the fragment's fields, and wires bar_tb,
 * txt_tf and bar_lb to the fragment's onClick(View). unbind() undoes this once, nulling those
 * fields and detaching the three listeners.
 */
package com.ixdatro.ystxshop.frager.trans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class TransOvFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private TransOvFragment target;

  /**
   * Clicked views kept so unbind can detach them; bar_lb has no field on the fragment.
   */
  private View barTbView;
  private View txtTfView;
  private View barLbView;

  @UiThread
  public TransOvFragment_ViewBinding(final TransOvFragment target, View source) {
    this.target = target;

    View view;
    // Any of these lookups throws if its id is missing, or if the view is not of the requested
    // type.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    // All three listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mViewZ = Utils.findRequiredView(source, R.id.lay_lz, "field 'mViewZ'");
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
    target.mTexsA = Utils.findRequiredViewAsType(source, R.id.txt_sa, "field 'mTexsA'", TextView.class);
    target.mTexsB = Utils.findRequiredViewAsType(source, R.id.txt_sb, "field 'mTexsB'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_la, "field 'mScrollView'", ScrollView.class);
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    // bar_lb is wired for clicks only, with no fragment field.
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
    TransOvFragment target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTa = null;
    target.mBarTb = null;
    target.mViewE = null;
    target.mViewZ = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTexsA = null;
    target.mTexsB = null;
    target.mScrollView = null;
    target.mGridA = null;

    // Removing the listeners drops each view's hold on the fragment, since every anonymous
    // listener captures target.
    barTbView.setOnClickListener(null);
    barTbView = null;
    txtTfView.setOnClickListener(null);
    txtTfView = null;
    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
