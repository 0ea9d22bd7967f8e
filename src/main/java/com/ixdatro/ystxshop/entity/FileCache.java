package com.ixdatro.ystxshop.entity;

import android.content.Context;

import com.ixdatro.ystxshop.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Replies kept as text files under the app's cache folder, one file a key, so a screen can show
 * the last reply before the next arrives.
 */
public class FileCache {

	private final File cacheDir;

	public FileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "ystxcache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	/** Stores value under key (a null value stores nothing). */
	public void put(String key, String value) {
		if (value == null) {
			return;
		}
		File file = new File(cacheDir, key);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(value.getBytes("UTF-8"));
			out.close();
			out = null;
		} catch (Exception e) {
			// not stored: getFile answers null
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
			file.delete();
		}
	}

	/** The text stored under key, or null. */
	public String getFile(String key) {
		File file = new File(cacheDir, key);
		if (!file.isFile()) {
			return null;
		}
		try {
			return new String(AppUtils.readAll(new FileInputStream(file)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** Removes the entry key, or every entry for "all". */
	public void clear(String key) {
		if ("all".equals(key)) {
			File[] files = cacheDir.listFiles();
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
		} else {
			new File(cacheDir, key).delete();
		}
	}
}
