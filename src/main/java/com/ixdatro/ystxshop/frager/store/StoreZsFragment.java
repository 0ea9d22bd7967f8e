/*
 * Shows a store's detail page. onViewCreated reads the store name and id from the arguments that
 * getIntance sets, fills the title bar and calls loadData. loadData requests store_detail and
 * passes the result, or null on error, to loadComplete, which fills the texts, logo, ratings and
 * progress bars. loadComplete also keeps the StoreModel and follower count that later actions rely
 * on: dialing, contacting support and the count update after a successful collect_add. Clicks
 * arrive through onclick, and on Android 6.0 and later dialing first checks CALL_PHONE, requesting
 * it with code 0 and resuming in onRequestPermissionsResult.
 */
package com.ixdatro.ystxshop.frager.store;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.message.CustomActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.shop.StoreService;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class StoreZsFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tk)
    TextView mTextK;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tr)
    TextView mTextR;
    @BindView(R.id.txt_tu)
    TextView mTextU;
    @BindView(R.id.txt_tx)
    TextView mTextX;
    @BindView(R.id.txt_sa)
    TextView mTexsA;
    @BindView(R.id.txt_sd)
    TextView mTexsD;
    @BindView(R.id.pro_ba)
    ProgressBar mProgA;
    @BindView(R.id.pro_bb)
    ProgressBar mProgB;
    @BindView(R.id.pro_bc)
    ProgressBar mProgC;

    /**
     * Filled by loadComplete with the comparison word from evalMap and the rating percent.
     */
    private String mCompareFormat;
    private StoreService mStoreService;
    /**
     * Maps the server's rating states over, lower and normal to localized words; any other state
     * gives null from get, which String.format prints as null.
     */
    private Map<String, String> evalMap;
    /**
     * Follower count as text from the last loaded StoreModel; when it is empty or null, a
     * successful follow leaves the shown count unchanged.
     */
    private String collectM;
    /**
     * Store id from argument KEY_2; it is sent as store_id and item_id and is used as the chat
     * partner's id.
     */
    private String storeId;
    /**
     * Null until store_detail succeeds, and set back to null when a load fails; showPhone and
     * enterCustom refuse to act while it is null.
     */
    private StoreModel mStoreModel;

    /**
     * Puts the store name under KEY_1 and the store id under KEY_2; onViewCreated reads both back,
     * so any other way of creating this fragment must set the same keys.
     */
    public static StoreZsFragment getIntance(String arg1, String arg2) {
        StoreZsFragment mFragment = new StoreZsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", arg1);
        mBundle.putString("KEY_2", arg2);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before onViewCreated calls loadData, the method that uses
        // it.
        mStoreService = ApiService.getStoreService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must exist here, as they do when the fragment is built through getIntance.
        final String mName = getArguments().getString("KEY_1");
        storeId = getArguments().getString("KEY_2");
        // evalMap and the format are rebuilt each time the view is created, before loadData can
        // deliver a result that reads them.
        evalMap = new HashMap<>();
        mCompareFormat = getString(R.string.compare_format);
        evalMap.put("over", getString(R.string.higher));
        evalMap.put("lower", getString(R.string.lowser));
        evalMap.put("normal", getString(R.string.censer));
        Log.e("errorMsg","storeId="+storeId);
        // Makes bar_lb, the back control handled in onclick, and bar_nh visible before the title
        // is set.
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mBarTa.setText(mName);
        loadData();//加载数据
    }

    @OnClick({R.id.bar_lb,R.id.lay_lh,R.id.foot_ld,R.id.foot_le,R.id.foot_lf})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.bar_lb://返回
                // Closes the whole host activity, not just this fragment.
                activity.finish();
                break;
            case R.id.lay_lh://拨打电话
                showPhone();
                break;
            case R.id.foot_ld://进入首页
                enterIndexAct();
                break;
            case R.id.foot_le://进入客服
                enterCustom();
                break;
            case R.id.foot_lf://关注店铺
                collectAdd();
                break;
        }
    }

    private void loadData(){
        // user_id is sent only when a user is logged in, so guests still get the store details.
        Map<String,String> mMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId())){
            mMap.put("user_id",userId());
        }
        mMap.put("store_id",storeId);
        // Delivery stops once the view is destroyed; the stream then goes through applySchedulers
        // and handleResult before it reaches the observer.
        mStoreService.store_detail(mMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<StoreModel>() {
                    @Override
                    public void onNext(StoreModel model) {
                        loadComplete(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "store_detail=" + e.getMessage());
                        showToast(activity, e.getMessage());
                        // A failure still calls loadComplete with null, which clears mStoreModel
                        // so that the phone and chat actions report that the store is missing.
                        loadComplete(null);
                    }
                });
    }

    /**
     * 关注店铺--Post
     * */
    private void collectAdd(){
        // Guests are sent to login and no request is made.
        if(TextUtils.isEmpty(userId())){
            startActivity(LoginActivity.class);
            return;
        }

        Map<String,String> mMap = new HashMap<>();
        mMap.put("user_id",userId());
        mMap.put("type","store");
        mMap.put("item_id",storeId);
        // sign is Algorithm.md5 of the fixed text membercollect_add followed by the user's token.
        mMap.put("sign", Algorithm.md5("membercollect_add"+userToken()));

        mStoreService.collect_add(mMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity,R.string.success_follow_store);

                        // The shown count becomes the loaded count plus one, so 12 shows as 13人关注;
                        // collectM is not changed, so a second follow shows 13 again.
                        if(!TextUtils.isEmpty(collectM)){
                            int mNums = Integer.valueOf(collectM)+1;
                            mTextB.setText(mNums+"人关注");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // LoadObserver's own error handling runs before the message is logged and
                        // shown.
                        super.onError(e);
                        Log.e("errorMsg","collect_add="+e.getMessage());
                        showToast(activity,e.getMessage());
                    }
                });
    }

    /**
     * A null model is only recorded; the views keep whatever they showed before.
     */
    protected void loadComplete(StoreModel model){
        mStoreModel = model;
        if(mStoreModel == null) return;
        this.collectM = mStoreModel.collect_count;
        APPUtil.setImageData(2, mLogoA,mStoreModel.store_logo, mStoreModel.site_url);
        mTextA.setText(mStoreModel.store_name);
        mTextB.setText(collectM+"人关注");
        mTextR.setText(mStoreModel.store_name);
        mTextU.setText(mStoreModel.tel);
        mTextX.setText(mStoreModel.region_name);
        mTexsA.setText(mStoreModel.add_time);

        //评分字段
        if(mStoreModel.evaluation != null){
            if(mStoreModel.evaluation.evaluation_desc != null) {
                String accuracy = mStoreModel.evaluation.evaluation_desc.percent;//描述相符
                mTextF.setText(mStoreModel.evaluation.evaluation_desc.average_score);
                // For example, state over with percent 12% fills compare_format with evalMap's
                // higher text and 12%.
                mTextG.setText(String.format(mCompareFormat, evalMap.get(mStoreModel.evaluation.evaluation_desc.
                        state), accuracy));

                // Any % sign is stripped before the call, so 95.50% is passed to APPUtil.getCash
                // as 95.50; whatever getCash returns must parse as an int to set the bar.
                int mNumbA = Integer.valueOf(APPUtil.getCash(3, 1, accuracy.indexOf("%")
                        != -1 ? accuracy.replaceAll("%", "") : accuracy));
                mProgA.setProgress(mNumbA);
            }
            // Delivery-speed block, filled by the same steps as the description block.
            if(mStoreModel.evaluation.evaluation_speed != null) {
                String percent = mStoreModel.evaluation.evaluation_speed.percent;//发货速度
                mTextJ.setText(mStoreModel.evaluation.evaluation_speed.average_score);
                mTextK.setText(String.format(mCompareFormat, evalMap.get(mStoreModel.evaluation.
                        evaluation_speed.state),percent));

                int mNumbB = Integer.valueOf(APPUtil.getCash(3, 1, percent.indexOf("%")
                        != -1 ? percent.replaceAll("%", "") : percent));
                mProgB.setProgress(mNumbB);
            }
            // Service block, filled by the same steps, with mProgC as its bar.
            if(mStoreModel.evaluation.evaluation_service != null) {
                String service = mStoreModel.evaluation.evaluation_service.percent;//服务态度
                mTextN.setText(mStoreModel.evaluation.evaluation_service.average_score);
                mTextO.setText(String.format(mCompareFormat, evalMap.get(mStoreModel.evaluation.
                        evaluation_service.state), service));

                int mNumbC = Integer.valueOf(APPUtil.getCash(3, 1, service.indexOf("%")
                        != -1 ? service.replaceAll("%", "") : service));
                mProgC.setProgress(mNumbC);
            }
        }
    }

    /**
     * CALL_PHONE is the only permission requested; showPhone checks index 0 and asks for it under
     * request code 0.
     */
    final String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE
    };

    /**
     * 拨号
     * */
    protected void showPhone(){
        // Dialing needs the store's tel, so nothing happens until a load has succeeded.
        if(mStoreModel == null){
            showToast(activity,"店铺信息不存在");
            return;
        }

        // Below Android 6.0 the permission is granted at install time, so the dial goes ahead
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //请求权限
            if (activity.getPackageManager().checkPermission(permissions[0],
                    activity.getPackageName()) == PackageManager.PERMISSION_GRANTED){
                phoneCall();//拨打
            }else {
                // The answer arrives in onRequestPermissionsResult under code 0.
                requestPermissions(permissions, 0);
            }
        }else {//系统低于6.0直接执行
            phoneCall();
        }
    }

    private void phoneCall(){
        // ACTION_DIAL opens the dialer with the store's number filled in and does not place the
        // call itself.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStoreModel.tel));
        // NEW_TASK starts the dialer as its own task.
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(call);
    }

    /**
     * 联系客服
     * */
    private void enterCustom(){
        // The chat needs the store's name, so it cannot open before a load has succeeded.
        if(mStoreModel == null){
            showToast(activity,"店铺信息不存在");
            return;
        }

        // Guests are sent to login before any chat is opened.
        if(TextUtils.isEmpty(userId())){//未登录
            startActivity(LoginActivity.class);
            return;
        }

        MessageModel mDataModel = new MessageModel();
        // The store id is the chat partner's user_id and the store name is its user_name; the
        // model is wrapped with Parcels under KEY_2, beside the label under KEY_1.
        mDataModel.user_id = storeId;
        mDataModel.user_name = mStoreModel.store_name;

        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", "店铺");
        mBundle.putParcelable("KEY_2", Parcels.wrap(mDataModel));
        startActivity(CustomActivity.class,mBundle);
    }

    /**
     * 进入商城首页
     * */
    private void enterIndexAct(){
        Intent mIntent = new Intent(activity, IndexActivity.class);
        // CLEAR_TOP brings an existing IndexActivity to the front and closes the activities above
        // it in the task.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] perms, @NonNull int[] grantResults) {
        // Only code 0 from showPhone is handled; an empty result array, as from a cancelled
        // request, counts as denied.
        if (code == 0){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                phoneCall();
            }else {
                alertPermission();
            }
        }
        // The base class still receives every result, including codes this method ignores.
        super.onRequestPermissionsResult(code, perms, grantResults);
    }

    /**
     * The dialog cannot be dismissed except by its buttons: confirm runs showPhone again, which
     * checks again and may ask again, while cancel just closes it.
     */
    protected void alertPermission() {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.notify)
                .setMessage("示例应用没有电话权限，请允许开启电话权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showPhone();
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    @Override
    protected int getContentView() {
        // act_store must contain every id the binding class requires, or binding throws when the
        // view is created.
        return R.layout.act_store;
    }
}
