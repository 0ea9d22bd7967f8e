/*
 * Shows either one product's detail screen or one level of a province/city/area picker, depending
 * on the key given at construction. For the detail screen, initGoodsFg must run before the view is
 * created: it flattens a GoodsInfo into the string map valMap and resets placeMap. The page list,
 * share sheet, purchase paths and server callbacks all read and write valMap. The view then hosts
 * a two-page vertical pager whose page fragments are cached in placeMap; page 0 is a fixed
 * five-row list and page 1 a web view. In picker mode, setUI and setData supply the host's
 * checkboxes, pager and region arrays, and item clicks write the picked names back into those
 * checkboxes.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.PayGoodsActivity;
import com.ixdatro.ystxshop.activity.ShopActivity;
import com.ixdatro.ystxshop.adapter.CityAdapter;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.Assesst;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.McoyListView;
import com.ixdatro.ystxshop.view.SlideShowView;
import com.ixdatro.ystxshop.view.VerticalViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key field picks the role. -1 inflates bin_az with no setup, 0 builds the product detail
 * pager, and 1 builds one list of the address picker. Any other key leaves layout null, so
 * onCreateView returns null.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility", "SetJavaScriptEnabled", "UseSparseArrays"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GoodsFragment extends Fragment implements OnClickListener {

    // Root view inflated in onCreateView. initView and initOne look up their children in it, so
    // both must run after the inflate call.
    private View layout;
    // Stays -1 when the no-argument constructor is used, which selects the bin_az layout and runs
    // no setup.
    private int key = -1;

    // Shared with the page fragments: page 0 hands it to its list, and page 1's touch handler
    // tells it when not to intercept touches.
    private VerticalViewPager verticalViewPager;
    private VerticalAdapter verticalAdapter;

    // Leaves key at -1 and every collaborator null, so only the bin_az branch of onCreateView
    // works on an instance made this way.
    public GoodsFragment() {
    }

    // Picker constructor. key is normally 1, and addrNum picks the level (0 province, 1 city, 2
    // area). isEdit makes the city and area lists hide while their checkbox text is empty.
    public GoodsFragment(int key, int addrNum, boolean isEdit) {
        this.key = key;
        this.addrNum = addrNum;
        this.isEdit = isEdit;
    }

    // Detail-screen constructor; it only stores references to the host's helpers. dialog is the
    // short spinner shown after adding to the cart, and mDialog covers network loads and image
    // downloads.
    public GoodsFragment(int key, SpUtil spUtil, AppUtils mAppUtils, Const mConst, DataUtils mDataUtils, JsonUtils mJsonUtils,
                         YstxService ystxService, YstxHttpClientHelper mYstxHttp,
                         CustomProgressDialog dialog, CustomProgressDialog mDialog, CartDb cartDb) {
        this.key = key;
        this.spUtil = spUtil;
        this.mAppUtils = mAppUtils;
        this.mConst = mConst;
        this.mDataUtils = mDataUtils;
        this.mJsonUtils = mJsonUtils;
        this.ystxService = ystxService;
        this.mYstxHttp = mYstxHttp;
        this.dialog = dialog;
        this.mDialog = mDialog;
        this.cartDb = cartDb;
    }

    private ViewPager cityPager;
    private CheckBox mSpiBox;
    private CheckBox mSpiBox1;
    private CheckBox mSpiBox2;

    // Picker wiring without an address view. The checkboxes hold the chosen province, city and
    // area text, and cityPager is moved to the next level after each pick.
    public void setUI(ViewPager cityPager, CheckBox mSpiBox, CheckBox mSpiBox1, CheckBox mSpiBox2) {
        this.cityPager = cityPager;
        this.mSpiBox = mSpiBox;
        this.mSpiBox1 = mSpiBox1;
        this.mSpiBox2 = mSpiBox2;
    }

    private TextView mAddress;

    // Same as the four-argument setUI but also sets mAddress. The area-level click handler writes
    // the joined address into mAddress, so the area level needs this variant.
    public void setUI(ViewPager cityPager, CheckBox mSpiBox, CheckBox mSpiBox1, CheckBox mSpiBox2, TextView mAddress) {
        this.cityPager = cityPager;
        this.mSpiBox = mSpiBox;
        this.mSpiBox1 = mSpiBox1;
        this.mSpiBox2 = mSpiBox2;
        this.mAddress = mAddress;
    }

    // 地址设置信息
    private String[] provinces; // 省

    // citysMap maps a province name to its city names, and areasMap maps a city name to its area
    // names. In detail mode initCityJson replaces both with freshly parsed maps.
    private Map<String, String[]> citysMap;  // 市
    private Map<String, String[]> areasMap; // 区

    // Stores the host's arrays by reference, so the picker lists read exactly the data the host
    // holds.
    public void setData(String[] provinces, Map<String, String[]> citysMap, Map<String, String[]> areasMap) {
        this.provinces = provinces;
        this.citysMap = citysMap;
        this.areasMap = areasMap;
    }

    // 友盟分享
    private ImageView saveImage;
    // mFootView and popView are the overlay and sliding panel that showSpinWindow shows and
    // clearAnim hides. mListView is the list inside that panel, reused for all three region
    // levels.
    private View mFootView;
    private View popView;
    private ListView mListView;
    private SlideShowView mShowView;
    private ViewPager mPageVp;
    private UMSocialService mController;
    private CustomProgressDialog dialog;
    private Handler handler;
    // Image URLs handed to the slideshow. initGoodsFg appends the product image and onPause clears
    // the list.
    private Vector urlList;
    private List<Assesst> assetList;

    // Detail-mode UI from the host. mPageVp is the host pager whose page 2 shows all reviews, and
    // saveImage shows the favourite state.
    public void setUI(ViewPager mPageVp, ImageView saveImage, View mFootView, View popView, ListView mListView, SlideShowView mShowView) {
        this.mPageVp = mPageVp;
        this.saveImage = saveImage;
        this.mFootView = mFootView;
        this.popView = popView;
        this.mListView = mListView;
        this.mShowView = mShowView;

    }

    // handler runs the delayed dialog dismissals and overlay hiding. assetList is filled with
    // reviews from the server reply and read by saveAssetNum.
    public void setData(UMSocialService mController, Handler handler, Vector urlList, List<Assesst> assetList) {
        this.mController = mController;
        this.handler = handler;
        this.urlList = urlList;
        this.assetList = assetList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        switch (key) {
            case -1:
                layout = inflater.inflate(R.layout.bin_az, container, false);
                break;
            case 0:
                layout = inflater.inflate(R.layout.bin_bj, container, false);
                // Runs after the inflate because it looks up flipLayout inside layout.
                initView();
                break;
            case 1:
                layout = inflater.inflate(R.layout.bin_list, container, false);
                // Builds the single region list for the level given by addrNum.
                initOne();
                break;
        }

        return layout;
    }

    // 商品商店
    private void initView() {
        verticalViewPager = (VerticalViewPager) layout.findViewById(R.id.flipLayout);
        verticalViewPager.setVisibility(View.VISIBLE);
        // Pages are added through the child fragment manager so they belong to this fragment. The
        // adapter takes its page instances from placeMap, so initGoodsFg must already have created
        // that map.
        verticalAdapter = new VerticalAdapter(this.getChildFragmentManager());
        verticalViewPager.setAdapter(verticalAdapter);

        OnPageListener mListener = new OnPageListener();
        verticalViewPager.setOnPageChangeListener(mListener);

        // isTrue comes from initGoodsFg. The first load runs once and the flag is then cleared, so
        // recreating the view does not send the request again.
        if (isTrue) {
            if (!mAppUtils.isNetworkConnected(this.getActivity())) {
                mAppUtils.showToast(this.getActivity(), R.string.bad_network);
            } else {
                mDialog.show();
                // Initial load with isSave false. The request carries p=1, no dialog is handled by
                // the task itself, and the reply fills the favourite state, counts and reviews in
                // valMap.
                saveShouGoods("collectionlist", false, false);
                // mDialog was shown just above, but the task does not dismiss it when isSave is
                // false. It is closed after one second whether or not the reply has arrived.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        exitDialog();
                    }
                }, 1000L);
            }
            isTrue = false;
        }
    }

    private AppUtils mAppUtils;
    private Const mConst;
    private DataUtils mDataUtils;
    private JsonUtils mJsonUtils;
    // Set from initGoodsFg's last argument; it decides whether initView fires the first server
    // load.
    private boolean isTrue;
    private GoodsInfo mGoods;
    private YstxService ystxService;
    private CustomProgressDialog mDialog;
    private YstxHttpClientHelper mYstxHttp;
    private SpUtil spUtil;

    // Copies the product into valMap as display-ready strings. It needs mDataUtils, mConst,
    // mAppUtils, urlList and mShowView to be set already, and must be called before onCreateView
    // in detail mode. Optional fields that are empty or 暂无 get no key, so the list adapter hides a
    // row by finding the key null.
    public void initGoodsFg(GoodsInfo mGoods, String openId, String gentPhone, boolean b) {
        this.mGoods = mGoods;
        isTrue = b;
        // Both maps are recreated, so a second call drops earlier values and any cached page
        // fragments.
        valMap = new HashMap<>();
        placeMap = new HashMap<>();

        String weight, city, goodsSale, goodsDiv, monthSale, diemon, deathmon, timeGoods, packing, goodsArray;
        valMap.put("gentPhone", gentPhone); // 接收代理手机号
        valMap.put("openId", openId); // 登录手机号
        valMap.put("phone", mGoods.getPhone()); // 店铺手机号
        valMap.put("shopId", mGoods.getShopId()); // 店铺Id号
        valMap.put("shopName", mGoods.getShopName()); // 店铺名称
        valMap.put("shopUrl", mGoods.getShopUrl()); // 店铺路径
        valMap.put("goodsPid", mGoods.getGoodsId()); // 商品的Id号
        valMap.put("goodsDetail", mGoods.getDetail()); // 商品详情
        valMap.put("goodsName", mDataUtils.getGoodsName(mGoods.getGoodsName())); // 商品名称
        // Product and shop image paths are made absolute by prefixing the server address. shopPath
        // is later downloaded as the shop logo on page 0.
        valMap.put("goodsUrl", mConst.getIp() + mGoods.getGoodsUrl()); // 商品路径
        valMap.put("shopPath", mConst.getIp() + mDataUtils.getPath(valMap.get("shopUrl"), 0));

        // 品牌标志
        valMap.put("isKu", "");
        valMap.put("goodsColor", ""); // 颜色
        valMap.put("goodsSize", ""); // 尺寸

        weight = mGoods.getWeight();
        city = mGoods.getCity();
        goodsSale = mGoods.getGoodsSale(); // 商品折扣
        goodsDiv = mGoods.getGoodsDiv(); // 商品邮费
        monthSale = mGoods.getMonthSale(); // 30天内销量
        diemon = mGoods.getDiemon();
        deathmon = mGoods.getDeathmon();
        timeGoods = mGoods.getTimeGoods();
        packing = mGoods.getPacking();
        goodsArray = mGoods.getGoodsArray();

        Log.e("city", city + "<==>" + weight);
        Log.e("diemon", diemon + "<==>" + deathmon);
        Log.e("timeGoods", timeGoods + "<==>" + packing + "<==>" + goodsArray);

        // Every optional field here follows one rule: store it only when it is non-null, non-empty
        // and not 暂无. For example, diemon "暂无" leaves no key, so row 0 hides both order-quantity
        // views.
        if (diemon != null && !"".equals(diemon) && !"暂无".equals(diemon)) {
            valMap.put("diemon", diemon); // 订货量
        }

        if (deathmon != null && !"".equals(deathmon) && !"暂无".equals(deathmon)) {
            valMap.put("deathmon", deathmon);
        }

        // Unlike its neighbours, dhrq always gets a value, using a fixed fallback string, so the
        // arrival-date row is shown.
        if (timeGoods != null && !"".equals(timeGoods) && !"暂无".equals(timeGoods)) { // 到货日期
            valMap.put("dhrq", timeGoods);
        } else {
            valMap.put("dhrq", "11-18");
        }

        if (packing != null && !"".equals(packing) && !"暂无".equals(packing)) { // 包装规格
            valMap.put("bzgg", packing);
        }

        if (goodsArray != null && !"".equals(goodsArray) && !"暂无".equals(goodsArray)) { // 产品规格
            valMap.put("cpgg", goodsArray);
        }

        // Weight is only checked for null or empty; 暂无 would be displayed as is.
        if (weight != null && !"".equals(weight)) {
            valMap.put("weight", weight); // 商品重量
        }

        // city holds the deliverable-region JSON. It is parsed unless it is empty or begins with
        // 全国 (indexOf returns 0). When skipped, no cityList key is set and the address row stays
        // hidden.
        if (city != null && !"".equals(city) && city.indexOf("全国") != 0) {
            initCityJson(city); // 商品城市json
        }

        valMap.put("promot", mGoods.getPromot()); // 促销价

        // A discount of "0" counts as none. Otherwise the unit is appended, for example "8.5"
        // becomes "8.5折".
        if (goodsSale != null && !goodsSale.equals("0") && !"暂无".equals(goodsSale) && !"".equals(goodsSale)) {
            valMap.put("goodsSale", goodsSale + "折"); // 商品折扣
        }

        valMap.put("price", mGoods.getPrice()); // 市场价

        // A null value and 包邮 both show 包邮. Any other value goes through getPointTwo for two
        // decimals.
        if (goodsDiv == null) {
            valMap.put("goodsDiv", "包邮");
        } else {
            if ("包邮".equals(goodsDiv)) {
                valMap.put("goodsDiv", "包邮");
            } else {
                valMap.put("goodsDiv", mDataUtils.getPointTwo(goodsDiv)); // 运费保留两位小数
            }
        }

        valMap.put("stock", mGoods.getStock() + "(件)"); // 库存量

        // An empty sales figure shows as zero, giving "0人已付款（30天内）".
        valMap.put("monthSale", (monthSale.length() == 0 ? "0" : monthSale) + "人已付款（30天内）"); // 30天内销量
        // The product image URL is added to the list shared with the slideshow, and the whole list
        // is handed to it just below.
        urlList.add(valMap.get("goodsUrl"));
        // Cache file named after the goods id. ShareData reuses it when it exists instead of
        // downloading again.
        valMap.put("sharePath", mAppUtils.getCachePath() + "goodsimage" + valMap.get("goodsPid") + ".jpg");
        mShowView.setList(urlList, 1);
    }

    private Map<String, String> valMap;

    // 城市Listview
    private void initOne() {
        // One list view serves every level; addrNum decides which field it is stored in and which
        // data fills it.
        ListView listview = (ListView) layout.findViewById(R.id.listView1);

        switch (addrNum) {
            case 0: // mSpiBox
                mProvList = listview;
                mProvList.setVisibility(View.VISIBLE);
                provAdapter = new CityAdapter(this.getActivity());
                provAdapter.setData(provinces);
                mProvList.setAdapter(provAdapter);
                break;
            case 1: // mSpiBox1
                mCityList = listview;
                mCityList.setVisibility(View.VISIBLE);
                cityAdapter = new CityAdapter(this.getActivity());
                // If no province is chosen yet, the city level falls back to the 北京 key in
                // citysMap. The area level falls back to 北京市 instead, because areasMap is keyed by
                // city names.
                if (mSpiBox.getText().toString().equals("请选择")) {
                    cityAdapter.setData(citysMap.get("北京"));
                } else {
                    cityAdapter.setData(citysMap.get(mSpiBox.getText().toString()));
                }
                mCityList.setAdapter(cityAdapter);
                // In edit mode the list is hidden while the matching checkbox text is empty (see
                // setVisible).
                if (isEdit) {
                    setVisible();
                }
                break;
            case 2: // mSpiBox2
                String addrOne = mSpiBox1.getText().toString();
                mAreaList = listview;
                mAreaList.setVisibility(View.VISIBLE);
                areaAdapter = new CityAdapter(this.getActivity());
                if (addrOne.length() != 0 && !addrOne.equals("请选择")) {
                    areaAdapter.setData(areasMap.get(addrOne));
                } else {
                    areaAdapter.setData(areasMap.get("北京市"));
                }
                mAreaList.setAdapter(areaAdapter);
                if (isEdit) {
                    setVisible();
                }
                break;
        }

        // Each pick fills its own checkbox and resets the lower levels. A province pick sets the
        // city to 请选择, clears the area and moves to page 1. A city pick sets the area to 请选择 and
        // moves to page 2. The host activity is then asked to refresh the next list.
        listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                switch (addrNum) {
                    case 0:
                        mSpiBox.setText(provinces[pos]);
                        mSpiBox1.setText("请选择");
                        mSpiBox2.setText("");
                        cityPager.setCurrentItem(1);
                        ((AbtActivity) GoodsFragment.this.getActivity()).updateCitys(0);
                        break;
                    case 1:
                        // pos indexes the city array stored under the province name currently
                        // shown in mSpiBox.
                        String[] citys = citysMap.get(mSpiBox.getText().toString());
                        mSpiBox1.setText(citys[pos]);
                        mSpiBox2.setText("请选择");
                        cityPager.setCurrentItem(2);
                        ((AbtActivity) GoodsFragment.this.getActivity()).updateCitys(1);
                        break;
                    case 2:
                        String[] areas = areasMap.get(mSpiBox1.getText().toString());
                        mSpiBox2.setText(areas[pos]);
                        // getAddress joins the three parts with dashes, and every dash is then
                        // turned into a space. For example, A-B-C becomes "A B C", and a dash
                        // inside a name becomes a space too.
                        String address = getAddress().replaceAll("-", " ");
                        mAddress.setText(address);
                        ((AbtActivity) GoodsFragment.this.getActivity()).clearAnim();
                        break;
                }
            }
        });
    }

    // Expects {"provinces":[{"p":name,"citys":[{"c":name,"areas":[{"a":name}]}]}]}. It rebuilds
    // provinces, citysMap and areasMap, and stores the first province, its first city and that
    // city's first area as the default prov, city and area in valMap.
    private void initCityJson(String data) { // 导入城市json
        citysMap = new HashMap<String, String[]>();
        areasMap = new HashMap<String, String[]>();

        try {
            JSONObject json = new JSONObject(data);
            JSONArray provArr = json.getJSONArray("provinces");
            // The province array is sized before the loop, and cityList is set as soon as the
            // provinces array is read. A later JSONException keeps everything parsed up to that
            // point.
            provinces = new String[provArr.length()];
            valMap.put("cityList", "1");

            String province;
            String[] citys;
            JSONObject json1;
            JSONArray cityArr;

            String city;
            String[] areas;
            JSONObject json2;
            JSONArray areaArr;

            String area;
            JSONObject json3;

            if (provArr.length() > 0) {
                for (int i = 0; i < provArr.length(); i++) {
                    json1 = provArr.getJSONObject(i);
                    province = json1.getString("p");
                    provinces[i] = province;
                    if (i == 0) {
                        valMap.put("prov", province);
                    }

                    cityArr = json1.getJSONArray("citys");
                    // A province with no cities gets no citysMap entry, and a city with no areas
                    // gets no areasMap entry. Lookups for them return null, which onItemClick and
                    // showSpinWindow check in some cases.
                    if (cityArr.length() > 0) {
                        citys = new String[cityArr.length()];
                        for (int j = 0; j < cityArr.length(); j++) {
                            json2 = cityArr.getJSONObject(j);
                            city = json2.getString("c");
                            citys[j] = city;
                            if (i == 0 && j == 0) {
                                valMap.put("city", city);
                            }

                            areaArr = json2.getJSONArray("areas");
                            if (areaArr.length() > 0) {
                                areas = new String[areaArr.length()];
                                for (int k = 0; k < areaArr.length(); k++) {
                                    json3 = areaArr.getJSONObject(k);
                                    area = json3.getString("a");
                                    areas[k] = area;
                                    if (i == 0 && j == 0 && k == 0) {
                                        valMap.put("area", area);
                                    }
                                }
                                // Keyed by city name alone, so two provinces with a same-named
                                // city share one entry, and the later one wins.
                                areasMap.put(city, areas);
                            }
                        }
                        citysMap.put(province, citys);
                    }

                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first malformed element; the maps keep what was read before it.
            Log.e("jsonArray", "aaa");
        }
    }

    private boolean isDelete;

    // way names the server action: collectionlist for the first load and collection to toggle the
    // favourite. isSave controls the dialog and reads the reply as a toggle result. isUpdate only
    // matters when isSave is false: it skips reading goodssum and reviews.
    private void saveShouGoods(final String way, final boolean isSave, final boolean isUpdate) {
        if (isSave) {
            mDialog.show();
        }

        new AsyncTask<Object, JSONObject, JSONObject>() {

            @Override
            protected JSONObject doInBackground(Object... params) {
                JSONObject object = null;
                try {
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("mobile", valMap.get("openId")); // 登录手机号
                    data.put("phone", valMap.get("phone")); // 店铺手机号
                    data.put("goodsid", valMap.get("goodsPid")); // 商品Id号
                    data.put("typeid", "1");

                    // p=1 marks a status query. isdelete=1 is sent when the goods is currently a
                    // favourite, so the same collection action both adds and removes.
                    if (!isSave) {
                        data.put("p", "1"); // 保存状态判断
                    }

                    if (isDelete) {
                        data.put("isdelete", "1"); // 删除状态
                    }

                    Log.e("task", "data=" + data.toString());

                    // The URL is the data address plus "?m=index&a=" plus the action, for example
                    // "?m=index&a=collection". Any exception leaves object null, which
                    // onPostExecute reports as bad data.
                    object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp() + "?m=index&a=" + way, data, "UTF-8");

                } catch (Exception e) {
                }
                return object;
            }


            @SuppressLint("ShowToast")
            @Override
            protected void onPostExecute(JSONObject result) {

                // Only save requests dismiss the dialog here; the first load relies on the
                // one-second timer in initView.
                if (isSave) {
                    exitDialog();
                }

                if (result == null) {
                    mAppUtils.showToast(GoodsFragment.this.getActivity(), R.string.bad_data);
                } else {
                    try {
                        if (isSave) {
                            // "添加成功" means the goods is now a favourite, so saveGoodsNum gets "1".
                            // Any other result text is treated as removed.
                            if ("添加成功".equals(result.getString("result"))) {
                                Toast.makeText(GoodsFragment.this.getActivity(), "收藏成功", Toast.LENGTH_LONG).show();
                                saveGoodsNum("1", result.getString("count"), result.getString("shopsal"));
                            } else {
                                Toast.makeText(GoodsFragment.this.getActivity(), "取消收藏", Toast.LENGTH_LONG).show();
                                saveGoodsNum("0", result.getString("count"), result.getString("shopsal"));
                            }
                        } else {
                            if (isUpdate) {
                                saveGoodsNum(result.getString("status"), result.getString("count"), result.getString("shopsal"));
                            } else {
                                saveGoodsNum(result.getString("status"), result.getString("count"), result.getString("shopsal"));
                                valMap.put("goodssum", "" + result.getString("goodssum"));
                                // pj is an empty string when there are no reviews and an array
                                // otherwise. The array is parsed into assetList before the count
                                // is stored.
                                if (!result.get("pj").equals("")) {
                                    JSONArray jsonArr = result.getJSONArray("pj");
                                    mJsonUtils.getAllAssess(jsonArr, assetList);
                                    saveAssetNum(result.getString("pjcount"));
                                }
                            }
                        }
                        // Redraws page 0 after every branch that succeeds. A missing key, a
                        // non-numeric count, or page 0 not yet existing throws here, and the catch
                        // just logs it.
                        placeMap.get(0).update(null);
                    } catch (Exception e) {
                        Log.e("httpPost", "aassa");
                    }
                }
            }
        }.execute();
    }

    // Positions of the chosen province and city in the detail overlay. They start at 0, which
    // matches the defaults initCityJson writes into valMap.
    private int provNum = 0;
    private int cityNum = 0;
    private int addrNum;
    private boolean isEdit;
    // True while the region overlay is open; the host reads it through getExit.
    private boolean isWidow;
    private CityAdapter provAdapter;
    private CityAdapter cityAdapter;
    private CityAdapter areaAdapter;
    private ListView mProvList;
    private ListView mCityList;
    private ListView mAreaList;
    // Level shown in the overlay (0 province, 1 city, 2 area). onItemClick uses it to decide which
    // valMap key a click changes.
    private int whichNum;
    // Maps page index to page fragment and is filled lazily by VerticalAdapter.getItem. Page 0
    // receives the redraws, cart badge updates and the shop logo.
    private Map<Integer, PlaceholderFragment> placeMap;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    // Joins the three checkbox texts with dashes. For example A, B and C give "A-B-C", and an
    // empty area gives "A-B-".
    public String getAddress() {
        String address = "";

        String priv = mSpiBox.getText().toString();
        String city = mSpiBox1.getText().toString();
        String area = mSpiBox2.getText().toString();

        address = priv + "-" + city + "-" + area;

        return address;
    }


    // Only the city and area levels change visibility; the province list keeps whatever initOne
    // set.
    public void setVisible() {
        switch (addrNum) {
            case 1:
                if (mSpiBox1.getText().toString().length() == 0) {
                    mCityList.setVisibility(View.GONE);
                } else {
                    mCityList.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (mSpiBox2.getText().toString().length() == 0) {
                    mAreaList.setVisibility(View.GONE);
                } else {
                    mAreaList.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // Opens AdtActivity with which=10 and the shop's phone, id, name and path.
    private void enterFenItem() {
        Intent intent = new Intent(GoodsFragment.this.getActivity(), AdtActivity.class);
        intent.putExtra("which", 10);
        intent.putExtra("phone", valMap.get("phone"));
        intent.putExtra("shopId", valMap.get("shopId"));
        intent.putExtra("shopName", valMap.get("shopName"));
        intent.putExtra("shopUrl", valMap.get("shopUrl"));
        startActivity(intent);
    }

    // 分享Item
    private void ShareData() {

        // If the share image is already cached, the share opens at once. Otherwise BitmapAsk, with
        // isShop false, shows mDialog, downloads goodsUrl into sharePath and opens the share from
        // its onPostExecute.
        File file = new File(valMap.get("sharePath"));
        if (file.exists()) {
            addShare(valMap.get("sharePath"));
        } else {
            BitmapAsk bitmapAsk = new BitmapAsk(false, valMap.get("sharePath"));
            bitmapAsk.execute(valMap.get("goodsUrl"));
        }

    }

    // 查看所有评价
    private void showAllAssess() {
        // Page 2 of the host pager lists all reviews.
        mPageVp.setCurrentItem(2);
    }

    protected void saveAssetNum(String pjCount) { // 购买评价数及评价信息
        // The assess marker is set only when the count is not "0"; row 4 shows the review block
        // only when the marker exists.
        if (!"0".equals(pjCount)) {
            valMap.put("assess", "1");
        }

        valMap.put("pjCount", "宝贝评价(" + pjCount + ")"); // 购买评价

        // The first entry of assetList fills the review preview: name, content and formatted time
        // with a fixed suffix.
        if (assetList.size() > 0) {
            Assesst assesst = assetList.get(0);
            valMap.put("asessName", mDataUtils.getAssess(assesst.getName())); // 用户名

            valMap.put("asessContent", assesst.getContent()); // 用户评论内容

            valMap.put("asessTime", mDataUtils.getAssessTime(assesst.getAddTime()) + "  万里商城");
        }

    }

    protected void saveGoodsNum(String save, String count, String shopSale) { // 是否收藏
        // "1" means the goods is a favourite. isDelete is then true, so the next tap asks to
        // remove it and sends isdelete=1, and the icon changes.
        if ("1".equals(save)) {
            isDelete = true;
            saveImage.setImageResource(R.drawable.shouc2);
        } else {
            isDelete = false;
            saveImage.setImageResource(R.drawable.shouc);
        }
        // Both counts must be integer strings; a NumberFormatException goes to the caller's catch
        // and skips the page redraw.
        int num = Integer.parseInt(count);
        int numOne = Integer.parseInt(shopSale);

        int one = Integer.parseInt("8000");
        int two = Integer.parseInt("1000");

        // Shop ids 3, 22 and 12 get fixed offsets added. For example count "5" and shopsal "7" at
        // shop 22 give "收藏 : 8005" and numOne "1007"; other shops give "收藏 : 5" and "7".
        if ((valMap.get("shopId").equals("3")) || (valMap.get("shopId").equals("22")) || (valMap.get("shopId").equals("12"))) {
            num = num + one;
            numOne = numOne + two;
        }

        valMap.put("saveNum", "收藏 : " + num);
        valMap.put("numOne", numOne + ""); // 店铺收藏数
    }

    // Limits the share panel to six platforms and opens it, then registers one content object per
    // platform. Each uses the same target URL, the data address plus
    // /Share/CommodityDetails/id/<goodsPid>/phone/<phone>, and the image file at path.
    private void addShare(String path) {
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);

        mController.openShare(this.getActivity(), false);

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTargetUrl(mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone"));
        weixinContent.setTitle(valMap.get("goodsName"));
        weixinContent.setShareImage(new UMImage(this.getActivity(), path));
        weixinContent.setShareContent(valMap.get("goodsDetail"));

        mController.setShareMedia(weixinContent);

        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTargetUrl(mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone"));
        circleMedia.setTitle(valMap.get("goodsName"));
        circleMedia.setShareImage(new UMImage(this.getActivity(), path));
        circleMedia.setShareContent(valMap.get("goodsDetail"));
        mController.setShareMedia(circleMedia);

        // 设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setTargetUrl(mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone"));
        qzone.setShareImage(new UMImage(this.getActivity(), path));
        qzone.setTitle(valMap.get("goodsName"));
        qzone.setShareContent(valMap.get("goodsDetail"));
        mController.setShareMedia(qzone);

        // 设置QQ分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTargetUrl(mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone"));
        qqShareContent.setShareImage(new UMImage(this.getActivity(), path));
        qqShareContent.setTitle(valMap.get("goodsName"));
        qqShareContent.setShareContent(valMap.get("goodsDetail"));
        mController.setShareMedia(qqShareContent);

        // 设置腾迅微博分享内容
        TencentWbShareContent tencent = new TencentWbShareContent();
        // For the last two platforms the target URL is also appended to the share text, directly
        // after the fixed message.
        tencent.setTargetUrl(mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone"));
        tencent.setShareImage(new UMImage(this.getActivity(), path));
        tencent.setShareContent("这款产品正在疯狂的促销，去看看呗 这家微店正在疯狂的促销，去看看呗"
                + mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone"));
        mController.setShareMedia(tencent);

        // 设置新浪微博分享内容
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setTargetUrl(mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone"));
        sinaContent.setShareImage(new UMImage(this.getActivity(), path));
        sinaContent.setShareContent("这款产品正在疯狂的促销，去看看呗"
                + mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone"));

        mController.setShareMedia(sinaContent);
    }

    // The null check lets this run even when no load dialog was supplied.
    protected void exitDialog() { // 退出对话框
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    // Opens the shop with its phone, id, name and path, using request code 0.
    public void enterMyShop() { // 进入我的店铺
        Intent intent = new Intent(GoodsFragment.this.getActivity(), ShopActivity.class);
        intent.putExtra("phone", valMap.get("phone"));
        intent.putExtra("shopId", valMap.get("shopId"));
        intent.putExtra("shopName", valMap.get("shopName"));
        intent.putExtra("shopUrl", valMap.get("shopUrl"));
        startActivityForResult(intent, 0);
    }

    public void saveGoodsItem() { // 收藏商品
        // 1 判断用户是否登录 2.判断是否收藏 3.添加收藏数据
        if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
            Intent intent = new Intent(GoodsFragment.this.getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            // Removing a favourite asks for confirmation first; adding does not. Both paths check
            // the network and then send collection with isSave true.
            if (isDelete) {
                new AlertDialog.Builder(GoodsFragment.this.getActivity())
                        .setTitle("提示")
                        .setMessage("是否取消收藏?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (!mAppUtils.isNetworkConnected(GoodsFragment.this.getActivity())) {
                                    mAppUtils.showToast(GoodsFragment.this.getActivity(), R.string.bad_network);
                                } else {
                                    saveShouGoods("collection", true, false);
                                }
                            }
                        })

                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            } else {
                if (!mAppUtils.isNetworkConnected(GoodsFragment.this.getActivity())) {
                    mAppUtils.showToast(GoodsFragment.this.getActivity(), R.string.bad_network);
                } else {
                    saveShouGoods("collection", true, false);
                }
            }

        }

    }

    // 客服
    public void callPhone() {
        mAppUtils.showToast(this.getActivity(), "进入拨打界面...");
        // ACTION_DIAL only opens the dialer with the shop phone filled in; the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + valMap.get("phone")));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Subfolder of the app's files directory. Page 1's web view uses it for both its database and
    // its app cache.
    private static final String APP_CACAHE_DIRNAME = "/webcache"; // 缓存文件夹

    // 购买
    private boolean isCart;
    // Stays null until row 0 of page 0 renders with region data. After that, btnOk and addDatabase
    // rebuild it from the current prov, city and area picks.
    private String address;
    private CartDb cartDb;

    // Three gates run in order: login, then a self-purchase check comparing the login phone with
    // the shop phone, then colour and size. With both empty it calls btnOk(false, false), which
    // opens checkout.
    public void rightBuy() {
        if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
            Intent intent = new Intent(this.getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            if (valMap.get("openId").equals(valMap.get("phone"))) { // 用户的Openid与商品手机号相等则不更新
                mAppUtils.showToast(this.getActivity(), "不能购买自家商品");
            } else {
                isCart = false;// 是否加入购物车
                if ("".equals(valMap.get("goodsColor")) && "".equals(valMap.get("goodsSize"))) { // 不添加购物车
                    btnOk(false, false);
                } else {
                    addCart();
                }
            }
        }
    }

    private void addCart() {
    }

    // Neither isCart nor isEnter means checkout: after a network check it starts PayGoodsActivity
    // with quantity 1. Otherwise the goods go to the cart database and the badge is refreshed.
    // isSet repeats the self-purchase check for callers that skipped it.
    private void btnOk(boolean isSet, boolean isEnter) {

        int num = 1;
        if (!isCart && !isEnter) {
            if (!mAppUtils.isNetworkConnected(this.getActivity())) {
                mAppUtils.showToast(this.getActivity(), R.string.bad_network);
            } else {
                if (isSet) {
                    if (valMap.get("openId").equals(valMap.get("phone"))) {
                        mAppUtils.showToast(this.getActivity(), "不能购买自家商品");
                        return;
                    }
                }

                Intent intent = new Intent(this.getActivity(), PayGoodsActivity.class);
                intent.putExtra("key", 1);

                // A non-null address means the region row has been shown. It is rebuilt from the
                // current picks, for example prov A, city B and area C give "A-B-C".
                if (address != null) {
                    String prov = valMap.get("prov");
                    String city = valMap.get("city");
                    String area = valMap.get("area");
                    address = prov + "-" + city + "-" + area;
                    intent.putExtra("address", address);
                }

                // The quantity is set on the shared mGoods before it is passed as an extra to the
                // checkout screen.
                mGoods.setCartNum(1);
                intent.putExtra("goods", mGoods);
                startActivity(intent);
            }
        } else {
            addDatabase(num);
            initSql(isEnter);
        }
    }

    private void addDatabase(int num) {
        // Looks up a cart row by goods id. A new row gets the address, selected=1, blank colour
        // and size, and quantity 1. An existing row grows by num, for example 2 + 1 = 3.
        GoodsInfo saveGoods = cartDb.selectInfo(mGoods.getGoodsId());
        if (saveGoods == null) {
            if (address != null) {
                String prov = valMap.get("prov");
                String city = valMap.get("city");
                String area = valMap.get("area");
                address = prov + "-" + city + "-" + area;
                mGoods.setAddress(address);
            } else {
                mGoods.setAddress("");
            }
            mGoods.setSelected(1); // 选中产品
            mGoods.setGoodsColor(""); // 颜色
            mGoods.setGoodsSize(""); // 尺寸

            mGoods.setCartNum(1);
            cartDb.addCart(mGoods);
        } else {
            saveGoods.setCartNum(num + saveGoods.getCartNum());
            cartDb.update(saveGoods, 0);
        }
    }

    private void initSql(boolean isEnter) {
        // Sums the quantities of every cart row; rows of 2 and 3 show a visible badge of "5". An
        // empty cart hides the badge and sets it to "0". Page 0 must already be in placeMap.
        List<GoodsInfo> cart = cartDb.getCart();
        if (cart.size() > 0) {
            int num = 0;
            for (int i = 0; i < cart.size(); i++) {
                num += cart.get(i).getCartNum();
            }
            placeMap.get(0).updateCartNum(true, num);
        } else {
            placeMap.get(0).updateCartNum(false, 0);
        }

        if (isEnter) {
            enterCart();
        }
    }

    // After the self-purchase check, a brand item (isKu "1") may only be added when the login
    // phone equals the agent phone. isCart is set true, so btnOk takes the cart path.
    public void joinCart(boolean isEnter) {
        if (valMap.get("openId").equals(valMap.get("phone"))) { // 用户的Openid与店铺手机号相等，则不进行更新
            mAppUtils.showToast(this.getActivity(), "不能购买自家商品");
        } else {
            isCart = true;
            if (valMap.get("isKu").equals("1")) { // 判断是不是品牌商且是不是代理商所有
                if (!valMap.get("gentPhone").equals(valMap.get("openId"))) {
                    mAppUtils.showToast(this.getActivity(), "品牌商品只能进行立即下单功能");
                    return;
                }
            }

            if ("".equals(valMap.get("goodsColor")) && "".equals(valMap.get("goodsSize"))) { // 不添加购物车
                btnOk(false, isEnter);
                // isEnter true goes straight to the cart screen through initSql. Otherwise a short
                // spinner confirms the add.
                if (!isEnter) {
                    showsDialog();
                }
            } else {
                addCart();
            }
        }
    }

    private void showsDialog() {
        dialog.show();
        // The spinner closes after 1300 ms.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 1300);
    }

    public boolean getExit() {
        return isWidow;
    }


    // Clears the slideshow URLs and frees its bitmaps. initGoodsFg is the only method here that
    // adds a URL, so the list stays empty until it runs again.
    @Override
    public void onPause() {
        super.onPause();
        if (mShowView != null) {
            urlList.clear();
            mShowView.destoryBitmaps();
        }
    }

    // 0 refreshes the city list from the province text, and anything else refreshes the area list
    // from the city text. Only the adapter for this fragment's addrNum exists, so call it on the
    // fragment of the matching level.
    public void updateAda(int which) {
        if (which == 0) {
            cityAdapter.udapteData(citysMap.get(mSpiBox.getText().toString()));
        } else {
            areaAdapter.udapteData(areasMap.get(mSpiBox1.getText().toString()));
        }
    }


    public List<Assesst> getAssetList() {
        return assetList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Key 0 clears the region maps it holds, assuming areasMap exists whenever citysMap does.
        // Key 1 detaches whichever level list it built.
        switch (key) {
            case 0: // 市
                if (citysMap != null) {
                    citysMap.clear();
                    areasMap.clear();
                }
                break;
            case 1:
                if (mProvList != null) {
                    provAdapter = null;
                    mProvList.setAdapter(provAdapter);
                }
                if (mCityList != null) {
                    cityAdapter = null;
                    mCityList.setAdapter(cityAdapter);
                }
                if (mAreaList != null) {
                    areaAdapter = null;
                    mAreaList.setAdapter(areaAdapter);
                }
                break;
        }
    }


    // The support library adds only public static fragment classes; this one carries the pages.
    public static class Page extends PlaceholderFragment {
        /**
         * The qualified call goods.super(key) binds the inner PlaceholderFragment to the given
         * GoodsFragment, so the page reads that instance's valMap, pager and helpers.
         */
        public Page(GoodsFragment goods, int key) {
            goods.super(key);
        }
    }

    // Page of the vertical pager: key 0 is the product info list, key 1 the detail web view. It
    // reads and writes the outer fragment's fields directly, including valMap, the region overlay
    // and the cart badge helpers.
    class PlaceholderFragment extends Fragment implements OnItemClickListener, OnClickListener {

        private int key;
        private View layout;
        private TextView mCartNum;
        private McoyListView mcoyListView;
        private McoyAdapter mcoyAdapter;
        private CityAdapter cityAdapter;
        private WebView mWebOne;

        public PlaceholderFragment() {
        }

        public PlaceholderFragment(int key) {
            this.key = key;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            switch (key) {
                case 0: // 店铺介绍
                    layout = inflater.inflate(R.layout.tutorial_1_layout, container, false);
                    initView();
                    break;
                case 1:
                    layout = inflater.inflate(R.layout.tutorial_2_layout, container, false);
                    initWebView();
                    break;
            }

            return layout;
        }

        /**
         * Builds page 0. It starts the shop logo download into a fixed cache file with isShop
         * true, so the result reaches update(), and then fills the cart badge. initSql can find
         * this page because getItem stored it in placeMap before its view was created.
         */
        private void initView() {
            View mCart = layout.findViewById(R.id.cart_up);
            mCartNum = (TextView) layout.findViewById(R.id.isBuy);

            mcoyListView = (McoyListView) layout.findViewById(R.id.recyl_view);

            mCart.setVisibility(View.VISIBLE);
            mcoyAdapter = new McoyAdapter();
            mcoyListView.setAdapter(mcoyAdapter);
            // The list receives the vertical pager it sits in.
            mcoyListView.set(verticalViewPager);

            BitmapAsk bitmapAsk = new BitmapAsk(true, mAppUtils.getCachePath() + "shopImg.jpg");
            bitmapAsk.execute(valMap.get("shopPath"));
            mCart.setOnClickListener(this);
            initSql(false);
        }

        /**
         * JavaScript is on. The cache mode is the default when online and cache-first when
         * offline. No URL is loaded here; setNum loads it when page 1 is selected.
         */
        private void initWebView() {
            mWebOne = (WebView) layout.findViewById(R.id.webView2);
            mWebOne.getSettings().setJavaScriptEnabled(true);

            if (mAppUtils.isNetworkConnected(getActivity())) {
                mWebOne.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                mWebOne.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            //设置适应Html5
            mWebOne.getSettings().setDomStorageEnabled(true);
            // DOM storage, the web database and the app cache all live under the files directory
            // plus /webcache.
            mWebOne.getSettings().setDatabaseEnabled(true);
            String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
            mWebOne.getSettings().setDatabasePath(cacheDirPath);

            mWebOne.getSettings().setAppCachePath(cacheDirPath);
            mWebOne.getSettings().setAppCacheEnabled(true);
            mWebOne.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // On ACTION_UP, and on other actions while the page is scrolled down, the
                    // vertical pager is told not to intercept, so the web view keeps its
                    // scrolling. Only at scroll position 0 may the pager intercept. Returning
                    // false lets the web view still handle every event.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        verticalViewPager.requestDisallowInterceptTouchEvent(true);
                    } else {
                        if (mWebOne.getScrollY() == 0) {
                            verticalViewPager.requestDisallowInterceptTouchEvent(false);
                        } else {
                            verticalViewPager.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    return false;
                }
            });
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cart_up:
                    enterCart();
                    break;
            }
        }

        /**
         * Sets the badge text every time, including 0 when hidden.
         */
        public void updateCartNum(boolean isView, int num) {
            if (isView) {
                mCartNum.setVisibility(View.VISIBLE);
            } else {
                mCartNum.setVisibility(View.GONE);
            }
            mCartNum.setText(num + "");
        }

        /**
         * num is not used. Each call loads the share detail URL with /hide/1 appended, or shows a
         * toast when offline.
         */
        public void setNum(int num) {
            if (!mAppUtils.isNetworkConnected(getActivity())) {
                mAppUtils.showToast(getActivity(), R.string.bad_network);
            } else {
                mWebOne.loadUrl(mConst.getDataIp() + "/Share/CommodityDetails/id/" + valMap.get("goodsPid") + "/phone/" + valMap.get("phone") + "/hide/1");
            }
        }



        /**
         * null means valMap changed, so the list just redraws. A bitmap is the shop logo: the
         * cache marker is set so row 4 shows it.
         */
        public void update(Bitmap mBitmap) {
            if (mBitmap == null) {
                mcoyAdapter.notifyDataSetChanged();
            } else {
                valMap.put("cache", "1");
                mcoyAdapter.setBitmap(mBitmap);
            }
        }

        @Override
        public void onDestroy() {
            // Detaches the list adapter. If this page built the overlay adapter, it also detaches
            // the shared overlay list.
            super.onDestroy();
            if (mcoyListView != null) {
                mcoyListView.setAdapter(null);
            }

            if (cityAdapter != null) {
                mListView.setAdapter(null);
            }

        }

        /**
         * Opens the region overlay with a slide-in animation. The adapter is created on first use
         * and refilled afterwards. Level 1 lists the cities of provNum, and level 2 the areas of
         * city cityNum in that province. For example provNum 2 and cityNum 1 read
         * areasMap.get(citysMap.get(provinces[2])[1]). A province without cities gives null.
         */
        protected void showSpinWindow(int which) {
            isWidow = true;
            whichNum = which;
            mFootView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in);
            popView.startAnimation(anim);
            if (cityAdapter == null) {
                cityAdapter = new CityAdapter(getActivity());
                switch (which) {
                    case 0:
                        cityAdapter.setData(provinces);
                        break;
                    case 1:
                        cityAdapter.setData(citysMap.get(provinces[provNum]));
                        break;
                    case 2:
                        String[] citys = citysMap.get(provinces[provNum]);
                        cityAdapter.setData(citys == null ? null : areasMap.get(citys[cityNum]));
                        break;
                }

                mListView.setAdapter(cityAdapter);
                mListView.setOnItemClickListener(this);
            } else {
                switch (which) {
                    case 0:
                        cityAdapter.udapteData(provinces);
                        break;
                    case 1:
                        cityAdapter.udapteData(citysMap.get(provinces[provNum]));
                        break;
                    case 2:
                        String[] citys = citysMap.get(provinces[provNum]);
                        cityAdapter.udapteData(citys == null ? null : areasMap.get(citys[cityNum]));
                        break;
                }
            }

        }

        /**
         * isWidow clears at once, but the overlay is hidden only after num ms so the slide-out can
         * play. The item click passes 60 and the outer clearAnim passes 257.
         */
        public void clearAnim(int num) { // 动画隐藏
            isWidow = false;
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_out);
            popView.startAnimation(anim);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFootView.setVisibility(View.GONE);
                }
            }, num);
        }

        /**
         * Picking a higher level resets the lower ones to their first entries. For example,
         * choosing a province sets city to citys[0] and area to that city's areas[0]. A province
         * with no cities or a city with no areas leaves the lower ones empty.
         */
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
            switch (whichNum) {
                case 0: // 省
                    provNum = pos;
                    String[] citys = citysMap.get(provinces[provNum]);
                    String[] areas = citys == null ? null : areasMap.get(citys[0]);
                    valMap.put("prov", provinces[pos]); // 省
                    valMap.put("city", citys == null ? "" : citys[0]); // 市
                    valMap.put("area", areas == null ? "" : areas[0]); // 县
                    break;
                case 1:
                    // Picking a city keeps provNum and resets the area to the new city's first
                    // area.
                    cityNum = pos;
                    String[] citysOne = citysMap.get(provinces[provNum]);
                    valMap.put("city", citysOne[pos]); // 市
                    String[] areasOne = areasMap.get(citysOne[cityNum]);
                    valMap.put("area", areasOne == null ? "" : areasOne[0]); // 县
                    break;
                case 2:
                    String[] citysTwo = citysMap.get(provinces[provNum]);
                    String[] areasTwo = areasMap.get(citysTwo[cityNum]);
                    valMap.put("area", areasTwo[pos]); // 县
                    break;
            }
            // Row 0 shows prov, city and area, so it is redrawn after every pick.
            mcoyAdapter.notifyDataSetChanged();

            clearAnim(60); // 隐藏动画

        }

        /**
         * Five fixed rows from one layout. Every row hides all sections and then shows only those
         * for its position, with the values read from valMap at draw time.
         */
        class McoyAdapter extends BaseAdapter implements OnClickListener {

            private Bitmap mBitmap;

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View inflate;
                ViewHolder holder;
                // The holder and click listeners are set up once per inflated view. The region
                // listeners are attached only if cityList was set when the view was inflated.
                if (convertView == null) {
                    holder = new ViewHolder();
                    inflate = LayoutInflater.from(PlaceholderFragment.this.getActivity()).inflate(R.layout.bin_goods, null);
                    holder.viewOne = inflate.findViewById(R.id.lay_bb);
                    holder.viewTwo = inflate.findViewById(R.id.lay_bc);
                    holder.mViewWeig = inflate.findViewById(R.id.lay_gg);
                    holder.viewFor = inflate.findViewById(R.id.lay_cc);

                    holder.mViewCity = inflate.findViewById(R.id.lay_ps);
                    holder.viewFiv = inflate.findViewById(R.id.lay_ce);

                    holder.viewHxt = inflate.findViewById(R.id.lay_cf);
                    holder.viewSix = inflate.findViewById(R.id.lay_cd);
                    holder.viewSev = inflate.findViewById(R.id.lay_dd);
                    holder.mLayAssess = inflate.findViewById(R.id.lay_pj);
                    holder.viewEig = inflate.findViewById(R.id.lay_ee);

                    holder.mHxPromt = (TextView) inflate.findViewById(R.id.hx_promt);
                    holder.mHxPrice = (TextView) inflate.findViewById(R.id.hx_price);
                    holder.mHxDeath = (TextView) inflate.findViewById(R.id.hx_death);
                    holder.mHxDie = (TextView) inflate.findViewById(R.id.hx_die);
                    holder.mHxSave = (TextView) inflate.findViewById(R.id.hx_save);

                    holder.mHxRiqi = (TextView) inflate.findViewById(R.id.hx_riqi);
                    holder.mHxTime = (TextView) inflate.findViewById(R.id.hx_time);
                    holder.mTxtWeig = (TextView) inflate.findViewById(R.id.txt_weig);

                    holder.mTxtProv = (TextView) inflate.findViewById(R.id.tv_prov);
                    holder.mTxtCity = (TextView) inflate.findViewById(R.id.tv_city);
                    holder.mTxtArea = (TextView) inflate.findViewById(R.id.tv_area);
                    holder.mTxtPercent = (TextView) inflate.findViewById(R.id.textView6);

                    holder.mGoodsName = (TextView) inflate.findViewById(R.id.sp_title);
                    holder.mGoodsPercent = (TextView) inflate.findViewById(R.id.sp_zheko);
                    holder.mGoodsStock = (TextView) inflate.findViewById(R.id.sp_stork);
                    holder.mMonthSale = (TextView) inflate.findViewById(R.id.sp_change);

                    holder.mShopLogo = (ImageView) inflate.findViewById(R.id.dp_logo);
                    holder.mShopName = (TextView) inflate.findViewById(R.id.dp_title);

                    holder.titleAsset = (TextView) inflate.findViewById(R.id.pj_title);
                    holder.nameAssess = (TextView) inflate.findViewById(R.id.pj_name);
                    holder.contentAssess = (TextView) inflate.findViewById(R.id.pj_content);
                    holder.timeAssess = (TextView) inflate.findViewById(R.id.pj_time);
                    holder.goodsCount = (TextView) inflate.findViewById(R.id.sp_allnum);
                    holder.redCount = (TextView) inflate.findViewById(R.id.gz_null);
                    holder.allAssess = (TextView) inflate.findViewById(R.id.pj_select);

                    if (valMap.get("cityList") != null) {
                        inflate.findViewById(R.id.lay_prov).setOnClickListener(this);
                        inflate.findViewById(R.id.lay_city).setOnClickListener(this);
                        inflate.findViewById(R.id.lay_area).setOnClickListener(this);
                    }

                    holder.allAssess.setOnClickListener(this);
                    inflate.findViewById(R.id.share_friend).setOnClickListener(this);
                    inflate.findViewById(R.id.goodsClassify).setOnClickListener(this);
                    inflate.findViewById(R.id.enterShop).setOnClickListener(this);

                    inflate.setTag(holder);
                } else {
                    inflate = convertView;
                    holder = (ViewHolder) inflate.getTag();
                }

                // Recycled views may carry the visibility of another position, so every section is
                // hidden first.
                holder.viewOne.setVisibility(View.GONE);
                holder.viewTwo.setVisibility(View.GONE);
                holder.mViewWeig.setVisibility(View.GONE); // 商品重量
                holder.viewFor.setVisibility(View.GONE); // 商品简介

                holder.mViewCity.setVisibility(View.GONE); // 地址
                holder.viewFiv.setVisibility(View.GONE); // 配送说明

                holder.viewHxt.setVisibility(View.GONE);
                holder.viewSix.setVisibility(View.GONE);
                holder.viewSev.setVisibility(View.GONE);
                holder.mLayAssess.setVisibility(View.GONE); // 评价内容
                holder.viewEig.setVisibility(View.GONE); // 更多内容

                switch (position) {
                    case 0:
                        holder.viewOne.setVisibility(View.VISIBLE);
                        holder.viewTwo.setVisibility(View.VISIBLE);
                        holder.viewFor.setVisibility(View.VISIBLE);
                        holder.viewFiv.setVisibility(View.VISIBLE);

                        // Only diemon is checked; both order-quantity views show or hide together.
                        if (valMap.get("diemon") == null) {
                            holder.mHxDie.setVisibility(View.GONE);
                            holder.mHxDeath.setVisibility(View.GONE);
                        } else {
                            holder.mHxDie.setVisibility(View.VISIBLE);
                            holder.mHxDeath.setVisibility(View.VISIBLE);
                        }

                        if (valMap.get("promot") != null) {
                            holder.mHxPromt.setText(valMap.get("promot"));
                        }

                        // 市场价
                        if (valMap.get("price") != null) {
                            holder.mHxPrice.setText(valMap.get("price"));
                            // OR adds the strike-through flag while keeping the paint's other
                            // flags.
                            holder.mHxPrice.getPaint().setFlags(holder.mHxPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间线
                        }

                        // 重量
                        if (valMap.get("weight") != null) {
                            holder.mViewWeig.setVisibility(View.VISIBLE);
                            holder.mTxtWeig.setText(valMap.get("weight"));
                        }

                        if (valMap.get("saveNum") != null) {
                            holder.mHxSave.setText(valMap.get("saveNum"));
                        }

                        if (valMap.get("goodsName") != null) {
                            holder.mGoodsName.setText(valMap.get("goodsName"));
                        }

                        holder.viewFor.setVisibility(View.VISIBLE);

                        if (valMap.get("goodsSale") != null) {
                            holder.mGoodsPercent.setText(valMap.get("goodsSale"));
                        }

                        if (valMap.get("cityList") != null) {
                            holder.mViewCity.setVisibility(View.VISIBLE);
                            if (valMap.get("prov") != null) {
                                holder.mTxtProv.setText(valMap.get("prov"));
                                holder.mTxtCity.setText(valMap.get("city"));
                                holder.mTxtArea.setText(valMap.get("area"));

                                // Captures the first region shown. btnOk and addDatabase rebuild
                                // it from the picks made since.
                                if (address == null) {
                                    address = valMap.get("prov") + "-" + valMap.get("city") + "-" + valMap.get("area");
                                }
                            }
                        }
                        break;
                    case 1:
                        // Rows 1 to 3 share one label and value pair, and each sets its own label
                        // text.
                        if (valMap.get("dhrq") != null) {
                            holder.viewHxt.setVisibility(View.VISIBLE);
                            holder.mHxRiqi.setText("到货日期：");
                            holder.mHxTime.setText(valMap.get("dhrq"));
                        }
                        break;
                    case 2:
                        if (valMap.get("bzgg") != null) {
                            holder.viewHxt.setVisibility(View.VISIBLE);
                            holder.mHxRiqi.setText("包装规格：");
                            holder.mHxTime.setText(valMap.get("bzgg"));
                        }
                        break;
                    case 3:
                        if (valMap.get("cpgg") != null) {
                            holder.viewHxt.setVisibility(View.VISIBLE);
                            holder.mHxRiqi.setText("产品规格：");
                            holder.mHxTime.setText(valMap.get("cpgg"));
                        }
                        break;
                    case 4:
                        // The logo shows only after update() stored the bitmap and set the cache
                        // marker.
                        if (valMap.get("cache") != null) {
                            holder.mShopLogo.setImageBitmap(mBitmap);
                        }
                        setNewData(holder);
                        break;
                }

                return inflate;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lay_prov:
                        showSpinWindow(0);
                        break;
                    case R.id.lay_city:
                        showSpinWindow(1);
                        break;
                    case R.id.lay_area:
                        showSpinWindow(2);
                        break;
                    case R.id.share_friend:
                        ShareData();
                        break;
                    case R.id.pj_select:
                        showAllAssess();
                        break;
                    case R.id.goodsClassify:
                        enterFenItem();
                        break;
                    case R.id.enterShop:
                        enterMyShop();
                }
            }

            @Override
            public int getCount() {
                // Fixed at 5 to match switch cases 0 to 4 in getView.
                return 5;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            /**
             * Stores the logo and redraws, so row 4 picks it up.
             */
            public void setBitmap(Bitmap mBitmap) {
                this.mBitmap = mBitmap;
                mcoyAdapter.notifyDataSetChanged();
            }

            /**
             * Fills row 4 with stock, sales, shop name, goods count, the shop favourite count and
             * the review preview. redCount checks saveNum but shows numOne, and saveGoodsNum
             * writes both together.
             */
            private void setNewData(ViewHolder holder) {
                holder.viewSix.setVisibility(View.VISIBLE);
                holder.viewSev.setVisibility(View.VISIBLE);
                holder.viewEig.setVisibility(View.VISIBLE);
                holder.mGoodsStock.setText(valMap.get("stock"));
                holder.mMonthSale.setText(valMap.get("monthSale"));
                holder.mShopName.setText(valMap.get("shopName"));

                if (valMap.get("goodssum") != null) {
                    holder.goodsCount.setText(valMap.get("goodssum"));
                }

                if (valMap.get("saveNum") != null) {
                    holder.redCount.setText(valMap.get("numOne"));
                }

                if (valMap.get("assess") != null) {
                    holder.mLayAssess.setVisibility(View.VISIBLE);

                    if (valMap.get("pjCount") != null) {
                        holder.titleAsset.setText(valMap.get("pjCount"));
                    }

                    if (valMap.get("asessName") != null) {
                        holder.nameAssess.setText(valMap.get("asessName"));
                        holder.contentAssess.setText(valMap.get("asessContent"));
                        holder.timeAssess.setText(valMap.get("asessTime"));
                    }

                }

            }
        }

        class ViewHolder {
            View viewOne;
            View viewTwo;
            View mViewWeig; // 商品重量
            View mViewCity; // 商品地址
            View viewFor; // 简介内容
            View viewFiv; // 配送说明

            View viewHxt;

            View viewSix;
            View viewSev;
            View mLayAssess; // 评价内容
            View viewEig; // 更多产品内容

            TextView mHxPromt; // 促销价
            TextView mHxPrice; // 市场价

            TextView mHxDie; // 订货量
            TextView mHxDeath; // 限购量
            TextView mHxSave; // 产品收藏

            TextView mHxRiqi; // 日期
            TextView mHxTime; // 时间
            TextView mTxtWeig;

            TextView mTxtProv; // 省
            TextView mTxtCity; // 市
            TextView mTxtArea; // 县
            TextView mTxtPercent;

            TextView mGoodsName; // 名字
            TextView mGoodsPercent; // 折扣
            TextView mGoodsStock; // 库存量
            TextView mMonthSale; // 30天销量

            ImageView mShopLogo; // 店铺Logo
            TextView mShopName; // 店铺名称

            TextView mBuyNum; // 购买量
            TextView goodsCount; // 商品数
            TextView redCount; // 收藏数
            TextView allAssess; // 所有评价

            TextView titleAsset; // 宝贝评价
            TextView nameAssess; // 名字
            TextView contentAssess; // 评价内容
            TextView timeAssess; // 时间
        }
    }

    // Two pages. getItem returns the page cached in placeMap or creates a Page bound to this
    // fragment and caches it, so other methods can reach the same instance.
    class VerticalAdapter extends FragmentPagerAdapter {

        public VerticalAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            PlaceholderFragment fragment = placeMap.get(pos);
            if (fragment == null) {
                fragment = new Page(GoodsFragment.this, pos);
                placeMap.put(pos, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    class OnPageListener implements OnPageChangeListener {

        @Override
        public void onPageSelected(int pos) {
            // Selecting page 1 loads the web detail and hides the slideshow, and any other page
            // shows it again. If page 1 is not in placeMap yet, the slideshow stays visible.
            if (pos == 1 && placeMap.get(pos) != null) {
                placeMap.get(pos).setNum(1);
                mShowView.setVisibility(View.INVISIBLE);
            } else {
                mShowView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    // Downloads the URL in param[0] to path and returns it decoded with 250 by 250 bounds passed
    // to compressImage. isShop false means the share image, shown under mDialog and then shared;
    // true means page 0's shop logo.
    class BitmapAsk extends AsyncTask<String, Void, Bitmap> {

        private boolean isShop;
        private String path;

        public BitmapAsk(boolean isShop, String path) {
            this.isShop = isShop;
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isShop) {
                mDialog.show();
            }
        }

        @Override
        protected Bitmap doInBackground(String... param) {
            String strUrl = param[0];
            Bitmap bitmap;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(strUrl);
                is = url.openStream();
                File file = new File(path);
                // Creates missing parent directories so the cache file can be opened.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1.
                while (true) {
                    len = is.read(buffer);
                    if (-1 == len) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                return mAppUtils.compressImage(path, 250.0f, 250.0f);
            } catch (IOException e) {
                Log.e("httpPost", "asdas");
                new File(path).delete();
                bitmap = null;
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    Log.e("httpPost", "close");
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    Log.e("httpPost", "close");
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The share path opens the share with the file path even when the download returned
            // null.
            if (!isShop) {
                exitDialog();
                addShare(path);
            } else {
                placeMap.get(0).update(result);
            }
        }
    }

    // Hides page 0's region overlay with a 257 ms delay before the overlay disappears.
    public void clearAnim() {
        placeMap.get(0).clearAnim(257);
    }

    // 购物车
    protected void enterCart() {
        // Opens ActActivity with which=6 and request code 0.
        Intent intent = new Intent(this.getActivity(), ActActivity.class);
        intent.putExtra("which", 6);
        startActivityForResult(intent, 0);
    }


}
