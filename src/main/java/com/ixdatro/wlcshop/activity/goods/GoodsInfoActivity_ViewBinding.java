/*
 * Connects GoodsInfoActivity's fields to the views of its layout and sends clicks on seventeen of
 * those views to the activity's onClick, passing the clicked view. Each clickable view is kept in
 * a field of its own so that unbind can detach its listener, including the views that have no
 * field on target. A view that gets both a field and a click is looked up once and then cast. This
 * binding stands alone as an Unbinder, with no parent binding, so its unbind clears everything
 * itself and may run only once.
 */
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
    /**
     * Set in the constructor and nulled by unbind. It is the only guard against unbinding twice.
     */
    private GoodsInfoActivity target;

    /**
     * These seventeen references exist only for unbind. Views such as lay_la have no field on
     * target, so these are the only way unbind can reach their listeners.
     */
    private View viewLayLa;
    private View viewLayLb;
    private View viewLayLc;
    private View viewLayLf;
    private View viewTxtTc;
    private View viewLayLg;
    private View viewBtnBa;
    private View viewBtnBb;
    private View viewLayLh;
    private View viewTxtTd;
    private View viewTxtTe;
    private View viewSpiBd;
    private View viewSpiTb;
    private View viewSpiTc;
    private View viewSpiTd;
    private View viewSpiLg;
    private View viewSpiId;

    @UiThread
    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
        // Binds against the window's decor view, so setContentView must come first or every
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
        this.target = target;

        View view;
        // Found once as a plain View, then castView checks that it is a Button. A layout with a
        // different widget type under btn_bb fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtneB' and method 'onClick'");
        target.mBtneB = Utils.castView(view, R.id.btn_bb, "field 'mBtneB'", Button.class);
        viewBtnBb = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable posted after the previous click. So clicks delivered together are not handled
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field-only lookups find and type-check in a single call. If several ids are absent, only
        // the first one reached throws, so the order here decides which id the error names.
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
        // mPopViewG is kept as a plain View, so it needs no cast, yet it still takes a click like
        // the typed views around it.
        view = Utils.findRequiredView(source, R.id.spi_lg, "field 'mPopViewG' and method 'onClick'");
        target.mPopViewG = view;
        viewSpiLg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPopViewH = Utils.findRequiredView(source, R.id.spi_lh, "field 'mPopViewH'");
        target.mPopLogoA = Utils.findRequiredViewAsType(source, R.id.spi_ia, "field 'mPopLogoA'", ImageView.class);
        target.mPopLogoB = Utils.findRequiredViewAsType(source, R.id.spi_ib, "field 'mPopLogoB'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.spi_id, "field 'mPopLogoD' and method 'onClick'");
        // The same found view feeds both the typed field and the stored view used for unbinding,
        // so both refer to one object.
        target.mPopLogoD = Utils.castView(view, R.id.spi_id, "field 'mPopLogoD'", ImageView.class);
        viewSpiId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The spi_ views from here to spi_bd repeat the pattern: find once, cast to the field's
        // type, keep the view, attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.spi_td, "field 'mPopBoxC' and method 'onClick'");
        target.mPopBoxC = Utils.castView(view, R.id.spi_td, "field 'mPopBoxC'", TextView.class);
        viewSpiTd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        // mPopRegionPager gets no listener, so unbind only nulls its field and keeps no separate
        // reference to it.
        target.mPopRegionPager = Utils.findRequiredViewAsType(source, R.id.spi_pager, "field 'mPopRegionPager'", IndexViewPager.class);
        view = Utils.findRequiredView(source, R.id.spi_bd, "field 'mPopBtnD' and method 'onClick'");
        target.mPopBtnD = Utils.castView(view, R.id.spi_bd, "field 'mPopBtnD'", Button.class);
        viewSpiBd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPopTextA = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mPopTextA'", TextView.class);
        target.mPopRecycler = Utils.findRequiredViewAsType(source, R.id.spi_ra, "field 'mPopRecycler'", RecyclerView.class);
        // From lay_la to txt_te the views only take clicks. No field on target holds them, and
        // viewLayLa and the other stored views are their only references here.
        view = Utils.findRequiredView(source, R.id.lay_la, "method 'onClick'");
        viewLayLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
        viewLayLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLayLf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
        viewTxtTc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
        viewLayLg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_ba is click-only here, while btn_bb, bound first, also fills mBtneB.
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        viewBtnBa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
        viewLayLh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_td, "method 'onClick'");
        viewTxtTd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
        viewTxtTe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Works in two passes: first null the target's fields, then detach and drop each stored view's
     * listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        // @CallSuper means a subclass overriding unbind must call this one, or these seventeen
        // listeners stay attached.
        GoodsInfoActivity target = this.target;
        // A second unbind, or one after a failed attempt, throws here at once instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so this binding holds no reference to the activity even if
        // a later step throws.
        this.target = null;

        // Only the references the constructor set are cleared. The views themselves are left as
        // they are.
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

        // Each anonymous listener captured the final target, so a view still holding one would
        // keep the activity reachable. Setting the listener to null breaks that link.
        viewLayLa.setOnClickListener(null);
        viewLayLa = null;
        viewLayLb.setOnClickListener(null);
        viewLayLb = null;
        viewLayLc.setOnClickListener(null);
        viewLayLc = null;
        viewLayLf.setOnClickListener(null);
        viewLayLf = null;
        viewTxtTc.setOnClickListener(null);
        viewTxtTc = null;
        viewLayLg.setOnClickListener(null);
        viewLayLg = null;
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewBtnBb.setOnClickListener(null);
        viewBtnBb = null;
        viewLayLh.setOnClickListener(null);
        viewLayLh = null;
        viewTxtTd.setOnClickListener(null);
        viewTxtTd = null;
        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;
        viewSpiBd.setOnClickListener(null);
        viewSpiBd = null;
        viewSpiTb.setOnClickListener(null);
        viewSpiTb = null;
        viewSpiTc.setOnClickListener(null);
        viewSpiTc = null;
        viewSpiTd.setOnClickListener(null);
        viewSpiTd = null;
        viewSpiLg.setOnClickListener(null);
        viewSpiLg = null;
        viewSpiId.setOnClickListener(null);
        viewSpiId = null;
    }
}
