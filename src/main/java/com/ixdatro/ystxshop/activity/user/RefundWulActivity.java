/*
 * Lets the buyer enter return-shipping details for one ordered item: carrier, tracking number,
 * phone, remark and up to three photos. onInit reads the item model and a site URL prefix from the
 * launching intent, draws a summary row, and builds a bottom sheet for choosing a photo source.
 * Tapping a photo slot stores a slot-specific file path in logoUrl. That one path is then shared
 * by the camera output, the crop output, the upload, and the choice of which slot the server's
 * reply fills. Photos move through a request-code chain in onActivityResult (album or camera, then
 * crop, then upload), and the carrier name comes back as an OrderEvent on the main thread.
 */
package com.ixdatro.ystxshop.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kevin.crop.UCrop;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.order.OrderGoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.UploadUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.parceler.Parcels;

public class RefundWulActivity extends BaseMainActivity {

    @BindView(R.id.bar_nb)
    View mTopBar;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_lc)
    View mHeaderView;

    @BindView(R.id.img_ia)
    ImageView mPhotoViewA;
    @BindView(R.id.img_ib)
    ImageView mPhotoViewB;
    @BindView(R.id.img_ic)
    ImageView mPhotoViewC;
    @BindView(R.id.txt_tg)
    TextView mLogisticsText;

    @BindView(R.id.edit_ea)
    EditText mExpressNoEdit;
    @BindView(R.id.edit_eb)
    EditText mPhoneEdit;
    @BindView(R.id.edit_ec)
    EditText mRemarkEdit;
    @BindView(R.id.linear_lb)
    LinearLayout mGoodsContainer;
    @BindView(R.id.foot_la)
    FrameLayout mFootContainer;

    /**
     * Root of the photo-source sheet (spi_la, which is also a dismiss target) and its inner panel
     * that slides in and out; both come from the inflated footer_a layout.
     */
    private View mFootWindow;
    private View mFootContent;

    /**
     * Server-relative image links returned by the upload for slots A, B and C; null or empty means
     * the slot has no photo, and submitBtn joins the non-empty ones.
     */
    private String mainUrlA;
    private String mainUrlB;
    private String mainUrlC;

    private Animation mAnimation;
    /**
     * isWindow records whether the photo-source sheet is showing, which decides what the back key
     * does; isAblum picks the album (true) or the camera (false) in startPhoto.
     */
    private boolean isWindow, isAblum;
    /**
     * siteUrl is the prefix joined with "/" to every server-relative image path; logoUrl is the
     * local file path for the slot currently being edited.
     */
    private String siteUrl, logoUrl;
    private OrderGoodsModel mOrderGoodsModel;
    /**
     * Used only to hide the sheet after its exit animation.
     */
    private Handler mHandler;

    /**
     * Placeholder put back on a slot when an upload returns an empty link.
     */
    final int resId = R.mipmap.ic_order_zx;
    /**
     * Request codes that let onActivityResult tell an album pick from a camera capture.
     */
    final int ALBUM = 4096, PHOTO = 4097;
    /**
     * Only the camera needs a runtime permission; album picking skips the check in setPhoto.
     */
    final String[] permissions = {Manifest.permission.CAMERA};

    @Override
    protected boolean _onCreate(@Nullable Bundle state) {
        return super._onCreate(state);
    }

    @Override
    protected void onInit() {
        // Both extras are read without null checks, so the launching code must supply KEY_2 (a
        // Parcels-wrapped OrderGoodsModel) and KEY_1 (the site URL), which zerItem dereferences.
        mOrderGoodsModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_2"));
        siteUrl = getIntent().getExtras().getString("KEY_1");
        mHandler = new Handler();
        mTopBar.setVisibility(View.VISIBLE);
        mHeaderView.setVisibility(View.VISIBLE);
        mTitle.setText("填写物流信息");
        // Order matters here: zerItem needs mOrderGoodsModel and siteUrl, which are set above.
        initFooter();
        zerItem();
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the photo-source sheet by inflating it without a parent and then attaching it to
     * mFootContainer. Type 0x00 opens the album, 0x01 opens the camera, and 0x09 closes the sheet,
     * so both the backdrop (spi_la) and spi_bc dismiss it.
     */
    private void initFooter() {
        View footer = getLayoutInflater().inflate(R.layout.footer_a, null);
        mFootWindow = footer.findViewById(R.id.spi_la);
        mFootContent = footer.findViewById(R.id.spi_ld);
        mFootContainer.addView(footer);
        addFootListener(footer.findViewById(R.id.spi_la), 0x09);
        addFootListener(footer.findViewById(R.id.spi_ba), 0x00);
        addFootListener(footer.findViewById(R.id.spi_bb), 0x01);
        addFootListener(footer.findViewById(R.id.spi_bc), 0x09);
    }

    /**
     * Each photo slot passes its own file name to showPhoto, so after an upload the slot is
     * identified by that name inside logoUrl.
     */
    @OnClick({R.id.bar_la, R.id.lay_lf, R.id.img_ia, R.id.img_ib, R.id.img_ic, R.id.txt_tg, R.id.btn_bb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.img_ia:
                showPhoto("funtOne.jpg");
                break;
            case R.id.img_ib:
                showPhoto("funtTwo.jpg");
                break;
            case R.id.img_ic:
                showPhoto("funtThr.jpg");
                break;
            case R.id.txt_tg:
                enterZestAct();
                break;
            case R.id.btn_bb:
                submitBtn();
                break;
        }
    }

    /**
     * Fills the carrier field from an OrderEvent whose key is 10, using the text carried in its
     * orderId field; events with any other key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFund(OrderEvent event) {
        if (event.key == 10) {
            mLogisticsText.setText(event.orderId);
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast: a carrier is chosen,
     * the tracking number is non-blank after trimming, and the phone passes APPUtil.isPhoneValid.
     * The remark is not checked.
     */
    private void submitBtn() {
        if (mLogisticsText.getText().toString().length() == 0) {
            showToast("请选择物流公司");
            return;
        }
        if (mExpressNoEdit.getText().toString().trim().length() == 0) {
            showToast("请填写物流单号");
            return;
        }
        if (!APPUtil.isPhoneValid(mPhoneEdit.getText().toString().trim())) {
            showToast("请输入正确的联系电话");
            return;
        }
        // Joins the non-empty slot links with ";". For example, A = "a.jpg", B empty and C =
        // "c.jpg" give "a.jpg;c.jpg".
        String img = "";
        if (!TextUtils.isEmpty(mainUrlA)) {
            img = mainUrlA;
        }
        if (!TextUtils.isEmpty(mainUrlB)) {
            img += ";" + mainUrlB;
        }
        if (!TextUtils.isEmpty(mainUrlC)) {
            img += ";" + mainUrlC;
        }

    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Uploads the file at logoUrl, so it must only be called after the crop has written that
        // file.
        if (!APPUtil.isNetworkConnected(this)) {
            showToast(R.string.bad_network);
            return;
        }
        // The network call runs in doInBackground on a worker thread, and the slot update in
        // onPostExecute runs on the UI thread.
        new AsyncTask<Object, JSONObject, JSONObject>() {

            @Override
            protected JSONObject doInBackground(Object... params) {
                try {
                    Map<String, String> dataMap = new HashMap<>();
                    Map<String, File> fileMap = new HashMap<>();
                    fileMap.put("base_img", new File(logoUrl));
                    dataMap.put("user_id", userId());
                    // The request is signed with an MD5 of a fixed action string followed by the
                    // user's token.
                    dataMap.put("sign", Algorithm.md5("buyerorderupload_evimg" + userToken()));
                    String res = UploadUtil.getInstance().postFile("http://www.shop.example/api/index.php?app=buyerorder&act=upload_evimg", dataMap, fileMap, 1024);
                    // Drops any text before the first "{" so only the JSON body is parsed. If
                    // there is no "{", substring(-1) throws, and like every exception here that
                    // ends in a null result.
                    String json = res.substring(res.indexOf("{"));
                    return new JSONObject(json);
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                // A null result means the upload or the parse failed; a missing result.link throws
                // and also ends in the failure toast.
                if (result != null) {
                    try {
                        String img = result.getJSONObject("result").getString("link");
                        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
                        // The slot is found from the file name that showPhoto put into logoUrl,
                        // and any other name falls through to slot C. A successful upload into A
                        // reveals B, and one into B reveals C, so the slots open one after
                        // another. An empty link resets the slot to the placeholder and hides the
                        // next slot.
                        if (logoUrl.indexOf("funtOne") != -1) {
                            if (!TextUtils.isEmpty(img)) {
                                mPhotoViewB.setVisibility(View.VISIBLE);
                                // Keeps the relative link for submission and displays siteUrl +
                                // "/" + link; for example, "up/1.jpg" loads siteUrl/up/1.jpg.
                                mainUrlA = img;
                                img = siteUrl + "/" + img;
                                Glide.with(activity).load(img).apply(options).into(mPhotoViewA);
                            } else {
                                mPhotoViewA.setImageResource(resId);
                                mPhotoViewB.setVisibility(View.INVISIBLE);
                            }
                        } else if (logoUrl.indexOf("funtTwo") != -1) {
                            if (!TextUtils.isEmpty(img)) {
                                mPhotoViewC.setVisibility(View.VISIBLE);
                                mainUrlB = img;
                                img = siteUrl + "/" + img;
                                Glide.with(activity).load(img).apply(options).into(mPhotoViewB);
                            } else {
                                mPhotoViewB.setImageResource(resId);
                                mPhotoViewC.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(img)) {
                                mainUrlC = img;
                                img = siteUrl + "/" + img;
                                Glide.with(activity).load(img).apply(options).into(mPhotoViewC);
                            } else {
                                mPhotoViewC.setImageResource(resId);
                            }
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

    /**
     * Inflates one goods_e row for the order item into mGoodsContainer, hiding the na section and
     * the nep text and showing nb and va.
     */
    private void zerItem() {
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        View view = getLayoutInflater().inflate(R.layout.goods_e, mGoodsContainer, false);
        ImageView image = view.findViewById(R.id.img_ia);
        TextView name = view.findViewById(R.id.txt_ta);
        TextView sepc = view.findViewById(R.id.txt_tb);
        TextView nuit = view.findViewById(R.id.txt_tc);
        TextView nep = view.findViewById(R.id.txt_td);
        View va = view.findViewById(R.id.lay_la);
        View vd = view.findViewById(R.id.lay_ld);
        View na = view.findViewById(R.id.lay_na);
        View nb = view.findViewById(R.id.lay_nb);
        na.setVisibility(View.GONE);
        nep.setVisibility(View.GONE);
        nb.setVisibility(View.VISIBLE);
        va.setVisibility(View.VISIBLE);
        vd.setBackgroundColor(Color.parseColor("#F9F9F9"));

        // goods_img is relative to siteUrl.
        String url = siteUrl + "/" + mOrderGoodsModel.goods_img;
        Glide.with(view.getContext()).load(url).apply(options).into(image);

        name.setText(mOrderGoodsModel.goods_name);
        if (!TextUtils.isEmpty(mOrderGoodsModel.specification)) {
            sepc.setVisibility(View.VISIBLE);
            sepc.setText(mOrderGoodsModel.specification);
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space when there is no
            // specification.
            sepc.setVisibility(View.INVISIBLE);
        }
        // A quantity of 3 is shown as "x3".
        nuit.setText("x" + mOrderGoodsModel.quantity);
        mGoodsContainer.addView(view);
    }

    /**
     * The type is captured for each view, so one listener class serves every footer button; an
     * unknown type does nothing.
     */
    private void addFootListener(View target, final int type) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 0x00:
                        isAblum = true;
                        setPhoto();
                        break;
                    case 0x01:
                        isAblum = false;
                        setPhoto();
                        break;
                    case 0x09:
                        exitWindow(252);
                        break;
                }
            }
        });
    }

    /**
     * Opens the sheet with the slide-in animation and points logoUrl at PIC_PATH/<name>; for
     * example, showPhoto("funtTwo.jpg") targets slot B.
     */
    private void showPhoto(String name) {
        isWindow = true;
        mFootWindow.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootContent.startAnimation(mAnimation);
        logoUrl = Constant.PIC_PATH + "/" + name;
    }

    /**
     * 权限
     */
    protected void setPhoto() {
        // For the camera on API 23 and above, capture starts at once if CAMERA is granted;
        // otherwise the permission is requested with code 0 and the flow continues in
        // onRequestPermissionsResult. Album picks and older versions go straight to startPhoto.
        if (!isAblum && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = getPackageManager().checkPermission(permissions[0], getPackageName());
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
            return;
        }
        startPhoto();
    }

    /**
     * Refuses to start without a network connection, because every photo chosen here ends in
     * uploadImage.
     */
    private void startPhoto() {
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
     * Creates the PIC_PATH directory (only its last level, because it uses mkdir) so the crop can
     * later write to logoUrl, then launches the image picker and closes the sheet.
     */
    private void openAlbum() {
        File file2 = new File(Constant.PIC_PATH);
        if (!file2.exists()) {
            file2.mkdir();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM);
        exitWindow(252);
    }

    private void takePhoto() {
        File file = new File(Constant.PIC_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        // The camera writes straight to logoUrl. From API 24 it gets a FileProvider content URI
        // with a read grant; below that it gets a plain file URI.
        File out = new File(logoUrl);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", out);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(out);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO);
        exitWindow(252);
    }

    /**
     * Opens the shared picker screen with mode 31 and a title; the chosen carrier comes back
     * through handleFund, not as an activity result.
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 31);
        bundle.putString("KEY_2", "选择物流公司");
        startActivity(ZestActivity.class, bundle);
    }

    /**
     * Decodes the cropped image only to confirm it can be read, then uploads the file at logoUrl,
     * which is also the crop's output path; the bitmap is not used further.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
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
     * Crops to a 1:1 square of at most 300x300 and writes the result over logoUrl, replacing the
     * captured file in place; the result returns to onActivityResult.
     */
    private void startCropActivity(@NonNull Uri uri) {
        UCrop.of(uri, Uri.fromFile(new File(logoUrl)))
                .withTargetActivity(RectCropActivity.class)
                .withAspectRatio(1, 1)//比例
                .withMaxResultSize(300, 300)//最大大小
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled crop, shows a toast and passes logoUrl to
        // APPUtil.delete.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case ALBUM:
                    // A null intent breaks out after the toast; a null URI returns instead, with
                    // the same effect.
                    if (data == null) {
                        showToast("不能用的图片");
                        break;
                    }
                    uri = data.getData();
                    if (uri == null) {
                        showToast("不能用的图片");
                        return;
                    }
                    startCropActivity(uri);
                    break;
                case PHOTO:
                    // The camera already saved its picture to logoUrl, so that file is both the
                    // crop source and the crop destination.
                    startCropActivity(Uri.fromFile(new File(logoUrl)));
                    break;
                // crop result
                case 69:
                    handleCropResult(data);
                    break;
            }
        } else {
            showToast("用户取消操作");
            APPUtil.delete(logoUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0, the camera request from setPhoto, is handled. A denial opens a
        // dialog whose confirm button calls setPhoto again, which asks for the permission once
        // more.
        if (requestCode == 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; confirm retries through setPhoto, and
     * cancel just closes it.
     */
    protected void alertPermission() {
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.notify)
                .setMessage("星辰购物没有相机权限，请允许开启相机权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPhoto();
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the open sheet instead of leaving the screen; when no sheet is open it
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow(252);
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Clears isWindow at once, starts the slide-out animation, and sets the sheet to GONE only
     * after time milliseconds (252 at every call site), so the panel stays visible while it
     * animates.
     */
    private void exitWindow(int time) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootContent.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFootWindow.setVisibility(View.GONE);
            }
        }, time);
    }

    /**
     * The act_orderx layout must contain every view id bound in RefundWulActivity_ViewBinding.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.act_orderx;
    }

    /**
     * Unregisters from EventBus, pairing with the register call in onInit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
