/*
 * Shows one member entry as two lines, the user name and the registration time, each after a fixed
 * Chinese label; it keeps no model and handles no clicks.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.R;

public class TeamMidaHolder extends BaseViewHolder<MinbModel> {

    @BindView(R.id.lay_lc) View mViewC;
    @BindView(R.id.txt_te) TextView mTextE;
    @BindView(R.id.txt_tf) TextView mTextF;

    public TeamMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_online_topa, parent, false));
    }

    @Override
    public void bindTo(int position, MinbModel value, RecyclerAdapter adapter) {
        // Made visible on every bind; the layout is the one TeamTopaHolder also uses, and that
        // holder hides a different container.
        mViewC.setVisibility(View.VISIBLE);
        mTextE.setText("用户名: " + value.user_name);
        mTextF.setText("注册时间: " + value.reg_time);
    }

}
