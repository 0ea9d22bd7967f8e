/*
 * Connects a RecordNulbHolder to its four views and releases them. The constructor resolves each
 * id in source into the matching holder field. unbind nulls the fields and clears target, so a
 * repeated unbind throws.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordNulbHolder_ViewBinding implements Unbinder {
  private RecordNulbHolder target;

  @UiThread
  public RecordNulbHolder_ViewBinding(RecordNulbHolder target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when source lacks the id, and
    // the AsType calls also require a TextView.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordNulbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewD = null;
    target.mTextC = null;
    target.mTextD = null;
  }
}
