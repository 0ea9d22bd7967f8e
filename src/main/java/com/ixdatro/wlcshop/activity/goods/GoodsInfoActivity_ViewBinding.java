package com.ixdatro.wlcshop.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;

/**
  * Binds the views and click handlers of GoodsInfoActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
    private GoodsInfoActivity target;

    private View view2131689632;
    private View view2131689633;
    private View view2131689635;
    private View view2131689640;
    private View view2131689636;
    private View view2131689637;
    private View view2131689666;
    private View view2131689642;
    private View view2131689654;
    private View view2131689638;
    private View view2131689667;
    private View view2131689668;
    private View view2131689758;
    private View view2131689781;
    private View view2131689800;
    private View view2131689772;
    private View view2131689773;
    private View view2131689774;
    private View view2131689762;

    @UiThread
    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mBtneB = Utils.findRequiredViewAsType(source, R.id.btn_bb, "field 'mBtneB'", Button.class);
        target.mFlipper = Utils.findRequiredViewAsType(source, R.id.flip_la, "field 'mFlipper'", ViewFlipper.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_ia, "field 'mPager'", IndexViewPager.class);
        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
        target.mRadioA = Utils.findRequiredViewAsType(source, R.id.radio_a, "field 'mRadioA'", RadioButton.class);
        target.mRadioB = Utils.findRequiredViewAsType(source, R.id.radio_b, "field 'mRadioB'", RadioButton.class);
        target.mRadioC = Utils.findRequiredViewAsType(source, R.id.radio_c, "field 'mRadioC'", RadioButton.class);
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mPopViewA = Utils.findRequiredView(source, R.id.spi_la, "field 'mPopViewA'");
        target.mPopViewB = Utils.findRequiredView(source, R.id.spi_lb, "field 'mPopViewB'");
        target.mPopViewE = Utils.findRequiredView(source, R.id.spi_le, "field 'mPopViewE'");
        target.mPopViewG = Utils.findRequiredView(source, R.id.spi_lg, "field 'mPopViewG'");
        target.mPopViewH = Utils.findRequiredView(source, R.id.spi_lh, "field 'mPopViewH'");
        target.mPopLogoA = Utils.findRequiredViewAsType(source, R.id.spi_ia, "field 'mPopLogoA'", ImageView.class);
        target.mPopLogoB = Utils.findRequiredViewAsType(source, R.id.spi_ib, "field 'mPopLogoB'", ImageView.class);
        target.mPopLogoD = Utils.findRequiredViewAsType(source, R.id.spi_id, "field 'mPopLogoD'", ImageView.class);
        target.mPopBoxC = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mPopBoxC'", TextView.class);
        target.mPopBoxA = Utils.findRequiredViewAsType(source, R.id.spi_tb, "field 'mPopBoxA'", TextView.class);
        target.mPopBoxB = Utils.findRequiredViewAsType(source, R.id.spi_tc, "field 'mPopBoxB'", TextView.class);
        target.mPopRegionPager = Utils.findRequiredViewAsType(source, R.id.spi_pager, "field 'mPopRegionPager'", IndexViewPager.class);
        target.mPopBtnD = Utils.findRequiredViewAsType(source, R.id.spi_bd, "field 'mPopBtnD'", Button.class);
        target.mPopTextA = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mPopTextA'", TextView.class);
        target.mPopRecycler = Utils.findRequiredViewAsType(source, R.id.spi_ra, "field 'mPopRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, 2131689632, "method 'onClick'");
        view2131689632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689633, "method 'onClick'");
        view2131689633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689635, "method 'onClick'");
        view2131689635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689640, "method 'onClick'");
        view2131689640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689636, "method 'onClick'");
        view2131689636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689637, "method 'onClick'");
        view2131689637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689666, "method 'onClick'");
        view2131689666 = view;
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
        view = Utils.findRequiredView(source, 2131689654, "method 'onClick'");
        view2131689654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689638, "method 'onClick'");
        view2131689638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689667, "method 'onClick'");
        view2131689667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689668, "method 'onClick'");
        view2131689668 = view;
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
        view = Utils.findRequiredView(source, 2131689781, "method 'onClick'");
        view2131689781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689800, "method 'onClick'");
        view2131689800 = view;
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
        view = Utils.findRequiredView(source, 2131689762, "method 'onClick'");
        view2131689762 = view;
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
        GoodsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtneB = null;
        target.mFlipper = null;
        target.mPager = null;
        target.mGroupA = null;
        target.mRadioA = null;
        target.mRadioB = null;
        target.mRadioC = null;
        target.mViewD = null;
        target.mViewE = null;
        target.mNullA = null;
        target.mTextF = null;
        target.mPopViewA = null;
        target.mPopViewB = null;
        target.mPopViewE = null;
        target.mPopViewG = null;
        target.mPopViewH = null;
        target.mPopLogoA = null;
        target.mPopLogoB = null;
        target.mPopLogoD = null;
        target.mPopBoxC = null;
        target.mPopBoxA = null;
        target.mPopBoxB = null;
        target.mPopRegionPager = null;
        target.mPopBtnD = null;
        target.mPopTextA = null;
        target.mPopRecycler = null;

        view2131689632.setOnClickListener(null);
        view2131689632 = null;
        view2131689633.setOnClickListener(null);
        view2131689633 = null;
        view2131689635.setOnClickListener(null);
        view2131689635 = null;
        view2131689640.setOnClickListener(null);
        view2131689640 = null;
        view2131689636.setOnClickListener(null);
        view2131689636 = null;
        view2131689637.setOnClickListener(null);
        view2131689637 = null;
        view2131689666.setOnClickListener(null);
        view2131689666 = null;
        view2131689642.setOnClickListener(null);
        view2131689642 = null;
        view2131689654.setOnClickListener(null);
        view2131689654 = null;
        view2131689638.setOnClickListener(null);
        view2131689638 = null;
        view2131689667.setOnClickListener(null);
        view2131689667 = null;
        view2131689668.setOnClickListener(null);
        view2131689668 = null;
        view2131689758.setOnClickListener(null);
        view2131689758 = null;
        view2131689781.setOnClickListener(null);
        view2131689781 = null;
        view2131689800.setOnClickListener(null);
        view2131689800 = null;
        view2131689772.setOnClickListener(null);
        view2131689772 = null;
        view2131689773.setOnClickListener(null);
        view2131689773 = null;
        view2131689774.setOnClickListener(null);
        view2131689774 = null;
        view2131689762.setOnClickListener(null);
        view2131689762 = null;
    }
}
