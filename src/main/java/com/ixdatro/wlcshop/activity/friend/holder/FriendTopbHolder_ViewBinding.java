/*
 * Wires a FriendTopbHolder to the views inside a given root view and later releases them, through
 * the Butter Knife Unbinder contract. The constructor looks up each view by resource id and stores
 * it in the holder's fields. Four of those views, two buttons and two radio buttons, also get
 * click listeners that forward to the holder's click method. unbind may run once after
 * construction: it drops the holder reference, clears every field it set and detaches the four
 * listeners.
 */
package com.ixdatro.wlcshop.activity.friend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Keeps the four clickable views as plain View references, apart from the holder's typed fields,
 * so unbind can still remove their listeners after those fields are cleared.
 */
public class FriendTopbHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is the flag a second unbind call checks.
   */
  private FriendTopbHolder target;

  private View btnBaView;

  private View btnBbView;

  private View radioAView;

  private View radioBView;

  @UiThread
  public FriendTopbHolder_ViewBinding(final FriendTopbHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, naming the field in the
    // message. A layout missing any of these ids therefore fails here instead of later with a null
    // field.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    // The AsType variant also checks the found view's class and fails if, for example, img_ia is
    // not an ImageView.
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mLogoF = Utils.findRequiredViewAsType(source, R.id.img_if, "field 'mLogoF'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
    target.mTextS = Utils.findRequiredViewAsType(source, R.id.txt_ts, "field 'mTextS'", TextView.class);
    target.mTextT = Utils.findRequiredViewAsType(source, R.id.txt_tt, "field 'mTextT'", TextView.class);
    // The view is found once and used twice: it is cast to Button for the holder's field and kept
    // untyped in btnBaView so its listener can be removed.
    View view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'click'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession. All four
    // clickable views call the same click method, which receives the tapped view (btn_ba, btn_bb,
    // radio_a or radio_b) as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'click'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    btnBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_a, "field 'mRadioA' and method 'click'");
    target.mRadioA = Utils.castView(view, R.id.radio_a, "field 'mRadioA'", RadioButton.class);
    radioAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_b, "field 'mRadioB' and method 'click'");
    target.mRadioB = Utils.castView(view, R.id.radio_b, "field 'mRadioB'", RadioButton.class);
    radioBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecycler'", RecyclerView.class);
    target.mLinearA = Utils.findRequiredViewAsType(source, R.id.lay_lg, "field 'mLinearA'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTopbHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even if a later step throws.
    this.target = null;

    target.mViewA = null;
    target.mViewB = null;
    target.mViewC = null;
    target.mViewF = null;
    target.mNullA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mLogoC = null;
    target.mLogoF = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextR = null;
    target.mTextS = null;
    target.mTextT = null;
    target.mBtnBa = null;
    target.mBtnBb = null;
    target.mRadioA = null;
    target.mRadioB = null;
    target.mRecycler = null;
    target.mLinearA = null;

    // The anonymous listeners capture the holder, so removing them stops these views from keeping
    // the holder reachable after unbind.
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    btnBbView.setOnClickListener(null);
    btnBbView = null;
    radioAView.setOnClickListener(null);
    radioAView = null;
    radioBView.setOnClickListener(null);
    radioBView = null;
  }
}
