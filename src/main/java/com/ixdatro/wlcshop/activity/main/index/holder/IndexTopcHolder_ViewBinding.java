/*
 * Binds a holder's two layout views, a ViewPager and four text views, and each of the four text
 * views also sends taps to the holder's onClick. Each tappable text view comes from one lookup
 * that fills both the holder's field and the private reference unbind uses. unbind reverses the
 * constructor: it nulls all seven fields, then detaches the four listeners.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of IndexTopcHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class IndexTopcHolder_ViewBinding implements Unbinder {
    private IndexTopcHolder target;

    /**
     * Copies of mTextE through mTextH, kept because unbind nulls those fields before it removes
     * the listeners.
     */
    private View viewTxtTe;
    private View viewTxtTf;
    private View viewTxtTg;
    private View viewTxtTh;

    @UiThread
    public IndexTopcHolder_ViewBinding(final IndexTopcHolder target, View source) {
        this.target = target;

        View view;
        // Plain lookups with no cast, so any View type at lay_lf and lay_lg is accepted; only
        // presence is required.
        target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
        target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
        // Throws if the view at pager_va is not a ViewPager.
        target.mPagerA = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPagerA'", ViewPager.class);
        // If txt_te is missing, the exception message uses this description, which names both the
        // field and the handler.
        view = Utils.findRequiredView(source, R.id.txt_te, "field 'mTextE' and method 'onClick'");
        target.mTextE = Utils.castView(view, R.id.txt_te, "field 'mTextE'", TextView.class);
        viewTxtTe = view;
        // The four listeners are separate instances but all call target.onClick, so the tapped
        // view passed as the argument is the only thing that tells txt_te, txt_tf, txt_tg and
        // txt_th apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tf, "field 'mTextF' and method 'onClick'");
        target.mTextF = Utils.castView(view, R.id.txt_tf, "field 'mTextF'", TextView.class);
        viewTxtTf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tg, "field 'mTextG' and method 'onClick'");
        target.mTextG = Utils.castView(view, R.id.txt_tg, "field 'mTextG'", TextView.class);
        viewTxtTg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last lookup: if txt_th is missing, the three earlier listeners stay attached, because
        // the constructor throws before any binding exists to unbind them.
        view = Utils.findRequiredView(source, R.id.txt_th, "field 'mTextH' and method 'onClick'");
        target.mTextH = Utils.castView(view, R.id.txt_th, "field 'mTextH'", TextView.class);
        viewTxtTh = view;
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
        IndexTopcHolder target = this.target;
        // Rejects a second call; by then the listener references are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewF = null;
        target.mViewG = null;
        target.mPagerA = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;

        // Removing each listener drops its captured holder reference from the view.
        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;
        viewTxtTf.setOnClickListener(null);
        viewTxtTf = null;
        viewTxtTg.setOnClickListener(null);
        viewTxtTg = null;
        viewTxtTh.setOnClickListener(null);
        viewTxtTh = null;
    }
}
