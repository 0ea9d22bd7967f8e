/*
 * Shows a store's profile in a fragment. newFragment passes in the title and store id as
 * arguments, and onViewCreated sets up the format strings and the rating-state lookup. loadShop
 * then fetches the store, and returnShop fills the views and keeps the model in mStoreModel. The
 * follow and chat actions check that model before they run. Dialing on API 23 and above needs two
 * permissions, requested with code 0. onRequestPermissionsResult either dials or offers the app's
 * settings page. Network requests are bound to the view lifecycle and are disposed at
 * DESTROY_VIEW.
 */
package com.ixdatro.wlcshop.activity.store.frager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.message.ServiceActivity;
import com.ixdatro.wlcshop.model.custom.CustomModel;
import com.ixdatro.wlcshop.model.mine.CollectResponse;
import com.ixdatro.wlcshop.model.store.StoreEvalModel;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.store.StoreService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.parceler.Parcels;

public class ShopIntroductFragment extends BaseFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tk)
    TextView mTextK;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tm)
    TextView mTextM;

    /**
     * Both entries must already be granted to dial directly on API 23 and above; the same array is
     * passed to requestPermissions.
     */
    final String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Drawable that Glide shows when the logo fails to load.
     */
    final int resId = R.drawable.ic_default_store;

    private StoreService mStoreService;
    /**
     * Maps the server's rating states over, lower and normal to localized words; it is filled in
     * onViewCreated.
     */
    private Map<String, String> evalMap;
    private String mScoreFormat, mCompareFormat;
    /**
     * Null until loadShop delivers a non-null model; isStoreModel reads it to decide whether the
     * store actions may run.
     */
    private StoreModel mStoreModel;
    private String storeId;

    @Override
    protected int getContentView() {
        return R.layout.act_shopi;
    }

    /**
     * The title goes under KEY_1 and the store id under KEY_2; onViewCreated reads them back with
     * the same keys.
     */
    public static ShopIntroductFragment newFragment(String title, String store) {
        ShopIntroductFragment fragment = new ShopIntroductFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mBundle.putString("KEY_2", store);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate, so the service exists before onViewCreated starts loadShop.
        mStoreService = WlcService.getStoreService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        storeId = getArguments().getString("KEY_2");
        // The map and format strings are prepared before loadShop, so returnShop can use them when
        // the response arrives.
        evalMap = new HashMap<>();
        mScoreFormat = getString(R.string.score);
        mCompareFormat = getString(R.string.compare_format);
        evalMap.put("over", getString(R.string.higher));
        evalMap.put("lower", getString(R.string.lowser));
        evalMap.put("normal", getString(R.string.censer));
        mTitle.setText(title);
        loadShop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the one setCallPhone requests with. Only the first result, for CALL_PHONE,
        // decides whether to dial, and any other request code also ends in the settings dialog.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                alertCallPermission();
            }
        } else {
            alertCallPermission();
        }
    }


    /**
     * One handler serves six ids. The two follow views share a branch that needs a loaded store,
     * and without one a short toast is shown.
     */
    @OnClick({R.id.lay_lc, R.id.txt_tc, R.id.txt_to, R.id.txt_tn, R.id.txt_tp, R.id.bar_la})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.lay_lc:
                setCallPhone();
                break;
            case R.id.txt_tc:
            case R.id.txt_to:
                if (isStoreModel()) {
                    followBtn();
                } else {
                    ToastUtils.showShortToast(activity, "店铺信息不存在");
                }
                break;
            case R.id.txt_tn:
                enterIndexAct();
                break;
            case R.id.txt_tp:
                enterCustom();
                break;
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    private void loadShop() {
        // bindUntilEvent ties the request to the view, so it is disposed at DESTROY_VIEW instead
        // of delivering into views that are gone.
        mStoreService.store_introduce(storeId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<StoreModel>() {

                    @Override
                    public void onNext(StoreModel storeModel) {
                        // A null model leaves the bar and content views at their layout
                        // visibility; a non-null one makes them visible and then fills them.
                        if (storeModel != null) {
                            mBarNb.setVisibility(View.VISIBLE);
                            mViewA.setVisibility(View.VISIBLE);
                            returnShop(storeModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the page keeps whatever it showed before.
                        Log.e("onError", "store_introduce=" + e.getMessage());
                    }
                });
    }

    protected void returnShop(StoreModel mModel) {
        // Stored first so the follow, chat and call actions can use the loaded store.
        mStoreModel = mModel;
        // The logo URL is site_url followed directly by store_logo, with no separator added here.
        Glide.with(activity).asBitmap().load(mModel.site_url + mModel.store_logo).apply(RequestOptions.errorOf(
                resId)).into(mLogoA);
        mTextA.setText(mModel.store_name);
        mTextD.setText(String.format(mScoreFormat, mModel.evaluation_desc));
        mTextF.setText(String.format(mScoreFormat, mModel.evaluation_service));
        mTextH.setText(String.format(mScoreFormat, mModel.evaluation_speed));
        mTextJ.setText(mModel.tel);
        mTextK.setText(mModel.region_name);
        String dateText = "";
        try {
            // add_time is in seconds: "1500000000" becomes 1500000000000 ms before it is formatted
            // as year-month-day. A non-numeric or null value throws inside the try, which leaves
            // the date text empty.
            Date date = new Date(Long.valueOf(mModel.add_time) * 1000L);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateText = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextL.setText(dateText);
        // Each comparison line formats the localized state word and the percent. A state missing
        // from evalMap passes null to the format. An exception in any one line skips the remaining
        // lines and is absorbed by the catch.
        if (mModel.evaluation != null) {
            try {
                StoreEvalModel mModelA = mModel.evaluation.evaluation_service;
                mTextE.setText(String.format(mCompareFormat, evalMap.get(mModelA.state), mModelA.percent));
                mModelA = mModel.evaluation.evaluation_desc;
                mTextG.setText(String.format(mCompareFormat, evalMap.get(mModelA.state), mModelA.percent));
                mModelA = mModel.evaluation.evaluation_speed;
                mTextI.setText(String.format(mCompareFormat, evalMap.get(mModelA.state), mModelA.percent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The description section is shown only when there is text; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(mModel.description)) {
            mViewB.setVisibility(View.VISIBLE);
            mTextM.setText(mModel.description);
        }

    }

    private void setCallPhone() {
        // Below API 23 permissions are granted at install, so the dial intent is sent without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.getPackageManager().checkPermission(permissions[0],
                    activity.getPackageName()) == PackageManager.PERMISSION_GRANTED
                    && activity.getPackageManager().checkPermission(permissions[1],
                    activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                // Calls the fragment's own requestPermissions, so the answer comes back to this
                // fragment's onRequestPermissionsResult with code 0.
                requestPermissions(permissions, 0);
            }
        } else {
            callPhone();
        }
    }

    private void enterCustom() {
        // A user who is not logged in is sent to login first; otherwise chatting also needs the
        // loaded store for its name.
        if (!APPUtil.isUserLogin(activity)) {
            startActivity(LoginActivity.class);
        } else if (isStoreModel()) {
            // receiverid is the store id from the arguments and contact_name is the loaded store's
            // name; the model is wrapped with Parcels and passed under KEY_1.
            CustomModel mModel = new CustomModel();
            mModel.receiverid = storeId;
            mModel.contact_name = mStoreModel.store_name;
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("KEY_1", Parcels.wrap(mModel));
            startActivity(ServiceActivity.class, mBundle);
        } else {
            ToastUtils.showShortToast(activity, "店铺信息不存在");
        }
    }

    private void enterIndexAct() {
        Intent intent = new Intent(activity, IndexActivity.class);
        // CLEAR_TOP closes the activities above an existing IndexActivity in the task and returns
        // to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void followBtn() {
        if (!APPUtil.isUserLogin(activity)) {
            startActivity(LoginActivity.class);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("item_id", storeId);
            // The sign is Algorithm.md5 of the fixed action name joined to the token that
            // APPUtil.token returns.
            map.put("sign", Algorithm.md5("HomeUserfavorite_store_add" + APPUtil.token(activity)));
            mStoreService.collect_dpadd(map)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers()).compose(handleResult(CollectResponse.class))
                    .subscribe(new LoadObserver<CollectResponse>(activity) {

                        @Override
                        public void onNext(CollectResponse collectResponse) {
                            ToastUtils.showShortToast(ShopIntroductFragment.this.activity, R.string.success_follow_store);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showShortToast(ShopIntroductFragment.this.activity, e.getMessage());
                            Log.e("onError", "collect_dpadd=" + e.getMessage());
                        }
                    });
        }
    }

    private boolean isStoreModel() {
        return mStoreModel != null;
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStoreModel.tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void alertCallPermission() {
        // The dialog cannot be cancelled by back or outside taps. The confirm button opens
        // settings, and the cancel button, which has no listener, just closes it.
        new AlertDialog.Builder(activity).setCancelable(false).setTitle("提示").setMessage(
                "演示商店没有打电话权限，请到手机设置的应用程序找到演示商店，开启权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, addressed by a package
                        // URI built from the package name.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null).create().show();
    }
}
