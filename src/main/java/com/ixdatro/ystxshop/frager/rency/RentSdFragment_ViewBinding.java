/*
 * Binds RentSdFragment's view fields to views found by id in a source layout, using ButterKnife's
 * helpers. It also sends clicks from 23 views to the fragment's single onClick(View) method. The
 * constructor does every lookup and listener registration in one pass, so a missing id or wrong
 * view type fails at once rather than at first use. Each clickable view is kept in a field of this
 * binding so that unbind can detach its listener later. unbind nulls the fragment's fields, clears
 * those listeners, and can succeed only once per binding.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentSdFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it; a null value here
   * marks the binding as already released.
   */
  private RentSdFragment target;

  /**
   * These fields hold each view that received a click listener, so that unbind can remove it.
   * Views bound only for the click method, such as btn_bc or spi_ld, have no fragment field, so
   * these fields are their only references.
   */
  private View barLbView;
  private View barTbView;
  private View txtTgView;
  private View spiLaView;
  private View footLaView;
  private View footLbView;
  private View footBgView;
  private View btnBcView;
  private View footLoView;
  private View footNaView;
  private View spiLdView;
  private View spiLeView;
  private View spiLfView;
  private View spiLgView;
  private View spiLhView;
  private View spiLiView;
  private View spiLjView;
  private View spiLkView;
  private View spiLlView;
  private View spiLmView;
  private View spiLnView;
  private View spiLoView;
  private View spiTjView;

  /**
   * Runs on the UI thread with source as the root searched for every id. Each findRequiredView and
   * findRequiredViewAsType call throws if the id is absent, and its description string names the
   * field or method in that error.
   */
  @UiThread
  public RentSdFragment_ViewBinding(final RentSdFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the field and the listener, so the two always
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once. The anonymous listener captures target, which is why
    // unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same onClick, so the fragment must
        // tell sources apart by the clicked view, for example by its id.
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no listener; the id only has to be present.
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    // castView checks the view already found against TextView and throws a descriptive error if
    // the layout declares an incompatible type.
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tg, "field 'mTextG' and method 'onClick'");
    target.mTextG = Utils.castView(view, R.id.txt_tg, "field 'mTextG'", TextView.class);
    txtTgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", EditText.class);
    // mFootLa takes its view from R.id.spi_la. The other mFoot fields below also use spi_ ids,
    // while the mMain fields use foot_ ids.
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
    target.mFootLa = view;
    spiLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mFootLc and mFootLz are plain Views without listeners, unlike mFootLa just above.
    target.mFootLc = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootLc'");
    target.mFootLz = Utils.findRequiredView(source, R.id.spi_lz, "field 'mFootLz'");
    target.mFootTx = Utils.findRequiredViewAsType(source, R.id.spi_tx, "field 'mFootTx'", TextView.class);
    target.mFootTz = Utils.findRequiredViewAsType(source, R.id.spi_tz, "field 'mFootTz'", TextView.class);
    target.mFootTd = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mFootTd'", TextView.class);
    target.mFootTe = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mFootTe'", TextView.class);
    target.mFootTf = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mFootTf'", TextView.class);
    target.mFootTg = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mFootTg'", TextView.class);
    target.mFootTh = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mFootTh'", TextView.class);
    target.mFootTi = Utils.findRequiredViewAsType(source, R.id.spi_ti, "field 'mFootTi'", TextView.class);
    // foot_la and foot_lb are clickable and stored as plain Views. The other mMain layouts below
    // (ld, le, li, lj) get no listener.
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    footLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
    target.mMainLb = view;
    footLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainLd = Utils.findRequiredView(source, R.id.foot_ld, "field 'mMainLd'");
    target.mMainLe = Utils.findRequiredView(source, R.id.foot_le, "field 'mMainLe'");
    target.mMainLi = Utils.findRequiredView(source, R.id.foot_li, "field 'mMainLi'");
    target.mMainLj = Utils.findRequiredView(source, R.id.foot_lj, "field 'mMainLj'");
    target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    target.mMainTg = Utils.findRequiredViewAsType(source, R.id.foot_tg, "field 'mMainTg'", TextView.class);
    target.mMainTh = Utils.findRequiredViewAsType(source, R.id.foot_th, "field 'mMainTh'", TextView.class);
    target.mMainTi = Utils.findRequiredViewAsType(source, R.id.foot_ti, "field 'mMainTi'", TextView.class);
    target.mMainTj = Utils.findRequiredViewAsType(source, R.id.foot_tj, "field 'mMainTj'", TextView.class);
    target.mMainTk = Utils.findRequiredViewAsType(source, R.id.foot_tk, "field 'mMainTk'", TextView.class);
    target.mMainTn = Utils.findRequiredViewAsType(source, R.id.foot_tn, "field 'mMainTn'", TextView.class);
    target.mMainTo = Utils.findRequiredViewAsType(source, R.id.foot_to, "field 'mMainTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foot_bg, "field 'mMainBg' and method 'onClick'");
    // mMainBg is typed as Button, so the foot_bg view in the layout must be a Button or a subclass
    // of it.
    target.mMainBg = Utils.castView(view, R.id.foot_bg, "field 'mMainBg'", Button.class);
    footBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is bound without a listener; its layout manager and adapter are left to the
    // fragment.
    target.mMainRecy = Utils.findRequiredViewAsType(source, R.id.foot_recy, "field 'mMainRecy'", RecyclerView.class);
    // From here on, views are bound for the click method only. No fragment field receives them,
    // and this binding's own field is the only handle used to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_bc, "method 'onClick'");
    btnBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment holds no field for foot_lo or foot_na, so its onClick can recognise these only
    // through the clicked view's id.
    view = Utils.findRequiredView(source, R.id.foot_lo, "method 'onClick'");
    footLoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_na, "method 'onClick'");
    footNaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ld, "method 'onClick'");
    spiLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_le, "method 'onClick'");
    spiLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lf, "method 'onClick'");
    spiLfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lg, "method 'onClick'");
    spiLgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lh, "method 'onClick'");
    spiLhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_li, "method 'onClick'");
    spiLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lj, "method 'onClick'");
    spiLjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lk, "method 'onClick'");
    spiLkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ll, "method 'onClick'");
    spiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lm, "method 'onClick'");
    spiLmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ln, "method 'onClick'");
    spiLnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lo, "method 'onClick'");
    spiLoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click binding. A new clickable view needs a matching field above and a
    // matching clear in unbind, or its listener and the fragment it captures would stay reachable
    // after unbind.
    view = Utils.findRequiredView(source, R.id.spi_tj, "method 'onClick'");
    spiTjView = view;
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
    RentSdFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below means the binding counts as released even if a
    // later step throws.
    this.target = null;

    // Nulling the fragment's fields lets it drop its view references while the fragment object
    // lives on. Fragment code that runs after unbind will see null in these fields.
    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mEditA = null;
    target.mFootLa = null;
    target.mFootLc = null;
    target.mFootLz = null;
    target.mFootTx = null;
    target.mFootTz = null;
    target.mFootTd = null;
    target.mFootTe = null;
    target.mFootTf = null;
    target.mFootTg = null;
    target.mFootTh = null;
    target.mFootTi = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainLd = null;
    target.mMainLe = null;
    target.mMainLi = null;
    target.mMainLj = null;
    target.mMainTa = null;
    target.mMainTg = null;
    target.mMainTh = null;
    target.mMainTi = null;
    target.mMainTj = null;
    target.mMainTk = null;
    target.mMainTn = null;
    target.mMainTo = null;
    target.mMainBg = null;
    target.mMainRecy = null;

    // Each listener reaches the fragment through its captured target, so removing it cuts the
    // reference from view to fragment. The listener must be cleared before the field is nulled,
    // because the field is the only way left to reach that view.
    barLbView.setOnClickListener(null);
    barLbView = null;
    barTbView.setOnClickListener(null);
    barTbView = null;
    txtTgView.setOnClickListener(null);
    txtTgView = null;
    spiLaView.setOnClickListener(null);
    spiLaView = null;
    footLaView.setOnClickListener(null);
    footLaView = null;
    footLbView.setOnClickListener(null);
    footLbView = null;
    footBgView.setOnClickListener(null);
    footBgView = null;
    btnBcView.setOnClickListener(null);
    btnBcView = null;
    footLoView.setOnClickListener(null);
    footLoView = null;
    footNaView.setOnClickListener(null);
    footNaView = null;
    spiLdView.setOnClickListener(null);
    spiLdView = null;
    spiLeView.setOnClickListener(null);
    spiLeView = null;
    spiLfView.setOnClickListener(null);
    spiLfView = null;
    spiLgView.setOnClickListener(null);
    spiLgView = null;
    spiLhView.setOnClickListener(null);
    spiLhView = null;
    spiLiView.setOnClickListener(null);
    spiLiView = null;
    spiLjView.setOnClickListener(null);
    spiLjView = null;
    spiLkView.setOnClickListener(null);
    spiLkView = null;
    spiLlView.setOnClickListener(null);
    spiLlView = null;
    spiLmView.setOnClickListener(null);
    spiLmView = null;
    spiLnView.setOnClickListener(null);
    spiLnView = null;
    spiLoView.setOnClickListener(null);
    spiLoView = null;
    spiTjView.setOnClickListener(null);
    spiTjView = null;
  }
}
