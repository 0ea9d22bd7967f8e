/*
 * Base screen for adding or editing a delivery address; subclasses supply the save request through
 * createObservable. onInit treats any intent extras as edit mode: it unwraps an AddressModel from
 * "KEY_1" and prefills the form, and otherwise shows the add title. Tapping the region text loads
 * the region list and slides up a three-page pager of AddressFragment instances for province, city
 * and area. The fragments report each pick through updateCity, and the final area id is stored as
 * mTextA's tag. saveData validates the form, runs the subclass request, posts an AddressEvent and
 * finishes, while the back key and back button first close the region panel and then ask before
 * discarding changes.
 */
package com.ixdatro.ystxshop.activity.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.user.frager.AddressFragment;
import com.ixdatro.ystxshop.event.common.AddressEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.shop.CityModel;
import com.ixdatro.ystxshop.model.shop.ShopResponse;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.shop.StoreService;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public abstract class EditAddressActivity extends BaseMainActivity implements View.OnTouchListener {

    /**
     * Only index 0 is checked in selContacts; the whole array is requested with code 0, and
     * onRequestPermissionsResult matches that code.
     */
    final String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};

    /**
     * Set from the region_list response in alertCitys just before the panel opens; it stays null
     * until the first successful load.
     */
    public List<CityModel> cityList;//城市列表
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.btn_ba)
    protected Button mBtnBa;
    @BindView(R.id.edit_ea)
    protected EditText mEditEa;
    @BindView(R.id.edit_eb)
    protected EditText mEditEb;
    @BindView(R.id.txt_ta)
    public TextView mTextA;
    @BindView(R.id.edit_ec)
    protected ClearEditText mEditEc;

    //私有变量
    private int indicateW;
    /**
     * The indicator's current x offset in pixels, always a multiple of indicateW; the next
     * TranslateAnimation starts from here.
     */
    private int curIndicateLeft = 0;
    /**
     * True while the region panel is open; showRegionWindow sets it, clearAnim clears it, and
     * onKeyDown reads it to decide what back does.
     */
    private boolean isWindow;
    private Animation mAnimation;
    private Handler mHandler;
    /**
     * Non-null only in edit mode; it selects the success message and event code and supplies the
     * real phone when the field holds a '*' form.
     */
    private AddressModel mAddressModel;
    private StoreService mStoreService;
    //控件声明
    @BindView(R.id.spi_ta)
    TextView mFootTa;
    @BindView(R.id.spi_tb)
    public TextView mFootTb;
    @BindView(R.id.spi_tc)
    public TextView mFootTc;
    @BindView(R.id.spi_td)
    public TextView mFootTd;
    @BindView(R.id.spi_ib)
    ImageView mFootLb;
    @BindView(R.id.spi_la)
    View mFootVa;
    @BindView(R.id.spi_le)
    View mFootVe;
    @BindView(R.id.spi_lj)
    View mFootVj;
    //切换页面
    @BindView(R.id.spi_pager)
    public IndexViewPager mFootPager;
    /**
     * Created once, on the first showRegionWindow call; the null check there keeps pager setup
     * from running again on later openings.
     */
    private FragmentRegionAdapter mFootPagerAdapter;
    //页面切换
    private AddressFragment mProvFg;
    private AddressFragment mCityFg;
    private AddressFragment mAreaFg;
    /**
     * Caches the three fragments under "0", "1" and "2" so getItem hands back the same instance if
     * the adapter asks again.
     */
    private Map<String, Fragment> mFragMap;

    //选中的省、市位置
    public int provNum;
    public int cityNum;
    /**
     * The edited address's addr_id; it stays null in add mode.
     */
    protected String addressId;
    protected UserService mUserService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_citys;
    }

    @Override
    protected void onInit() {
        WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int winW = mWindowManager.getDefaultDisplay().getWidth();
        mUserService = ApiService.getUserService();
        mFragMap = new HashMap<>();
        mHandler = new Handler();
        // Three tabs share the screen width, so each indicator slot is one third; on a 1080 px
        // display that is 360 px, putting tab 2 at x = 720.
        indicateW = winW / 3;

        Bundle bundle = getIntent().getExtras();
        mBarNb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.VISIBLE);
        // Any extras bundle means edit mode; the model under "KEY_1" is then dereferenced right
        // away, so callers in edit mode must supply it.
        if (bundle != null) {
            mTitle.setText(getString(R.string.edit_address_title));
            mAddressModel = Parcels.unwrap(bundle.getParcelable("KEY_1"));
            addressId = mAddressModel.addr_id;

            mEditEa.setText(mAddressModel.consignee);
            // The displayed phone may differ from phone_mob; elsewhere a '*' in this field means
            // "keep the stored phone_mob".
            mEditEb.setText(APPUtil.getPhone(1, 1, mAddressModel.phone_mob));
            mTextA.setText(mAddressModel.region_name);
            mTextA.setTextColor(Color.parseColor("#333333"));
            // The tag holds the region id; saveData refuses to save while it is null, and wrapMap
            // sends it as region_id.
            mTextA.setTag(mAddressModel.region_id);
            mEditEc.setText(mAddressModel.address);

            // Registered only in edit mode, so the first touch can clear a '*' phone before the
            // user types a new number.
            mEditEb.setOnTouchListener(this);

        } else {
            mTitle.setText(getString(R.string.adds_address_title));
        }
    }

    @OnClick({R.id.bar_la, R.id.btn_ba, R.id.spi_ia, 2131296655, R.id.spi_tb, R.id.spi_tc, R.id.spi_td
            , R.id.lay_le, R.id.txt_ta})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                exitBack();
                break;
            case R.id.btn_ba:
                saveData();
                break;
            case R.id.spi_ia:
                // 252 is the delay in milliseconds before the panel container hides, giving the
                // slide-out animation time to play.
                clearAnim(252);
                break;
            case R.id.txt_ta:
                alertCitys();
                break;
            //选择联系人
            case R.id.lay_le:
                selContacts();
                break;
            // AddressFragment 切换
            case R.id.spi_tb:
                mFootPager.setCurrentItem(0);
                break;
            // AddressFragment 切换
            case R.id.spi_tc:
                // A tab label still showing the placeholder means no choice has been made on the
                // earlier page, so the jump is refused with a toast.
                if (mFootTb.getText().toString().equals("请选择")) {
                    showShortToast("请先选择省份");
                    return;
                }
                mFootPager.setCurrentItem(1);
                break;
            // AddressFragment 切换
            case R.id.spi_td:
                if (mFootTb.getText().toString().equals("请选择")) {
                    showShortToast("请先选择省份");
                    return;
                }
                if (mFootTc.getText().toString().equals("请选择")) {
                    showShortToast("请先选择城市");
                    return;
                }
                mFootPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }


    /**
     * 选择联系人
     */
    private void selContacts() {
        /** 6.0动态申请权限 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the permission is granted the picker opens now; otherwise the request's result
            // arrives in onRequestPermissionsResult, which opens the picker on grant.
            int permission = this.getPackageManager().checkPermission(permissions[0], this.getPackageName());
            if (permission == PackageManager.PERMISSION_GRANTED) {
                readContacts();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            readContacts();
        }
    }

    /**
     * 读取联系人
     */
    private void readContacts() {
        // Picks from phone-number rows; request code 1 is matched in onActivityResult.
        Intent intentBook = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intentBook, 1);
    }


    //弹出城市
    private void alertCitys() {
        // The store service is fetched lazily and reused, but the region list itself is requested
        // again on every tap.
        if (mStoreService == null) mStoreService = WlcService.getStoreService();
        mStoreService.region_list()
                .compose(bindUntilEvent(ActivityEvent.DESTROY)) // 进行绑定
                .compose(applySchedulers()) // 进行统一线程调度
                .compose(handleResult()) //进行返回统一判断
                .subscribe(new LoadObserver<ShopResponse>(activity) {
                    @Override
                    public void onNext(ShopResponse value) {
                        // Stored before the panel opens so the adapter's fragments, created during
                        // showRegionWindow, can find the list.
                        cityList = value.region_list;
                        showRegionWindow();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showShortToast(e.getMessage());
                        Log.e("onError", "region_list=" + e.getMessage());
                    }
                });

    }

    protected void showRegionWindow() {
        isWindow = true;
        // The save button hides while the panel is open; clearAnim restores it after the delay.
        mBtnBa.setVisibility(View.GONE);
        mFootVa.setVisibility(View.VISIBLE);
        mFootVe.setVisibility(View.VISIBLE);
        mFootTa.setText("请选择区域");
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootVj.startAnimation(mAnimation);

        // Indicator width, adapter, page listener and starting page are set only on the first
        // opening; later openings just replay the slide-in.
        if (mFootPagerAdapter == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFootLb.getLayoutParams();
            layoutParams.width = indicateW;
            mFootLb.setLayoutParams(layoutParams);
            setBoxColor(true, false, false);
            mFootPagerAdapter = new FragmentRegionAdapter(getSupportFragmentManager());
            mFootPager.setAdapter(mFootPagerAdapter);
            mFootPager.setScroll(false);
            OnPageRegionListener onPageChangeListener = new OnPageRegionListener();
            mFootPager.setOnPageChangeListener(onPageChangeListener);
            mFootPager.setCurrentItem(0);
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Checks run in order: name, phone, detail address, region; the first failure shows its
        // toast and stops the save.
        if (mEditEa.getText().toString().trim().length() == 0) {
            showShortToast("请填写收货人姓名");
            return;
        }
        String phone = mEditEb.getText().toString().trim();
        // In edit mode a phone containing '*' is replaced by the stored phone_mob before the
        // length check; in add mode the typed text is checked as is.
        if (phone.indexOf("*") != -1 && mAddressModel != null) {
            phone = mAddressModel.phone_mob;
        }
        // Only the length is checked: the value must be exactly 11 characters.
        if (phone.length() != 11) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        if (mEditEc.getText().toString().trim().length() == 0) {
            showShortToast("请输入详细地址，如街道、门牌号等");
            return;
        }
        if (mTextA.getTag() == null) {
            showShortToast("请选择所在地区");
            return;
        }

        // Without a network connection nothing is sent and only a toast appears.
        if (APPUtil.isNetworkConnected(this)) {
            createObservable()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult(CommonModel.class))
                    .subscribe(new LoadObserver<CommonModel>(activity) {
                        @Override
                        public void onNext(CommonModel value) {

                            // Add and edit post different AddressEvent codes (3 and 4) before
                            // finishing, so listeners can tell the cases apart.
                            if (mAddressModel == null) {
                                showShortToast("保存地址成功");
                                EventBus.getDefault().post(new AddressEvent(3));
                            } else {
                                showShortToast("编辑地址成功");
                                EventBus.getDefault().post(new AddressEvent(4));
                            }

                            dismiss();
                            finish();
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
        } else {
            showShortToast(R.string.bad_network);
        }
    }

    /**
     * Fills the common request fields; it applies the same '*' substitution as saveData, so the
     * phone sent matches the phone validated.
     */
    protected void wrapMap(Map<String, Object> map) {
        String phone = mEditEb.getText().toString().trim();
        if (phone.indexOf("*") != -1 && mAddressModel != null) {
            phone = mAddressModel.phone_mob;
        }
        map.put("phone_mob", phone);
        // The value is the tag object as set, either the model's region_id or the id string passed
        // to updateCity for page 2.
        map.put("region_id", mTextA.getTag());
        map.put("address", mEditEc.getText().toString());

        map.put("consignee", mEditEa.getText().toString());
        map.put("region_name", mTextA.getText().toString());
    }


    /**
     * Subclasses build the add or edit request, and saveData unwraps its result as CommonModel.
     */
    protected abstract Observable<ResultModel<CommonModel>> createObservable();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open region panel; only when the panel is closed does it go through
        // the unsaved-changes check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                clearAnim(252);
            } else {
                exitBack();
            }
        }
        return false;
    }

    //收起区域选择框
    public void clearAnim(int millis) {
        // The flag is cleared at once, so a repeated call does nothing and the next back press
        // exits.
        if (isWindow) {
            isWindow = false;
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
            mFootVj.startAnimation(mAnimation);
            // The container hides only after the delay, so the slide-out animation on mFootVj
            // stays visible while it runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFootVa.setVisibility(View.GONE);
                    mBtnBa.setVisibility(View.VISIBLE);
                }
            }, millis);
        }
    }

    private void exitBack() {
        // In edit mode the form counts as unchanged only while the phone still contains '*';
        // touching the phone clears it, so that alone makes the form count as changed.
        if (mAddressModel != null) {
            if (mEditEa.getText().toString().equals(mAddressModel.consignee)
                    && mEditEb.getText().toString().indexOf("*") != -1
                    && mTextA.getText().toString().equals(mAddressModel.region_name)
                    && mEditEc.getText().toString().equals(mAddressModel.address)) {
                finish();
            } else {
                exitAddress();
            }
        } else {
            // In add mode the form is blank only if all text fields are empty and the region text
            // still equals the hint string.
            if (mEditEa.getText().toString().trim().length() == 0
                    && mEditEb.getText().toString().trim().length() == 0
                    && mTextA.getText().toString().equals(getString(R.string.edit_address_now_hint))
                    && mEditEc.getText().toString().trim().length() == 0) {
                finish();
            } else {
                exitAddress();
            }
        }
    }

    private void exitAddress() {
        // Confirm closes the dialog and finishes the screen; cancel only closes the dialog and
        // keeps the form.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "修改的信息还未保存，确认现在返回吗?"
                , getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String content) {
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
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // On press-down a '*' phone is cleared; returning false leaves normal handling such as
        // focus and cursor to the EditText.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (mEditEb.getText().toString().indexOf("*") != -1) {
                mEditEb.setText("");
            }
        }
        return false;
    }

    /**
     * 处理选择联系人的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data        选中的联系人
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from readContacts; APPUtil.setContact fills the name and phone fields from
        // the chosen contact.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                APPUtil.setContact(this, mEditEa, mEditEb, data);
            }
        }
    }

    class OnPageRegionListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moving the indicator and setting the tab highlight happen on every selection; pages
            // 1 and 2 also call setVisible on their fragment if it exists.
            moveAnimation(position);
            switch (position) {
                case 0:
                    setBoxColor(true, false, false);
                    break;
                case 1:
                    setBoxColor(false, true, false);
                    if (mCityFg != null) mCityFg.setVisible();
                    break;
                case 2:
                    setBoxColor(false, false, true);
                    if (mAreaFg != null) mAreaFg.setVisible();
                    break;
            }

        }

        private void moveAnimation(int item) {
            // Animates from the current offset to the target slot; with indicateW 360, going from
            // page 0 to page 2 slides from x 0 to x 720.
            TranslateAnimation animation = new TranslateAnimation(curIndicateLeft,
                    indicateW * item, 0.0f, 0.0f);

            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(50);
            // fillAfter keeps the indicator at the end position, because its layout position never
            // changes and later animations start from curIndicateLeft.
            animation.setFillAfter(true);

            mFootLb.startAnimation(animation); // 执行动画
            curIndicateLeft = indicateW * item;
        }

    }

    /**
     * Each call in this class passes exactly one true value, highlighting the tab of the current
     * page.
     */
    protected void setBoxColor(boolean a, boolean b, boolean c) {
        mFootTb.setSelected(a);
        mFootTc.setSelected(b);
        mFootTd.setSelected(c);
    }

    /**
     * Fragments report picks here: page 0 stores the province index and refreshes the city
     * fragment, page 1 stores the city index and refreshes the area fragment, and page 2 stores
     * the area id; pages 0 and 1 rely on the next fragment already being created.
     */
    public void updateCity(int page, int num, String id) {
        switch (page) {
            case 0:
                this.provNum = num;
                mCityFg.updateAda(page);
                break;
            case 1:
                this.cityNum = num;
                mAreaFg.updateAda(page);
                break;
            case 2:
                mTextA.setTag(id);
                break;

            default:
                break;
        }
    }

    //6.0权限对话框反馈
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first result is read because a single permission is requested; a denial opens
        // the settings prompt.
        if (requestCode == 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readContacts();
            } else {
                // Permission Denied
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //通讯录权限提示
    protected void alertPermission() {
        // The dialog cannot be dismissed by tapping outside it; the positive button opens this
        // app's details page in system settings so the permission can be granted by hand.
        new AlertDialog
                .Builder(this)
                .setCancelable(false)
                .setTitle(R.string.notify)
                .setMessage("万民云商没有通讯录权限，请到手机设置的应用程序找到万民云商，开启权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /*** 适配器开始 ***/
    class FragmentRegionAdapter extends FragmentPagerAdapter {
        public FragmentRegionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public AddressFragment getItem(int index) {
            // Returns the cached fragment for the index or creates one, binds it to this activity
            // with its page number, and caches it; the mProvFg, mCityFg and mAreaFg fields used by
            // updateCity and onPageSelected are assigned here.
            Fragment fragment = null;
            switch (index) {
                case 0:
                    mProvFg = (AddressFragment) mFragMap.get("0");
                    if (mProvFg == null) {
                        mProvFg = new AddressFragment();
                        mProvFg.setUI(EditAddressActivity.this, 0);
                        mFragMap.put("0", mProvFg);
                    }
                    fragment = mProvFg;
                    break;
                case 1:
                    mCityFg = (AddressFragment) mFragMap.get("1");
                    if (mCityFg == null) {
                        mCityFg = new AddressFragment();
                        mCityFg.setUI(EditAddressActivity.this, 1);
                        mFragMap.put("1", mCityFg);
                    }
                    fragment = mCityFg;
                    break;
                case 2:
                    mAreaFg = (AddressFragment) mFragMap.get("2");
                    if (mAreaFg == null) {
                        mAreaFg = new AddressFragment();
                        mAreaFg.setUI(EditAddressActivity.this, 2);
                        mFragMap.put("2", mAreaFg);
                    }
                    fragment = mAreaFg;
                    break;
            }
            return (AddressFragment) fragment;
        }

        @Override
        public int getCount() {
            // Three pages (province, city, area), matching the one-third indicator width set in
            // onInit.
            return 3;
        }
    }
    /*** 适配器结束 ***/

}
