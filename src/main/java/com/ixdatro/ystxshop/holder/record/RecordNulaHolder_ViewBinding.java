/*
 * Connects a RecordNulaHolder to its three views and releases them. The constructor resolves each
 * id in source into the matching field, and unbind nulls them and the target so it can run only
 * once.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordNulaHolder_ViewBinding implements Unbinder {
  private RecordNulaHolder target;

  @UiThread
  public RecordNulaHolder_ViewBinding(RecordNulaHolder target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field if source lacks the id.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordNulaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewD = null;
    target.mTextA = null;
  }
}
