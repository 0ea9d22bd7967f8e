/*
 * Connects SearchActivity's fields to views by id and routes clicks on three further views to its
 * onClick, with no base binding underneath. The constructor assigns nine target fields, two of
 * them cast to the custom FindaView and FindbView types. It then attaches the listeners and keeps
 * the three clickable views privately for unbind. unbind clears both sets once and throws if
 * called again.
 */
package com.ixdatro.wlcshop.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.widget.wap.FindaView;
import com.ixdatro.wlcshop.widget.wap.FindbView;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of SearchActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View viewLayLb;
    private View viewLayLc;
    private View viewLayLe;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches the whole window starting at its decor view, so the content view must already
        // be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // A view of the wrong type for a cast lookup, for example wrap_pa not being a FindaView,
        // stops the constructor on that line. Fields assigned above it remain set.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mEditFind = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditFind'", EditText.class);
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewB'");
        target.mWrapHis = Utils.findRequiredViewAsType(source, R.id.wrap_pa, "field 'mWrapHis'", FindaView.class);
        target.mWrapHot = Utils.findRequiredViewAsType(source, R.id.wrap_pb, "field 'mWrapHot'", FindbView.class);
        // lay_lb, lay_lc and lay_le are not target fields; their only stored reference is the
        // private field that unbind uses.
        view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
        viewLayLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views reach this one handler, which must branch on the view it
                // receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
        viewLayLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        viewLayLe = view;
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
        SearchActivity target = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mEditFind = null;
        target.mNullA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mViewB = null;
        target.mWrapHis = null;
        target.mWrapHot = null;

        // Detaching the listeners removes the views' path back to the activity through the
        // anonymous listeners, which capture it.
        viewLayLb.setOnClickListener(null);
        viewLayLb = null;
        viewLayLc.setOnClickListener(null);
        viewLayLc = null;
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
    }
}
