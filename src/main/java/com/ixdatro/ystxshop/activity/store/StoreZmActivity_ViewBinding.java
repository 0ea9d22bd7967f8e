/*
 * Wires StoreZmActivity to its layout the way ButterKnife bindings do: the constructor looks up
 * six fields by id and attaches debouncing click listeners to three views, each forwarding to
 * target.onClick. The three clickable views are kept in fields because unbind must detach their
 * listeners after clearing the target's fields. unbind may run once; the first call nulls target,
 * so a second throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Connects StoreZmActivity's fields and click handler to views in its layout. unbind undoes it.
 */
public class StoreZmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private StoreZmActivity target;

  private View viewBarLa;
  private View viewLayLb;
  private View viewLayLc;

  @UiThread
  public StoreZmActivity_ViewBinding(StoreZmActivity target) {
    // Binds against the decor view, so every id must be somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreZmActivity_ViewBinding(final StoreZmActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or, for the typed form, when the view has
    // another type, so a layout change fails here at bind time instead of later with a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // mViewA is typed View, so no type is checked here; onInit casts its LayoutParams to
    // LinearLayout.LayoutParams, which needs its parent to be a LinearLayout.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    viewBarLa = view;
    // The debouncing listener ignores further clicks until its re-enable posted to the main thread
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
    viewLayLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
    viewLayLc = view;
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
    StoreZmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mTextA = null;
    target.mTextC = null;

    // Detaching the listeners drops the references the anonymous classes hold to the activity.
    viewBarLa.setOnClickListener(null);
    viewBarLa = null;
    viewLayLb.setOnClickListener(null);
    viewLayLb = null;
    viewLayLc.setOnClickListener(null);
    viewLayLc = null;
  }
}
