/*
 * A menu screen with eight icon-and-label tiles, where each tap routes the user by login state and
 * server data. initView binds the tile views to three parallel arrays by index, and enterActivty
 * maps the tapped index to a toast, a login prompt or an ActActivity launch. The shop tile calls
 * isShopData, which queries the server on a background task and then opens either the create-shop
 * or the my-shop screen. On creation, requestUser may refresh the stored user level before any
 * tile is tapped.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.OpenshopActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ShowToast")
public class MoreFragment extends Fragment {
	private View layout;

	private List<View> viewsList;
	private List<TextView> titleList;
	/**
	 * The first eight IDs are the clickable tile containers and the last eight are their
	 * TextViews. initView splits them at index 8, so tile i pairs resId[i] with resId[i + 8].
	 */
	private int[] resId = { R.id.aa_view, R.id.ab_view, R.id.ac_view,
			R.id.ad_view, R.id.ae_view, R.id.af_view, R.id.ag_view,
			R.id.ah_view, R.id.aa_txt, R.id.ab_txt, R.id.ac_txt, R.id.ad_txt,
			R.id.ae_txt, R.id.af_txt, R.id.ag_txt, R.id.ah_txt };
	/**
	 * Index-aligned with oneTxts and with the tile lists. Both arrays have eight entries, and
	 * initView indexes titleList and viewsList by the same i.
	 */
	private int[] oneImgs = { R.drawable.tb_hy, R.drawable.tb_sj,
			R.drawable.tb_yq, R.drawable.tb_fd, R.drawable.tb_dp,
			R.drawable.tb_sp, R.drawable.tb_zj, R.drawable.tb_sp };
	// Entries starting with "0" are hidden and not clickable
	private String[] oneTxts = { "会员中心", "我是商家", "邀请经营", "我的分店", "店铺收藏",
			"商品收藏", "我的足记", "0我的钱包" };

	private SpUtil spUtil;
	private CustomProgressDialog mDialog;
	private Const mConst;
	private YstxHttpClientHelper mYstxHttp;
	private YstxService ystxService;
	private AppUtils mAppUtils;
	private JsonUtils jsonUtils;
	/**
	 * Outcome of the last shop lookup: 1 means the shop exists and is open, 0 means create one,
	 * and -1 means the shop is closed. It is written only in isShopData's onPostExecute.
	 */
	private int isShop = 0;
	private UserData userData;
	private UserDb userDb;

	public MoreFragment() {

	}

	/**
	 * Collaborators are supplied by the caller rather than created here. Every network, storage
	 * and dialog call below uses these references.
	 */
	@SuppressLint("ValidFragment")
	public MoreFragment(SpUtil spUtil, Const mConst,
			YstxHttpClientHelper mYstxHttp, YstxService ystxService,
			AppUtils mAppUtils, JsonUtils jsonUtils,
			CustomProgressDialog mDialog, UserDb userDb, UserData userData) {
		this.spUtil = spUtil;
		this.mConst = mConst;
		this.mYstxHttp = mYstxHttp;
		this.ystxService = ystxService;
		this.mAppUtils = mAppUtils;
		this.jsonUtils = jsonUtils;
		this.mDialog = mDialog;
		this.userDb = userDb;
		this.userData = userData;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.bin_aj, container, false);
		initView();
		// 查询登录人
		if (userData != null && userData.getLevelId().equals("7"))
			requestUser();
		return layout;
	}

	private void initView() {
		viewsList = new ArrayList<View>();
		titleList = new ArrayList<TextView>();
		View mainView = layout.findViewById(R.id.lay_aa);
		mainView.setVisibility(View.VISIBLE);
		for (int i = 0; i < resId.length; i++) {
			// Indices 0 to 7 are tile containers and 8 to 15 are their labels.
			if (i < 8)
				viewsList.add(layout.findViewById(resId[i]));
			else
				titleList.add((TextView) layout.findViewById(resId[i]));
		}
		for (int i = 0; i < oneImgs.length; i++) {
			// Captured as final so each click listener keeps its own tile index.
			final int num = i;
			if (oneTxts[num].startsWith("0"))
				viewsList.get(num).setVisibility(View.INVISIBLE);
			Drawable nav_up = getResources().getDrawable(oneImgs[i]);
			// setCompoundDrawables does not size the drawable, so without explicit bounds the icon
			// above the text would not show.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			titleList.get(i).setCompoundDrawables(null, nav_up, null, null);
			titleList.get(i).setText(oneTxts[i]);
			viewsList.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Checked again at click time, so a hidden tile never reaches enterActivty
					// even if its view were made visible.
					if (!oneTxts[num].startsWith("0"))
						enterActivty(num);
				}
			});
		}
	}

	private void isShopData() {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject json = null;
				try {
					Map<String, String> kv = new HashMap<String, String>();
					kv.put("Phone", spUtil.getUsername());
					kv.put("type", "1");
					// Posts Phone and type=1 as UTF-8 form values. Any exception is swallowed and
					// leaves json null, which onPostExecute reports as bad data.
					json = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + "?" + "m=index&a="
									+ "getStoreUser", kv, "UTF-8");
				} catch (Exception e) {
				}
				return json;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// Dismissed before any branch, so the dialog closes on both the error and the
				// success path.
				exitDialog();
				if (result == null)
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				else {
					try {
						// This default is used when the response has a "1" key. In that case
						// isShop is reset to 0, which opens the create-shop screen.
						String shopDate = "0.00,0,0";
						isShop = 0;
						if (!result.has("1")) {
							ShopData shopData = jsonUtils.getWdInfo(result);
							// Only an isOK of "0" counts as an open shop. Its ID and data are
							// saved and its creation time is passed on to the my-shop screen.
							if (shopData.getIsOK().equals("0")) {
								spUtil.setShopId(shopData.getShopId());
								mAppUtils.savaShop(shopData);
								shopDate = shopData.getCreTime();
								isShop = 1;
							} else {
								mAppUtils.showToast(getActivity(), "该用户店铺已被关闭，请联系客服...");
								// With -1, neither branch below runs, so the user sees only the
								// toast and stays on this screen.
								isShop = -1;
							}
						}
						if (isShop == 1) {
							enterMyShop(shopDate);
						} else if (isShop == 0) {
							enterCreShop(shopDate);
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception33");
					}
				}
			}
		}.execute();
	}

	private void requestUser() {
		if (!mAppUtils.isNetworkConnected(getActivity()))
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		else
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject json = null;
					try {
						// The phone number is appended to a query string that getJSONObject
						// resolves against the configuration in mConst.
						String url = "?m=index&a=getUserOne&Phone="
								+ spUtil.getUsername();
						json = ystxService.getJSONObject(mAppUtils, mConst,
								mYstxHttp, url);
					} catch (Exception e) {
					}
					return json;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					if (result == null)
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					else {
						try {
							// "00" marks success. Any other code shows the server's "result" text
							// as a toast.
							if (result.getString("msgcode").equals("00")) {
								JSONObject info = result.getJSONObject("result");
								// Only a level different from "7" is written back, and
								// userDb.update persists it. An unchanged level triggers no
								// database write.
								if (!info.getString("user_is_agent").equals("7")) {
									userData.setLevelId(info
											.getString("user_is_agent"));
									userDb.update(userData, 0);
								}
							} else {
								mAppUtils.showToast(getActivity(),
										result.getString("result"));
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception" + e.getMessage());
						}
					}
				}
			}.execute();
	}

	protected void enterActivty(int pos) {
		Intent intent = null;
		switch (pos) {
		case 0:
			mAppUtils.showToast(getActivity(), "会员中心");
			break;
		case 1:
			// A non-empty stored password is treated as logged in. Without one, the user is sent
			// to the login screen.
			if (!"".equals(spUtil.getPassword()))
				if (!mAppUtils.isNetworkConnected(getActivity()))
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				else {
					isShopData();
				}
			else {
				Toast.makeText(getActivity(), "请先注册示例商店会员", Toast.LENGTH_LONG)
						.show();
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case 2:
			if (!"".equals(spUtil.getPassword()))
				intent = new Intent(getActivity(), OpenshopActivity.class);
			else {
				Toast.makeText(getActivity(), "请先注册示例商店会员", Toast.LENGTH_LONG)
						.show();
				intent = new Intent(getActivity(), LoginActivity.class);
			}
			// Shared by both branches, so this opens either OpenshopActivity or LoginActivity.
			startActivity(intent);
			break;
		case 3:
			if (!"".equals(spUtil.getPassword())) {
				intent = new Intent(getActivity(), ActActivity.class);
				intent.putExtra("which", 10);
			} else {
				Toast.makeText(getActivity(), "请先注册示例商店会员", Toast.LENGTH_LONG)
						.show();
				intent = new Intent(getActivity(), LoginActivity.class);
			}
			startActivity(intent);
			break;
		case 4:
			// Here a stored openId also counts as logged in. Login is required only when both the
			// password and the openId are empty.
			if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
				intent = new Intent(getActivity(), LoginActivity.class);
			} else {
				intent = new Intent(getActivity(), ActActivity.class);
				intent.putExtra("which", 4);
				// The only difference from case 5: both open ActActivity with which=4, but this
				// one adds isShop=true.
				intent.putExtra("isShop", true);
			}
			startActivity(intent);
			break;
		case 5:
			if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
				intent = new Intent(getActivity(), LoginActivity.class);
			} else {
				intent = new Intent(getActivity(), ActActivity.class);
				intent.putExtra("which", 4);
			}
			startActivity(intent);
			break;
		case 6:
			mAppUtils.showToast(getActivity(), "我的足迹");
			break;
		// Index 7, the hidden tile, lands here, although its click listener never calls this
		// method.
		default:
			break;
		}
	}

	protected void enterCreShop(String shopDate) {
		// Clears whatever is stored at the code URL before the shop screen opens. enterMyShop does
		// the same.
		mAppUtils.delete(mAppUtils.getCodeUrl());
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 17);
		// key=2 selects creation, against key=0 with a date value in enterMyShop.
		intent.putExtra("key", 2);
		startActivity(intent);
	}

	protected void enterMyShop(String shopDate) {
		mAppUtils.delete(mAppUtils.getCodeUrl());
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 17);
		intent.putExtra("key", 0);
		intent.putExtra("value", shopDate);
		startActivity(intent);
	}

	protected void exitDialog() {
		// Guarded because the dialog may have been supplied as null by the constructor.
		if (mDialog != null)
			mDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the view references held by the lists once the fragment is destroyed.
		viewsList.clear();
		titleList.clear();
	}

}
