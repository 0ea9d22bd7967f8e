/*
 * Connects PhoneBdFragment's annotated view fields and click handler to the inflated layout. The
 * constructor looks up every required view by id and assigns the typed fields. The six clickable
 * views each get a debounced listener that forwards to the fragment's onClick, which dispatches by
 * view id. unbind may run only once: it nulls every fragment field and detaches every listener it
 * set.
 */
package com.ixdatro.ystxshop.frager.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

public class PhoneBdFragment_ViewBinding implements Unbinder {
    private PhoneBdFragment target;

    /**
     * Each clickable view is held here only so unbind can remove its listener.
     */
    private View barLbView;
    private View barTbView;
    private View btnBaView;
    private View layLdView;
    private View layLeView;
    private View btnBbView;

    @UiThread
    public PhoneBdFragment_ViewBinding(final PhoneBdFragment target, View source) {
        this.target = target;

        target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
        // bar_lb is both a plain View field and a click source, so no cast is needed.
        View barLbV = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = barLbV;
        barLbView = barLbV;
        barLbV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBarIa = Utils.findRequiredViewAsType(source, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        View barTbV = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
        // A view that is both a field and a click target is found once and then cast. A wrong view
        // type in the layout fails here, not later in the fragment.
        target.mBarTb = Utils.castView(barTbV, R.id.bar_tb, "field 'mBarTb'", TextView.class);
        barTbView = barTbV;
        barTbV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", ClearEditText.class);
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", ClearEditText.class);
        View btnBaV = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        target.mBtnBa = Utils.castView(btnBaV, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        btnBaView = btnBaV;
        btnBaV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // lay_ld, lay_le and btn_bb have no fields. They are looked up only to route their clicks
        // to onClick.
        View layLdV = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        layLdView = layLdV;
        layLdV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View layLeV = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        layLeView = layLeV;
        layLeV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View btnBbV = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        btnBbView = btnBbV;
        btnBbV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PhoneBdFragment target = this.target;
        // The target is cleared first, so a repeated call throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null. That is why UIHandler checks mBtnBa
        // before updating it.
        target.mBarLa = null;
        target.mBarLb = null;
        target.mBarIa = null;
        target.mBarTa = null;
        target.mBarTb = null;
        target.mViewB = null;
        target.mNullA = null;
        target.mNullB = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mEditEa = null;
        target.mEditEb = null;
        target.mEditEc = null;
        target.mBtnBa = null;

        // Listeners are removed so the views no longer hold references back to the fragment
        // through the forwarding callbacks.
        barLbView.setOnClickListener(null);
        barLbView = null;
        barTbView.setOnClickListener(null);
        barTbView = null;
        btnBaView.setOnClickListener(null);
        btnBaView = null;
        layLdView.setOnClickListener(null);
        layLdView = null;
        layLeView.setOnClickListener(null);
        layLeView = null;
        btnBbView.setOnClickListener(null);
        btnBbView = null;
    }
}
