/*
 * Sends a multipart/form-data POST over HttpURLConnection. post() writes each text field as a
 * part, then each existing file with one fixed Content-Type, then the closing boundary. It returns
 * the body of a 200 reply as UTF-8 text. postFile and postGoodsFile differ only in that
 * Content-Type. Any other status, or any exception, gives null.
 */
package com.ixdatro.ystxshop.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Form posts with files (multipart/form-data): text fields, then one part a file; the reply
 * body as text, or null when the request fails.
 */
public class UploadUtils {

	private static UploadUtils mUploadUtils;

	public static UploadUtils getInstance() {
		if (mUploadUtils == null) {
			synchronized (UploadUtils.class) {
				if (mUploadUtils == null) {
					mUploadUtils = new UploadUtils();
				}
			}
		}
		return mUploadUtils;
	}

	/** bufSize: bytes copied at a time. */
	public String postFile(String url, Map<String, String> params, Map<String, File> files, int bufSize) {
		return post(url, params, files, bufSize, "image/jpeg");
	}

	/** As postFile, for goods and shop pictures (sent as octet streams). */
	public String postGoodsFile(String url, Map<String, String> params, Map<String, File> files, int bufSize) {
		return post(url, params, files, bufSize, "application/octet-stream");
	}

	static String post(String url, Map<String, String> params, Map<String, File> files, int bufSize, String type) {
		// A random UUID is used as the boundary so it is unlikely to appear inside field values or
		// file bytes.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 15 s to connect and 30 s between reads; a timeout throws and ends in null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Each part is dashes, boundary, CRLF, headers, a blank line, the value, then
					// CRLF. A null value is sent as an empty field.
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (Map.Entry<String, File> entry : files.entrySet()) {
					File file = entry.getValue();
					// Entries without a regular file are skipped, so the text fields are still
					// sent.
					if (file == null || !file.isFile()) {
						continue;
					}
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					try {
						// A bufSize below 256 is raised to 256, so 0 or a negative size still
						// copies.
						byte[] buf = new byte[Math.max(bufSize, 256)];
						int len;
						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
						}
					} finally {
						in.close();
					}
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The final boundary ends with two dashes, closing the body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.flush();
			out.close();
			// Only 200 counts as success; other 2xx codes also return null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				body.write(buf, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			// The connection is released on every path, including the early returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
