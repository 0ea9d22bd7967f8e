/*
 * Connects the index fragment's views to its fields and sends clicks on lay_lc and lay_ld to its
 * onClick. Unlike the other bindings here, it has no parent binding and implements Unbinder
 * directly, so the constructor does every lookup and unbind is the whole cleanup. Each lookup is
 * required, so a layout that lacks one of these ids, or holds a view of the wrong type, fails
 * during construction.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View layLcView;

  private View layLdView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // lay_lc is both the mViewC field and a click source, so it is stored in the field and in
    // layLcView.
    view = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC' and method 'onClick'");
    target.mViewC = view;
    layLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
    target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_a, "field 'mPager'", ViewPager.class);
    // lay_ld is bound only for its click and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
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
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a repeat call throws instead of running the
    // cleanup again.
    this.target = null;

    target.mViewC = null;
    target.mNullA = null;
    target.mNullB = null;
    target.mNullC = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mRecyA = null;
    target.mPager = null;

    // Listeners are removed after the fields, releasing the anonymous classes that reference the
    // fragment.
    layLcView.setOnClickListener(null);
    layLcView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
  }
}
