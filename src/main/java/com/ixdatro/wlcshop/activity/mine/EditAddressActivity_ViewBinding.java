/*
 * Binds sixteen EditAddressActivity fields. These are a ClearEditText, two EditTexts, a TextView
 * at txt_ta, a Button, the title and bar_nb, plus spi_* views: three TextView boxes, three plain
 * views, a text, an image and an IndexViewPager. Eight views get debouncing listeners that all
 * call onClick, and five of those are also activity fields. The clickable views are kept here so
 * unbind can remove their listeners after nulling the activity's fields. Unbind may run only once.
 */
package com.ixdatro.wlcshop.activity.mine;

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
import com.ixdatro.ystxshop.widget.common.IndexViewPager;

/**
  * Binds the views and click handlers of EditAddressActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class EditAddressActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, after which a second unbind throws.
     */
    private EditAddressActivity target;

    /**
     * One entry per listener set in the constructor. Unbind relies on all eight being non-null,
     * which holds because the constructor either assigns every one or throws.
     */
    private View viewLayLa;
    private View viewTxtTa;
    private View viewBtnBa;
    private View viewBarLa;
    private View viewSpiTb;
    private View viewSpiTc;
    private View viewSpiTd;
    private View viewSpiIa;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // The class is checked, so the layout must use ClearEditText or a subclass at edit_ec.
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditAddress'", ClearEditText.class);
        // Dual-use view: the description names both the field and the method so that a missing id
        // reports both. castView then checks for TextView, and the same instance gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mAddress' and method 'onClick'");
        target.mAddress = Utils.castView(view, R.id.txt_ta, "field 'mAddress'", TextView.class);
        viewTxtTa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEditNames = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditNames'", EditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditPhone'", EditText.class);
        // The activity field and the click source are one Button, so changes made through
        // mBtnSave, such as disabling it, act on the view whose clicks reach onClick.
        view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btn_ba, "field 'mBtnSave'", Button.class);
        viewBtnBa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        // The three spi_t* boxes follow the same field-plus-listener pattern. The view passed to
        // onClick is the same object as mPopBoxA, B or C, so the handler can match it by id or by
        // reference.
        view = Utils.findRequiredView(source, R.id.spi_tb, "field 'mPopBoxA' and method 'onClick'");
        target.mPopBoxA = Utils.castView(view, R.id.spi_tb, "field 'mPopBoxA'", TextView.class);
        viewSpiTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_tc, "field 'mPopBoxB' and method 'onClick'");
        target.mPopBoxB = Utils.castView(view, R.id.spi_tc, "field 'mPopBoxB'", TextView.class);
        viewSpiTc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_td, "field 'mPopBoxC' and method 'onClick'");
        target.mPopBoxC = Utils.castView(view, R.id.spi_td, "field 'mPopBoxC'", TextView.class);
        viewSpiTd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only bindings with no listener; the three plain View fields accept any view
        // class.
        target.mPopViewA = Utils.findRequiredView(source, R.id.spi_la, "field 'mPopViewA'");
        target.mPopViewB = Utils.findRequiredView(source, R.id.spi_lb, "field 'mPopViewB'");
        target.mPopViewE = Utils.findRequiredView(source, R.id.spi_le, "field 'mPopViewE'");
        target.mPopTextA = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mPopTextA'", TextView.class);
        target.mPopLogoA = Utils.findRequiredViewAsType(source, R.id.spi_ib, "field 'mPopLogoA'", ImageView.class);
        target.mPopRegionPager = Utils.findRequiredViewAsType(source, R.id.spi_pager, "field 'mPopRegionPager'", IndexViewPager.class);
        view = Utils.findRequiredView(source, R.id.lay_la, "method 'onClick'");
        viewLayLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // spi_ia gets a listener but no activity field from this binding; the activity sees it as
        // the argument passed to onClick.
        view = Utils.findRequiredView(source, R.id.spi_ia, "method 'onClick'");
        viewSpiIa = view;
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
        EditAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled first; the view references needed to remove the listeners are
        // still held in this object.
        target.mEditAddress = null;
        target.mAddress = null;
        target.mEditNames = null;
        target.mEditPhone = null;
        target.mBtnSave = null;
        target.mTitle = null;
        target.mBarNb = null;
        target.mPopBoxA = null;
        target.mPopBoxB = null;
        target.mPopBoxC = null;
        target.mPopViewA = null;
        target.mPopViewB = null;
        target.mPopViewE = null;
        target.mPopTextA = null;
        target.mPopLogoA = null;
        target.mPopRegionPager = null;

        // Each of the eight listeners captured the activity, so removing them all cuts the path
        // from the views back to the activity.
        viewLayLa.setOnClickListener(null);
        viewLayLa = null;
        viewTxtTa.setOnClickListener(null);
        viewTxtTa = null;
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewSpiTb.setOnClickListener(null);
        viewSpiTb = null;
        viewSpiTc.setOnClickListener(null);
        viewSpiTc = null;
        viewSpiTd.setOnClickListener(null);
        viewSpiTd = null;
        viewSpiIa.setOnClickListener(null);
        viewSpiIa = null;
    }
}
