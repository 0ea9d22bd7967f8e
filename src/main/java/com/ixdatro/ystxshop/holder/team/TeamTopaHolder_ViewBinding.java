/*
 * Attaches a TeamTopaHolder to the views of its row layout. The six field views are located by id
 * and written into the holder's fields. The tf, tg, th and ti text views get debounced listeners
 * that all call the holder's onClick(View), which switches on the id. unbind() must be called at
 * most once. It nulls the holder's fields and its own view references and removes the four
 * listeners.
 */
package com.ixdatro.ystxshop.holder.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamTopaHolder_ViewBinding implements Unbinder {
    /**
     * Reset to null by unbind, which is how a repeated unbind is detected.
     */
    private TeamTopaHolder target;

    /**
     * The click views are retained only for listener removal in unbind.
     */
    private View txtTfView;
    private View txtTgView;
    private View txtThView;
    private View txtTiView;

    @UiThread
    public TeamTopaHolder_ViewBinding(final TeamTopaHolder target, View source) {
        this.target = target;

        View view;
        // mViewA is the view the holder later reads its Context from to start activities, so it
        // must be bound before any click.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        // Each typed lookup throws if the id is missing from the layout or the view is not a
        // TextView.
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        // All four listeners are identical except for the view they sit on. The holder's switch on
        // view.getId() decides what happens.
        view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
        txtTfView = view;
        // ButterKnife's debouncing suppresses a rapid second tap until its re-enable has been
        // posted and run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
        txtTgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
        txtThView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
        txtTiView = view;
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
        TeamTopaHolder target = this.target;
        // A second unbind throws an IllegalStateException instead of clearing things again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mTextA = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextJ = null;
        target.mTextK = null;

        // Removing the listeners breaks the link from the views back to the holder that the
        // anonymous listeners captured.
        txtTfView.setOnClickListener(null);
        txtTfView = null;
        txtTgView.setOnClickListener(null);
        txtTgView = null;
        txtThView.setOnClickListener(null);
        txtThView = null;
        txtTiView.setOnClickListener(null);
        txtTiView = null;
    }
}
