/*
 * Shows a header row that offers adding a friend. bindTo hides the divider and then shows it only
 * for the item named "#1". A tap on lay_ld opens a screen chosen by the label text.
 */
package com.ixdatro.ystxshop.activity.friend.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.friend.FriendActivity;
import com.ixdatro.ystxshop.activity.friend.FriendZeActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

public class FriendTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_lc)
    View      mViewC;
    @BindView(R.id.lay_nc)
    View      mLineC;
    @BindView(R.id.txt_td)
    TextView  mTextD;

    public FriendTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.qiba_mida, parent, false));
    }

    @Override
    public void bindTo(int position, String name, RecyclerAdapter adapter) {
        mLineC.setVisibility(View.GONE);
        mViewC.setVisibility(View.VISIBLE);

        // Any other name leaves the line hidden; a null name throws here.
        if (name.equals("#1")) {
            mLineC.setVisibility(View.VISIBLE);
        }

        mTextD.setText("添加好友");
    }

    @Override
    @OnClick(R.id.lay_ld)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_ld: {
                // Chooses the screen by the label that bindTo set, not by the row's position.
                if (mTextD.getText().toString().equals("添加好友")) {
                    startActivity(mViewC.getContext(), FriendZeActivity.class);
                } else {
                    startActivity(mViewC.getContext(), FriendActivity.class);
                }
                break;
            }
        }
    }

}
