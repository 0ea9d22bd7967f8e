/*
 * Looks up the views of a RentZzActivity screen by resource id, stores them into the activity's
 * fields, and routes clicks on twenty-three of them to the activity's one onClick method. The
 * two-argument constructor does all lookups and listener wiring in a single pass, and unbind
 * undoes it: it clears the activity's fields, detaches every click listener, and drops this
 * object's own references. Views that get a listener are also kept in private fields here, so
 * unbind can reach them even when the activity has no field for them. The activity's view fields
 * are usable only between construction and unbind.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

/**
 * Holds the activity while bound; a null target marks the binding as already cleared.
 */
public class RentZzActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind sets it to null, which makes any
   * later unbind call fail.
   */
  private RentZzActivity target;

  /**
   * The remaining fields keep each view that received a click listener, only so unbind can detach
   * it. Five of them (layNe, txtTo, footLo, footNa and the spiLd to spiLo/spiTj group) have no
   * matching field on the activity, so these are their only references.
   */
  private View barLbView;
  private View btnBhView;
  private View spiLaView;
  private View footLaView;
  private View footLbView;
  private View footBgView;
  private View layNeView;
  private View txtToView;
  private View footLoView;
  private View footNaView;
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
   * Binds against the activity's whole window hierarchy. Call it only after the content view is
   * set, or the required lookups below find nothing and throw.
   */
  @UiThread
  public RentZzActivity_ViewBinding(RentZzActivity target) {
    // The decor view is the root of the window, so ids anywhere in the inflated layout are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread because it reads and mutates views. Lookups happen in order, so a
   * missing id aborts binding partway, with earlier fields already assigned.
   */
  @UiThread
  public RentZzActivity_ViewBinding(final RentZzActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only for the error that findRequiredView throws when the id
    // is absent from the layout. It does not affect which view is returned.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // A debouncing listener ignores a click that arrives before its shared enabled flag is reset
    // on a later main-thread post. Two quick taps on different bound views can therefore deliver
    // only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick, so the activity must tell the views
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    // Plain View lookup with no cast, so any widget class with this id is accepted.
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    // Finds and casts in one step. A layout element of another class fails here with an error
    // quoting the description, rather than with a ClassCastException later.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextY = Utils.findRequiredViewAsType(source, R.id.txt_ty, "field 'mTextY'", TextView.class);
    // Fetched untyped first because the listener needs only a View. The typed reference for the
    // field comes from castView on the same object.
    view = Utils.findRequiredView(source, R.id.btn_bh, "field 'mBtnBh' and method 'onClick'");
    // castView checks the class against Button and throws with the description if it does not
    // match.
    target.mBtnBh = Utils.castView(view, R.id.btn_bh, "field 'mBtnBh'", Button.class);
    btnBhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.see_sb, "field 'mSeekBar'", SeekBar.class);
    target.mEditD = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditD'", EditText.class);
    // The type check requires the custom ClearEditText class itself (or a subclass), not just any
    // EditText.
    target.mEditE = Utils.findRequiredViewAsType(source, R.id.edit_ee, "field 'mEditE'", ClearEditText.class);
    target.mEditF = Utils.findRequiredViewAsType(source, R.id.edit_ef, "field 'mEditF'", ClearEditText.class);
    // The id prefix (spi_) and the field name (mFoot) differ. Tie them by the id when editing the
    // layout.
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
    target.mFootTx = Utils.findRequiredViewAsType(source, R.id.spi_tx, "field 'mFootTx'", TextView.class);
    target.mFootTz = Utils.findRequiredViewAsType(source, R.id.spi_tz, "field 'mFootTz'", TextView.class);
    target.mFootTd = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mFootTd'", TextView.class);
    target.mFootTe = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mFootTe'", TextView.class);
    target.mFootTf = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mFootTf'", TextView.class);
    target.mFootTg = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mFootTg'", TextView.class);
    target.mFootTh = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mFootTh'", TextView.class);
    target.mFootTi = Utils.findRequiredViewAsType(source, R.id.spi_ti, "field 'mFootTi'", TextView.class);
    // From here the foot_ ids feed the mMain fields, again differing from the id prefix.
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
    target.mMainLd = Utils.findRequiredView(source, R.id.foot_ld, "field 'mMainLd'");
    target.mMainLe = Utils.findRequiredView(source, R.id.foot_le, "field 'mMainLe'");
    target.mMainLj = Utils.findRequiredView(source, R.id.foot_lj, "field 'mMainLj'");
    target.mMainNe = Utils.findRequiredView(source, R.id.foot_ne, "field 'mMainNe'");
    target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    target.mMainTg = Utils.findRequiredViewAsType(source, R.id.foot_tg, "field 'mMainTg'", TextView.class);
    target.mMainTh = Utils.findRequiredViewAsType(source, R.id.foot_th, "field 'mMainTh'", TextView.class);
    target.mMainTi = Utils.findRequiredViewAsType(source, R.id.foot_ti, "field 'mMainTi'", TextView.class);
    target.mMainTj = Utils.findRequiredViewAsType(source, R.id.foot_tj, "field 'mMainTj'", TextView.class);
    target.mMainTk = Utils.findRequiredViewAsType(source, R.id.foot_tk, "field 'mMainTk'", TextView.class);
    target.mMainTl = Utils.findRequiredViewAsType(source, R.id.foot_tl, "field 'mMainTl'", TextView.class);
    target.mMainTm = Utils.findRequiredViewAsType(source, R.id.foot_tm, "field 'mMainTm'", TextView.class);
    target.mMainTn = Utils.findRequiredViewAsType(source, R.id.foot_tn, "field 'mMainTn'", TextView.class);
    target.mMainTo = Utils.findRequiredViewAsType(source, R.id.foot_to, "field 'mMainTo'", TextView.class);
    // Same find-then-cast pattern as mBtnBh: a Button field plus a separately kept View for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.foot_bg, "field 'mMainBg' and method 'onClick'");
    target.mMainBg = Utils.castView(view, R.id.foot_bg, "field 'mMainBg'", Button.class);
    footBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field, with no listener. Its contents are not set in this class.
    target.mMainRecy = Utils.findRequiredViewAsType(source, R.id.foot_recy, "field 'mMainRecy'", RecyclerView.class);
    // Views from here on are bound for clicks only. The activity has no field for them, so they
    // are reachable afterwards only through the private fields of this binding.
    view = Utils.findRequiredView(source, R.id.lay_ne, "method 'onClick'");
    layNeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_to, "method 'onClick'");
    txtToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lo, "method 'onClick'");
    footLoView = view;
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
    // The twelve spi_ld to spi_lo lookups plus spi_tj below all follow the same click-only
    // pattern. Adding an id to the layout group means adding both a lookup here and its removal in
    // unbind.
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
    // Last lookup. Any required id absent from the layout stops the constructor before the
    // remaining listeners are attached.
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
   * Subclasses that override this must call the super version, or the fields and listeners cleared
   * here stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first while the method still reaches the
    // activity.
    RentZzActivity target = this.target;
    // Guards against a second call. After the first unbind the target is null, so repeating it
    // always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null. Code in the activity that
    // touches them after unbind gets a NullPointerException.
    target.mBarLb = null;
    target.mBarNa = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mTextM = null;
    target.mTextN = null;
    target.mTextY = null;
    target.mBtnBh = null;
    target.mSeekBar = null;
    target.mEditD = null;
    target.mEditE = null;
    target.mEditF = null;
    target.mFootLa = null;
    target.mFootLc = null;
    target.mFootLz = null;
    target.mFootTx = null;
    target.mFootTz = null;
    target.mFootTd = null;
    target.mFootTe = null;
    target.mFootTf = null;
    target.mFootTg = null;
    target.mFootTh = null;
    target.mFootTi = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainLd = null;
    target.mMainLe = null;
    target.mMainLj = null;
    target.mMainNe = null;
    target.mMainTa = null;
    target.mMainTg = null;
    target.mMainTh = null;
    target.mMainTi = null;
    target.mMainTj = null;
    target.mMainTk = null;
    target.mMainTl = null;
    target.mMainTm = null;
    target.mMainTn = null;
    target.mMainTo = null;
    target.mMainBg = null;
    target.mMainRecy = null;

    // Removing each listener matters because the anonymous listeners capture target. A view still
    // referenced elsewhere would otherwise keep the activity alive after unbind.
    barLbView.setOnClickListener(null);
    barLbView = null;
    btnBhView.setOnClickListener(null);
    btnBhView = null;
    spiLaView.setOnClickListener(null);
    spiLaView = null;
    footLaView.setOnClickListener(null);
    footLaView = null;
    footLbView.setOnClickListener(null);
    footLbView = null;
    footBgView.setOnClickListener(null);
    footBgView = null;
    // Click-only views are detached the same way. These private fields are the only handle on
    // them, so skipping a removal here leaves that listener attached for good.
    layNeView.setOnClickListener(null);
    layNeView = null;
    txtToView.setOnClickListener(null);
    txtToView = null;
    footLoView.setOnClickListener(null);
    footLoView = null;
    footNaView.setOnClickListener(null);
    footNaView = null;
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
    // Last listener removal. Every private view field is null once unbind returns, so this binding
    // holds no views or activity.
    spiTjView.setOnClickListener(null);
    spiTjView = null;
  }
}
