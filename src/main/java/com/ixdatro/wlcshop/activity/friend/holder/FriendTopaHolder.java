/*
 * Shows a single action row whose label depends on the bound string: "#1" gives the transfer
 * label, and anything else gives the add-friend label. The adapter's isFriend flag decides whether
 * the mLineE divider is shown. On a tap on lay_ld, the label currently displayed selects
 * FriendNextActivity or FriendActivity.
 */
package com.ixdatro.wlcshop.activity.friend.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.friend.FriendActivity;
import com.ixdatro.wlcshop.activity.friend.FriendNextActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

public class FriendTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_ne)
    View mLineE;
    @BindView(R.id.txt_td)
    TextView mTextD;

    public FriendTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wallet_mida, parent, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        // Reset on every bind because the holder is reused; mLineE becomes visible again only when
        // adapter.isFriend is true.
        this.mLineE.setVisibility(View.GONE);
        this.mViewC.setVisibility(View.VISIBLE);

        if (adapter.isFriend) {
            this.mLineE.setVisibility(View.VISIBLE);
        }
        // Only the exact "#1" selects the transfer label, and any other string, empty included,
        // gets "添加好友". A null value throws here.
        if (value.equals("#1")) {
            this.mTextD.setText("转给我的好友");
        } else {
            this.mTextD.setText("添加好友");
        }
    }

    @OnClick({R.id.lay_ld})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:
                // The branch compares against the label that bindTo set, so editing either label
                // string in bindTo changes which screen opens.
                if (this.mTextD.getText().toString().equals("添加好友")) {
                    startActivity(mViewC.getContext(), FriendNextActivity.class);
                } else {
                    Bundle mBundle = new Bundle();
                    // FriendActivity receives KEY_2 = true only from the transfer label; the
                    // add-friend path passes no Bundle.
                    mBundle.putBoolean("KEY_2", true);
                    startActivity(mViewC.getContext(), FriendActivity.class, mBundle);
                }
                break;
        }
    }
}
