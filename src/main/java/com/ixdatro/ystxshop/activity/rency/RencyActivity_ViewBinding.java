/*
 * Generated-style ButterKnife binder for RencyActivity: the constructor looks up every bound view
 * once, stores each in a RencyActivity field, and attaches click listeners that forward to its
 * single onClick(View). Views that take clicks are also kept in this binder's own fields, so
 * unbind() can detach their listeners after nulling the activity's fields. The binder must be
 * built after the activity's content view is set. unbind() may be called once; it clears the
 * target reference, so a second call throws.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Binds RencyActivity's views into its fields and routes the clicks named in its @OnClick
 * to it. unbind() clears the fields and detaches the listeners.
 */
public class RencyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), which is how a second unbind() is detected.
   */
  private RencyActivity target;

  /**
   * One field per view that got a click listener (29 in all), held only so unbind() can detach
   * each listener; nine of these views are also stored in target fields, the other twenty are
   * click-only.
   */
  private View barLbView;
  private View barIiView;
  private View spiLaView;
  private View footLaView;
  private View footLbView;
  private View footTaView;
  private View footTbView;
  private View footLcView;
  private View footTdView;
  private View footTuView;
  private View footNaView;
  private View layLeView;
  private View layLfView;
  private View layLgView;
  private View layLhView;
  private View layLiView;
  private View spiLdView;
  private View spiLeView;
  private View spiLfView;
  private View spiLgView;
  private View spiLhView;
  private View spiLiView;
  private View spiLjView;
  private View spiLkView;
  private View spiLlView;
  private View spiLmView;
  private View spiLnView;
  private View spiLoView;
  private View spiTjView;

  /**
   * Searches the whole window's decor view, so lookups see every view in the activity's content;
   * the content view must already be inflated or the required lookups throw.
   */
  @UiThread
  public RencyActivity_ViewBinding(RencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RencyActivity_ViewBinding(final RencyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the quoted description
    // is used only to name the field in that error.
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    // Single lookup serves both the field and the click listener, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // Every listener here forwards to the same target.onClick, which tells views apart by id;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // across all listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_ii, "field 'mBarIi' and method 'onClick'");
    // castView checks the found view's class and throws if it is not an ImageView, so the field's
    // declared type must match the layout.
    target.mBarIi = Utils.castView(view, R.id.bar_ii, "field 'mBarIi'", ImageView.class);
    barIiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType is the lookup and the class check in one call, for fields that take
    // no clicks.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
    target.mFootLa = view;
    spiLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFootLc = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootLc'");
    target.mFootLz = Utils.findRequiredView(source, R.id.spi_lz, "field 'mFootLz'");
    target.mFootTd = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mFootTd'", TextView.class);
    target.mFootTe = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mFootTe'", TextView.class);
    target.mFootTf = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mFootTf'", TextView.class);
    target.mFootTg = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mFootTg'", TextView.class);
    target.mFootTh = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mFootTh'", TextView.class);
    target.mFootTi = Utils.findRequiredViewAsType(source, R.id.spi_ti, "field 'mFootTi'", TextView.class);
    target.mFootTx = Utils.findRequiredViewAsType(source, R.id.spi_tx, "field 'mFootTx'", TextView.class);
    target.mFootTz = Utils.findRequiredViewAsType(source, R.id.spi_tz, "field 'mFootTz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    footLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
    target.mMainLb = view;
    footLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainIa = Utils.findRequiredViewAsType(source, R.id.foot_ia, "field 'mMainIa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.foot_ta, "field 'mMainTa' and method 'onClick'");
    target.mMainTa = Utils.castView(view, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    footTaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_tb, "field 'mMainTb' and method 'onClick'");
    target.mMainTb = Utils.castView(view, R.id.foot_tb, "field 'mMainTb'", TextView.class);
    footTbView = view;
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
    view = Utils.findRequiredView(source, R.id.foot_td, "field 'mMainTd' and method 'onClick'");
    target.mMainTd = Utils.castView(view, R.id.foot_td, "field 'mMainTd'", TextView.class);
    footTdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainIb = Utils.findRequiredViewAsType(source, R.id.foot_ib, "field 'mMainIb'", ImageView.class);
    target.mMainLd = Utils.findRequiredView(source, R.id.foot_ld, "field 'mMainLd'");
    // Only the RecyclerView itself is bound; its adapter and layout manager are left to the
    // activity.
    target.mMainRecy = Utils.findRequiredViewAsType(source, R.id.foot_recy, "field 'mMainRecy'", RecyclerView.class);
    // From here on, views take clicks but have no activity field, so the only reference to each is
    // the binder field that unbind() uses.
    view = Utils.findRequiredView(source, R.id.foot_tu, "method 'onClick'");
    footTuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_na, "method 'onClick'");
    footNaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    layLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
    layLfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
    layLgView = view;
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
    view = Utils.findRequiredView(source, R.id.lay_li, "method 'onClick'");
    layLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ld, "method 'onClick'");
    spiLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_le, "method 'onClick'");
    spiLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lf, "method 'onClick'");
    spiLfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lg, "method 'onClick'");
    spiLgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lh, "method 'onClick'");
    spiLhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_li, "method 'onClick'");
    spiLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lj, "method 'onClick'");
    spiLjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lk, "method 'onClick'");
    spiLkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ll, "method 'onClick'");
    spiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lm, "method 'onClick'");
    spiLmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_ln, "method 'onClick'");
    spiLnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lo, "method 'onClick'");
    spiLoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_tj, "method 'onClick'");
    spiTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters: the target reference is cleared first so a repeated call fails fast before
   * touching any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    RencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 30 activity fields set in the constructor are nulled, so activity code run after unbind
    // must not use them.
    target.mBarNa = null;
    target.mBarLb = null;
    target.mBarIi = null;
    target.mBarTa = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mFootLa = null;
    target.mFootLc = null;
    target.mFootLz = null;
    target.mFootTd = null;
    target.mFootTe = null;
    target.mFootTf = null;
    target.mFootTg = null;
    target.mFootTh = null;
    target.mFootTi = null;
    target.mFootTx = null;
    target.mFootTz = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainIa = null;
    target.mMainTa = null;
    target.mMainTb = null;
    target.mMainLc = null;
    target.mMainTd = null;
    target.mMainIb = null;
    target.mMainLd = null;
    target.mMainRecy = null;

    // Setting each listener to null drops the anonymous listener, which holds a reference to the
    // activity; the binder field is then cleared as well.
    barLbView.setOnClickListener(null);
    barLbView = null;
    barIiView.setOnClickListener(null);
    barIiView = null;
    spiLaView.setOnClickListener(null);
    spiLaView = null;
    footLaView.setOnClickListener(null);
    footLaView = null;
    footLbView.setOnClickListener(null);
    footLbView = null;
    footTaView.setOnClickListener(null);
    footTaView = null;
    footTbView.setOnClickListener(null);
    footTbView = null;
    footLcView.setOnClickListener(null);
    footLcView = null;
    footTdView.setOnClickListener(null);
    footTdView = null;
    footTuView.setOnClickListener(null);
    footTuView = null;
    footNaView.setOnClickListener(null);
    footNaView = null;
    layLeView.setOnClickListener(null);
    layLeView = null;
    layLfView.setOnClickListener(null);
    layLfView = null;
    layLgView.setOnClickListener(null);
    layLgView = null;
    layLhView.setOnClickListener(null);
    layLhView = null;
    layLiView.setOnClickListener(null);
    layLiView = null;
    spiLdView.setOnClickListener(null);
    spiLdView = null;
    spiLeView.setOnClickListener(null);
    spiLeView = null;
    spiLfView.setOnClickListener(null);
    spiLfView = null;
    spiLgView.setOnClickListener(null);
    spiLgView = null;
    spiLhView.setOnClickListener(null);
    spiLhView = null;
    spiLiView.setOnClickListener(null);
    spiLiView = null;
    spiLjView.setOnClickListener(null);
    spiLjView = null;
    spiLkView.setOnClickListener(null);
    spiLkView = null;
    spiLlView.setOnClickListener(null);
    spiLlView = null;
    spiLmView.setOnClickListener(null);
    spiLmView = null;
    spiLnView.setOnClickListener(null);
    spiLnView = null;
    spiLoView.setOnClickListener(null);
    spiLoView = null;
    spiTjView.setOnClickListener(null);
    spiTjView = null;

  }
}
