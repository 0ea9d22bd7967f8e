/*
 * Attaches a PrintTopaHolder to its inflated item view by looking up four required child views by
 * id and storing them in the holder's fields, then detaches them again through unbind. The
 * constructor must run before the holder reads any of those fields, and unbind may run only once.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class PrintTopaHolder_ViewBinding implements Unbinder {

    private PrintTopaHolder target;

    @UiThread
    public PrintTopaHolder_ViewBinding(PrintTopaHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field first makes a second unbind call hit the
        // exception instead of nulling the fields twice.
        PrintTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mTextA = null;
        target.mLogoA = null;
        target.mLinearLa = null;
    }
}
