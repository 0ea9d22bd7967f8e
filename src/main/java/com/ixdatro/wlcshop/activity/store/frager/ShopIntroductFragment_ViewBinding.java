/*
 * Connects sixteen of ShopIntroductFragment's view fields to views found under the given source
 * view. It also hooks six clickable views to the fragment's onclick through debouncing listeners.
 * The clickable views are kept here only so unbind can detach them. unbind clears every field and
 * listener and may run only once, because it throws when the target is already cleared.
 */
package com.ixdatro.wlcshop.activity.store.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShopIntroductFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private ShopIntroductFragment target;

    /**
     * Kept only so unbind can remove each click listener; the fragment has no fields for these
     * views.
     */
    private View barLaView;
    private View layLcView;
    private View txtTcView;
    private View txtTnView;
    private View txtToView;
    private View txtTpView;

    @UiThread
    public ShopIntroductFragment_ViewBinding(final ShopIntroductFragment target, View source) {
        this.target = target;

        // A missing id throws at bind time, and the AsType form also checks the view's class, so a
        // layout mismatch fails here instead of later in returnShop.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
        target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);

        // All six listeners call the single onclick, which switches on the view id; the debouncing
        // base class drops a click that follows another too closely.
        View view;
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onclick'");
        barLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onclick'");
        layLcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onclick'");
        txtTcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_tn, "method 'onclick'");
        txtTnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_to, "method 'onclick'");
        txtToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_tp, "method 'onclick'");
        txtTpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopIntroductFragment target = this.target;
        // The first unbind nulls target, so a repeat call fails here instead of touching fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mTextK = null;
        target.mTextL = null;
        target.mTextM = null;

        // Listeners are detached before the references are dropped, so the views stop holding
        // anonymous classes that capture the fragment.
        barLaView.setOnClickListener(null);
        barLaView = null;
        layLcView.setOnClickListener(null);
        layLcView = null;
        txtTcView.setOnClickListener(null);
        txtTcView = null;
        txtTnView.setOnClickListener(null);
        txtTnView = null;
        txtToView.setOnClickListener(null);
        txtToView = null;
        txtTpView.setOnClickListener(null);
        txtTpView = null;
    }
}
