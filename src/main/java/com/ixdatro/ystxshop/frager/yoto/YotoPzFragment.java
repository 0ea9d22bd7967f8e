/*
 * Writes an NFC tag for a shop. Pressing btn_ba reads the tag and calls the yoto_ppkz endpoint
 * with the tag id and the shop code in caryId. The nfcTag it returns is written to the tag, and
 * the write is then confirmed through yoto_ppbc. On confirmation the fragment shows a toast, posts
 * YotoEvent(7) so YotoPsFragment reloads its list, and closes the activity. nameId and caryId are
 * stored in the arguments so onCreate can restore them, and the UnionpayTag reader is created in
 * onViewCreated, before any click can reach startYoto.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.unionpaysdk.UnionpayTag;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;
import com.ixdatro.ystxshop.widget.toast.ToastBox;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class YotoPzFragment extends BaseMainFragment {

	@BindView(R.id.bar_lb)
	View mBarLb;
	@BindView(R.id.bar_ta)
	TextView mBarTa;
	@BindView(R.id.lay_la)
	View mViewA;
	
	private YotoService 	mYotoService;
	private UnionpayTag			 mUnionpayTag;
	
	private String nameId;
	private String caryId;
	
	public static YotoPzFragment getInstance(String nameId, String caryId) {
		YotoPzFragment f = new YotoPzFragment();
		Bundle b = new Bundle();
		b.putString("nameId", nameId);
		b.putString("caryId", caryId);
		// The fields are also set directly; onCreate then overwrites them with the same values
		// from the arguments.
		f.setArguments(b);
		f.nameId = nameId;
		f.caryId = caryId;
		return f;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			nameId = args.getString("nameId");
			caryId = args.getString("caryId");
		}
		mYotoService = ApiService.getYotoService();
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// A new reader is created for each view and initialised with the host activity; startYoto
		// and the write in onNext both use it.
		mUnionpayTag = new UnionpayTag();
		mUnionpayTag.initNFC(activity);
		mViewA.setVisibility(View.VISIBLE);
		mBarTa.setText(nameId);
	}
	
	@OnClick({ R.id.bar_lb, R.id.btn_ba })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_lb:
			activity.finish();
			break;
		case R.id.btn_ba:
			startYoto();
			break;
		}
   	}
	
	
	private void startYoto() {
		// sData is used only in the error check below; the request sends iData as uuid.
		String sData = mUnionpayTag.readTagData();
		String iData = mUnionpayTag.getTagId();
		// "105": NFC not supported or switched off
		if(sData.equals("105") || iData.equals("105")) {
			ToastBox.showAnimToast(activity, "手机不支持NFC功能或手机未打开NFC");
		}else {
			Map<String, String> m = new HashMap<>();
			m.put("user_id", userId());
			m.put("uuid", iData);
			m.put("shopCode", caryId);
			// The sign hashes this method string with the user token; saveData uses a different
			// method string for its own call.
			m.put("sign", Algorithm.md5("memberget_pp_shop_nfctag" + userToken()));
			mYotoService.yoto_ppkz(m).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
			.compose(applySchedulers()).compose(handleResult())
			.subscribe(new LoadObserver<YotoResponse>(activity) {
				@Override
				public void onNext(YotoResponse t) {
					String code = mUnionpayTag.writeDataToTag(t.nfcTag + "");
					// Only the code "100" leads on to saveData; any other code dismisses the
					// LoadDialog, shows the code in a toast and closes the activity without
					// saving.
					if(code.equals("100")) {
						// The LoadDialog is not dismissed on this path; the callbacks in saveData
						// dismiss it after the second request.
						saveData();
					}else {
						LoadDialog.dismiss(activity);
						ToastBox.showAnimToast(activity, "制卡失败错误码：" + code);
						activity.finish();
					}
				}
				@Override
				public void onError(Throwable e) {
					// Runs LoadObserver's own error handling before logging the message and
					// showing it in a toast.
					super.onError(e);
					Log.e("errorMsg", "yoto_ppkz=" + e.getMessage());
					showToast(activity, e.getMessage());
				}
			});
		}
	}
	
	
	/**
	 * 数据保存
	 */
	protected void saveData() {
		Map<String, String> m = new HashMap<>();
		m.put("user_id", userId());
		m.put("shopCode", caryId);
		m.put("sign", Algorithm.md5("membersave_pp_shop_nfctag_status" + userToken()));
		// Like the yoto_ppkz call, this request is disposed when the view is destroyed.
		mYotoService.yoto_ppbc(m).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
		.compose(applySchedulers()).compose(handleResult())
		.subscribe(new CommonObserver<YotoResponse>() {
			@Override
			public void onNext(YotoResponse t) {
				LoadDialog.dismiss(activity);
				ToastBox.showAnimToast(activity, "制卡成功");
				// Key 7 matches YotoPsFragment.handleYoto, which reloads the shop list.
				EventBus.getDefault().post(new YotoEvent(7));
				activity.finish();
			}
			@Override
			public void onError(Throwable e) {
				// On failure the activity stays open, even though the tag was already written
				// before this call.
				LoadDialog.dismiss(activity);
				Log.e("errorMsg", "yoto_ppkz=" + e.getMessage());
				showToast(activity, "卡片数据保存失败");
			}
		});
	}
	
	
	@Override
	protected int getContentView() {
		return R.layout.fra_yops;
	}
}
