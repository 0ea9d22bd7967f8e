/*
 * Connects BankActivity to its layout. Each annotated field is looked up by id in the source view
 * and cast to its type. Each of the five clickable ids gets a debouncing listener that calls the
 * activity's onClick with the tapped view, and BankActivity switches on that view's id. unbind()
 * undoes this once: it nulls the target's fields, removes the listeners and drops its own view
 * references, and a second call throws.
 */
package com.ixdatro.ystxshop.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Binds BankActivity's views into its fields and routes the clicks named in its @OnClick
 * to it. unbind() clears the fields and detaches the listeners.
 */
public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  private View txtTaView;
  private View btnBaView;
  private View layLaView;
  private View barLaView;
  private View spiTaView;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    // Without a source view, the window's decor view is searched, which covers the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field in the
    // message, so a layout that lacks one of these ids fails at bind time.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mFootLa = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa'");
    target.mFootLb = Utils.findRequiredView(source, R.id.spi_lb, "field 'mFootLb'");
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    // txt_ta and btn_ba are both a field and a click target, so each view is found once and then
    // cast for its field.
    view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
    target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
    txtTaView = view;
    // DebouncingOnClickListener drops further clicks until the one it handled has been processed,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay_la, bar_la and spi_ta are only click targets; their views are kept so that unbind can
    // detach them.
    view = Utils.findRequiredView(source, R.id.lay_la, "method 'onClick'");
    layLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ta, "method 'onClick'");
    spiTaView = view;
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
    BankActivity target = this.target;
    // target is nulled just below, so a second unbind call meets this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mFootLa = null;
    target.mFootLb = null;
    target.mEditEb = null;
    target.mTextA = null;
    target.mBtnBa = null;

    // The listeners are removed so the views no longer hold the finished activity through target.
    txtTaView.setOnClickListener(null);
    txtTaView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    layLaView.setOnClickListener(null);
    layLaView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
    spiTaView.setOnClickListener(null);
    spiTaView = null;
  }
}
