/*
 * Shows one friend as a list row. bindTo stores the friend, toggles the two divider lines by
 * position, loads a round portrait from the shared site URL, and fills in the name and phone. A
 * tap on the row opens a chat screen for that friend through enterYestAct. A tap on menu_tb posts
 * a FriendEvent on the default EventBus. The view fields stay null until the generated binding
 * class fills them.
 */
package com.ixdatro.ystxshop.activity.friend.holder;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.message.CustomActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class FriendMidaHolder extends BaseViewHolder<FriendModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tb)
    TextView  mTextB;
    @BindView(R.id.txt_te)
    TextView  mTextE;
    @BindView(R.id.lay_ng)
    View      mLineG;
    @BindView(R.id.lay_ni)
    View      mLineI;
    @BindView(R.id.lay_la)
    View      mViewA;

    /**
     * Replaced on every bind and read by onClick and enterYestAct, so clicks act on the item most
     * recently bound to this reused holder.
     */
    private FriendModel mModel;
    /**
     * Read once per holder and used as both the placeholder and the error image.
     */
    private int resId = APPUtil.getHeadImg();

    public FriendMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.menu_mida, parent, false));
    }

    @Override
    public void bindTo(int position, FriendModel model, RecyclerAdapter adapter) {
        mModel = model;

        mLineI.setVisibility(View.GONE);
        mLineG.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        // Rows at positions 0 and 1 get no upper divider; position 2 and later show it.
        if (position > 1) {
            mLineG.setVisibility(View.VISIBLE);
        }
        // Only the last row shows the bottom line; with 5 items that is position 4.
        if (position == adapter.getItemCount() - 1) {
            mLineI.setVisibility(View.VISIBLE);
        }

        // Expects the adapter to hold a CommonModel under this key; the portrait is a path
        // relative to its site_url.
        CommonModel common = (CommonModel) adapter.getField("COMMON_MODEL");
        String  path = common.site_url + "/" + mModel.portrait;

        // Crops the image to a circle and shows the default head image while loading or if the
        // load fails.
        RequestOptions options = RequestOptions
                .bitmapTransform(new GlideCircleTransform(mViewA.getContext()))
                .placeholder(resId)
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mViewA.getContext())
                .load(path)
                .apply(options)
                .into(mLogoA);

        mTextB.setText(mModel.user_name);
        mTextE.setText(APPUtil.getPhone(2, 2, mModel.phone_mob));
    }

    @Override
    @OnClick({R.id.lay_la, R.id.menu_tb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_la: { // 聊天
                enterYestAct();
                break;
            }
            case R.id.menu_tb: {
                // Sends the friend id and the current adapter position, which RecyclerView reports
                // as NO_POSITION (-1) when the holder no longer maps to an item.
                EventBus.getDefault().post(new FriendEvent(1,
                        mModel.friend_id, getAdapterPosition()));
                break;
            }
        }
    }

    /**
     * Opens CustomActivity with this friend as the message recipient, passing a fixed text under
     * KEY_1 and the Parceler-wrapped MessageModel under KEY_2.
     */
    protected void enterYestAct() {
        MessageModel model = new MessageModel();
        model.user_id = mModel.friend_id; // 接收人ID
        model.user_name = mModel.user_name;

        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "暂无");
        bundle.putParcelable("KEY_2", Parcels.wrap(model));
        startActivity(mViewA.getContext(), CustomActivity.class, bundle);
    }

}
