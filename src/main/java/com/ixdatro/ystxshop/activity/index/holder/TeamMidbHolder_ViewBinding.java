/*
 * Connects a TeamMidbHolder to its card view. It fills the holder's view fields by id and attaches
 * debounced click listeners to five views. All five forward to the holder's single onClick, which
 * dispatches on the clicked view's id. The five clickable views are also kept in this binding's
 * own fields so unbind can detach their listeners. unbind clears both the holder fields and those
 * references, and only once.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamMidbHolder_ViewBinding implements Unbinder {

    private TeamMidbHolder target;
    /**
     * Kept only so that unbind can remove the listeners; lay_ld is also stored in the holder as
     * mViewD.
     */
    private View viewLayD;
    private View viewTxtM;
    private View viewTxtN;
    private View viewTxtO;
    private View viewBtnA;

    @UiThread
    public TeamMidbHolder_ViewBinding(TeamMidbHolder target, View source) {
        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        View view;
        // lay_ld serves twice, as the holder's mViewD field and as a click source, so one lookup
        // fills both.
        view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
        target.mViewD = view;
        viewLayD = view;
        // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive before its
        // re-enable post runs, so a double tap on the withdraw button fires onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
        target.mTextQ = Utils.findRequiredViewAsType(source, R.id.txt_tq, "field 'mTextQ'", TextView.class);
        // These three text views and btn_ba are click-only: they get no holder field, only a
        // listener and a reference here.
        view = Utils.findRequiredView(source, R.id.txt_tm, "method 'onClick'");
        viewTxtM = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tn, "method 'onClick'");
        viewTxtN = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_to, "method 'onClick'");
        viewTxtO = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        viewBtnA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind throw before any listener is touched.
        TeamMidbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mViewC = null;
        target.mViewD = null;
        target.mNullA = null;
        target.mNullB = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mTextK = null;
        target.mTextP = null;
        target.mTextQ = null;

        // Listeners are detached as well as the references dropped, so views that outlive the
        // binding no longer call into the released holder.
        viewLayD.setOnClickListener(null);
        viewLayD = null;
        viewTxtM.setOnClickListener(null);
        viewTxtM = null;
        viewTxtN.setOnClickListener(null);
        viewTxtN = null;
        viewTxtO.setOnClickListener(null);
        viewTxtO = null;
        viewBtnA.setOnClickListener(null);
        viewBtnA = null;
    }
}
