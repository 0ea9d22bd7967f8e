package com.ixdatro.ystxshop.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatro.ystxshop.activity.AetActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.PayGoodsActivity;
import com.ixdatro.ystxshop.activity.PaymentOrderActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.entity.UserMoney;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Helpers of the old screens: toasts and dialogs, the network check, MD5 and pay signatures,
 * the app's file paths, the saved shop, and the text rules of addresses, prices and wallet sums.
 */
public class AppUtils {

	private static AppUtils mAppUtils;
	/** The last dialog shown here; dismissDialog closes it. */
	private Dialog mDialog;

	public static AppUtils getInstance() {
		if (mAppUtils == null) {
			synchronized (AppUtils.class) {
				if (mAppUtils == null) {
					mAppUtils = new AppUtils();
				}
			}
		}
		return mAppUtils;
	}

	/** The title bar of the pages built in code: "〈  " and the title, a tap goes back. */
	public TextView titleBar(final Activity activity, String title) {
		int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
		TextView bar = new TextView(activity);
		bar.setText("〈  " + title);
		bar.setTextSize(18);
		bar.setTextColor(Color.WHITE);
		bar.setBackgroundColor(0xFFDB3652);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(pad, pad, pad, pad);
		bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		return bar;
	}

	// ---------------------------------------------------------------- messages

	public void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public void toastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** A dialog with one OK button. */
	public void showResultDialog(Context context, String msg, String title) {
		mDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).create();
		mDialog.show();
	}

	/** OK runs listener, Cancel only closes. */
	public void showConfirmCancelDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener listener) {
		mDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, null).create();
		mDialog.show();
	}

	public void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
	}

	public boolean isNetworkConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// ---------------------------------------------------------------- keys and signatures

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public String getMD5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public String genNonceStr() {
		return getMD5(String.valueOf(new SecureRandom().nextLong()));
	}

	public long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/** WeChat pay sign: "k=v&...&key=" + the API key, MD5 in upper case. */
	public String genSign(Const mConst, List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
		}
		sb.append("key=").append(mConst.getWxKey());
		return getMD5(sb.toString()).toUpperCase();
	}

	/** The same rule for the parameters handed to the WeChat app. */
	public String genAppSign(Const mConst, List<NameValuePair> params) {
		return genSign(mConst, params);
	}

	/** Alipay: SHA1withRSA of the order text with the merchant key, Base64; "" without a usable key. */
	public String sign(Const mConst, String content) {
		try {
			PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(mConst.getRsaPrivate(), Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public String toXml(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder("<xml>");
		for (NameValuePair pair : params) {
			sb.append('<').append(pair.getName()).append('>').append(pair.getValue())
					.append("</").append(pair.getName()).append('>');
		}
		return sb.append("</xml>").toString();
	}

	/** POST entity (UTF-8 text); the reply bytes, or null. */
	public byte[] httpPost(String url, String entity) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(entity.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return readAll(conn.getInputStream());
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** All that is left in the stream, which is closed after. */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int len;
		while ((len = in.read(b)) != -1) {
			buf.write(b, 0, len);
		}
		in.close();
		return buf.toByteArray();
	}

	/** The device's first IPv4 address that is not loopback. */
	public String getIp(Context context) {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				for (Enumeration<InetAddress> ad = en.nextElement().getInetAddresses(); ad.hasMoreElements();) {
					InetAddress address = ad.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// falls through
		}
		return "127.0.0.1";
	}

	// The WeChat unified-order reply (XML) is read into the screen's msgMap, one element a call.

	public void xml2JSON(PayGoodsActivity activity, String content, String name) {
		readXml(activity.msgMap, content, name);
	}

	public void xml2JSON(AftActivity activity, String content, String name) {
		readXml(activity.msgMap, content, name);
	}

	public void xml2JSON2(PaymentOrderActivity activity, String content, String name) {
		readXml(activity.msgMap, content, name);
	}

	public void YtsxJSON(YstxOrderActivity activity, String content, String name) {
		readXml(activity.msgMap, content, name);
	}

	public void ThrJSON(AetActivity activity, String content, String name) {
		readXml(activity.msgMap, content, name);
	}

	private void readXml(Map<String, String> map, String content, String name) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && name.equals(parser.getName())) {
					map.put(name, parser.nextText());
					return;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			// not XML: nothing is added
		}
	}

	/** The version-check query after Const.getInterface(). */
	public String versionString() {
		return "?m=index&a=version&type=android";
	}

	// ---------------------------------------------------------------- files

	/** The app's folder on external storage. */
	public String getAppPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ystxshop/";
	}

	/** Pictures being edited before upload. */
	public String getCachePath() {
		return getAppPath() + "cache/";
	}

	/** Shop pictures (logo, background, QR code). */
	public String getCodePath() {
		return getAppPath() + "code/";
	}

	public String getCodeUrl() {
		return getCodePath() + "shopcode.jpg";
	}

	public String getHeadPath() {
		return getAppPath() + "head.jpg";
	}

	public String getShopPath() {
		return getAppPath() + "shop.jpg";
	}

	/** The saved registration form (RegistReq, serialized). */
	public String getRegistTxt() {
		return getAppPath() + "regist.txt";
	}

	/** The saved shop (ShopData, serialized). */
	public String getShopTxt() {
		return getAppPath() + "shop.txt";
	}

	public void delete(String path) {
		File file = new File(path);
		if (file.isFile()) {
			file.delete();
		}
	}

	/** Deletes the files in dir and below; dir itself stays. */
	public void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteFiles(file);
			}
			file.delete();
		}
	}

	/** The picture scaled down by a power of two to about width x height pixels; null if unreadable. */
	public Bitmap compressImage(String path, float width, float height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	// ---------------------------------------------------------------- the saved shop

	public void savaShop(ShopData shopData) {
		new File(getAppPath()).mkdirs();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(getShopTxt());
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(shopData);
			out.close();
			fos = null;
		} catch (Exception e) {
			// not saved
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
					// already failed
				}
				delete(getShopTxt());
			}
		}
	}

	/**
	 * An ObjectInputStream over a file of the shared app folder that builds only the classes named
	 * (and Strings): other apps can write there, so any other class in the file fails the read.
	 */
	public static ObjectInputStream savedReader(InputStream in, final Class<?>... types) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				for (Class<?> type : types) {
					if (type.getName().equals(desc.getName())) {
						return super.resolveClass(desc);
					}
				}
				throw new InvalidClassException(desc.getName(), "not a saved class");
			}
		};
	}

	/** The shop saved by savaShop/editShop, or null. */
	public ShopData getSaveShop() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(getShopTxt());
			ObjectInputStream in = savedReader(fis, ShopData.class, GoodsInfo.class, ArrayList.class, Vector.class,
					Object[].class);
			ShopData shopData = (ShopData) in.readObject();
			in.close();
			return shopData;
		} catch (Exception e) {
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ignored) {
					// nothing more to do
				}
			}
		}
	}

	/** Saves the shop again with the edited fields; the ones not named keep their saved values. */
	public void editShop(String shopId, String shopName, String wxCode, String fenId, int bank, String bankId,
			String status, String fenName, String shopDetail, String shAddress, String thAddress) {
		ShopData shopData = getSaveShop();
		if (shopData == null) {
			shopData = new ShopData();
		}
		shopData.setShopId(shopId);
		shopData.setShopName(shopName);
		shopData.setWxCode(wxCode);
		shopData.setFenId(fenId);
		shopData.setBank(bank);
		shopData.setBankId(bankId);
		shopData.setStatus(status);
		shopData.setFenName(fenName);
		shopData.setShopDetail(shopDetail);
		shopData.setShAddress(shAddress);
		shopData.setThAddress(thAddress);
		savaShop(shopData);
	}

	// ---------------------------------------------------------------- addresses

	/**
	 * A stored city is "province-city-area". getCitys(city) is the three run together for a label,
	 * getCitys(city, i) the i-th part ("" when missing).
	 */
	public String getCitys(String city) {
		return city == null ? "" : city.replace("-", "");
	}

	public String getCitys(String city, int which) {
		if (city == null) {
			return "";
		}
		String[] parts = city.split("-");
		return which < parts.length ? parts[which] : "";
	}

	/**
	 * The server's address is "province city area detail" (space separated, as posted by the
	 * address form). 0: "province-city-area", 1: the detail.
	 */
	public String setReceive(String address, int which) {
		String[] parts = address.trim().split(" ", 4);
		if (which == 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < Math.min(3, parts.length); i++) {
				if (i > 0) {
					sb.append('-');
				}
				sb.append(parts[i]);
			}
			return sb.toString();
		}
		return parts.length > 3 ? parts[3] : "";
	}

	/**
	 * A shop address joined with "_." (parts 6 down to 0) as the JSON object the server takes:
	 * {"name6": ..., ..., "name0": ...}.
	 */
	public String getAddress(String joined, String name) {
		JSONObject json = new JSONObject();
		String[] parts = joined == null ? new String[0] : joined.split("_\\.", -1);
		try {
			for (int i = 0; i < parts.length && i < 7; i++) {
				json.put(name + (6 - i), parts[i]);
			}
		} catch (JSONException e) {
			// keys are plain text
		}
		return json.toString();
	}

	/** 13800138000 -> 138****8000 */
	public String getNewPhone(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	public String[] getProvice() {
		return new String[] { "北京市", "天津市", "河北省", "山西省", "内蒙古自治区", "辽宁省", "吉林省", "黑龙江省",
				"上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省", "湖南省", "广东省",
				"广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省", "云南省", "西藏自治区", "陕西省", "甘肃省", "青海省",
				"宁夏回族自治区", "新疆维吾尔自治区" };
	}

	/** Ids of getProvice(), index by index. */
	public String[] getProviceId() {
		String[] ids = new String[getProvice().length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = String.valueOf(i + 1);
		}
		return ids;
	}

	public String[] getBank() {
		return new String[] { "中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行", "中国邮政储蓄银行",
				"中信银行", "中国光大银行", "华夏银行", "中国民生银行", "广发银行", "平安银行", "兴业银行", "浦发银行" };
	}

	/** Ids of getBank(), index by index. */
	public String[] getBankId() {
		String[] ids = new String[getBank().length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = String.valueOf(i + 1);
		}
		return ids;
	}

	/** Recharge amounts offered. */
	public String[] getChonzhis() {
		return new String[] { "10", "20", "30", "50", "100", "200", "300", "500" };
	}

	/** Level "6" is a distributor, every other level a gold agent. */
	public String getLevelId(String levelName) {
		return "6".equals(levelName) ? "分销商" : "金牌代理";
	}

	/** O2O order type code to its name. */
	public String setOrderType(String type) {
		if ("1".equals(type)) {
			return "银联支付";
		} else if ("2".equals(type)) {
			return "微信支付";
		} else if ("3".equals(type)) {
			return "支付宝支付";
		}
		return "其他";
	}

	/**
	 * One-character marks put before the second-level category names, one a row (at least 41);
	 * screens that show a name without its mark drop the first character.
	 */
	public String[] ziFu() {
		String[] ziFu = new String[50];
		for (int i = 0; i < ziFu.length; i++) {
			ziFu[i] = "·";
		}
		return ziFu;
	}

	/** "yyyy-MM-dd" as yyyyMMdd, for comparing dates; 0 when unreadable. */
	public int getNewTime(String time) {
		try {
			return Integer.parseInt(time.trim().replace("-", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Height in pixels of the picture row "which" at this screen width, from a known picture
	 * size; 0 when the size is not known, and callers then use their own ratio.
	 */
	public int getHeight(int screenWidth, int which) {
		return 0;
	}

	// ---------------------------------------------------------------- prices

	/**
	 * A goods price is "money" or "money+points". isPrice gives the money part; otherwise the
	 * points part, or null when there is none.
	 */
	public String getNewPromt(String promot, boolean isPrice) {
		if (promot == null) {
			return isPrice ? "" : null;
		}
		int plus = promot.indexOf('+');
		if (isPrice) {
			return plus < 0 ? promot : promot.substring(0, plus);
		}
		return plus < 0 ? null : promot.substring(plus + 1);
	}

	/** As getNewPromt, with "" for no points. */
	public String getPrice(String promot, boolean isPrice) {
		String part = getNewPromt(promot, isPrice);
		return part == null ? "" : part;
	}

	/**
	 * Wallet sums: 0 received (UnionPay + WeChat + Alipay), 1 all commission, 2 commission to
	 * confirm, 3 withdrawn, 4 withdrawable (the four tx* sums), 5 being withdrawn.
	 */
	public String getSalay(UserMoney money, int which, DecimalFormat format) {
		double value;
		switch (which) {
		case 0:
			value = num(money.getUnion()) + num(money.getWxPay()) + num(money.getZfbPay());
			break;
		case 1:
			value = num(money.getAllYj());
			break;
		case 2:
			value = num(money.getYj());
			break;
		case 3:
			value = num(money.getSucess());
			break;
		case 4:
			value = num(money.getNoUnion()) + num(money.getNoWxPay()) + num(money.getNoZfbPay()) + num(money.getNoYj());
			break;
		default:
			value = num(money.getCenter());
			break;
		}
		return format.format(value);
	}

	/** Everything received plus all commission. */
	public String allSalay(UserMoney money, DecimalFormat format) {
		return format.format(num(money.getUnion()) + num(money.getWxPay()) + num(money.getZfbPay()) + num(money.getAllYj()));
	}

	private double num(String value) {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Stamp for upload file names. */
	public String getTimeString() {
		return String.valueOf(System.currentTimeMillis());
	}
}
