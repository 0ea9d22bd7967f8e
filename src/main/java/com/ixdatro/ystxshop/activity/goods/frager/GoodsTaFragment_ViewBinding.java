/*
 * Attaches GoodsTaFragment to its layout. Each required view is looked up by id, cast where a type
 * is needed, and stored in the matching fragment field. Seven views also get a debounced listener
 * that forwards to the fragment's single onClick, which must tell them apart by id. Two of those,
 * lay_lo and img_id, are fields as well; the other five are only click sources. The fragment may
 * use these fields from construction until unbind, which nulls every field, detaches all seven
 * listeners and refuses a second call.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.CountGoodsView;
import com.ixdatro.ystxshop.widget.MyRecyclerView;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;
import com.ixdatro.ystxshop.widget.pullner.MyScrollView;
import com.ixdatro.ystxshop.widget.pullner.PullScrollView;

/**
 * 商品展示
 *
 */
public class GoodsTaFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private GoodsTaFragment target;

  /**
   * The seven clickable views, held only so unbind can remove their listeners, including those the
   * fragment has no field for.
   */
  private View layoutOView;
  private View imgDView;
  private View layoutQView;
  private View layoutYView;
  private View textZView;
  private View textCView;
  private View textIView;

  /**
   * A missing id or a view of the wrong type throws here, naming the field or method. A layout
   * change therefore fails at binding time instead of showing up later as a null field.
   */
  @UiThread
  public GoodsTaFragment_ViewBinding(GoodsTaFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, with or without a field.
    View view;
    target.mPullLoad = Utils.findRequiredViewAsType(source, R.id.pull_la, "field 'mPullLoad'", PullScrollView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_ms, "field 'mScrollView'", MyScrollView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mViewI = Utils.findRequiredView(source, R.id.lay_li, "field 'mViewI'");
    // lay_lo is stored both as mViewO and as layoutOView, so onClick receives the same instance
    // the fragment holds.
    view = Utils.findRequiredView(source, R.id.lay_lo, "field 'mViewO' and method 'onClick'");
    target.mViewO = view;
    layoutOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewP = Utils.findRequiredView(source, R.id.lay_lp, "field 'mViewP'");
    target.mViewZ = Utils.findRequiredView(source, R.id.lay_lz, "field 'mViewZ'");
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_id, "field 'mLogoD' and method 'onClick'");
    // Cast separately because the lookup was already done for the listener; castView throws if
    // img_id is not an ImageView.
    target.mLogoD = Utils.castView(view, R.id.img_id, "field 'mLogoD'", ImageView.class);
    imgDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLogoE = Utils.findRequiredViewAsType(source, R.id.img_ie, "field 'mLogoE'", ImageView.class);
    target.mLogoG = Utils.findRequiredViewAsType(source, R.id.img_ig, "field 'mLogoG'", ImageView.class);
    target.mLogoQ = Utils.findRequiredViewAsType(source, R.id.img_iq, "field 'mLogoQ'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextS = Utils.findRequiredViewAsType(source, R.id.txt_ts, "field 'mTextS'", TextView.class);
    target.mTextT = Utils.findRequiredViewAsType(source, R.id.txt_tt, "field 'mTextT'", TextView.class);
    target.mTextU = Utils.findRequiredViewAsType(source, R.id.txt_tu, "field 'mTextU'", TextView.class);
    target.mTextV = Utils.findRequiredViewAsType(source, R.id.txt_tv, "field 'mTextV'", TextView.class);
    target.mTextW = Utils.findRequiredViewAsType(source, R.id.txt_tw, "field 'mTextW'", TextView.class);
    target.mTextX = Utils.findRequiredViewAsType(source, R.id.txt_tx, "field 'mTextX'", TextView.class);
    target.mTextY = Utils.findRequiredViewAsType(source, R.id.txt_ty, "field 'mTextY'", TextView.class);
    target.mTexsA = Utils.findRequiredViewAsType(source, R.id.txt_sa, "field 'mTexsA'", TextView.class);
    target.mTexsD = Utils.findRequiredViewAsType(source, R.id.txt_sd, "field 'mTexsD'", TextView.class);
    target.mTexsE = Utils.findRequiredViewAsType(source, R.id.txt_se, "field 'mTexsE'", TextView.class);
    target.mTexsF = Utils.findRequiredViewAsType(source, R.id.txt_sf, "field 'mTexsF'", TextView.class);
    target.mTexsG = Utils.findRequiredViewAsType(source, R.id.txt_sg, "field 'mTexsG'", TextView.class);
    target.mTexsH = Utils.findRequiredViewAsType(source, R.id.txt_sh, "field 'mTexsH'", TextView.class);
    target.mTexsU = Utils.findRequiredViewAsType(source, R.id.txt_su, "field 'mTexsU'", TextView.class);
    target.mTexsV = Utils.findRequiredViewAsType(source, R.id.txt_sv, "field 'mTexsV'", TextView.class);
    target.mTexsZ = Utils.findRequiredViewAsType(source, R.id.txt_sz, "field 'mTexsZ'", TextView.class);
    target.mLinearLb = Utils.findRequiredViewAsType(source, R.id.linear_lb, "field 'mLinearLb'", LinearLayout.class);
    target.mPagerM = Utils.findRequiredViewAsType(source, R.id.pager_a, "field 'mPagerM'", ViewPager.class);
    // Custom widget types are checked by the same cast as platform ones.
    target.mTimeM = Utils.findRequiredViewAsType(source, R.id.time_cg, "field 'mTimeM'", CountGoodsView.class);
    target.mRecyN = Utils.findRequiredViewAsType(source, R.id.recy_na, "field 'mRecyN'", NoScrollRecyView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mRecyM = Utils.findRequiredViewAsType(source, R.id.recy_mr, "field 'mRecyM'", MyRecyclerView.class);
    // lay_lq, lay_ly, txt_tz, txt_sc and txt_si have no fragment field and exist here only as
    // click sources.
    view = Utils.findRequiredView(source, R.id.lay_lq, "method 'onClick'");
    layoutQView = view;
    // Every listener passes the tapped view on, so onClick gets p0 and branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ly, "method 'onClick'");
    layoutYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tz, "method 'onClick'");
    textZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sc, "method 'onClick'");
    textCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_si, "method 'onClick'");
    textIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once; afterwards the fragment's view fields are null, and a second call throws
   * IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    GoodsTaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Nulled so the fragment keeps no views from the released layout.
    target.mPullLoad = null;
    target.mScrollView = null;
    target.mViewB = null;
    target.mViewC = null;
    target.mViewG = null;
    target.mViewH = null;
    target.mViewI = null;
    target.mViewO = null;
    target.mViewP = null;
    target.mViewZ = null;
    target.mLogoC = null;
    target.mLogoD = null;
    target.mLogoE = null;
    target.mLogoG = null;
    target.mLogoQ = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mTextK = null;
    target.mTextL = null;
    target.mTextM = null;
    target.mTextN = null;
    target.mTextS = null;
    target.mTextT = null;
    target.mTextU = null;
    target.mTextV = null;
    target.mTextW = null;
    target.mTextX = null;
    target.mTextY = null;
    target.mTexsA = null;
    target.mTexsD = null;
    target.mTexsE = null;
    target.mTexsF = null;
    target.mTexsG = null;
    target.mTexsH = null;
    target.mTexsU = null;
    target.mTexsV = null;
    target.mTexsZ = null;
    target.mLinearLb = null;
    target.mPagerM = null;
    target.mTimeM = null;
    target.mRecyN = null;
    target.mRecyA = null;
    target.mRecyM = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the fragment.
    layoutOView.setOnClickListener(null);
    layoutOView = null;
    imgDView.setOnClickListener(null);
    imgDView = null;
    layoutQView.setOnClickListener(null);
    layoutQView = null;
    layoutYView.setOnClickListener(null);
    layoutYView = null;
    textZView.setOnClickListener(null);
    textZView = null;
    textCView.setOnClickListener(null);
    textCView = null;
    textIView.setOnClickListener(null);
    textIView = null;
  }
}
