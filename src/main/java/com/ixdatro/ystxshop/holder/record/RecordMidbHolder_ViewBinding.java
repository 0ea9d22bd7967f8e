/*
 * Connects a RecordMidbHolder to the views of its inflated item layout and releases them again.
 * The constructor looks up each id in source and stores the view in the matching holder field.
 * unbind nulls those fields and drops the holder, so a binding can be released only once.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordMidbHolder_ViewBinding implements Unbinder {
  private RecordMidbHolder target;

  @UiThread
  public RecordMidbHolder_ViewBinding(RecordMidbHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws IllegalStateException, naming the field from the
    // description string, when source lacks the id. A layout missing any of these ids therefore
    // fails here, not later with a NullPointerException.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMidbHolder target = this.target;
    // A second call finds target already cleared and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
  }
}
