/*
 * Shows a list of shops fetched from the yoto_ppsh endpoint in a RecyclerView, under a title bar
 * whose text comes from nameId. onViewCreated binds model classes to view holders, sets up the
 * adapter and calls loadData. loadData sends the signed request and passes the result, or null on
 * error, to overData, which fills the adapter. The fragment stays registered on the default
 * EventBus from onCreate to onDestroy. While registered, a YotoEvent with key 7, which
 * YotoPzFragment posts after a card is saved, reloads the list.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.holder.yoto.yopp.YoppMidaHolder;
import com.ixdatro.ystxshop.holder.yoto.yopp.YoppTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.yoto.YotoModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YotoPsFragment extends BaseMainFragment {

	@BindView(R.id.bar_lb)
	View mBarLb;
	@BindView(R.id.bar_ta)
	TextView mBarTa;
	@BindView(R.id.recy_la)
	RecyclerView mRecyA;
	
	private YotoService 	mYotoService;
	private RecyclerAdapter mAdapter;
	
	
	private String nameId;
	
	/**
	 * Sets nameId straight on the new instance, without arguments; onViewCreated puts it into the
	 * title bar.
	 */
	public static YotoPsFragment getInstance(String nameId) {
		YotoPsFragment f = new YotoPsFragment();
		f.nameId = nameId;
		return f;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay paired with the unregister in onDestroy; handleYoto receives events only
		// between the two calls.
		EventBus.getDefault().register(this);
		mYotoService = ApiService.getYotoService();
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		mBarLb.setVisibility(View.VISIBLE);
		mBarTa.setText(nameId);
		//实例绑定
		RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
		builder.bind(YotoModel.class, YoppTopaHolder.class);
		builder.bind(DataModel.class, YoppMidaHolder.class);
		mAdapter = new RecyclerAdapter(activity);
		// Copies each class-to-holder pair from the built config into the adapter, so each row's
		// holder is chosen by its item's class, for example YoppMidaHolder for a DataModel row.
		for(Map.Entry entry : builder.build().getBoundViewHolder().entrySet()){
			mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
		}
		mRecyA.setLayoutManager(new LinearLayoutManager(activity));
		mRecyA.setAdapter(mAdapter);
		loadData();
	}
	
	@OnClick({ R.id.bar_lb })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_lb:
			activity.finish();
			break;
		}
   	}

	
	
	
	/**
	 * Runs on the main thread; key 7 is the only key acted on and any other key is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent event) {
		switch (event.key) {
		case 7:
			loadData();
			break;
		}
	}
	
	
	
	private void loadData() {
		Map<String, String> m = new HashMap<>();
		m.put("user_id", userId());
		// The sign is the MD5 of the fixed method string followed by the user token, so it changes
		// whenever the token does.
		m.put("sign", Algorithm.md5("memberget_pp_nfcshop_list" + userToken()));
		// bindUntilEvent disposes the request when the view is destroyed, so overData does not run
		// after the RecyclerView is gone.
		mYotoService.yoto_ppsh(m).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
		.compose(applySchedulers()).compose(handleResult())
		.subscribe(new CommonObserver<YotoResponse>() {
			@Override
			public void onNext(YotoResponse t) {
				overData(t);
			}
			@Override
			public void onError(Throwable e) {
				Log.e("errorMsg", "yoto_ppsh=" + e.getMessage());
				// Passing null makes a failed request show the placeholder row.
				overData(null);
			}
		});
	}
	
	
	/**
	 * 数据填充
	 */
	protected void overData(YotoResponse t) {
		List<Object> list = new ArrayList<>();
		// A null response, a null list or an empty list all give one empty DataModel row; for
		// example, three shops give three rows and zero shops give one placeholder row.
		if(t != null && t.nfcMerchantShopInfoList != null && t.nfcMerchantShopInfoList.size() > 0) {
			list.addAll(t.nfcMerchantShopInfoList);
		}else {
			list.add(new DataModel());
		}
		mAdapter.update(list, true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	
	@Override
	protected int getContentView() {
		return R.layout.act_recs;
	}
}
