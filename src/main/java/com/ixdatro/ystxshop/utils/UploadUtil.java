package com.ixdatro.ystxshop.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One picture and some text fields posted as a form (multipart/form-data).
 */
public class UploadUtil {

	private static UploadUtil mUploadUtil;

	public static UploadUtil getInstance() {
		if (mUploadUtil == null) {
			synchronized (UploadUtil.class) {
				if (mUploadUtil == null) {
					mUploadUtil = new UploadUtil();
				}
			}
		}
		return mUploadUtil;
	}

	/**
	 * file goes under the form field fileKey; stamp makes the upload's file name unique. The reply
	 * body, or null.
	 */
	public String uploadFile(File file, String fileKey, String url, Map<String, String> params, String stamp) {
		Map<String, String> fields = new HashMap<String, String>();
		if (params != null) {
			fields.putAll(params);
		}
		fields.put("stamp", stamp);
		Map<String, File> files = new HashMap<String, File>();
		files.put(fileKey, file);
		return UploadUtils.post(url, fields, files, 1024, "image/png");
	}
}
