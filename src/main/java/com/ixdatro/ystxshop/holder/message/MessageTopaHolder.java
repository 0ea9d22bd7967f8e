/*
 * Fills one message-category row from a MinbModel with an icon from a resource id, an unread-count
 * badge and the category name. A tap calls enterYestAct, which maps the category name to the KEY_1
 * code that YestActivity receives along with the name itself.
 */
package com.ixdatro.ystxshop.holder.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.mine.MinbModel;

public class MessageTopaHolder extends BaseViewHolder<MinbModel> {

    @BindView(R.id.txt_tz)  TextView mTextZ;

    @BindView(R.id.lay_la)  View mViewA;
    @BindView(R.id.img_ia)  ImageView mLogoA;
    @BindView(R.id.txt_ta)  TextView mTextA;

    @BindView(R.id.txt_tb)  TextView mTextB;

    public MessageTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.data_topb, parent, false));
    }

    @Override
    public void bindTo(int position, final MinbModel bean, RecyclerAdapter adapter) {

        // Setting
        mTextZ.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);

        // InitData
        mLogoA.setImageResource(bean.res_id);

        // Empty or "0" counts use INVISIBLE rather than GONE, so the badge keeps its space and the
        // row does not shift.
        if (TextUtils.isEmpty(bean.message_num) || bean.message_num.equals("0")) {
            mTextA.setVisibility(View.INVISIBLE);

        } else {
            mTextA.setVisibility(View.VISIBLE);

            // The test is on string length, so any count of three or more characters shows "99+":
            // "150" becomes "99+", while "42" stays "42".
            if (bean.message_num.length() > 2) {
                mTextA.setText("99+");

            } else {
                mTextA.setText(bean.message_num);
            }
        }
        mTextB.setText(bean.message_type);

        // Click
        mViewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterYestAct(bean);

            }
        });

    }

    // EnterYestAct
    protected void enterYestAct(MinbModel model){
        Bundle bundle = new Bundle();

        // "物流消息" maps to 6, "优惠促销" to 5 and "私人消息" to 4; any other category name gets 3.
        switch (model.message_type) {
            case "物流消息":
                bundle.putInt("KEY_1", 6);
                break;

            case "优惠促销":
                bundle.putInt("KEY_1", 5);
                break;

            case "私人消息":
                bundle.putInt("KEY_1", 4);
                break;

            default:
                bundle.putInt("KEY_1", 3);
                break;
        }

        bundle.putString("KEY_2", model.message_type);
        startActivity(mViewA.getContext(), YestActivity.class, bundle);
    }
}
