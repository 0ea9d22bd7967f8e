/*
 * Looks up each view the fragment needs in the inflated layout, stores it in the fragment's
 * fields, and wires three of them (bar_lb, lay_ng, foot_na) to the fragment's single onClick,
 * which tells them apart by view id. The constructor does all of this at once, so the layout must
 * contain every listed id. unbind later clears the same fields and listeners. The clickable views
 * are also kept in this class because the fragment's fields are nulled first, and their listeners
 * still need detaching afterward.
 */
package com.ixdatro.ystxshop.frager.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class LevelSyFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private LevelSyFragment target;

    /**
     * Kept apart from target.mBarLb so its listener can still be removed after the target's fields
     * are cleared.
     */
    private View barLbView;

    private View layNgView;

    private View footNaView;

    /**
     * Each findRequiredView call throws with the quoted field or method description if the id is
     * absent. A layout missing any of these ids therefore fails when binding, not at first use.
     */
    @UiThread
    public LevelSyFragment_ViewBinding(final LevelSyFragment target, View view) {
        this.target = target;

        target.mBarLa = Utils.findRequiredView(view, R.id.bar_la, "field 'mBarLa'");
        View view1 = Utils.findRequiredView(view, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view1;
        barLbView = view1;
        // DebouncingOnClickListener drops repeat clicks that arrive before the next main-thread
        // frame, so a quick double tap reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNa = Utils.findRequiredView(view, R.id.bar_na, "field 'mBarNa'");
        // The typed lookup also casts, and throws with the quoted description if the view at
        // bar_ia is not an ImageView.
        target.mBarIa = Utils.findRequiredViewAsType(view, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(view, R.id.lay_la, "field 'mViewA'");
        target.mViewE = Utils.findRequiredView(view, R.id.lay_le, "field 'mViewE'");
        target.mNullF = Utils.findRequiredView(view, R.id.lay_nf, "field 'mNullF'");
        View view2 = Utils.findRequiredView(view, R.id.lay_ng, "field 'mNullG' and method 'onClick'");
        target.mNullG = view2;
        layNgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLogoA = Utils.findRequiredViewAsType(view, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(view, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_la, "field 'mScrollView'", ScrollView.class);
        target.mRecyA = Utils.findRequiredViewAsType(view, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        target.mGridA = Utils.findRequiredViewAsType(view, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
        View view3 = Utils.findRequiredView(view, R.id.foot_na, "field 'mFootNa' and method 'onClick'");
        target.mFootNa = view3;
        footNaView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFootTa = Utils.findRequiredViewAsType(view, R.id.foot_ta, "field 'mFootTa'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and nulling the field first makes a second call throw
        // instead of clearing the fields again.
        LevelSyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarLa = null;
        target.mBarLb = null;
        target.mBarNa = null;
        target.mBarIa = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mViewE = null;
        target.mNullF = null;
        target.mNullG = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextH = null;
        target.mScrollView = null;
        target.mRecyA = null;
        target.mGridA = null;
        target.mFootNa = null;
        target.mFootTa = null;

        // Listeners are removed through the saved views, because the target's matching fields were
        // already nulled above.
        barLbView.setOnClickListener(null);
        barLbView = null;
        layNgView.setOnClickListener(null);
        layNgView = null;
        footNaView.setOnClickListener(null);
        footNaView = null;
    }
}
