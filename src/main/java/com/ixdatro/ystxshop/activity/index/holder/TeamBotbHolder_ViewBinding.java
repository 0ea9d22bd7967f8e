/*
 * Connects a TeamBotbHolder to its inflated row by looking up seven required views (two plain
 * views and five typed as ImageView or TextView) and writing them into the holder's fields.
 * Utils.findRequiredView throws an exception naming the field when an id is missing, so the layout
 * must contain every id. unbind reverses this once.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamBotbHolder_ViewBinding implements Unbinder {

    private TeamBotbHolder target;

    @UiThread
    public TeamBotbHolder_ViewBinding(TeamBotbHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target before nulling the fields lets a second call detect the
        // already-cleared state and throw.
        TeamBotbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mLineA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
    }
}
