/*
 * Screen for creating a delivery address or editing an existing one: the receiver's name, a phone
 * number, a region and a street address. The region comes from a slide-up footer panel with a
 * three-page pager for province, city and area. loadRegin fetches each level's list, stores it in
 * areaList under the level key and tells the matching page fragment to update; a pick comes back
 * as an AreaEvent over EventBus and triggers the next level's load. submitBtn checks the form and
 * sends an add or edit request, depending on nameId. It then posts an AreaEvent and finishes.
 */
package com.ixdatro.ystxshop.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.event.common.AreaEvent;
import com.ixdatro.ystxshop.frager.area.AreaDzFragment;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.user.AddressResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Listens for touches only on the phone field, and only in edit mode, so that a masked stored
 * number can be cleared before typing.
 */
public class AddressZwActivity extends BaseMainActivity implements View.OnTouchListener {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.edit_ec)
    ClearEditText mEditEc;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * Container that the footer region picker is inflated into by initFooter.
     */
    @BindView(R.id.foot_la)
    FrameLayout mMainLa;

    /**
     * mFootLa is the overlay root that is shown and hidden; mFootLc is the panel inside it that
     * slides in and out.
     */
    private View mFootLa, mFootLc;
    /**
     * Tab indicator, sized to one tab width and moved under the selected tab by
     * MyPageChangeListener.
     */
    private ImageView mFootIl;
    /**
     * Tab labels for province, city and area; handleArea sets them, and pageItem and handleArea
     * read them back as the selection state.
     */
    private TextView mFootTo, mFootTp, mFootTq;
    private IndexViewPager mFootPa;

    private MyFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Created lazily by MyFragmentPagerAdapter.getItem and then reached directly by the loadRegin
     * callback to refresh the city and area pages.
     */
    private AreaDzFragment mProvFragment, mCityFragment, mAreaFragment;

    private Animation mAnimation;//动画
    private Handler mHandler;

    /**
     * Fetched region lists keyed "prov", "city" or "area"; each load replaces its own key and
     * nothing is ever removed.
     */
    public Map<String, List<AddressModel>> areaList;// areaList这个集合储存这些信息，这样fragment才能正确获取。
    private SystemBarTintManager mTintManager;// 状态栏
    /**
     * True while the region panel is open; onKeyDown uses it to make back close the panel instead
     * of leaving the screen.
     */
    private boolean isWindow;
    private UserService mUserService;

    /**
     * Set only in edit mode; supplies the stored phone, id and values that exitBack compares
     * against.
     */
    private AddressModel mAddressModel;

    /**
     * nameId selects new versus edit mode; areaId is the chosen region id that submitBtn requires;
     * caryId is the level of the latest loadRegin call, and the response observer reads it when
     * the response arrives.
     */
    private String nameId, areaId, caryId;
    /**
     * moveM is one tab width (a third of the screen width); moveL is the indicator's current x
     * offset.
     */
    private int moveL = 0, moveM;

    final String[] permissions = {Manifest.permission.READ_CONTACTS};

    /**
     * Sets up the status bar before the base class builds the screen, so the content is laid out
     * under the bar. Lollipop and later get a transparent bar; KitKat gets the translucent flag.
     * Every version below Lollipop creates mTintManager, which selectedBar then uses in place of
     * the placeholder color.
     */
    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0以上版本
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上版本
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);// 状态栏
        }
        // The user service must exist before any click can call loadRegin or submitBtn.
        mUserService = ApiService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // Mode marker from the launching intent; a value equal to "新建" means a new address, and
        // any other value means edit mode, which also requires the "KEY_5" parcel.
        nameId = getIntent().getExtras().getString("KEY_3");
        areaList = new HashMap<>();
        mHandler = new Handler();
        // For example, a 1080-pixel-wide screen gives moveM = 360, so the indicator sits at 0, 360
        // or 720 for pages 0 to 2.
        moveM = width / 3;

        selectedBar(ColorUtil.getColor(-1));
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);

        if (nameId.equals("新建")) {
            mBarTa.setText(R.string.adds_address_title);
        } else {
            mBarTa.setText(R.string.edit_address_title);
            // Edit mode pre-fills every field from the stored address, and areaId starts as its
            // region, so saving without reopening the picker keeps the old region.
            mAddressModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
            areaId = mAddressModel.region_id;
            mEditEa.setText(mAddressModel.consignee);
            // The phone is shown through APPUtil.getName; onTouch, exitBack and submitBtn all
            // treat a "*" in this field as "stored number unchanged".
            mEditEb.setText(APPUtil.getName(5, 6, mAddressModel.phone_mob));
            mTextA.setText(mAddressModel.region_name);
            mTextA.setTextColor(ColorUtil.getColor(7));
            mEditEc.setText(mAddressModel.address);
            mEditEb.setOnTouchListener(this);
        }

        initFooter();
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the region picker once per screen and attaches it to mMainLa. The close icon is wired
     * with index 9, and the three tabs with their page indexes 0 to 2.
     */
    private void initFooter() {
        View headers = getLayoutInflater().inflate(R.layout.footer_b, null);
        TextView st = (TextView) headers.findViewById(R.id.spi_ta);
        View sq = headers.findViewById(R.id.spi_lq);
        View ic = headers.findViewById(R.id.spi_ic);
        mFootLa = headers.findViewById(R.id.spi_la);
        mFootLc = headers.findViewById(R.id.spi_lc);
        mFootIl = (ImageView) headers.findViewById(R.id.spi_il);
        mFootTo = (TextView) headers.findViewById(R.id.spi_to);
        mFootTp = (TextView) headers.findViewById(R.id.spi_tp);
        mFootTq = (TextView) headers.findViewById(R.id.spi_tq);
        mFootPa = (IndexViewPager) headers.findViewById(R.id.spi_pi);

        ic.setVisibility(View.VISIBLE);
        sq.setVisibility(View.VISIBLE);
        st.setText("选择区域");
        mMainLa.addView(headers);

        addFootListener(headers.findViewById(R.id.spi_ic), 9);
        addFootListener(headers.findViewById(R.id.spi_to), 0);
        addFootListener(headers.findViewById(R.id.spi_tp), 1);
        addFootListener(headers.findViewById(R.id.spi_tq), 2);
        // Setting even a null listener makes the overlay clickable, so taps on it are consumed and
        // do not reach the form beneath.
        mFootLa.setOnClickListener(null);
    }

    @OnClick({R.id.bar_lb, R.id.lay_le, R.id.txt_ta, R.id.btn_ba})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                finish();
                break;
            case R.id.lay_le:
                contactPhone();
                break;
            case R.id.txt_ta:
                // Provinces are loaded as the children of parent id "0"; a non-empty result opens
                // the panel.
                loadRegin("prov", "0");
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views. Keys 13, 14 and 15 are a province, city
     * and area pick in that order; each pick resets the deeper tabs, moves the pager and loads the
     * next level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArea(AreaEvent event) {
        switch (event.key) {
            case 13:
                mFootTo.setText(event.model.region_name);
                mFootTp.setText("请选择");
                mFootTq.setText("");
                mFootPa.setCurrentItem(1);
                loadRegin("city", event.model.region_id);
                break;
            case 14:
                mFootTp.setText(event.model.region_name);
                mFootTq.setText("请选择");
                mFootPa.setCurrentItem(2);
                loadRegin("area", event.model.region_id);
                break;
            // An area pick finishes the selection: it stores the region id, builds the display
            // label from the three tab texts, skipping repeated names, and closes the panel.
            case 15:
                mFootTq.setText(event.model.region_name);
                areaId = event.model.region_id;
                String a = mFootTo.getText().toString();
                String b = mFootTp.getText().toString();
                String c = mFootTq.getText().toString();
                // Names equal to the one above them are dropped. Province "P", city "C", area "D"
                // gives "P>C>D"; "X", "X", "Y" gives "X>Y"; all three equal gives just the area
                // name.
                if (c.equals(b)) {
                    if (!b.equals(a)) {
                        c = a + ">" + c;
                    }
                } else {
                    if (b.equals(a)) {
                        c = b + ">" + c;
                    } else {
                        c = a + ">" + b + ">" + c;
                    }
                }
                // The separators become spaces for display, so "P>C>D" shows as "P C D"; submitBtn
                // removes the spaces again.
                c = c.replaceAll(">", " ");
                mTextA.setText(c);
                mTextA.setTextColor(ColorUtil.getColor(7));
                exitWindow(252);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the children of region tid for level cid. The request is bound to the activity's
     * lifetime, so a response after destroy is dropped. The response is routed by caryId, not by
     * cid.
     */
    private void loadRegin(final String cid, String tid) {
        caryId = cid;
        mUserService.region_home(tid)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(AddressResponse.class))
                .subscribe(new CommonObserver<AddressResponse>() {
                    @Override
                    public void onNext(AddressResponse datas) {
                        if (datas.region_list != null && datas.region_list.size() > 0) {
                            areaList.put(caryId, datas.region_list);
                            // Only the province load opens the panel; the pager, adapter and
                            // indicator width are set up on the first open only, and later opens
                            // reuse them.
                            if (caryId.equals("prov")) {
                                isWindow = true;
                                mFootLa.setVisibility(View.VISIBLE);
                                mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
                                mFootLc.startAnimation(mAnimation);

                                if (mFragmentPagerAdapter == null) {
                                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFootIl.getLayoutParams();
                                    lp.width = moveM;
                                    mFootIl.setLayoutParams(lp);
                                    colorBox(true, false, false);

                                    mFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
                                    mFootPa.setAdapter(mFragmentPagerAdapter);
                                    mFootPa.setScroll(false);
                                    mFootPa.setOnPageChangeListener(new MyPageChangeListener());
                                    mFootPa.setCurrentItem(0);
                                }
                            } else if (caryId.equals("city")) {
                                mCityFragment.updateData(0);
                            } else if (caryId.equals("area")) {
                                mAreaFragment.updateData(1);
                            }
                        } else {
                            if (caryId.equals("city")) {
                                showToast("没有找到城市");
                                mCityFragment.updateView(0);
                            } else if (caryId.equals("area")) {
                                if (areaList.containsKey("city")) {
                                    mAreaFragment.updateData(2);
                                } else {
                                    showToast("没有找到地区");
                                    mAreaFragment.updateView(1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only log and show the message; the panel state is left as it
                        // was.
                        Log.e("errorMsg", "region_home=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast: name, phone
     * present, phone length, region chosen, street address.
     */
    private void submitBtn() {
        String des = mEditEa.getText().toString().trim();
        if (des.length() == 0) {
            showToast("请填写收货人姓名");
            return;
        }
        String con = mEditEb.getText().toString().trim();
        if (con.length() == 0) {
            showToast("请输入收货人的手机号码");
            return;
        }
        // A masked number such as "138****5678" is replaced by the stored full number before the
        // length check, so an untouched masked phone passes.
        if (con.indexOf("*") != -1) {
            con = mAddressModel.phone_mob;
        }
        if (con.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(areaId)) {
            showToast("请选择所在地区");
            return;
        }
        String tit = mEditEc.getText().toString().trim();
        if (tit.length() == 0) {
            showToast("请输入详细地址，如街道、门牌号等");
            return;
        }
        // The region name sent is the displayed label without spaces, for example "P C D" becomes
        // "PCD".
        String cit = mTextA.getText().toString().replaceAll(" ", "");

        Map params = new HashMap<>();
        params.put("user_id", userId());
        params.put("address", tit);
        params.put("consignee", des);
        params.put("phone_mob", con);
        params.put("region_id", areaId);
        params.put("region_name", cit);

        Observable observable;
        if (nameId.equals("新建")) {
            // The sign is an MD5 of the operation name joined to the user token, so add and edit
            // differ in the prefix; edit also sends addr_id.
            params.put("sign", Algorithm.md5("memberaddress_add" + userToken()));
            observable = mUserService.address_add(params);
        } else {
            params.put("addr_id", mAddressModel.addr_id);
            params.put("sign", Algorithm.md5("memberaddress_edit" + userToken()));
            observable = mUserService.address_edit(params);
        }
        observable.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(this) {
                    @Override
                    public void onNext(CommonModel datas) {
                        // On success the screen posts AreaEvent 3 for an add or 4 for an edit, so
                        // other subscribers can refresh, and then closes.
                        LoadDialog.dismiss(activity);
                        if (nameId.equals("新建")) {
                            showToast("保存地址成功");
                            EventBus.getDefault().post(new AreaEvent(3));
                        } else {
                            showToast("编辑地址成功");
                            EventBus.getDefault().post(new AreaEvent(4));
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; the form stays open so the
                        // user can retry.
                        super.onError(e);
                        Log.e("errorMsg", "createObservable=" + e.getMessage());
                    }
                });
    }

    /**
     * On Android 6.0 and later, contact access is checked at run time and requested with code 0
     * when missing; earlier versions go straight to the picker.
     */
    protected void contactPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasMapPermission = getPackageManager().checkPermission(permissions[0], getPackageName());
            if (hasMapPermission == PackageManager.PERMISSION_GRANTED) {
                readPhone();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            readPhone();
        }
    }

    private void readPhone() {
        // Opens a picker over contact phone numbers; the result returns to onActivityResult under
        // request code 1.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    // 设置状态栏高度和颜色
    private void selectedBar(final int color) {
        // mBarNa is a placeholder as tall as the status bar, because the layout is drawn under the
        // bar. With a tint manager the color is applied to the bar after 500 ms, and only if the
        // view still exists; otherwise the placeholder itself is painted.
        mBarNa.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBarNa.getLayoutParams();
        params.height = APPUtil.getStatusBarHeight(this);
        mBarNa.setLayoutParams(params);
        if (mTintManager != null) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (mBarNa != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);
        } else {
            mBarNa.setBackgroundColor(color);
        }
    }

    private void addFootListener(View view, final int indx) {
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Index 9 is the close icon; any other value is a tab page index.
                if (indx != 9) {
                    pageItem(indx);
                } else {
                    exitWindow(252);
                }
            }
        });
    }

    /**
     * Tab taps may only move to a level whose parent is chosen: page 1 needs a province, and page
     * 2 needs a province and a city. A tab still showing the prompt text blocks the move with a
     * toast. Page 0 is always allowed.
     */
    protected void pageItem(int indx) {
        // 点击判断。
        if (indx == 1) {
            String city = mFootTo.getText().toString();
            if (city.equals("请选择")) {
                showToast("请先选择省份");
                return;
            }
        } else if (indx == 2) {
            String prov = mFootTo.getText().toString();
            if (prov.equals("请选择")) {
                showToast("请先选择省份");
                return;
            }
            String city = mFootTp.getText().toString();
            if (city.equals("请选择")) {
                showToast("请先选择城市");
                return;
            }
        }
        mFootPa.setCurrentItem(indx);
    }

    // 改变颜色的选中状态
    protected void colorBox(boolean a, boolean b, boolean c) {
        // Each call site passes exactly one true, so exactly one tab is highlighted.
        mFootTo.setSelected(a);
        mFootTp.setSelected(b);
        mFootTq.setSelected(c);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {// 返回键弹出省市区
                exitWindow(252);
            } else {
                exitBack();
            }
        }
        return false;
    }

    /**
     * Leaves at once only when nothing would be lost; otherwise it asks through exitAddress.
     */
    private void exitBack() {
        String a = mEditEb.getText().toString().trim();
        String b = mEditEa.getText().toString().trim();
        String c = mEditEc.getText().toString().trim();
        String area = mTextA.getText().toString();
        if (nameId.equals("新建")) {
            // New mode counts as untouched only when the region label still shows the prompt and
            // all three fields are blank.
            if (area.equals("请选择所在地区") && TextUtils.isEmpty(a)
                    && TextUtils.isEmpty(b) && TextUtils.isEmpty(c)) {
                finish();
            } else {
                exitAddress();
            }
        } else {
            // Edit mode counts as untouched only when the region, name and street address match
            // the stored values and the phone still contains "*". Touching the phone clears the
            // mask, so even retyping the same number leads to the confirm dialog.
            if (area.equals(mAddressModel.region_name) && b.equals(mAddressModel.consignee)
                    && a.indexOf("*") != -1 && c.equals(mAddressModel.address)) {
                finish();
            } else {
                exitAddress();
            }
        }
    }

    /**
     * Confirm closes the screen without saving; cancel just dismisses the dialog and keeps the
     * form.
     */
    private void exitAddress() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, "修改的信息还未保存，确认现在返回吗?", getString(R.string.cancel), getString(R.string.confirm));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            public void doCancel() {
                confirmDialog.dismiss();
            }

            public void doConfirm(String date) {
                confirmDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * isWindow is cleared at once, so back no longer targets the panel. The overlay is hidden num
     * milliseconds later, so the slide-out animation plays on a visible panel first.
     */
    protected void exitWindow(int num) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLc.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mFootLa.setVisibility(View.GONE);
            }
        }, num);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On the first press, a masked number is cleared so the user types a full one; a number
        // without "*" is left alone. Returning false lets the field take focus and place the
        // cursor as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String a = mEditEb.getText().toString();
            if (a.indexOf("*") != -1) {
                mEditEb.setText("");
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the contact request made by contactPhone.
        switch (requestCode) {
            case 0:
                // A denial shows a dialog that cannot be dismissed by tapping outside; its confirm
                // button runs contactPhone again, its cancel button closes it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readPhone();
                } else {
                    alertPermission();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a completed pick from readPhone is handled; the chosen contact and the name and
        // phone fields go to APPUtil.setContact.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != intent) {
            APPUtil.setContact(this, mEditEa, mEditEb, intent);
        }
    }

    protected void alertPermission() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.notify)
                .setMessage("示例应用没有通讯录权限，请允许开启通讯录权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the permission is denied again, onRequestPermissionsResult shows this
                        // dialog once more.
                        contactPhone();// 申请权限
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
        alertDialog.show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_area;
    }

    /**
     * Three fixed pages, one per region level. Each fragment is created once with its level index
     * and kept in the activity fields, so loadRegin can refresh the city and area pages directly.
     */
    protected class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public AreaDzFragment getItem(int index) {
            AreaDzFragment fragment = null;
            switch (index) {
                case 0:
                    if (mProvFragment == null) {
                        mProvFragment = AreaDzFragment.getInstance(0);
                    }
                    fragment = mProvFragment;
                    break;
                case 1:
                    if (mCityFragment == null) {
                        mCityFragment = AreaDzFragment.getInstance(1);
                    }
                    fragment = mCityFragment;
                    break;
                case 2:
                    if (mAreaFragment == null) {
                        mAreaFragment = AreaDzFragment.getInstance(2);
                    }
                    fragment = mAreaFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    protected class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int index) {
            moveAnimation(index);
            switch (index) {
                case 0:
                    colorBox(true, false, false);
                    break;
                case 1:
                    colorBox(false, true, false);
                    break;
                case 2:
                    colorBox(false, false, true);
                    break;
                default:
                    break;
            }
        }

        /**
         * Slides the indicator from its last offset to the new tab in 50 ms. setFillAfter keeps it
         * in place after the animation ends, and storing moveL makes the next slide start there.
         * With moveM = 360, going from page 0 to 2 animates 0 to 720, then 2 to 1 animates 720 to
         * 360.
         */
        private void moveAnimation(int index) {
            TranslateAnimation translateAnimation = new TranslateAnimation(moveL, moveM * index, 0, 0);
            translateAnimation.setInterpolator(new LinearInterpolator());
            translateAnimation.setDuration(50);
            translateAnimation.setFillAfter(true);
            mFootIl.startAnimation(translateAnimation);
            moveL = moveM * index;
        }

        @Override
        public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        }

        @Override
        public void onPageScrollStateChanged(int paramInt) {
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onInit, so the destroyed activity stops receiving
        // AreaEvents.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
