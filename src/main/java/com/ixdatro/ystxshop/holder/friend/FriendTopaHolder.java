/*
 * Binds one friend row in a list: avatar, name and phone come from the FriendModel, and the
 * avatar's base URL comes from the FriendResponse that the adapter holds as its model. Tapping the
 * row opens CustomActivity with a MessageModel built from the friend's id and name. Tapping the
 * menu button posts a FriendEvent with code 1 and this friend to the default EventBus, and a
 * subscriber elsewhere handles it. The @BindView fields are assigned by
 * FriendTopaHolder_ViewBinding.
 */
package com.ixdatro.ystxshop.holder.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.message.CustomActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class FriendTopaHolder extends BaseViewHolder<FriendModel> {

    @BindView(R.id.img_ia)
    ImageView mAvatarView;
    @BindView(R.id.txt_tb)
    TextView mNameText;
    @BindView(R.id.txt_tc)
    TextView mPhoneText;
    @BindView(R.id.menu_tb)
    TextView mMenuButton;
    @BindView(R.id.lay_la)
    View mItemView;
    /**
     * Background drawable applied to the menu button on every bind; nothing in this class changes
     * it.
     */
    private int resId = R.drawable.predd_00dp_corn;

    public FriendTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ment_topa, parent, false));
    }

    @Override
    public void bindTo(int position, final FriendModel bean, RecyclerAdapter adapter) {
        // The cast requires adapter.model to be a FriendResponse, or it throws ClassCastException;
        // only its site_url is used here.
        FriendResponse response = (FriendResponse) adapter.model;
        mItemView.setVisibility(View.VISIBLE);
        APPUtil.setLogoHead(mAvatarView, bean.portrait, response.site_url);
        mNameText.setText(bean.user_name);
        mPhoneText.setText(bean.phone_mob);
        mMenuButton.setBackgroundResource(resId);

        // Both listeners are set again on each bind, so a recycled holder's clicks use the bean
        // captured for its current position rather than an earlier one.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterCustom(bean);
            }
        });
        mMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 is the only event this holder posts; the receiver must tell it apart by
                // that code.
                EventBus.getDefault().post(new FriendEvent(1, bean));
            }
        });
    }

    /**
     * Copies only user_id and user_name into the MessageModel. KEY_1 carries a fixed label and
     * KEY_2 the Parcels-wrapped model, so the receiving activity must read those keys and unwrap
     * with Parcels.
     */
    private void enterCustom(FriendModel bean) {
        MessageModel model = new MessageModel();
        model.user_id = bean.user_id;
        model.user_name = bean.user_name;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "好友");
        bundle.putParcelable("KEY_2", Parcels.wrap(model));
        startActivity(mItemView.getContext(), CustomActivity.class, bundle);
    }
}
