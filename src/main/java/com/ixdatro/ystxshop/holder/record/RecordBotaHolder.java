/*
 * Shows a UserModel row in a list whose adapter model is a FriendResponse. It loads the avatar
 * against the response's site_url and shows the user name, registration time, id, phone, grade and
 * an activation label. The row's position relative to the adapter size picks the divider state and
 * the background of mTextD: one look for the first row, one for the last data row, and one for the
 * rows between. It also toggles the adapter's shared mArrow view.
 */
package com.ixdatro.ystxshop.holder.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class RecordBotaHolder extends BaseViewHolder<UserModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;

    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.lay_lb)
    View mViewB;

    /**
     * Index 0 serves both the first and the last row, which are told apart only by the selected
     * state. Index 1 serves the middle rows.
     */
    final int[] resId = {
            R.drawable.rwhitf_00dp_lays,
            R.drawable.rwhitc_00dp_laye
    };

    public RecordBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.next_midb, parent, false));
    }

    @Override
    public void bindTo(int position, UserModel model, RecyclerAdapter adapter) {
        // Throws ClassCastException if the adapter's model is not a FriendResponse.
        FriendResponse response = (FriendResponse) adapter.model;

        // mArrow is shared by the whole adapter, so its state follows the most recently bound row.
        // Binding position 13 or higher shows it; binding position 12 or lower hides it again.
        if (adapter.mArrow != null) {
            if (position > 12)
                adapter.mArrow.setVisibility(View.VISIBLE);
            else
                adapter.mArrow.setVisibility(View.GONE);
        }

        mViewB.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);

        // Position 1 is treated as the first data row and loses its top line. All other rows were
        // set visible just above.
        if (position == 1) {
            mLineA.setVisibility(View.GONE);
        }

        // size is the index of the last data row. For example, 10 items with adapter.bool true
        // gives 10 - 1 - 1 = 8.
        int size = adapter.getItemCount() - 1;
        if (adapter.bool)
            size--;

        // Position 1 is tested first, so with a single data row (size also 1) the row gets the
        // unselected first-row look.
        if (position == 1) {
            mTextD.setBackgroundResource(resId[0]);
            mTextD.setSelected(false);
        } else if (position == size) {
            mTextD.setBackgroundResource(resId[0]);
            mTextD.setSelected(true);
        } else {
            mTextD.setBackgroundResource(resId[1]);
        }

        // site_url comes from the adapter's response, not from the row model.
        APPUtil.setLogoHead(mLogoA, model.portrait, response.site_url);

        // A null is_release throws. Only "0" gives the first label; any other value gives the
        // second.
        if (model.is_release.equals("0"))
            mTextI.setText("未激活");
        else
            mTextI.setText("已激活");
        mTextE.setText(model.user_name);
        // replaceAll treats "-" as a regex and replaces every dash, so "a-b-c" is shown as
        // "a/b/c". A null reg_time throws.
        mTextF.setText(model.reg_time.replaceAll("-", "/"));
        mTextG.setText(model.user_id);
        mTextH.setText(model.phone_mob);
        mTextJ.setText(model.grade_name);
    }
}
