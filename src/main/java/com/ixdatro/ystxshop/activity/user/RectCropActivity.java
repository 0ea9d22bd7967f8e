/*
 * Crops an image in-process: onInit decodes the input uri into a bitmap, crop cuts and scales it
 * once, and the result is shown for confirmation. The confirm button runs saveCrop, which writes
 * the held bitmap to outputUri and finishes with RESULT_OK; back, or an input or destination that
 * cannot be used, finishes with RESULT_CANCELED. Both reading and writing open file uris through
 * java.io and any other scheme through the ContentResolver.
 */
package com.ixdatro.ystxshop.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪: started by UCrop.start with the source and destination uris. Shows the source cut to
 * the aspect ratio asked for (the whole image when none) and no larger than the maximum size;
 * "确定" writes it to the destination as JPEG and answers RESULT_OK with the destination uri.
 */
public class RectCropActivity extends BaseMainActivity {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.img_ia)
    ImageView mLogoA;

    /**
     * Destination from EXTRA_OUTPUT_URI; non-null whenever onInit gets past its check.
     */
    private Uri outputUri;
    /**
     * The already cropped and scaled image, so saveCrop writes exactly what is shown.
     */
    private Bitmap mBitmap;

    @Override
    protected int getContentLayout() {
        return R.layout.act_crop;
    }

    @Override
    protected void onInit() {
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText("裁剪图片");
        Intent intent = getIntent();
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap source = null;
        // Any IOException or runtime failure, including a missing input uri that makes openInput
        // throw, ends in the cancel path below.
        try {
            InputStream in = openInput((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
            // decodeStream returns null for data it cannot decode, which the check below also
            // catches.
            source = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException | RuntimeException e) {
            source = null;
        }
        if (source == null || outputUri == null) {
            showToast("无法剪切选择图片");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Absent extras read as 0, which crop treats as no ratio or no size limit.
        mBitmap = crop(source, intent.getIntExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                intent.getIntExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        mLogoA.setImageBitmap(mBitmap);
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_ba:
                saveCrop();
                break;
        }
    }

    /**
     * The centre of source with the ratio x:y (all of it when either is 0), scaled down to fit
     * maxX by maxY (not scaled when either is 0).
     */
    protected static Bitmap crop(Bitmap source, int x, int y, int maxX, int maxY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (x > 0 && y > 0) {
            // Longs keep the cross-multiplication from overflowing; the side that is too long for
            // x:y is cut. Example: 4000x3000 at 1:1 gives 4000 > 3000, so width becomes 3000.
            if ((long) width * y > (long) height * x) {
                // Integer division rounds down, so the cut side never exceeds the source.
                width = height * x / y;
            } else {
                height = width * y / x;
            }
        }
        // The offsets centre the window; when the difference is odd the extra pixel is left on the
        // right or bottom.
        Bitmap bitmap = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        // Only shrinks: an image already within maxX by maxY keeps its size. Example: 3000x3000
        // with a 200x200 limit gives scale 0.0667 and a 200x200 result.
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            // Math.max keeps each side at least 1 pixel when the scale is tiny.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return bitmap;
    }

    private void saveCrop() {
        try {
            OutputStream out;
            // A file uri is written with java.io after creating missing parent folders; other
            // schemes go through the ContentResolver.
            if ("file".equals(outputUri.getScheme())) {
                File file = new File(outputUri.getPath());
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file);
            } else {
                out = getContentResolver().openOutputStream(outputUri);
            }
            // Always JPEG at quality 90, whatever the destination name says.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException | RuntimeException e) {
            showToast("生成图片文件失败");
            return;
        }
        // Answers under the same EXTRA_OUTPUT_URI key onInit read the destination from.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }

    private InputStream openInput(Uri uri) throws IOException {
        // Uses the same scheme split as saveCrop.
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }
}
