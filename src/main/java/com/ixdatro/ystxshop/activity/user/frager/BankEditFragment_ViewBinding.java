/*
 * Connects BankEditFragment's annotated fields and its click handler to the views in the inflated
 * layout, on top of the parent class's bindings. Binding happens in the constructor and is undone
 * in unbind. After unbind the instance cannot be used again.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class BankEditFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private BankEditFragment target;

  private View barLaView;

  @UiThread
  public BankEditFragment_ViewBinding(BankEditFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, naming the field in the message. A missing
    // view therefore fails as soon as the fragment binds, not later.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mBankLa = Utils.findRequiredView(source, R.id.bank_la, "field 'mBankLa'");
    target.mBankTc = Utils.findRequiredViewAsType(source, R.id.bank_tc, "field 'mBankTc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    // The view is kept so unbind can detach its listener.
    barLaView = view;
    // The debouncing listener drops repeated taps that arrive too close together before passing
    // the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BankEditFragment target = this.target;
    // A second call throws, because target is set to null right after the first check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mBankLa = null;
    target.mBankTc = null;

    barLaView.setOnClickListener(null);
    barLaView = null;

    super.unbind();
  }
}
