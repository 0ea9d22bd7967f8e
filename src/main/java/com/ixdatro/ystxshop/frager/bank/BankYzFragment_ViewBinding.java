/*
 * Connects a BankYzFragment to the views of its layout and sends clicks on thirteen of those views
 * to the fragment's single onClick method. The constructor looks each id up in the source view:
 * fourteen views are stored straight into the fragment's fields, and every clickable one is also
 * kept in a private field here. unbind reverses this by clearing the fragment's fields and
 * detaching every listener. It may run only once, after the constructor.
 */
package com.ixdatro.ystxshop.frager.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

public class BankYzFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, so a non-null value means the bindings are
   * still live.
   */
  private BankYzFragment target;

  /**
   * Clickable views, held only so unbind can remove their listeners. The eight from layLeView on
   * have no field in the fragment, so these are their only references.
   */
  private View barLbView;
  private View txtTbView;
  private View footLbView;
  private View footLcView;
  private View footLdView;
  private View layLeView;
  private View txtTfView;
  private View btnBaView;
  private View footTdView;
  private View footBaView;
  private View footBbView;
  private View footBgView;
  private View footBhView;

  /**
   * Must run on the main thread because it reads views and attaches listeners to them.
   */
  @UiThread
  public BankYzFragment_ViewBinding(final BankYzFragment target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a listener, so the listener goes on the same view
    // object that was stored.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into the message. A layout that lacks any of these ids therefore fails here, not later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener drops a click that arrives before an earlier accepted click has been
    // re-enabled. This keeps a fast double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
    // txt_tb is found as a plain View and then cast, so a view of the wrong type fails with this
    // description. The listener below still attaches to that same object.
    target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
    txtTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTexsA = Utils.findRequiredViewAsType(source, R.id.txt_sa, "field 'mTexsA'", TextView.class);
    // The layout must declare edit_ea as a ClearEditText and edit_eb as an EditText, or the typed
    // lookup throws.
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", ClearEditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
    target.mMainLb = view;
    footLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lc, "field 'mMainLc' and method 'onClick'");
    target.mMainLc = view;
    footLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_ld, "field 'mMainLd' and method 'onClick'");
    target.mMainLd = view;
    footLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainTb = Utils.findRequiredViewAsType(source, R.id.foot_tb, "field 'mMainTb'", TextView.class);
    target.mMainTz = Utils.findRequiredViewAsType(source, R.id.foot_tz, "field 'mMainTz'", TextView.class);
    // From here on, each view only gets a listener. The fragment learns which one was tapped from
    // the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    layLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
    txtTfView = view;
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
    view = Utils.findRequiredView(source, R.id.foot_td, "method 'onClick'");
    footTdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
    footBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
    footBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bg, "method 'onClick'");
    footBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bh, "method 'onClick'");
    footBhView = view;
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
    BankYzFragment target = this.target;
    // A second unbind call ends here with an exception, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads these fields sees null.
    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTexsA = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainLc = null;
    target.mMainLd = null;
    target.mMainTb = null;
    target.mMainTz = null;

    // Each anonymous listener refers to target. Removing them breaks the link from the views back
    // to the fragment.
    barLbView.setOnClickListener(null);
    barLbView = null;
    txtTbView.setOnClickListener(null);
    txtTbView = null;
    footLbView.setOnClickListener(null);
    footLbView = null;
    footLcView.setOnClickListener(null);
    footLcView = null;
    footLdView.setOnClickListener(null);
    footLdView = null;
    layLeView.setOnClickListener(null);
    layLeView = null;
    txtTfView.setOnClickListener(null);
    txtTfView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    footTdView.setOnClickListener(null);
    footTdView = null;
    footBaView.setOnClickListener(null);
    footBaView = null;
    footBbView.setOnClickListener(null);
    footBbView = null;
    footBgView.setOnClickListener(null);
    footBgView = null;
    footBhView.setOnClickListener(null);
    footBhView = null;
  }
}
