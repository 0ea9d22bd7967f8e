package com.ixdatro.wlcshop.activity.wallet;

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

/**
  * Binds the views and click handlers of TransferActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class TransferActivity_ViewBinding implements Unbinder {
    private TransferActivity target;

    private View view2131689715;
    private View view2131689642;
    private View view2131689768;
    private View view2131689770;
    private View view2131689780;
    private View view2131689781;
    private View view2131689783;
    private View view2131689785;
    private View view2131689787;
    private View view2131689789;
    private View view2131689791;
    private View view2131689793;
    private View view2131689795;
    private View view2131689797;
    private View view2131689798;
    private View view2131689779;

    @UiThread
    public TransferActivity_ViewBinding(TransferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferActivity_ViewBinding(final TransferActivity target, View source) {
        this.target = target;

        View view;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        target.mBtnBa = Utils.findRequiredViewAsType(source, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        target.mFootLc = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootLc'");
        target.mFootLd = Utils.findRequiredView(source, R.id.spi_ld, "field 'mFootLd'");
        target.mFootTr = Utils.findRequiredViewAsType(source, R.id.spi_tr, "field 'mFootTr'", TextView.class);
        target.mFootTb = Utils.findRequiredViewAsType(source, R.id.spi_tb, "field 'mFootTb'", TextView.class);
        target.mNumTa = Utils.findRequiredViewAsType(source, R.id.spi_tc, "field 'mNumTa'", TextView.class);
        target.mNumTb = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mNumTb'", TextView.class);
        target.mNumTc = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mNumTc'", TextView.class);
        target.mNumTd = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mNumTd'", TextView.class);
        target.mNumTe = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mNumTe'", TextView.class);
        target.mNumTf = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mNumTf'", TextView.class);
        view = Utils.findRequiredView(source, 2131689715, "method 'onClick'");
        view2131689715 = view;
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
        view = Utils.findRequiredView(source, 2131689768, "method 'onClick'");
        view2131689768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689770, "method 'onClick'");
        view2131689770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689780, "method 'onClick'");
        view2131689780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689781, "method 'onClick'");
        view2131689781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689783, "method 'onClick'");
        view2131689783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689785, "method 'onClick'");
        view2131689785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689787, "method 'onClick'");
        view2131689787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689789, "method 'onClick'");
        view2131689789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689791, "method 'onClick'");
        view2131689791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689793, "method 'onClick'");
        view2131689793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689795, "method 'onClick'");
        view2131689795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689797, "method 'onClick'");
        view2131689797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689798, "method 'onClick'");
        view2131689798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689779, "method 'onClick'");
        view2131689779 = view;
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
        TransferActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mEditEa = null;
        target.mEditEb = null;
        target.mBtnBa = null;
        target.mFootLc = null;
        target.mFootLd = null;
        target.mFootTr = null;
        target.mFootTb = null;
        target.mNumTa = null;
        target.mNumTb = null;
        target.mNumTc = null;
        target.mNumTd = null;
        target.mNumTe = null;
        target.mNumTf = null;

        view2131689715.setOnClickListener(null);
        view2131689715 = null;
        view2131689642.setOnClickListener(null);
        view2131689642 = null;
        view2131689768.setOnClickListener(null);
        view2131689768 = null;
        view2131689770.setOnClickListener(null);
        view2131689770 = null;
        view2131689780.setOnClickListener(null);
        view2131689780 = null;
        view2131689781.setOnClickListener(null);
        view2131689781 = null;
        view2131689783.setOnClickListener(null);
        view2131689783 = null;
        view2131689785.setOnClickListener(null);
        view2131689785 = null;
        view2131689787.setOnClickListener(null);
        view2131689787 = null;
        view2131689789.setOnClickListener(null);
        view2131689789 = null;
        view2131689791.setOnClickListener(null);
        view2131689791 = null;
        view2131689793.setOnClickListener(null);
        view2131689793 = null;
        view2131689795.setOnClickListener(null);
        view2131689795 = null;
        view2131689797.setOnClickListener(null);
        view2131689797 = null;
        view2131689798.setOnClickListener(null);
        view2131689798 = null;
        view2131689779.setOnClickListener(null);
        view2131689779 = null;
    }
}
