/*
 * Shows the goods stored in CartDb as a two-tab cart. readData groups them by shop, sorts whole
 * shops and then single goods into ordinaryList or moneyList by their promot price string, and
 * sets up one pair of tick maps per tab. A ViewPager hosts the two nested list fragments; their
 * adapters read and change the outer fragment's lists and maps directly, and call back into
 * getGoodsedCount, deleteGoods, alertUpdate and setShopGoodsed. getGoodsedCount recomputes the
 * picked count, total and shipping label for whichever tab isOrdinary names, and enterPayAct turns
 * the picked goods into a settlement list for the matching pay screen. When built with a
 * MainActivity, the lists, maps and utilities are that activity's shared objects; otherwise the
 * fragment owns fresh ones and clears them in onDestroy.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.activity.IndianaActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.LuckyPersonActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.PayGoodsActivity;
import com.ixdatro.ystxshop.activity.PayOneActivity;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.IndexViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level cart screen, and also the enclosing instance that both nested tab fragments need,
 * because they are inner classes that read its fields.
 */
@SuppressLint("InflateParams")
public class CartFragment extends Fragment implements OnClickListener {

	/**
	 * layout is the root from onCreateView; mLayCart is shown when the database cart is empty and
	 * mLayGoods when it is not; mSelAll is the select-all footer, and mSelImg is its icon.
	 */
	private View layout, mLayCart, mLayGoods, mSelAll;
	/**
	 * mPayRes is the checkout button that shows the picked count, mPayMon shows the total, and
	 * mTxtDiv shows the shipping label.
	 */
	private TextView mOrdinary, mOneyuan, mTitle, mPayRes, mPayMon, mTxtDiv;
	private ImageView mSelImg;
	/**
	 * Page 0 is the ordinary tab and page 1 is the money tab.
	 */
	private IndexViewPager mPager;

	/**
	 * handler and format come from MainActivity when the type is 0, and are created in init
	 * otherwise.
	 */
	private Handler handler;
	private DecimalFormat format;
	private View mBackExit;

	/**
	 * shopList holds every shop from the last read. ordinaryList and moneyList hold those same
	 * ShopData objects, plus split-off copies, for the two tabs. shopTwo is the reused settlement
	 * result.
	 */
	private List<ShopData> shopList, shopTwo, ordinaryList, moneyList;
	/**
	 * isShoped and isGoodsed mark shop and goods ids already seen while grouping, and moneyMap
	 * marks shops already assigned to a tab. The *2 pair holds tick state for the ordinary tab and
	 * the *3 pair for the money tab. A goods whose value is false is counted in the total and sent
	 * to checkout.
	 */
	private Map<String, Boolean> isShoped, isGoodsed, moneyMap, isShoped2, isGoodsed2, isShoped3, isGoodsed3;

	private SpUtil spUtil;
	private Const mConst;
	private DataUtils mDataUtils;
	private AppUtils mAppUtils;
	private CartDb cartDb;

	/**
	 * isOrdinary picks the tab that every count, select-all, delete and checkout acts on. isClick
	 * and isEdit are set together by the ordinary tab's edit button. checkAll is the direction of
	 * the next select-all and is set by getGoodsedCount.
	 */
	private boolean isOrdinary, isEdit, checkAll, isClick, isExit;

	/**
	 * sumDoler is the last computed total, shipping included, and div is its shipping part.
	 * isWhich is the construction type: -1 by default, 0 for the MainActivity-hosted screen, and 2
	 * to open on the money tab.
	 */
	private double sumDoler = 0, div = 0, isWhich = -1;

	/**
	 * Staging buffers for goods moved between tabs during readData; each one is copied into a new
	 * ShopData and then cleared.
	 */
	private List<GoodsInfo> addList1, addList2;
	/**
	 * Counts of goods moved out of the current shop, used only to test whether anything moved.
	 */
	private int ordinaryCount, moneyCount;

	private OrdinaryCartFragment mOrdinaryFg;
	private YuanCartFragment mYuanFg;
	private Map<String, Fragment> fragMap;
	private MainActivity mainAct;
	/**
	 * Goods count of the last list passed to getSumCount; getGoodsedCount compares it with the
	 * picked count to set the select-all icon.
	 */
	private int count;

	public CartFragment() {

	}

	/**
	 * With no host activity, init creates its own AppUtils, Handler and two-decimal DecimalFormat,
	 * and initView builds private lists and maps.
	 */
	public CartFragment(int type) {
		this.isWhich = type;
	}

	/**
	 * Type 0 needs a non-null mainAct, because init reads its utilities, handler and format
	 * without a check.
	 */
	public CartFragment(int type, MainActivity mainAct) {
		this.isWhich = type;
		this.mainAct = mainAct;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		layout = inflater.inflate(R.layout.bin_by, container, false);

		init();

		return layout;
	}

	/**
	 * Chooses shared or own helpers by isWhich, then loads only when the network is up. When
	 * offline, initView is skipped, so the lists stay null and no click listener is registered,
	 * not even the back button.
	 */
	private void init() {

		mBackExit = layout.findViewById(R.id.back);

		if (isWhich == 0) {
			mBackExit.setVisibility(View.GONE);

			mAppUtils = mainAct.mAppUtils;
			handler = mainAct.handler;
			format = mainAct.format;

		} else {
			mAppUtils = AppUtils.getInstance();
			handler = new Handler();
			format = new DecimalFormat("#########0.00");
		}

		if (!mAppUtils.isNetworkConnected(getActivity())) {

			mAppUtils.showToast(getActivity(), R.string.bad_network);

			layout.findViewById(R.id.bb_null).setVisibility(View.VISIBLE);

		} else {

			initView();

			readData(true);
		}
	}

	/**
	 * Binds the data holders first, since readData and both adapters read them, then finds the
	 * views and routes five clicks to onClick.
	 */
	private void initView() {

		// With a host, the collections are the host's own objects, so filling or clearing them
		// here changes the same instances MainActivity holds.
		if (mainAct != null) {

			spUtil = mainAct.spUtil;
			mConst = mainAct.mConst;
			mDataUtils = mainAct.mDataUtils;

			shopList = mainAct.shopList;
			shopTwo = mainAct.shopTwo;
			ordinaryList = mainAct.ordinaryList;
			moneyList = mainAct.moneyList;

			isShoped = mainAct.isShoped;
			isGoodsed = mainAct.isGoodsed;
			moneyMap = mainAct.moneyMap;
			isShoped2 = mainAct.isShoped2;
			isGoodsed2 = mainAct.isGoodsed2;
			isShoped3 = mainAct.isShoped3;
			isGoodsed3 = mainAct.isGoodsed3;

			addList1 = mainAct.addList1;
			addList2 = mainAct.addList2;

			cartDb = MainActivity.cartDb;

		} else {
			spUtil = SpUtil.getInstance(getActivity());
			mConst = Const.getInstance();
			mDataUtils = DataUtils.getInstance();

			shopList = new ArrayList<ShopData>();

			shopTwo = new ArrayList<ShopData>();
			ordinaryList = new ArrayList<ShopData>();
			moneyList = new ArrayList<ShopData>();

			isShoped = new HashMap<String, Boolean>();
			isGoodsed = new HashMap<String, Boolean>();

			moneyMap = new HashMap<String, Boolean>();

			isShoped2 = new HashMap<String, Boolean>();
			isGoodsed2 = new HashMap<String, Boolean>();

			isShoped3 = new HashMap<String, Boolean>();
			isGoodsed3 = new HashMap<String, Boolean>();

			addList1 = new ArrayList<GoodsInfo>();
			addList2 = new ArrayList<GoodsInfo>();

			cartDb = new CartDb(getActivity());
		}

		isExit = false;

		mTitle = (TextView) layout.findViewById(R.id.orderSpmc);
		mOrdinary = (TextView) layout.findViewById(R.id.ordinary);
		mOneyuan = (TextView) layout.findViewById(R.id.activity);
		mLayCart = layout.findViewById(R.id.aa_cart);
		mLayGoods = layout.findViewById(R.id.lay_ab);
		mSelAll = layout.findViewById(R.id.foot_aa);
		mSelImg = (ImageView) layout.findViewById(R.id.img);
		mPayRes = (TextView) layout.findViewById(R.id.pay_item);
		mPayMon = (TextView) layout.findViewById(R.id.pay_price);
		mTxtDiv = (TextView) layout.findViewById(R.id.title_yf);
		mPager = (IndexViewPager) layout.findViewById(R.id.id_pager);

		mBackExit.setOnClickListener(this);
		mOrdinary.setOnClickListener(this);
		mOneyuan.setOnClickListener(this);
		mPayRes.setOnClickListener(this);
		mSelAll.setOnClickListener(this);

	}

	/**
	 * Rebuilds both tabs from the database. With isTrue (first load) it also picks the tab from
	 * isWhich and colours the tab labels; both paths recreate the pager adapter and move to the
	 * page isOrdinary names.
	 */
	private void readData(boolean isTrue) {

		List<GoodsInfo> allGoods = cartDb.getCart();
		if (allGoods.size() > 0) {

			mLayCart.setVisibility(View.GONE);
			mLayGoods.setVisibility(View.VISIBLE);

			// The title counts database rows, e.g. three stored goods give 购物车(3).
			mTitle.setText("购物车(" + allGoods.size() + ")");


			// Every collection is emptied first because the same instances are refilled on each
			// read, and may be shared with MainActivity.
			shopList.clear();
			isShoped.clear();
			isGoodsed.clear();
			isShoped2.clear();
			isGoodsed2.clear();
			isShoped3.clear();
			isGoodsed3.clear();

			ordinaryList.clear();
			moneyList.clear();
			moneyMap.clear();

			// Each non-empty read leaves edit mode and falls back to the ordinary tab.
			isEdit = false;
			isClick = false;
			isOrdinary = true;

			// First pass: one ShopData per distinct shop id, in order of first appearance. The
			// goods map keeps one entry per goods id even when an id repeats.
			for (int i = 0; i < allGoods.size(); i++) {
				if (!isShoped.containsKey(allGoods.get(i).getShopId())) {
					// 加入没有的店铺
					ShopData saveShop = new ShopData();
					saveShop.setPhone(allGoods.get(i).getPhone());
					saveShop.setShopId(allGoods.get(i).getShopId());
					saveShop.setShopUrl(allGoods.get(i).getShopUrl());
					saveShop.setShopName(allGoods.get(i).getShopName());
					shopList.add(saveShop);

					isShoped.put(allGoods.get(i).getShopId(), false);
				}
				isGoodsed.put(allGoods.get(i).getGoodsId(), false);
			}

			// Second pass gives each shop every goods carrying its id, in database order.
			for (int i = 0; i < shopList.size(); i++) {
				List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
				for (int j = 0; j < allGoods.size(); j++) {
					if (shopList.get(i).getShopId().equals(allGoods.get(j).getShopId())) {
						goodsList.add(allGoods.get(j));
					}
				}
				shopList.get(i).setGoodsList(goodsList);
			}

			// 按店铺第一件商品的价格把店铺分到普通或一元列表
			for (int i = 0; i < shopList.size(); i++) {
				for (int j = 0; j < shopList.get(i).getGoodsList().size(); j++) {
					if (!moneyMap.containsKey(shopList.get(i).getShopId())) {
						// 不包含
						// 从价格里面判断
						if ("1".equals(shopList.get(i).getGoodsList().get(j).getPromot())
								|| "10".equals(shopList.get(i).getGoodsList().get(j).getPromot())
								|| "100".equals(shopList.get(i).getGoodsList().get(j).getPromot())) {

							// Both branches mark the shop in moneyMap; only the key's presence
							// matters, and it stops later goods of the same shop from adding it
							// again.
							moneyList.add(shopList.get(i));

							moneyMap.put(shopList.get(i).getShopId(), true);
						} else {

							ordinaryList.add(shopList.get(i));

							moneyMap.put(shopList.get(i).getShopId(), true);
						}
					}
				}
			}

			addList2.clear();

			// Both counters are reset here and again after each shop that moved goods, together
			// with addList2 and addList1.
			ordinaryCount = 0;
			moneyCount = 0;
			// 普通列表中价格为1、10、100的商品移入一元列表
			for (int i = 0; i < ordinaryList.size(); i++) {
				// j advances only when nothing is removed, because remove shifts the next goods
				// into slot j.
				for (int j = 0; j < ordinaryList.get(i).getGoodsList().size();) {
					if ("1".equals(ordinaryList.get(i).getGoodsList().get(j).getPromot())) {
						// 这件商品是1块

						ordinaryCount++;

						addList2.add(ordinaryList.get(i).getGoodsList().get(j));

						ordinaryList.get(i).getGoodsList().remove(j);

					} else if ("10".equals(ordinaryList.get(i).getGoodsList().get(j).getPromot())) {

						ordinaryCount++;

						addList2.add(ordinaryList.get(i).getGoodsList().get(j));

						ordinaryList.get(i).getGoodsList().remove(j);

					} else if ("100".equals(ordinaryList.get(i).getGoodsList().get(j).getPromot())) {

						ordinaryCount++;

						addList2.add(ordinaryList.get(i).getGoodsList().get(j));

						ordinaryList.get(i).getGoodsList().remove(j);

					} else {
						j++;
					}
				}
				// 加入到moneyList
				if (ordinaryCount > 0) {
					// The moved goods form a new ShopData with the same id, name and logo but no
					// phone, so one shop can then show in both tabs.
					ShopData ordinaryShopData = ordinaryList.get(i);

					ShopData shopData = new ShopData();
					shopData.setShopUrl(ordinaryShopData.getShopUrl());
					shopData.setShopName(ordinaryShopData.getShopName());
					shopData.setShopId(ordinaryShopData.getShopId());

					List<GoodsInfo> gl = new ArrayList<GoodsInfo>();
					// A copy is needed because addList2 is cleared right after for the next shop.
					gl.addAll(addList2);
					shopData.setGoodsList(gl);

					moneyList.add(shopData);

					addList2.clear();

					ordinaryCount = 0;
				}
			}

			addList1.clear();
			// 一元商品转为普通
			for (int i = 0; i < moneyList.size(); i++) {
				for (int j = 0; j < moneyList.get(i).getGoodsList().size();) {

					// Double.valueOf throws on a null or non-numeric promot, which aborts the
					// whole read.
					double a = Double.valueOf(moneyList.get(i).getGoodsList().get(j).getPromot());

					// Only values equal to 1, 10 or 100 reach j++ and stay; e.g. "5" moves to
					// ordinary while "10.00" (10.0) stays. Shops appended by the previous loop are
					// visited too, but all their goods stay.
					if (a < 1.0) {
						// 这件商品是小于1块
						moneyCount++;

						addList1.add(moneyList.get(i).getGoodsList().get(j));

						moneyList.get(i).getGoodsList().remove(j);

					} else if (a > 1 && a < 10) {
						// 这件商品是小于10块

						moneyCount++;

						addList1.add(moneyList.get(i).getGoodsList().get(j));

						moneyList.get(i).getGoodsList().remove(j);

					} else if (a > 10 && a < 100) {
						// 这件商品是小于100块

						moneyCount++;

						addList1.add(moneyList.get(i).getGoodsList().get(j));

						moneyList.get(i).getGoodsList().remove(j);

					} else if (a > 100) {
						// 这件商品是大于一百

						moneyCount++;

						addList1.add(moneyList.get(i).getGoodsList().get(j));

						moneyList.get(i).getGoodsList().remove(j);
					} else {
						j++;
					}
				}
				if (moneyCount > 0) {
					// Mirrors the split above, appending to ordinaryList, which is not scanned
					// again in this read.
					ShopData ordinaryShopData = moneyList.get(i);

					ShopData shopData = new ShopData();
					shopData.setShopUrl(ordinaryShopData.getShopUrl());
					shopData.setShopName(ordinaryShopData.getShopName());
					shopData.setShopId(ordinaryShopData.getShopId());

					List<GoodsInfo> gl = new ArrayList<GoodsInfo>();
					gl.addAll(addList1);
					shopData.setGoodsList(gl);

					ordinaryList.add(shopData);

					addList1.clear();

					moneyCount = 0;
				}
			}

			// Tick maps start at false for every goods, so right after a read every goods counts
			// toward the total.
			for (int i = 0; i < ordinaryList.size(); i++) {
				if (!isShoped2.containsKey(ordinaryList.get(i).getShopId())) {
					isShoped2.put(ordinaryList.get(i).getShopId(), false);
				}
				for (int j = 0; j < ordinaryList.get(i).getGoodsList().size(); j++) {
					isGoodsed2.put(ordinaryList.get(i).getGoodsList().get(j).getGoodsId(), false);
				}
			}

			for (int i = 0; i < moneyList.size(); i++) {
				if (!isShoped3.containsKey(moneyList.get(i).getShopId())) {
					isShoped3.put(moneyList.get(i).getShopId(), false);
				}
				for (int j = 0; j < moneyList.get(i).getGoodsList().size(); j++) {
					isGoodsed3.put(moneyList.get(i).getGoodsList().get(j).getGoodsId(), false);
				}
			}

			getSumCount(ordinaryList);

			// These totals are for the ordinary tab, because isOrdinary was set to true above.
			getGoodsedCount();

		} else {
			mLayCart.setVisibility(View.VISIBLE);
			mLayGoods.setVisibility(View.GONE);
		}

		if (isTrue) {
			isOrdinary = getActivity().getIntent().getBooleanExtra("isOrdinary", true);

			// Only isWhich decides the starting tab: 2 opens the money tab, and any other type
			// opens the ordinary one.
			isOrdinary = isWhich != 2;
			if (isOrdinary) {
				mOrdinary.setTextColor(Color.parseColor("#F82E0A"));
				mOneyuan.setTextColor(Color.parseColor("#000000"));

				getSumCount(ordinaryList);

			} else {
				mOrdinary.setTextColor(Color.parseColor("#000000"));
				mOneyuan.setTextColor(Color.parseColor("#F82E0A"));

				getSumCount(moneyList);
			}

			getGoodsedCount();
		}

		// A new cache map and a new adapter on every read. getItem fills mOrdinaryFg and mYuanFg,
		// which selAllGoods, deleteGoods, onActivityResult and setShopGoodsed then use.
		fragMap = new HashMap<String, Fragment>();

		FragmentAdapter mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());

		mPager.setAdapter(mFragmentAdapter);

		if (isOrdinary) {
			mPager.setCurrentItem(0);
		} else {
			mPager.setCurrentItem(1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			getActivity().finish();
			break;
		case R.id.foot_aa:
			selAllGoods();
			break;
		case R.id.ordinary:
			setOrdinary();
			break;
		case R.id.activity:
			setOneyuan();
			break;
		case R.id.pay_item:
			enterPayAct();
			break;
		}
	}


	/**
	 * Applies select-all to the current tab's pair of maps, recounts, and redraws that tab. The
	 * tab's fragment must already have been created by the pager.
	 */
	private void selAllGoods() {
		if (isOrdinary) {
			isAllCheck(ordinaryList, isShoped2, isGoodsed2);

			getGoodsedCount();

			mOrdinaryFg.updateAdapter();

		} else {
			isAllCheck(moneyList, isShoped3, isGoodsed3);

			getGoodsedCount();

			mYuanFg.updateAdapter();
		}
	}

	/**
	 * Flips checkAll and writes it to every shop and goods of list. Worked case: after
	 * getGoodsedCount finds one goods excluded, checkAll is true; a tap flips it to false, writes
	 * false everywhere, and so counts all goods. The next tap writes true everywhere, and nothing
	 * is counted.
	 */
	private void isAllCheck(List<ShopData> list, Map<String, Boolean> shopHash, Map<String, Boolean> goodHash) {
		checkAll = !checkAll;
		if (checkAll) {
			for (int i = 0; i < list.size(); i++) {
				shopHash.put(list.get(i).getShopId(), true);
				for (int j = 0; j < list.get(i).getGoodsList().size(); j++) {
					goodHash.put(list.get(i).getGoodsList().get(j).getGoodsId(), true);
				}
			}
			mSelImg.setImageResource(R.drawable.flight_butn_check_unselect);
		} else {
			for (int i = 0; i < list.size(); i++) {
				shopHash.put(list.get(i).getShopId(), false);
				for (int j = 0; j < list.get(i).getGoodsList().size(); j++) {
					goodHash.put(list.get(i).getGoodsList().get(j).getGoodsId(), false);
				}
			}
			mSelImg.setImageResource(R.drawable.flight_butn_check_select);
		}
	}

	/**
	 * isExit is only ever set, to false, in initView.
	 */
	public boolean getExitBack() {
		return isExit;
	}

	/**
	 * Checks run in order: login, then network, then a non-zero selection, and only then does it
	 * build the settlement list.
	 */
	private void enterPayAct() {
		// Login counts as missing only when both the stored password and the openId are empty
		// strings.
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			enterLogin();

		} else if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);

		} else {
			// The total label doubles as the selection test: with the two-decimal format, a zero
			// total prints as ￥0.00 and stops here.
			if (mPayMon.getText().toString().equals("￥0.00")) {
				mAppUtils.showToast(getActivity(), "您还没有选择宝贝哦!");
			} else {
				List<ShopData> list = setSettlementList();
				if (isOrdinary) {
					Intent intent = new Intent(getActivity(), PayGoodsActivity.class);
					intent.putExtra("shoplist", (ArrayList<ShopData>) list);
					intent.putExtra("sum", format.format(sumDoler));

					// Request code 0; onActivityResult reloads the cart whatever result comes
					// back.
					startActivityForResult(intent, 0);

				} else {
					Intent intent = new Intent(getActivity(), PayOneActivity.class);
					intent.putExtra("shoplist", (ArrayList<ShopData>) list);
					intent.putExtra("sum", format.format(sumDoler));

					startActivity(intent);

					// After 700 ms, setOneyuan re-selects the money tab and recomputes its totals
					// on the shared handler.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							setOneyuan();
						}
					}, 700);
				}
			}
		}
	}

	protected void enterLogin() {

		Intent intent = new Intent(getActivity(), LoginActivity.class);

		startActivity(intent);
	}

	private List<ShopData> setSettlementList() {

		// shopTwo is reused, and it holds copies of the tab's shops with only their chosen goods.
		// A shop is skipped when none of its goods is chosen. The map lookups unbox, so every
		// goods id must be present.
		shopTwo.clear();

		List<ShopData> shops = isOrdinary ? ordinaryList : moneyList;
		Map<String, Boolean> unticked = isOrdinary ? isGoodsed2 : isGoodsed3;
		for (int i = 0; i < shops.size(); i++) {
			List<GoodsInfo> chosen = new ArrayList<GoodsInfo>();
			for (int j = 0; j < shops.get(i).getGoodsList().size(); j++) {
				if (!unticked.get(shops.get(i).getGoodsList().get(j).getGoodsId())) {
					chosen.add(shops.get(i).getGoodsList().get(j));
				}
			}
			if (chosen.size() > 0) {
				shopTwo.add(copyShop(shops.get(i), chosen));
			}
		}

		return shopTwo;
	}

	/**
	 * The phone comes from the first chosen goods rather than from the shop, so goods must be
	 * non-empty, which setSettlementList ensures before calling.
	 */
	private ShopData copyShop(ShopData shop, List<GoodsInfo> goods) {
		ShopData copy = new ShopData();
		copy.setPhone(goods.get(0).getPhone());
		copy.setShopId(shop.getShopId());
		copy.setShopUrl(shop.getShopUrl());
		copy.setShopName(shop.getShopName());
		copy.setGoodsList(goods);
		return copy;
	}

	/**
	 * Sets the flag before getGoodsedCount so the count and total are taken from moneyList.
	 */
	protected void setOneyuan() {
		mOrdinary.setTextColor(Color.parseColor("#000000"));
		mOneyuan.setTextColor(Color.parseColor("#F82E0A"));

		isOrdinary = false;

		getSumCount(moneyList);

		getGoodsedCount();

		mPager.setCurrentItem(1);
	}

	/**
	 * list is the goods list of group parePos in the current tab, and pos indexes into it.
	 */
	protected void deleteGoods(List<GoodsInfo> list, int parePos, int pos) {
		// The database row goes first, then the in-memory entry.
		cartDb.delCart(list.get(pos));
		list.remove(pos);
		if (isOrdinary) {

			Log.e("deleteGoods", "" + list.size());

			// Only the ordinary tab drops a shop whose last goods went. An emptied money-tab shop
			// stays as a group, and YuanAdapter hides its header.
			if (list.size() == 0) {
				ordinaryList.remove(parePos);
			}

			mOrdinaryFg.updateAdapter();

		} else {
			mYuanFg.updateAdapter();
		}
		getGoodsedCount();

		// The title sums goods across both tabs, e.g. 3 ordinary plus 2 money gives 购物车(5); each
		// call also overwrites count.
		mTitle.setText("购物车(" + (getSumCount(ordinaryList, true) + getSumCount(moneyList, true)) + ")");

		// The static calls make IndianaActivity and MainActivity re-read the cart after the
		// delete.
		IndianaActivity.readDataBase();

		MainActivity.readDataBase();
	}

	/**
	 * Counts goods across all shops of list and stores the result in count as well as returning
	 * it; b has no effect.
	 */
	private int getSumCount(List<ShopData> list, boolean b) {

		count = 0;

		for (int i = 0; i < list.size(); i++) {

			for (int j = 0; j < list.get(i).getGoodsList().size(); j++) {

				count++;
			}
		}
		return count;
	}

	private void setOrdinary() {
		mOrdinary.setTextColor(Color.parseColor("#F82E0A"));
		mOneyuan.setTextColor(Color.parseColor("#000000"));

		isOrdinary = true;

		getSumCount(ordinaryList);

		getGoodsedCount();

		mPager.setCurrentItem(0);
	}

	/**
	 * Sums price times quantity over the current tab's goods whose tick value is false, adds
	 * shipping on the ordinary tab only, and updates the checkout button, total, shipping label
	 * and select-all icon.
	 */
	protected void getGoodsedCount() {

		int trueCount = 0;
		sumDoler = 0;
		div = 0;

		// 包邮 is the free-shipping marker. mDataUtils.getMaxDiv folds each counted goods' goodsDiv
		// into it, and any other final value is parsed as a shipping amount.
		String adaDiv = "包邮";
		if (isOrdinary) {
			for (int i = 0; i < ordinaryList.size(); i++) {
				List<GoodsInfo> goodsList = ordinaryList.get(i).getGoodsList();
				for (int j = 0; j < goodsList.size(); j++) {
					GoodsInfo addCartGoods = goodsList.get(j);
					if (!isGoodsed2.get(addCartGoods.getGoodsId())) {
						trueCount++;

						// E.g. goods at "2.50" × 2 and "10" × 1 give 15.0; if the folded shipping
						// ends as "6", the total becomes 21.0.
						sumDoler += Double.valueOf(addCartGoods.getPromot()) * addCartGoods.getCartNum();

						adaDiv = mDataUtils.getMaxDiv(addCartGoods.getGoodsDiv(), adaDiv);
					}
				}
			}
			if (!adaDiv.equals("包邮")) {
				div = Double.parseDouble(adaDiv);

				sumDoler += div;
			}

			// Refreshes count from the same list so the select-all test below compares like with
			// like.
			getSumCount(ordinaryList);

		} else {
			// Money-tab goods add no shipping, so div stays 0 here.
			for (int i = 0; i < moneyList.size(); i++) {
				List<GoodsInfo> goodsList = moneyList.get(i).getGoodsList();
				for (int j = 0; j < goodsList.size(); j++) {
					GoodsInfo addCartGoods = goodsList.get(j);
					if (!isGoodsed3.get(addCartGoods.getGoodsId())) {
						trueCount++;

						sumDoler += Double.valueOf(addCartGoods.getPromot()) * addCartGoods.getCartNum();
					}
				}
			}

			getSumCount(moneyList);
		}

		// If not every goods is counted, checkAll becomes true so that the next select-all counts
		// them all; an empty tab has 0 of 0 and takes the else branch.
		if (trueCount != count) {
			mSelImg.setImageResource(R.drawable.flight_butn_check_unselect);
			checkAll = true;
		} else {
			mSelImg.setImageResource(R.drawable.flight_butn_check_select);
			checkAll = false;
		}

		if (isOrdinary) {
			if (div == 0) {
				mTxtDiv.setText("不含运费");
			} else {
				// div prints as a double, e.g. 6 shows as 运费 :￥6.0.
				mTxtDiv.setText("运费 :￥" + div);
			}

		} else {
			if (!mTxtDiv.equals("不含运费")) {
				mTxtDiv.setText("不含运费");
			}
		}
		mPayRes.setText("结算(" + trueCount + ")");
		// With the two-decimal pattern, 21.0 prints as ￥21.00.
		mPayMon.setText("￥" + format.format(sumDoler));
	}

	/**
	 * Same count as the two-argument form, but the result is only left in count.
	 */
	private void getSumCount(List<ShopData> list) {

		count = 0;

		for (int i = 0; i < list.size(); i++) {

			for (int j = 0; j < list.get(i).getGoodsList().size(); j++) {

				count++;
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		boolean a = isOrdinary;

		// readData resets isOrdinary to true on a non-empty cart, so the flag is saved before it
		// and restored after.
		readData(false);

		isOrdinary = a;

		if (isOrdinary) {
			mOrdinaryFg.updateAdapter();
		} else {
			mYuanFg.updateAdapter();
		}
	}

	/**
	 * Dialog for typing a quantity. The minus and plus icons only edit the text field; nothing is
	 * saved until OK is pressed.
	 */
	protected void alertUpdate(final GoodsInfo goods, final TextView mBuyNum, final int stock) {
		Builder builder = new Builder(getActivity());
		builder.setMessage("修改购买数量");

		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_for, null);

		view.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);

		final EditText mEditNum = (EditText) view.findViewById(R.id.edit_num);
		mEditNum.setText(mBuyNum.getText().toString());

		ImageView desImg = (ImageView) view.findViewById(R.id.img_des);
		ImageView addImg = (ImageView) view.findViewById(R.id.img_add);

		builder.setView(view);

		// 减少
		desImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty field or a value of 1 refuses to go lower, so the dialog's minus never
				// goes below 1.
				String str = mEditNum.getText().toString().trim();
				if (str.length() == 0) {
					mAppUtils.showToast(getActivity(), "受不了了,宝贝不能再减少了哦!");
				} else {
					int buyNum = Integer.parseInt(str);
					if (buyNum == 1) {
						mAppUtils.showToast(getActivity(), "受不了了,宝贝不能再减少了哦!");
					} else {
						buyNum--;
						mEditNum.setText(buyNum + "");
					}
				}
			}
		});

		// 增加
		addImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String str = mEditNum.getText().toString().trim();
				// An empty field counts as 0, so the first plus gives 1; the result is capped at
				// stock, e.g. stock 5 and text "5" stays 5.
				int buyNum = str.length() == 0 ? 0 : Integer.parseInt(str);

				buyNum++;

				if (buyNum > stock) {
					mEditNum.setText(stock + "");
				} else {
					mEditNum.setText(buyNum + "");
				}
			}
		});

		builder.setNegativeButton("取消", null);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				String str = mEditNum.getText().toString().trim();
				// Empty or "0" is refused with a toast, and nothing changes.
				if (str.length() == 0 || "0".equals(str)) {
					mAppUtils.showToast(getActivity(), "受不了了,宝贝不能再减少了哦!");
				} else {
					// One leading zero is stripped, e.g. "07" becomes "7". A value above stock
					// saves nothing, and the dialog just closes.
					if (str.startsWith("0")) {
						str = str.substring(1);
					}
					int buyNum = Integer.parseInt(str);
					if (buyNum <= stock) {
						mBuyNum.setText(str);

						// The new quantity goes to the goods object, then to the database, and the
						// totals are recomputed.
						goods.setCartNum(buyNum);

						cartDb.update(goods, 0);

						getGoodsedCount();
					}
				}
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * pos indexes into list only to read a shop id. Every goods in one group shares its shop id,
	 * so any valid index gives the group's shop.
	 */
	protected void setShopGoodsed(boolean b, List<GoodsInfo> list, int pos) {

		if (isOrdinary) {
			isShoped2.put(list.get(pos).getShopId(), b);

			mOrdinaryFg.updateAdapter();
		} else {
			isShoped3.put(list.get(pos).getShopId(), b);

			mYuanFg.updateAdapter();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only privately built collections are cleared, since shared ones belong to MainActivity.
		// shopList is still null when init skipped initView for lack of network.
		if (mainAct == null && shopList != null) {
			shopList.clear();
			shopTwo.clear();
			ordinaryList.clear();
			moneyList.clear();
			addList1.clear();
			addList2.clear();
			isShoped.clear();
			isGoodsed.clear();
			isShoped2.clear();
			isGoodsed2.clear();
			isShoped3.clear();
			isGoodsed3.clear();
			moneyMap.clear();
		}

		if (fragMap != null) {
			fragMap.clear();
		}
	}

	/**
	 * Two pages. getItem reuses the fragment cached in fragMap for its key, and otherwise builds
	 * the static page subclass with key 0, recording it in mOrdinaryFg or mYuanFg.
	 */
	class FragmentAdapter extends FragmentPagerAdapter {

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			switch (position) {
			case 0:
				mOrdinaryFg = (OrdinaryCartFragment) fragMap.get("0");
				if (mOrdinaryFg == null) {
					mOrdinaryFg = new OrdinaryPage(CartFragment.this, 0);
					fragMap.put("0", mOrdinaryFg);
				}
				fragment = mOrdinaryFg;
				break;
			case 1:
				mYuanFg = (YuanCartFragment) fragMap.get("1");
				if (mYuanFg == null) {
					mYuanFg = new YuanPage(CartFragment.this, 0);
					fragMap.put("1", mYuanFg);
				}
				fragment = mYuanFg;
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}

	}

	// The support library adds only public static fragment classes; these two carry the tabs.
	public static class OrdinaryPage extends OrdinaryCartFragment {
		/**
		 * Binds to a new, unattached CartFragment and leaves the key at -1, so this page only
		 * inflates bin_az and builds no list.
		 */
		public OrdinaryPage() {
			new CartFragment().super();
		}

		/**
		 * cart.super(key) makes cart the enclosing instance whose fields the adapter reads; key 0
		 * is the only key that builds the list.
		 */
		public OrdinaryPage(CartFragment cart, int key) {
			cart.super(key);
		}
	}

	public static class YuanPage extends YuanCartFragment {
		/**
		 * Same as OrdinaryPage: no list, placeholder layout, with a throwaway enclosing
		 * CartFragment.
		 */
		public YuanPage() {
			new CartFragment().super();
		}

		public YuanPage(CartFragment cart, int key) {
			cart.super(key);
		}
	}

	/**
	 * Ordinary tab: an expandable list of ordinaryList shops plus one trailing footer group. Its
	 * ticks, edits and deletes write to the outer fragment's maps and database.
	 */
	class OrdinaryCartFragment extends Fragment {

		private ExpandableListView mListView;
		private ExpandAdapter myAdapter;
		/**
		 * -1 inflates the placeholder layout and 0 inflates and binds the list; any other key
		 * returns a null view.
		 */
		private int ordinaryKey = -1;

		public OrdinaryCartFragment() {

		}

		public OrdinaryCartFragment(int key) {
			this.ordinaryKey = key;
		}

		/**
		 * myAdapter exists only after initView, that is, for key 0.
		 */
		public void updateAdapter() {
			myAdapter.notifyDataSetChanged();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View layout = null;
			switch (ordinaryKey) {
			case -1:
				layout = inflater.inflate(R.layout.bin_az, container, false);
				break;
			case 0:
				layout = inflater.inflate(R.layout.ain_list, container, false);
				initView(layout);
				break;
			}
			return layout;
		}

		private void initView(View view) {

			mListView = (ExpandableListView) view.findViewById(R.id.listView3);
			mListView.setVisibility(View.VISIBLE);
			myAdapter = new ExpandAdapter();
			mListView.setAdapter(myAdapter);

			// Expands every shop group but skips the last group, which is the childless footer.
			for (int i = 0; i < myAdapter.getGroupCount() - 1; i++) {
				mListView.expandGroup(i);
			}
		}

		protected void enterGoodsDetail(GoodsInfo mGoods) {
			Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
			intent.putExtra("goods", mGoods);
			startActivity(intent);
		}

		class ExpandAdapter extends BaseExpandableListAdapter {

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

				final ViewHolder holder;

				if (convertView == null) {

					holder = new ViewHolder();

					convertView = getActivity().getLayoutInflater().inflate(R.layout.bin_bo, null);

					holder.view = convertView.findViewById(R.id.lay_login);
					holder.view1 = convertView.findViewById(R.id.aa_null);
					holder.view2 = convertView.findViewById(R.id.lay_aa);
					holder.view3 = convertView.findViewById(R.id.lay_cc);
					holder.view4 = convertView.findViewById(R.id.bb_null);
					holder.buyNum = (TextView) convertView.findViewById(R.id.login);
					holder.selBox = (CheckBox) convertView.findViewById(R.id.box);
					holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
					holder.title = (TextView) convertView.findViewById(R.id.txt);
					holder.editOk = (TextView) convertView.findViewById(R.id.edit);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				final int pos = groupPosition;

				// Recycled headers may carry another group's state, so every part is hidden first
				// and re-shown below.
				holder.view.setVisibility(View.GONE);
				holder.view1.setVisibility(View.GONE);
				holder.view2.setVisibility(View.GONE);
				holder.view3.setVisibility(View.GONE);
				holder.view4.setVisibility(View.GONE);

				// Drops listeners left on a recycled header by an earlier group.
				holder.view.setOnClickListener(null);
				holder.view1.setOnClickListener(null);
				holder.view2.setOnClickListener(null);

				// 最后一组
				if (pos == ordinaryList.size()) {
					// The footer group at index ordinaryList.size() shows only view3, and none of
					// the shop header parts.
					holder.view3.setVisibility(View.VISIBLE);
				} else {

					final ShopData mShop = ordinaryList.get(pos);

					final CheckBox shopBox = holder.selBox;

					holder.editOk.setVisibility(View.VISIBLE);
					shopBox.setVisibility(View.VISIBLE);

					// The login prompt shows above the first shop only, and only when both
					// password and openId are empty.
					if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId()) && pos == 0) {
						holder.view.setVisibility(View.VISIBLE);

						holder.buyNum.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// 登陆
								enterLogin();
							}
						});
					}

					// In edit mode the shop checkbox hides and the toggle reads 完成; otherwise it
					// reads 编辑.
					if (isClick) {
						shopBox.setVisibility(View.GONE);
						holder.editOk.setText("完成");
					} else {
						holder.editOk.setText("编辑");
					}

					// Only the first header keeps the toggle, so a single button switches the
					// whole tab.
					if (pos > 0) {
						holder.editOk.setVisibility(View.GONE);
					}

					// A shop whose goods were all moved out during readData keeps its position but
					// shows no header parts.
					if (mShop.getGoodsList().size() > 0) {

						holder.view1.setVisibility(View.VISIBLE);
						holder.view2.setVisibility(View.VISIBLE);
						holder.view4.setVisibility(View.VISIBLE);

						String imageUrl = mConst.getIp() + mDataUtils.getPath(mShop.getShopUrl(), 0);
						holder.logo.setImageURI(Uri.parse(imageUrl));

						Drawable nav_up = getResources().getDrawable(R.drawable.home_arrow);
						nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
						holder.title.setCompoundDrawables(null, null, nav_up, null);

						holder.title.setText(mShop.getShopName() + "  ");
					}

					// With no map entry, the checkbox keeps whatever state its recycled view had.
					if (mShop.getShopId() != null && isShoped2.get(mShop.getShopId()) != null) {
						shopBox.setChecked(isShoped2.get(mShop.getShopId()));
					}

					shopBox.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// The shop box pushes its state to every goods of that shop, then
							// recounts and redraws.
							isShoped2.put(mShop.getShopId(), shopBox.isChecked());

							for (int i = 0; i < mShop.getGoodsList().size(); i++) {
								isGoodsed2.put(mShop.getGoodsList().get(i).getGoodsId(), shopBox.isChecked());
							}

							getGoodsedCount();

							myAdapter.notifyDataSetChanged();
						}
					});

					holder.editOk.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// isEdit mirrors isClick; child rows read isEdit to swap the checkbox
							// for quantity controls.
							isClick = !isClick;

							isEdit = isClick;

							myAdapter.notifyDataSetChanged();
						}
					});

				}

				return convertView;
			}

			@Override
			public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
					ViewGroup parent) {
				final ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();

					convertView = getActivity().getLayoutInflater().inflate(R.layout.cin_aa, null);

					holder.view = convertView.findViewById(R.id.lay_aa);
					holder.view1 = convertView.findViewById(R.id.bb_null);
					holder.view2 = convertView.findViewById(R.id.lay_ac);
					holder.view3 = convertView.findViewById(R.id.lay_ae);
					holder.view4 = convertView.findViewById(R.id.lay_ad);
					holder.view5 = convertView.findViewById(R.id.aa_null);
					holder.selBox = (CheckBox) convertView.findViewById(R.id.box);
					holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
					holder.title = (TextView) convertView.findViewById(R.id.title);
					holder.money = (TextView) convertView.findViewById(R.id.price);
					holder.stock = (TextView) convertView.findViewById(R.id.stock);
					holder.delete = (TextView) convertView.findViewById(R.id.delete);
					holder.buyNum = (TextView) convertView.findViewById(R.id.num);
					holder.txtCux = (TextView) convertView.findViewById(R.id.txt_bb);
					holder.imgCux = (ImageView) convertView.findViewById(R.id.img_bb);
					holder.desBtn = (Button) convertView.findViewById(R.id.des_btn);
					holder.addBtn = (Button) convertView.findViewById(R.id.add_btn);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				final int group = groupPosition;
				final int pos = childPosition;

				holder.view1.setVisibility(View.GONE);

				// getGroup returns the live goods list, so row positions follow any removal made
				// by deleteGoods.
				final GoodsInfo goods = getGroup(group).get(pos);

				final TextView goodsMoney = holder.money;
				final TextView goodsStock = holder.stock;
				final TextView mBuyNum = holder.buyNum;

				final CheckBox goodsBox = holder.selBox;

				holder.view.setVisibility(View.VISIBLE);
				holder.view2.setVisibility(View.VISIBLE);
				holder.view3.setVisibility(View.GONE);
				holder.view4.setVisibility(View.GONE);
				holder.view5.setVisibility(View.GONE);

				goodsBox.setVisibility(View.VISIBLE);

				// view5 shows on every row but the last, and view1 only on the last.
				if (pos < getGroup(group).size() - 1) {
					holder.view5.setVisibility(View.VISIBLE);
				} else {
					holder.view1.setVisibility(View.VISIBLE);
				}

				String imageUrl = mConst.getIp() + goods.getGoodsUrl();
				holder.logo.setImageURI(Uri.parse(imageUrl));

				// Edit mode hides the goods checkbox, shows the quantity controls and fills in the
				// current quantity.
				if (isEdit) {

					goodsBox.setVisibility(View.GONE);

					holder.view4.setVisibility(View.VISIBLE);

					mBuyNum.setText(goods.getCartNum() + "");

				} else {
					holder.view3.setVisibility(View.VISIBLE);
				}

				holder.title.setText(mDataUtils.getGoodsName(goods.getGoodsName()));

				goodsMoney.setText(goods.getPromot());

				goodsStock.setText("x" + goods.getCartNum());

				if (goods.getGoodsId() != null && isGoodsed2.get(goods.getGoodsId()) != null) {
					goodsBox.setChecked(isGoodsed2.get(goods.getGoodsId()));
				}

				holder.desBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						desNumBtn(mBuyNum, goods);
					}
				});

				holder.addBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						addNumBtn(goods, mBuyNum);
					}
				});

				holder.delete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						alertDelGoods(group, pos);

					}
				});

				mBuyNum.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The stock string is parsed on each tap and passed to the dialog as its
						// cap.
						int stock = Integer.parseInt(goods.getStock());

						alertUpdate(goods, mBuyNum, stock);

					}
				});

				// In edit mode the row no longer opens the goods detail.
				if (isEdit) {

					holder.view2.setOnClickListener(null);

				} else {
					holder.view2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							enterGoodsDetail(goods);
						}
					});
				}

				goodsBox.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						selGoodsBox(group, pos, goods, goodsBox);
					}
				});

				return convertView;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {

				return false;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public long getGroupId(int groupPosition) {
				return 0;
			}

			@Override
			public int getGroupCount() {
				// One extra group for the footer, but none at all when the tab is empty.
				return ordinaryList.size() == 0 ? 0 : ordinaryList.size() + 1;
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return null;
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return 0;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				// The footer group has no children, which keeps getGroup's null out of reach.
				return groupPosition < ordinaryList.size() ? getGroup(groupPosition).size() : 0;
			}

			@Override
			public List<GoodsInfo> getGroup(int groupPosition) {
				return groupPosition < ordinaryList.size() ? ordinaryList.get(groupPosition).getGoodsList() : null;
			}

			protected void alertDelGoods(final int group, final int pos) {

				Builder builder = new Builder(getActivity());

				builder.setTitle("提示");

				builder.setMessage("确认要删除该商品吗?");

				builder.setNegativeButton("取消", null);

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						deleteGoods(getGroup(group), group, pos);
					}
				});

				builder.create().show();
			}

			/**
			 * Stores the tapped box, then derives the shop box: false only when every goods in the
			 * group is false. E.g. three goods with one true give 2 ≠ 3, so the shop box becomes
			 * true.
			 */
			protected void selGoodsBox(int group, final int pos, GoodsInfo goods, CheckBox goodsBox) {

				int trueCount = 0;

				isGoodsed2.put(goods.getGoodsId(), goodsBox.isChecked());

				for (int i = 0; i < getGroup(group).size(); i++) {
					if (!isGoodsed2.get(getGroup(group).get(i).getGoodsId())) {
						trueCount++;
					}
				}

				if (trueCount == getGroup(group).size()) {
					setShopGoodsed(false, getGroup(group), pos);
				} else {
					setShopGoodsed(true, getGroup(group), pos);
				}

				getGoodsedCount();

				myAdapter.notifyDataSetChanged();
			}

			/**
			 * Adds one and caps at stock, e.g. text "5" with stock "5" stays 5. The value is saved
			 * to the database either way.
			 */
			protected void addNumBtn(GoodsInfo goods, TextView mBuyNum) {

				String text = mBuyNum.getText().toString();

				int buyNum = Integer.parseInt(text) + 1;

				int stock = Integer.parseInt(goods.getStock());

				if (buyNum > stock) {
					mBuyNum.setText(stock + "");

					goods.setCartNum(stock);
				} else {
					mBuyNum.setText(buyNum + "");

					goods.setCartNum(buyNum);
				}

				cartDb.update(goods, 0);

				getGoodsedCount();
			}

			/**
			 * Subtracts one but never goes below 1, e.g. "1" would give 0, so it is reset to 1.
			 */
			protected void desNumBtn(TextView mBuyNum, GoodsInfo goods) {

				String data = mBuyNum.getText().toString();

				int buyNum = Integer.parseInt(data);

				buyNum--;

				if (buyNum == 0) {
					mBuyNum.setText("1");

					goods.setCartNum(1);

				} else {

					mBuyNum.setText(buyNum + "");

					goods.setCartNum(buyNum);
				}

				cartDb.update(goods, 0);

				getGoodsedCount();
			}
		}

		class ViewHolder {
			private View view, view1, view2, view3, view4, view5;
			private SimpleDraweeView logo;
			private TextView name, title, money, stock, buyNum, delete, editOk;
			private TextView txtCux;
			private ImageView imgCux;
			private CheckBox selBox;
			private Button desBtn, addBtn;
		}
	}

	/**
	 * Money tab: an expandable list with one group per moneyList shop and no footer. Each row
	 * shows a total-versus-remaining count and lets quantity change within that remaining amount.
	 */
	class YuanCartFragment extends Fragment {

		private ExpandableListView mListView;
		private YuanAdapter myAdapter;
		private int yuanKey = -1;

		public YuanCartFragment() {

		}

		public YuanCartFragment(int key) {
			this.yuanKey = key;
		}

		public void updateAdapter() {
			myAdapter.notifyDataSetChanged();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View layout = null;
			switch (yuanKey) {
			case -1:
				layout = inflater.inflate(R.layout.bin_az, container, false);
				break;
			case 0:
				layout = inflater.inflate(R.layout.ain_list, container, false);
				initView(layout);
				break;
			}
			return layout;
		}

		private void initView(View view) {

			mListView = (ExpandableListView) view.findViewById(R.id.listView3);
			mListView.setVisibility(View.VISIBLE);
			myAdapter = new YuanAdapter();
			mListView.setAdapter(myAdapter);

			// Unlike the ordinary tab, every group is expanded, since there is no footer to skip.
			for (int i = 0; i < myAdapter.getGroupCount(); i++) {
				mListView.expandGroup(i);
			}
		}

		class YuanAdapter extends BaseExpandableListAdapter {

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();

					convertView = getActivity().getLayoutInflater().inflate(R.layout.bin_bo, null);

					holder.view = convertView.findViewById(R.id.lay_login);
					holder.view1 = convertView.findViewById(R.id.aa_null);
					holder.view2 = convertView.findViewById(R.id.lay_aa);
					holder.view3 = convertView.findViewById(R.id.bb_null);
					holder.login = (TextView) convertView.findViewById(R.id.login);
					holder.selBox = (CheckBox) convertView.findViewById(R.id.box);
					holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
					holder.title = (TextView) convertView.findViewById(R.id.txt);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				final int pos = groupPosition;

				final CheckBox shopBox = holder.selBox;

				holder.view.setVisibility(View.GONE);
				holder.view1.setVisibility(View.GONE);
				holder.view2.setVisibility(View.GONE);
				holder.view3.setVisibility(View.GONE);

				// moneyList.get throws if pos is out of range, so getGroupCount must match
				// moneyList.
				final ShopData mShop = moneyList.get(pos);

				// A shop emptied during readData shows no header parts at all.
				if (mShop.getGoodsList().size() > 0) {

					shopBox.setVisibility(View.VISIBLE);

					if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId()) && pos == 0) {
						holder.view.setVisibility(View.VISIBLE);

						holder.login.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								Intent intent = new Intent(getActivity(), LoginActivity.class);

								startActivity(intent);
							}
						});
					}

					holder.view1.setVisibility(View.VISIBLE);
					holder.view2.setVisibility(View.VISIBLE);
					holder.view3.setVisibility(View.VISIBLE);

					String imageUrl = mConst.getIp() + mDataUtils.getPath(mShop.getShopUrl(), 0);
					holder.logo.setImageURI(Uri.parse(imageUrl));

					Drawable nav_up = getResources().getDrawable(R.drawable.home_arrow);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					holder.title.setCompoundDrawables(null, null, nav_up, null);

					holder.title.setText(mShop.getShopName() + "  ");

					if (mShop.getShopId() != null && isShoped3.get(mShop.getShopId()) != null) {
						shopBox.setChecked(isShoped3.get(mShop.getShopId()));
					}

					shopBox.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							selShop(shopBox, mShop);
						}
					});

				}

				return convertView;
			}

			@Override
			public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
					View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();

					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.eyuan_af, null);

					holder.view = convertView.findViewById(R.id.lay_bb);
					holder.view1 = convertView.findViewById(R.id.bb_null);
					holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo1);
					holder.selBox = (CheckBox) convertView.findViewById(R.id.box);
					holder.name = (TextView) convertView.findViewById(R.id.title1);
					holder.title = (TextView) convertView.findViewById(R.id.title2);
					holder.logo1 = (ImageView) convertView.findViewById(R.id.cancel);
					holder.logo2 = (ImageView) convertView.findViewById(R.id.des);
					holder.logo3 = (ImageView) convertView.findViewById(R.id.add);
					holder.value = (TextView) convertView.findViewById(R.id.edit);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.view.setVisibility(View.VISIBLE);
				holder.view1.setVisibility(View.GONE);

				final CheckBox goodsBox = holder.selBox;

				final TextView moneyEdit = holder.value;

				final ImageView moneyDes = holder.logo2;
				final ImageView moneyAdd = holder.logo3;

				final int group = groupPosition;
				final int pos = childPosition;

				final GoodsInfo mGoods = getGroup(group).get(pos);

				goodsBox.setVisibility(View.VISIBLE);

				if (pos < getGroup(group).size() - 1) {
					holder.view1.setVisibility(View.VISIBLE);
				}

				if (mGoods.getGoodsId() != null && isGoodsed3.get(mGoods.getGoodsId()) != null) {
					goodsBox.setChecked(isGoodsed3.get(mGoods.getGoodsId()));
				}

				String imageUrl = mConst.getIp() + mGoods.getGoodsUrl();
				holder.logo.setImageURI(Uri.parse(imageUrl));

				holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));

				moneyEdit.setText(mGoods.getCartNum() + "");

				// Total is the stock and remaining is stock minus totalNum, e.g. stock "100" and
				// totalNum "30" show 总需100人次，剩余70人次. With a null totalNum, 0 is shown and the
				// remaining count is 0.
				String totalnumber = mGoods.getTotalNum();
				int allNum = 0;
				if (totalnumber != null) {
					Integer valueOf3 = Integer.valueOf(totalnumber);
					Integer valueOf4 = Integer.valueOf(mGoods.getStock());
					allNum = valueOf4 - valueOf3;
					holder.title.setText("总需" + valueOf4 + "人次，剩余" + allNum + "人次");
				} else {
					holder.title.setText("总需0人次，剩余" + 0 + "人次");
				}
				// The remaining count, captured per row, is the upper bound for the plus button.
				final int jianshu = allNum;

				holder.view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						enterYuanOrder(mGoods);
					}
				});

				moneyDes.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						desNumYuan(moneyEdit, moneyDes, mGoods);
					}
				});

				moneyAdd.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						addNumYuan(moneyEdit, moneyDes, moneyAdd, mGoods, jianshu);
					}
				});

				holder.logo1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDelGoods(group, pos);
					}
				});

				goodsBox.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setGoodsBox(goodsBox, getGroup(group), mGoods, pos);
					}
				});

				return convertView;
			}

			/**
			 * Same propagation as the ordinary shop box, on the *3 maps and this adapter.
			 */
			protected void selShop(CheckBox shopBox, ShopData mShop) {

				isShoped3.put(mShop.getShopId(), shopBox.isChecked());

				for (int i = 0; i < mShop.getGoodsList().size(); i++) {
					isGoodsed3.put(mShop.getGoodsList().get(i).getGoodsId(), shopBox.isChecked());
				}

				getGoodsedCount();

				myAdapter.notifyDataSetChanged();
			}

			/**
			 * Lowers by one while the quantity is at least 2 and saves it; at 1 it only swaps the
			 * minus icon to its disabled image.
			 */
			protected void desNumYuan(TextView moneyEdit, ImageView moneyDes, GoodsInfo mGoods) {
				Log.e("desNumYuan", "desNumYuan");

				String str = moneyEdit.getText().toString();

				int cartNum = Integer.valueOf(str);

				if (cartNum >= 2) {

					cartNum -= 1;

					moneyEdit.setText(cartNum + "");

					mGoods.setCartNum(cartNum);

					cartDb.update(mGoods, 0);

					getGoodsedCount();

					moneyDes.setImageResource(R.drawable.delsel);
				} else {
					moneyDes.setImageResource(R.drawable.delnosel);
				}
			}

			/**
			 * A remaining count of 0 disables the button entirely. Otherwise it raises the
			 * quantity while it is at most remaining − 1, so with 70 remaining it stops at 70 and
			 * shows the disabled plus icon.
			 */
			protected void addNumYuan(TextView moneyEdit, ImageView moneyDes, ImageView moneyAdd, GoodsInfo mGoods, int jianshu) {
				Log.e("jianshu", jianshu + "");
				if (jianshu != 0) {
					String str = moneyEdit.getText().toString();

					int cartNum = Integer.valueOf(str);

					if (cartNum <= jianshu - 1) {
						cartNum += 1;

						moneyEdit.setText(cartNum + "");

						mGoods.setCartNum(cartNum);

						cartDb.update(mGoods, 0);

						getGoodsedCount();

						moneyAdd.setImageResource(R.drawable.addsel);
						moneyDes.setImageResource(R.drawable.delsel);
					} else {
						moneyAdd.setImageResource(R.drawable.addnosel);
					}
				}

			}

			protected void alertDelGoods(final int group, final int pos) {

				Builder builder = new Builder(getActivity());

				builder.setTitle("提示");

				builder.setMessage("确认要删除该商品吗?");

				builder.setNegativeButton("取消", null);

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						deleteGoods(getGroup(group), group, pos);

					}
				});

				builder.create().show();
			}

			/**
			 * Opens LuckyPersonActivity with type 1, isAdd true, the goods and its id.
			 */
			protected void enterYuanOrder(GoodsInfo mGoods) {
				Intent intent = new Intent(getActivity(), LuckyPersonActivity.class);

				intent.putExtra("type", 1);

				intent.putExtra("isAdd", true);

				intent.putExtra("addgood", mGoods);

				intent.putExtra("id", mGoods.getGoodsId());

				startActivity(intent);
			}

			/**
			 * Same shop-box rule as selGoodsBox, applied to the *3 maps: the shop is false only
			 * when every goods in the list is false.
			 */
			protected void setGoodsBox(CheckBox goodsBox, List<GoodsInfo> list, GoodsInfo mGoods, int pos) {

				int trueCount = 0;

				isGoodsed3.put(mGoods.getGoodsId(), goodsBox.isChecked());

				for (int i = 0; i < list.size(); i++) {
					if (!isGoodsed3.get(list.get(i).getGoodsId())) {
						trueCount++;
					}
				}

				if (trueCount == list.size()) {
					setShopGoodsed(false, list, pos);
				} else {
					setShopGoodsed(true, list, pos);
				}

				getGoodsedCount();

				myAdapter.notifyDataSetChanged();
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {

				return false;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public long getGroupId(int groupPosition) {
				return 0;
			}

			@Override
			public int getGroupCount() {
				// No footer group here, so the group count equals the number of shops.
				return moneyList.size();
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return null;
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return 0;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return getGroup(groupPosition).size();
			}

			@Override
			public List<GoodsInfo> getGroup(int groupPosition) {
				return moneyList.get(groupPosition).getGoodsList();
			}
		}

		class ViewHolder {
			private View view, view1, view2, view3;
			private SimpleDraweeView logo;
			private TextView name, title, value, login;
			private CheckBox selBox;
			private ImageView logo1, logo2, logo3;
			private TextView num;
			private TextView money;
		}
	}

}
