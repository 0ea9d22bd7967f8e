/*
 * Connects a GoodsTcFragment to its layout through Butterknife. The constructor finds line_nb and
 * recy_la in the source view and stores them in mNullB and mRecyA, and unbind clears both fields.
 * A missing view, or a recy_la that is not a RecyclerView, makes the lookups throw. A second
 * unbind finds target null and throws.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoodsTcFragment_ViewBinding implements Unbinder
{
    private GoodsTcFragment target;

    @UiThread
    public GoodsTcFragment_ViewBinding(GoodsTcFragment target, View source)
    {
        this.target = target;

        target.mNullB = Utils.findRequiredView(source, R.id.line_nb, "field 'mNullB'");
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GoodsTcFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNullB = null;
        target.mRecyA = null;
    }
}
