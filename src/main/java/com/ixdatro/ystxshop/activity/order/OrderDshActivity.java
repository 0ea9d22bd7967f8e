/*
 * Runs the after-sales request screen for one order, whose id arrives in the "KEY_1" extra.
 * loadOrder fetches the goods and refund reasons, and loadComplete fills the list. Two bottom
 * panels share isWindow and exitWindow: one for picking a reason and one for choosing album or
 * camera. Each proof slot first sets pathId in showPhoto. The picture then passes through the
 * album or camera, a square crop and an upload, and the returned link lands in mOrderGoodsModel.
 * submitBtn sends the chosen reason, the contact text and the joined links.
 */
package com.ixdatro.ystxshop.activity.order;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.user.RectCropActivity;
import com.ixdatro.ystxshop.adapter.order.ADA_GoodsOrderOne;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.order.OrderGoodsModel;
import com.ixdatro.ystxshop.model.order.OrderRefundResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.UploadUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 申请售后
 */
public class OrderDshActivity extends BaseMainActivity {

    /**
     * 选图方式：相册或拍照
     */
    private boolean isAblum;
    /**
     * True while either bottom panel is open; onKeyDown reads it to decide whether back closes the
     * panel or the screen.
     */
    private boolean isWindow;
    /**
     * Order id from the intent, the contact text typed at submit time, the file path for the proof
     * slot being filled, and the refund reason the user picked.
     */
    private String ordeId, markId, pathId, funtId;
    /**
     * Root and animated body of the inflated photo-source panel; exitWindow falls back to these
     * whenever the reason panel is not visible.
     */
    private View mFootLa, mFootLd;
    // 页面管理
    private Handler mHandler;
    /**
     * Reused for every slide-in and slide-out, so only the most recent animation is held.
     */
    private Animation mAnimation;
    @BindView(R.id.foot_la)
    View mMainLa;
    @BindView(R.id.foot_lb)
    FrameLayout mMainLb;
    @BindView(R.id.foot_za)
    LinearLayout mMainZa;
    @BindView(R.id.foot_le)
    View mMainLe;

    /**
     * 标题组件
     */
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    /**
     * 详情组件
     */
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.img_ia)
    ImageView mLogoA;//凭证缩略
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.empty_la)
    View mEmptyA;
    @BindView(R.id.empty_lb)
    View mEmptyB;

    /**
     * 临时数据
     */
    final int[] resId = {R.drawable.rwhite_00dp_corn, R.drawable.rwhith_00dp_corn, R.mipmap.ic_order_tj};
    final String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Set only when the server returns at least one goods item; showType and showBitmap read its
     * reason list and site URL.
     */
    private OrderRefundResponse mResponse;
    /**
     * Holds the uploaded proof links in eval_img_a, eval_img_b and eval_img_c, one per thumbnail
     * slot.
     */
    private OrderGoodsModel mOrderGoodsModel;

    /**
     * 订单接口
     */
    private OrderService mOrderService;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mOrderService = ApiService.getOrderService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_orderz;
    }

    @Override
    protected void onInit() {
        // The order id is read before loadOrder runs, because both requests send it as order_id.
        ordeId = getIntent().getExtras().getString("KEY_1");
        mOrderGoodsModel = new OrderGoodsModel();
        mHandler = new Handler();
        // 加载标题
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText("申请售后");
        // 加载布局
        initFooter();
        // Runs after initFooter, so the photo panel views exist before any response can arrive.
        loadOrder();
    }

    private void initFooter() {
        // The photo-source panel is built in code and added to foot_lb instead of being bound,
        // which is why mFootLa and mFootLd are looked up by hand.
        View footView = getLayoutInflater().inflate(R.layout.footer_a, null);
        mFootLa = footView.findViewById(R.id.spi_la);
        mFootLd = footView.findViewById(R.id.spi_ld);
        mMainLb.addView(footView);
        // Codes 9 close the panel; 0 opens the album and 1 the camera, as dispatched in
        // addFootListener.
        addFootListener(footView.findViewById(R.id.spi_la), 9);
        addFootListener(footView.findViewById(R.id.spi_ba), 0);
        addFootListener(footView.findViewById(R.id.spi_bb), 1);
        addFootListener(footView.findViewById(R.id.spi_bc), 9);
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.img_ia, R.id.img_ib, R.id.img_ic, R.id.foot_la, R.id.foot_ba, R.id.lay_ld, R.id.lay_la})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                finish();
                break;

            case R.id.btn_ba:
                submitBtn();
                break;

            case R.id.foot_la:
            case R.id.foot_ba:
                // Both the dimmed backdrop and the cancel view close the reason panel after 250
                // ms.
                exitWindow(250);
                break;

            case R.id.img_ia:
                // Each thumbnail passes its own file name, so the three slots write to separate
                // files under Constant.PIC_PATH, and uploadImage later maps the name back to a
                // slot.
                showPhoto("fundOne.jpg");
                break;
            case R.id.img_ib:
                showPhoto("fundTwo.jpg");
                break;
            case R.id.img_ic:
                showPhoto("fundThr.jpg");
                break;

            case R.id.lay_ld:
                showType(false);
                break;
        }
    }

    // 加载售后商品
    private void loadOrder() {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId());
        bodyMap.put("order_id", ordeId);
        // The sign is an MD5 of a fixed action string joined to the user token; submitBtn and
        // uploadImage follow the same pattern with their own action strings.
        bodyMap.put("sign", Algorithm.md5("refundrefund_add_show" + userToken()));
        Log.e("errorMsg", "refund_goods=" + ordeId);
        // The request is tied to the DESTROY event, so a reply that arrives after the screen is
        // gone is dropped.
        mOrderService.refund_goods(bodyMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<OrderRefundResponse>handleResult())
                .subscribe(new CommonObserver<OrderRefundResponse>() {
                    @Override
                    public void onNext(OrderRefundResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "refund_goods=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 提交申请
     */
    private void submitBtn() {
        // Both checks return before any request is built, so a missing reason or blank contact
        // text never reaches the server.
        if (TextUtils.isEmpty(funtId)) {
            showToast("请选择申请原因");
            return;
        }
        markId = mEditEa.getText().toString().trim();
        if (markId.length() == 0) {
            showToast("请输入联系方式");
            return;
        }
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId());
        bodyMap.put("order_id", ordeId);
        bodyMap.put("refund_desc", markId);
        bodyMap.put("refund_reason", funtId);
        // Non-empty links are joined with semicolons; for example, with slots a and c filled as
        // "x.jpg" and "z.jpg" and b empty, refund_img becomes "x.jpg;z.jpg".
        String url = "";
        if (!TextUtils.isEmpty(mOrderGoodsModel.eval_img_a)) {
            url = url + mOrderGoodsModel.eval_img_a;
        }
        if (!TextUtils.isEmpty(mOrderGoodsModel.eval_img_b)) {
            url = url + ";" + mOrderGoodsModel.eval_img_b;
        }
        if (!TextUtils.isEmpty(mOrderGoodsModel.eval_img_c)) {
            url = url + ";" + mOrderGoodsModel.eval_img_c;
        }
        bodyMap.put("refund_img", url);
        bodyMap.put("sign", Algorithm.md5("refundrefund_add_submit" + userToken()));
        mOrderService.refund_add(bodyMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<CommonModel>handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast("申请售后成功");
                        // Both events go out on the default EventBus after the server accepts the
                        // request.
                        EventBus.getDefault().post(new OrderEvent(0));
                        EventBus.getDefault().post(new UserEvent(1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "refund_add=" + e.getMessage());
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finish();
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadComplete(OrderRefundResponse response) {
        // A null or empty goods list shows both empty-state views and leaves mResponse unset.
        if (response.goods_list == null || response.goods_list.size() <= 0) {
            mEmptyA.setVisibility(View.VISIBLE);
            mEmptyB.setVisibility(View.VISIBLE);
        } else {
            mResponse = response;
            // 加载布局
            mViewA.setVisibility(View.VISIBLE);
            mTextC.setText("换货");
            // 加载列表
            ADA_GoodsOrderOne adapter = new ADA_GoodsOrderOne(this, response.site_url);
            mRecyA.setLayoutManager(new LinearLayoutManager(this));
            mRecyA.setAdapter(adapter);
            adapter.update(response.goods_list, true);
        }
    }

    /**
     * 显示类型
     */
    private void showType(boolean isGone) {
        // Marks the panel open and slides in foot_le before the rows are rebuilt; removeAllViews
        // clears the rows of any earlier opening.
        isWindow = true;
        mMainLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mMainLe.startAnimation(mAnimation);
        // 加载布局
        mMainZa.removeAllViews();
        // With isGone true the panel opens with no rows; the only call here passes false.
        if (isGone) return;
        // On the first opening the first reason is chosen by default, so funtId is already set
        // even if the user closes the panel without tapping.
        if (TextUtils.isEmpty(funtId)) {
            funtId = mResponse.refund_reason_list.get(0);
            mTextD.setText(funtId);
        }
        for (int i = 0; i < mResponse.refund_reason_list.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.cary_bota, mMainZa, false);
            TextView mTextA = (TextView) view.findViewById(R.id.txt_ta);
            View mLaVb = view.findViewById(R.id.lay_la);
            View mViewC = view.findViewById(R.id.lay_na);
            mLaVb.setVisibility(View.VISIBLE);
            // The first row hides lay_na and takes resId[0] as background; the last row takes
            // resId[1], and middle rows keep the layout default. With a single reason only the
            // first-row branch applies.
            if (i == 0) {
                mViewC.setVisibility(View.GONE);
                mTextA.setBackgroundResource(resId[0]);
            } else {
                mViewC.setVisibility(View.VISIBLE);
                if (i == mResponse.refund_reason_list.size() - 1) {
                    mTextA.setBackgroundResource(resId[1]);
                }
            }
            mMainZa.addView(view);
            // 设置数据
            mTextA.setText(mResponse.refund_reason_list.get(i));
            // pos copies the loop index so that each click listener reads its own reason.
            final int pos = i;
            mTextA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    funtId = mResponse.refund_reason_list.get(pos);
                    mTextD.setText(funtId);
                    exitWindow(250);
                }
            });
        }
    }

    /**
     * 显示窗口
     */
    private void showPhoto(String path) {
        // pathId is fixed here, before the source is chosen, because takePhoto, the crop
        // destination and uploadImage all read it later.
        pathId = Constant.PIC_PATH + "/" + path;
        // 显示窗口
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLd.startAnimation(mAnimation);
    }

    protected void setPhoto() {
        // The camera permission is checked only when the camera is chosen on API 23 or above; the
        // album path skips the check.
        if (!isAblum && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPackageManager().checkPermission(permissions[0], getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                // Request code 0 is the one onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            startPhoto();
        }
    }

    // 启动拍照
    protected void startPhoto() {
        // Checked before launching the picker because every cropped picture is uploaded straight
        // away.
        if (!APPUtil.isNetworkConnected(this)) {
            showToast(R.string.bad_network);
            return;
        }
        if (isAblum) {
            openAlbum();
        } else {
            takePhoto();
        }
    }

    // 启动相册
    private void openAlbum() {
        File file = new File(Constant.PIC_PATH);
        // mkdir creates only the last directory level, so this works only if the parent of
        // PIC_PATH already exists.
        if (!file.exists()) file.mkdir();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 sends the picked image to returnPhoto in onActivityResult.
        startActivityForResult(intent, 1);
        exitWindow(252);
    }

    /**
     * 拍照功能
     */
    private void takePhoto() {
        File dirFile = new File(Constant.PIC_PATH);
        if (!dirFile.exists()) dirFile.mkdir();
        File picFile = new File(pathId);
        Uri photoUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", picFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(picFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 2 tells onActivityResult that the photo is already written at pathId.
        startActivityForResult(intent, 2);
        exitWindow(252);
    }

    private void addFootListener(View view, final int which) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (which) {
                    case 0:
                        isAblum = true;
                        setPhoto();
                        break;
                    case 1:
                        isAblum = false;
                        setPhoto();
                        break;
                    case 9:
                        exitWindow(252);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open panel; with none open it finishes the screen. The method returns
            // false for every key and never calls super.
            if (isWindow) exitWindow(252);
            else finish();
        }
        return false;
    }

    /**
     * 退出窗口
     */
    protected void exitWindow(int delay) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        // The reason panel is animated out if it is visible; otherwise the photo panel is assumed
        // to be the open one.
        if (mMainLa.getVisibility() == View.VISIBLE) {
            mMainLe.startAnimation(mAnimation);
        } else {
            mFootLd.startAnimation(mAnimation);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The hide step runs after the delay, so it first returns if the bound view field
                // has been cleared in the meantime.
                if (mMainLa == null) return;
                if (mMainLa.getVisibility() == View.VISIBLE) {
                    mMainLa.setVisibility(View.GONE);
                } else {
                    mFootLa.setVisibility(View.GONE);
                }
            }
        }, delay);
    }

    /**
     * 显示图片
     */
    protected void showBitmap(int posi) {
        // A filled slot shows its uploaded image and reveals the next thumbnail; an empty slot
        // shows the resId[2] placeholder and hides the next one. Slot 2 has no next thumbnail to
        // reveal.
        switch (posi) {
            case 0:
                if (!TextUtils.isEmpty(mOrderGoodsModel.eval_img_a)) {
                    mLogoB.setVisibility(View.VISIBLE);
                    APPUtil.setLogoData(mLogoA, mOrderGoodsModel.eval_img_a, mResponse.site_url);
                } else {
                    mLogoB.setVisibility(View.GONE);
                    mLogoA.setImageResource(resId[2]);
                }
                break;

            case 1:
                if (!TextUtils.isEmpty(mOrderGoodsModel.eval_img_b)) {
                    mLogoC.setVisibility(View.VISIBLE);
                    APPUtil.setLogoData(mLogoB, mOrderGoodsModel.eval_img_b, mResponse.site_url);
                } else {
                    mLogoC.setVisibility(View.GONE);
                    mLogoB.setImageResource(resId[2]);
                }
                break;

            case 2:
                if (!TextUtils.isEmpty(mOrderGoodsModel.eval_img_c)) {
                    APPUtil.setLogoData(mLogoC, mOrderGoodsModel.eval_img_c, mResponse.site_url);
                } else {
                    mLogoC.setImageResource(resId[2]);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results go to the crop step through returnPhoto, camera results crop the file at
        // pathId, and code 69 carries the crop output.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    returnPhoto(data);
                    break;
                // 裁剪结果
                case 69:
                    handleCropResult(data);
                    break;
                case 2:
                    startCropActivity(Uri.fromFile(new File(pathId)));
                    break;
            }
        } else {
            showToast("用户取消操作");
            // Any cancelled or failed result deletes the file at pathId, whichever request it came
            // from.
            APPUtil.delete(pathId);
        }
    }

    private void returnPhoto(Intent data) {
        if (data == null) {
            showToast("不能用的图片");
            return;
        }
        // Both a missing intent and a missing data URI end with the same toast, and no crop is
        // started.
        final Uri selectedUri = data.getData();
        if (selectedUri == null) {
            showToast("不能用的图片");
            return;
        }
        startCropActivity(selectedUri);
    }

    private void startCropActivity(Uri uri) {
        // The crop always writes to pathId with a 1:1 ratio and at most 300×300; for camera shots
        // the source and destination are the same file.
        UCrop.of(uri, Uri.fromFile(new File(pathId)))
                .withTargetActivity(RectCropActivity.class)
                .withAspectRatio(1, 1).withMaxResultSize(300, 300)
                .start(this);
    }

    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        Bitmap bitmap = null;
        if (resultUri != null) {
            try {
                // The bitmap is decoded only to be handed to uploadImage, which saves it again
                // after a successful upload.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                uploadImage(bitmap);
            } catch (IOException e) {
                showToast("无法剪切选择图片");
            }
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /**
     * 上传凭证图片
     */
    private void uploadImage(final Bitmap bitmap) {
        new AsyncTask<Object, JSONObject, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Object... params) {
                try {
                    Map<String, String> textMap = new HashMap<>();
                    Map<String, File> jsonMap = new HashMap<>();
                    // The upload sends the cropped file at pathId as base_img, not the decoded
                    // bitmap.
                    jsonMap.put("base_img", new File(pathId));
                    textMap.put("user_id", userId());
                    textMap.put("sign", Algorithm.md5("buyerorderupload_evimg" + userToken()));
                    String mStrId = "http://shop.example/api/index.php?app=buyerorder&act=upload_evimg";
                    String response = UploadUtil.getInstance().postFile(mStrId, textMap, jsonMap, 1024);
                    // Everything before the first "{" is dropped before parsing; if there is no
                    // brace, substring(-1) throws and the catch returns null, which onPostExecute
                    // reports as a failed upload.
                    String medium = response.substring(response.indexOf("{"));
                    return new JSONObject(medium);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject response) {
                if (response != null) {
                    try {
                        // The slot comes from the file name set in showPhoto: fundOne goes to a,
                        // fundTwo to b, and any other name to c.
                        if (pathId.indexOf("fundOne") != -1) {
                            mOrderGoodsModel.eval_img_a = response.getJSONObject("result").getString("link");
                            showBitmap(0);
                        } else if (pathId.indexOf("fundTwo") != -1) {
                            mOrderGoodsModel.eval_img_b = response.getJSONObject("result").getString("link");
                            showBitmap(1);
                        } else {
                            mOrderGoodsModel.eval_img_c = response.getJSONObject("result").getString("link");
                            showBitmap(2);
                        }
                        // The bitmap is written back to pathId at quality 90 only after the link
                        // has been stored, so a failed save shows a toast but keeps the link.
                        boolean ret = APPUtil.saveImage(activity, bitmap, pathId, 90);
                        if (ret) {
                            Log.e("errorMsg", "保存图片成功");
                        } else {
                            showToast("保存图片失败");
                        }
                    } catch (Exception e) {
                        showToast("上传图片失败");
                    }
                } else {
                    showToast("上传图片失败");
                }
            }

        }.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 0) {
            // An empty grant array, which can occur when the request is interrupted, counts as a
            // denial and shows the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void alertPermission() {
        // The dialog cannot be dismissed by tapping outside it; confirm runs setPhoto again, which
        // re-checks and may re-request the camera permission, and cancel just closes it.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.notify)
                .setMessage("示例商城没有相机权限，请允许开启相机权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPhoto();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

}
