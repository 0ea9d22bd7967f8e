/*
 * Collects a real-name certification: a name, an 18-character card number and a card term from
 * three edit fields, plus one cropped photo for each side of the identity card. Tapping lay_nd or
 * lay_ne records the side and opens the foot_la chooser. foot_na picks from the album; foot_ba
 * takes a camera shot once the camera permission is held. Either result goes through UCrop into
 * that side's file in paths. A good crop marks the side in isPhoto and previews it, and submitCery
 * checks every input before uploading the fields and both files off the main thread.
 */
package com.ixdatro.ystxshop.activity.zcery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.user.RectCropActivity;
import com.ixdatro.ystxshop.event.user.CeryEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.utils.UploadUtil;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 实名认证: the real name, the identity card number and its term, and photos of both sides of the
 * card (album or camera, cropped by RectCropActivity), uploaded together to member/verified.
 * KEY_2 is the title.
 */
public class CerxActivity extends BaseMainActivity {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.edit_ea)
    EditText mEditA;
    @BindView(R.id.edit_eb)
    EditText mEditB;
    @BindView(R.id.edit_ec)
    EditText mEditC;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.foot_la)
    View mMainLa;

    // 身份证正面、反面照片
    final String[] paths = {Constant.APP_PATH + "/card_front.jpg", Constant.APP_PATH + "/card_back.jpg"};
    /**
     * Only the camera asks for a runtime permission; the album pick never does. This array goes to
     * requestPermissions under request code 0.
     */
    final String[] permissions = {Manifest.permission.CAMERA};

    /**
     * The card side of the pick in progress: 0 is the front, 1 the back. showPhoto sets it, and it
     * is read again when the camera, album and crop results return, so it indexes paths and
     * isPhoto across the whole round trip.
     */
    private int side;
    /**
     * True for the album and false for the camera. It is set just before setPhoto and read by
     * startPhoto, including when startPhoto runs later from the permission callback.
     */
    private boolean isAblum;
    /**
     * Records, per side, whether a crop has succeeded; submitCery needs both to be true.
     */
    private final boolean[] isPhoto = new boolean[2];

    @Override
    protected int getContentLayout() {
        return R.layout.act_cerx;
    }

    @Override
    protected void onInit() {
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(getIntent().getExtras().getString("KEY_2"));
        mTextD.setText("请上传本人身份证正反面照片");
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.foot_la, R.id.lay_nd, R.id.lay_ne, R.id.foot_na, R.id.foot_ba})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                finish();
                break;
            case R.id.lay_nd:
                showPhoto(0);
                break;
            case R.id.lay_ne:
                showPhoto(1);
                break;
            case R.id.foot_na:
                isAblum = true;
                setPhoto();
                break;
            case R.id.foot_ba:
                isAblum = false;
                setPhoto();
                break;
            case R.id.foot_la:
                mMainLa.setVisibility(View.GONE);
                break;
            case R.id.btn_ba:
                submitCery();
                break;
        }
    }

    /**
     * Remembers the side and shows the chooser; the pick itself starts only from foot_na or
     * foot_ba.
     */
    private void showPhoto(int which) {
        side = which;
        mMainLa.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the chooser first. For the album, below Android M, or with the camera permission
     * already held, the pick starts at once; otherwise it waits for onRequestPermissionsResult.
     */
    protected void setPhoto() {
        mMainLa.setVisibility(View.GONE);
        if (!isAblum && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getPackageManager().checkPermission(permissions[0], getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 0);
        } else {
            startPhoto();
        }
    }

    protected void startPhoto() {
        new File(Constant.PIC_PATH).mkdirs();
        if (isAblum) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its shot straight into this side's file, so onActivityResult crops
            // that file rather than reading the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(paths[side])));
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the pick only when request 0 comes back granted; a denial leaves the screen as it
        // is, with no message.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, whether from the camera, the album or the crop, shows only
        // the cancel toast.
        if (resultCode != RESULT_OK) {
            showToast("用户取消操作");
        } else if (requestCode == 0) {
            // Request 0 is the camera, 1 the album and UCrop.REQUEST_CROP the crop. The first two
            // feed startCropActivity, whose result comes back here as the third.
            startCropActivity(Uri.fromFile(new File(paths[side])));
        } else if (requestCode == 1) {
            if (data == null || data.getData() == null) {
                showToast("不能用的图片");
            } else {
                startCropActivity(data.getData());
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
    }

    private void startCropActivity(Uri uri) {
        // The crop writes to the same side's file, so for a camera shot it reads and overwrites
        // one file. Its output is capped at 1400 by 1400 pixels and shown in RectCropActivity.
        UCrop.of(uri, Uri.fromFile(new File(paths[side])))
                .withTargetActivity(RectCropActivity.class)
                .withMaxResultSize(1400, 1400)
                .start(this);
    }

    private void handleCropResult(Intent result) {
        Uri uri = UCrop.getOutput(result);
        try {
            // A crop with no output, or a file that decodes to no bitmap, shows a toast and leaves
            // isPhoto unchanged. Side 0 previews in mLogoA under mViewE, and side 1 in mLogoB
            // under mViewF.
            Bitmap bitmap = uri == null ? null : MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (bitmap == null) {
                showToast("无法剪切选择图片");
                return;
            }
            isPhoto[side] = true;
            if (side == 0) {
                mViewE.setVisibility(View.VISIBLE);
                mLogoA.setImageBitmap(bitmap);
            } else {
                mViewF.setVisibility(View.VISIBLE);
                mLogoB.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            showToast("生成图片文件失败");
        }
    }

    private void submitCery() {
        final String name = mEditA.getText().toString().trim();
        if (name.length() == 0) {
            showToast("请输入您的真实姓名");
            return;
        }
        final String card = mEditB.getText().toString().trim();
        // Only the trimmed length is checked: 17 or 19 characters are refused, and any 18
        // characters pass.
        if (card.length() != 18) {
            showToast("请输入正确的身份证号码");
            return;
        }
        final String time = mEditC.getText().toString().trim();
        if (time.length() == 0) {
            showToast("请输入身份证有效期");
            return;
        }
        // The photo checks come after the text checks, so the toast names the first missing item
        // in form order.
        if (!isPhoto[0]) {
            showToast("请上传身份证正面照片");
            return;
        }
        if (!isPhoto[1]) {
            showToast("请上传身份证反面照片");
            return;
        }
        LoadDialog.show(this);
        new AsyncTask<Object, Object, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Object... params) {
                try {
                    Map<String, String> param = new HashMap<>();
                    Map<String, File> imgs = new HashMap<>();
                    imgs.put("card_front", new File(paths[0]));
                    imgs.put("card_back", new File(paths[1]));
                    param.put("user_id", userId());
                    param.put("real_name", name);
                    param.put("card_id", card);
                    param.put("card_time", time);
                    // The sign is the MD5 of the fixed text memberverified followed by the user's
                    // token.
                    param.put("sign", Algorithm.md5("memberverified" + userToken()));
                    // The files go under the keys card_front and card_back and are read from the
                    // paths the crops wrote.
                    String result = UploadUtil.getInstance().postFile(
                            "http://www.shop.example/api/index.php?app=member&act=verified", param, imgs, 1024);
                    // Any text before the first brace is dropped. A reply with no brace makes
                    // substring(-1) throw, and that or any other exception becomes a null result,
                    // which onPostExecute reports with its own toast.
                    return new JSONObject(result.substring(result.indexOf("{")));
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                LoadDialog.dismiss(activity);
                if (json == null) {
                    showToast("后台数据不存在");
                    return;
                }
                showToast(json.optString("message"));
                // Only code 10000 counts as success. userCery becomes 1, which CeryActivity and
                // BaseViewHolder read as certified; the name and card are stored, and CeryEvent(0)
                // is posted before finish. Any other code keeps the screen open with the server's
                // message shown.
                if ("10000".equals(json.optString("code"))) {
                    SPUtil.putString(activity, "userCery", "1");
                    SPUtil.putString(activity, "realName", name);
                    SPUtil.putString(activity, "card", card);
                    EventBus.getDefault().post(new CeryEvent(0));
                    finish();
                }
            }
        }.execute();
    }
}
