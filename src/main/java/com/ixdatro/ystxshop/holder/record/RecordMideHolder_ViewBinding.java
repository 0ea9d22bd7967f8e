/*
 * Connects a RecordMideHolder to the six views of its inflated layout and releases them. The
 * constructor stores each looked-up view in the holder, and unbind nulls them and the target, so a
 * second unbind throws.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordMideHolder_ViewBinding implements Unbinder {
  private RecordMideHolder target;

  @UiThread
  public RecordMideHolder_ViewBinding(RecordMideHolder target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw IllegalStateException naming the field, and the
    // AsType lookups also require a TextView.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMideHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextJ = null;
    target.mTextL = null;
    target.mTextM = null;
    target.mTextN = null;
    target.mTextO = null;
  }
}
