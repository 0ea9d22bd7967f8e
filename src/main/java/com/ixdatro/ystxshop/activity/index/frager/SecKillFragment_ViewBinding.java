/*
 * Connects SecKillFragment's annotated fields and its click handler to views in the inflated
 * layout. The constructor calls super first so the base-class fields are bound, then looks up each
 * view by id. unbind undoes this and then clears the base-class bindings.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class SecKillFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  /**
   * Non-null while bound; unbind treats null as meaning the bindings are already cleared.
   */
  private SecKillFragment target;

  /**
   * Kept so that unbind can remove the click listeners it set.
   */
  private View mLayLbView;
  private View mBarLeView;

  @UiThread
  public SecKillFragment_ViewBinding(final SecKillFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time instead of showing up later as a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    View view;
    // lay_lb is both the mViewB field and a click source. Its debounced listener forwards to
    // onClick, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
    target.mViewB = view;
    mLayLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
    target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
    target.mNullF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mNullF'");
    target.mNullG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG'");
    target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
    target.mRadioA = Utils.findRequiredViewAsType(source, R.id.radio_a, "field 'mRadioA'", RadioButton.class);
    target.mRadioB = Utils.findRequiredViewAsType(source, R.id.radio_b, "field 'mRadioB'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
    mBarLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecKillFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewB = null;
    target.mViewE = null;
    target.mNullA = null;
    target.mNullD = null;
    target.mNullE = null;
    target.mNullF = null;
    target.mNullG = null;
    target.mGroupA = null;
    target.mRadioA = null;
    target.mRadioB = null;

    // Removing the listeners drops the views' references to the fragment.
    mLayLbView.setOnClickListener(null);
    mLayLbView = null;
    mBarLeView.setOnClickListener(null);
    mBarLeView = null;

    super.unbind();
  }
}
