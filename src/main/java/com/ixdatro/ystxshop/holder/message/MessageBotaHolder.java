/*
 * Fills one message row from a MessageModel, choosing one of two fillings by the adapter's type
 * string. bindTo resets shared row state, then calls dataZer when the type is "系统" and dataOve
 * otherwise. dataZer shows a plain message and clears the click listener, so a recycled row that
 * last showed a goods message stops opening it. dataOve shows a goods message whose tap calls
 * enterGoods.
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
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

public class MessageBotaHolder extends BaseViewHolder<MessageModel> {

    @BindView(R.id.txt_tz)  TextView mTextZ;

    @BindView(R.id.lay_lb)  View mViewB;
    @BindView(R.id.img_ib)  ImageView mLogoB;
    @BindView(R.id.txt_tc)  TextView mTextC;
    @BindView(R.id.txt_td)  TextView mTextD;
    @BindView(R.id.txt_te)  TextView mTextE;

    @BindView(R.id.lay_ld)  View mViewD;

    public MessageBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.data_topb, parent, false));
    }

    @Override
    public void bindTo(int position, final MessageModel model, RecyclerAdapter adapter) {
        // The footer belongs to the adapter, so every bind overwrites it: binding position 13
        // shows it, binding position 5 hides it, and the row bound last wins.
        if (position > 12){
            adapter.mFootIa.setVisibility(View.VISIBLE);

        }else {
            adapter.mFootIa.setVisibility(View.GONE);
        }

        // Setting
        mTextZ.setVisibility(View.GONE);
        // Rows are recycled, so these visibilities are set on every bind rather than left to the
        // layout.
        mViewB.setVisibility(View.VISIBLE);

        // Init
        if(adapter.type.equals("系统")){
            dataZer(model, adapter);

        }else{
            dataOve(model, adapter);
        }

    }

    // InitData
    private void dataZer(MessageModel model, RecyclerAdapter adapter){
        // The adapter keeps a shared CommonModel under "COMMON_MODEL"; its site_url goes with the
        // picture path to APPUtil.setLogoData.
        CommonModel common = (CommonModel)adapter.getField("COMMON_MODEL");

        // logo
        if (!TextUtils.isEmpty(model.pre_pic)) {
            mLogoB.setVisibility(View.VISIBLE);
            APPUtil.setLogoData(mLogoB, model.pre_pic, common.site_url);

        } else {
            // Hiding the logo keeps a recycled row from showing another message's picture.
            mLogoB.setVisibility(View.GONE);
        }

        // time, title, content
        mTextC.setText(model.add_time);

        if (!TextUtils.isEmpty(model.title)) {
            mTextD.setText(model.title);

        } else {
            mTextD.setText("系统消息");
        }

        // Turn literal "/n" markers into line breaks
        if (model.content.indexOf("/n") != -1){
            // Example: "a/nb" splits to ["a","b"], the loop builds "a\nb\n", and the substring
            // drops the last newline, giving "a\nb"; split also discards trailing empty pieces, so
            // "a/n" gives "a".
            String[] retStrs = model.content.split("/n");
            String text = "";
            for (int i = 0; i < retStrs.length; i++) {
                text += retStrs[i] + "\n";
            }
            mTextE.setText(text.substring(0, text.length() - 1));

        }else {
            mTextE.setText(model.content);
        }

        mTextE.setTextColor(ColorUtil.getColor(11));

        // Click
        mViewD.setOnClickListener(null);

    }

    /**
     * Same logo and time handling as dataZer, but the title and content are shown as they are, and
     * a tap on mViewD opens the message's goods.
     */
    private void dataOve(final MessageModel model, RecyclerAdapter adapter){
        CommonModel common = (CommonModel)adapter.getField("COMMON_MODEL");

        // logo
        if (!TextUtils.isEmpty(model.pre_pic)) {
            mLogoB.setVisibility(View.VISIBLE);
            APPUtil.setLogoData(mLogoB, model.pre_pic, common.site_url);

        } else {
            mLogoB.setVisibility(View.GONE);
        }

        // time， title, desc,
        mTextC.setText(model.add_time);
        mTextD.setText(model.title);
        mTextE.setText(model.content);

        // Click
        mViewD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(model.goods_id);
            }
        });

    }

    // EnterGoods
    protected void enterGoods(String id) {
        // KEY_3 is always "0" and KEY_4 carries the goods id; mViewB only supplies the context.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", id);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);

    }
}
