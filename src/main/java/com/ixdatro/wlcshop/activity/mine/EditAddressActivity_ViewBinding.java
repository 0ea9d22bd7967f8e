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
    private EditAddressActivity target;

    private View view2131689715;
    private View view2131689632;
    private View view2131689634;
    private View view2131689642;
    private View view2131689758;
    private View view2131689799;
    private View view2131689772;
    private View view2131689773;
    private View view2131689774;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditAddress'", ClearEditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mAddress'", TextView.class);
        target.mEditNames = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditNames'", EditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditPhone'", EditText.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_ba, "field 'mBtnSave'", Button.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mPopBoxA = Utils.findRequiredViewAsType(source, R.id.spi_tb, "field 'mPopBoxA'", TextView.class);
        target.mPopBoxB = Utils.findRequiredViewAsType(source, R.id.spi_tc, "field 'mPopBoxB'", TextView.class);
        target.mPopBoxC = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mPopBoxC'", TextView.class);
        target.mPopViewA = Utils.findRequiredView(source, R.id.spi_la, "field 'mPopViewA'");
        target.mPopViewB = Utils.findRequiredView(source, R.id.spi_lb, "field 'mPopViewB'");
        target.mPopViewE = Utils.findRequiredView(source, R.id.spi_le, "field 'mPopViewE'");
        target.mPopTextA = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mPopTextA'", TextView.class);
        target.mPopLogoA = Utils.findRequiredViewAsType(source, R.id.spi_ib, "field 'mPopLogoA'", ImageView.class);
        target.mPopRegionPager = Utils.findRequiredViewAsType(source, R.id.spi_pager, "field 'mPopRegionPager'", IndexViewPager.class);
        view = Utils.findRequiredView(source, 2131689715, "method 'onClick'");
        view2131689715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689632, "method 'onClick'");
        view2131689632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689634, "method 'onClick'");
        view2131689634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689642, "method 'onClick'");
        view2131689642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689758, "method 'onClick'");
        view2131689758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689799, "method 'onClick'");
        view2131689799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689772, "method 'onClick'");
        view2131689772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689773, "method 'onClick'");
        view2131689773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689774, "method 'onClick'");
        view2131689774 = view;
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

        view2131689715.setOnClickListener(null);
        view2131689715 = null;
        view2131689632.setOnClickListener(null);
        view2131689632 = null;
        view2131689634.setOnClickListener(null);
        view2131689634 = null;
        view2131689642.setOnClickListener(null);
        view2131689642 = null;
        view2131689758.setOnClickListener(null);
        view2131689758 = null;
        view2131689799.setOnClickListener(null);
        view2131689799 = null;
        view2131689772.setOnClickListener(null);
        view2131689772 = null;
        view2131689773.setOnClickListener(null);
        view2131689773 = null;
        view2131689774.setOnClickListener(null);
        view2131689774 = null;
    }
}
