/*
 * Connects a RentBdFragment to the views of its layout and later disconnects it. The constructor
 * looks up each view by id under the given root and stores it in the fragment's fields. It also
 * hooks a click listener onto 25 of these views, and every listener forwards the click to the
 * fragment's single onClick method. Each clickable view is kept in a private field here, because
 * unbind needs it to detach its listener after the fragment's own fields are nulled. unbind may
 * run only once per binding.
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

public class RentBdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private RentBdFragment target;

  /**
   * Each clickable view is held here as well as in the fragment, because 19 of them are never
   * stored in the fragment at all and unbind still needs them to remove their listeners.
   */
  private View barLbClickView;
  private View barTbClickView;
  private View footLaClickView;
  private View footLbClickView;
  private View footBgClickView;
  private View spiLaClickView;
  private View layLdClickView;
  private View layLeClickView;
  private View layNaClickView;
  private View btnBdClickView;
  private View footLoClickView;
  private View footNaClickView;
  private View spiLdClickView;
  private View spiLeClickView;
  private View spiLfClickView;
  private View spiLgClickView;
  private View spiLhClickView;
  private View spiLiClickView;
  private View spiLjClickView;
  private View spiLkClickView;
  private View spiLlClickView;
  private View spiLmClickView;
  private View spiLnClickView;
  private View spiLoClickView;
  private View spiTjClickView;

  @UiThread
  public RentBdFragment_ViewBinding(final RentBdFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the failure message. For bar_lb it names both the
    // field and the click method, because the same view serves both.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once. p0 is the clicked view and is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed are fetched with the type check built into
    // findRequiredViewAsType, and they get no listener and no tracking field.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    // When a view is both a typed field and a click source, it is found once as a plain View and
    // then cast with castView, so the listener and the field refer to the same object. A view at
    // bar_tb that is not a TextView fails here.
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields such as mViewA keep the plain View type, so no cast is done and any view class at
    // that id is accepted.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", EditText.class);
    // foot_la goes into the field mMainLa. The foot_ ids map to mMain* fields and the spi_ ids map
    // to mFoot* fields, so match by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    footLaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
    target.mMainLb = view;
    footLbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five foot_l* views are looked up but get no listener, unlike foot_la and foot_lb
    // above.
    target.mMainLd = Utils.findRequiredView(source, R.id.foot_ld, "field 'mMainLd'");
    target.mMainLe = Utils.findRequiredView(source, R.id.foot_le, "field 'mMainLe'");
    target.mMainLh = Utils.findRequiredView(source, R.id.foot_lh, "field 'mMainLh'");
    target.mMainLi = Utils.findRequiredView(source, R.id.foot_li, "field 'mMainLi'");
    target.mMainLj = Utils.findRequiredView(source, R.id.foot_lj, "field 'mMainLj'");
    target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    target.mMainTg = Utils.findRequiredViewAsType(source, R.id.foot_tg, "field 'mMainTg'", TextView.class);
    target.mMainTh = Utils.findRequiredViewAsType(source, R.id.foot_th, "field 'mMainTh'", TextView.class);
    target.mMainTi = Utils.findRequiredViewAsType(source, R.id.foot_ti, "field 'mMainTi'", TextView.class);
    target.mMainTj = Utils.findRequiredViewAsType(source, R.id.foot_tj, "field 'mMainTj'", TextView.class);
    target.mMainTk = Utils.findRequiredViewAsType(source, R.id.foot_tk, "field 'mMainTk'", TextView.class);
    target.mMainTl = Utils.findRequiredViewAsType(source, R.id.foot_tl, "field 'mMainTl'", TextView.class);
    target.mMainTm = Utils.findRequiredViewAsType(source, R.id.foot_tm, "field 'mMainTm'", TextView.class);
    target.mMainTn = Utils.findRequiredViewAsType(source, R.id.foot_tn, "field 'mMainTn'", TextView.class);
    target.mMainTo = Utils.findRequiredViewAsType(source, R.id.foot_to, "field 'mMainTo'", TextView.class);
    // foot_bg must be a Button, and castView checks this after the untyped lookup.
    view = Utils.findRequiredView(source, R.id.foot_bg, "field 'mMainBg' and method 'onClick'");
    target.mMainBg = Utils.castView(view, R.id.foot_bg, "field 'mMainBg'", Button.class);
    footBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is only found and type-checked here; no adapter or layout manager is set on
    // it.
    target.mMainRecy = Utils.findRequiredViewAsType(source, R.id.foot_recy, "field 'mMainRecy'", RecyclerView.class);
    // spi_la is both stored in mFootLa and given a listener, so it has a tracking field like the
    // other dual-use views.
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
    target.mFootLa = view;
    spiLaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // From here on each view is bound for clicks only. The description names just the method, the
    // fragment gets no reference to the view, and the private field is the only place the view is
    // kept.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    layLeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_na, "method 'onClick'");
    layNaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_bd is not cast to Button, because only the View API is needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_bd, "method 'onClick'");
    btnBdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lo, "method 'onClick'");
    footLoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_na, "method 'onClick'");
    footNaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // spi_ld through spi_lo are handled identically. Adding another click-only view means adding a
    // tracking field, a block like these, and the matching two lines in unbind.
    view = Utils.findRequiredView(source, R.id.spi_ld, "method 'onClick'");
    spiLdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_le, "method 'onClick'");
    spiLeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lf, "method 'onClick'");
    spiLfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lg, "method 'onClick'");
    spiLgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lh, "method 'onClick'");
    spiLhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_li, "method 'onClick'");
    spiLiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lj, "method 'onClick'");
    spiLjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lk, "method 'onClick'");
    spiLkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ll, "method 'onClick'");
    spiLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lm, "method 'onClick'");
    spiLmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ln, "method 'onClick'");
    spiLnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lo, "method 'onClick'");
    spiLoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // spi_tj gets the last listener attached. It is click-only, even though the spi_t* ids bound
    // earlier are plain text fields.
    view = Utils.findRequiredView(source, R.id.spi_tj, "method 'onClick'");
    spiTjClickView = view;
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
    RentBdFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so an exception partway through still leaves the
    // binding marked as used and a retry throws.
    this.target = null;

    // Nulling the fragment's fields lets the views be collected once the fragment's view is torn
    // down, even if the fragment itself stays alive. Code that reads these fields after unbind
    // gets null.
    target.mBarLb = null;
    target.mBarTa = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextF = null;
    target.mEditA = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainLd = null;
    target.mMainLe = null;
    target.mMainLh = null;
    target.mMainLi = null;
    target.mMainLj = null;
    target.mMainTa = null;
    target.mMainTg = null;
    target.mMainTh = null;
    target.mMainTi = null;
    target.mMainTj = null;
    target.mMainTk = null;
    target.mMainTl = null;
    target.mMainTm = null;
    target.mMainTn = null;
    target.mMainTo = null;
    target.mMainBg = null;
    target.mMainRecy = null;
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

    // Each listener is removed before its tracking field is cleared. Each anonymous listener holds
    // the fragment, so a listener left on a view would keep the fragment reachable from the view
    // tree.
    barLbClickView.setOnClickListener(null);
    barLbClickView = null;
    barTbClickView.setOnClickListener(null);
    barTbClickView = null;
    footLaClickView.setOnClickListener(null);
    footLaClickView = null;
    footLbClickView.setOnClickListener(null);
    footLbClickView = null;
    footBgClickView.setOnClickListener(null);
    footBgClickView = null;
    spiLaClickView.setOnClickListener(null);
    spiLaClickView = null;
    layLdClickView.setOnClickListener(null);
    layLdClickView = null;
    layLeClickView.setOnClickListener(null);
    layLeClickView = null;
    layNaClickView.setOnClickListener(null);
    layNaClickView = null;
    btnBdClickView.setOnClickListener(null);
    btnBdClickView = null;
    footLoClickView.setOnClickListener(null);
    footLoClickView = null;
    footNaClickView.setOnClickListener(null);
    footNaClickView = null;
    spiLdClickView.setOnClickListener(null);
    spiLdClickView = null;
    spiLeClickView.setOnClickListener(null);
    spiLeClickView = null;
    spiLfClickView.setOnClickListener(null);
    spiLfClickView = null;
    spiLgClickView.setOnClickListener(null);
    spiLgClickView = null;
    spiLhClickView.setOnClickListener(null);
    spiLhClickView = null;
    spiLiClickView.setOnClickListener(null);
    spiLiClickView = null;
    spiLjClickView.setOnClickListener(null);
    spiLjClickView = null;
    spiLkClickView.setOnClickListener(null);
    spiLkClickView = null;
    spiLlClickView.setOnClickListener(null);
    spiLlClickView = null;
    spiLmClickView.setOnClickListener(null);
    spiLmClickView = null;
    spiLnClickView.setOnClickListener(null);
    spiLnClickView = null;
    spiLoClickView.setOnClickListener(null);
    spiLoClickView = null;
    // The order of these pairs does not matter, but every tracking field declared above must
    // appear here once.
    spiTjClickView.setOnClickListener(null);
    spiTjClickView = null;
  }
}
