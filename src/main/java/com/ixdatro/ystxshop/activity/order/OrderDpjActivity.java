/*
 * Lets a buyer rate and review each item of one order, attach up to three photos per item, and
 * send everything in one request. onInit loads the order detail, and orderOver either shows the
 * empty view or builds one row per goods item through setLinearLa and zerItem. Tapping a photo
 * slot stores the target item and a file name in mOrderGoodsModel and logoUrl, then slides up a
 * footer panel. The album or camera result is cropped to a square and uploaded on a background
 * task, and the returned link is written to the item before the rows are rebuilt. submitData reads
 * every row, in goods order, plus three order-wide ratings into one signed request.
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.user.RectCropActivity;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.order.OrderDetailResponse;
import com.ixdatro.ystxshop.model.order.OrderGoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.UploadUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderDpjActivity extends BaseMainActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.empty_la)
    View mEmptyLa;
    @BindView(R.id.empty_lb)
    View mEmptyLb;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;
    @BindView(R.id.rating_a)
    RatingBar mRatingA;
    @BindView(R.id.rating_b)
    RatingBar mRatingB;
    @BindView(R.id.rating_c)
    RatingBar mRatingC;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.foot_la)
    FrameLayout mMainLa;
    /**
     * Root of the inflated footer overlay; it is shown when a photo slot is tapped and hidden
     * after the exit animation.
     */
    private View mFootLa;
    /**
     * Inner part of the footer that the slide-in and slide-out animations run on.
     */
    private View mFootLd;
    private Animation mAnimation;
    private Handler mHandler;
    /**
     * True while the footer panel is open; the back key uses it to decide between closing the
     * panel and asking to leave.
     */
    private boolean isWindow;
    /**
     * Chooses the image source for setPhoto and startPhoto: true picks from the album, false takes
     * a photo with the camera.
     */
    private boolean isAblum;
    private OrderService mOrderService;
    private String orderId;
    private OrderDetailResponse mOrderDetailResponse;
    /**
     * Only the camera needs a runtime permission; picking from the album skips this check.
     */
    final String[] permissions = new String[]{Manifest.permission.CAMERA};
    final int resId = R.mipmap.ic_order_tj;
    /**
     * Request codes for the album pick and the camera capture, matched again in onActivityResult.
     */
    final int PHOTO = 0x1000;
    final int TAKES = 0x1001;

    @Override
    protected int getContentLayout() {
        return R.layout.act_logist;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mOrderService = ApiService.getOrderService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        Bundle bundle = getIntent().getExtras();
        // The order to review comes from the launching intent's "KEY_2" extra and is sent with
        // both the detail and the submit requests.
        orderId = bundle.getString("KEY_2");
        mHandler = new Handler();
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText("晒单评价");
        // The footer is added before the order loads, so its views exist by the time any row's
        // photo slot can be tapped.
        initFooter();
        orderData();
    }

    /**
     * Footer clicks are wired by code: 0 opens the album, 1 opens the camera, and 9 (the overlay
     * itself and spi_bc) closes the panel.
     */
    private void initFooter() {
        View view = getLayoutInflater().inflate(R.layout.footer_a, null);
        mFootLa = view.findViewById(R.id.spi_la);
        mFootLd = view.findViewById(R.id.spi_ld);
        mMainLa.addView(view);
        addFootListener(view.findViewById(R.id.spi_la), 9);
        addFootListener(view.findViewById(R.id.spi_ba), 0);
        addFootListener(view.findViewById(R.id.spi_bb), 1);
        addFootListener(view.findViewById(R.id.spi_bc), 9);
    }

    @OnClick({R.id.bar_la, R.id.bar_tb, 2131231032})
    void onClick(View v) {
        // Only the back and submit ids have a case; any other bound id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.bar_tb:
                submitData();
                break;
        }
    }

    /**
     * order_detail
     */
    private void orderData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", orderId);
        // Every request signs with the MD5 of a fixed action string followed by the user token;
        // here that string is "buyerorderview".
        map.put("sign", Algorithm.md5("buyerorderview" + userToken()));
        mOrderService.order_detail(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<OrderDetailResponse>() {
                    @Override
                    public void onNext(OrderDetailResponse orderDetailResponse) {
                        orderOver(orderDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "order_detail=" + e.getMessage());
                        // A failed load is handled like an empty order, so the user sees the empty
                        // view rather than a blank screen.
                        orderOver(null);
                    }
                });
    }

    /**
     * 提交评论
     */
    private void submitData() {
        // Rows were built from goods_list in the same order, so row i and goods_list.get(i)
        // describe the same item.
        int size = mLinearLa.getChildCount();
        String uid = userId();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("order_id", orderId);
        for (int i = 0; i < size; i++) {
            String url = "";
            OrderGoodsModel model = mOrderDetailResponse.order_detail.goods_list.get(i);
            View v = mLinearLa.getChildAt(i);
            RatingBar ra = (RatingBar) v.findViewById(R.id.rating_a);
            String comment = ((EditText)v.findViewById(R.id.edit_eb)).getText().toString().trim();
            String ea = String.valueOf(ra.getRating());
            String eb = String.valueOf(mRatingA.getRating());
            String ec = String.valueOf(mRatingB.getRating());
            String ed = String.valueOf(mRatingC.getRating());
            // getRating gives a float, so "0.0" and also "0.5" start with "0" and are rejected,
            // while "3.0" passes. The per-row stars, mRatingB and mRatingC must be set and the
            // comment must be non-empty. The first failing row stops the loop and nothing is sent.
            if (comment.length() == 0 || ea.startsWith("0") || ec.startsWith("0") || ed.startsWith("0")) {
                showToast("请完整的进行评价");
                return;
            }
            // Keys are grouped per item by rec_id, so one request carries an evaluation for every
            // goods item.
            map.put("evaluations["+model.rec_id+"][comment]", comment);
            map.put("evaluations["+model.rec_id+"][evaluation]", ea);
            map.put("evaluations["+model.rec_id+"][evaluation_desc]", eb);
            map.put("evaluations["+model.rec_id+"][evaluation_speed]", ec);
            map.put("evaluations["+model.rec_id+"][evaluation_service]", ed);
            // Photo links are joined with ";". With a and c set and b empty the value is "a;c";
            // with only b set it is ";b"; with none it is an empty string.
            if (!TextUtils.isEmpty(model.eval_img_a)) {
                url = url + model.eval_img_a;
            }
            if (!TextUtils.isEmpty(model.eval_img_b)) {
                url = url + ";" + model.eval_img_b;
            }
            if (!TextUtils.isEmpty(model.eval_img_c)) {
                url = url + ";" + model.eval_img_c;
            }
            map.put("evaluations["+model.rec_id+"][about_goods]", url);
        }
        String sign = Algorithm.md5("buyerorderevaluate" + userToken());
        map.put("sign", sign);
        mOrderService.evaluate_asset(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel commonModel) {
                OrderDpjActivity.this.showToast("评论成功");
                // Two events go out after a successful review, so other screens listening for
                // order and user changes can refresh.
                EventBus.getDefault().post(new OrderEvent(0));
                EventBus.getDefault().post(new UserEvent(1));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The screen closes only when the stream completes; on error it stays open with
                // the message shown.
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("errorMsg", "evaluate_asset=" + e.getMessage());
                OrderDpjActivity.this.showToast(e.getMessage());
            }
        });
    }

    /**
     * 结果处理
     * @param oModel 用户订单
     */
    protected void orderOver(OrderDetailResponse oModel) {
        // The order counts as empty when the response, its detail, or its goods list is null, or
        // the list has no items.
        if (oModel == null || oModel.order_detail == null || oModel.order_detail.goods_list == null
                || oModel.order_detail.goods_list.size() <= 0) {
            mEmptyLa.setVisibility(View.VISIBLE);
            mEmptyLb.setVisibility(View.VISIBLE);
            mEmptyLa.setBackgroundColor(ColorUtil.getColor(4));
        } else {
            // The response is kept only in this branch, so submitData and the photo flow always
            // read a loaded order with at least one item.
            mOrderDetailResponse = oModel;
            mViewC.setVisibility(View.VISIBLE);
            mBarTb.setVisibility(View.VISIBLE);
            mBarTb.setText(R.string.submit);
            mBarTb.setTextColor(ColorUtil.getColor(8));
            setLinearLa();
        }
    }

    /**
     * 底部监听
     * @param v 底部View
     * @param c 监听位置
     */
    private void addFootListener(View v, final int c) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (c) {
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

    /**
     * 线性布局
     */
    protected void setLinearLa() {
        // Rows are rebuilt from the model every time, both after loading and after each photo
        // upload.
        List<OrderGoodsModel> gList = mOrderDetailResponse.order_detail.goods_list;
        // Keep the stars and words typed in each row, so that drawing the rows again loses none
        for (int j = 0; j < mLinearLa.getChildCount(); j++) {
            // The float rating is cast to int, so 3.5 stars is saved and later shown as 3.
            gList.get(j).eval_rate_a = (int) ((RatingBar) mLinearLa.getChildAt(j).findViewById(R.id.rating_a)).getRating();
            gList.get(j).eval_dpl_a = ((EditText) mLinearLa.getChildAt(j).findViewById(R.id.edit_eb)).getText().toString().trim();
        }
        // 清除视图
        mLinearLa.removeAllViews();
        // 子视图数量
        int nums = mLinearLa.getChildCount();
        // 最小遍历数量
        int lens = nums > gList.size() ? gList.size() : nums;
        // 遍历的数量
        int i = 0;
        for (; i < lens; i++) {
            View v = mLinearLa.getChildAt(i);
            zerItem(v, gList.get(i));
        }
        if (nums > gList.size()) {
            for (; i > nums; i--) {
                mLinearLa.removeViewAt(i - 1);
            }
        } else {
            // With nums at 0, this branch inflates a fresh order_topa row for every goods item and
            // fills it through zerItem.
            for (; i < gList.size(); i++) {
                View v = getLayoutInflater().inflate(R.layout.order_topa, mLinearLa, false);
                zerItem(v, gList.get(i));
                mLinearLa.addView(v);
            }
        }
    }

    /**
     * 刷新条目数据
     * @param v View
     * @param m Model
     */
    private void zerItem(View v, final OrderGoodsModel m) {
        // Fills one row from its goods item and wires its photo slots; m is captured by the
        // listeners so a later upload updates this item.
        final RatingBar rateA = (RatingBar) v.findViewById(R.id.rating_a);
        final EditText editA = (EditText) v.findViewById(R.id.edit_eb);
        ImageView img_a = (ImageView) v.findViewById(R.id.img_ia);
        final ImageView img_b = (ImageView) v.findViewById(R.id.img_ib);
        final ImageView img_c = (ImageView) v.findViewById(R.id.img_ic);
        final ImageView img_d = (ImageView) v.findViewById(R.id.img_id);
        TextView txt_th = (TextView) v.findViewById(R.id.txt_th);
        v.findViewById(R.id.lay_lc).setVisibility(View.VISIBLE);

        APPUtil.setLogoData(img_a, m.goods_image, mOrderDetailResponse.site_url);
        txt_th.setText(m.goods_name);
        rateA.setRating(m.eval_rate_a);
        editA.setText(m.eval_dpl_a);

        // Photo slots open one at a time: img_c shows only once the first photo exists, and img_d
        // only once the second exists. An empty slot shows the resId placeholder.
        if (!TextUtils.isEmpty(m.eval_img_a)) {
            img_c.setVisibility(View.VISIBLE);
            APPUtil.setLogoData(img_b, m.eval_img_a, mOrderDetailResponse.site_url);
        } else {
            img_b.setImageResource(resId);
            img_c.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(m.eval_img_b)) {
            img_d.setVisibility(View.VISIBLE);
            APPUtil.setLogoData(img_c, m.eval_img_b, mOrderDetailResponse.site_url);
        } else {
            img_d.setVisibility(View.INVISIBLE);
            img_c.setImageResource(resId);
        }
        if (!TextUtils.isEmpty(m.eval_img_c)) {
            APPUtil.setLogoData(img_d, m.eval_img_c, mOrderDetailResponse.site_url);
        } else {
            img_d.setImageResource(resId);
        }
        img_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stars and text are saved into the model before picking a photo, because the
                // upload rebuilds every row from the model.
                m.eval_rate_a = (int) rateA.getRating();
                m.eval_dpl_a = editA.getText().toString().trim();
                // The file name tells uploadImage which slot gets the link: evalOne fills
                // eval_img_a, evalTwo fills eval_img_b, and any other name fills eval_img_c.
                showPhoto(m, "evalOne.jpg");
            }
        });
        if (img_c.getVisibility() == View.VISIBLE) {
            img_c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m.eval_rate_a = (int) rateA.getRating();
                    m.eval_dpl_a = editA.getText().toString().trim();
                    showPhoto(m, "evalTwo.jpg");
                }
            });
        } else {
            // Hidden slots lose their listener, so a reused view cannot open the picker for a slot
            // that is not shown.
            img_c.setOnClickListener(null);
        }
        if (img_d.getVisibility() == View.VISIBLE) {
            img_d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m.eval_rate_a = (int) rateA.getRating();
                    m.eval_dpl_a = editA.getText().toString().trim();
                    showPhoto(m, "evalThr.jpg");
                }
            });
        } else {
            img_d.setOnClickListener(null);
        }
    }

    private String logoUrl;
    private OrderGoodsModel mOrderGoodsModel;

    /**
     * @param m    OrderGoodsModel
     * @param name 名称
     */
    private void showPhoto(OrderGoodsModel m, String name) {
        // logoUrl and mOrderGoodsModel must hold the target until the upload finishes, because the
        // camera, crop and upload steps all read them later.
        logoUrl = Constant.PIC_PATH + "/" + name;
        mOrderGoodsModel = m;
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLd.startAnimation(mAnimation);
    }

    /**
     * 打开相机
     */
    protected void setPhoto() {
        // The permission check applies only to the camera and only on API 23 and above; request
        // code 0 is matched in onRequestPermissionsResult.
        if (!isAblum && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager p = getPackageManager();
            if (p.checkPermission(permissions[0], getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 0x0);
            }
        } else {
            startPhoto();
        }
    }

    /**
     * 打开相册或相机
     */
    protected void startPhoto() {
        // The network is checked before opening any picker, because every chosen image ends in an
        // upload.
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

    /**
     * 打开相册
     */
    private void openAlbum() {
        // The picture folder is created if missing, since the crop output is later written to
        // logoUrl inside it.
        File file = new File(Constant.PIC_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The panel closes right after the picker starts; the choice returns later through
        // onActivityResult with PHOTO.
        startActivityForResult(intent, PHOTO);
        // 退出
        exitWindow(252);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        File file = new File(Constant.PIC_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        Uri uri;
        File f = new File(logoUrl);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a content Uri from the FileProvider authority is passed instead of a file
        // Uri, with read permission granted to the camera app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", f);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri =  Uri.fromFile(f);
        }
        // The camera writes its full image straight to logoUrl, which the TAKES branch then passes
        // to the crop screen.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKES);
        // 退出
        exitWindow(252);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the open photo panel first; otherwise it asks for confirmation before
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow(252);
            } else {
                exitBack();
            }
        }
        return false;
    }

    /**
     * isWindow is cleared at once, but the overlay stays visible for count milliseconds so the
     * slide-out animation can play.
     */
    protected void exitWindow(int count) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLd.startAnimation(mAnimation);
        // count毫秒后隐藏
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFootLa.setVisibility(View.GONE);
            }
        }, count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album images go to the crop screen through returnPhoto, camera images are cropped from
        // logoUrl, and 69 routes to handleCropResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO:
                    returnPhoto(data);
                    break;
                case TAKES:
                    startCropActivity(Uri.fromFile(new File(logoUrl)));
                    break;
                case 69:
                    handleCropResult(data);
                    break;
            }
        } else {
            // Any result that is not OK, including a cancel, shows a toast and deletes the file at
            // logoUrl.
            showToast("用户取消操作");
            APPUtil.delete(logoUrl);
        }
    }

    private void returnPhoto(Intent data) {
        // A null intent or a null data Uri stops the flow with a toast before cropping.
        if (data == null) {
            showToast("不能用的图片");
            return;
        }
        Uri u = data.getData();
        if (u == null) {
            showToast("不能用的图片");
            return;
        }
        startCropActivity(u);
    }

    /**
     * 处理截图结果
     * @param result data
     */
    private void handleCropResult(Intent result) {
        final Uri cropUri = UCrop.getOutput(result);
        if (cropUri != null) {
            try {
                // The bitmap is decoded only to prove the cropped file can be read; the upload
                // then sends the file at logoUrl, not this bitmap.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cropUri);
                if (bitmap != null) {
                    uploadImage();
                } else {
                    showToast("生成图片文件失败");
                }
            } catch (IOException e) {
                showToast("无法剪切选择图片");
            }
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /**
     * 打开截图
     * @param uri 图片Uri
     */
    private void startCropActivity(Uri uri) {
        // The crop writes to logoUrl, replacing any camera photo there, with a 1:1 ratio and at
        // most 300 by 300 pixels.
        UCrop.of(uri, Uri.fromFile(new File(logoUrl)))
                .withTargetActivity(RectCropActivity.class)
                .withAspectRatio(1, 1)
                .withMaxResultSize(300, 300)
                .start(this);
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // The upload runs off the main thread; any exception there returns null, which
        // onPostExecute reports as a failed upload.
        new AsyncTask<Object, JSONObject, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Object... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    Map<String, File> files = new HashMap<>();
                    files.put("base_img", new File(logoUrl));
                    map.put("user_id", userId());
                    map.put("sign", Algorithm.md5("buyerorderupload_evimg" + userToken()));
                    String uploadUrl = "http://shop.example/api/index.php?app=buyerorder&act=upload_evimg";
                    String result = UploadUtil.getInstance().postFile(uploadUrl, map, files, 1024);
                    // Text before the first "{" is dropped before parsing. If no "{" is present,
                    // indexOf gives -1, substring throws, and the catch returns null.
                    String json = result.substring(result.indexOf("{"));
                    return new JSONObject(json);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                if (json == null) {
                    showToast("上传图片失败");
                    return;
                }
                try {
                    // The slot is picked from the file name that showPhoto put into logoUrl, and
                    // the link is read from result.link in the response.
                    if (logoUrl.indexOf("evalOne") != -1) {
                        mOrderGoodsModel.eval_img_a = json.getJSONObject("result").getString("link");
                    } else if (logoUrl.indexOf("evalTwo") != -1) {
                        mOrderGoodsModel.eval_img_b = json.getJSONObject("result").getString("link");
                    } else {
                        mOrderGoodsModel.eval_img_c = json.getJSONObject("result").getString("link");
                    }
                    // Rebuilding the rows shows the new photo and opens the next slot, using the
                    // stars and text saved when the slot was tapped.
                    setLinearLa();
                } catch (Exception e) {
                    showToast("上传图片失败");
                }
            }
        }.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Only request code 0 from setPhoto is handled; a grant goes on to the camera, and a
            // denial or an empty result shows the explanation dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 弹出权限
     */
    protected void alertPermission() {
        // The dialog cannot be dismissed by tapping outside; confirming runs setPhoto again, which
        // asks for the permission a second time.
        new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.notify)
                .setMessage("示例商城没有相机权限，请允许开启相机权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPhoto();
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    /**
     * 退出栈
     */
    private void exitBack() {
        // Confirming leaves without saving; stars, text and uploaded links exist only in memory
        // and are lost.
        new AlertDialog.Builder(this).setTitle(R.string.notify)
                .setMessage("确认取消评价吗？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }
}
