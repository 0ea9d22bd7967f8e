/*
 * Shows an order's number, card number, amount and the time the screen opened, lets the user draw
 * a signature in AdtActivity, and uploads that signature as a JPEG. The sign button starts
 * AdtActivity with request code 1, and onActivityResult takes the resulting bitmap from the shared
 * application object and shows it. The upload button writes that bitmap to a file, then
 * uploadImage and taskYeepay pick an endpoint from the type extra. All three upload tasks handle
 * the reply the same way: the server's result text is shown, and the screen closes when msgCode is
 * 0.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.UploadUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 签名
 *
 */
public class SignActivity extends Activity {
	/**
	 * Always this activity; it is stored so the anonymous listeners and AsyncTask callbacks can
	 * pass it wherever a Context is needed.
	 */
	private Context context;

	private AppUtils mAppUtils;
	private Const mConst;
	private CustomProgressDialog mDialog;
	private UploadUtil mUploadUtil;
	private YstxApplication ystxApplication;

	private ImageView signImageView;
	private Button uploadButton;
	private Button signButton;

	private TextView tv_no, tv_card, tv_pay_time, tv_money;

	/**
	 * Filled from the launching intent's extras in init; type decides which upload endpoint is
	 * used, and orderid is sent as merOrderId.
	 */
	private String type, orderid, cardNo, money;
	/**
	 * Set by the upload click just before a task starts, and read by that task's background thread
	 * as the file to upload.
	 */
	private File imageFile = null;
	
	/**
	 * Stays null until AdtActivity returns a result; it is compressed on upload and recycled in
	 * onDestroy.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This has to run before setContentView further down, because Android rejects window
		// features requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.bin_sign);

		init();
	}

	@SuppressLint("SimpleDateFormat")
	private void init() {
		context = this;
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mUploadUtil = UploadUtil.getInstance();
		ystxApplication = YstxApplication.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);

		type = getIntent().getStringExtra("type");
		orderid = getIntent().getExtras().getString("orderid");
		money = getIntent().getExtras().getString("money");
		cardNo = getIntent().getExtras().getString("cardNo");

		tv_no = (TextView) findViewById(R.id.trans_no_textview);
		tv_card = (TextView) findViewById(R.id.trans_card_textview);
		tv_pay_time = (TextView) findViewById(R.id.pay_time_textview);
		tv_money = (TextView) findViewById(R.id.money_textview);

		tv_no.setText("订单编号：" + orderid);
		tv_card.setText("银行卡号：" + cardNo);

		// The payment time label shows when init ran, formatted as year, month and day followed by
		// 24-hour time, not a time taken from the order.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		tv_pay_time.setText("付款时间：" + str);
		tv_money.setText("付款金额：" + money + "元");

		signImageView = (ImageView) findViewById(R.id.sign_imageview);

		uploadButton = (Button) findViewById(R.id.upload_button);
		uploadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null drawable means no signature has come back from AdtActivity yet, so bitmap
				// is still null and must not be compressed.
				if (signImageView.getDrawable() == null) {
					mAppUtils.showToast(context, R.string.sign_error);
				} else {
					try {
						// Each click overwrites the same file in the external storage root,
						// written as JPEG at quality 100.
						imageFile = new File(Environment.getExternalStorageDirectory(), "ystx_sign.jpeg");
						FileOutputStream fout = new FileOutputStream(imageFile);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
						// The stream is closed before uploadImage so the file is complete when the
						// background task reads it; on an IOException the upload never starts and
						// the error is only logged.
						fout.close();
						uploadImage();
					} catch (IOException e) {
						Log.e("httpPost", "Exception" + e.getMessage());
					}
				}
			}
		});

		signButton = (Button) findViewById(R.id.sign_button);
		signButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AdtActivity.class);
				// onActivityResult accepts only request code 1, and only when AdtActivity answers
				// with result code 1.
				intent.putExtra("which", 2);
				startActivityForResult(intent, 1);
			}
		});
	}

	/**
	 * mkdir creates only the last path element, so the parent must already exist; a failed mkdir
	 * returns false without throwing and is ignored.
	 */
	public static void makeRootDirectory(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				file.mkdir();
			}
		} catch (Exception e) {
			Log.e("httpPost", "Exception" + e.getMessage());
		}
	}

	/**
	 * 上传图片
	 */
	private void uploadImage() {
		// The network check runs before the dialog is shown, so no dialog is left open when the
		// device is offline.
		if (!mAppUtils.isNetworkConnected(context)) {
			mAppUtils.showToast(context, R.string.bad_network);
		} else if (type.equals("1") || type.equals("2")) {
			Log.e("type", "type=" + type);
			mDialog.show();

			// doInBackground turns any failure, such as a network error or a reply that isn't
			// JSON, into null, which onPostExecute on the UI thread reports as bad data.
			new AsyncTask<Object, JSONObject, JSONObject>() {
				protected JSONObject doInBackground(Object... params) {
					JSONObject json;
					try {
						Map<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("merOrderId", orderid);

						// The file goes in the multipart field original_image, together with
						// merOrderId and a time string from AppUtils.
						String jsonStr = mUploadUtil.uploadFile(imageFile, "original_image", mConst.getYeeIp() + "?m=notify&a=getsignurl", paramMap,
								mAppUtils.getTimeString());
						json = new JSONObject(jsonStr);

						Log.e("doInBackground", "json=" + json);
					} catch (Exception e) {
						json = null;
					}
					return json;
				}

				protected void onPostExecute(JSONObject result) {
					// The dialog is dismissed first, so it closes on every outcome, including a
					// null result or a parse error.
					exitDialog();

					if (result == null) {
						mAppUtils.showToast(context, R.string.bad_data);
					} else {
						try {
							int msgCode = result.getInt("msgCode");
							String res = result.getString("result");
							// Only msgCode 0 closes the screen; in both cases the server's result
							// text is shown as a toast.
							if (msgCode == 0) {
								finish();
							}
							mAppUtils.showToast(context, res);
						} catch (Exception e) {
							Log.e("httpPost", "Exception" + e.getMessage());
						}
					}
				}
			}.execute();
		} else {
			taskYeepay();
		}
	}

	private void taskYeepay() {
		// Type 5 goes to the getYeeIp server with the getSignUrl action; any other type that
		// reaches this method goes to the member server with a signed key.
		if (type.equals("5")) {
			mDialog.show();

			new AsyncTask<Object, JSONObject, JSONObject>() {
				protected JSONObject doInBackground(Object... params) {
					JSONObject json;
					try {
						Map<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("merOrderId", orderid);

						String jsonStr = mUploadUtil.uploadFile(imageFile, "original_image", mConst.getYeeIp() + "?m=notify&a=getSignUrl", paramMap,
								mAppUtils.getTimeString());
						json = new JSONObject(jsonStr);

						Log.e("doInBackground", "json=" + json);
					} catch (Exception e) {
						json = null;
					}
					return json;
				}

				protected void onPostExecute(JSONObject result) {
					exitDialog();

					if (result == null) {
						mAppUtils.showToast(context, R.string.bad_data);
					} else {
						try {
							int msgCode = result.getInt("msgCode");
							String res = result.getString("result");
							if (msgCode == 0) {
								finish();
							}
							mAppUtils.showToast(context, res);
						} catch (Exception e) {
							Log.e("httpPost", "Exception" + e.getMessage());
						}
					}
				}
			}.execute();
		} else {
			mDialog.show();

			new AsyncTask<Object, JSONObject, JSONObject>() {
				protected JSONObject doInBackground(Object... params) {
					JSONObject json;
					try {
						Map<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("merOrderId", orderid);

						// The key is the MD5 of keyId, orderid and keySecret joined with no
						// separators; for example, keyId k, order 123 and secret s hash the string
						// k123s.
						String md5 = mAppUtils.getMD5(mConst.getKeyId() + orderid + mConst.getKeySecret());
						paramMap.put("key", md5);

						String jsonStr = UploadUtil
								.getInstance()
								.uploadFile(imageFile, "original_image", mConst.getMemberIp() + "?m=notify&a=getsignurl", paramMap,
										mAppUtils.getTimeString());
						Log.e("doInBackground", "jsonStr=" + jsonStr);
						json = new JSONObject(jsonStr);
						Log.e("doInBackground", "json=" + json);
					} catch (Exception e) {
						json = null;
					}
					return json;
				}

				protected void onPostExecute(JSONObject result) {
					exitDialog();

					if (result == null) {
						mAppUtils.showToast(context, R.string.bad_data);
					} else {
						try {
							int msgCode = result.getInt("msgCode");
							String res = result.getString("result");
							if (msgCode == 0) {
								finish();
							}
							mAppUtils.showToast(context, res);
						} catch (Exception e) {
							Log.e("httpPost", "Exception" + e.getMessage());
						}
					}
				}
			}.execute();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			// The signature bitmap is passed through the application object instead of the result
			// intent.
			bitmap = ystxApplication.getBitmap();
			signImageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the default back handling from starting, so
		// the back key does not close this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The isRecycled check keeps a bitmap from being recycled twice.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
	}

}
