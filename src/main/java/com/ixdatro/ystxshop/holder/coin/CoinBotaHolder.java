/*
 * Shows one income entry from an IntegralModel: goods image, goods name, an amount taken from
 * my_remark and the add time. It also toggles the adapter's shared footer view based on the row
 * position. The image is loaded with the site URL read from the adapter's COMMON_MODEL field.
 */
package com.ixdatro.ystxshop.holder.coin;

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
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.integral.IntegralModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 收入列表
 */
public class CoinBotaHolder extends BaseViewHolder<IntegralModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_td)
    TextView mTextD;


    public CoinBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.coin_topa, parent, false));
    }

    @Override
    public void bindTo(int position, IntegralModel bean, RecyclerAdapter adapter) {
        // Positions 15 and above show the footer and lower ones hide it, so the footer state
        // follows whichever row was bound last.
        if (position > 14) {
            adapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            adapter.mFootIa.setVisibility(View.GONE);
        }

        mViewA.setVisibility(View.VISIBLE);

        APPUtil.setLogoData(mLogoA, bean.img, ((CommonModel) adapter.getField("COMMON_MODEL")).site_url);
        mTextA.setText(bean.goods_name);
        // Only the text before the first "DNI" is formatted, e.g. a remark "12.5DNI" yields
        // "12.5"; without "DNI" the whole remark is used.
        if (bean.my_remark.indexOf("DNI") != -1) {
            String mark = bean.my_remark.substring(0, bean.my_remark.indexOf("DNI"));
            mTextB.setText(APPUtil.getCash(2, 1, mark));
        } else {
            mTextB.setText(APPUtil.getCash(2, 1, bean.my_remark));
        }
        mTextD.setText(bean.add_time);
    }

}
