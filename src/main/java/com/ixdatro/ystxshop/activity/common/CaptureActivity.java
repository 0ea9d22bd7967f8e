/*
 * Runs a barcode scan screen: onInit sets the title and registers for surface callbacks,
 * surfaceCreated opens the camera and starts the preview, and onPreviewFrame tries to decode each
 * frame until one succeeds. The open camera is shared state, released by releaseCamera. The
 * success path, a failed open, surfaceDestroyed and onDestroy all call releaseCamera, and only the
 * first call after an open does any work.
 */
package com.ixdatro.ystxshop.activity.common;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixdatro.ystxshop.R;

/**
 * 扫描二维码, written from its callers (RencyActivity, RentZzActivity, RentTbActivity): started
 * for a result with the title in KEY_2, it shows the camera preview, decodes its frames with ZXing
 * and hands the text back under "codedContent" with RESULT_OK. Without a camera it says so and
 * returns RESULT_CANCELED.
 */
public class CaptureActivity extends BaseMainActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String KEY_DATA = "codedContent";

    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.surface_sa)
    SurfaceView mSurface;

    private Camera mCamera;
    /**
     * One reader serves every frame. No hints are passed, so it tries its default formats, and the
     * reset() after each frame clears what the last decode left behind.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected int getContentLayout() {
        return R.layout.act_capture;
    }

    @Override
    protected void onInit() {
        // A missing extras bundle and a missing KEY_2 both fall back to the default title.
        String title = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("KEY_2");
        mBarTa.setText(title == null ? "扫一扫" : title);
        mSurface.getHolder().addCallback(this);
    }

    @OnClick(R.id.bar_la)
    void onClick(View view) {
        // Finishing without setResult leaves the result at RESULT_CANCELED, the platform default.
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Camera.open() returns null when there is no back-facing camera; throwing here sends
            // that case through the same catch as a failed open.
            if (mCamera == null) throw new RuntimeException("no camera");
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            showShortToast("无法打开相机");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Each preview frame (NV21) is decoded; the first code found ends the scan.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The luminance source crops nothing: it uses the full width by height and reads only
            // the leading Y plane of the NV21 buffer, and false means no horizontal flip.
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            // Releasing before finishing also removes this callback, so no later frame can produce
            // a second result.
            releaseCamera();
            Intent intent = new Intent();
            intent.putExtra(KEY_DATA, result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            mReader.reset();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing so no frame arrives for a
            // released camera, and nulling the field makes repeat calls do nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
