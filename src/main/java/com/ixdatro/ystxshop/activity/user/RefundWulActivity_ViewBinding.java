/*
 * Connects RefundWulActivity to its views. Each bound field is looked up by id under a root view
 * and cast to its declared type, and each click target gets a listener that forwards to the
 * activity's onClick. Views that carry listeners are also kept in fields, so unbind can detach
 * those listeners and clear every reference; after that, the binding cannot be used again.
 */
package com.ixdatro.ystxshop.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RefundWulActivity_ViewBinding implements Unbinder {
    private RefundWulActivity target;

    private View view2131231034;
    private View view2131231009;
    private View view2131231008;
    private View view2131231007;
    private View view2131231363;
    private View view2131230816;
    private View view2131230785;


    /**
     * Uses the activity's window decor view as the root, so the ids are searched across the whole
     * window.
     */
    @UiThread
    public RefundWulActivity_ViewBinding(RefundWulActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundWulActivity_ViewBinding(final RefundWulActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredView(source, R.id.bar_nb, "field 'mTopBar'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mHeaderView = Utils.findRequiredView(source, R.id.lay_lc, "field 'mHeaderView'");
        // img_ia is both a field and a click target: it is found once, cast to ImageView, kept for
        // unbind, and given the forwarding listener.
        view = Utils.findRequiredView(source, R.id.img_ia, "field 'mPhotoViewA' and method 'onClick'");
        target.mPhotoViewA = Utils.castView(view, R.id.img_ia, "field 'mPhotoViewA'", ImageView.class);
        view2131231007 = view;
        // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, which
        // passes the clicked view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_ib, "field 'mPhotoViewB' and method 'onClick'");
        target.mPhotoViewB = Utils.castView(view, R.id.img_ib, "field 'mPhotoViewB'", ImageView.class);
        view2131231008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_ic, "field 'mPhotoViewC' and method 'onClick'");
        target.mPhotoViewC = Utils.castView(view, R.id.img_ic, "field 'mPhotoViewC'", ImageView.class);
        view2131231009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tg, "field 'mLogisticsText' and method 'onClick'");
        target.mLogisticsText = Utils.castView(view, R.id.txt_tg, "field 'mLogisticsText'", TextView.class);
        view2131231363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are fields only and have no click handling.
        target.mExpressNoEdit = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mExpressNoEdit'", EditText.class);
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mPhoneEdit'", EditText.class);
        target.mRemarkEdit = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mRemarkEdit'", EditText.class);
        target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.linear_lb, "field 'mGoodsContainer'", LinearLayout.class);
        target.mFootContainer = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mFootContainer'", FrameLayout.class);
        // bar_la, lay_lf and btn_bb are click-only bindings: no field is assigned for them, but
        // each view is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        view2131230785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        view2131231034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        view2131230816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RefundWulActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTitle = null;
        target.mHeaderView = null;
        target.mPhotoViewA = null;
        target.mPhotoViewB = null;
        target.mPhotoViewC = null;
        target.mLogisticsText = null;
        target.mExpressNoEdit = null;
        target.mPhoneEdit = null;
        target.mRemarkEdit = null;
        target.mGoodsContainer = null;
        target.mFootContainer = null;

        // Removing each listener drops the reference to the activity that the view was holding.
        view2131231007.setOnClickListener(null);
        view2131231007 = null;
        view2131231008.setOnClickListener(null);
        view2131231008 = null;
        view2131231009.setOnClickListener(null);
        view2131231009 = null;
        view2131231363.setOnClickListener(null);
        view2131231363 = null;
        view2131230785.setOnClickListener(null);
        view2131230785 = null;
        view2131231034.setOnClickListener(null);
        view2131231034 = null;
        view2131230816.setOnClickListener(null);
        view2131230816 = null;
    }
}
