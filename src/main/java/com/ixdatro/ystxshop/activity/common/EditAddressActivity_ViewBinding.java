/*
 * Looks up the views of an EditAddressActivity layout, stores them in the activity's fields and
 * attaches debounced click listeners that all forward to the activity's single onClick(View). The
 * constructor does every lookup up front, so a missing id or a wrong view type fails at bind time
 * instead of on first use. Each view that gets a listener is also kept in a private field here.
 * For three of them, that field is the only reference unbind() has, because the activity holds no
 * field for them. Each binding is created once on the UI thread and may be unbound at most once.
 */
package com.ixdatro.ystxshop.activity.common;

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
import com.ixdatro.ystxshop.widget.common.ClearEditText;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a second unbind() is
   * detected.
   */
  private EditAddressActivity target;

  /**
   * Views that carry a listener, kept so unbind() can detach them. There are nine, and three of
   * them (bar_la, lay_le, spi_ia) are not stored on the activity.
   */
  private View textAClick;
  private View btnBaClick;
  private View footVaClick;
  private View footTbClick;
  private View footTcClick;
  private View footTdClick;
  private View barLaClick;
  private View layLeClick;
  private View spiIaClick;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    // Holder reused for each view that needs both a field and a listener, so each such view is
    // looked up only once.
    View view;
    // Butter Knife's findRequiredView throws IllegalStateException, naming the field in the
    // message, when the id is absent under source.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
    // castView checks that the found view is a TextView and fails with the field name otherwise.
    // This lets the single lookup serve both the field and the listener.
    target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
    textAClick = view;
    // The debouncing listener drops a second click that arrives before its posted re-enable runs,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // spi_la is stored as a plain View, so no cast is needed before its listener is attached.
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootVa' and method 'onClick'");
    target.mFootVa = view;
    footVaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFootVe = Utils.findRequiredView(source, R.id.spi_le, "field 'mFootVe'");
    target.mFootVj = Utils.findRequiredView(source, R.id.spi_lj, "field 'mFootVj'");
    target.mFootLb = Utils.findRequiredViewAsType(source, R.id.spi_ib, "field 'mFootLb'", ImageView.class);
    target.mFootTa = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mFootTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spi_tb, "field 'mFootTb' and method 'onClick'");
    target.mFootTb = Utils.castView(view, R.id.spi_tb, "field 'mFootTb'", TextView.class);
    footTbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_tc, "field 'mFootTc' and method 'onClick'");
    target.mFootTc = Utils.castView(view, R.id.spi_tc, "field 'mFootTc'", TextView.class);
    footTcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_td, "field 'mFootTd' and method 'onClick'");
    target.mFootTd = Utils.castView(view, R.id.spi_td, "field 'mFootTd'", TextView.class);
    footTdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFootPager = Utils.findRequiredViewAsType(source, R.id.spi_pager, "field 'mFootPager'", IndexViewPager.class);
    // These last three views only get a click handler. The activity has no field for them, so the
    // binding's own fields are their sole reference.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    layLeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ia, "method 'onClick'");
    spiIaClick = view;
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
    EditAddressActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so the guard above already trips on the next call.
    this.target = null;

    // Nulls every view field the constructor set, so the activity stops referencing the bound view
    // tree.
    target.mBarNb = null;
    target.mTitle = null;
    target.mViewA = null;
    target.mViewD = null;
    target.mTextA = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mEditEc = null;
    target.mBtnBa = null;
    target.mFootVa = null;
    target.mFootVe = null;
    target.mFootVj = null;
    target.mFootLb = null;
    target.mFootTa = null;
    target.mFootTb = null;
    target.mFootTc = null;
    target.mFootTd = null;
    target.mFootPager = null;

    // Removing each listener breaks the path from the view back to the activity, which runs
    // through the anonymous listener's captured target.
    textAClick.setOnClickListener(null);
    textAClick = null;
    btnBaClick.setOnClickListener(null);
    btnBaClick = null;
    footVaClick.setOnClickListener(null);
    footVaClick = null;
    footTbClick.setOnClickListener(null);
    footTbClick = null;
    footTcClick.setOnClickListener(null);
    footTcClick = null;
    footTdClick.setOnClickListener(null);
    footTdClick = null;
    barLaClick.setOnClickListener(null);
    barLaClick = null;
    layLeClick.setOnClickListener(null);
    layLeClick = null;
    spiIaClick.setOnClickListener(null);
    spiIaClick = null;
  }
}
