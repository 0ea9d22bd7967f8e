/*
 * Gathers string, price, time, image and dialog helpers for a shop app behind a lazily created
 * singleton. Prices travel as strings: several methods turn "12.5" into integer cents by padding
 * the fraction and deleting the dot, pick the largest, then put the dot back before the last two
 * digits. The flash-sale helpers line up: getSubTime with which 0 names a session, getTime orders
 * five sessions starting from one of those names, and the two-argument getSubTime adds a tab's
 * number to an hour string. The update path runs checkVersion, compareVersions, updateConfirm,
 * updateDownload, then updateInstall, with network work on AsyncTask threads and dialogs on the UI
 * thread.
 */
package com.ixdatro.ystxshop.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the SimpleDateFormat objects built below with the device's default
 * locale, so weekday text such as the E field in getRegistTime follows that locale.
 */
@SuppressLint("SimpleDateFormat")
public class DataUtils {
	/**
	 * Every caller receives this one object, so the ovelNum counter below is shared by all of
	 * them.
	 */
	private static DataUtils dataUtils;
	/**
	 * Retry counter read and reset only by toRoundBitmap; it goes back to 0 once a run of
	 * null-bitmap calls reaches four.
	 */
	private int ovelNum;

	public static DataUtils getInstance() {
		if (dataUtils == null) {
			// The second null check inside the lock stops two threads that both passed the outer
			// check from each building an instance.
			synchronized (DataUtils.class) {
				if (dataUtils == null) {
					dataUtils = new DataUtils();
				}
			}
		}
		return dataUtils;
	}

	/* 获取当前时间 */
	public String getCurTime() {
		// A fresh formatter per call, since SimpleDateFormat keeps mutable state and must not be
		// shared across threads; output is the 24-hour clock, e.g. 14:05:09.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date d = new Date();
		return sdf.format(d);
	}

	/*
	 * which：0-所在场次 1-剩余小时数 2-秒数 3-分钟
	 */
	public String getSubTime(String alarmTime, int which) {
		// With which 0 the hour picks its session as "start,index": hours 0-7 give "24,5", 8-11
		// "8,1", 12-15 "12,2", 16-19 "16,3" and 20 upward "20,4". With which 1 the result is "0"
		// followed by 7 minus the hour for hours 0-7, or 3 minus the hour's offset into its
		// four-hour block otherwise, so hour 13 gives "02" and hour 5 gives "02". Cases 2 and 3
		// both return 59 minus the value padded to two digits, so 45 yields "14". Any other which
		// returns alarmTime unchanged.
		String realTime = alarmTime;
		int headTime = getHeadTime(realTime);
		switch (which) {
		case 0:
			/* 所在场次 */
			if (headTime >= 0 && headTime < 8) {
				realTime = "24,5";
			} else if (headTime >= 8 && headTime < 12) {
				realTime = "8,1";
			} else if (headTime >= 12 && headTime < 16) {
				realTime = "12,2";
			} else if (headTime >= 16 && headTime < 20) {
				realTime = "16,3";
			} else {
				realTime = "20,4";
			}
			break;
		case 1:
			/* 剩余小时数 */
			if (headTime >= 0 && headTime < 8) {
				headTime = 7 - headTime;
			} else if (headTime >= 8 && headTime < 12) {
				headTime = 3 - (headTime - 8);
			} else if (headTime >= 12 && headTime < 16) {
				headTime = 3 - (headTime - 12);
			} else if (headTime >= 16 && headTime < 20) {
				headTime = 3 - (headTime - 16);
			} else {
				headTime = 3 - (headTime - 20);
			}
			realTime = "0" + headTime;
			break;
		case 2:
			/* 秒数 */
			headTime = 59 - headTime;
			if (headTime < 10) {
				realTime = "0" + headTime;
			} else {
				realTime = headTime + "";
			}
			break;
		case 3:
			/* 分钟 */
			headTime = 59 - headTime;
			if (headTime < 10) {
				realTime = "0" + headTime;
			} else {
				realTime = headTime + "";
			}
			break;
		}
		return realTime;
	}

	/**
	 * Strips one leading zero before parsing, so "08" gives 8 and "00" gives 0; non-numeric text
	 * makes parseInt throw NumberFormatException.
	 */
	public int getHeadTime(String alarmTime) {
		if (alarmTime.startsWith("0")) {
			alarmTime = alarmTime.substring(1);
		}
		return Integer.parseInt(alarmTime);
	}

	/* 获取正确图片地址 */
	public String getSubImage(String str) {
		// Drops the first character whatever it is; an empty string throws
		// StringIndexOutOfBoundsException.
		return str.substring(1);
	}

	/* 去除首字母 */
	public String getNewTag(String msg) {
		// Only a single leading dot is removed: "..a" becomes ".a".
		if (msg.startsWith(".")) {
			msg = msg.substring(1);
		}
		return msg;
	}

	/* 获取名字 */
	public String getGoodsName(String name) {
		// Joins the first two comma-separated parts with no separator and drops the rest, so
		// "red,large,extra" gives "redlarge"; "red," splits into one element because split
		// discards trailing empties, and split[1] then throws.
		if (name.indexOf(",") != -1) {
			String[] split = name.split(",");
			name = split[0] + split[1];
		}
		return name;
	}

	/* 获取较多邮费 */
	public String getMaxDiv(String pur, String purNum) {
		// Each argument becomes integer cents by padding a one-digit fraction and deleting the
		// dot, so "12.5" becomes 1250 and "8" becomes 800; "包邮" is skipped and leaves its side at
		// -1. The larger value is rebuilt with a dot before its last two digits, giving "12.50"
		// here, and "包邮" comes back only when both inputs are "包邮".
		int max = -1;
		int div = -1;
		if (!"包邮".equals(purNum)) {
			if (purNum.indexOf(".") != -1) {
				if (purNum.substring(purNum.indexOf(".") + 1).length() == 1) {
					// 1.2 -> 1.20
					purNum = purNum + "0";
				}
				// Deleting the dot yields cents only because the fraction was padded first;
				// unpadded, "1.5" would read as 15 instead of 150.
				purNum = purNum.substring(0, purNum.indexOf(".")) + purNum.substring(purNum.indexOf(".") + 1);
			} else {
				// 2 -> 200
				purNum = purNum + "00";
			}
			max = Integer.parseInt(purNum);
		}
		if (!"包邮".equals(pur)) {
			if (pur.indexOf(".") != -1) {
				if (pur.substring(pur.indexOf(".") + 1).length() == 1) {
					// 1.2 -> 1.20
					pur = pur + "0";
				}
				pur = pur.substring(0, pur.indexOf(".")) + pur.substring(pur.indexOf(".") + 1);
			} else {
				// 11 -> 1100
				pur = pur + "00";
			}
			div = Integer.parseInt(pur);
		}
		// Since -1 marks a skipped side, this single comparison picks the priced value whenever
		// just one side has a fee.
		if (div > max) {
			max = div;
		}
		String strDiv = "包邮";
		if (max != -1) {
			strDiv = "" + max;
			// 1500 -> 15.00
			strDiv = strDiv.substring(0, strDiv.length() - 2) + "." + strDiv.substring(strDiv.length() - 2);
		}
		return strDiv;
	}

	/**
	 * The circle's diameter is the smaller of width and height, and the mask sits at the top-left
	 * of a canvas of full width by height. Drawing the rounded rectangle first and then the bitmap
	 * with SRC_IN keeps only bitmap pixels inside that opaque circle, with the bitmap scaled into
	 * the r by r square.
	 */
	public Bitmap toRoundBitmap(int width, int height, Bitmap bitmap) {
		int r = 0;
		if (width < height) {
			r = width;
		} else {
			r = height;
		}
		Bitmap backgroundBm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(backgroundBm);
		Paint p = new Paint();
		p.setAntiAlias(true);
		RectF rect = new RectF(0, 0, r, r);
		// Corner radii of half the side turn the rounded rectangle into a circle of diameter r.
		canvas.drawRoundRect(rect, r / 2, r / 2, p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, rect, p);
		} else {
			// With a null bitmap the method calls itself; the counter climbs 1, 2, 3, the fourth
			// call resets it to 0 and returns null, and every earlier call passes that null back
			// up.
			ovelNum++;
			if (ovelNum == 4) {
				ovelNum = 0;
				backgroundBm = null;
			} else {
				backgroundBm = toRoundBitmap(width, height, bitmap);
			}
		}
		return backgroundBm;
	}

	/* 获取第pos个图片地址 */
	public String getPath(String path, int pos) {
		// Entries are ";"-separated and the chosen entry loses its first character, so
		// "/a.jpg;/b.jpg" with pos 1 gives "b.jpg"; a pos past the last entry throws
		// ArrayIndexOutOfBoundsException.
		String[] split = path.split(";");
		return split[pos].substring(1);
	}

	/* 保留两位小数点 */
	public String getPointTwo(String pur) {
		// The recombination on the dot line rebuilds the same string, so the only change is
		// padding: "7.5" becomes "7.50", "7" becomes "7.00", and "7.125" passes through as it is.
		if (pur.indexOf(".") != -1) {
			if (pur.substring(pur.indexOf(".") + 1).length() == 1) {
				// 1.2 -> 1.20
				pur = pur + "0";
			}
			pur = pur.substring(0, pur.indexOf(".")) + pur.substring(pur.indexOf("."));
		} else {
			pur = pur + ".00";
		}
		return pur;
	}

	/**
	 * Keeps characters 0-2 and everything from index 8, putting five asterisks in between, so
	 * "12345678901" gives "123*****901"; strings shorter than 8 characters throw.
	 */
	public String getAssess(String str) {
		return str.substring(0, 3) + "*****" + str.substring(8);
	}

	/**
	 * Keeps up to two characters past the last hyphen, so input shaped "yyyy-MM-dd HH:mm:ss" keeps
	 * "yyyy-MM-dd", since the time part has no hyphen.
	 */
	public String getAssessTime(String addTime) {
		return addTime.substring(0, addTime.lastIndexOf("-") + 3);
	}

	/**
	 * Two passes over the resource: the first, with inJustDecodeBounds, only fills outWidth and
	 * outHeight so calculateInSampleSize can choose a factor, and the second decodes pixels at
	 * that reduced size. Clearing the flag before the second call is what makes it return a Bitmap
	 * rather than null.
	 */
	public Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * Each ratio is rounded and the smaller one wins, so neither side drops well below the
	 * request: a 2000x1000 image asked at 500x500 gives width ratio 4 and height ratio 2, so the
	 * sample size is 2. An image already within both bounds keeps 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Passing the context's resources lets the drawable scale the bitmap for the screen density.
	 */
	@SuppressLint("NewApi")
	public BitmapDrawable setBitmapBackground(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more; matches
	 * requires the whole string to fit, and null or empty returns false.
	 */
	public boolean getPhoneNumberValid(String mobiles) {
		String telRegex = "[1][34758]\\d{9}";
		return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
	}

	/**
	 * Ties a clear button to a text field: the image shows while the trimmed text is non-empty and
	 * hides otherwise.
	 */
	public void addEditListener(final EditText mEditText, final ImageView mImageView) {
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A new click listener replaces the previous one on every text change; clicking
				// empties the field, which fires afterTextChanged again and leaves the icon
				// hidden.
				mImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mEditText.setText("");
						mImageView.setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if ("".equals(s.toString().trim())) {
					mImageView.setVisibility(View.GONE);
				} else {
					mImageView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Without a network this only shows a toast; otherwise it shows mDialog, posts mobile and type
	 * on a background thread, then on the UI thread dismisses the dialog and reports the outcome.
	 * On success it toasts and sends message 121 to handler, so the caller's handler decides what
	 * follows.
	 */
	public void getSendMsm(final Context context, final AppUtils mAppUtils, final Const mConst, final YstxHttpClientHelper mYstxHttp, final YstxService ystxService, final Handler handler, final CustomProgressDialog mDialog,
			final String phone, final String type) {
		if (!mAppUtils.isNetworkConnected(context)) {
			mAppUtils.showToast(context, R.string.bad_network);
			return;
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					// Any exception in the request is swallowed and leaves object null, which
					// onPostExecute reports as bad data.
					JSONObject object = null;
					try {
						Map<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("mobile", phone);
						paramMap.put("type", type);
						object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp() + "?m=index&a=send_sms", paramMap, "UTF-8");
					} catch (Exception e) {
					}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					exitDialog(mDialog);
					if (result == null) {
						mAppUtils.showToast(context, R.string.bad_data);
					} else {
						try {
							// "00" in msgcode marks success; any other code shows the server's
							// result text. A missing key makes getString throw JSONException,
							// caught below with only a log line.
							if (result.getString("msgcode").equals("00")) {
								mAppUtils.showToast(context, "获取短信验证码成功，请查收");
								handler.sendEmptyMessage(121);
							} else {
								mAppUtils.showToast(context, result.getString("result"));
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception3412");
						}
					}

				}
			}.execute();
		}
	}

	/**
	 * Null-safe dismiss shared by the post-execute steps of the two network helpers.
	 */
	protected void exitDialog(CustomProgressDialog mDialog) {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Returns the versionName of the running package, or "" if the lookup throws.
	 */
	public String getCurrentVersion(Context context) {
		String version = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
		}
		return version;
	}

	/* 保存图片到指定路径 */
	public void saveBitmap(Bitmap mBitmap, String path, int per) {
		// Writes the bitmap as JPEG with quality per (0 to 100) into path, creating the file when
		// absent; failures such as a missing parent directory are only printed.
		File f = new File(path);
		try {
			f.createNewFile();
			FileOutputStream fOut = new FileOutputStream(f);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, per, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String[] sexs() {
		final String[] sexs = { "男", "女", "保密" };
		return sexs;
	}

	/* 退款 */
	public String[] moneys() {
		final String[] exitMoney = { "直接与卖家协商", "填写退款理由" };
		return exitMoney;
	}

	public String[] pictures() {
		final String[] pictures = { "拍照上传", "本地上传" };
		return pictures;
	}

	/* 获取物流 */
	public String[] getWuls() {
		// Display names in the same order as getWulIds, which getWulName relies on by walking both
		// arrays with one index.
		final String[] wuls = { "顺丰快递", "德邦快递", "申通快递", "圆通速递", "韵达快递", "国通快递", "宅急送", "优速快递", "天天快递", "EMS快递", "中通快递", "百世快运", "安捷快递", "安能物流", "众通速递", "瑞丰速递", "速必达物流" };
		return wuls;
	}

	/**
	 * Each entry is "code,name"; the code before the comma is what getWulName matches.
	 */
	public String[] getWulIds() {
		final String[] wulsId = { "SF,顺丰快递", "DBL,德邦快递", "STO,申通快递", "YTO,圆通速递", "YD,韵达快递", "GTO,国通快递", "ZJS,宅急送", "UC,优速快递", "HHTT,天天快递", "EMS,EMS快递", "ZTO,中通快递", "BTWL,百世快运",
				"AJ,安捷快递", "ANE,安能物流", "ZTE,众通速递", "RFEX,瑞丰速递", "SUBIDA,速必达物流" };
		return wulsId;
	}

	/* 获取注册时间 */
	public String getRegistTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日E");
		Date d = new Date();
		return sdf.format(d);
	}

	/* 版本号逐段比较，两段都是数字时按数值比较："1.10" 新于 "1.9" */
	public static int compareVersions(String a, String b) {
		// Splits on literal dots, escaped because split takes a regex; the shorter version is
		// padded with "0" segments, so "1.0" equals "1" and "2.0.1" is newer than "2.0".
		// Digit-only segments compare through BigInteger so long runs cannot overflow; a pair with
		// any non-digit falls back to String.compareTo, where "1b" beats "1a". Only the sign of
		// the result matters.
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c = (x.matches("\\d+") && y.matches("\\d+"))
					? new BigInteger(x).compareTo(new BigInteger(y)) : x.compareTo(y);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/* 检查更新 */
	public void checkVersion(final Activity activity, final AppUtils mAppUtils, final Const mConst, final YstxHttpClientHelper mYstxHttp, final YstxService ystxService, final YstxApplication ystxApplication,
			final CustomProgressDialog mDialog, final String currentVersion) {

		// Without network it toasts the timeout message; otherwise the request runs in the
		// background and the reply is parsed by DataResp. An update dialog appears only when error
		// is 0 and the server's latest version is strictly greater than currentVersion; equal or
		// older shows no_version.
		if (!mAppUtils.isNetworkConnected(activity)) {
			mAppUtils.showToast(activity, R.string.soft_update_timeout);
			return;
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						object = ystxService.doNewRequest(mAppUtils, mConst, mYstxHttp);
					} catch (Exception e) {
					}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					exitDialog(mDialog);
					if (result == null) {
						mAppUtils.showToast(activity, R.string.soft_update_timeout);
					} else {
						try {
							DataResp resp = new DataResp();
							resp.setVersion(result);
							if (resp.getError() == 0) {
								if (compareVersions(resp.getLatestVersion(), currentVersion) > 0) {
									// 有新版本
									String updateMsg = resp.getUpdateMsg().replace("<br/>", "\n");
									updateConfirm(activity, resp.getLatestVersion().trim(), updateMsg, resp.getDowloadUrl().trim(), ystxApplication);

								} else {
									mAppUtils.showToast(activity, R.string.no_version);
								}
							} else {
								mAppUtils.showToast(activity, R.string.soft_update_timeout);
							}

						} catch (Exception e) {
							// Parsing errors, including null fields reaching replace or trim, end
							// here with only a log entry and no toast.
							Log.e("httpPost", "Exception22");
						}
					}

				}
			}.execute();
		}
	}

	/**
	 * setCancelable(false) blocks back and outside taps, so the user must press a button; the
	 * last_version format string receives the version and description joined by a newline. The
	 * positive button hands off to updateDownload, the negative one just closes the dialog.
	 */
	protected void updateConfirm(final Activity activity, String newVersion, String VersionDesc, final String url, final YstxApplication ystxApplication) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle(activity.getString(R.string.soft_update)).setMessage(String.format(activity.getString(R.string.last_version), newVersion + "\n" + VersionDesc))
				.setPositiveButton(activity.getString(R.string.update), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						updateDownload(activity, url, ystxApplication);
					}
				}).setNegativeButton(activity.getString(R.string.no_update), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

	/**
	 * Shows a non-cancelable horizontal progress dialog before the background step and cancels it
	 * afterwards; onPostExecute then shows mErrMsg in an alert when it holds text and otherwise
	 * moves on to updateInstall.
	 */
	protected void updateDownload(final Activity activity, final String url, final YstxApplication ystxApplication) {
		new AsyncTask<Object, Object, Object>() {
			String mErrMsg = "";
			private ProgressDialog mProgressDialog = null;

			@Override
			protected void onPreExecute() {
				mProgressDialog = new ProgressDialog(activity);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setTitle(activity.getString(R.string.updating));
				mProgressDialog.setMessage(activity.getString(R.string.waite));
				mProgressDialog.setMax(0);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.show();
			}

			@Override
			protected void onPostExecute(Object result) {
				mProgressDialog.cancel();
				if (!"".equals(mErrMsg)) {
					AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(true).setMessage(mErrMsg).setPositiveButton(R.string.common_ok, null).create();
					dialog.show();
				} else {
					updateInstall(activity, ystxApplication);
				}
			}

			@Override
			protected Object doInBackground(Object... params) {
				return null;
			}
		}.execute();
	}

	/**
	 * Opens ystxshop.apk at the root of external storage with the package-archive MIME type, then
	 * calls exitMain(-1) right after startActivity without waiting for the installer.
	 */
	protected void updateInstall(final Activity activity, final YstxApplication ystxApplication) {
		Intent in = new Intent(Intent.ACTION_VIEW);
		in.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "ystxshop.apk")), "application/vnd.android.package-archive");
		activity.startActivity(in);
		ystxApplication.exitMain(-1);
	}

	/* 获取新的订单id */
	public String newOrderId(String str) {
		// Removes every space, so "A 12 34" becomes "A1234"; a string with no space comes back as
		// the same object.
		String newId = str;
		if (str.indexOf(" ") != -1) {
			newId = str.replaceAll(" ", "");
		}
		return newId;
	}

	/* 去除最后一个, */
	public String getDataed(String str) {
		// Drops the last character, the trailing comma added by getIdData; an empty string throws
		// StringIndexOutOfBoundsException.
		return str.substring(0, str.length() - 1);
	}

	/* 获取id数据格式 */
	public String getIdData(String msg) {
		// Appends the separator that getDataed later trims from the end of a joined list.
		return msg + ",";
	}

	/* 获取商家邮费 */
	public String getShopDiv(List<GoodsInfo> goodsList) {
		// Same cents conversion as getMaxDiv over each item's getGoodsDiv, keeping the largest and
		// skipping "包邮". With no priced item the result is "免邮"; fees "6", "10.5" and "包邮" give
		// "10.50".
		int div = -1;
		for (int i = 0; i < goodsList.size(); i++) {
			String pur = goodsList.get(i).getGoodsDiv();
			if (!"包邮".equals(pur)) {
				if (pur.indexOf(".") != -1) {
					if (pur.substring(pur.indexOf(".") + 1).length() == 1) {
						// 1.2 -> 1.20
						pur = pur + "0";
					}
					pur = pur.substring(0, pur.indexOf(".")) + pur.substring(pur.indexOf(".") + 1);
				} else {
					// 11 -> 1100
					pur = pur + "00";
				}
				int num = Integer.parseInt(pur);
				if (div <= num) {
					div = num;
				}
			}
		}
		String strDiv = "免邮";
		if (div != -1) {
			strDiv = "" + div;
			// 1500 -> 15.00
			strDiv = strDiv.substring(0, strDiv.length() - 2) + "." + strDiv.substring(strDiv.length() - 2);
		}
		return strDiv;
	}

	/**
	 * Sums promotional price times cart quantity in double arithmetic; rounding and pattern come
	 * from the caller's DecimalFormat, and an empty list formats 0.
	 */
	public String getShopPrice(List<GoodsInfo> goodsList, DecimalFormat decimalFormat) {
		double sum = 0;
		for (int j = 0; j < goodsList.size(); j++) {
			double price = Double.parseDouble(goodsList.get(j).getPromot());
			sum = sum + price * goodsList.get(j).getCartNum();
		}
		return decimalFormat.format(sum);
	}

	/**
	 * Same as the overload above but starts from goodsDiv, so the fee is added once rather than
	 * per item: fee "5" with two items at "3.5" gives 12 before formatting.
	 */
	public String getShopPrice(List<GoodsInfo> goodsList, String goodsDiv, DecimalFormat decimalFormat) {
		double sum = Double.parseDouble(goodsDiv);
		for (int j = 0; j < goodsList.size(); j++) {
			double price = Double.parseDouble(goodsList.get(j).getPromot());
			sum = sum + price * goodsList.get(j).getCartNum();
		}
		return decimalFormat.format(sum);
	}

	/**
	 * Total of the cart quantities; 0 for an empty list.
	 */
	public int getShopNum(List<GoodsInfo> goodsList) {
		int num = 0;
		for (int j = 0; j < goodsList.size(); j++) {
			num += goodsList.get(j).getCartNum();
		}
		return num;
	}

	/* 获取新的订单数 */
	public String getOrderNum(String str, int size, int i) {
		// Reads the integer between the first "(" and the first ")", e.g. 5 from "待发货(5)". With i
		// equal to 1 it subtracts size under the 待发货 label, otherwise it adds size under 待收货, so
		// size 2 gives "待发货(3)" or "待收货(7)"; only the count of str is reused.
		int num = Integer.parseInt(str.substring(str.indexOf("(") + 1, str.indexOf(")")));
		String data = null;
		if (i == 1) {
			num = num - size;
			data = "待发货" + "(" + num + ")";
		} else {
			num = num + size;
			data = "待收货" + "(" + num + ")";
		}
		return data;
	}

	/* isWhich：true-小数部分 false-整数部分 */
	public String getPricePoint(boolean isWhich, String money) {
		// With isWhich true it returns the dot and fraction padded to two digits: "12.5" gives
		// ".50" and "12" gives ".00". With false it returns the integer part, "12.5" giving "12".
		// Fractions longer than two digits are kept.
		if (isWhich) {
			if (money.indexOf(".") != -1) {
				money = money.substring(money.indexOf("."));
				if (money.length() == 2) {
					money = money + "0";
				}
			} else {
				money = ".00";
			}
		} else {
			if (money.indexOf(".") != -1) {
				money = money.substring(0, money.indexOf("."));
			}
		}
		return money;
	}

	/* 订单总价 */
	public String getListPrice(List<GoodsInfo> goodsList, String goodsDiv, DecimalFormat decimalFormat) {
		// Like getShopPrice with a fee, but each quantity is parsed from getStock, so that field
		// must hold an integer string.
		double sum = Double.parseDouble(goodsDiv);
		for (int j = 0; j < goodsList.size(); j++) {
			double price = Double.parseDouble(goodsList.get(j).getPromot());
			sum = sum + price * Integer.parseInt(goodsList.get(j).getStock());
		}
		return decimalFormat.format(sum);
	}

	/* 获得订单邮费：0.00元 */
	public String getOrderDiv(List<GoodsInfo> goodsList) {
		// No "包邮" check here, so every getGoodsDiv must be numeric or parseInt throws. The maximum
		// starts at 0 and a zero result yields "0.00"; fees "3" and "4.5" give "4.50".
		int div = 0;
		for (int i = 0; i < goodsList.size(); i++) {
			String pur = goodsList.get(i).getGoodsDiv();
			if (pur.indexOf(".") != -1) {
				if (pur.substring(pur.indexOf(".") + 1).length() == 1) {
					// 1.2 -> 1.20
					pur = pur + "0";
				}
				pur = pur.substring(0, pur.indexOf(".")) + pur.substring(pur.indexOf(".") + 1);
			} else {
				// 11 -> 1100
				pur = pur + "00";
			}
			int num = Integer.parseInt(pur);
			if (div <= num) {
				div = num;
			}
		}
		String strDiv = "0.00";
		if (div != 0) {
			strDiv = "" + div;
			// 1500 -> 15.00
			strDiv = strDiv.substring(0, strDiv.length() - 2) + "." + strDiv.substring(strDiv.length() - 2);
		}
		return strDiv;
	}

	/* 获取订单数量 */
	public int getListNum(List<GoodsInfo> goodsList) {
		// Sums the integer stock fields, the same quantities getListPrice multiplies by.
		int num = 0;
		for (int j = 0; j < goodsList.size(); j++) {
			num += Integer.parseInt(goodsList.get(j).getStock());
		}
		return num;
	}

	/**
	 * Walks the list from the end, so ids come out reversed: items A, B, C give "C,B,A". An empty
	 * list leaves cartId "" and getDataed then throws.
	 */
	public String getWulGoodsId(List<GoodsInfo> goodsMap) {
		String cartId = "";
		for (int i = goodsMap.size() - 1; i >= 0; i--) {
			GoodsInfo goodsInfo = goodsMap.get(i);
			cartId += getIdData(goodsInfo.getGoodsId());
		}
		cartId = getDataed(cartId);
		return cartId;
	}

	/**
	 * payStae "98" wins over any fahStae; otherwise fahStae "0" and "1" choose their messages and
	 * every other value, null included, falls to the last one.
	 */
	public String getOrderChange(String payStae, String fahStae) {
		String msg;
		if ("98".equals(payStae)) {
			msg = "等待买家付款";
		} else if ("0".equals(fahStae)) {
			msg = "等待店主发货";
		} else if ("1".equals(fahStae)) {
			msg = "等待买家收货";
		} else {
			msg = "等待买家评价";
		}
		return msg;
	}

	/* 时间戳 */
	public String getStrTime(String cc_time) {
		// Input is Unix seconds, multiplied by 1000 into the milliseconds Date expects and
		// formatted in the default time zone; non-numeric input throws NumberFormatException.
		String strTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long lcc_time = Long.valueOf(cc_time);
		strTime = sdf.format(new Date(lcc_time * 1000));
		return strTime;
	}

	/* 返回年月日 */
	public String assetTime(String addTime) {
		// Same seconds-to-milliseconds conversion as getStrTime, keeping only the date part.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long lcc_time = Long.valueOf(addTime);
		return sdf.format(new Date(lcc_time * 1000));
	}

	/* 获取物流 */
	public String getWulName(String divType) {
		// Matches by prefix of "code,name", so the first entry whose code starts with divType
		// wins: "ZT" finds "ZTO" before "ZTE". Unknown codes fall back to "快递(物流)" after logging
		// each index tried.
		String[] wuls = getWuls();
		String[] wulIds = getWulIds();
		for (int i = 0; i < wuls.length; i++) {
			if (wulIds[i].startsWith(divType)) {
				return wulIds[i].split(",")[1];
			}
			Log.e("getWulName", "getWulName=" + i);
		}
		return "快递(物流)";
	}

	/* 拼接商品编辑数据 */
	public String getEditData(JSONObject json) throws JSONException {
		// Builds "label_.key_.value" records joined by "_;": goodscan supplies labels and keys,
		// attr_value supplies values split on "/;". The result starts with the category record and
		// ends with the category id and name records. Too few attr_value entries make the index
		// lookups throw ArrayIndexOutOfBoundsException.
		String msg;
		String type_name = json.getString("goodscan");
		String type_value = json.getString("attr_value");
		// String.split takes a regular expression; "_;" and "/;" are literal, but "_." used below
		// matches an underscore followed by any single character.
		String[] split0 = type_name.split("_;");
		String[] split1 = type_value.split("/;");
		msg = "011宝贝类目_.goodsleim_...." + ">" + json.getString("title") + "_;";
		// Values starting "全新" or "暂无" use a fixed table: labels 0-23 take value i+1, 24-27 and
		// 31, 38, 39 get "暂无", and the other labels up to 39 read the slots named in the switch;
		// labels past 39 add nothing.
		if (type_value.startsWith("全新") || type_value.startsWith("暂无")) {
			for (int i = 0; i < split0.length; i++) {
				if (i < 28) {
					String[] split = split0[i].split("_.");
					if (i < 24) {
						msg += split[0] + "_." + split[1] + "_." + split1[i + 1] + "_;";
					} else {
						msg += split[0] + "_." + split[1] + "_." + "暂无" + "_;";
					}
				} else {
					switch (i) {
					case 28:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[25] + "_;";
						break;
					case 29:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[26] + "_;";
						break;
					case 30:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[28] + "_;";
						break;
					case 31:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + "暂无" + "_;";
						break;
					case 32:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[29] + "_;";
						break;
					case 33:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[30] + "_;";
						break;
					case 34:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[39] + "_;";
						break;
					case 35:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[31] + "_;";
						break;
					case 36:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[27] + "_;";
						break;
					case 37:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + split1[34] + "_;";
						break;
					case 38:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + "暂无" + "_;";
						break;
					case 39:
						msg += split0[i].split("_.")[0] + "_." + split0[i].split("_.")[1] + "_." + "暂无" + "_;";
						break;
					}
				}
			}
			msg = msg + "000分类序号" + "_." + "CategoryId" + "_." + json.getString("CategoryId") + "_;" + "000分类名称" + "_." + "Categoryname" + "_." + json.getString("title");
		} else {
			msg = "011宝贝类目_.goodsleim_...." + ">" + json.getString("title") + "_;";
			// Other lists shift by one: label i takes value i+1 below 36, label 36 takes value 0,
			// and labels after 36 take value i.
			for (int i = 0; i < split0.length; i++) {
				int num = i + 1;
				String[] split = split0[i].split("_.");
				if (i < 36) {
					msg += split[0] + "_." + split[1] + "_." + split1[num] + "_;";
				} else if (i > 36) {
					msg += split[0] + "_." + split[1] + "_." + split1[i] + "_;";
				} else {
					msg += split[0] + "_." + split[1] + "_." + split1[0] + "_;";
				}
			}
			msg = msg + "000分类序号" + "_." + "CategoryId" + "_." + json.getString("CategoryId") + "_;" + "000分类名称" + "_." + "Categoryname" + "_." + json.getString("title");
		}
		Log.e("getEditData", "getEditData=" + msg);
		return msg;
	}

	/* 时间设置 */
	public String[] getTime(String str) {
		// Returns ten entries: even slots hold a session "HH:MM,index" and odd slots a
		// "label,number" pair, starting with the session named by str, marked "抢购中,0", then the
		// other four in clock order. str takes the values getSubTime case 0 puts before its comma;
		// anything but "24", "8", "12" or "16" gets the 20:00 ordering.
		String[] time = new String[10];
		if (str.equals("24")) {
			time[0] = "00:00,5";
			time[1] = "抢购中,0";
			time[2] = "08:00,1";
			time[3] = "即将开始,0";
			time[4] = "12:00,2";
			time[5] = "即将开始,4";
			time[6] = "16:00,3";
			time[7] = "即将开始,8";
			time[8] = "20:00,4";
			time[9] = "即将开始,12";
		} else if (str.equals("8")) {
			time[0] = "08:00,1";
			time[1] = "抢购中,0";
			time[2] = "12:00,2";
			time[3] = "即将开始,0";
			time[4] = "16:00,3";
			time[5] = "即将开始,4";
			time[6] = "20:00,4";
			time[7] = "即将开始,8";
			time[8] = "00:00,5";
			time[9] = "即将开始,12";
		} else if (str.equals("12")) {
			time[0] = "12:00,2";
			time[1] = "抢购中,0";
			time[2] = "16:00,3";
			time[3] = "即将开始,0";
			time[4] = "20:00,4";
			time[5] = "即将开始,4";
			time[6] = "00:00,5";
			time[7] = "即将开始,8";
			time[8] = "08:00,1";
			time[9] = "即将开始,16";
		} else if (str.equals("16")) {
			time[0] = "16:00,3";
			time[1] = "抢购中,0";
			time[2] = "20:00,4";
			time[3] = "即将开始,0";
			time[4] = "00:00,5";
			time[5] = "即将开始,4";
			time[6] = "08:00,1";
			time[7] = "即将开始,12";
			time[8] = "12:00,2";
			time[9] = "即将开始,16";
		} else {
			time[0] = "20:00,4";
			time[1] = "抢购中,0";
			time[2] = "00:00,5";
			time[3] = "即将开始,0";
			time[4] = "08:00,1";
			time[5] = "即将开始,8";
			time[6] = "12:00,2";
			time[7] = "即将开始,12";
			time[8] = "16:00,3";
			time[9] = "即将开始,16";
		}
		return time;
	}

	/**
	 * Drops the first character of subTime, parses the rest and adds the number after the comma in
	 * tabData, padding to two digits: "02" with "即将开始,4" gives "06", "07" with "即将开始,12" gives
	 * "19".
	 */
	public String getSubTime(String subTime, String tabData) {
		String s = subTime.substring(1);
		String[] split = tabData.split(",");
		int a = Integer.parseInt(s);
		int b = Integer.parseInt(split[1]);
		int c = a + b;
		String realTime;
		if (c < 10) {
			realTime = "0" + c;
		} else {
			realTime = "" + c;
		}
		return realTime;
	}

	/**
	 * Float division means a zero stock does not throw; the ratio is scaled to percent with at
	 * most two fraction digits in the default locale's format, so 3 sold of 8 gives "37.5%".
	 */
	public String getProPrecent(String stock, String goodsSale) {
		int saleNum = Integer.parseInt(goodsSale);
		int stockNum = Integer.parseInt(stock);
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(2);
		String result = numberFormat.format((float) saleNum / (float) stockNum * 100);
		result += "%";
		return result;
	}

	/* 设置分享标题 */
	public String setFenTitle(String str) {
		// Keeps the text before the first newline, or the whole string when there is none.
		String strTitle;
		if (str.indexOf("\n") != -1) {
			strTitle = str.substring(0, str.indexOf("\n"));
		} else {
			strTitle = str;
		}
		return strTitle;
	}

	/* 设置分享内容 */
	public String setFenTwo(String str) {
		// Same cut as setFenTitle but also drops the first character, so "#Title\nbody" gives
		// "Title"; an empty string throws.
		String strContent;
		if (str.indexOf("\n") != -1) {
			strContent = str.substring(1, str.indexOf("\n"));
		} else {
			strContent = str.substring(1);
		}
		return strContent;
	}

	/**
	 * "暂无", null and "" all become "", and an empty provinces list becomes "全国"; other text
	 * returns unchanged. Literal-first equals tolerates null, so the null branch is reached
	 * without an exception.
	 */
	public String getNewTwo(String str) {
		String msg = str;
		if ("暂无".equals(msg)) {
			msg = "";
		} else if (msg == null) {
			msg = "";
		} else if ("".equals(msg)) {
			msg = "";
		} else if ("{'provinces':[]}".equals(msg)) {
			msg = "全国";
		}
		return msg;
	}

	/**
	 * Each logo is rescaled by BitMapUtil.getBitmap to the screen width and half of it, then
	 * written as a quality-100 JPEG named upgoods plus the index in the cache path, after deleting
	 * any file of that name. mkdir creates only the last directory level; an IOException skips
	 * that image and the loop continues.
	 */
	public void goodsLogoImages(YstxApplication mYstxApplication, AppUtils mAppUtils, DisplayMetrics metric) {
		/* Logo */
		for (int i = 0; i < PublicWay.goodsLogos.size(); i++) {
			try {
				Bitmap bitmap = BitMapUtil.getBitmap(PublicWay.goodsLogos.get(i).getImagePath(), metric.widthPixels, (int) (metric.widthPixels * 0.5));// 重新生成的图片
				File file = new File(mAppUtils.getCachePath());
				if (!file.exists()) {
					file.mkdir();// 目录不存在时创建
				}
				String path = mAppUtils.getCachePath() + "upgoods" + i + ".jpeg";
				File newfile = new File(path);
				if (newfile.exists()) {// 判断文件是否已存在
					mAppUtils.delete(path);
				}
				FileOutputStream out = new FileOutputStream(path);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 将新图片进行压缩
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void goodsImages(YstxApplication mYstxApplication, AppUtils mAppUtils, DisplayMetrics metric) {
		/* Pic */
		for (int i = 0; i < PublicWay.goodsPics.size(); i++) {
			try {
				Bitmap bitmap = BitMapUtil.getBitmap(PublicWay.goodsPics.get(i).getImagePath(), metric.widthPixels, (int) (metric.widthPixels * 0.5));// 重新生成的图片
				File file = new File(mAppUtils.getCachePath());
				if (!file.exists()) {
					file.mkdir();// 目录不存在时创建
				}
				// Names are offset by PublicWay.picNum, so with picNum 2 the first picture is
				// written as upgoods2.jpeg.
				String path = mAppUtils.getCachePath() + "upgoods" + (PublicWay.picNum + i) + ".jpeg";
				File newfile = new File(path);
				if (newfile.exists()) {// 判断文件是否已存在
					mAppUtils.delete(path);
				}
				FileOutputStream out = new FileOutputStream(path);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 将新图片进行压缩
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/* 获取最后编辑时间 */
	public String getEditTime() {
		// A 14-digit stamp of year, month, day, hour, minute and second run together, in the
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date d = new Date();
		return sdf.format(d);
	}

	/**
	 * one is read in tenths by dropping its second character, which removes the dot when one digit
	 * precedes it: "9.5" becomes 95, and "8" without a dot becomes 80. two must end in a dot and
	 * two digits and is read in hundredths: "100.00" becomes 10000. The product 950000 takes the
	 * else branch, becomes "￥95.000", and the trailing digit is cut to "￥95.00", i.e. one times
	 * two divided by ten.
	 */
	public String getHuiPrice(String one, String two) {
		String s;
		if (one.indexOf(".") != -1) {
			s = one.substring(0, 1) + one.substring(2);
		} else {
			s = one + "0";
		}
		String s1 = two.substring(0, two.length() - 3) + two.substring(two.length() - 2);
		long x = Long.parseLong(s);
		long y = Long.parseLong(s1);
		long z = x * y;
		String money = "" + z;
		// A four-digit product gets a leading zero so a digit stands before the dot: 8 and "0.50"
		// give 80 × 50 = 4000, shown as "￥0.40".
		if (money.length() == 4) {
			/* <1.00 */
			money = "0" + money;
			money = "￥" + money;
			money = money.substring(0, money.length() - 4) + "." + money.substring(money.length() - 4, money.length() - 2);
		} else {
			money = "￥" + money;
			money = money.substring(0, money.length() - 4) + "." + money.substring(money.length() - 4, money.length() - 1);
		}
		String data = money.substring(money.indexOf(".") + 1);
		if (data.length() == 3) {
			money = money.substring(0, money.length() - 1);
		}
		return money;
	}

	/* 保存编辑图片到缓存目录 */
	public void getPhotos(YstxApplication ystxApplication, AppUtils mAppUtils) {
		// Each edited bitmap is written as PNG uppics plus the index into the cache path,
		// overwriting a file of that name; if the directory is missing, FileNotFoundException is
		// printed and the loop moves on.
		for (int i = 0; i < PublicWay.editShopPics.size(); i++) {
			try {
				Bitmap bitmap = PublicWay.editShopPics.get(i).getNewBitmap();
				String path = mAppUtils.getCachePath() + "uppics" + i + ".png";
				FileOutputStream out = new FileOutputStream(path);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
