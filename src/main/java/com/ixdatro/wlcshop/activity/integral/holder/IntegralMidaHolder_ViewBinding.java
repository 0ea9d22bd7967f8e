/*
 * Connects IntegralMidaHolder to its inflated row. The constructor looks up each annotated view by
 * id and stores it in the holder's fields. It also wires lay_ld and lay_lc so that a click calls
 * the holder's onClick. unbind reverses this once, nulling every field and removing both listeners
 * so the views no longer reference the holder.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IntegralMidaHolder_ViewBinding implements Unbinder {

    /**
     * The holder being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private IntegralMidaHolder target;

    /**
     * Kept only so unbind can detach the click listeners; lay_lc has no holder field, so this is
     * its only reference.
     */
    private View view2131689635;
    private View view2131689640;

    @UiThread
    public IntegralMidaHolder_ViewBinding(final IntegralMidaHolder target, View source) {

        this.target = target;

        // The quoted text names the field or method in the error raised when the layout lacks this
        // id.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");

        // lay_ld is both the mViewD field and a click source, so one lookup feeds both.
        view2131689640 = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
        target.mViewD = view2131689640;
        // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, so
        // a double tap yields a single onClick call and so a single detail screen.
        view2131689640.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");

        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);

        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);

        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);

        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);

        // lay_lc is looked up only for its click, since the holder declares no field for it.
        view2131689635 = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
        view2131689635.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        IntegralMidaHolder target = this.target;

        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mViewB = null;
        target.mViewD = null;

        target.mNullA = null;

        target.mLogoB = null;
        target.mLogoC = null;

        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;

        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;

        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mTextK = null;

        // Listeners are cleared so the views, which may outlive this binding, stop holding the
        // anonymous listeners and, through them, the holder.
        view2131689640.setOnClickListener(null);
        view2131689640 = null;
        view2131689635.setOnClickListener(null);
        view2131689635 = null;
    }
}
