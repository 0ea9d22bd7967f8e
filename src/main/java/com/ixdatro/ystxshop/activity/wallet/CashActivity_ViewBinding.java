/*
 * Binds the views of CashActivity's layout into the activity's fields and routes clicks on twenty
 * views to the activity's single onClick(View) through debouncing listeners. The two-argument
 * constructor does all lookups by id, and Utils.findRequiredView fails with an exception as soon
 * as a listed id is absent from the given root. The clickable views are also kept in this object's
 * own fields, so unbind can later detach their listeners. unbind must run at most once after
 * construction: it clears the activity's fields, detaches every listener, and a second call
 * throws.
 */
package com.ixdatro.ystxshop.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Holds the activity only between construction and unbind; the non-null target field is the marker
 * that bindings are still live.
 */
public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * One field per view that received a click listener, including views that have no field on the
   * activity (bar_la, lay_lc, btn_ba, spi_ld and the rest), so unbind can still reach them to
   * remove the listener.
   */
  private View barTbView;
  private View btnBbView;
  private View spiLaView;
  private View barLaView;
  private View layLcView;
  private View btnBaView;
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
  private View bankBaView;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a listener; its
    // value is copied into a dedicated field before the next lookup overwrites it.
    View view;
    // Assigned without a cast, so mBarNb may be any View subclass; a missing bar_nb id throws here
    // and aborts the rest of the binding.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // The description names both the field and the click method, so a missing-id error identifies
    // every binding that depends on bar_tb.
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    // castView checks the found view against TextView and reports the field name if the layout
    // uses an incompatible widget type.
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click's
    // handling is still pending, so rapid double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick, so the activity must branch on p0's
        // id to tell the twenty views apart.
        target.onClick(p0);
      }
    });
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    btnBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // spi_la is kept as a plain View with no type check, so any widget type in the layout is
    // accepted for mFootLa.
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
    target.mFootLa = view;
    spiLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here to bank_lb are looked up only as fields and get no listener, so unbind needs
    // no extra reference for them.
    target.mFootLc = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootLc'");
    target.mFootTa = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mFootTa'", TextView.class);
    target.mFootTb = Utils.findRequiredViewAsType(source, R.id.spi_tb, "field 'mFootTb'", TextView.class);
    target.mFootTc = Utils.findRequiredViewAsType(source, R.id.spi_tc, "field 'mFootTc'", TextView.class);
    target.mFootTd = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mFootTd'", TextView.class);
    target.mFootTe = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mFootTe'", TextView.class);
    target.mFootTf = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mFootTf'", TextView.class);
    target.mFootTg = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mFootTg'", TextView.class);
    target.mFootTh = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mFootTh'", TextView.class);
    target.mFootTi = Utils.findRequiredViewAsType(source, R.id.spi_ti, "field 'mFootTi'", TextView.class);
    target.mBankLa = Utils.findRequiredView(source, R.id.bank_la, "field 'mBankLa'");
    target.mBankLb = Utils.findRequiredView(source, R.id.bank_lb, "field 'mBankLb'");
    // bar_la is bound only for clicks; the description mentions just the method because no
    // activity field receives this view.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
    layLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    btnBaView = view;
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
    view = Utils.findRequiredView(source, R.id.spi_tj, "method 'onClick'");
    spiTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bank_ba is the last lookup; if any earlier id was missing, the exception has already aborted
    // construction before this listener is set.
    view = Utils.findRequiredView(source, R.id.bank_ba, "method 'onClick'");
    bankBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Callers that subclass this binding and override unbind must call this implementation so the
   * activity's fields and listeners are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // Guards against a second unbind; the target is read into a local first because the field is
    // cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work makes any re-entrant or later unbind call hit
    // the exception above.
    this.target = null;

    // Nulling the activity's view fields releases the activity's hold on views that belong to the
    // window being torn down.
    target.mBarNb = null;
    target.mTitle = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mEditEa = null;
    target.mBtnBb = null;
    target.mFootLa = null;
    target.mFootLc = null;
    target.mFootTa = null;
    target.mFootTb = null;
    target.mFootTc = null;
    target.mFootTd = null;
    target.mFootTe = null;
    target.mFootTf = null;
    target.mFootTg = null;
    target.mFootTh = null;
    target.mFootTi = null;
    target.mBankLa = null;
    target.mBankLb = null;

    // Each anonymous listener captures the activity, so removing it breaks the view-to-activity
    // reference; the local field is then cleared so this object holds no views either.
    barTbView.setOnClickListener(null);
    barTbView = null;
    btnBbView.setOnClickListener(null);
    btnBbView = null;
    spiLaView.setOnClickListener(null);
    spiLaView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
    layLcView.setOnClickListener(null);
    layLcView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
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
    bankBaView.setOnClickListener(null);
    bankBaView = null;
  }
}
