/*
 * Binds a CustLeftsModel into the coup_bota row layout. It makes the lay_la section visible and
 * loads the image from leftsUrls using the adapter's site_url. It puts the time in the first text
 * view and the data in the second, which is the opposite order from CustomMidaHolder.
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
import com.ixdatro.ystxshop.model.custom.CustLeftsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class CustomTopaHolder extends BaseViewHolder<CustLeftsModel> {
	@BindView(R.id.txt_ta)
	TextView mTextA;
	@BindView(R.id.txt_tb)
	TextView mTextB;
	@BindView(R.id.img_ia)
	ImageView mLogoA;
	@BindView(R.id.lay_la)
	View mViewA;

	public CustomTopaHolder(Context context, ViewGroup root) {
		super(LayoutInflater.from(context).inflate(R.layout.coup_bota, root, false));
	}

	@Override
	public void bindTo(int position, CustLeftsModel data, RecyclerAdapter adapter) {
		// The adapter must hold a CommonModel under COMMON_MODEL before any row binds, because
		// site_url is read from it directly.
		CommonModel common = (CommonModel) adapter.getField("COMMON_MODEL");

		mViewA.setVisibility(View.VISIBLE);
		APPUtil.setHeadLogo(mLogoA, data.leftsUrls, common.site_url);
		mTextA.setText(data.leftsTime);
		mTextB.setText(data.leftsData);
	}
}
