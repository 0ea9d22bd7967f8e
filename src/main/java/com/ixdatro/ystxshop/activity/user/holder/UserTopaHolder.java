/*
 * Shows one MessageModel as a row with the sender's head image, an unread badge, the name, the
 * send time and the content. bindTo picks which of two divider views to show from the row's
 * position, and reads the site URL from the adapter's "COMMON_MODEL" entry. Tapping the row flags
 * the model as checked and opens CustomActivity with the model wrapped through Parceler. Tapping
 * menu_tb posts a MessageEvent with the sender's user id and the adapter position.
 */
package com.ixdatro.ystxshop.activity.user.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.message.CustomActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * 我的消息
 */

public class UserTopaHolder extends BaseViewHolder<MessageModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_nh)
    View mLineH;
    @BindView(R.id.lay_ni)
    View mLineI;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_te)
    TextView mTextE;
    /**
     * Last bound message; read by onClick and enterCustom.
     */
    private MessageModel mModel;

    public UserTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.menu_mida, parent, false));
    }

    @Override
    public void bindTo(int position, MessageModel model, RecyclerAdapter adapter) {
        // The adapter must hold a CommonModel under this key; if getField returns null, reading
        // site_url throws.
        CommonModel mCommon = (CommonModel) adapter.getField("COMMON_MODEL");
        this.mModel = model;
        // Both lines are hidden and then exactly one is shown, so a recycled row never keeps the
        // wrong one.
        mLineI.setVisibility(View.GONE);
        mLineH.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        // The last row shows mLineI and every other row shows mLineH; for example, with 5 items,
        // position 4 gets mLineI and positions 0 to 3 get mLineH.
        if (position == adapter.getItemCount() - 1) {
            mLineI.setVisibility(View.VISIBLE);
        } else {
            mLineH.setVisibility(View.VISIBLE);
        }

        APPUtil.setHeadLogo(mLogoA, model.portrait, mCommon.site_url);
        // A null, empty or "0" count hides the badge with INVISIBLE, which keeps its space. A
        // count of three or more characters shows 99+; for example, "7" shows 7, "99" shows 99 and
        // "120" shows 99+.
        if (!TextUtils.isEmpty(model.count) && !model.count.equals("0")) {
            mTextA.setVisibility(View.VISIBLE);
            if (model.count.length() > 2) {
                mTextA.setText("99+");
            } else {
                mTextA.setText(model.count);
            }
        } else {
            mTextA.setVisibility(View.INVISIBLE);
        }

        mTextB.setText(model.user_name);
        mTextC.setText(model.sendtime);
        mTextE.setText(model.sendcontent);
    }

    @Override
    @OnClick({R.id.lay_la, R.id.menu_tb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                enterCustom();
                break;
            case R.id.menu_tb:
                // The position is read at click time so it reflects earlier removals; it can be
                // NO_POSITION (-1) while the row is being removed.
                EventBus.getDefault().post(new MessageEvent(9, mModel.user_id, getAdapterPosition()));
                break;
        }
    }

    protected void enterCustom() {
        // The flag is set on the bound model object before wrapping, so the started screen
        // receives it with check set to true; the badge is not redrawn until this row is bound
        // again.
        mModel.check = true;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "消息");
        // Parcels.wrap needs MessageModel to be a Parceler-annotated type to produce the
        // Parcelable.
        bundle.putParcelable("KEY_2", Parcels.wrap(mModel));
        startActivity(mLogoA.getContext(), CustomActivity.class, bundle);
    }
}
