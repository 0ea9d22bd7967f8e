/*
 * Connects MakeMidaHolder's six view fields to views found under the given root view, and clears
 * them again on unbind. The constructor has to run before the holder's bindTo reads any field.
 * unbind may run only once.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MakeMidaHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MakeMidaHolder target;

  /**
   * Runs on the UI thread. Each lookup throws if the id is missing from the inflated layout, so a
   * layout without any one of these ids fails here rather than later in bindTo.
   */
  @UiThread
  public MakeMidaHolder_ViewBinding(MakeMidaHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    // The typed lookup also checks that the found view is an ImageView or TextView, and it fails
    // if the view is some other type.
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second call throws
    // IllegalStateException instead of clearing anything twice.
    MakeMidaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer refers to its views; any bindTo after this
    // point would hit null fields.
    target.mViewB = null;
    target.mNullA = null;
    target.mLogoC = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
  }
}
