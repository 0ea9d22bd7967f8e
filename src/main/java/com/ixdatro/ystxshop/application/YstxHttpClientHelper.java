package com.ixdatro.ystxshop.application;

import com.ixdatro.ystxshop.utils.AppUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP for the old screens: GET a page, or POST a form (application/x-www-form-urlencoded)
 * and return the body as text. A failed request (no connection, status other than 200)
 * returns null.
 */
public class YstxHttpClientHelper {

	private static final int TIMEOUT = 15000;
	private static YstxHttpClientHelper mHelper;

	public static YstxHttpClientHelper getInstance() {
		if (mHelper == null) {
			synchronized (YstxHttpClientHelper.class) {
				if (mHelper == null) {
					mHelper = new YstxHttpClientHelper();
				}
			}
		}
		return mHelper;
	}

	/** GET url; the body as UTF-8 text, or null. */
	public String getGetHttp(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("GET");
			return read(conn, "UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** POST the map as a form in the given charset; the body as text, or null. */
	public String sendPostMessage(String url, Map<String, String> params, String encode) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(entry.getKey(), encode)).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encode));
				}
			}
			byte[] data = body.toString().getBytes(encode);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			return read(conn, encode);
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private String read(HttpURLConnection conn, String encode) throws IOException {
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		return new String(AppUtils.readAll(conn.getInputStream()), encode);
	}
}
