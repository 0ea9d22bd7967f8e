/*
 * Shows one friend row in a list. bindTo resets the panels and dividers, chooses a divider from
 * the row's position, loads a round portrait, and fills in the name and the phone text. It also
 * stores the bound FriendModel in mModel. Both click paths read mModel: a tap on mViewA opens
 * ServiceActivity for that friend, and a tap on menu_ta posts a FriendEvent on the EventBus. Both
 * therefore depend on bindTo having run first.
 */
package com.ixdatro.wlcshop.activity.friend.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.wlcshop.activity.message.ServiceActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.custom.CustomModel;
import com.ixdatro.wlcshop.model.friend.FriendModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class FriendMidaHolder extends BaseViewHolder<FriendModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_na) View mLineA;
    @BindView(R.id.lay_nb) View mLineB;
    @BindView(R.id.lay_nc) View mLineC;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    /**
     * Used both as the placeholder while the portrait loads and as the image when the load fails.
     */
    final int resId = R.mipmap.icon_head_mine;

    /**
     * Null until the first bindTo call, and replaced on each later bind; the click handlers use
     * whatever was bound last.
     */
    private FriendModel mModel;

    public FriendMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.bank_topb, parent, false));
        bindListener();
    }

    @Override
    public void bindTo(int position, FriendModel value, RecyclerAdapter adapter) {
        this.mModel = value;
        // The holder is reused across rows, so every optional view is hidden again first;
        // otherwise visibility set for an earlier row would carry over.
        this.mViewC.setVisibility(View.GONE);
        this.mViewB.setVisibility(View.GONE);
        this.mLineA.setVisibility(View.GONE);
        this.mLineB.setVisibility(View.GONE);
        this.mLineC.setVisibility(View.GONE);

        // Position 1 gets mLineA and every other position gets mLineB. With 5 items, position 1
        // shows A, positions 0, 2, 3 and 4 show B, and position 4 also shows mLineC as the last
        // row.
        if (position == 1) {
            this.mLineA.setVisibility(View.VISIBLE);
        } else {
            this.mLineB.setVisibility(View.VISIBLE);
        }
        if (position == adapter.getItemCount() - 1) {
            this.mLineC.setVisibility(View.VISIBLE);
        }

        // The adapter must hold a CommonModel under "COMMON_MODEL": any other type fails the cast,
        // and a null value fails on the site_url read.
        CommonModel mCommonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        final String url = mCommonModel.site_url + "/" + value.portrait;

        // 加载图片
        Glide.with(mLogoA.getContext()).asBitmap().load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mLogoA.getContext())))
                .apply(RequestOptions.placeholderOf(resId)).apply(RequestOptions.errorOf(resId)).into(mLogoA);

        this.mTextA.setText(value.user_name);
        this.mTextB.setText(APPUtil.getMobile(value.phone_mob, false));
        // A new listener is set on each bind, but it reads mModel only when tapped, so it always
        // opens the row bound at that moment.
        this.mViewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterCustom();
            }
        });
    }

    /**
     * FriendMidaHolder_ViewBinding attaches the listener that forwards menu_ta taps here.
     */
    @OnClick({R.id.menu_ta})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_ta:
                // The event carries type 1, the friend id and the position at click time, which is
                // RecyclerView.NO_POSITION (-1) if the row has been removed.
                EventBus.getDefault().post(new FriendEvent(1, mModel.friend_id, getAdapterPosition()));
                break;
        }
    }

    /** 客服 **/
    protected void enterCustom() {
        // The friend's id and name are copied into a CustomModel, wrapped with Parceler, and
        // passed under "KEY_1"; the opened screen has to read that same key.
        Bundle mBundle = new Bundle();
        CustomModel mModelA = new CustomModel();
        mModelA.receiverid = mModel.friend_id;
        mModelA.contact_name = mModel.user_name;
        mBundle.putParcelable("KEY_1", Parcels.wrap(mModelA));
        startActivity(mViewA.getContext(), ServiceActivity.class, mBundle);
    }
}
