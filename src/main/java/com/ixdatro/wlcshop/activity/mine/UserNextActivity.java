/*
 * Shows the signed-in user's profile and lets the user edit it. It loads a stored record from
 * UserDB into the portrait and text rows. A portrait change goes through a slide-up chooser, a
 * runtime permission check, the gallery or camera, a square crop screen and then an upload. Real
 * name, QQ and email are edited in FriendNextActivity and come back as UserEvent posts. Each field
 * edit handled here writes UserDB, replaces mMineModel and calls loadUserData, which posts every
 * profile field plus the file at Constant.topPath. The isWindow and isAblum fields carry state
 * between click handlers, the permission callback and the back key.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.ystxshop.activity.user.RangeCropActivity;
import com.ixdatro.wlcshop.activity.friend.FriendNextActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.wlcshop.event.common.UserEvent;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserManageService;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.Constant;
import com.ixdatro.ystxshop.model.utils.UploadUtil;
import com.ixdatro.ystxshop.R;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserNextActivity extends BaseActivity {
    /**
     * The chooser's overlay: shown by showPhoto and hidden by btnGiveUp after a delay. Tapping it
     * also dismisses the chooser because spi_lc is in the click list.
     */
    @BindView(R.id.spi_lc)
    View mFootA;
    /**
     * The chooser panel itself, which slides in and out with trans_int and trans_out.
     */
    @BindView(R.id.spi_ld)
    View mFootB;

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    /**
     * Date offered by the picker. mMonth is kept 1-based, while Calendar and DatePickerDialog use
     * 0-based months. So it gets +1 when read and -1 when passed back, e.g. Calendar.MONTH 2 is
     * stored as 3.
     */
    private int mYears, mMonth, mDayth;

    private UserDB mUserDB;
    private Handler mHandler;
    /**
     * isWindow is true while the chooser is open, and onKeyDown reads it. isAblum holds the
     * gallery-or-camera choice across the asynchronous permission request.
     */
    private boolean isWindow, isAblum;
    private Animation mAnimation;
    private UserManageService mUserManageService;
    private MineModel mMineModel;
    /**
     * Both are checked together in setPhoto and requested together with request code 0.
     */
    final String[] permissions = {Manifest.permission.CAMERA
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getContentLayout() {
        return R.layout.act_usern;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mUserManageService = WlcService.getManageUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        mUserDB = new UserDB(this);
        mHandler = new Handler();
        // The picker starts on today's date until the user picks another.
        final Calendar c = Calendar.getInstance();
        mYears  = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDayth   = c.get(Calendar.DAY_OF_MONTH);

        // A stored record for userId() is needed here, since its fields are read directly below
        // and in loadUserData.
        mMineModel = mUserDB.getUserSingle(userId());
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.my_info_title));
        // Portrait comes from site_url plus portrait, with local and default fallbacks inside
        // setHeadLogo.
        setHeadLogo(mMineModel.site_url, mMineModel.portrait);
        mTextA.setText(mMineModel.user_name);
        mTextB.setText(APPUtil.getTitle(mMineModel.real_name, false));
        mTextC.setText(APPUtil.getTitle(mMineModel.birthday, false));
        mTextD.setText(APPUtil.getTitle(mMineModel.im_qq   , false));
    }

    @OnClick({R.id.bar_la, R.id.lay_la, R.id.lay_ld, R.id.lay_le
            , R.id.lay_lb, R.id.lay_lc, R.id.lay_lf, R.id.spi_ba, R.id.spi_bb, R.id.spi_bc, R.id.spi_lc})
    void onClick(View view) {
        // Each id below belongs to the screen's rows, the back button or the photo chooser.
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;

            case R.id.lay_la:
                showPhoto();
                break;

            case R.id.lay_lb:
                // The user name has no edit path; this only shows a toast.
                showShortToast("用户名作为登录名不可修改~");
                break;

            case R.id.lay_lc:
                // Real name, QQ and email open the shared editor screen with a title and field
                // label; saved values arrive through handleUser.
                enterUpdateData("修改真实姓名", "真实姓名");
                break;

            case R.id.lay_ld:
                // Uses the managed-dialog calls: onCreateDialog builds dialog 1 once, and
                // onPrepareDialog resets its date before each showing.
                showDialog(1);
                break;

            case R.id.lay_le:
                enterUpdateData("修改QQ号", "QQ号");
                break;

            case R.id.lay_lf:
                enterUpdateData("修改电子邮箱", "电子邮箱");
                break;

            case R.id.spi_ba:   // 相册
                setPhoto(true);
                break;

            case R.id.spi_bb:   // 拍照
                setPhoto(false);
                break;

            case R.id.spi_lc:
            // The overlay and the cancel button both close the chooser, with the overlay hidden
            // 252 ms later.
            case R.id.spi_bc:
                btnGiveUp(252);
                break;
        }
    }

    /**
     * Runs on the main thread because each case sets TextViews. Event key 1 writes UserDB slot 0
     * (real name), key 2 writes slot 2 (QQ) and key 3 writes slot 3, which has no row updated
     * here. Each then resubmits the whole profile without a new bitmap; a key with no case is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(UserEvent event) {
        switch (event.key) {
            case 1:
                mMineModel = mUserDB.update(0, userId(), event.data);
                mTextB.setText(event.data);
                loadUserData(null);
                break;

            case 2:
                mMineModel = mUserDB.update(2, userId(), event.data);
                mTextD.setText(event.data);
                loadUserData(null);
                break;

            case 3:
                mMineModel = mUserDB.update(3, userId(), event.data);
                loadUserData(null);
                break;
        }
    }

    /**
     * With a server portrait, the URL is url + head, loaded through Glide with a circle transform,
     * and resId is shown on error. Otherwise the local file at Constant.topPath is scaled and
     * rounded to 180x180. If that gives no bitmap, the default icon is used.
     */
    private void setHeadLogo(String url, String head) {
        if (!TextUtils.isEmpty(head)) {
            Glide.with(this).load(url + head).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(this))).apply(RequestOptions.errorOf(resId)).into(mLogoA);
        } else {
            Bitmap bitmap = APPUtil.compressImage(Constant.topPath, 180, 180);
            if (bitmap != null) {
                mLogoA.setImageBitmap(APPUtil.toRoundBitmap(180, 180, bitmap));
            } else {
                mLogoA.setImageResource(resId);
            }
        }
    }

    /**
     * KEY_1 carries the editor's title and KEY_2 the field label.
     */
    private void enterUpdateData(String title, String names) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mBundle.putString("KEY_2", names);
        startActivity(FriendNextActivity.class, mBundle);
    }

    //弹出拍照/相册选择
    private void showPhoto() {
        // Set first so a back press while the panel is open closes it instead of finishing the
        // activity.
        isWindow = true;
        mFootA.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootB.startAnimation(mAnimation);
    }

    /**
     * On API 23 and up, both permissions must already be granted before opening a source;
     * otherwise they are requested. isAblum is stored on every path so photoPermissions, direct or
     * from the grant callback, knows which source to open.
     */
    private void setPhoto(boolean isAblum) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPackageManager().checkPermission(permissions[0], this.getPackageName()) == PackageManager.PERMISSION_GRANTED
                    && getPackageManager().checkPermission(permissions[1], this.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                this.isAblum = isAblum;
                photoPermissions();
            } else {
                this.isAblum = isAblum;
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            this.isAblum = isAblum;
            photoPermissions();
        }
    }

    //有网络时打开相册或相机
    private void photoPermissions() {
        // Without a network connection, only a toast appears and neither the gallery nor the
        // camera opens.
        if (APPUtil.isNetworkConnected(this)) {
            if (isAblum) {
                openAlbum();
            } else {
                takePics();
            }
        } else {
            showShortToast(R.string.bad_network);
        }
    }

    /**
     * Makes sure Constant.picPath exists; mkdir creates only the last directory level. The pick
     * result returns with request code 1, and the chooser is closed right after launch.
     */
    private void openAlbum() {
        File file = new File(Constant.picPath);
        if (!file.exists()) {
            file.mkdir();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
        btnGiveUp(252);
    }

    private void takePics() {
        File file = new File(Constant.picPath);
        if (!file.exists()) {
            file.mkdir();
        }
        File imageFile = new File(Constant.topPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", imageFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(imageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 0);
        btnGiveUp(252);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the request setPhoto makes. When granted, it resumes with the stored isAblum;
        // a denial or any other code shows the settings prompt.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoPermissions();
            } else {
                alertPermission();
            }
        } else {
            alertPermission();
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside. The positive button opens this package's
     * system app-details screen, and the negative button only closes it.
     */
    private void alertPermission() {
        new AlertDialog.Builder(this).setCancelable(false).setTitle("提示").setMessage("万里商城没有访问相册权限，请到手机设置的应用程序找到万里商城，开启权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    /**
     * Handles a gallery pick: the chosen content URI becomes the crop source. A missing Intent or
     * URI shows a toast and nothing is cropped; a non-OK result deletes the file at
     * Constant.topPath.
     */
    private void selectImage(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data == null) {
                showShortToast("不能用的图片");
            } else {
                Uri photoUri = data.getData();
                if (photoUri == null) {
                    showShortToast("不能用的图片");
                } else {
                    startCropActivity(photoUri);
                }
            }
        } else {
            APPUtil.delete(Constant.topPath);
            showShortToast("用户取消操作");
        }
    }

    //返回裁剪
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result from the camera, gallery or crop screen only shows the cancel toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // The camera saved to Constant.topPath, so that file is the crop source.
                File file = new File(Constant.topPath);
                startCropActivity(Uri.fromFile(file));
            } else if (requestCode == 1) {
                selectImage(resultCode, data);
            } else if (requestCode == com.kevin.crop.UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        } else {
            showShortToast("用户取消操作");
        }
    }

    /**
     * The crop screen is RangeCropActivity, locked to a 1:1 ratio and capped at 200x200. Its
     * output overwrites Constant.topPath, so for camera photos source and destination are the same
     * file.
     */
    private void startCropActivity(Uri uri) {
        com.kevin.crop.UCrop.of(uri, Uri.fromFile(new File(Constant.topPath)))
                .withTargetActivity(RangeCropActivity.class)
                .withAspectRatio(1, 1)
                .withMaxResultSize(200, 200)
                .start(UserNextActivity.this);
    }

    /**
     * Decodes the cropped output into a Bitmap and uploads it. A missing output URI or an
     * IOException while decoding shows a toast and nothing is sent.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = com.kevin.crop.UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                loadUserData(bitmap);
            } catch (IOException e) {
                showShortToast("无法剪切选择图片");
            }
        } else {
            showShortToast("无法剪切选择图片");
        }
    }

    /**
     * Every call sends the full profile, so a single-field edit also resubmits the other fields
     * from mMineModel. Null or empty fields go out as empty strings. The portrait part is always
     * the file at Constant.topPath. bitmap is non-null only after a crop and is used solely to
     * refresh the view on success.
     */
    private void loadUserData(final Bitmap bitmap) {
        Log.e("mMineModel", "mMineModel=" + mMineModel.toString());
        new AsyncTask<Object, JSONObject, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Object... params) {
                JSONObject object;
                try {
                    Map<String, String> map = new HashMap<>();
                    Map<String, File> files = new HashMap<>();
                    files.put("portrait", new File(Constant.topPath));
                    map.put("user_id", userId());
                    if (!TextUtils.isEmpty(mMineModel.real_name)) {
                        map.put("real_name", mMineModel.real_name);
                    } else {
                        map.put("real_name", "");
                    }
                    if (!TextUtils.isEmpty(mMineModel.birthday)) {
                        map.put("birthday", mMineModel.birthday);
                    } else {
                        map.put("birthday", "");
                    }
                    if (!TextUtils.isEmpty(mMineModel.im_qq)) {
                        map.put("im_qq", mMineModel.im_qq);
                    } else {
                        map.put("im_qq", "");
                    }
                    String file = UploadUtil.getInstance().postFile(
                            "http://www.shop.example/appserver/index.php?m=Home&c=User&a=profile_edit", map, files, 1024);
                    // A non-null result only means the reply parsed as JSON; its fields are not
                    // inspected here.
                    object = new JSONObject(file);
                    Log.e("loadUserData", "result=" + object);
                } catch (Exception e) {
                    object = null;
                }
                return object;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                if (result != null) {
                    try {
                        // The new portrait is shown and saved to Constant.topPath only after the
                        // upload returns, so setHeadLogo's local fallback later shows the same
                        // image.
                        if (bitmap != null) {
                            mLogoA.setImageBitmap(APPUtil.toRoundBitmap(180, 180, bitmap));
                            APPUtil.saveBitmap(bitmap, Constant.topPath, 100);
                        }
                        // Broadcast on the default EventBus once the upload returns a parsed
                        // reply, whether or not a bitmap was sent.
                        EventBus.getDefault().post(new UserEvent(0));
                    } catch (Exception e) {
                        Log.e("onError", "error_1");
                    }
                } else {
                    showShortToast("修改失败，请稍后重试");
                }
            }
        }.execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the chooser if it is open and otherwise finishes; false is returned for
        // every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                btnGiveUp(252);
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * num is the delay in milliseconds before the overlay is hidden, giving trans_out time to play
     * on the panel. isWindow is cleared at once, so a second back press finishes the activity. The
     * null check covers a view reference that is gone when the delayed task runs.
     */
    private void btnGiveUp(int num) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootB.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootA != null) {
                    mFootA.setVisibility(View.GONE);
                }
            }
        }, num);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 has a dialog; the stored 1-based month is turned back into the picker's
        // 0-based month. Any other id gets null.
        switch (id) {
            case 1:
                return new DatePickerDialog(UserNextActivity.this, mDateSetListener, mYears,
                        mMonth - 1, mDayth);
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Managed dialogs are reused, so this resets the picker to the last chosen date before
        // each showing.
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(mYears, mMonth - 1, mDayth);
                break;
        }
    }

    /**
     * Stores the picked date with a 1-based month and shows it with zero-padded month and day. For
     * example, month index 8 and day 7 give text ending in -09-07. The shown text is written to
     * UserDB slot 1, and the whole profile is then uploaded.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int years, int month, int dayth) {
            mYears = years;
            mMonth = month + 1;
            mDayth = dayth;
            mTextC.setText(mYears + "-" +
                    (mMonth < 10 ? ("0" + mMonth) : mMonth) + "-" +
                    (mDayth < 10 ? ("0" + mDayth) : mDayth));
            mMineModel = mUserDB.update(1, userId(), mTextC.getText().toString());
            loadUserData(null);
        }
    };

    /**
     * Default head icon, used as the Glide error image and as the final fallback in setHeadLogo.
     */
    final int resId = R.mipmap.icon_head_mine;
}
