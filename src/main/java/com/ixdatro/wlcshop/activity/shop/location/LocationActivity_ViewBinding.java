/*
 * Binds a Baidu MapView and four EditTexts of the activity to its fields, and sends clicks on
 * three buttons to the activity's onClick. The one-argument constructor uses the window's decor
 * view as root, so the content view must already be set. unbind nulls the fields and detaches the
 * buttons' listeners, and throws if run twice.
 */
package com.ixdatro.wlcshop.activity.shop.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of LocationActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    /**
     * The buttons have no field on the activity, so these are the only references unbind can use
     * to detach their listeners.
     */
    private View viewBtnBa;
    private View viewBtnBb;
    private View viewBtnBc;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // Uses the window's decor view as root, so setContentView must already have run for the
        // ids below to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_la, "field 'mMapView'", MapView.class);
        target.mEditCity = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditCity'", EditText.class);
        target.mEditAddr = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditAddr'", EditText.class);
        target.mEditLati = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditLati'", EditText.class);
        target.mEditLong = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditLong'", EditText.class);
        // With no field to fill, the description names only the method, and that is what the
        // exception message reports if btn_ba is missing.
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        viewBtnBa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One handler serves all three buttons, so onClick must tell them apart by the
                // view passed in.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        viewBtnBb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bc, "method 'onClick'");
        viewBtnBc = view;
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
        LocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is dropped so the activity stops pointing at this layout's views; the order
        // of these lines does not matter.
        target.mMapView = null;
        target.mEditCity = null;
        target.mEditAddr = null;
        target.mEditLati = null;
        target.mEditLong = null;

        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewBtnBb.setOnClickListener(null);
        viewBtnBb = null;
        viewBtnBc.setOnClickListener(null);
        viewBtnBc = null;
    }
}
