/*
 * Binds a CustRightModel into the coup_bota row layout. It makes the lay_lb section visible and
 * loads the image from rightUrls using the site_url of the adapter's shared model. It then fills
 * the first text view with the data text and the second with the time.
 */
package com.ixdatro.ystxshop.activity.message.holder;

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
import com.ixdatro.ystxshop.model.custom.CustRightModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class CustomMidaHolder extends BaseViewHolder<CustRightModel> {
	@BindView(R.id.txt_tc)
	TextView mTextC;
	@BindView(R.id.txt_td)
	TextView mTextD;
	@BindView(R.id.img_ib)
	ImageView mLogoB;
	@BindView(R.id.lay_lb)
	View mViewB;

	public CustomMidaHolder(Context context, ViewGroup root) {
		super(LayoutInflater.from(context).inflate(R.layout.coup_bota, root, false));
	}

	@Override
	public void bindTo(int position, CustRightModel data, RecyclerAdapter adapter) {
		// The adapter must hold a CommonModel under COMMON_MODEL before any row binds, because
		// site_url is read from it directly.
		CommonModel common = (CommonModel) adapter.getField("COMMON_MODEL");

		mViewB.setVisibility(View.VISIBLE);
		APPUtil.setHeadLogo(mLogoB, data.rightUrls, common.site_url);
		mTextC.setText(data.rightData);
		mTextD.setText(data.rightTime);
	}
}
