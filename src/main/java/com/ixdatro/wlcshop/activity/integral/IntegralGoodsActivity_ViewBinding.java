/*
 * Connects IntegralGoodsActivity to its views. The constructor fills the activity's fields with
 * the views found under the given root and attaches listeners on ten views, all forwarding to the
 * activity's single onClick, which must tell them apart by view. Several mPop views are both a
 * field and a click target, while bar_la, lay_ld and btn_ba are click targets only. Every
 * clickable view is also kept in a private field so unbind can remove its listener, and unbind
 * then nulls every bound field so the activity holds no views after teardown.
 */
package com.ixdatro.wlcshop.activity.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.ystxshop.widget.pullner.MyScrollView;
import com.ixdatro.ystxshop.R;

public class IntegralGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value marks the binding as live.
   */
  private IntegralGoodsActivity target;

  /**
   * Holds the spi_la view so unbind can detach its listener; the other private view fields do the
   * same for their views.
   */
  private View view2131689758;

  private View view2131689781;

  private View view2131689800;

  private View view2131689772;

  private View view2131689773;

  private View view2131689774;

  private View view2131689762;

  private View view2131689715;

  private View view2131689640;

  private View view2131689642;

  @UiThread
  public IntegralGoodsActivity_ViewBinding(IntegralGoodsActivity target) {
    // Defaults the search root to the window's decor view, so views anywhere in the activity's
    // window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralGoodsActivity_ViewBinding(final IntegralGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Plain-View fields such as mBarNb are looked up without a type check, while typed fields go
    // through findRequiredViewAsType, which fails if the view has another class.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPager'", ViewPager.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mAddress'", TextView.class);
    // The view must be a MyScrollView in the layout, or this lookup fails; the same holds for
    // IndexViewPager further down.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_la, "field 'mScrollView'", MyScrollView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_la, "field 'mWebView'", WebView.class);
    // A view that is both a field and a click target is looked up once, and that one reference
    // goes to the field and to the listener holder.
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mPopViewA' and method 'onClick'");
    target.mPopViewA = view;
    view2131689758 = view;
    // Every listener funnels into target.onClick, so the activity must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mPopViewB, mPopViewE and mPopViewH get no listener, so clicks on them are not routed to
    // onClick by this binding.
    target.mPopViewB = Utils.findRequiredView(source, R.id.spi_lb, "field 'mPopViewB'");
    target.mPopViewE = Utils.findRequiredView(source, R.id.spi_le, "field 'mPopViewE'");
    view = Utils.findRequiredView(source, R.id.spi_lg, "field 'mPopViewG' and method 'onClick'");
    target.mPopViewG = view;
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPopViewH = Utils.findRequiredView(source, R.id.spi_lh, "field 'mPopViewH'");
    target.mPopLogoA = Utils.findRequiredViewAsType(source, R.id.spi_ia, "field 'mPopLogoA'", ImageView.class);
    target.mPopLogoB = Utils.findRequiredViewAsType(source, R.id.spi_ib, "field 'mPopLogoB'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.spi_id, "field 'mPopLogoD' and method 'onClick'");
    // castView checks the already-found view against ImageView before assigning it, so a single
    // lookup serves both the field and the listener.
    target.mPopLogoD = Utils.castView(view, R.id.spi_id, "field 'mPopLogoD'", ImageView.class);
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPopTextA = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mPopTextA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spi_tb, "field 'mPopBoxA' and method 'onClick'");
    target.mPopBoxA = Utils.castView(view, R.id.spi_tb, "field 'mPopBoxA'", TextView.class);
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_tc, "field 'mPopBoxB' and method 'onClick'");
    target.mPopBoxB = Utils.castView(view, R.id.spi_tc, "field 'mPopBoxB'", TextView.class);
    view2131689773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_td, "field 'mPopBoxC' and method 'onClick'");
    target.mPopBoxC = Utils.castView(view, R.id.spi_td, "field 'mPopBoxC'", TextView.class);
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_bd, "field 'mPopBtnD' and method 'onClick'");
    // mPopBtnD must be a Button in the layout, or the cast check throws.
    target.mPopBtnD = Utils.castView(view, R.id.spi_bd, "field 'mPopBtnD'", Button.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mPopRecycler and mPopRegionPager are bound for the activity's own use; no listener is
    // attached to them.
    target.mPopRecycler = Utils.findRequiredViewAsType(source, R.id.spi_ra, "field 'mPopRecycler'", RecyclerView.class);
    target.mPopRegionPager = Utils.findRequiredViewAsType(source, R.id.spi_pager, "field 'mPopRegionPager'", IndexViewPager.class);
    // bar_la, lay_ld and btn_ba are click targets only; no activity field keeps them, just the
    // private holders here.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    view2131689640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    view2131689642 = view;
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
    IntegralGoodsActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree even if it
    // outlives the views.
    target.mBarNb = null;
    target.mTitle = null;
    target.mPager = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mAddress = null;
    target.mScrollView = null;
    target.mWebView = null;
    target.mPopViewA = null;
    target.mPopViewB = null;
    target.mPopViewE = null;
    target.mPopViewG = null;
    target.mPopViewH = null;
    target.mPopLogoA = null;
    target.mPopLogoB = null;
    target.mPopLogoD = null;
    target.mPopTextA = null;
    target.mPopBoxA = null;
    target.mPopBoxB = null;
    target.mPopBoxC = null;
    target.mPopBtnD = null;
    target.mPopRecycler = null;
    target.mPopRegionPager = null;

    // Listeners are removed before the holder fields are nulled, since those fields are the only
    // references left here to reach the views.
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689640.setOnClickListener(null);
    view2131689640 = null;
    view2131689642.setOnClickListener(null);
    view2131689642 = null;
  }
}
