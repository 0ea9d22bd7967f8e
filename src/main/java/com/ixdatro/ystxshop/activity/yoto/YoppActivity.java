/*
 * Collects and submits a small-merchant shop application, or shows an existing application
 * read-only. The intent extra "KEY_2" is both the bar title and the mode switch. In read-only mode
 * the parcelled YotoModel under "KEY_5" fills the fields, and every picker and submit click is
 * ignored. Otherwise the date picker and the industry and region wheels are built, and each wheel
 * opens only after chained requests load its first-level list, default to the first entry, and
 * fetch that entry's sub-list. The wheels' change callbacks store the chosen models in fields that
 * submitData reads to build its request.
 */
package com.ixdatro.ystxshop.activity.yoto;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.event.common.AreaEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotoModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.network.yoto.YotoService;
import com.ixdatro.ystxshop.widget.common.DialogYot;
import com.ixdatro.ystxshop.widget.common.LoadDialog;
import com.ixdatro.ystxshop.widget.wheel.view.CityWheel;
import com.ixdatro.ystxshop.widget.wheel.view.TypeWheel;
import com.ixdatro.ystxshop.widget.wheel.view.listener.OnCityChangeListener;
import com.ixdatro.ystxshop.widget.wheel.view.listener.OnTypeChangeListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Implements both wheel listeners, so the wheels report confirmed choices straight into the
 * caryZer/caryOne and provBean/cityBean/areaBean fields.
 */
public class YoppActivity extends BaseMainActivity implements OnTypeChangeListener, OnCityChangeListener {

    /**
     * Both services are assigned in _onCreate before any request method can run.
     */
    private UserService mUserService;
    private YotoService mYotoService;

    private TimePickerView mTimePick;
    private CityWheel mCityWheel;
    private TypeWheel mTypeWheel;
    /**
     * provList is set by the province request and cityList by the type-0 city request; both are
     * handed to the city wheel together with the area list.
     */
    private List<AddressModel> provList, cityList;
    /**
     * First-level industry list from loadCary; it is passed back to the type wheel with every
     * second-level list.
     */
    private List<CaryModel> pmccList;

    /**
     * The first- and second-level industries last confirmed in the type wheel; submitData reads
     * their codes and names, and they stay null until onTypeChange runs.
     */
    private CaryModel caryZer, caryOne;
    /**
     * The region last confirmed in the city wheel; areaBean's cityCode and cityName supply the
     * county fields of the submit request.
     */
    private AddressModel provBean, cityBean, areaBean;
    /**
     * Working keys for the next city request, not the confirmed choice: they change on the
     * default-first selection and on AreaEvent taps.
     */
    private AddressModel provModel, cityModel;

    @Override
    protected boolean _onCreate(@Nullable Bundle bundle) {
        // From Lollipop on, the status bar is made transparent and the layout runs full screen, so
        // content draws beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Services are fetched before super._onCreate so they exist before onInit and its loadMine
        // request.
        mYotoService = ApiService.getYotoService();
        mUserService = ApiService.getUserService();
        // The wheels post YotoEvent 8 and AreaEvent 16/17 to the handlers below.
        EventBus.getDefault().register(this);
        return super._onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in _onCreate so the bus drops its reference to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the "KEY_2" extra. The extra must be present, because equals is called on it without a
     * null check here, in onClick and in mineOver.
     */
    private String nameId;

    @Override
    protected int getContentLayout() {
        return R.layout.fra_yopq;
    }

    @Override
    protected void onInit() {
        nameId = getIntent().getStringExtra("KEY_2");
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        mTextE.setText("小微商户");
        // Read-only mode: the existing application fills the fields, the submit button is hidden
        // and the shop fields are locked.
        if (nameId.equals("基本信息管理")) {
            mYotoModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
            mBtnBc.setVisibility(View.GONE);
            // Only the text after the first "]" of the sub-industry name is shown, so "[12]Retail"
            // shows "Retail". With no "]", indexOf gives -1, +1 gives 0, and the whole name is
            // kept.
            mTextF.setText(mYotoModel.pMccName + "  " + mYotoModel.subMccName.substring(mYotoModel.subMccName.indexOf("]") + 1));
            mTextG.setText(mYotoModel.nfcProvinceName + " " + mYotoModel.nfcCityName);
            mEditD.setText(mYotoModel.shopName);
            mEditD.setEnabled(false);
            mEditE.setText(APPUtil.getName(0, 1, mYotoModel.address));
            mEditE.setEnabled(false);
        } else {
            // The picker and wheels exist only in edit mode; in read-only mode they stay null, and
            // the guards in onClick keep them from being touched.
            initDate();
            initType();
            initCity();
        }
        // Runs in both modes; mineOver then disables the contact fields when the screen is
        // read-only.
        loadMine();
    }

    @BindView(R.id.edit_ea)
    EditText mEditA;
    @BindView(R.id.edit_eb)
    EditText mEditB;
    @BindView(R.id.edit_ec)
    EditText mEditC;
    @BindView(R.id.edit_ed)
    EditText mEditD;
    @BindView(R.id.edit_ee)
    EditText mEditE;

    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.btn_bc)
    Button mBtnBc;

    /**
     * 初始化时间选择器
     */
    private void initDate() {
        mTimePick = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePick.setTitle("选择日期");
        Calendar c = Calendar.getInstance();
        // The year range runs from ten years before the current year to thirty after it: current
        // year Y allows Y-10 through Y+30.
        mTimePick.setRange(c.get(Calendar.YEAR) - 10, c.get(Calendar.YEAR) + 30);
        mTimePick.setTime(new Date());
        mTimePick.setCyclic(false);
        mTimePick.setCancelable(false);
        mTimePick.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The formatted date goes into mTextC, the same view that mineOver fills with the
                // card time.
                mTextC.setText(APPUtil.timeZer(0, date));
            }
        });
    }

    private void initType() {
        mTypeWheel = new TypeWheel(this);
        mTypeWheel.setOnTypeChangeListener(this);
    }

    private void initCity() {
        mCityWheel = new CityWheel(this);
        mCityWheel.setOnCityChangeListener(this);
    }

    /**
     * The back bar always closes the screen; every other click acts only in edit mode.
     */
    @OnClick({R.id.bar_lb, R.id.btn_bc, R.id.lay_ld, R.id.lay_lg, R.id.lay_lh, R.id.lay_li})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                finish();
                break;
            case R.id.btn_bc:
                if (!nameId.equals("基本信息管理")) {
                    submitData();
                }
                break;
            case R.id.lay_ld:
                if (!nameId.equals("基本信息管理")) {
                    mTimePick.show();
                }
                break;
            case R.id.lay_lg:
                if (!nameId.equals("基本信息管理")) {
                    // The merchant-type row only shows a toast, since only the small-merchant type
                    // set in onInit is offered.
                    showToast("当前只支持小微商户");
                }
                break;
            case R.id.lay_lh:
                if (!nameId.equals("基本信息管理")) {
                    loadCary();
                }
                break;
            case R.id.lay_li:
                if (!nameId.equals("基本信息管理")) {
                    loadRegin();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent event) {
        if (event.key == 8) {
            mCaryModel = event.cary;
            loadCarx(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArea(AreaEvent event) {
        switch (event.key) {
            case 16:
                provModel = event.model;
                LoadDialog.show(this);
                loadRegin(0);
                break;
            //二级点击事件
            case 17:
                provModel = event.bean;
                cityModel = event.model;
                LoadDialog.show(this);
                loadRegin(1);
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void loadMine() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // Each request is signed with an MD5 of a fixed endpoint prefix joined to the user token,
        // and each endpoint uses its own prefix.
        map.put("sign", Algorithm.md5("memberindex" + userToken()));
        mUserService.mine_home(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel response) {
                        mineOver(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                        // On failure mineOver still runs with null, so the real-name fields are
                        // filled even without profile data.
                        mineOver(null);
                    }
                });
    }

    /**
     * 获取行业类别
     */
    private void loadCary() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_pp_mcc" + userToken()));
        mYotoService.yopp_cary(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {
                    @Override
                    public void onNext(YotoResponse response) {
                        if (response.pmcc != null && response.pmcc.size() > 0) {
                            pmccList = response.pmcc;
                            mCaryModel = pmccList.get(0);
                            loadCarx(false);
                        } else {
                            // The empty-list path dismisses the dialog here, because no follow-up
                            // request will do it.
                            LoadDialog.dismiss(activity);
                            showToast("没有行业类别");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "yopp_cary=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * The first-level industry whose sub-list is requested next; it must be set, by loadCary or by
     * event key 8, before loadCarx runs.
     */
    private CaryModel mCaryModel;

    /**
     * isShow is true on the event path, where no dialog is open yet, and false when chained from
     * loadCary.
     */
    protected void loadCarx(boolean isShow) {
        if (isShow) LoadDialog.show(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("pmcc", mCaryModel.mccCode);
        map.put("sign", Algorithm.md5("memberget_pp_submcc" + userToken()));
        mYotoService.yopp_carx(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<YotoResponse>() {
                    @Override
                    public void onNext(YotoResponse response) {
                        LoadDialog.dismiss(activity);
                        if (response.submcc != null && response.submcc.size() > 0) {
                            // The full first-level list, the fetched sub-list and the current
                            // first-level code are passed together so the wheel can show both
                            // columns.
                            mTypeWheel.setProv(pmccList, response.submcc, mCaryModel.mccCode);
                            mTypeWheel.show(mTextC);
                        } else {
                            showToast("没有行业类别");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.dismiss(activity);
                        Log.e("errorMsg", "yopp_carx=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 获取店铺地区
     */
    private void loadRegin() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_pp_province" + userToken()));
        mYotoService.yopp_prov(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {
                    @Override
                    public void onNext(YotoResponse response) {
                        if (response.province != null && response.province.size() > 0) {
                            provList = response.province;
                            provModel = provList.get(0);
                            loadRegin(0);
                        } else {
                            LoadDialog.dismiss(activity);
                            showToast("没有店铺地区");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "yopp_prov=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * One endpoint serves both levels, and only pcode differs. Type 0 asks for the cities of
     * provModel, stores them, defaults cityModel to the first city and recurses with type 1. Type
     * 1 asks for the areas of cityModel and opens the wheel.
     */
    protected void loadRegin(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        if (type == 0) {
            map.put("pcode", provModel.provinceCode);
        } else {
            map.put("pcode", cityModel.cityCode);
        }
        map.put("sign", Algorithm.md5("memberget_pp_city" + userToken()));
        mYotoService.yopp_city(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<YotoResponse>() {
                    @Override
                    public void onNext(YotoResponse response) {
                        if (response.city != null && response.city.size() > 0) {
                            if (type == 0) {
                                cityList = response.city;
                                cityModel = cityList.get(0);
                                loadRegin(1);
                            } else {
                                LoadDialog.dismiss(activity);
                                // Here response.city holds the area list of cityModel, so the
                                // wheel gets provinces, cities and areas along with the current
                                // names.
                                mCityWheel.setProv(provList, cityList, response.city, provModel.provinceName, cityModel.cityName);
                                mCityWheel.show(mTextC);
                            }
                        } else {
                            // An empty list at either level just closes the dialog: no wheel and
                            // no toast.
                            LoadDialog.dismiss(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.dismiss(activity);
                        Log.e("errorMsg", "yopp_city=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Set only in read-only mode from the "KEY_5" parcel.
     */
    private YotoModel mYotoModel;

    /**
     * 提交资格
     */
    private void submitData() {
        //判断各种条件
        String shopName = mEditD.getText().toString().trim();
        if (shopName.length() == 0) {
            showToast("请输入店铺名称");
            return;
        }
        // The industry and region texts are written by onTypeChange and onCityChange, so the
        // checks test what those callbacks last displayed.
        if (mTextF.getText().toString().length() == 0) {
            showToast("请选择行业类型");
            return;
        }
        if (mTextG.getText().toString().length() == 0) {
            showToast("请选择店铺所在地区");
            return;
        }
        String address = mEditE.getText().toString().trim();
        if (address.length() == 0) {
            showToast("请输入店铺详细地址");
            return;
        }
        //提交资料信息
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("address", address);
        map.put("shopName", shopName);
        map.put("pMcc", caryZer.mccCode);
        map.put("pMccName", caryZer.mccName);
        map.put("subMcc", caryOne.mccCode);
        // The same "]"-prefix stripping as the display, so the submitted sub-industry name matches
        // what the user saw.
        map.put("subMccName", caryOne.mccName.substring(caryOne.mccName.indexOf("]") + 1));
        map.put("nfcProvinceCode", provBean.provinceCode);
        map.put("nfcProvinceName", provBean.provinceName);
        map.put("nfcCityCode", cityBean.cityCode);
        map.put("nfcCityName", cityBean.cityName);
        // County fields come from areaBean's city fields, because areas are returned by the same
        // city endpoint.
        map.put("nfcCountyCode", areaBean.cityCode);
        map.put("nfcCountyName", areaBean.cityName);
        map.put("sign", Algorithm.md5("memberget_pp_add_nfcshop" + userToken()));
        mYotoService.yoto_ppqj(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel response) {
                        LoadDialog.dismiss(activity);
                        // YotoEvent 7 is posted before the success dialog, so subscribers
                        // elsewhere learn of the new application even if the dialog is left open.
                        EventBus.getDefault().post(new YotoEvent(7));
                        showYoto();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "yoto_ppqj=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * The real name fills mTextA and mEditB even when response is null. The card fields are filled
     * only when certified_info exists. The phone number goes into both mEditA and mEditC, with the
     * cursor moved to its end.
     */
    protected void mineOver(MineModel response) {
        mTextA.setText(realName());
        if (response != null) {
            if (response.certified_info != null) {
                mTextB.setText(APPUtil.getName(4, 8, response.certified_info.card_id));
                mTextC.setText(APPUtil.getName(18, 0, response.certified_info.card_time));
            }
            mEditA.setText(response.phone_mob);
            mEditA.setSelection(mEditA.length());
            mEditC.setText(response.phone_mob);
        }
        mEditB.setText(realName());
        if (nameId.equals("基本信息管理")) {
            mEditA.setEnabled(false);
            mEditB.setEnabled(false);
            mEditC.setEnabled(false);
        }
    }

    protected void showYoto() {
        // The confirm choice closes the dialog and finishes the activity; the other choice only
        // closes the dialog and leaves the screen open.
        final DialogYot dialogBox = new DialogYot(activity, 0, "商户申请成功，将前往商户信息管理", "", "");
        dialogBox.show();
        dialogBox.setClicklistener(new DialogYot.InterfaceClickListener() {
            @Override
            public void dialogNo(String data) {
                dialogBox.dismiss();
            }

            @Override
            public void dialogYe(String data) {
                dialogBox.dismiss();
                activity.finish();
            }
        });
    }

    @Override
    public void onTypeChange(CaryModel modelA, CaryModel modelB) {
        this.caryZer = modelA;
        this.caryOne = modelB;
        mTextF.setText(modelA.mccName + "  " + modelB.mccName.substring(modelB.mccName.indexOf("]") + 1));
    }


    @Override
    public void onCityChange(AddressModel provBean, AddressModel cityBean, AddressModel areaBean) {
        this.provBean = provBean;
        this.cityBean = cityBean;
        this.areaBean = areaBean;
        String address;
        if (cityBean.cityName.equals(provBean.provinceName)) {
            address = cityBean.cityName + " " + areaBean.cityName;
        } else {
            address = provBean.provinceName + " " + cityBean.cityName + " " + areaBean.cityName;
        }
        mTextG.setText(address);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTimePick != null && mTimePick.isShowing()) {
                mTimePick.dismiss();
            } else {
                activity.finish();
            }
        }
        return false;
    }
}
