/*
 * Wires SearchActivity's bar views after the base class binds its own: it looks up each required
 * view by id, stores it in the activity's fields, and routes clicks on bar_la and bar_tb to
 * onClick through a debouncing listener. unbind reverses this by nulling the fields and removing
 * both listeners before the base class unbinds.
 */
package com.ixdatro.ystxshop.activity.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
  private SearchActivity target;

  private View barLaView;
  private View barTbView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa' and method 'onClick'");
    target.mBarLa = view;
    barLaView = view;
    // The debouncing listener filters rapid repeat taps before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    // bar_tb is found once as a plain View for the listener and cast to TextView for the field.
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarEa = Utils.findRequiredViewAsType(source, R.id.bar_ea, "field 'mBarEa'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLa = null;
    target.mBarNa = null;
    target.mBarTa = null;
    target.mBarTb = null;
    target.mBarEa = null;

    // Clears the click listeners so the views no longer call into the released activity.
    barLaView.setOnClickListener(null);
    barLaView = null;
    barTbView.setOnClickListener(null);
    barTbView = null;

    super.unbind();
  }
}
