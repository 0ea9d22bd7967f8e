/*
 * Binds PrintFragment's views and click handlers with ButterKnife. The constructor looks up each
 * required view in the source view, stores it on the fragment's fields, and routes clicks on four
 * views to the fragment's single onClick. unbind reverses all of this. The base class binding runs
 * first in the constructor and last in unbind, so the shared list bindings exist before the ones
 * made here and outlive them.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class PrintFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws instead of touching stale
   * views.
   */
  private PrintFragment target;

  /**
   * Every view that gets a click listener is kept in one of these four fields, so unbind can
   * detach the listener later.
   */
  private View barTbView;

  private View barLaView;

  private View btnBaView;

  private View layLhView;

  @UiThread
  public PrintFragment_ViewBinding(final PrintFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout, and the quoted text names the field
    // or method in that error.
    view = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mBarNb = view;
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    // The debounced listener filters rapid repeat clicks before forwarding to the fragment's
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mViewC = view;
    view = Utils.findRequiredView(source, R.id.lay_li, "field 'mViewI'");
    target.mViewI = view;
    view = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
    target.mLineB = view;
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bar_la and lay_lh bind only a click handler, so no fragment field is set for them, and
    // barLaView and layLhView are their only references.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    layLhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches any later call.
    this.target = null;

    target.mBarNb = null;
    target.mBarTa = null;
    target.mBarTb = null;
    target.mViewC = null;
    target.mViewI = null;
    target.mLineB = null;
    target.mLogoA = null;
    target.mBtnBa = null;

    barTbView.setOnClickListener(null);
    barTbView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
    layLhView.setOnClickListener(null);
    layLhView = null;

    // Parent bindings are released last, in the reverse of the constructor's order.
    super.unbind();
  }
}
