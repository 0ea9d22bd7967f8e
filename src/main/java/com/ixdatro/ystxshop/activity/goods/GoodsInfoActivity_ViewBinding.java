/*
 * Looks up views in a root view by id, stores each one in a field of the target activity, and
 * attaches click handlers that all forward to the activity's single onClick method. The
 * constructor does every lookup at once, so the layout must already be in the root. A missing id
 * or a view of the wrong type throws right away, before any field is used. The binding keeps its
 * own reference to each clickable view, so unbind can detach the listeners even if the activity
 * has reassigned its fields. unbind may run only once; afterwards the activity's fields and these
 * references are null.
 */
package com.ixdatro.ystxshop.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.ixdatro.ystxshop.widget.wap.ColorView;
import com.ixdatro.ystxshop.widget.wap.OtherView;
import com.ixdatro.ystxshop.widget.wap.SizesView;

/**
 * Implements Unbinder so the activity can hold this object and release all its bindings through
 * one unbind call.
 */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity is non-null from construction until unbind, and unbind treats null here as
   * proof of an earlier call.
   */
  private GoodsInfoActivity target;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. Call it
   * only after the activity has set its content view, or the required lookups will not find their
   * ids and will throw.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup and listener registration happens eagerly here. If one fails, the constructor
   * throws partway, the fields already assigned on target stay set, and the caller gets no
   * Unbinder to clear them.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    // Reused scratch reference for views that need both a field assignment and a click listener,
    // so each of those ids is looked up once.
    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent from source. A layout that drops an id therefore fails here rather than later as a
    // null field.
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    // The AsType variant also casts to the given class and throws if the view is of another type,
    // for example a plain view under bar_ga instead of a RadioGroup.
    target.mBarGa = Utils.findRequiredViewAsType(source, R.id.bar_ga, "field 'mBarGa'", RadioGroup.class);
    target.mBarRa = Utils.findRequiredViewAsType(source, R.id.bar_ra, "field 'mBarRa'", RadioButton.class);
    target.mBarRb = Utils.findRequiredViewAsType(source, R.id.bar_rb, "field 'mBarRb'", RadioButton.class);
    target.mBarRc = Utils.findRequiredViewAsType(source, R.id.bar_rc, "field 'mBarRc'", RadioButton.class);
    // For views bound to both a field and a handler, the description names both, so a lookup
    // failure tells which binding broke.
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    // The same view is also kept in a private field because unbind clears listeners through these
    // copies, not through the activity's fields.
    layLdView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // in a task posted to the view. A second tap on any of these views before that task runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards to the same onClick with the clicked view, so the activity must
        // tell the sources apart by the view passed in, such as by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG' and method 'onClick'");
    target.mViewG = view;
    layLgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mViewK = Utils.findRequiredView(source, R.id.lay_lk, "field 'mViewK'");
    target.mViewV = Utils.findRequiredView(source, R.id.lay_lv, "field 'mViewV'");
    view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
    // castView is used instead of the AsType lookup because the uncast view is still needed for
    // the listener and the saved reference. A wrong type throws with the field description.
    target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
    txtTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are looked up and cast in one step and get no private reference, so
    // unbind only nulls their fields on the activity.
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tl, "field 'mTextL' and method 'onClick'");
    target.mTextL = Utils.castView(view, R.id.txt_tl, "field 'mTextL'", TextView.class);
    txtTlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tv, "field 'mTextV' and method 'onClick'");
    target.mTextV = Utils.castView(view, R.id.txt_tv, "field 'mTextV'", TextView.class);
    txtTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlipper = Utils.findRequiredViewAsType(source, R.id.bar_flip, "field 'mFlipper'", ViewFlipper.class);
    target.mPagerI = Utils.findRequiredViewAsType(source, R.id.pager_ia, "field 'mPagerI'", IndexViewPager.class);
    view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
    target.mFootLa = view;
    spiLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFootLe = Utils.findRequiredView(source, R.id.spi_le, "field 'mFootLe'");
    view = Utils.findRequiredView(source, R.id.spi_lg, "field 'mFootLg' and method 'onClick'");
    target.mFootLg = view;
    spiLgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFootLh = Utils.findRequiredView(source, R.id.spi_lh, "field 'mFootLh'");
    target.mFootLj = Utils.findRequiredView(source, R.id.spi_lj, "field 'mFootLj'");
    target.mFootIa = Utils.findRequiredViewAsType(source, R.id.spi_ia, "field 'mFootIa'", ImageView.class);
    target.mFootIb = Utils.findRequiredViewAsType(source, R.id.spi_ib, "field 'mFootIb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.spi_id, "field 'mFootId' and method 'onClick'");
    target.mFootId = Utils.castView(view, R.id.spi_id, "field 'mFootId'", ImageView.class);
    spiIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFootTa = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mFootTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spi_tb, "field 'mFootTb' and method 'onClick'");
    target.mFootTb = Utils.castView(view, R.id.spi_tb, "field 'mFootTb'", TextView.class);
    spiTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_tc, "field 'mFootTc' and method 'onClick'");
    target.mFootTc = Utils.castView(view, R.id.spi_tc, "field 'mFootTc'", TextView.class);
    spiTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_td, "field 'mFootTd' and method 'onClick'");
    target.mFootTd = Utils.castView(view, R.id.spi_td, "field 'mFootTd'", TextView.class);
    spiTdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_bd, "field 'mFootBd' and method 'onClick'");
    target.mFootBd = Utils.castView(view, R.id.spi_bd, "field 'mFootBd'", Button.class);
    spiBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFootRecy = Utils.findRequiredViewAsType(source, R.id.spi_ra, "field 'mFootRecy'", RecyclerView.class);
    target.mFootPager = Utils.findRequiredViewAsType(source, R.id.spi_pager, "field 'mFootPager'", IndexViewPager.class);
    view = Utils.findRequiredView(source, R.id.lay_va, "field 'mWrapVa' and method 'onClick'");
    target.mWrapVa = view;
    layVaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWrapVe = Utils.findRequiredView(source, R.id.lay_ve, "field 'mWrapVe'");
    target.mWrapVf = Utils.findRequiredView(source, R.id.lay_vf, "field 'mWrapVf'");
    target.mWrapVg = Utils.findRequiredView(source, R.id.lay_vg, "field 'mWrapVg'");
    target.mWrapVh = Utils.findRequiredView(source, R.id.lay_vh, "field 'mWrapVh'");
    target.mWrapVi = Utils.findRequiredView(source, R.id.lay_vi, "field 'mWrapVi'");
    target.mWrapIa = Utils.findRequiredViewAsType(source, R.id.img_ka, "field 'mWrapIa'", ImageView.class);
    target.mWrapIb = Utils.findRequiredViewAsType(source, R.id.img_kb, "field 'mWrapIb'", ImageView.class);
    target.mWrapTb = Utils.findRequiredViewAsType(source, R.id.txt_vb, "field 'mWrapTb'", TextView.class);
    target.mWrapTd = Utils.findRequiredViewAsType(source, R.id.txt_vd, "field 'mWrapTd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_ve, "field 'mWrapTe' and method 'onClick'");
    target.mWrapTe = Utils.castView(view, R.id.txt_ve, "field 'mWrapTe'", TextView.class);
    txtVeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWrapTf = Utils.findRequiredViewAsType(source, R.id.txt_vf, "field 'mWrapTf'", TextView.class);
    target.mWrapTg = Utils.findRequiredViewAsType(source, R.id.txt_vg, "field 'mWrapTg'", TextView.class);
    target.mWrapBa = Utils.findRequiredViewAsType(source, R.id.btn_ca, "field 'mWrapBa'", Button.class);
    // ColorView, SizesView and OtherView must be the classes, or subclasses of them, declared in
    // the layout under these ids, or the cast inside the lookup throws.
    target.mWrapPa = Utils.findRequiredViewAsType(source, R.id.wrap_pa, "field 'mWrapPa'", ColorView.class);
    target.mWrapPb = Utils.findRequiredViewAsType(source, R.id.wrap_pb, "field 'mWrapPb'", SizesView.class);
    target.mWrapPc = Utils.findRequiredViewAsType(source, R.id.wrap_pc, "field 'mWrapPc'", OtherView.class);

    // From here on the views have a handler but no field on the activity. The private reference is
    // the only place they are held, and unbind relies on it to detach their listeners.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_lc, "method 'onClick'");
    barLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ta, "method 'onClick'");
    txtTaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "method 'onClick'");
    txtTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tj, "method 'onClick'");
    txtTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tk, "method 'onClick'");
    txtTkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tm, "method 'onClick'");
    txtTmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay_vc and txt_vc are still required lookups, so the layout must contain them even though
    // the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.lay_vc, "method 'onClick'");
    layVcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_vc, "method 'onClick'");
    txtVcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * There is one private reference per clickable view, 24 in all, each set in the constructor and
   * cleared in unbind. They must match the registered listeners one for one.
   */
  private View layLdView;

  private View layLgView;

  private View txtTcView;

  private View txtTlView;

  private View txtTvView;

  private View btnBaView;

  private View spiLaView;

  private View spiLgView;

  private View spiIdView;

  private View spiTbView;

  private View spiTcView;

  private View spiTdView;

  private View spiBdView;

  private View layVaView;

  private View txtVeView;

  private View barLaView;

  private View barLcView;

  private View txtTaView;

  private View txtTbView;

  private View txtTjView;

  private View txtTkView;

  private View txtTmView;

  private View layVcView;

  private View txtVcView;

  /**
   * CallSuper requires any override to call this version, so the activity's fields and the
   * listeners still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before nulling the field lets the rest of the method reach the
    // activity, while any later call sees null and throws.
    GoodsInfoActivity target = this.target;
    // A second unbind fails with this message instead of a NullPointerException on the private
    // references, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views; activity code that
    // touches them afterwards gets null.
    target.mBarNa = null;
    target.mBarGa = null;
    target.mBarRa = null;
    target.mBarRb = null;
    target.mBarRc = null;
    target.mViewD = null;
    target.mViewG = null;
    target.mViewH = null;
    target.mViewK = null;
    target.mViewV = null;
    target.mTextC = null;
    target.mTextH = null;
    target.mTextL = null;
    target.mTextV = null;
    target.mBtnBa = null;
    target.mFlipper = null;
    target.mPagerI = null;
    target.mFootLa = null;
    target.mFootLe = null;
    target.mFootLg = null;
    target.mFootLh = null;
    target.mFootLj = null;
    target.mFootIa = null;
    target.mFootIb = null;
    target.mFootId = null;
    target.mFootTa = null;
    target.mFootTb = null;
    target.mFootTc = null;
    target.mFootTd = null;
    target.mFootBd = null;
    target.mFootRecy = null;
    target.mFootPager = null;
    target.mWrapVa = null;
    target.mWrapVe = null;
    target.mWrapVf = null;
    target.mWrapVg = null;
    target.mWrapVh = null;
    target.mWrapVi = null;
    target.mWrapIa = null;
    target.mWrapIb = null;
    target.mWrapTb = null;
    target.mWrapTd = null;
    target.mWrapTe = null;
    target.mWrapTf = null;
    target.mWrapTg = null;
    target.mWrapBa = null;
    target.mWrapPa = null;
    target.mWrapPb = null;
    target.mWrapPc = null;

    // Removing each listener matters because the anonymous listeners captured the target parameter
    // directly, not the field cleared above. Without this, a view that outlives the activity would
    // still reach it.
    layLdView.setOnClickListener(null);
    // The listener is removed before the reference is cleared. Reversing the two steps would call
    // setOnClickListener on null and throw.
    layLdView = null;
    layLgView.setOnClickListener(null);
    layLgView = null;
    txtTcView.setOnClickListener(null);
    txtTcView = null;
    txtTlView.setOnClickListener(null);
    txtTlView = null;
    txtTvView.setOnClickListener(null);
    txtTvView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    spiLaView.setOnClickListener(null);
    spiLaView = null;
    spiLgView.setOnClickListener(null);
    spiLgView = null;
    spiIdView.setOnClickListener(null);
    spiIdView = null;
    spiTbView.setOnClickListener(null);
    spiTbView = null;
    spiTcView.setOnClickListener(null);
    spiTcView = null;
    spiTdView.setOnClickListener(null);
    spiTdView = null;
    spiBdView.setOnClickListener(null);
    spiBdView = null;
    layVaView.setOnClickListener(null);
    layVaView = null;
    txtVeView.setOnClickListener(null);
    txtVeView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
    barLcView.setOnClickListener(null);
    barLcView = null;
    txtTaView.setOnClickListener(null);
    txtTaView = null;
    txtTbView.setOnClickListener(null);
    txtTbView = null;
    txtTjView.setOnClickListener(null);
    txtTjView = null;
    txtTkView.setOnClickListener(null);
    txtTkView = null;
    txtTmView.setOnClickListener(null);
    txtTmView = null;
    layVcView.setOnClickListener(null);
    layVcView = null;
    // Any new clickable view needs a matching remove-then-clear pair here, or its listener keeps
    // the activity reachable after unbind.
    txtVcView.setOnClickListener(null);
    txtVcView = null;
  }
}
