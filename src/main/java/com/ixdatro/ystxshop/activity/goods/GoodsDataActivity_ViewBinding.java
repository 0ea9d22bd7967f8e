/*
 * Binds the goods-detail screen's views to the fields of GoodsDataActivity and sends taps on many
 * of them to the activity's one onClick method. The constructor finds each view by id in the given
 * hierarchy and stores it in the activity, casting it when the field needs a widget type.
 * Clickable views also get a debouncing listener, and each one is kept in a field of this binding.
 * unbind later nulls every activity field and detaches every listener, and it can run only once.
 */
package com.ixdatro.ystxshop.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;
import com.ixdatro.ystxshop.widget.flexbox.widget.TagFlowLayout;
import com.ixdatro.ystxshop.widget.wap.ColorView;

/**
 * Implements Unbinder directly, with no parent binding, so everything bound or detached happens in
 * this class alone.
 */
public class GoodsDataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private GoodsDataActivity target;

  /**
   * These seventeen view fields exist only so unbind can reach each clickable view and remove its
   * listener, including the eleven views that have no field on the activity.
   */
  private View view2131690173;

  private View view2131690175;

  private View view2131690177;

  private View view2131690194;

  private View view2131689865;

  private View view2131689951;

  private View view2131689954;

  private View view2131689957;

  private View view2131689964;

  private View view2131689966;

  private View view2131689961;

  private View view2131689968;

  private View view2131689970;

  private View view2131690190;

  private View view2131690195;

  private View view2131231211;

  private View view2131231220;

  @UiThread
  public GoodsDataActivity_ViewBinding(GoodsDataActivity target) {
    // Uses the window's decor view as the lookup root, which only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDataActivity_ViewBinding(final GoodsDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the field description, if the
    // layout lacks the id, so a missing view stops binding at this point.
    target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
    target.mBarLb = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb'");
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarNr = Utils.findRequiredView(source, R.id.bar_nr, "field 'mBarNr'");
    // findRequiredViewAsType also checks the view's class, so a layout that puts a different
    // widget under one of these ids fails here instead of with a cast error later in the activity.
    target.mBarGa = Utils.findRequiredViewAsType(source, R.id.bar_ga, "field 'mBarGa'", RadioGroup.class);
    target.mBarRa = Utils.findRequiredViewAsType(source, R.id.bar_ra, "field 'mBarRa'", RadioButton.class);
    target.mBarRb = Utils.findRequiredViewAsType(source, R.id.bar_rb, "field 'mBarRb'", RadioButton.class);
    target.mBarRc = Utils.findRequiredViewAsType(source, R.id.bar_rc, "field 'mBarRc'", RadioButton.class);
    target.mBarFa = Utils.findRequiredViewAsType(source, R.id.bar_flip, "field 'mBarFa'", ViewFlipper.class);
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    // For views that are both a field and a click source, the plain view is looked up once, cast
    // for the field, and the uncast view is kept here for the listener.
    view = Utils.findRequiredView(source, R.id.txt_th, "field 'mTextH' and method 'onClick'");
    target.mTextH = Utils.castView(view, R.id.txt_th, "field 'mTextH'", TextView.class);
    view2131690173 = view;
    // The debouncing listener ignores a tap that follows another too quickly, then passes the
    // tapped view to onClick, so every click source shares one handler that must tell them apart
    // by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tj, "field 'mTextJ' and method 'onClick'");
    target.mTextJ = Utils.castView(view, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    view2131690175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tm, "field 'mTextM' and method 'onClick'");
    target.mTextM = Utils.castView(view, R.id.txt_tm, "field 'mTextM'", TextView.class);
    view2131690177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
    target.mTextZ = Utils.findRequiredViewAsType(source, R.id.txt_tz, "field 'mTextZ'", TextView.class);
    // The pager field is typed to the app's own IndexViewPager, so the view under this id must be
    // that class or a subclass of it.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_ia, "field 'mPager'", IndexViewPager.class);
    // This view is stored under a plain View field and also gets a listener, so no cast is made.
    view = Utils.findRequiredView(source, R.id.spec_la, "field 'mViezA' and method 'onClick'");
    target.mViezA = view;
    view2131690194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViezC = Utils.findRequiredView(source, R.id.spec_lc, "field 'mViezC'");
    target.mViezJ = Utils.findRequiredView(source, R.id.spec_lj, "field 'mViezJ'");
    target.mViezK = Utils.findRequiredView(source, R.id.spec_lk, "field 'mViezK'");
    target.mViezL = Utils.findRequiredView(source, R.id.spec_ll, "field 'mViezL'");
    target.mLogzA = Utils.findRequiredViewAsType(source, R.id.spec_ia, "field 'mLogzA'", ImageView.class);
    target.mTexzA = Utils.findRequiredViewAsType(source, R.id.spec_ta, "field 'mTexzA'", TextView.class);
    target.mTexzI = Utils.findRequiredViewAsType(source, R.id.spec_ti, "field 'mTexzI'", TextView.class);
    target.mTexzJ = Utils.findRequiredViewAsType(source, R.id.spec_tj, "field 'mTexzJ'", TextView.class);
    target.mTexzK = Utils.findRequiredViewAsType(source, R.id.spec_tk, "field 'mTexzK'", TextView.class);
    target.mTexzL = Utils.findRequiredViewAsType(source, R.id.spec_tl, "field 'mTexzL'", TextView.class);
    target.mTexzN = Utils.findRequiredViewAsType(source, R.id.spec_tn, "field 'mTexzN'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spec_to, "field 'mTexzO' and method 'onClick'");
    target.mTexzO = Utils.castView(view, R.id.spec_to, "field 'mTexzO'", TextView.class);
    view2131690195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to the marquee are display-only, so they receive fields but no
    // listeners.
    target.mBtnzH = Utils.findRequiredViewAsType(source, R.id.spec_bh, "field 'mBtnzH'", Button.class);
    // The custom widget classes used here, such as ColorView, TagFlowLayout and UPMarqueeView,
    // must match the classes in the layout exactly, or binding throws at this step.
    target.mWrapPa = Utils.findRequiredViewAsType(source, R.id.wrap_pa, "field 'mWrapPa'", ColorView.class);
    target.mTagzA = Utils.findRequiredViewAsType(source, R.id.spec_fa, "field 'mTagzA'", TagFlowLayout.class);
    target.mTagzB = Utils.findRequiredViewAsType(source, R.id.spec_fb, "field 'mTagzB'", TagFlowLayout.class);
    target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
    target.mMainIa = Utils.findRequiredViewAsType(source, R.id.foot_ia, "field 'mMainIa'", ImageView.class);
    target.mMarquee = Utils.findRequiredViewAsType(source, R.id.foot_up, "field 'mMarquee'", UPMarqueeView.class);
    // The empty-state view is both a field and a click source, so the activity can show it and
    // also react when it is tapped.
    view = Utils.findRequiredView(source, R.id.empty_ld, "field 'mEmpLd' and method 'onClick'");
    target.mEmpLd = view;
    view2131690190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end, each view is bound only for clicks; the activity holds no field for
    // it, so the matching binding field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.bar_ld, "method 'onClick'");
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_nb, "method 'onClick'");
    view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_nc, "method 'onClick'");
    view2131689954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_nd, "method 'onClick'");
    view2131689957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_ie, "method 'onClick'");
    view2131689964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_if, "method 'onClick'");
    view2131689966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the two that follow sit beside field-bound text views with similar ids, but only
    // their clicks are bound, so the activity cannot reach these views through a field.
    view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tk, "method 'onClick'");
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tl, "method 'onClick'");
    view2131689970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two click-only views come from the spec panel, so taps there also reach the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.spec_lg, "method 'onClick'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spec_tm, "method 'onClick'");
    view2131231220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind are expected to call this method, since only this method
   * clears the fields and listeners listed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDataActivity target = this.target;
    // A second call throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity must not use these
    // views after unbind.
    target.mBarLa = null;
    target.mBarLb = null;
    target.mBarNa = null;
    target.mBarNr = null;
    target.mBarGa = null;
    target.mBarRa = null;
    target.mBarRb = null;
    target.mBarRc = null;
    target.mBarFa = null;
    target.mViewH = null;
    target.mTextH = null;
    target.mTextJ = null;
    target.mTextM = null;
    target.mTextN = null;
    target.mTextO = null;
    target.mTextZ = null;
    target.mPager = null;
    target.mViezA = null;
    target.mViezC = null;
    target.mViezJ = null;
    target.mViezK = null;
    target.mViezL = null;
    target.mLogzA = null;
    target.mTexzA = null;
    target.mTexzI = null;
    target.mTexzJ = null;
    target.mTexzK = null;
    target.mTexzL = null;
    target.mTexzN = null;
    target.mTexzO = null;
    target.mBtnzH = null;
    target.mWrapPa = null;
    target.mTagzA = null;
    target.mTagzB = null;
    target.mMainLa = null;
    target.mMainIa = null;
    target.mMarquee = null;
    target.mEmpLd = null;

    // Each listener is removed before its field is dropped, because the anonymous handler holds
    // the activity and would otherwise outlive the binding through the view.
    view2131690173.setOnClickListener(null);
    view2131690173 = null;
    view2131690175.setOnClickListener(null);
    view2131690175 = null;
    view2131690177.setOnClickListener(null);
    view2131690177 = null;
    view2131690194.setOnClickListener(null);
    view2131690194 = null;
    view2131690195.setOnClickListener(null);
    view2131690195 = null;
    view2131690190.setOnClickListener(null);
    view2131690190 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689951.setOnClickListener(null);
    view2131689951 = null;
    view2131689954.setOnClickListener(null);
    view2131689954 = null;
    view2131689957.setOnClickListener(null);
    view2131689957 = null;
    view2131689964.setOnClickListener(null);
    view2131689964 = null;
    view2131689966.setOnClickListener(null);
    view2131689966 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
  }
}
