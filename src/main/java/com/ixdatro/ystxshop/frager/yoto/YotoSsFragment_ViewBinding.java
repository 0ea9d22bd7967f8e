/*
 * Connects YotoSsFragment's view fields to the views with matching ids under source, and routes
 * clicks on lay_ng and foot_na to the fragment's onClick through debouncing listeners. The
 * constructor must run before the fragment reads any of these fields. unbind then nulls the fields
 * and removes both listeners, and calling it a second time throws IllegalStateException.
 */
package com.ixdatro.ystxshop.frager.yoto;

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

public class YotoSsFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private YotoSsFragment target;
    /**
     * Kept so unbind can detach the click listener set on this view.
     */
    private View nullGView;
    /**
     * Kept for the same reason as nullGView, for the footer's listener.
     */
    private View footNaView;

    @UiThread
    public YotoSsFragment_ViewBinding(final YotoSsFragment target, View source) {
        this.target = target;
        //状态栏
        target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
        target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        //上一部分
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mNullF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mNullF'");
        target.mNullG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG' and method 'onClick'");
        nullGView = target.mNullG;
        // DebouncingOnClickListener filters rapid repeat taps, so quick repeats do not each reach
        // onClick.
        nullGView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_la, "field 'mScrollView'", ScrollView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
        //底部控件
        target.mFootNa = Utils.findRequiredView(source, R.id.foot_na, "field 'mFootNa' and method 'onClick'");
        footNaView = target.mFootNa;
        footNaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mFootTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mFootTa'", TextView.class);
    }

    /**
     * Clears target first, so a second call throws. It then nulls every bound field and detaches
     * both listeners, so the views no longer reach the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        YotoSsFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        //状态栏
        target.mBarLa = null;
        target.mBarNa = null;
        target.mBarTa = null;
        //上一部分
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
        //底部控件
        target.mFootNa = null;
        target.mFootTa = null;

        nullGView.setOnClickListener(null);
        nullGView = null;

        footNaView.setOnClickListener(null);
        footNaView = null;
    }

}
