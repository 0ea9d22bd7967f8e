/*
 * Shows a list of nearby stores that the user can sort and filter by keyword. Startup runs a
 * chain: the location client reports the device address, the listener shows the city and geocodes
 * the address, and the geocode callback stores latitude and longitude and issues the first store
 * query. Later queries come from the sort radio buttons, the search button, the keyboard search
 * action, the reset click and pull-to-refresh, and each reads the shared fields keyWord, sortStr,
 * orderBy, latiStr and longStr. Results rebuild the recycler configuration and fill the adapter,
 * or switch to an empty or no-match view.
 */
package com.ixdatro.wlcshop.activity.main.shops;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.shops.holder.StoreTopaHolder;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ShopsFragment class
 */

public class ShopsFragment extends BaseRecyclerFragment implements RadioGroup.OnCheckedChangeListener,
        OnGetGeoCoderResultListener, TextWatcher, TextView.OnEditorActionListener{
    /**
     * mViewA holds the store list and mViewB the no-match panel for keyword searches; queryShop
     * switches between them.
     */
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;

    /**
     * Underlines under the three sort tabs; setCheckLine shows one and hides the other two.
     */
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.lay_nb)
    View mLineB;
    @BindView(R.id.lay_nc)
    View mLineC;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.edit_ea)
    EditText mEditFind;

    /**
     * Both clients are created in onViewCreated and released in onDestroy.
     */
    private LocationClient mLocationClient = null;
    private GeoCoder mSearch;
    private MyLocationListenner myListener = new MyLocationListenner();

    /**
     * A null or empty keyWord means no keyword filter; latiStr and longStr stay null until a
     * geocode succeeds, and queryShop sends them as they are.
     */
    private String keyWord;
    private String latiStr;
    private String longStr;
    /**
     * The defaults match the radio_a tab, distance ascending.
     */
    private String sortStr = "distance";
    private String orderBy = "asc";

    private IndexActivity mIndexAct;

    @Override protected int getContentView() {
        return R.layout.act_nearbyshop;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the host activity is IndexActivity, whose mIndexService issues the store
        // request.
        mIndexAct = (IndexActivity) getActivity();
        // The fragment may outlive its view, so onViewCreated can run again; clients from an
        // earlier view are stopped and destroyed before new ones are made.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        mLocationClient = new LocationClient(activity);
        mLocationClient.registerLocationListener(myListener);
        // Options are applied before start so the first fix already uses them.
        setLocationOption();
        mLocationClient.start();
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mEditFind.addTextChangedListener(this);
        mGroupA.setOnCheckedChangeListener(this);
        mEditFind.setOnEditorActionListener(this);
    }

    /**
     * txt_tc clears the keyword and queries with isShop true so the list panel returns after a
     * no-match; txt_tb uses the box text untrimmed.
     */
    @OnClick({R.id.txt_tc, R.id.txt_tb,})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.txt_tc:
                keyWord = null;
                queryShop(true);
                break;
            case R.id.txt_tb:
                keyWord = mEditFind.getText().toString();
                queryShop(false);
                break;
        }
    }

    @Override public void onRefresh() {
        queryShop(false);
    }

    /** 查询店铺 */
    private void queryShop(final boolean isShop) {
        // Without a network it only shows a toast; the refresh spinner is not reset here.
        if (!APPUtil.isNetworkConnected(activity)) {
            ToastUtils.showShortToast(activity, R.string.bad_network);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("lng", longStr);
        map.put("lat", latiStr);
        // Example: with keyWord "" the request carries only lng, lat, sort and order.
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyword", keyWord);
        }
        map.put("sort", sortStr);
        map.put("order", orderBy);

        // Bound to DESTROY_VIEW so no callback touches views after they are gone.
        mIndexAct.mIndexService.ditanceShop(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {

                    @Override
                    public void onNext(MineModel mineModel) {
                        // With isShop true the list panel is made visible before results are
                        // applied.
                        if (isShop){
                            mViewB.setVisibility(View.GONE);
                            mViewA.setVisibility(View.VISIBLE);
                        }
                        if (mineModel.store_list!= null && mineModel.store_list.size() > 0) {
                            loadComplete(mineModel);
                        } else {
                            // Empty result without a keyword shows the base empty state; with a
                            // keyword it swaps to the no-match panel. Both paths then call
                            // loadFail, which turns refresh off.
                            if (TextUtils.isEmpty(keyWord)) {
                                showEmpty(true);
                            } else {
                                mViewA.setVisibility(View.GONE);
                                mViewB.setVisibility(View.VISIBLE);
                            }
                            loadFail();
                        }
                    }

                    @Override public void onComplete() {
                        // Clears the search box after a keyword query. Refresh state is reset
                        // here and in onError.
                        if (!TextUtils.isEmpty(keyWord)){
                            mEditFind.setText("");
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        ToastUtils.showShortToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Rebuilds the recycler config on every result with refresh enabled, binding StoreModel items
     * to StoreTopaHolder, and stores the whole response under "COMMON_MODEL" for the holders
     * before adding the stores.
     */
    protected void loadComplete(MineModel mModel) {
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(StoreModel.class, StoreTopaHolder.class);
        builder.layoutManager(new LinearLayoutManager(activity));
        builder.enableRefresh(true);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        mAdapter.putField("COMMON_MODEL", mModel);

        List<Object> list = new ArrayList<>();
        list.addAll(mModel.store_list);
        mAdapter.addAll(list);
    }

    /**
     * Same binding as loadComplete but with refresh disabled, no recycler setup and no items
     * added.
     */
    protected void loadFail() {
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(StoreModel.class, StoreTopaHolder.class);
        builder.layoutManager(new LinearLayoutManager(activity));
        builder.enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
    }

    /**
     * Each tab sets its underline, the sort field and direction, then requeries with the current
     * keyword; for example radio_b sends sort "a.sales" with order "desc".
     */
    @Override public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.radio_a:
                setCheckLine(0, 4, 4);
                sortStr = "distance";
                orderBy = "asc";
                queryShop(false);
                break;
            case R.id.radio_b:
                setCheckLine(4, 0, 4);
                sortStr = "a.sales";
                orderBy = "desc";
                queryShop(false);
                break;
            case R.id.radio_c:
                setCheckLine(4, 4, 0);
                sortStr = "praise_rate";
                orderBy = "desc";
                queryShop(false);
                break;
        }
    }

    /** 设置状态 */
    private void setCheckLine(int one, int two, int thr){
        // Arguments are View visibility values, 0 being VISIBLE and 4 INVISIBLE, so
        // setCheckLine(0, 4, 4) shows only the first underline.
        mLineA.setVisibility(one);
        mLineB.setVisibility(two);
        mLineC.setVisibility(thr);

    }

    /***
     * 设置定位参数
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
         option.setServiceName("com.baidu.location.service_v2.9");
        // Address type "all" makes the fix carry the city and address that the listener reads.
        option.setAddrType("all");
        option.setPriority(2);
        option.setPriority(1);

        // 设置是否禁用缓存定位，默认为不禁用
        option.disableCache(true);
        mLocationClient.setLocOption(option);
    }

    @Override public void onDestroy() {
        // Stops location updates and releases the geocoder when the fragment is destroyed.
        mLocationClient.stop();
        mSearch.destroy();
        super.onDestroy();
    }

    @Override public void onGetGeoCodeResult(GeoCodeResult result) {
        // Failure is only logged; no query is sent, so the list stays unloaded until another
        // trigger.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.e("onGetGeoCodeResult", "抱歉，未能找到结果");
        } else {
            // The coordinates are formatted with %f, six decimals, then cut back out by label
            // position; the +3 skips each three-character label.
            String strInfo = String.format("纬度：%f 经度：%f",
                    result.getLocation().latitude, result.getLocation().longitude);
            latiStr = strInfo.substring(strInfo.indexOf("纬度：") + 3, strInfo.indexOf("经度"));
            longStr = strInfo.substring(strInfo.indexOf("经度：") + 3);

            // Removes the space left before the second label, so a latitude slice like "24.479834
            // " becomes "24.479834".
            latiStr = latiStr.replaceAll(" ", "");
            longStr = longStr.replaceAll(" ", "");
            // The first query after locating lists all nearby stores.
            keyWord = null;
            queryShop(false);
        }
    }

    @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Shows the txt_tb search button only while the trimmed text is non-empty; whitespace-only
     * input hides it.
     */
    @Override public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            if (mTextB.getVisibility() == View.VISIBLE) {
                mTextB.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mTextB.getVisibility() == View.INVISIBLE) {
                mTextB.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the keyboard search action is handled.
     */
    @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = mEditFind.getText().toString().trim();
            // Returning true on empty input consumes the search action. Non-empty input is sent
            // as the keyword query and then cleared.
            if (TextUtils.isEmpty(keyword)) {
                return true;
            }
            keyWord = keyword;
            queryShop(false);
            // Clearing the box fires afterTextChanged, which hides the search button; keyWord
            // keeps its value, so later sorts and refreshes still filter by it.
            mEditFind.setText("");
        }
        return false;
    }

    /**
     * Handles a location fix: shows the city, or a fixed default when none came back, then
     * geocodes city and address, whose result reaches onGetGeoCodeResult. The geocode request is
     * sent even when the city is empty.
     */
    class MyLocationListenner implements BDLocationListener {
        @Override public void onReceiveLocation(BDLocation location) {
            Address mAddress = location.getAddress();
            Log.e("GeoCodeResult", "mAddress=" + mAddress.district);
            if (TextUtils.isEmpty(mAddress.city)) {
                ToastUtils.showShortToast(activity, "定位失败");
                mTextA.setText("厦门市");
            } else {
                mTextA.setText(mAddress.city);
            }
            mSearch.geocode(new GeoCodeOption().city(mAddress.city).address(mAddress.address));
        }
    }

}
