/*
 * Lists nearby stores in a refreshable list that can be sorted by distance, sales or praise rate
 * and searched by keyword. After the view is created, it checks the two location permissions and
 * asks for them when needed. Once they are granted, initStore starts a location client and a
 * geocoder. Each location fix shows the city in the title and forward-geocodes the city and
 * address; the geocode result fills latiStr and longStr and starts a load. loadComplete builds the
 * list from a MineModel result and loadFail builds it without rows, while onDestroy stops the
 * location client and frees the geocoder.
 */
package com.ixdatro.ystxshop.frager.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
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
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.store.NearTopaHolder;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.store.StoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近店铺全部
 */
public class StoreFzFragment extends BaseRecyFragment implements RadioGroup.OnCheckedChangeListener,
        TextWatcher, OnGetGeoCoderResultListener, TextView.OnEditorActionListener {

    /**
     * Sort field and direction for the next load, changed by the tabs in onCheckedChanged.
     */
    private String sortStr;
    private String orderBy;
    /**
     * Latitude and longitude as plain number strings, filled from the geocode result.
     */
    private String latiStr;
    private String longStr;
    /**
     * Set from the input by the search button or the search key, and set to null when txt_tc is
     * tapped or a geocode result arrives.
     */
    private String keyWord;
    private GeoCoder mSearch;
    /**
     * Both fine and coarse location must be granted before initStore runs.
     */
    final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private LocationClient mLocationClient = null;
    private MyLocationListenner myListener = new MyLocationListenner();

    /**
     * The defaults match the first tab, distance ascending.
     */
    public StoreFzFragment() {
        // Required empty public constructor
        this.sortStr = "distance";
        this.orderBy = "asc";
    }

    /**
     * The title is only written to the log; the fragment is built without arguments.
     */
    public static StoreFzFragment getInstance(String title) {
        StoreFzFragment sf = new StoreFzFragment();
        Log.e("errorMsg", "title=" + title);
        return sf;
    }

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.lay_nb)
    View mLineB;
    @BindView(R.id.lay_nc)
    View mLineC;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        storePermission();
    }

    /**
     * Before Android 6.0, location permissions are granted at install time, so it goes straight to
     * initStore. Otherwise it requests them with code 0 when either is missing, and
     * onRequestPermissionsResult continues from there.
     */
    protected void storePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.getPackageManager().checkPermission(permissions[0], activity.getPackageName()) != PackageManager.PERMISSION_GRANTED
                    || activity.getPackageManager().checkPermission(permissions[1], activity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 0);
            } else {
                initStore();
            }
        } else {
            initStore();
        }
    }

    private void initStore() {
        // initStore can run again when the re-check from the permission dialog succeeds, so any
        // earlier client and geocoder are stopped and released first.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        mLocationClient = new LocationClient(activity);//声明LocationClient类
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        setLocationOption();    //设置定位模式
        mLocationClient.start();    //开始定位

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // The input, sort and search-key listeners are registered only here, so they stay inactive
        // until location permission is granted.
        mEditEa.addTextChangedListener(this);
        mGroupA.setOnCheckedChangeListener(this);
        mEditEa.setOnEditorActionListener(this);
    }

    /**
     * txt_tb searches with the typed text; txt_tc clears the keyword and loads with deleteRefresh
     * set to true.
     */
    @OnClick({R.id.txt_tb, R.id.txt_tc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tb:
                keyWord = mEditEa.getText().toString();
                loadStore(false);
                break;
            case R.id.txt_tc:
                keyWord = null;
                loadStore(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        this.loadStore(false);
    }

    private void loadStore(boolean deleteRefresh) {
        // 如果是刷新,停止刷新的视觉效果
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Builds the list with refresh enabled and shares the whole model with the holders under
     * COMMON_MODEL. A copy of store_list is then added as the rows.
     */
    protected void loadComplete(MineModel commonModel) {

        buildConfig(
                new RecyclerConfig.Builder(
                ).bind(StoreModel.class, NearTopaHolder.class
                ).layoutManager(new LinearLayoutManager(activity)
                ).enableRefresh(true).build()
        );

        setupRefreshLayout();
        setupRecyclerView();

        mAdapter.putField("COMMON_MODEL", commonModel);
        List<StoreModel> mDatas = new ArrayList<>();
        mDatas.addAll(commonModel.store_list);
        mAdapter.addAll(mDatas);
    }

    /**
     * On failure, the list is set up with refresh disabled and no rows.
     */
    protected void loadFail() {
        buildConfig(
                new RecyclerConfig.Builder(
                ).bind(StoreModel.class, NearTopaHolder.class
                ).layoutManager(new LinearLayoutManager(activity)
                ).enableRefresh(false).build()
        );

        setupRefreshLayout();
    }

    /**
     * The sort values are sent as field names with orderBy. setCheckLine takes View visibility
     * constants, so only the selected tab's underline shows.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        // Each tab moves the underline, stores its sort pair and reloads; any id other than the
        // three tabs changes nothing.
        switch (id) {
            case R.id.radio_a:
                setCheckLine(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                sortStr = "distance";
                orderBy = "asc";
                loadStore(false);
                break;
            case R.id.radio_b:
                setCheckLine(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                sortStr = "a.sales";
                orderBy = "desc";
                loadStore(false);
                break;
            case R.id.radio_c:
                setCheckLine(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                sortStr = "praise_rate";
                orderBy = "desc";
                loadStore(false);
                break;
        }
    }

    private void setCheckLine(int visibilityA, int visibilityB, int visibilityC) {
        mLineA.setVisibility(visibilityA);
        mLineB.setVisibility(visibilityB);
        mLineC.setVisibility(visibilityC);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Both results must be granted. The length check also sends the empty array that
                // Android returns for an interrupted request to the dialog.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    initStore();
                } else {
                    alertPermission();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Back and outside taps do not close the dialog. Confirming runs the permission check again;
     * 取消 closes it.
     */
    protected void alertPermission() {
        new AlertDialog.Builder(activity
        ).setCancelable(false
        ).setTitle(R.string.notify
        ).setMessage("示例商城没有定位权限，请允许开启定位权限"
        ).setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        storePermission();
                    }
                }
        ).setNegativeButton(R.string.cancel, null
        ).create().show();
    }

    /**
     * Must run before start, as it does in initStore, so the first fix uses these options. The
     * address type "all" makes getAddress carry the city read in MyLocationListenner.
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开GPS
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setAddrType("all");	//返回的定位结果包含地址信息
        option.setPriority(LocationClientOption.NetWorkFirst);  //设置网络优先
        option.setPriority(LocationClientOption.GpsFirst);      //设置GPS优先
        option.disableCache(true);  //禁止启用缓存定位
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates and frees the geocoder so neither calls back after the fragment
        // is gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    /**
     * Called by the location client for each fix it delivers.
     */
    protected class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Address address = location.getAddress();
            Log.e("errorMsg", "onReceiveLocation=" + address.city);
            if (TextUtils.isEmpty(address.city)) {
                showToast(activity, "定位失败");
                // The fallback name only changes the label; the geocode request below still uses
                // the located city and address.
                mTextA.setText("厦门市");
            } else {
                mTextA.setText(address.city);
            }
            mSearch.geocode(new GeoCodeOption().city(address.city).address(address.address));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址有误或者网络有问题时会走这里
            Log.e("errorMsg", "抱歉，未能找到结果");
            return;
        }
        // The coordinates are printed with six decimals into a labeled string and then cut back
        // out; each label is three characters long, so indexOf plus 3 is where its number starts.
        // For latitude 24.5 and longitude 118.1, the string is "纬度：24.500000 经度：118.100000".
        // Latitude is cut as "24.500000 " up to the second label, and removing spaces gives
        // "24.500000".
        String strInfo = String.format("纬度：%f 经度：%f", geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);

        latiStr = strInfo.substring(strInfo.indexOf("纬度：") + 3, strInfo.indexOf("经度"));
        longStr = strInfo.substring(strInfo.indexOf("经度：") + 3);
        latiStr = latiStr.replaceAll(" ", "");
        longStr = longStr.replaceAll(" ", "");
        // A fresh position loads the list with no keyword.
        keyWord = null;
        loadStore(false);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    public void beforeTextChanged(CharSequence aString, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence aString, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // txt_tb is shown only while the trimmed input is non-empty. INVISIBLE keeps its space,
        // and a view set to GONE is left unchanged.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            if (mTextB.getVisibility() == View.VISIBLE) {
                mTextB.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mTextB.getVisibility() == View.INVISIBLE) {
                mTextB.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // When the search key is pressed on blank input, returning true consumes the action. For
        // non-blank input, the typed keyword is searched and false lets the action continue to
        // other handlers.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(mEditEa.getText().toString().trim())) {
                return true;
            } else {
                keyWord = mEditEa.getText().toString();
                loadStore(false);
            }
        }
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_store;
    }

}
