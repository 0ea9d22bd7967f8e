/*
 * Fills one comment row from a GoodsTaModel: avatar, buyer name, evaluation time, comment text and
 * size details, each formatted through APPUtil. The avatar's site URL comes from a CommonModel
 * that the adapter stores under the key COMMON_MODEL, and that entry must exist. The divider above
 * the row is hidden for the first comment. Where that first comment sits depends on whether the
 * adapter's typeStr is empty.
 */
package com.ixdatro.ystxshop.activity.goods.holder.goods;

import android.content.Context;
import android.text.TextUtils;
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
import com.ixdatro.ystxshop.model.goods.GoodsTaModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class AoodsMidaHolder extends BaseViewHolder<GoodsTaModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.img_id)
    ImageView mLogoD;

    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.lay_ld)
    View mViewE;
    @BindView(R.id.lay_la)
    View mViewC;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    /**
     * Computed once for each holder; bindTo does not read it.
     */
    private int res_id = APPUtil.getHeadImg();

    public AoodsMidaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_topa, root, false));
    }

    @Override
    public void bindTo(int position, GoodsTaModel data, RecyclerAdapter adapter) {
        // The cast fails if the stored value is not a CommonModel. A missing entry makes the later
        // common.site_url read throw.
        CommonModel common = (CommonModel) adapter.getField("COMMON_MODEL");
        // Visibilities are set on every bind because a reused holder keeps whatever the last bind
        // left.
        mViewE.setVisibility(View.GONE);
        mViewC.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        // Hide the divider on the first comment row
        if (!TextUtils.isEmpty(adapter.typeStr)) {
            if (position == 1) mLineA.setVisibility(View.GONE);
        } else {
            if (position == 0) mLineA.setVisibility(View.GONE);
        }
        APPUtil.setHeadLogo(mLogoA, data.portrait, common.site_url);
        mTextA.setText(APPUtil.getName(1, 2, data.buyer_name));
        mTextB.setText(APPUtil.getTime(0, data.evaluation_time));
        mTextC.setText(APPUtil.getName(6, 0, data.comment));
        mTextD.setText(APPUtil.getName(4, 0, data.buyer_sizes));
        // Hides mViewE a second time, so it stays gone for every row whatever the data.
        mViewE.setVisibility(View.GONE);
    }

}
