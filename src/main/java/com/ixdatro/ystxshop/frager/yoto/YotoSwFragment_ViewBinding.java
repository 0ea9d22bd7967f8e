/*
 * Connects YotoSwFragment's annotated fields and its click handler to views in an inflated layout,
 * and undoes that on unbind. The constructor looks up eight views into the fragment's fields. It
 * also attaches a debounced listener to four clickable views, and each listener forwards to the
 * fragment's single onClick, which tells them apart by id. Those four views are kept in private
 * fields so unbind can detach their listeners. unbind may run only once per instance.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class YotoSwFragment_ViewBinding implements Unbinder {
    private YotoSwFragment target;

    @UiThread
    public YotoSwFragment_ViewBinding(final YotoSwFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, so every bound id must exist in
        // the inflated layout.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        // findRequiredViewAsType also casts to the given class and throws if the found view is of
        // another type.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mGridN = Utils.findRequiredViewAsType(source, R.id.grid_na, "field 'mGridN'", NoScrollGridView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lay_lj, "method 'onClick'");
        mLayLj = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread post, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lk, "method 'onClick'");
        mLayLk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_ll, "method 'onClick'");
        mLayLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_na, "method 'onClick'");
        mLayNa = view;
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
        YotoSwFragment target = this.target;
        // A second call throws instead of doing nothing; clearing target right after is what makes
        // this check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextD = null;
        target.mTextF = null;
        target.mTextH = null;
        target.mGridN = null;

        // Listeners are removed because each one keeps a reference to the fragment through target.
        mLayLj.setOnClickListener(null);
        mLayLj = null;
        mLayLk.setOnClickListener(null);
        mLayLk = null;
        mLayLl.setOnClickListener(null);
        mLayLl = null;
        mLayNa.setOnClickListener(null);
        mLayNa = null;

    }

    /**
     * Kept only so unbind can reach the click views after the constructor has returned.
     */
    private View mLayLj;
    private View mLayLk;
    private View mLayLl;
    private View mLayNa;
}
