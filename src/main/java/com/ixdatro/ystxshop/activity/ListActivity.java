/*
 * Shows either a user's goods list or a list of categories, depending on whether the launching
 * intent carries a "title" extra. In goods mode a background AsyncTask posts the user's phone to
 * getUserGood, the reply is parsed into goodsList and bound through MyAdapter, and the "type"
 * extra decides what the top button and row checkboxes do: set brand-distribution prices one good
 * at a time, pick goods to hand back to the caller, or pick goods and submit them as one of four
 * shop activities. isTop switches rows into edit mode, while boxMap, allMap, saleMap, editList and
 * goodsTwo keep selections across recycled rows. In category mode rows come from a serialized
 * FenData list and a tap opens GridActivity.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"UseSparseArrays","InflateParams" ,"ShowToast"})
public class ListActivity extends Activity implements OnClickListener, OnItemClickListener {

	private SpUtil spUtil;
	// True while rows show their edit checkboxes; getView reads it on every bind, so changing it
	// needs notifyDataSetChanged to take effect.
	private boolean isTop;
	// Re-entry guard for the price TextWatcher, whose own setText calls would otherwise fire
	// afterTextChanged again without end.
	private boolean isChanged = false;
	// Toggled by the top button in the non-brand modes: true means the next press submits or
	// confirms, false means it opens edit mode.
	private boolean isAdd;
	private TextView mPinPai;
	private TextView mNullTxt;
	private ListView mListView;
	private MyAdapter myAdapter;
	private List<GoodsInfo> goodsList;
	private List<GoodsInfo> editList;
	private List<GoodsInfo> goodsTwo;
	// Row position to checked state for the "宝贝管理" checkbox; updateData fills an entry for every
	// position so unboxing in pinpType gets a value.
	private Map<Integer, Boolean> boxMap;
	// Row position to goods id for goods that already have a distribution price; a null value
	// marks the row's selBox as unchecked.
	private Map<Integer, String> allMap;
	// Goods id to the "price;commission" string, split on ";" when rows and the price dialog are
	// shown.
	private Map<String, String> saleMap;
	// Last "price;commission" pair built by the price dialog, read by submitGet and stored by
	// updateAlert.
	private String prices;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private Context context;
	private Const mConst;
	private CustomProgressDialog mDialog;
	private JsonUtils jsonUtils;
	private AppUtils mAppUtils;
	private AlertDialog mainDialog;
	private DecimalFormat format;
	private DataUtils mDataUtils;
	private String type;
	private int isBank;
	private String title;
	private ShopData saveShop;
	// subGoodsId and subPos remember which good the open price dialog is for, so updateAlert can
	// record it after the server answers.
	private String subGoodsId;
	private List<FenData> fenList;
	private int subPos;
	// In the shop-edit mode, a value of 1 limits goodsTwo to one good and clears any preselection
	// passed in.
	private int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView, so this must
		// stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		title = getIntent().getStringExtra("title");
		setContentView(R.layout.cin_aj);
		// A null title selects goods mode; any title selects the category list, and the adapter,
		// onKeyDown and onDestroy branch on the same test.
		if (title == null) {
			initView();
		} else {
			initOne();
		}
	}

	private void initView() {
		View mainView = findViewById(R.id.lay_aa);
		mainView.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setOnClickListener(this);
		mAppUtils = AppUtils.getInstance();
		// Without a network only the back button is wired; the helpers, lists and type stay unset
		// and no request is made.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			context = this;
			mConst = Const.getInstance();
			spUtil = SpUtil.getInstance(this);
			ystxService = new YstxService(this);
			jsonUtils = JsonUtils.getInstance();
			mDataUtils = DataUtils.getInstance();
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDialog = CustomProgressDialog.createDialog(this);
			// Formats with two decimals and at least one integer digit, e.g. 3.5 becomes "3.50".
			format = new DecimalFormat("#########0.00");
			goodsList = new ArrayList<GoodsInfo>();
			editList = new ArrayList<GoodsInfo>();
			boxMap = new HashMap<Integer, Boolean>();
			allMap = new HashMap<Integer, String>();
			saleMap = new HashMap<String, String>();
			type = getIntent().getStringExtra("type");
			mPinPai = (TextView) findViewById(R.id.edit);
			mNullTxt = (TextView) findViewById(R.id.txt);
			mListView = (ListView) findViewById(R.id.listView1);
			mPinPai.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
			mPinPai.setOnClickListener(this);
			initData();
		}
	}

	private void initOne() {
		// The caller must supply this list, since getCount, enterGrid and onDestroy all read it.
		fenList = (List<FenData>) getIntent().getSerializableExtra("list");
		View mainView = findViewById(R.id.lay_aa);
		mainView.setVisibility(View.VISIBLE);
		TextView mTitle = (TextView) findViewById(R.id.txt_aa);
		mListView = (ListView) findViewById(R.id.listView2);
		mListView.setVisibility(View.VISIBLE);
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(this);
		mTitle.setText(title);
		findViewById(R.id.back).setOnClickListener(this);
	}

	private void initData() {
		// type must be non-null here; the same three-way split on it recurs in bankShare,
		// exitBack, updateData and pinpType.
		if (type.equals("申请品牌分销")) {
			saveShop = AppUtils.getInstance().getSaveShop();
			Log.e("saveShop", "" + saveShop.toString());
			// A bank value of 1 labels the button as modifying an existing distribution instead of
			// applying.
			isBank = saveShop.getBank();
			if (isBank == 1) {
				mPinPai.setText("修改分销");
			} else {
				mPinPai.setText("申请品牌分销");
			}
			goodsAsk(true, 0);
		} else if (type.equals("店铺编辑")) {
			mPinPai.setText("添加");
			count = getIntent().getIntExtra("count", 0);
			goodsTwo = (List<GoodsInfo>) getIntent().getSerializableExtra(
					"list");
			// With a one-item limit the incoming selection is discarded, so the user starts from
			// nothing.
			if (count == 1) {
				goodsTwo.clear();
			}
			goodsAsk(true, 0);
		} else {
			mPinPai.setText("添加");
			mPinPai.setTextSize(16);
			goodsAsk(true, 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitBack();
			break;
		// R.id.txt is the empty-state text; it gets this listener only when updateData shows it.
		case R.id.txt:
			enterSendGoods();
			break;
		case R.id.edit:
			bankShare();
			break;
		case R.id.button1:
			mainDialog.dismiss();
			break;
		case R.id.button2:
			mainDialog.dismiss();
			break;
		}
	}

	// Opens ActActivity with which=2 and the saved shop's fen id, loading the saved shop first if
	// initData did not.
	private void enterSendGoods() {
		if (saveShop == null) {
			saveShop = mAppUtils.getSaveShop();
		}
		Intent intent = new Intent(this, ActActivity.class);
		intent.putExtra("which", 2);
		intent.putExtra("pid", saveShop.getFenId());
		startActivity(intent);
	}

	// Handles the top button. In the brand mode a status of "1" blocks editing, a "返回" label
	// leaves edit mode, and otherwise a confirm dialog enters it; the other modes toggle isAdd and
	// isTop.
	private void bankShare() {
		if (type.equals("申请品牌分销")) {
			if ("1".equals(saveShop.getStatus())) {
				mAppUtils.showToast(context, "您已申请为品牌分销商，待审核通过返回我的店铺");
			} else if (mPinPai.getText().toString().equals("返回")) {
				if (isBank == 1) {
					mPinPai.setText("修改分销");
				} else {
					mPinPai.setText("申请品牌分销");
				}
				isTop = false;
				myAdapter.notifyDataSetChanged();
			} else {
				alerDialog();
			}
		} else if (type.equals("店铺编辑")) {
			isAdd = !isAdd;
			if (isAdd) {
				mPinPai.setText("提交");
				isTop = true;
			} else {
				mAppUtils.showToast(this, "添加成功");
				mPinPai.setText("添加");
				isTop = false;
			}
			myAdapter.notifyDataSetChanged();
		} else {
			// Same toggle as !isAdd.
			isAdd = !isAdd ? true :false;
			if (isAdd) {
				mPinPai.setText("提交");
				isTop = true;
			} else {
				if (type.equals("镇店之宝")) {
					sendEditData("shopactivity", "1");
				} else if (type.equals("生态野味")) {
					sendEditData("shopactivity", "2");
				} else if (type.equals("满就减")) {
					sendEditData("shopactivity", "3");
				} else if (type.equals("全球团购")) {
					sendEditData("shopactivity", "4");
				}
				// With nothing selected sendEditData only shows a toast, so isAdd is set back to
				// true to keep the button in its submit state while isTop stays true.
				if (editList.size() == 0) {
					isAdd = true;
				}
			}
			myAdapter.notifyDataSetChanged();
		}
	}

	// Posts the editList selection to the shopactivity endpoint under the given typeid (1 to 4
	// from bankShare) and closes the activity on success.
	private void sendEditData(final String way, final String typeid) {
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else if (editList.size() == 0) {
			mAppUtils.showToast(context, "请先选择商品");
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						Map<String, String> data = new HashMap<String, String>();
						data.put("Phone", spUtil.getUsername());
						data.put("typeid", typeid);
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < editList.size(); i++) {
							// Each good is sent as id-index followed by a comma, e.g. goods A and
							// B give "A-0,B-1,", so the index records selection order.
							buffer.append(editList.get(i).getGoodsId() + "-"	+ i + ",");
						}
						data.put("goodsid", buffer.toString());
						Log.e("Map", data.toString());
						object = ystxService.sendPostRequest(
								mAppUtils,
								mYstxHttp,
								mConst.getDataIp() + "?m=index&a=" + way,
								data, "UTF-8");
					} catch (Exception e) {
					}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					exitDialog();
					try {
						// Success is recognised only by this exact result text; a null result
						// throws inside the try and shows the failure toast.
						if (result.getString("result").equals("提交成功")) {
							mAppUtils.showToast(context, "提交成功");
							finish();
						} else {
							mAppUtils.showToast(context, "提交失败");
						}
					} catch (Exception e) {
						mAppUtils.showToast(context, "提交失败");
						Log.e("httpPost", "Exception555");
					}
				}
			}.execute();
		}
	}

	// Confirming enters brand edit mode: the button label becomes "返回", which bankShare and
	// exitBack test, and initChecked loads existing prices before the redraw.
	protected void alerDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("请编辑商品作为分销商品");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mPinPai.setText("返回");
				isTop = true;
				myAdapter.initChecked();
				myAdapter.notifyDataSetChanged();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	// Shared by the back button and the back key. In edit mode it only leaves edit mode and
	// restores the button label; otherwise it finishes.
	private void exitBack() {
		if (type != null) {
			if (isTop) {
				if (type.equals("申请品牌分销")) {
					if (isBank == 1) {
						mPinPai.setText("修改分销");
					} else {
						mPinPai.setText("申请品牌分销");
					}
					isTop = false;
				} else {
					mPinPai.setText("添加");
					isTop = false;
					isAdd = false;
				}
				myAdapter.notifyDataSetChanged();
			} else {
				if (type.equals("店铺编辑")) {
					if (goodsTwo.size() > 0) {
						Intent data = new Intent();
						// The shop-edit picks are returned under "sum" with result code 1, and
						// only when at least one good is picked.
						data.putExtra("sum", (Serializable)goodsTwo);
						setResult(1,data);
					}
				}
				finish();
			}
		} else {
			finish();
		}
	}

	// Fetches the user's goods on a background thread; page is not sent and isFirst only controls
	// whether the progress dialog is shown.
	private void goodsAsk(final boolean isFirst, final int page) {
		if (isFirst) {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Object... params) {
				JSONArray array = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("Phone", spUtil.getUsername());
					array = ystxService.sendPostResult(
							mAppUtils,
							mYstxHttp,
							mConst.getDataIp() + "?m=index&a=getUserGood",
							data, "UTF-8");
				} catch (Exception e) {
				}
				return array;
			}

			@Override
			protected void onPostExecute(JSONArray result) {
				exitDialog();
				// A failed or empty request switches to the empty-state view through
				// updateData(false).
				if (result == null) { 
					updateData(false);
				} else {
					try {
						goodsList.clear();
						// Parsing errors are only logged, so the list keeps whatever was cleared
						// or added before the exception.
						jsonUtils.getGoods(result, goodsList,1);
						updateData(true);
					} catch (Exception e) {
						Log.e("httpPost", "Exception333");
					}
				}
			}
		}.execute();
	}

	// Rebuilds checkbox state after a load and either binds a fresh MyAdapter or, when there are
	// no goods or the request failed, hides the list and button and shows the clickable empty
	// text.
	protected void updateData(boolean isTrue) {
		if(isTrue){
			int i = 0, j = 0;
			if (!type.equals("申请品牌分销")) {
				if (type.equals("店铺编辑")) {
					for (i = 0; i < goodsList.size(); i++) {
						boxMap.put(i, false);
					}
					if (goodsTwo.size() > 0) {
						// Pre-checks rows whose goods id appears in goodsTwo; e.g. goodsList ids
						// [7, 9, 12] with goodsTwo ids [12] give boxMap {0:false, 1:false,
						// 2:true}.
						for (i = 0; i < goodsList.size(); i++) {
							for (j = 0; j < goodsTwo.size(); j++) {
								if (goodsList.get(i).getGoodsId()
										.equals(goodsTwo.get(j).getGoodsId())) {
									boxMap.put(i, true);
								}
							}
						}
					}
				} else {
					for (i = 0; i < goodsList.size(); i++) {
						boxMap.put(i, false);
					}
				}
			}
			if (goodsList.size() == 0) {
				mListView.setVisibility(View.GONE);
				mPinPai.setVisibility(View.GONE);
				mNullTxt.setVisibility(View.VISIBLE);
				mNullTxt.setOnClickListener(this);
			}else{
				myAdapter = new MyAdapter();
				mListView.setAdapter(myAdapter);
			}
		}else{
			mListView.setVisibility(View.GONE);
			mPinPai.setVisibility(View.GONE);
			mNullTxt.setVisibility(View.VISIBLE);
			mNullTxt.setOnClickListener(this);
		}
	}

	// Builds the price dialog for one good, prefilling the saved price and commission from saleMap
	// when the stored string contains ";", and wires the live commission watcher.
	protected void alertMoneyDialog(final GoodsInfo goodsInFo, int pos) {
		subGoodsId = goodsInFo.getGoodsId();
		subPos = pos;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (saleMap.containsKey(goodsInFo.getGoodsId())) {
			builder.setTitle("重新编辑品牌分销商品");
		} else {
			builder.setTitle("编辑品牌分销商品");
		}
		View view = getLayoutInflater().inflate(R.layout.dialog_two, null);
		View viewById = view.findViewById(R.id.lay_bb);
		View viewOne = view.findViewById(R.id.lay_bc);
		viewById.setVisibility(View.VISIBLE);
		viewOne.setVisibility(View.VISIBLE);
		TextView realPrice = (TextView) view.findViewById(R.id.real_zg);
		EditText prSale = (EditText) view.findViewById(R.id.yjprice);
		TextView moSale = (TextView) view.findViewById(R.id.yjmoney);
		realPrice.setText(goodsInFo.getPromot());
		if (saleMap.containsKey(goodsInFo.getGoodsId())) {
			if (!"".equals(saleMap.get(goodsInFo.getGoodsId()))) {
				if (saleMap.get(goodsInFo.getGoodsId()).indexOf(";") != -1) {
					String[] split = saleMap.get(goodsInFo.getGoodsId()).split(";");
					prSale.setText(split[0]);
					moSale.setText("￥" + split[1]);
				}
			}
		}
		final EditText priceSale = prSale;
		final TextView moneySale = moSale;
		addTextChang(priceSale, moneySale, goodsInFo.getPromot());
		builder.setView(view);
		mainDialog = builder.create();
		mainDialog.setCanceledOnTouchOutside(false);
		mainDialog.show();
		// button1 falls through to onClick, which dismisses mainDialog; button2 gets its own
		// listener so it can validate and submit.
		view.findViewById(R.id.button1).setOnClickListener(this);
		view.findViewById(R.id.button2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mAppUtils.isNetworkConnected(context)) {
					mAppUtils.showToast(context, R.string.bad_network);
				} else {
					String price = priceSale.getText().toString().trim();
					// Drops the first character, taken to be the "￥" that every setText on this
					// view writes.
					String money = moneySale.getText().toString().substring(1);
					Log.e("money", money);
					if (price.length() == 0) {
						mAppUtils.showToast(context, "品牌分销厂家分销价不能为空");
					} else {
						double priDou = Double.parseDouble(goodsInFo.getPromot());
						double monDou = Double.parseDouble(price);
						// Rejects values starting with "0.0" or ".", and any price above the
						// promotion price, so the commission cannot go negative.
						if (price.startsWith("0.0") || price.startsWith(".")|| priDou < monDou) {
							mAppUtils.showToast(context, "请输入有效的品牌分销厂家分销价");
						} else{
							// Joins the values as "price;money", the form saleMap and the row
							// binding split on ";".
							prices = price + ";" + money;
							submitGet();
						}
					}
				}
			}
		});
	}

	// Sends the chosen price for subGoodsId to brandexamine; a "000" msg counts as success and
	// records the choice through updateAlert, and any other reply only shows the server's result
	// text.
	protected void submitGet() {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("phone", spUtil.getUsername());
					data.put("shopid", spUtil.getShopId());
					data.put("goodsid", subGoodsId);
					data.put("money", prices);
					object = ystxService.sendPostRequest(
							mAppUtils,
							mYstxHttp,
							mConst.getDataIp() + "?m=index&a=brandexamine",
							data, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						if (result.getString("msg").equals("000")) {
							mAppUtils.showToast(context, result.getString("result"));
							updateAlert();
						} else {
							mAppUtils.showToast(context, result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception" + e.getMessage());
					}
				}
			}
		}.execute();
	}

	// Marks the row as selected, stores its price pair, redraws the list and closes the price
	// dialog.
	protected void updateAlert() {
		allMap.put(subPos, subGoodsId);
		saleMap.put(subGoodsId, prices);
		myAdapter.notifyDataSetChanged();
		mainDialog.dismiss();
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// In goods mode the back key behaves like the back button, so it leaves edit mode before it
	// closes the screen.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (title == null) {
				exitBack();
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		enterGrid(pos);
	}

	// Opens GridActivity for the tapped category; getFenId must hold an integer string or parseInt
	// throws.
	private void enterGrid(int pos) {
		Intent intent = new Intent(this, GridActivity.class);
		intent.putExtra("isExtend", true);
		intent.putExtra("title", fenList.get(pos).getFenName());
		intent.putExtra("modulepid", Integer.parseInt(fenList.get(pos).getFenId()));
		startActivity(intent);
	}

	// Treats typed digits as an amount in cents: the last decimal point is dropped, leading zeros
	// trimmed and a point reinserted before the last two digits, and the commission label shows
	// salay minus the entered price.
	private void addTextChang(final EditText mSetMoney, final TextView newSale, final String salay) {
		mSetMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The setText calls below trigger this method again; isChanged makes that nested
				// call do nothing.
				if (!isChanged) {
					String str = s.toString();
					String cuttedStr = "";

					isChanged = true;
					cuttedStr = str;
					int i;
					// Only the last '.' is removed, which is the one this watcher inserted on the
					// previous edit.
					for (i = str.length() - 1; i >= 0; i--) {
						char c = str.charAt(i);
						if ('.' == c) {
							cuttedStr = str.substring(0, i)	+ str.substring(i + 1);
							break;
						}
					}
					int NUM = cuttedStr.length();
					int DValue = -1; // 用于保存第一个不等于0的字符串的位数
					// Trims leading zeros but keeps at least three digits; e.g. after "0.12" the
					// user types 3, giving "0123", DValue becomes 1, and the field shows "1.23".
					for (i = 0; i < NUM - 2; i++) {
						if (cuttedStr.charAt(i) != '0') { // 判断第i位是否等于0
							DValue = i; // 存在这样的数字，记下开始出现的位数
							break;
						} else if (i == (NUM - 3)) { // 如果一直到倒数第3位都等于0
							DValue = i; // 记下该位置，保留末三位
							break;
						}
					}
					if (DValue != -1) {
						cuttedStr = cuttedStr.substring(DValue);
					}
					// Pads short input so a cents split exists, e.g. "5" becomes "005" and then
					// "0.05".
					while (cuttedStr.length() < 3) {
						cuttedStr = "0" + cuttedStr;
					}
					cuttedStr = cuttedStr.substring(0, cuttedStr.length() - 2)
							+ "."+ cuttedStr.substring(cuttedStr.length() - 2);
					double price = Double.parseDouble(salay);
					double money = Double.parseDouble(cuttedStr);
					// A zero amount clears the field so the hint shows, and the commission label
					// is reset.
					if ("0.00".equals(cuttedStr)) {
						mSetMoney.setText("");
						newSale.setText("￥0.00");
					} else {
						mSetMoney.setText(cuttedStr);
						mSetMoney.setSelection(mSetMoney.length());
						if (price<money) {
							mSetMoney.setError("输入分销价有误~");
						}else{
							// Commission is the promotion price minus the entered price, e.g.
							// 100.00 and 85.50 give "￥14.50".
							double comssion = price - money;
							newSale.setText("￥"+ format.format(comssion));
						}
					}
					isChanged = false;
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (title == null) {
			if (myAdapter != null) {
				myAdapter = null;
				mListView.setAdapter(myAdapter);
				goodsList.clear();
				editList.clear();
				boxMap.clear();
				allMap.clear();
				saleMap.clear();
			}
			if (goodsTwo != null) {
				goodsTwo.clear();
			}
		} else {
			myAdapter = null;
			mListView.setAdapter(myAdapter);
			fenList.clear();
		}
	}

	// Serves both modes from one class: title decides which layout and binding run, and getCount
	// reads goodsList or fenList to match.
	class MyAdapter extends BaseAdapter{
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			View view = null;
			// New rows get a ViewHolder stored as the view tag; recycled rows reuse it, so binding
			// must reset every field it sets.
			if (convertView == null) {
				holder = new ViewHolder();
				if (title == null) {
					view = pinpUI(holder);
				}else{
					view = listUI(holder);
				}
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			if (title == null) {
				pinpType(position, holder);
			}else {
				listType(position, holder);
			}
			return view;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (title == null) {
				count = goodsList.size();
			}else{
				count = fenList.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Seeds allMap and saleMap from each good's commission before brand edit mode: a
		 * commission with ";" counts as an existing price, anything else leaves the row
		 * unselected.
		 */
		public void initChecked() {
			int i = 0;
			for (i = 0; i < goodsList.size(); i++) {
				GoodsInfo goodsData = goodsList.get(i);
				if (!"".equals(goodsData.getCommission())) {
					if (goodsData.getCommission().indexOf(";") != -1) {
						allMap.put(i, goodsData.getGoodsId());
						saleMap.put(goodsData.getGoodsId(),goodsData.getCommission());
					} else {
						allMap.put(i, null);
					}
				} else {
					allMap.put(i, null);
				}
			}
		}

		/**
		 * Inflates the goods row from R.layout.cin_aj and caches its subviews in the holder.
		 */
		private View pinpUI(ViewHolder holder) {
			View view = getLayoutInflater().inflate(R.layout.cin_aj, null);
			holder.view = view.findViewById(R.id.lay_bb);
			holder.view1 = view.findViewById(R.id.lay_be);
			holder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
			holder.name = (TextView) view.findViewById(R.id.title1);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.promt = (TextView) view.findViewById(R.id.money);
			holder.price = (TextView) view.findViewById(R.id.price);
			holder.selBox = (CheckBox) view.findViewById(R.id.box);
			holder.editBox = (CheckBox) view.findViewById(R.id.ppedit);
			holder.salay = (TextView) view.findViewById(R.id.price1);
			holder.money = (TextView) view.findViewById(R.id.yjmoney);
			return view;
		}

		/**
		 * Binds one goods row. Listeners are set on every bind because rows are recycled, and the
		 * final locals capture this position and good for them.
		 */
		private void pinpType(final int position, ViewHolder holder) {
			holder.view.setVisibility(View.VISIBLE);
			final int pos = position;
			final View view1 = holder.view1;
			final CheckBox editBox = holder.editBox;
			final GoodsInfo goodsData = goodsList.get(pos);
			String imgUrl = mConst.getIp()+mDataUtils.getPath(goodsData.getGoodsUrl(), 0);
			holder.logo.setImageURI(Uri.parse(imgUrl));
			// A ku value of "0" gets the gray "自营商品" badge; any other value gets the yellow "品牌分销"
			// badge.
			if (goodsData.getKu().equals("0")) {
				holder.name.setText("自营商品");
				holder.name.setBackgroundResource(R.drawable.bg_gray_text);
				holder.title.setText("                    "+mDataUtils.getGoodsName(goodsData.getGoodsName()));
			} else {
				holder.name.setText("品牌分销");
				holder.name.setBackgroundResource(R.drawable.bg_yellow_text);
				holder.title.setText("                    "+mDataUtils.getGoodsName(goodsData.getGoodsName()));
			}
			holder.promt.setText("￥" + goodsData.getPromot());
			holder.price.setText("￥" + goodsData.getPrice());
			if (isTop) {
				if (type.equals("申请品牌分销")) {
					editBox.setVisibility(View.VISIBLE);
					holder.selBox.setVisibility(View.VISIBLE);
					if (allMap.get(pos) == null) {
						holder.selBox.setChecked(false);
					} else {
						holder.selBox.setChecked(true);
					}
					editBox.setText(" 编辑");
					editBox.setTextSize(14.0f);
					holder.view.setOnClickListener(null);
					// A saved price forces the checkbox on and shows the price and commission
					// under the row.
					final String sale = saleMap.get(goodsData.getGoodsId());
					if (sale == null) {
						view1.setVisibility(View.GONE);
					} else {
						holder.selBox.setChecked(true);
						view1.setVisibility(View.VISIBLE);
						if (sale.indexOf(";") != -1) {
							String[] split = sale.split(";");
							holder.salay.setText("￥" + split[0]);
							holder.money.setText("￥" + split[1]);
						}
					}
					// Tapping the checkbox marks already-priced goods selected and always opens
					// the price dialog; the redraw then sets the check from allMap.
					holder.selBox.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (sale != null) {
								allMap.put(pos, goodsData.getGoodsId());
							}
							notifyDataSetChanged();
							alertMoneyDialog(goodsData, pos);
						}
					});
					editBox.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							alertMoneyDialog(goodsData, pos);
						}
					});
				} else if (type.equals("店铺编辑")) {
					view1.setVisibility(View.GONE);
					holder.selBox.setVisibility(View.GONE);
					editBox.setVisibility(View.VISIBLE);
					editBox.setButtonDrawable(R.drawable.btnxx_check);
					editBox.setText(" 宝贝管理");
					editBox.setTextSize(14.0f);
					// boxMap is empty if updateData has not run; otherwise it has an entry for
					// every position.
					if (boxMap.size() > 0) {
						Boolean displayBox = boxMap.get(position);
						editBox.setChecked(displayBox);
					}
					editBox.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (editBox.isChecked()) {
								// With count 1 only one good may be picked; a second pick is
								// unchecked again with a toast.
								if (count==1) {
									if (goodsTwo.size()>=1) {
										Toast.makeText(context, "您已超过可添加范围", Toast.LENGTH_LONG).show();
										editBox.setChecked(false);
										boxMap.put(pos, editBox.isChecked());
									}else{
										editBox.setChecked(true);
										boxMap.put(pos, editBox.isChecked());
										goodsTwo.add(goodsData);
									}
								}else{
									editBox.setChecked(true);
									boxMap.put(pos, editBox.isChecked());
									goodsTwo.add(goodsData);
								}
							} else {
								editBox.setChecked(false);
								boxMap.put(pos, editBox.isChecked());
								// goodsTwo is not indexed like goodsList, so match by goods id
								for (int k = 0; k < goodsTwo.size(); k++) {
									if (goodsTwo.get(k).getGoodsId().equals(goodsData.getGoodsId())) {
										goodsTwo.remove(k);
										break;
									}
								}
							}
						}
					});
				} else if (type.equals("镇店之宝")||type.equals("生态野味")||type.equals("满就减")||type.equals("全球团购")) {
					view1.setVisibility(View.GONE);
					holder.selBox.setVisibility(View.GONE);
					editBox.setVisibility(View.VISIBLE);
					editBox.setButtonDrawable(R.drawable.btnxx_check);
					editBox.setText(" 宝贝管理");
					editBox.setTextSize(14.0f);
					if (boxMap.size() > 0) {
						Boolean displayBox = boxMap.get(position);
						editBox.setChecked(displayBox);
					}
					editBox.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Adds or removes the good from editList, which sendEditData submits
							// in this order.
							boxMap.put(pos, editBox.isChecked());
							if (editBox.isChecked()) {
								editList.add(goodsData);
							} else {
								editList.remove(goodsData);
							}
						}
					});
				}
			} else {
				// Outside edit mode all selection controls are hidden, whatever the type.
				view1.setVisibility(View.GONE);
				editBox.setVisibility(View.GONE);
				holder.selBox.setVisibility(View.GONE);
			}
		}

		/**
		 * Category rows use R.layout.bin_sev and fill only view and title in the holder.
		 */
		private View listUI(ViewHolder holder) {
			View view = getLayoutInflater().inflate(R.layout.bin_sev, null);
			holder.view = view.findViewById(R.id.lay_cc);
			holder.title  = (TextView) view.findViewById(R.id.cc_txt);
			return view;
		}

		private void listType(int pos ,ViewHolder holder) {
			holder.view.setVisibility(View.VISIBLE);
			FenData fenData = fenList.get(pos);
			holder.title.setText(fenData.getFenName());
		}
	}

	// Caches row views so recycled rows skip findViewById; listUI fills only view and title.
	class ViewHolder {
		View view;
		View view1;
		SimpleDraweeView logo;
		CheckBox editBox;
		CheckBox selBox;
		TextView title;
		TextView promt;
		TextView price;
		TextView name;
		TextView salay;
		TextView money;
	}
}
