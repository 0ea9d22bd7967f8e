/*
 * Looks up a bitmap by path in a soft-reference map and, on a miss, decodes it on a new thread and
 * stores it. The result reaches the callback through a main-looper Handler, so the callback runs
 * on the UI thread. put and the lookup share the map under this object's lock.
 */
package com.ixdatro.ystxshop.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Album thumbnails decoded off the main thread and kept (softly) by path; the callback gets the
 * bitmap on the main thread.
 */
public class BitmapCache {

	public interface ImageCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}

	private static final int THUMB_SIZE = 256;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Soft references let the collector free bitmaps under memory pressure; a cleared reference
	 * counts as a miss and triggers a new decode.
	 */
	private final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	public synchronized void put(String path, Bitmap bmp) {
		if (path != null && bmp != null) {
			imageCache.put(path, new SoftReference<Bitmap>(bmp));
		}
	}

	/** Shows the thumbnail if there is one, else the picture itself scaled down. */
	public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath,
			final ImageCallback callback) {
		// An empty or null thumbPath falls back to sourcePath; when both are empty, nothing is
		// shown and no callback runs.
		final boolean isThumb = thumbPath != null && thumbPath.length() > 0;
		final String path = isThumb ? thumbPath : sourcePath;
		if (path == null || path.length() == 0) {
			return;
		}
		SoftReference<Bitmap> reference;
		// The lock matches put, which worker threads call while the UI thread reads.
		synchronized (this) {
			reference = imageCache.get(path);
		}
		final Bitmap cached = reference == null ? null : reference.get();
		if (cached != null) {
			if (callback != null) {
				callback.imageLoad(iv, cached, sourcePath);
			}
			iv.setImageBitmap(cached);
			return;
		}
		// Clears the view while decoding. On a miss, this method sets the view only here; the new
		// bitmap reaches it only through the callback.
		iv.setImageBitmap(null);
		new Thread() {
			@Override
			public void run() {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass reads only the width and height, without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				int sample = 1;
				// Doubles the sample while both sides stay at least THUMB_SIZE after the next
				// halving: for 1024x768, sample 2 passes (512, 384), then 4 fails (192 < 256), so
				// 512x384 is decoded.
				while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
					sample *= 2;
				}
				options.inJustDecodeBounds = false;
				options.inSampleSize = sample;
				// Can be null for an unreadable file; put then stores nothing, and the callback
				// still gets null.
				final Bitmap bmp = BitmapFactory.decodeFile(path, options);
				put(path, bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.imageLoad(iv, bmp, sourcePath);
						}
					}
				});
			}
		}.start();
	}
}
