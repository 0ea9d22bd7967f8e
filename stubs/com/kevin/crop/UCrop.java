/*
 * Stand-in for the kevin crop library (a uCrop fork), which the registry does not serve: UCrop
 * only builds the request and starts the crop activity named by withTargetActivity (the project's
 * own crop activities), which does the cropping. The intent it starts carries:
 *   EXTRA_INPUT_URI    "com.kevin.crop.InputUri"     Uri, the image to crop
 *   EXTRA_OUTPUT_URI   "com.kevin.crop.OutputUri"    Uri, where the cropped image is written
 *   EXTRA_ASPECT_RATIO_X / _Y  "com.kevin.crop.AspectRatioX" / "...Y"  int, after withAspectRatio
 *   EXTRA_MAX_SIZE_X / _Y      "com.kevin.crop.MaxSizeX" / "...Y"      int, after withMaxResultSize
 * start(activity) uses request code REQUEST_CROP (69), the code the callers test. The crop
 * activity answers RESULT_OK with a result intent holding EXTRA_OUTPUT_URI, which getOutput reads.
 */
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {

    public static final int REQUEST_CROP = 69;

    public static final String EXTRA_INPUT_URI = "com.kevin.crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.kevin.crop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.kevin.crop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.kevin.crop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.kevin.crop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.kevin.crop.MaxSizeY";

    private final Intent intent = new Intent();
    private Class<? extends Activity> targetActivity;

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(int x, int y) {
        intent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra(EXTRA_MAX_SIZE_X, width);
        intent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withTargetActivity(Class<? extends Activity> activityClass) {
        this.targetActivity = activityClass;
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, targetActivity);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @SuppressWarnings("deprecation")
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
