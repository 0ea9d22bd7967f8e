/*
 * Static screen that shows the back button, the lay_ly section and nameId as the title; bar_lb
 * closes the host activity. nameId is set only by getInstance.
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

public class YotoScFragment extends BaseMainFragment {

	@BindView(R.id.bar_lb)
	View mBarLb;
	@BindView(R.id.bar_ta)
	TextView mBarTa;
	@BindView(R.id.lay_ly)
	View mViewY;
	
	private String nameId;
	
	public static YotoScFragment getInstance(String nameId) {
		YotoScFragment f = new YotoScFragment();
		f.nameId = nameId;
		return f;
	}
	
	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		mBarLb.setVisibility(View.VISIBLE);
		mViewY.setVisibility(View.VISIBLE);
		mBarTa.setText(nameId);
	}
	
	@OnClick({ R.id.bar_lb })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_lb:
			activity.finish();
			break;
		}
   	}
	
	
	@Override
	protected int getContentView() {
		return R.layout.fra_yotz;
	}
}
