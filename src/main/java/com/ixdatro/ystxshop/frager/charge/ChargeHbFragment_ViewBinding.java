/*
 * Looks up the fragment's views inside a given root view and stores them in 23 of the fragment's
 * fields. It also sends clicks from 16 views to the fragment's single onClick method, which must
 * tell the sources apart by the clicked view's id. The constructor does all of the binding at once
 * on the UI thread, so every listed id must exist in source or construction fails. unbind undoes
 * both halves by clearing the fragment's fields and detaching every listener, and it may run only
 * once per binding.
 */
package com.ixdatro.ystxshop.frager.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ChargeHbFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and the clicks; unbind sets it to null, which is also how a
   * second unbind is detected.
   */
  private ChargeHbFragment target;

  /**
   * Private copies of every view that got a click listener, kept so unbind can detach the
   * listeners; several of these views, such as btn_ba and spi_ld through spi_tj, are never stored
   * in the fragment at all.
   */
  private View barLbView;
  private View spiLaView;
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

  /**
   * Called on the UI thread with the fragment and the root of its inflated layout; target is final
   * so the anonymous listeners below can call back into it.
   */
  @UiThread
  public ChargeHbFragment_ViewBinding(final ChargeHbFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string goes
    // into that error message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding shares this one handler.
        target.onClick(p0);
      }
    });
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    // findRequiredViewAsType also checks the view's class and fails if, for example, bar_ta is not
    // a TextView.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", EditText.class);
    target.mEditB = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditB'", EditText.class);
    target.mEditC = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditC'", EditText.class);
    target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
    target.mGroupB = Utils.findRequiredViewAsType(source, R.id.group_b, "field 'mGroupB'", RadioGroup.class);
    // Same pattern as bar_lb: this view is both a fragment field and a click source, so it is also
    // saved in spiLaView.
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
    target.mFootLa = view;
    spiLaView = view;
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
    // From here on the views are click sources only, and the fragment keeps no field for them;
    // these private fields are the only references the binding holds.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first means a second unbind hits the null
    // check and throws instead of clearing twice.
    ChargeHbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound field in the fragment reads null, so fragment code that runs
    // after unbind must check them before use.
    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mEditA = null;
    target.mEditB = null;
    target.mEditC = null;
    target.mGroupA = null;
    target.mGroupB = null;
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

    // Listeners are removed through the private copies because the fragment fields were just
    // cleared and most clickable views never had one; detaching also drops each anonymous
    // listener's reference to the fragment.
    barLbView.setOnClickListener(null);
    barLbView = null;
    spiLaView.setOnClickListener(null);
    spiLaView = null;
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
  }
}
