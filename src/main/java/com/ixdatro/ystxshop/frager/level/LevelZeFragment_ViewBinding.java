/*
 * Binds LevelZeFragment's views and connects four clickable views (bar_lb, txt_th, lay_ng, txt_tg)
 * to its onClick, which tells them apart by id. Only bar_lb and txt_th also fill fragment fields;
 * lay_ng and txt_tg are bound just for their listeners. This class therefore keeps its own
 * reference to each clickable view. unbind nulls the fragment's fields, detaches every listener,
 * and throws if run a second time.
 */
package com.ixdatro.ystxshop.frager.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class LevelZeFragment_ViewBinding implements Unbinder {

    private LevelZeFragment target;

    private View barLbView;

    private View txtThView;

    private View layNgView;

    private View txtTgView;

    /**
     * Each required lookup throws with the quoted description if the layout lacks the id.
     */
    @UiThread
    public LevelZeFragment_ViewBinding(final LevelZeFragment target, View view) {
        this.target = target;

        target.mBarLa = Utils.findRequiredView(view, R.id.bar_la, "field 'mBarLa'");
        View view1 = Utils.findRequiredView(view, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view1;
        barLbView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNa = Utils.findRequiredView(view, R.id.bar_na, "field 'mBarNa'");
        target.mBarIa = Utils.findRequiredViewAsType(view, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewB = Utils.findRequiredView(view, R.id.lay_lb, "field 'mViewB'");
        target.mViewG = Utils.findRequiredView(view, R.id.lay_lg, "field 'mViewG'");
        target.mTextF = Utils.findRequiredViewAsType(view, R.id.txt_tf, "field 'mTextF'", TextView.class);
        // txt_th is looked up once as a plain View and then cast, so the same instance backs both
        // mTextH and its listener. castView throws if the view is not a TextView.
        View view2 = Utils.findRequiredView(view, R.id.txt_th, "field 'mTextH' and method 'onClick'");
        target.mTextH = Utils.castView(view2, R.id.txt_th, "field 'mTextH'", TextView.class);
        txtThView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextI = Utils.findRequiredViewAsType(view, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(view, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        // This lookup binds no field; the view is remembered only so unbind can remove its
        // listener.
        View view3 = Utils.findRequiredView(view, R.id.lay_ng, "method 'onClick'");
        layNgView = view3;
        // Taps that arrive before the next main-thread frame are dropped. This limits, but does
        // not fully prevent, duplicate level_grade requests from lay_ng.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.txt_tg, "method 'onClick'");
        txtTgView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelZeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind fails at the null check
        // instead of touching the views again.
        this.target = null;

        target.mBarLa = null;
        target.mBarLb = null;
        target.mBarNa = null;
        target.mBarIa = null;
        target.mBarTa = null;
        target.mViewB = null;
        target.mViewG = null;
        target.mTextF = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        txtThView.setOnClickListener(null);
        txtThView = null;
        // lay_ng and txt_tg have no field on the fragment, so the saved references are the only
        // way to reach their listeners here.
        layNgView.setOnClickListener(null);
        layNgView = null;
        txtTgView.setOnClickListener(null);
        txtTgView = null;
    }
}
