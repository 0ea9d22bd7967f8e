/*
 * Shows one YotoModel, with its shop name and formatted add_time, under a title from nameId, plus
 * four entries that open further screens. getInstance keeps the model in a field and also, wrapped
 * by Parceler, in the arguments. onViewCreated reads the arguments back when the field is empty,
 * as happens after the fragment is recreated. lay_lu opens YoppActivity with the model; the other
 * three entries open BumpActivity with only a title.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.yoto.BumpActivity;
import com.ixdatro.ystxshop.activity.yoto.YoppActivity;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotoModel;

import org.parceler.Parcels;

public class YotoPxFragment extends BaseMainFragment {

	@BindView(R.id.bar_lb)
	View mBarLb;
	@BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_tn)
    TextView mTextN;
	
    private YotoModel mYotoModel;
	private String nameId;
	
	public static YotoPxFragment getInstance(String nameId, YotoModel model) {
		YotoPxFragment f = new YotoPxFragment();
		f.nameId 	  = nameId;
		f.mYotoModel  = model;
		// Arguments are kept when the fragment is recreated; the fields set above are not.
		Bundle args = new Bundle();
		args.putString("nameId", nameId);
		args.putParcelable("model", Parcels.wrap(model));
		f.setArguments(args);
		return f;
	}
	
	
	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		mViewB.setVisibility(View.VISIBLE);
		if (mYotoModel == null && getArguments() != null) {
			nameId = getArguments().getString("nameId");
			mYotoModel = Parcels.unwrap(getArguments().getParcelable("model"));
		}
		mBarTa.setText(nameId);
		// mYotoModel is set by getInstance or restored from arguments and must not be null here.
		mTextM.setText(mYotoModel.shopName);
		mTextN.setText(APPUtil.getTime(1, mYotoModel.add_time));
	}
	
	@OnClick({ R.id.bar_lb, R.id.lay_lu, R.id.lay_lv, R.id.lay_lw, R.id.lay_lx })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_lb:
			activity.finish();
			break;
		case R.id.lay_lu:
			enterYopp();
			break;
		case R.id.lay_lv:
			enterBump("资质信息管理");
			break;
		case R.id.lay_lw:
			enterBump("结算信息管理");
			break;
		case R.id.lay_lx:
			enterBump("店铺信息管理");
			break;
		}
   	}
	
	
	/**
	 * 基本信息管理
	 */
	private void enterYopp() {
		Bundle d = new Bundle();
		d.putString("KEY_2", "基本信息管理");
		// KEY_2 carries the screen title and KEY_5 the model, wrapped with Parceler as in
		// getInstance so it fits in the Bundle as a Parcelable.
		d.putParcelable("KEY_5", Parcels.wrap(mYotoModel));
		startActivity(YoppActivity.class, d);
	}
	
	
	/**
	 * Used by lay_lv, lay_lw and lay_lx; each passes only its title under KEY_2 and sends no
	 * model.
	 */
	private void enterBump(String title) {
		Bundle data = new Bundle();
		data.putString("KEY_2", title);
		startActivity(BumpActivity.class, data);
	}
	
	
	@Override
	protected int getContentView() {
		return R.layout.fra_yopq;
	}
	
}
