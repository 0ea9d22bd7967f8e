/*
 * Lets a user pick a shop's location on a Baidu map and save it to the server. The two coordinate
 * text fields act as shared state: map taps and forward geocoding fill them, while startup, the
 * reverse-lookup button and saving read them. Both lookups go through one GeoCoder, whose results
 * arrive asynchronously in the two listener methods, which mark and center the point. Saving
 * parses the fields, signs the request and posts it through the shop service, reporting the
 * outcome by toast.
 */
package com.ixdatro.wlcshop.activity.shop.location;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.model.shop.ShopResponse;
import com.ixdatro.wlcshop.network.common.ApiService;
import com.ixdatro.wlcshop.network.shop.ShopService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

public class LocationActivity extends BaseActivity implements OnGetGeoCoderResultListener{

    @BindView(R.id.map_la)
    MapView mMapView;

    @BindView(R.id.edit_ea)
    EditText mEditCity;
    @BindView(R.id.edit_eb)
    EditText mEditAddr;

    @BindView(R.id.edit_ec)
    EditText mEditLati;
    @BindView(R.id.edit_ed)
    EditText mEditLong;

    private BaiduMap mBaiduMap;
    /**
     * Marker icon reused for every result pin.
     */
    final int resId = R.drawable.icon_marka;
    private ShopService mShopService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_location;
    }

    @Override
    protected void onInit() {
        // The service, map and GeoCoder must exist before the first reverseGeoCode below, whose
        // result returns to onGetReverseGeoCodeResult.
        mShopService = ApiService.createShopService();
        mBaiduMap = mMapView.getMap();
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // Both coordinate fields must already hold parseable numbers here, since a
        // NumberFormatException from this parse is not caught.
        LatLng mLatLng = new LatLng(Float.valueOf(mEditLati.getText().toString()),
                Float.valueOf(mEditLong.getText().toString()));
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                // The lookup moves the marker later, through onGetReverseGeoCodeResult, while the
                // fields are filled right away from the tapped point.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(point));
                String strInfo = String.format("纬度：%f 经度：%f", point.latitude, point.longitude);
                // With %f, a tap at 39.915, 116.404 formats as "纬度：39.915000 经度：116.404000".
                // Skipping the three-character label gives latitude "39.915000 " with a trailing
                // space, and longitude "116.404000". The space is harmless: saveBtn trims, and
                // Float.valueOf ignores surrounding whitespace.
                mEditLati.setText(strInfo.substring(strInfo.indexOf("纬度：")+ 3,strInfo.indexOf("经度")));
                mEditLong.setText(strInfo.substring(strInfo.indexOf("经度：")+ 3));
            }
            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {
                // POI taps neither search nor touch the fields.
                return false;
            }
        });
    }

    @OnClick({R.id.btn_ba,R.id.btn_bb,R.id.btn_bc})
    void onClick(View v){
        switch (v.getId()){
            case R.id.btn_ba:
                // Forward geocoding by city and address. An empty or unknown address ends in the
                // not-found toast from onGetGeoCodeResult.
                mSearch.geocode(new GeoCodeOption()
                        .city(mEditCity.getText().toString())
                        .address(mEditAddr.getText().toString()));
                break;
            case R.id.btn_bb:
                // Non-numeric field text is reported with a message instead of a request.
                try {
                    LatLng mLatLng = new LatLng(Float.valueOf(mEditLati.getText().toString()),
                            Float.valueOf(mEditLong.getText().toString()));
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast(this,"请输入正确的经纬度值");
                }
                break;
            case R.id.btn_bc:
                saveBtn();
                break;
        }
    }

    private void saveBtn() {
        // Only blank fields are rejected, latitude first, so when both are blank only the latitude
        // message appears.
        String latiStr = mEditLati.getText().toString().trim();
        String longStr = mEditLong.getText().toString().trim();
        if (latiStr.length() == 0){
            ToastUtils.showShortToast(this,"请输入纬度值(-90～90)");
        }else if (longStr.length() == 0){
            ToastUtils.showShortToast(this,"请输入经度值(-180～180)");
        }else {
            Map<String,Object> map = new HashMap<>();
            map.put("user_id",userId());
            // Parsing and reprinting normalizes the text, e.g. "116.404000" is sent as "116.404".
            map.put("lng",Float.valueOf(longStr)+"");
            map.put("lat",Float.valueOf(latiStr)+"");
            // Fixed zoom level sent with every save.
            map.put("zoom","19");
            // The sign is an MD5 of a fixed action string joined with the user's token.
            map.put("sign", Algorithm.md5("HomeMyStorelocation" + APPUtil.token(activity)));
            mShopService.shops_locate(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<ShopResponse>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            ToastUtils.showShortToast(activity,"保存成功");
                        }
                        @Override
                        public void onNext(ShopResponse couponResponse) {}
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShortToast(activity,"保存失败");
                        }
                    });

        }
    }

    /**
     * 定义GeoCoder检索实例；
     */
    private GeoCoder mSearch = null;

    /**
     * Result of the forward geocode started by btn_ba. On success, old overlays are cleared so
     * only one marker remains, and the map centers on the point. The coordinates are then written
     * back into the fields so a later save uses them.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        //未找到结果
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShortToast(this,"抱歉，未能找到结果");
            return;
        }
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(geoCodeResult.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(resId)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation()));
        String strInfo = String.format("纬度：%f 经度：%f", geoCodeResult.getLocation().latitude,
                geoCodeResult.getLocation().longitude);
        ToastUtils.showShortToast(this,strInfo);
        // Same label slicing as in onMapClick; removing spaces here drops the trailing space, e.g.
        // "39.915000 " becomes "39.915000".
        String latiStr = strInfo.substring(strInfo.indexOf("纬度：")+ 3,strInfo.indexOf("经度"));
        String longStr = strInfo.substring(strInfo.indexOf("经度：")+ 3);
        latiStr = latiStr.replaceAll(" ","");
        longStr = longStr.replaceAll(" ","");
        mEditLati.setText(latiStr);
        mEditLong.setText(longStr);
    }

    /**
     * Result of a reverse lookup from onInit, a map tap or btn_bb. It marks and centers the point
     * and shows its address but, unlike the forward result, leaves the fields unchanged.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        //未找到结果
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShortToast(this,"抱歉，未能找到结果");
            return;
        }
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(reverseGeoCodeResult.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(resId)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
        ToastUtils.showShortToast(this,reverseGeoCodeResult.getAddress());
    }

    /**
     * 不要忘记 activity 的生命周期管理
     * onPause() 重写取消管理
     */
    @Override
    protected void onPause() {
        // The MapView is paused before the activity, and onResume resumes it after the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        //释放地理编码检索实例
        mSearch.destroy();
        mMapView = null;
    }
}
