package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * Binds one DataModel entry into the host_bota row: the ad_pic image loaded against the brand's
 * site_url, plus name and cash text. It hides the adapter's shared arrow on every bind and sets no
 * click handling.
 */
public class MakeTopbHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lb)
    View mViewB; // 布局
    @BindView(R.id.img_ia)
    ImageView mLogoA; // 图文
    @BindView(R.id.txt_tc)
    TextView mTextC; // 名称
    @BindView(R.id.txt_td)
    TextView mTextD; // 金额

    public MakeTopbHolder(@NonNull Context context, @NonNull ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.host_bota, viewGroup, false));
    }

    @Override
    public void bindTo(int pos, final DataModel data, RecyclerAdapter adapter) {
        // The adapter model must be a BrandResponse, which supplies the image URL base.
        BrandResponse brand = (BrandResponse) adapter.model;
        if (adapter.mArrow != null) {
            // The arrow is hidden for this row type regardless of position.
            adapter.mArrow.setVisibility(View.GONE);
        }
        mViewB.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoA, data.ad_pic, brand.site_url);
        // Name and amount are shown as given; data_cash is not passed through APPUtil.getCash or
        // prefixed, unlike the goods prices.
        mTextC.setText(data.data_name);
        mTextD.setText(data.data_cash);
    }
}
