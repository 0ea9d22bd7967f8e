/*
 * Binds YotoTxFragment's views by id from the inflated layout and sends clicks on four of them to
 * the fragment's onClick, matching its @BindView and @OnClick declarations. A missing id makes the
 * required-view lookups fail with a message naming the field or method. The four clickable views
 * are kept in fields so unbind can detach their listeners. unbind nulls every bound field and the
 * target, and calling it a second time throws.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoTxFragment_ViewBinding implements Unbinder {

    private YotoTxFragment target;
    /**
     * The fragment has no fields for txt_th or btn_be, so these references are the only handles
     * unbind has for removing those listeners.
     */
    private View barLbView,barTbView,txThView,btnBeView;

    @UiThread
    public YotoTxFragment_ViewBinding(final YotoTxFragment target, View sourceView) {
        this.target = target;

        // 控件绑定
        View barLb = Utils.findRequiredView(sourceView, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = barLb;
        barLbView = barLb;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        barLb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(sourceView, R.id.bar_ta, "field 'mBarTa'", TextView.class);

        View barTb = Utils.findRequiredView(sourceView,R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
        // castView checks that the view found is a TextView and fails with the field description
        // if it is not.
        target.mBarTb = Utils.castView(barTb, R.id.bar_tb, "field 'mBarTb'", TextView.class);
        barTbView = barTb;
        barTb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewA = Utils.findRequiredView(sourceView,R.id.lay_la, "field 'mViewA'");

        target.mLogoA = Utils.findRequiredViewAsType(sourceView,R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(sourceView,R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(sourceView,R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(sourceView,R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(sourceView,R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(sourceView,R.id.txt_tl, "field 'mTextL'", TextView.class);

        target.mEditA = Utils.findRequiredViewAsType(sourceView, R.id.edit_ea, "field 'mEditA'", EditText.class);

        target.mMainLa = Utils.findRequiredViewAsType(sourceView,R.id.foot_la, "field 'mMainLa'", FrameLayout.class);

        txThView = Utils.findRequiredView(sourceView,R.id.txt_th, "method 'onClick'");
        txThView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btnBeView = Utils.findRequiredView(sourceView,R.id.btn_be, "method 'onClick'");
        btnBeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YotoTxFragment target = this.target;
        // Nulling target before the fields makes any later unbind call throw here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mBarTb = null;
        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextG = null;
        target.mTextK = null;
        target.mTextL = null;
        target.mEditA = null;
        target.mMainLa = null;
        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        barLbView.setOnClickListener(null);
        barLbView = null; 
        barTbView.setOnClickListener(null);
        barTbView = null;
        txThView.setOnClickListener(null);
        txThView = null;
        btnBeView.setOnClickListener(null);
        btnBeView = null;
    }
}
