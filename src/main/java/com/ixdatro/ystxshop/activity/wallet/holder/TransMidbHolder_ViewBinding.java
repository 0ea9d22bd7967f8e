/*
 * Connects a TransMidbHolder to its inflated row view. The constructor assigns the required views
 * to the holder and sends clicks on lay_la and menu_tb to its onClick. unbind nulls those fields,
 * removes both listeners and throws IllegalStateException on a second call.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TransMidbHolder_ViewBinding implements Unbinder {
    private TransMidbHolder target;

    /**
     * The clickable views are kept here so their listeners can be removed in unbind.
     */
    private View viewLayA;
    private View viewMenuTb;

    @UiThread
    public TransMidbHolder_ViewBinding(final TransMidbHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, so a layout without lay_la
        // fails at bind time.
        view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
        target.mViewA = view;
        viewLayA = view;
        // Debouncing drops a tap that comes right after the previous one, so a double tap starts
        // only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mLineG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mLineG'");

        target.mLineI = Utils.findRequiredView(source, R.id.lay_ni, "field 'mLineI'");

        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);

        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);

        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);

        // menu_tb has no holder field; viewMenuTb is the only reference to it that unbind can use.
        view = Utils.findRequiredView(source, R.id.menu_tb, "method 'onClick'");
        viewMenuTb = view;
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
        TransMidbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw at the check above.
        this.target = null;

        target.mViewA = null;
        target.mLineG = null;
        target.mLineI = null;

        target.mLogoA = null;
        target.mTextB = null;
        target.mTextE = null;

        viewLayA.setOnClickListener(null);
        viewLayA = null;

        viewMenuTb.setOnClickListener(null);
        viewMenuTb = null;
    }
}
