/*
 * Connects RentNulaHolder to its row layout. It assigns eleven view fields and attaches a
 * debouncing click listener to each of the four tab texts; each listener forwards to the holder's
 * onClick. On unbind it nulls the fields and removes those listeners.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentNulaHolder_ViewBinding implements Unbinder {
  private RentNulaHolder target;

  /**
   * These four fields hold the tab views that received listeners, so unbind can detach them; each
   * is set once in the constructor.
   */
  private View view2131231361;

  private View view2131231362;

  private View view2131231363;

  private View view2131231364;

  @UiThread
  public RentNulaHolder_ViewBinding(final RentNulaHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
    target.mLineD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mLineD'");
    target.mLineE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mLineE'");
    target.mLineF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mLineF'");
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    // Each tab view is looked up once as a plain view and cast to TextView for its field. The same
    // view also hosts the listener and is detached later, so one lookup serves all three uses.
    view = Utils.findRequiredView(source, R.id.txt_te, "field 'mTextE' and method 'onClick'");
    target.mTextE = Utils.castView(view, R.id.txt_te, "field 'mTextE'", TextView.class);
    view2131231361 = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that comes before it re-enables
    // after the previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tf, "field 'mTextF' and method 'onClick'");
    target.mTextF = Utils.castView(view, R.id.txt_tf, "field 'mTextF'", TextView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tg, "field 'mTextG' and method 'onClick'");
    target.mTextG = Utils.castView(view, R.id.txt_tg, "field 'mTextG'", TextView.class);
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_th, "field 'mTextH' and method 'onClick'");
    target.mTextH = Utils.castView(view, R.id.txt_th, "field 'mTextH'", TextView.class);
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentNulaHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    target.mViewA = null;
    target.mLineC = null;
    target.mLineD = null;
    target.mLineE = null;
    target.mLineF = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;

    // Removing the listeners stops taps on a layout that is still attached from calling into the
    // unbound holder, whose fields are now null.
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231363.setOnClickListener(null);
    view2131231363 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
  }
}
