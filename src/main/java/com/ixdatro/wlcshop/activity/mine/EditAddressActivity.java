/*
 * Collects or edits a delivery address (receiver name, mobile number, region and street detail)
 * and hands it to a subclass-supplied request to save. When the launching intent carries any
 * extras, the screen is in edit mode: an AddressModel is unwrapped from "KEY_1" and pre-fills the
 * fields. Otherwise the screen starts blank. The region is picked in a slide-in panel. Tapping the
 * region text fetches the region list into cityList, then opens a three-page pager (province,
 * city, area). updateCity records each level, and the last level stores the region id as the tag
 * of mAddress. Saving validates the fields in a fixed order, then subscribes to
 * createObservable(), posts an AddressEvent and finishes. The back key first closes an open panel;
 * otherwise it asks for confirmation when the fields differ from their starting state.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.shop.next.CitysAddressFragment;
import com.ixdatro.wlcshop.event.AddressEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.shop.CityModel;
import com.ixdatro.wlcshop.model.shop.ShopResponse;
import com.ixdatro.wlcshop.model.user.AddressModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.shop.ShopService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.widget.common.ClearEditText;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.ystxshop.R;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Subclasses supply the save request through createObservable(). They can use wrapMap() to fill in
 * the shared form fields.
 */
public abstract class EditAddressActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.edit_ec)
    protected ClearEditText mEditAddress;
    @BindView(R.id.txt_ta)
    public TextView mAddress;
    @BindView(R.id.edit_ea)
    protected EditText mEditNames;
    @BindView(R.id.edit_eb)
    protected EditText mEditPhone;
    @BindView(R.id.btn_ba)
    protected Button mBtnSave;

    protected UserService mUserService;

    /**
     * Non-null only in edit mode. saveData uses it to choose the success message and event code.
     * exitBack compares the fields against it. It also supplies the real number when the phone
     * field still shows a '*' form.
     */
    private AddressModel mAddressModel;

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNb;
    /**
     * Copied from the model in edit mode and left null when adding. It is protected so subclasses
     * can send it with their request.
     */
    protected String addressId;


    //----------------------------------------------- 选择城市 -----------------------------------------------
    @BindView(R.id.spi_tb)
    public TextView mPopBoxA;
    @BindView(R.id.spi_tc)
    public TextView mPopBoxB;
    @BindView(R.id.spi_td)
    public TextView mPopBoxC;

    /**
     * mPopViewA is the panel container that is shown and hidden. mPopViewB is the part that slides
     * in and out. mPopViewE is only made visible when the panel opens.
     */
    @BindView(R.id.spi_la)
    View mPopViewA;
    @BindView(R.id.spi_lb)
    View mPopViewB;
    @BindView(R.id.spi_le)
    View mPopViewE;

    @BindView(R.id.spi_ta)
    TextView mPopTextA;
    /**
     * Tab indicator, one third of the screen wide. moveAnimation slides it under the selected tab.
     */
    @BindView(R.id.spi_ib)
    ImageView mPopLogoA;

    //-----------------------------滑动页-------------------------------
    @BindView(R.id.spi_pager)
    public IndexViewPager mPopRegionPager;                // 城市滑动页
    //-----------------------------滑动页-------------------------------

    private int indicateW;

    private Animation mAnimation;

    /**
     * X offset where the indicator's last translate ended. The next translate starts from here,
     * because fillAfter only keeps the drawn position and not the layout position.
     */
    private int curIndicateLeft = 0 ;
    /**
     * True while the region panel is open. clearAnim checks it, so repeated back presses or close
     * taps only play the closing animation once.
     */
    private boolean isWindow;

    /**
     * Set by updateCity when a province (level 0) or city (level 1) is chosen. Both are public so
     * other classes can read the current picks.
     */
    public int provNum;                         // 选中的省份
    public int cityNum;                         // 选中的城市

    /**
     * Replaced on every successful region fetch, so each opening of the panel sees the latest
     * list.
     */
    public List<CityModel> cityList;
    /** 地区 Fragment 缓存 */
    private Map<String, Fragment> mFragMap;
    /**
     * Created in onInit with the calling thread's looper. clearAnim uses it to delay hiding the
     * panel.
     */
    private Handler mHandler;

    /**
     * These three fragments stay null until the adapter first builds their page.
     */
    private CitysAddressFragment mProvFg;
    private CitysAddressFragment mCityFg;
    private CitysAddressFragment mAreaFg;


    /**
     * Created on the first showRegionWindow only. Later openings reuse the configured pager and
     * keep the earlier selections.
     */
    private FragmentRegionAdapter mPagerRegionAdapter;
    private ShopService mShopService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_addresu;
    }

    @Override
    protected void onInit() {
        // The indicator width comes from the full display width, because the tabs split the screen
        // into three equal parts.
        WindowManager mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int  windowW = mWindow.getDefaultDisplay().getWidth();
        mUserService = WlcService.getUserService();
        mFragMap = new HashMap<>();
        mHandler = new Handler();
        indicateW = windowW / 3 ;

        Bundle mBundle = this.getIntent().getExtras();
        mBarNb.setVisibility(View.VISIBLE);
        // The presence of any extras bundle selects edit mode. Without extras only the "add" title
        // is set.
        if (mBundle != null) {
            mTitle.setText(getString(R.string.edit_address_title));
            mAddressModel = Parcels.unwrap(mBundle.getParcelable("KEY_1"));
            addressId = mAddressModel.addr_id ;
            mEditNames.setText(mAddressModel.consignee);
            // Later code treats any '*' in this field as meaning "the stored phone_mob is
            // unchanged". saveData, wrapMap, exitBack and onTouch all rely on that.
            mEditPhone.setText(APPUtil.getPhone(mAddressModel.phone_mob));
            mAddress.setText(mAddressModel.region_name);
            mAddress.setTextColor(Color.parseColor("#333333"));
            // The tag holds the region id that gets saved. saveData rejects the form while it is
            // null, so a new address needs a completed region pick.
            mAddress.setTag(mAddressModel.region_id);
            mEditAddress.setText(mAddressModel.address);
            // Only attached in edit mode, so only a pre-filled number is cleared on touch.
            mEditPhone.setOnTouchListener(this);
        } else {
            mTitle.setText(getString(R.string.adds_address_title));
        }
    }

    @OnClick({R.id.lay_la, R.id.txt_ta, R.id.btn_ba, R.id.bar_la, R.id.spi_tb, R.id.spi_tc, R.id.spi_td,
            R.id.spi_ia})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                selContacts();
                break;
            case R.id.txt_ta:
                alertCitys();
                break;
            case R.id.btn_ba:
                saveData();
                break;
            case R.id.bar_la:
                exitBack();
                break;

            //------------------------------ 选择城市 ------------------------------
            case R.id.spi_tb:
                mPopRegionPager.setCurrentItem(0);
                break;
            case R.id.spi_tc:
                // A province must be picked before the city tab opens. The area tab below also
                // requires a city.
                if (mPopBoxA.getText().toString().equals("请选择")) {
                    ToastUtils.showShortToast(this, "请先选择省份");
                } else {
                    mPopRegionPager.setCurrentItem(1);
                }
                break;
            case R.id.spi_td:
                if (mPopBoxA.getText().toString().equals("请选择")) {
                    ToastUtils.showShortToast(this, "请先选择省份");
                } else if (mPopBoxB.getText().toString().equals("请选择")) {
                    ToastUtils.showShortToast(this, "请先选择城市");
                } else {
                    mPopRegionPager.setCurrentItem(2);
                }
                break;
            case R.id.spi_ia:
                // 252 is the delay in milliseconds before the panel is hidden, which gives the
                // closing animation time to play.
                clearAnim(252);
                break;
            default:
                break;
        }
    }

    // 从通讯录获取联系人，选择电话号码
    private void selContacts() {
        // Request code 0 is the only case handled in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    /** 查询收货城市 */
    private void alertCitys() {
        if (mShopService == null) {
            mShopService = WlcService.getShopService();
        }
        // Binding to DESTROY drops the subscription if the activity is destroyed before the
        // response arrives. The list is fetched again on every tap.
        mShopService.shops_region().compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers())
                .compose(handleResult()).subscribe(new LoadObserver<ShopResponse>(activity) {
            @Override
            public void onNext(ShopResponse couponResponse) {
                cityList = couponResponse.region_list;
                showRegionWindow();          // 选择地区
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShortToast(EditAddressActivity.this.activity, e.getMessage());
                Log.e("onError", "shops_region=" + e.getMessage());
            }
        });

    }

    protected void showRegionWindow() {
        isWindow = true;
        // The save button is hidden while the panel is up and shown again by clearAnim after the
        // delay.
        mBtnSave.setVisibility(View.GONE);
        mPopViewA.setVisibility(View.VISIBLE);
        mPopViewE.setVisibility(View.VISIBLE);
        mPopTextA.setText("请选择区域");
        // 区域启动动画
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mPopViewB.startAnimation(mAnimation);

        if (mPagerRegionAdapter == null) {
            // The indicator is sized to one tab slot before the first page is selected.
            RelativeLayout.LayoutParams cursor_Params = (RelativeLayout.LayoutParams) mPopLogoA.getLayoutParams();
            cursor_Params.width = indicateW;
            mPopLogoA.setLayoutParams(cursor_Params);
            setBoxColor(true, false, false);
            mPagerRegionAdapter = new FragmentRegionAdapter(getSupportFragmentManager());
            mPopRegionPager.setAdapter(mPagerRegionAdapter);
            // Swiping is off so the user cannot reach the city or area page without going through
            // the tab checks in onClick.
            mPopRegionPager.setScroll(false); // 不设置滑动
            OnPageRegionListener mListener = new OnPageRegionListener();
            mPopRegionPager.setOnPageChangeListener(mListener);
            mPopRegionPager.setCurrentItem(0);
        }
    }

    // 确认保存数据
    private void saveData() {
        String users = mEditNames.getText().toString().trim();
        if (users.length() == 0) {
            showShortToast("请填写收货人姓名");
            return;
        }
        String phone = mEditPhone.getText().toString().trim();
        // In edit mode, a masked number is swapped for the stored one before validation. When
        // adding, a '*' stays in the number.
        if (phone.indexOf("*") != -1 && mAddressModel != null) {
            phone = mAddressModel.phone_mob;
        }
        // The number must pass isPhoneValid with both flag values, not just one.
        if (phone.length() == 0 || !APPUtil.isPhoneValid(phone, true) || !APPUtil.isPhoneValid(phone, false)) {
            showShortToast("您的手机号码未输入或输入错误");
            return;
        }
        String detail = mEditAddress.getText().toString().trim();
        if (detail.length() == 0) {
            showShortToast("请输入详细地址，如街道、门牌号等");
            return;
        }
        // A region counts as chosen only when the tag is set. Text alone is not enough.
        if (mAddress.getTag() == null) {
            showShortToast("请选择所在地区");
            return;
        }
        if (!APPUtil.isNetworkConnected(this)) {
            showShortToast(R.string.bad_network);
            return;
        }
        createObservable().compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers())
                .compose(handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel commonModel) {
                // Event code 3 reports a new address and 4 an edited one, decided by whether a
                // model was passed in.
                if (mAddressModel == null) {
                    EditAddressActivity.this.showShortToast("保存地址成功");
                    EventBus.getDefault().post(new AddressEvent(3));
                } else {
                    EditAddressActivity.this.showShortToast("编辑地址成功");
                    EventBus.getDefault().post(new AddressEvent(4));
                }
                dismiss();
                EditAddressActivity.this.finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("onError", "createObservable=" + e.getMessage());
            }
        });
    }

    /**
     * Supplies the add or update request. It is subscribed only after every check in saveData has
     * passed.
     */
    protected abstract Observable<ResultModel<CommonModel>> createObservable();

    /**
     * Fills the five shared request keys. As in saveData, a phone with '*' is swapped for the
     * stored phone_mob. Name and address are sent untrimmed, although validation used trimmed
     * copies. region_id is the tag object as set by onInit or updateCity.
     */
    protected void wrapMap(Map<String, Object> map) {
        String phone = mEditPhone.getText().toString().trim();
        if (phone.indexOf("*") != -1) {
            phone = mAddressModel.phone_mob;
        }
        map.put("consignee", mEditNames.getText().toString());
        map.put("phone_mob", phone);
        map.put("region_id", mAddress.getTag());
        map.put("region_name", mAddress.getText().toString());
        map.put("address", mEditAddress.getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open region panel first. Only when no panel is open does it go through
        // exitBack's unsaved-changes check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                clearAnim(252);
            } else {
                exitBack();
            }
        }
        return false;
    }

    // 清除动画
    public void clearAnim(int num) {
        if (isWindow) {
            isWindow = false;
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
            mPopViewB.startAnimation(mAnimation);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPopViewA.setVisibility(View.GONE);
                    mBtnSave.setVisibility(View.VISIBLE);
                }
            }, num);
        }
    }

    // 退出页面，返回上一页
    private void exitBack() {
        // Edit mode leaves without asking only if the name, region text and detail equal the model
        // and the phone still shows the '*' form. Any edit, or clearing the phone by touch, leads
        // to the confirmation dialog.
        if (mAddressModel != null) {
            if (mEditNames.getText().toString().equals(mAddressModel.consignee)
                    && mEditPhone.getText().toString().indexOf("*") != -1
                    && mAddress.getText().toString().equals(mAddressModel.region_name)
                    && mEditAddress.getText().toString().equals(mAddressModel.address)) {
                finish();
            } else {
                exitAddress();
            }
        } else {
            // Add mode leaves without asking only when every field is empty and the region text
            // still equals the edit_address_now_hint string.
            if (mEditNames.getText().toString().trim().length() == 0
                    && mEditPhone.getText().toString().trim().length() == 0
                    && mAddress.getText().toString().equals(getString(R.string.edit_address_now_hint))
                    && mEditAddress.getText().toString().trim().length() == 0) {
                finish();
            } else {
                exitAddress();
            }
        }
    }

    /**
     * Confirm closes the dialog and finishes without saving. Cancel only closes the dialog.
     */
    private void exitAddress() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(EditAddressActivity.this, "修改的信息还未保存，确认现在返回吗?",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                finish();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The masked number is cleared on press so the user types a full number instead of
                // editing the '*' form.
                if (mEditPhone.getText().toString().indexOf("*") != -1) {
                    mEditPhone.setText("");
                }
                break;
            default:
                break;
        }
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        return false;
    }

    // 启动后返回的结果数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    String phone = "";
                    // 获取联系人传入的数据
                    Uri contactData = data.getData();
                    // The first query reads the picked contact row to get its id. The second query
                    // fetches that contact's phone rows.
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        Log.e("ShopResponse", "contactId=" + contactId);
                        // 拿到联系人ID后，查询该联系人电话的数据库
                        if (contactId != null) {
                            Cursor mCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
                            if (mCursor != null) {
                                // When a contact has several numbers, the loop keeps only the last
                                // one, with spaces removed. A contact with no phone rows leaves
                                // the field empty.
                                while (mCursor.moveToNext()) {
                                    String number = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    phone = number.replace(" ", "");
                                }
                                mCursor.close();
                            }
                            mEditPhone.setText("" + phone);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /** 颜色 */
    protected void setBoxColor(boolean one, boolean two, boolean thr) {
        // The tab states change together, so exactly one tab looks selected for each page in
        // onPageSelected.
        mPopBoxA.setSelected(one);
        mPopBoxB.setSelected(two);
        mPopBoxC.setSelected(thr);
    }

    /** FragmentPager 父类 Adapter */
    class FragmentRegionAdapter extends FragmentPagerAdapter {

        public FragmentRegionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CitysAddressFragment getItem(int position) {
            CitysAddressFragment fragment = null;
            switch (position) {
                case 0:
                    mProvFg = (CitysAddressFragment) mFragMap.get("0");
                    if (mProvFg == null) {
                        mProvFg = new CitysAddressFragment();
                        mProvFg.setUI(EditAddressActivity.this, position);
                        mFragMap.put("0", mProvFg);
                    }
                    fragment = mProvFg;
                    break;
                case 1:
                    mCityFg = (CitysAddressFragment) mFragMap.get("1");
                    if (mCityFg == null) {
                        mCityFg = new CitysAddressFragment();
                        mCityFg.setUI(EditAddressActivity.this, position);
                        mFragMap.put("1", mCityFg);
                    }
                    fragment = mCityFg;
                    break;
                case 2:
                    mAreaFg = (CitysAddressFragment) mFragMap.get("2");
                    if (mAreaFg == null) {
                        mAreaFg = new CitysAddressFragment();
                        mAreaFg.setUI(EditAddressActivity.this, position);
                        mFragMap.put("2", mAreaFg);
                    }
                    fragment = mAreaFg;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three levels: province, city, area.
            return 3;
        }
    }

    /** 左右滑动监听事件 */
    class OnPageRegionListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 移动动画
            moveAnimation(position);
            switch (position) {
                case 0:
                    setBoxColor(true, false, false);
                    break;
                case 1:
                    setBoxColor(false, true, false);
                    if (mCityFg != null) {
                        mCityFg.setVisible();
                    }
                    break;
                case 2:
                    setBoxColor(false, false, true);
                    if (mAreaFg != null) {
                        mAreaFg.setVisible();
                    }
                    break;
                default:
                    break;
            }
        }
        private void moveAnimation(int position) {
            // Moving from page 0 to page 2 with indicateW 360 translates from 0 to 720 over 50 ms.
            // fillAfter holds it there, and curIndicateLeft becomes 720 for the next move.
            TranslateAnimation animation = new TranslateAnimation(curIndicateLeft, indicateW * position, 0, 0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(50);
            animation.setFillAfter(true);
            mPopLogoA.startAnimation(animation);
            curIndicateLeft = indicateW * position;
        }
    }

    // 刷新地址信息
    public void updateCity(int which, int num,String region_id) {
        // which is the level just picked. Level 0 stores provNum and refreshes the city page.
        // Level 1 stores cityNum and refreshes the area page. These two levels dereference mCityFg
        // and mAreaFg, so those pages must already exist.
        switch (which) {
            case 0:
                // 刷新第二个
                provNum = num;
                mCityFg.updateAda(which);
                break;
            case 1:
                // 刷新第三个
                cityNum = num;
                mAreaFg.updateAda(which);
                break;
            case 2:
                // 刷新最后一个
                Log.e("createObservable", "regionId=" + region_id);
                // Only a completed area pick sets the tag, which is what saveData checks before
                // saving.
                mAddress.setTag(region_id);
                break;
            default:
                break;
        }
    }


}
