/*
 * Wires an IndexTopbHolder to its layout. The constructor finds the two section containers, the
 * four sort tabs and the category grid in the source view and stores them in the holder's fields.
 * Each tab is also cast to TextView and given a debouncing click listener that forwards to the
 * holder's onClick. The tab views are kept in this binding so that unbind can detach their
 * listeners after it has nulled the holder's fields; calling unbind a second time throws.
 */
package com.ixdatro.ystxshop.holder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class IndexTopbHolder_ViewBinding implements Unbinder {
  private IndexTopbHolder target;

  /**
   * These four fields hold the clickable tabs so unbind can reach them after the target's fields
   * have been nulled.
   */
  private View viewTa;

  private View viewTb;

  private View viewTc;

  private View viewTd;

  @UiThread
  public IndexTopbHolder_ViewBinding(final IndexTopbHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    View view;
    // One lookup serves both the field and the click binding; the text names both for the error
    // message, and castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
    target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
    viewTa = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which passes
    // the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
    target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
    viewTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
    target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
    viewTc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_td, "field 'mTextD' and method 'onClick'");
    target.mTextD = Utils.castView(view, R.id.txt_td, "field 'mTextD'", TextView.class);
    viewTd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The grid has no click binding, so it is only found and typed.
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTopbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewB = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mGridA = null;

    // The stored views are used here because the target's matching fields were already nulled
    // above; removing each listener drops its reference to the target.
    viewTa.setOnClickListener(null);
    viewTa = null;
    viewTb.setOnClickListener(null);
    viewTb = null;
    viewTc.setOnClickListener(null);
    viewTc = null;
    viewTd.setOnClickListener(null);
    viewTd = null;
  }
}
