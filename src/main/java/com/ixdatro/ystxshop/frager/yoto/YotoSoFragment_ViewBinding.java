/*
 * Binds YotoSoFragment's views from the layout passed as source and sends clicks on bar_lb, bar_tb
 * and txt_tf to the fragment's onClick. The constructor fails if any id is missing or a view has
 * the wrong type, instead of leaving a null field. unbind clears all eleven fields and the three
 * listeners.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class YotoSoFragment_ViewBinding implements Unbinder {
  private YotoSoFragment target;

  /**
   * Holds bar_lb so unbind can detach its listener; the next two fields do the same for bar_tb and
   * txt_tf.
   */
  private View view2131230786;

  private View view2131230803;

  private View view2131231362;

  @UiThread
  public YotoSoFragment_ViewBinding(final YotoSoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    // Debounced listener: a rapid second tap is ignored, so finish or the order query is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    // bar_tb is looked up once and cast to TextView, which throws if the layout gives that id
    // another view type.
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tf, "field 'mTextF' and method 'onClick'");
    target.mTextF = Utils.castView(view, R.id.txt_tf, "field 'mTextF'", TextView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_la, "field 'mScrollView'", ScrollView.class);
    // The view with this id must be a NoScrollGridView; any other type fails the lookup.
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YotoSoFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mBarTb = null;
    target.mViewE = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mScrollView = null;
    // From here on the fragment's fields are null, which is why its delayed scroll checks mGridA
    // first.
    target.mGridA = null;

    // Listeners are removed so the old views no longer call into the fragment.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
  }
}
