/*
 * Connects a GoodsOneFragment to the views of its layout and later disconnects them, through the
 * Butter Knife Unbinder contract. The constructor fills the fragment's fields, from the
 * pull-to-load container and scroll view through images, texts, a marquee and two lists. It also
 * attaches debounced click listeners to eight views, all of which forward to the fragment's click
 * method. Only lay_lb is both a field and a click source; the other seven clickable views are held
 * only by this class. unbind may run once and nulls the fragment reference, every field and every
 * listener.
 */
package com.ixdatro.wlcshop.activity.goods.frager;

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

import com.ixdatro.wlcshop.widget.common.MyRecyler;
import com.ixdatro.ystxshop.widget.pullner.MyScrollView;
import com.ixdatro.wlcshop.widget.common.PullUpToLoadMore;
import com.ixdatro.wlcshop.widget.common.UPMarqueeView;
import com.ixdatro.ystxshop.R;

/**
 * The eight View fields exist so unbind can find the clickable views again and detach their
 * listeners.
 */
public class GoodsOneFragment_ViewBinding implements Unbinder {
  private GoodsOneFragment target;

  private View layBView;

  private View layCView;

  private View layEView;

  private View layFView;

  private View layHView;

  private View txtOView;

  private View txtPView;

  private View txtUView;

  /**
   * If any id below is missing from source, or an AsType lookup finds a view of the wrong class,
   * this constructor throws. The layout must therefore contain every id used here.
   */
  @UiThread
  public GoodsOneFragment_ViewBinding(final GoodsOneFragment target, View source) {
    this.target = target;

    target.mPullLoad = Utils.findRequiredViewAsType(source, R.id.pull_la, "field 'mPullLoad'", PullUpToLoadMore.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_la, "field 'mScrollView'", MyScrollView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPager'", ViewPager.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewTop'");
    // lay_lb is the one view stored both as a fragment field and as a click source; the same View
    // object goes into mViewB and layBView.
    View view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'click'");
    target.mViewB = view;
    layBView = view;
    // Debouncing keeps a rapid double tap from calling click twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mLogoD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);
    target.mLogoE = Utils.findRequiredViewAsType(source, R.id.img_ie, "field 'mLogoE'", ImageView.class);
    target.mLogoF = Utils.findRequiredViewAsType(source, R.id.img_if, "field 'mLogoF'", ImageView.class);
    target.mLogoG = Utils.findRequiredViewAsType(source, R.id.img_ig, "field 'mLogoG'", ImageView.class);
    // Several fields take ids from the txt_t series under names that differ from the id letters;
    // for example, mPromt is txt_tc and mPrice is txt_td. Match fields by id, not by name.
    target.mTextTopA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextTopA'", TextView.class);
    target.mTextTopB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextTopB'", TextView.class);
    target.mPromt = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mPromt'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mPrice'", TextView.class);
    target.mSales = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mSales'", TextView.class);
    target.mNames = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mNames'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
    target.mTextS = Utils.findRequiredViewAsType(source, R.id.txt_ts, "field 'mTextS'", TextView.class);
    target.mTextT = Utils.findRequiredViewAsType(source, R.id.txt_tt, "field 'mTextT'", TextView.class);
    target.mTextV = Utils.findRequiredViewAsType(source, R.id.txt_tv, "field 'mTextV'", TextView.class);
    target.mTextW = Utils.findRequiredViewAsType(source, R.id.txt_tw, "field 'mTextW'", TextView.class);
    target.mTextX = Utils.findRequiredViewAsType(source, R.id.txt_tx, "field 'mTextX'", TextView.class);
    target.mTextUa = Utils.findRequiredViewAsType(source, R.id.txt_ua, "field 'mTextUa'", TextView.class);
    target.mTextUb = Utils.findRequiredViewAsType(source, R.id.txt_ub, "field 'mTextUb'", TextView.class);
    target.mTextUc = Utils.findRequiredViewAsType(source, R.id.txt_uc, "field 'mTextUc'", TextView.class);
    target.mTextY = Utils.findRequiredViewAsType(source, R.id.txt_ty, "field 'mTextY'", TextView.class);
    target.mTextZ = Utils.findRequiredViewAsType(source, R.id.txt_tz, "field 'mTextZ'", TextView.class);
    target.mMarqueeA = Utils.findRequiredViewAsType(source, R.id.marquee_a, "field 'mMarqueeA'", UPMarqueeView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecycler'", RecyclerView.class);
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    // goods_la is bound as a plain View with no type check, unlike the typed lookups around it.
    target.mViewBot = Utils.findRequiredView(source, R.id.goods_la, "field 'mViewBot'");
    // recycler_z is bound separately from mRecycler on recycler_a, so the fragment holds two
    // distinct list views.
    target.mMyRecyler = Utils.findRequiredViewAsType(source, R.id.recycler_z, "field 'mMyRecyler'", MyRecyler.class);
    // The local view from the lay_lb lookup is reused for each listener-only lookup below. These
    // seven views get no fragment field, and their description string names only the method.
    view = Utils.findRequiredView(source, R.id.lay_lc, "method 'click'");
    layCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'click'");
    layEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'click'");
    layFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'click'");
    layHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The text views txt_to, txt_tp and txt_tu also take clicks. The same click method serves all
    // eight views and receives the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.txt_to, "method 'click'");
    txtOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tp, "method 'click'");
    txtPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tu, "method 'click'");
    txtUView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOneFragment target = this.target;
    // target is the bound flag: null means unbind has already run, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any field is cleared.
    this.target = null;

    // Fields are nulled in the same order they were bound. Only fields of the fragment are touched
    // here, not this class's own view references.
    target.mPullLoad = null;
    target.mScrollView = null;
    target.mPager = null;
    target.mViewTop = null;
    target.mViewB = null;
    target.mViewG = null;
    target.mNullA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mLogoC = null;
    target.mLogoD = null;
    target.mLogoE = null;
    target.mLogoF = null;
    target.mLogoG = null;
    target.mTextTopA = null;
    target.mTextTopB = null;
    target.mPromt = null;
    target.mPrice = null;
    target.mSales = null;
    target.mNames = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mTextK = null;
    target.mTextL = null;
    target.mTextN = null;
    target.mTextR = null;
    target.mTextS = null;
    target.mTextT = null;
    target.mTextV = null;
    target.mTextW = null;
    target.mTextX = null;
    target.mTextUa = null;
    target.mTextUb = null;
    target.mTextUc = null;
    target.mTextY = null;
    target.mTextZ = null;
    target.mMarqueeA = null;
    target.mRecycler = null;
    target.mLinearLa = null;
    target.mViewBot = null;
    target.mMyRecyler = null;

    // Each anonymous listener captures the fragment, so detaching them lets the fragment be
    // released even if the views outlive this binding. lay_lb's listener is removed here even
    // though mViewB was cleared above, because layBView keeps its own reference to the view.
    layBView.setOnClickListener(null);
    layBView = null;
    layCView.setOnClickListener(null);
    layCView = null;
    layEView.setOnClickListener(null);
    layEView = null;
    layFView.setOnClickListener(null);
    layFView = null;
    layHView.setOnClickListener(null);
    layHView = null;
    txtOView.setOnClickListener(null);
    txtOView = null;
    txtPView.setOnClickListener(null);
    txtPView = null;
    txtUView.setOnClickListener(null);
    txtUView = null;
  }
}
