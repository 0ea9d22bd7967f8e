/*
 * Connects a RentSzFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's fields, and routes clicks on lay_ld to the fragment's onClick.
 * unbind reverses this and may be called only once.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;

public class RentSzFragment_ViewBinding implements Unbinder {
  private RentSzFragment target;

  private View view2131231032;

  @UiThread
  public RentSzFragment_ViewBinding(final RentSzFragment target, View source) {
    this.target = target;

    View view;
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", EditText.class);
    target.mRecyN = Utils.findRequiredViewAsType(source, R.id.recy_na, "field 'mRecyN'", NoScrollRecyView.class);
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    // The clickable view is kept so unbind can remove its listener later.
    view2131231032 = view;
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
    RentSzFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbind.
    target.mViewH = null;
    target.mTextA = null;
    target.mEditA = null;
    target.mRecyN = null;

    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
