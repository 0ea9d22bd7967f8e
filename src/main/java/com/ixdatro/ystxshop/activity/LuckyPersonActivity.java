/*
 * Shows one round of the one-yuan buy, fetched by the "id" extra, and lets the user put a share of
 * it into the local cart. onCreate builds the views in code, then loadData asks the server on a
 * background task. showRound fills mGoods and the views from the reply and picks the buttons to
 * show by the round's status. onClick reads mGoods, so the buy and detail buttons do nothing until
 * a round has loaded. The buy path writes to CartDb, tells the two cart screens to reread it and
 * closes this screen.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import org.json.JSONObject;

/**
 * One round of the one-yuan buy ("id"): the goods, its period, shares sold of all, and once drawn
 * the lucky member and number ("type" 1 on sale, 2 being drawn, 3 drawn). "立即参与" puts one share
 * into the cart and opens the one-yuan cart; from the cart ("isAdd" with "addgood") it adds one
 * more share to that row.
 */
@SuppressLint("SetTextI18n")
public class LuckyPersonActivity extends Activity implements View.OnClickListener {

	private AppUtils mAppUtils;
	private Const mConst;
	private SpUtil spUtil;
	private CartDb cartDb;
	private CustomProgressDialog mDialog;
	private SimpleDraweeView mLogo;
	private TextView mName, mQs, mJoin, mLucky;
	private ProgressBar mPro;
	private Button mBuy, mCompute;
	/**
	 * Set only by showRound, so it is null until a reply has been parsed; onClick checks it before
	 * acting.
	 */
	private GoodsInfo mGoods;
	/**
	 * Stays empty unless the round is drawn (status "2"), and is passed as "luckynum" to the
	 * computation screen.
	 */
	private String luckyNum = "";
	/**
	 * True when opened from the cart: the button reads "再买一人次" and no cart screen is opened after
	 * adding.
	 */
	private boolean isAdd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mAppUtils = AppUtils.getInstance();
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(this);
		cartDb = new CartDb(this);
		mDialog = CustomProgressDialog.createDialog(this);
		isAdd = getIntent().getBooleanExtra("isAdd", false);
		// buildView reads isAdd for the buy button's label, so the extra must be read first.
		setContentView(buildView());
		loadData(getIntent().getStringExtra("id"));
	}

	private View buildView() {
		// 12 dp in pixels: on a density of 2.0 the padding is 24 px.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(AppUtils.getInstance().titleBar(this, "商品详情"));
		ScrollView scroll = new ScrollView(this);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(pad, pad, pad, pad);
		mLogo = new SimpleDraweeView(this);
		int width = getResources().getDisplayMetrics().widthPixels;
		// The image is two thirds of the screen width tall: a 1080 px wide screen gives 720 px.
		body.addView(mLogo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 2 / 3));
		mName = text(body, 17, Color.BLACK);
		mQs = text(body, 14, Color.DKGRAY);
		mPro = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		body.addView(mPro);
		mJoin = text(body, 14, Color.DKGRAY);
		mLucky = text(body, 15, 0xFFDB3652);
		mBuy = new Button(this);
		mBuy.setText(isAdd ? "再买一人次" : "立即参与");
		mBuy.setOnClickListener(this);
		body.addView(mBuy);
		mCompute = new Button(this);
		mCompute.setText("计算详情");
		mCompute.setVisibility(View.GONE);
		mCompute.setOnClickListener(this);
		body.addView(mCompute);
		scroll.addView(body);
		layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return layout;
	}

	private TextView text(LinearLayout parent, int size, int color) {
		TextView text = new TextView(this);
		text.setTextSize(size);
		text.setTextColor(color);
		parent.addView(text);
		return text;
	}

	@SuppressLint("StaticFieldLeak")
	private void loadData(final String id) {
		// Without a connection no request is made and the dialog never shows, so the page stays
		// empty apart from the toast.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
			return;
		}
		mDialog.show();
		final YstxService ystxService = YstxService.getInstance(this);
		new AsyncTask<Object, Object, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				try {
					// Any failure of the request becomes null, which onPostExecute reports with
					// the bad-data toast.
					return ystxService.getJSONObject(mAppUtils, mConst, YstxHttpClientHelper.getInstance(),
							"?m=onebuy&a=goodsdetail&id=" + id);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// A reply that arrives after the screen began finishing is dropped before it
				// touches the dialog or views.
				if (isFinishing()) {
					return;
				}
				mDialog.dismiss();
				if (result == null) {
					mAppUtils.showToast(LuckyPersonActivity.this, R.string.bad_data);
					return;
				}
				try {
					// Code "00" means success; any other code carries its message in "result",
					// which is shown as a toast.
					if ("00".equals(result.getString("msgcode"))) {
						showRound(result.getJSONObject("result"));
					} else {
						mAppUtils.showToast(LuckyPersonActivity.this, result.getString("result"));
					}
				} catch (Exception e) {
					mAppUtils.showToast(LuckyPersonActivity.this, R.string.bad_data);
				}
			}
		}.execute();
	}

	/** The round as the one-yuan lists send it, plus status ("0" on sale, "1" drawing, "2" drawn). */
	private void showRound(JSONObject round) throws Exception {
		mGoods = new GoodsInfo();
		mGoods.setGoodsId(round.getString("id"));
		mGoods.setGoodsName(round.getString("CommodityName"));
		mGoods.setGoodsUrl(round.getString("ImagePaht"));
		mGoods.setStock(round.getString("Stock"));
		mGoods.setMonthSale(round.getString("SalesVolume"));
		mGoods.setQsid(round.getString("qsid"));
		mGoods.setModulepid(round.getString("modulepid"));
		mGoods.setPhone(round.getString("StoreUserName"));
		mGoods.setShopId(round.getString("ShopId"));
		mGoods.setShopName(round.getString("StoreName"));
		mGoods.setShopUrl(round.getString("StorePath"));
		mGoods.setDetail(round.getString("Description"));
		mGoods.setPrice(round.getString("Price"));
		mGoods.setGoodsDiv("包邮");
		mGoods.setTotalNum(round.getString("SalesVolume"));
		// ImagePaht may hold several images separated by ';'. Only the first is shown:
		// "a.jpg;b.jpg" gives "a.jpg".
		String image = mGoods.getGoodsUrl().split(";")[0];
		mLogo.setImageURI(Uri.parse(mConst.getIp() + DataUtils.getInstance().getSubImage(image)));
		mName.setText(mGoods.getGoodsName());
		mQs.setText("期号：" + mGoods.getQsid() + "    每人次 " + sharePrice() + " 元");
		int sold = Integer.parseInt(mGoods.getMonthSale());
		// Stock is the total number of shares, floored at 1 so the bar's max is never zero.
		// SalesVolume 30 with Stock 100 shows 30 taken, 100 needed and 70 left.
		int total = Math.max(Integer.parseInt(mGoods.getStock()), 1);
		mPro.setMax(total);
		mPro.setProgress(sold);
		mJoin.setText("已参与" + sold + "人次，总需" + total + "人次，剩余" + (total - sold) + "人次");
		String status = round.getString("status");
		// "2" shows the winner and the detail button, and "1" hides the buy button. Any other
		// status counts as on sale.
		if ("2".equals(status)) {
			luckyNum = round.getString("lucky_number");
			mLucky.setText("获奖者：" + round.getString("lucky_phone") + "\n幸运号码：" + luckyNum + "\n揭晓时间："
					+ round.getString("endtime"));
			mBuy.setVisibility(View.GONE);
			mCompute.setVisibility(View.VISIBLE);
		} else if ("1".equals(status)) {
			mLucky.setText("正在揭晓，请稍候…");
			mBuy.setVisibility(View.GONE);
		} else {
			mLucky.setText("");
			mBuy.setVisibility(View.VISIBLE);
		}
	}

	private int sharePrice() {
		// modulepid "15" prices a share at 1, "16" at 10 and any other value at 100.
		return "15".equals(mGoods.getModulepid()) ? 1 : "16".equals(mGoods.getModulepid()) ? 10 : 100;
	}

	@Override
	public void onClick(View v) {
		if (v == mBuy && mGoods != null) {
			// An empty stored password together with an empty openId counts as logged out: the
			// login screen opens and nothing is added.
			if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			// A cart row with the same goods id gets one more share instead of a second row.
			GoodsInfo row = cartDb.selectInfo(mGoods.getGoodsId());
			if (row != null) {
				row.setCartNum(row.getCartNum() + 1);
				cartDb.update(row, 0);
			} else {
				// A new row stores the share price in promot, with one share, marked selected.
				mGoods.setPromot(String.valueOf(sharePrice()));
				mGoods.setCartNum(1);
				mGoods.setSelected(1);
				cartDb.addCart(mGoods);
			}
			// Both cart screens reread the database so their counts include the new share.
			IndianaActivity.readDataBase();
			MainActivity.readDataBase();
			Toast.makeText(this, "已加入购物车", Toast.LENGTH_LONG).show();
			// Opened from the product, the one-yuan cart (ActActivity, which 16, not ordinary)
			// opens next. Opened from the cart, this screen just closes back to it.
			if (!isAdd) {
				Intent intent = new Intent(this, ActActivity.class);
				intent.putExtra("which", 16);
				intent.putExtra("isOrdinary", false);
				startActivity(intent);
			}
			finish();
		} else if (v == mCompute && mGoods != null) {
			Intent intent = new Intent(this, CompulateActivity.class);
			intent.putExtra("qs", mGoods.getQsid());
			intent.putExtra("luckynum", luckyNum);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving its window when the screen closes while
		// loading.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
