/*
 * Wires IndexMidaHolder's twenty-five annotated view fields and its two tab click targets to views
 * in the inflated row, and releases them on unbind. Each lookup throws if the id is absent, and
 * the typed lookups also throw if the view is of another class, so the layout must hold every id.
 * lay_lk and lay_ll get ButterKnife debouncing listeners that forward to target.onClick, and only
 * this binding keeps those two views, so unbind can detach them. unbind clears target first, so
 * calling it twice throws IllegalStateException.
 */
package com.ixdatro.ystxshop.holder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.CountKillView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class IndexMidaHolder_ViewBinding implements Unbinder {
    private IndexMidaHolder target;

    /**
     * 绑定初始化方法
     */
    @UiThread
    public IndexMidaHolder_ViewBinding(IndexMidaHolder target, View source) {
        this.target = target;

        // view is reused as a scratch variable for each click target in turn.
        View view;
        // Fields bound with findRequiredView are plain View, so no class is checked; the typed
        // lookups below check it too.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
        target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
        target.mViewZ = Utils.findRequiredView(source, R.id.lay_lz, "field 'mViewZ'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mNullG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG'");
        target.mNullH = Utils.findRequiredView(source, R.id.lay_nh, "field 'mNullH'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        // mTimeM must be the custom CountKillView and the two grids NoScrollGridView, or the typed
        // lookup throws.
        target.mTimeM = Utils.findRequiredViewAsType(source, R.id.time_ck, "field 'mTimeM'", CountKillView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        target.mRecyB = Utils.findRequiredViewAsType(source, R.id.recy_lb, "field 'mRecyB'", RecyclerView.class);
        target.mRecyC = Utils.findRequiredViewAsType(source, R.id.recy_lc, "field 'mRecyC'", RecyclerView.class);
        target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
        target.mGridB = Utils.findRequiredViewAsType(source, R.id.grid_lb, "field 'mGridB'", NoScrollGridView.class);
        // lay_lk and lay_ll have no fields in the holder and serve only as click sources, which is
        // why layKView and layLlView are held here.
        view = Utils.findRequiredView(source, R.id.lay_lk, "method 'onClick'");
        layKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_ll, "method 'onClick'");
        layLlView = view;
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
        // target is copied and then cleared, so a later call finds null and throws instead of
        // clearing the fields a second time.
        IndexMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mViewC = null;
        target.mViewD = null;
        target.mViewE = null;
        target.mViewF = null;
        target.mViewH = null;
        target.mViewZ = null;
        target.mNullA = null;
        target.mNullB = null;
        target.mNullG = null;
        target.mNullH = null;
        target.mLogoA = null;
        target.mLogoB = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTimeM = null;
        target.mRecyA = null;
        target.mRecyB = null;
        target.mRecyC = null;
        target.mGridA = null;
        target.mGridB = null;
        // Removing the listeners drops their captured reference to the holder.
        layKView.setOnClickListener(null);
        layKView = null;
        layLlView.setOnClickListener(null);
        layLlView = null;
    }

    /**
     * Kept only so unbind can reach the two click views.
     */
    private View layKView;
    private View layLlView;
}
