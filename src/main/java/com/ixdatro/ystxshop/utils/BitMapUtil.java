package com.ixdatro.ystxshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

/**
 * Pictures from files and the camera, decoded no larger than they are shown.
 */
public class BitMapUtil {

	/** The picture at path, sampled down to about width x height; null if unreadable. */
	public static Bitmap getBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * A camera shot read back from uri, turned upright by its EXIF orientation; small: a
	 * thumbnail (about 480 px) instead of a screen-sized picture. null if unreadable.
	 */
	public static Bitmap savaPhoto(Context context, Uri uri, boolean small) {
		try {
			int max = small ? 480 : context.getResources().getDisplayMetrics().widthPixels;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = sampleSize(options, max, max);
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				return null;
			}
			int degree = 0;
			if ("file".equals(uri.getScheme())) {
				int orientation = new ExifInterface(uri.getPath()).getAttributeInt(
						ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
					degree = 90;
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
					degree = 180;
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
					degree = 270;
				}
			}
			if (degree != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(degree);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int sample = 1;
		while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
				&& options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		return sample;
	}
}
