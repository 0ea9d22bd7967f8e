/*
 * Looks up the views of a RentTbActivity layout under one root view, stores them in the activity's
 * fields, and sends clicks from 25 of them to the activity's single onClick method. The
 * constructor runs the lookups in a fixed order and keeps a private reference to each clickable
 * view. unbind reverses this: it clears the activity fields, then removes each listener through
 * those private references. unbind works only once per instance, because it clears the stored
 * target and a second call throws.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

/**
 * Implements Unbinder, so whoever holds this object can release the activity's view references
 * later by calling unbind.
 */
public class RentTbActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses null to mark that the bindings are
   * already cleared.
   */
  private RentTbActivity target;

  /**
   * These 25 fields hold every view that gets a click listener, so unbind can detach the listeners
   * after the activity fields are nulled. Seventeen of these views, such as lay_na and the spi_l*
   * group, have no activity field at all, so these fields are the only remaining references to
   * them.
   */
  private View barLbView;
  private View barTbView;
  private View textHView;
  private View btnBhView;
  private View footLaView;
  private View mainLaView;
  private View mainLbView;
  private View mainBgView;
  private View layNaView;
  private View txtTbView;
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

  @UiThread
  public RentTbActivity_ViewBinding(RentTbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentTbActivity_ViewBinding(final RentTbActivity target, View source) {
    this.target = target;

    // One local variable is reused for each view that needs both a field and a listener, so the
    // same View instance goes into the field, the private reference and setOnClickListener.
    View view;
    // The description string names the field and method; it is used only to build the error
    // message when the id is not found.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so onClick is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick with the clicked view, so onClick has
        // to tell the sources apart from the View it receives, for example by its id.
        target.onClick(p0);
      }
    });
    // Bound as a plain View, with no cast, so any widget type with this id is accepted.
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    // findRequiredViewAsType also casts; if the layout puts a widget here that is not a TextView,
    // binding fails.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    // castView types the view that was already found, instead of searching again, so the typed
    // field and the listener refer to the same instance.
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_th, "field 'mTextH' and method 'onClick'");
    target.mTextH = Utils.castView(view, R.id.txt_th, "field 'mTextH'", TextView.class);
    textHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextX = Utils.findRequiredViewAsType(source, R.id.txt_tx, "field 'mTextX'", TextView.class);
    target.mTextY = Utils.findRequiredViewAsType(source, R.id.txt_ty, "field 'mTextY'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bh, "field 'mBtnBh' and method 'onClick'");
    target.mBtnBh = Utils.castView(view, R.id.btn_bh, "field 'mBtnBh'", Button.class);
    btnBhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only this field requires ClearEditText; the three fields after it accept any EditText, so
    // changing this widget's class in the layout breaks the cast here.
    target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", ClearEditText.class);
    target.mEditB = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditB'", EditText.class);
    target.mEditC = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditC'", EditText.class);
    target.mEditD = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditD'", EditText.class);
    // Ids with the spi_ prefix are bound into mFoot* fields, and ids with the foot_ prefix further
    // down go into mMain* fields; changes must follow these id-to-field pairs, not the names.
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
    target.mFootLa = view;
    footLaView = view;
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
    // From here the foot_* ids fill the activity's mMain* fields.
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    mainLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
    target.mMainLb = view;
    mainLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainLd = Utils.findRequiredView(source, R.id.foot_ld, "field 'mMainLd'");
    target.mMainLe = Utils.findRequiredView(source, R.id.foot_le, "field 'mMainLe'");
    target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    target.mMainTg = Utils.findRequiredViewAsType(source, R.id.foot_tg, "field 'mMainTg'", TextView.class);
    target.mMainTk = Utils.findRequiredViewAsType(source, R.id.foot_tk, "field 'mMainTk'", TextView.class);
    target.mMainTm = Utils.findRequiredViewAsType(source, R.id.foot_tm, "field 'mMainTm'", TextView.class);
    target.mMainTo = Utils.findRequiredViewAsType(source, R.id.foot_to, "field 'mMainTo'", TextView.class);
    target.mMainTq = Utils.findRequiredViewAsType(source, R.id.foot_tq, "field 'mMainTq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foot_bg, "field 'mMainBg' and method 'onClick'");
    target.mMainBg = Utils.castView(view, R.id.foot_bg, "field 'mMainBg'", Button.class);
    mainBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as RecyclerView, so the layout must use that class or a subclass for foot_recy.
    target.mMainRecy = Utils.findRequiredViewAsType(source, R.id.foot_recy, "field 'mMainRecy'", RecyclerView.class);
    // From here on, views only get a click listener and no activity field, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.lay_na, "method 'onClick'");
    layNaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "method 'onClick'");
    txtTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The spi_ld to spi_lo block gives twelve views the same listener setup; adding a view means
    // adding a lookup here, a private field, and a detach step in unbind.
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
    // Last lookup; once it returns, all 25 listeners are attached and every required activity
    // field is set.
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
    // Reads the target into a local before clearing the field, so the clearing below still has a
    // reference to work on.
    RentTbActivity target = this.target;
    // A second unbind, or any unbind after the first, finds target null and throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field right after the check ensures any later call is rejected.
    this.target = null;

    // Nulling the activity fields lets the activity stop holding the view tree; activity code that
    // reads these fields after unbind gets null.
    target.mBarLb = null;
    target.mBarNa = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mTextA = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextX = null;
    target.mTextY = null;
    target.mBtnBh = null;
    target.mEditA = null;
    target.mEditB = null;
    target.mEditC = null;
    target.mEditD = null;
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
    target.mMainTa = null;
    target.mMainTg = null;
    target.mMainTk = null;
    target.mMainTm = null;
    target.mMainTo = null;
    target.mMainTq = null;
    target.mMainBg = null;
    target.mMainRecy = null;

    // Each listener captures target, so removing it stops the view from keeping the activity
    // reachable; the private reference is then nulled too.
    barLbView.setOnClickListener(null);
    barLbView = null;
    barTbView.setOnClickListener(null);
    barTbView = null;
    textHView.setOnClickListener(null);
    textHView = null;
    btnBhView.setOnClickListener(null);
    btnBhView = null;
    footLaView.setOnClickListener(null);
    footLaView = null;
    mainLaView.setOnClickListener(null);
    mainLaView = null;
    mainLbView.setOnClickListener(null);
    mainLbView = null;
    mainBgView.setOnClickListener(null);
    mainBgView = null;
    // The views detached from here on have no activity field, so they are reachable only through
    // these private references.
    layNaView.setOnClickListener(null);
    layNaView = null;
    txtTbView.setOnClickListener(null);
    txtTbView = null;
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
    // Last detach; after this, the object holds no views and no activity, and only the null target
    // remains to reject another unbind.
    spiTjView.setOnClickListener(null);
    spiTjView = null;
  }
}
