/*
 * Extends the base recycler-activity binding for ServiceActivity with an image, a title, an
 * EditText, and txt_ta. txt_ta is both a field and a click target. Clicks on txt_ta and bar_la go
 * to the activity's lowercase onclick.
 */
package com.ixdatro.wlcshop.activity.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of ServiceActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class ServiceActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private ServiceActivity target;

    private View viewBarLa;
    private View viewTxtTa;

    @UiThread
    public ServiceActivity_ViewBinding(ServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // Found once and used twice. castView checks that the view is a TextView before storing it
        // in mTextA, and the same instance then receives the listener, so the field and the click
        // source are one view.
        view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onclick'");
        target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        viewTxtTa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onclick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogoA = null;
        target.mTitle = null;
        // mTextA is nulled on the activity while viewTxtTa still holds the same view, which is
        // what lets its listener be removed below.
        target.mTextA = null;
        target.mEditEa = null;

        // Listeners are removed in a different order than they were added, which does no harm
        // because each view is handled on its own; super.unbind still runs last.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewTxtTa.setOnClickListener(null);
        viewTxtTa = null;

        super.unbind();
    }
}
