/*
 * Row holder that only shows its lay_la container; it keeps no state and reads nothing from the
 * UserModel, position or adapter it is given.
 */
package com.ixdatro.ystxshop.holder.yoto.yozr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.mine.UserModel;

public class YozrBotaHolder extends BaseViewHolder<UserModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    public YozrBotaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_bota, root, false));
    }

    @Override
    public void bindTo(int position, UserModel bean, RecyclerAdapter adapter) {
        // Visibility is set on every bind, so every row of this kind ends up shown.
        mViewA.setVisibility(View.VISIBLE);
    }
}
