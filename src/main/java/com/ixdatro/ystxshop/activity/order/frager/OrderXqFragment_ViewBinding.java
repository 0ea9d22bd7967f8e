/*
 * Binds OrderXqFragment's views from a root view and sends their clicks to the fragment. The
 * constructor finds each view by resource ID and casts it where the fragment field has a narrower
 * type. It stores the view on the fragment. For clickable views it also keeps the raw View in a
 * field of this class and attaches a debouncing listener that calls target.onClick. unbind undoes
 * both halves: it nulls every fragment field, then detaches and drops each stored click view. The
 * constructor must run before unbind, and unbind succeeds only once per binding.
 */
package com.ixdatro.ystxshop.activity.order.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.CountOrderView;

public class OrderXqFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderXqFragment target;

  /**
   * Click views are kept here as well as on the fragment. Four of them (txt_th, txt_tq, foot_ba,
   * foot_bb) have no fragment field, and unbind still has to reach them to clear their listeners.
   */
  private View barLbView;
  private View txtTpView;
  private View btnBaView;
  private View btnBbView;
  private View btnBcView;
  private View btnBdView;
  private View btnBeView;
  private View btnBfView;
  private View footLbView;
  private View txtThView;
  private View txtTqView;
  private View footBaView;
  private View footBbView;

  @UiThread
  public OrderXqFragment_ViewBinding(final OrderXqFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same View can be cast
    // into the field and saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick with the clicked view, so the
        // fragment has to tell the sources apart from that view, for example by its ID.
        target.onClick(p0);
      }
    });
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mViewZ = Utils.findRequiredView(source, R.id.lay_lz, "field 'mViewZ'");
    target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
    target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
    target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tp, "field 'mTextP' and method 'onClick'");
    // castView checks the found view against TextView and throws if the layout declares another
    // class. The uncast view goes to txtTpView, since clearing its listener needs only View
    // methods.
    target.mTextP = Utils.castView(view, R.id.txt_tp, "field 'mTextP'", TextView.class);
    txtTpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextV = Utils.findRequiredViewAsType(source, R.id.txt_tv, "field 'mTextV'", TextView.class);
    target.mTextZ = Utils.findRequiredViewAsType(source, R.id.txt_tz, "field 'mTextZ'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    btnBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtnBc' and method 'onClick'");
    target.mBtnBc = Utils.castView(view, R.id.btn_bc, "field 'mBtnBc'", Button.class);
    btnBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bd, "field 'mBtnBd' and method 'onClick'");
    target.mBtnBd = Utils.castView(view, R.id.btn_bd, "field 'mBtnBd'", Button.class);
    btnBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_be, "field 'mBtnBe' and method 'onClick'");
    target.mBtnBe = Utils.castView(view, R.id.btn_be, "field 'mBtnBe'", Button.class);
    btnBeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bf, "field 'mBtnBf' and method 'onClick'");
    target.mBtnBf = Utils.castView(view, R.id.btn_bf, "field 'mBtnBf'", Button.class);
    btnBfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names do not follow the IDs here (time_co to mTimeM, foot_la to mMainLa, foot_lb to
    // mMainLb), so search by ID when a layout change has to be mirrored in this class.
    target.mTimeM = Utils.findRequiredViewAsType(source, R.id.time_co, "field 'mTimeM'", CountOrderView.class);
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
    target.mMainLb = view;
    footLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the click only. The fragment gets no reference to this view, so onClick can
    // recognise it only through the view it is passed.
    view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
    txtThView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tq, "method 'onClick'");
    txtTqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
    footBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
    footBbView = view;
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
    OrderXqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to these views, so code that reads them
    // after unbind gets null, not a view from a torn-down layout.
    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mViewC = null;
    target.mViewD = null;
    target.mViewZ = null;
    target.mLineB = null;
    target.mNullC = null;
    target.mNullD = null;
    target.mTextA = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mTextK = null;
    target.mTextL = null;
    target.mTextM = null;
    target.mTextN = null;
    target.mTextO = null;
    target.mTextP = null;
    target.mTextV = null;
    target.mTextZ = null;
    target.mEditEa = null;
    target.mBtnBa = null;
    target.mBtnBb = null;
    target.mBtnBc = null;
    target.mBtnBd = null;
    target.mBtnBe = null;
    target.mBtnBf = null;
    target.mTimeM = null;
    target.mLinearLa = null;
    target.mMainLa = null;
    target.mMainLb = null;

    // Each anonymous listener captured the fragment, so a view that outlived the binding would
    // keep the fragment reachable. Removing the listener breaks that link and stops late clicks
    // from reaching onClick.
    barLbView.setOnClickListener(null);
    barLbView = null;
    txtTpView.setOnClickListener(null);
    txtTpView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    btnBbView.setOnClickListener(null);
    btnBbView = null;
    btnBcView.setOnClickListener(null);
    btnBcView = null;
    btnBdView.setOnClickListener(null);
    btnBdView = null;
    btnBeView.setOnClickListener(null);
    btnBeView = null;
    btnBfView.setOnClickListener(null);
    btnBfView = null;
    footLbView.setOnClickListener(null);
    footLbView = null;
    txtThView.setOnClickListener(null);
    txtThView = null;
    txtTqView.setOnClickListener(null);
    txtTqView = null;
    footBaView.setOnClickListener(null);
    footBaView = null;
    footBbView.setOnClickListener(null);
    footBbView = null;
  }
}
