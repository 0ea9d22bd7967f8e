/*
 * A splash screen that creates the local databases and the app folder, then after one second asks
 * the server whether a newer version exists. If the latest version is higher and its message lacks
 * the test prefix, the user is offered an update. Accepting downloads the APK to external storage
 * with a progress bar, checks that its package name and signatures match the installed app, and
 * opens the installer. Every other path, including no network, errors, declining and a failed
 * check, goes to GuideActivity through pushActivity. The isEnter flag, cleared in onDestroy, stops
 * the delayed check and that navigation once the activity is destroyed.
 */
package com.ixdatro.ystxshop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class SplashActivity extends Activity {
	private Context context;
	private Handler handler;

	private Const mConst;
	private AppUtils mAppUtils;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;

	/**
	 * Stays true until onDestroy; the delayed runnable and pushActivity both check it, so a splash
	 * that is already gone neither checks versions nor starts GuideActivity.
	 */
	private boolean isEnter = true;
	private String updateMsg;
	private String currentVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.act_splash);

		// create Database
		ReceiveDb receiveDb = new ReceiveDb(this);
		CartDb cartDb = new CartDb(this);
		UserDb userDb = new UserDb(this);
		Log.e("receiveDb", "" + receiveDb);
		Log.e("receiveDb", "" + cartDb);
		Log.e("receiveDb", "" + userDb);

		initView();
	}

	private void initView() {
		context = this;
		handler = new Handler();

		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		ystxService = YstxService.getInstance(this);
		mYstxHttp = YstxHttpClientHelper.getInstance();

		ImageView agImageView = (ImageView) findViewById(R.id.ag_img);
		agImageView.setImageResource(R.drawable.bg_one);

		// mkdirs also creates any missing parent folders of the app path.
		File dir = new File(mAppUtils.getAppPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// The check waits 1000 ms so the splash image is visible; by then the activity may have
		// been destroyed, hence the isEnter test.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isEnter) {
					currentVersion = getCurrentVersion();
					checkVersion(currentVersion);
				}
			}
		}, 1000);
	}

	/**
	 * Returns an empty string if the package lookup throws.
	 */
	protected String getCurrentVersion() {
		String version = "";
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
			Log.e("httpPost", "Exception");
		}
		return version;
	}

	protected void checkVersion(String currentVersion) {
		// Without a network the version check is skipped and the app goes straight on.
		if (!mAppUtils.isNetworkConnected(this)) {
			pushActivity();
		} else {
			new AsyncTask<Object, JSONObject, JSONObject>() {
				protected JSONObject doInBackground(Object... params) {
					JSONObject json = null;
					try {
						// Exceptions are swallowed, so a failed request reaches onPostExecute as
						// null and is shown as a network error.
						json = ystxService.doNewRequest(mAppUtils, mConst, mYstxHttp);
					} catch (Exception e) {}

					return json;
				}

				protected void onPostExecute(JSONObject result) {
					if (result == null) {
						mAppUtils.showToast(context, R.string.bad_network);
						pushActivity();
					} else {
						try {
							DataResp resp = new DataResp();
							resp.setVersion(result);
							// A nonzero error, a version that is not newer, or an exception while
							// reading the reply all just continue to GuideActivity.
							if (resp.getError() == 0) {
								String latestVersion = resp.getLatestVersion();

								// Versions are compared part by part, numerically where both parts
								// are digits, for example "1.10" sorts after "1.9".
								if (DataUtils.compareVersions(latestVersion, getCurrentVersion()) > 0) {
									// Updates whose message starts with this fixed prefix are
									// treated as if there were no update.
									if (resp.getUpdateMsg().startsWith("测试中")) {

										pushActivity();
									} else {
										updateMsg = resp.getUpdateMsg();
										// The server marks line breaks as br tags, and they are
										// turned into newlines for the dialog text.
										updateMsg = updateMsg.replace("<br/>", "\n");
										updateConfirm(resp.getLatestVersion().trim(),
												updateMsg, resp.getDowloadUrl().trim());
									}
								} else {
									pushActivity();
								}
							} else {
								pushActivity();
							}
						} catch (Exception e) {
							pushActivity();
						}
					}
				}
			}.execute();
		}
	}

	protected void updateConfirm(String newVersion, String VersionDesc, final String url) {
		// The dialog can't be cancelled, so the user must choose: update starts the download,
		// while declining dismisses it and moves on.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle(getString(R.string.soft_update))
				.setMessage(
						String.format(getString(R.string.last_version),
								newVersion + "\n" + VersionDesc))
				.setPositiveButton(getString(R.string.update),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								updateDownload(url);
							}
						})
				.setNegativeButton(getString(R.string.no_update),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								pushActivity();
							}
						}).create();
		dialog.show();
	}

	protected void updateDownload(final String requestUrl) {
		new AsyncTask<Object, Object, Object>() {
			String mErrMsg = "";
			private ProgressDialog mProgressDialog = null;

			@Override
			protected void onPreExecute() {
				mProgressDialog = new ProgressDialog(context);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setTitle(getString(R.string.updating));
				mProgressDialog.setMessage(getString(R.string.waite));
				// The maximum stays 0 until the content length is read in doInBackground.
				mProgressDialog.setMax(0);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.show();
			}

			@Override
			protected void onPostExecute(Object result) {
				mProgressDialog.cancel();
				// An empty mErrMsg means the download succeeded and installation starts; otherwise
				// closing the error dialog moves on to GuideActivity.
				if (!"".equals(mErrMsg)) {
					AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(true)
							.setMessage(mErrMsg).setPositiveButton(R.string.common_ok, null)
							.create();
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface d) {
							pushActivity();
						}
					});
					dialog.show();
				} else {
					updateInstall();
				}
			}

			@Override
			protected Object doInBackground(Object... params) {
				HttpURLConnection client = null;
				InputStream is = null;
				FileOutputStream os = null;
				try {
					URL url = new URL(requestUrl);
					client = (HttpURLConnection) url.openConnection();
					client.setConnectTimeout(8000);
					client.setReadTimeout(8000);
					client.setUseCaches(true);
					client.setRequestMethod("GET");
					client.setRequestProperty("Content-Type", "application/json");
					client.addRequestProperty("Connection", "Keep-Alive");
					client.connect();

					// Only status 200 is downloaded; any other status sets the error text and
					// writes nothing.
					if (client.getResponseCode() == 200) {
						is = client.getInputStream();
						File file = new File(Environment.getExternalStorageDirectory(),
								"ystxshop.apk");
						os = new FileOutputStream(file);

						if (os != null) {
							int len = 0;
							byte buf[] = new byte[2 * 1024];
							int count = 0;
							// Progress is counted in KiB: a 5,242,880-byte body gives a maximum of
							// 5120, and after one 2048-byte read the progress is 2. An unknown
							// length of -1 divides to 0.
							int total = client.getContentLength() / 1024;
							mProgressDialog.setMax(total);
							while ((len = is.read(buf)) != -1) {
								os.write(buf, 0, len);
								count += len;
								int max = count / 1024;
								mProgressDialog.setProgress(max);
							}
							os.flush();
							os.close();
						}
						is.close();
					} else {
						mErrMsg = "请求失败";
					}
					client.disconnect();
				} catch (Exception e) {
					// Any exception, including a failure while writing the file, is reported as a
					// network error.
					mErrMsg = getString(R.string.bad_network);
				} finally {
					// The finally block repeats the cleanup so exception paths still close the
					// streams and disconnect; errors while closing are ignored.
					try {
						if (os != null) {
							os.close();
						}
					} catch (Exception e) {}
					try {
						if (is != null) {
							is.close();
						}
					} catch (Exception e) {}
					if (client != null) {
						client.disconnect();
					}
				}
				return null;
			}
		}.execute();
	}

	protected void updateInstall() {
		File apkFile = new File(Environment.getExternalStorageDirectory(), "ystxshop.apk");
		// An APK that fails the check is deleted instead of installed, and startup continues.
		if (!isSignedAsInstalledApp(apkFile)) {
			apkFile.delete();
			mAppUtils.showToast(context, R.string.bad_data);
			pushActivity();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
		// The splash finishes once the installer is launched.
		finish();
	}

	/**
	 * Returns true only if the file exists and parses, declares this app's package name, and both
	 * signature arrays are non-null with the archive's non-empty and equal to the installed app's
	 * element by element in the same order. Any exception gives false.
	 */
	private boolean isSignedAsInstalledApp(File apkFile) {
		try {
			if (!apkFile.isFile()) {
				return false;
			}
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] archiveSigs = archive.signatures;
			Signature[] installedSigs = installed.signatures;
			return archiveSigs != null && installedSigs != null && archiveSigs.length > 0
					&& Arrays.equals(archiveSigs, installedSigs);
		} catch (Exception e) {
			return false;
		}
	}

	protected void pushActivity() {
		// finish removes the splash from the back stack, so back from GuideActivity does not
		// return here.
		if (isEnter) {
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared after destruction so a pending delayed check or a late task callback does not
		// navigate.
		isEnter = false;
	}

}
