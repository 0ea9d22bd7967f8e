/*
 * Connects an AddressTopaHolder to its inflated layout by looking up three views by id, and unbind
 * clears them again. Each binding can be unbound once; a second call throws.
 */
package com.ixdatro.ystxshop.holder.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class AddressTopaHolder_ViewBinding implements Unbinder {
  private AddressTopaHolder target;

  @UiThread
  public AddressTopaHolder_ViewBinding(AddressTopaHolder target, View source) {
    this.target = target;

    // A missing id in the inflated layout makes the lookup throw at construction, with the field
    // name in the message.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
  }
}
