/*
 * Binds the shopping-cart screen's views to the fields of GoodsCartActivity and sends taps on four
 * of those views to the activity's single onClick method. The constructor first lets the parent
 * binding attach its shared views, then looks up each view by id in the given hierarchy. unbind
 * reverses this: it clears the fields, detaches the listeners, and then clears the parent's
 * bindings.
 */
package com.ixdatro.ystxshop.activity.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class GoodsCartActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind; once it is null, the bindings count as
   * cleared.
   */
  private GoodsCartActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener later,
   * even when the activity has no field for that view.
   */
  private View view2131689665;

  private View view2131689668;

  private View view2131689670;

  private View view2131689672;

  @UiThread
  public GoodsCartActivity_ViewBinding(GoodsCartActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set;
    // otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCartActivity_ViewBinding(final GoodsCartActivity target, View source) {
    // The parent binds the shared base views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is missing, so a layout without the view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa' and method 'onClick'");
    target.mBarLa = view;
    view2131689665 = view;
    // The debouncing listener drops a tap that comes too soon after the previous one, and the
    // clicked view is passed to onClick so the activity can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
    target.mBarLc = view;
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mBarTc = Utils.findRequiredViewAsType(source, R.id.bar_tc, "field 'mBarTc'", TextView.class);
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // castView throws if the view found under this id is not a Button.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click handler, so this binding field is the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCartActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLa = null;
    target.mBarLc = null;
    target.mTitle = null;
    target.mBarTc = null;
    target.mViewC = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mBtnBa = null;

    // Removing each listener drops the anonymous handler's reference to the activity.
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;

    // The parent is cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
