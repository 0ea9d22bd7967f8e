/*
 * Runs the shop's main screen. The home list has a banner slideshow, an eight-entry shortcut grid,
 * three featured sections with paging carousels and a two-column goods list that loads more pages
 * as it is scrolled. Bottom tabs swap category, cart and personal-center fragments into a
 * container that replaces the list. A Handler drives a once-per-second tick: dumiao sleeps one
 * second on a worker thread and posts a message, and the handler counts minNum/secNum down,
 * retries loadData while isHas is set and the network is up, then schedules the next tick. Message
 * 61, posted from onStart, re-registers the activity, may route to the home tab from the saved
 * login state, and refreshes the cart badge. Network callbacks fill the Vectors urlList, modelList
 * and goodsList, and the adapters read them; type records the visible tab, and isBack decides
 * whether Back returns home or starts the press-twice exit.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.FileCache;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.fragment.CartFragment;
import com.ixdatro.ystxshop.fragment.MainFragment;
import com.ixdatro.ystxshop.fragment.PersonFragment;
import com.ixdatro.ystxshop.fragment.YuanPersonFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.GifImage;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.ScreenUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.MyListView;
import com.ixdatro.ystxshop.view.SlideShowView;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "UseSparseArrays", "InflateParams", "ShowToast" })
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	public SpUtil spUtil;
	private FileCache fileCache;
	private Context context;
	public AppUtils mAppUtils;
	public JsonUtils jsonUtils;
	public DataUtils mDataUtils;
	public YstxService ystxService;
	public YstxHttpClientHelper mYstxHttp;
	public CustomProgressDialog mDialog;
	// Static so the static readDataBase can query it; it is replaced each time initData runs on a
	// new instance.
	public static CartDb cartDb;
	private UserDb userDb;
	// Raw Vectors, cast at each read: urlList holds banner image URLs, modelList holds parsed home
	// modules (rows 0–2 read indexes 2, 3 and 5), and goodsList holds the paged goods shown two
	// per row.
	private Vector urlList, modelList, goodsList;
	// Decoded GIF animations for the three featured rows, keyed "0", "1" and "2", so rebinding a
	// recycled row reuses the frames instead of decoding the resource again.
	private Map<String, AnimationDrawable> animMap;
	private YstxApplication ystxApplication;
	// type is the visible tab: 1 home, 2 cart, 3 personal center, 4 category; each enter method
	// returns early when type already matches. minNum and secNum are the countdown advanced by the
	// handler.
	private int screenWidth, type, minNum, secNum;
	public DecimalFormat format;// 保留小数点后几位
	// Cart state stays null until the first cart visit allocates it in enterCart; onDestroy clears
	// it only when shopList is non-null.
	public List<GoodsInfo> addList1, addList2;
	public List<ShopData> shopList, shopTwo, ordinaryList, moneyList;
	public Map<String, Boolean> isShoped, isGoodsed, moneyMap, isShoped2,
			isGoodsed2, isShoped3, isGoodsed3;
	// Category data filled by initCaryData; while caryFens is non-empty, enterCary reuses it
	// instead of fetching again.
	public List<FenData> caryFens;
	public Map<String, List<FenData>> caryMap;
	public Const mConst;
	// One page listener per featured carousel (which 0, 1, 2); creating each only once means only
	// one repeating auto-scroll runnable is started per section.
	private OnPageListener mListener;
	private OnPageListener mListener1;
	private OnPageListener mListener2;
	private MyAdapter myAdapter;
	private ListView mListView;
	private String mAppid;
	// Main-thread handler that carries both the countdown ticks and the one-off startup message
	// 61.
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() { // 自定义handler类
		public void handleMessage(Message message) { // 重载handlemessage事件
			// A worker thread from dumiao may still be sleeping when onDestroy removes queued
			// messages, so its late message is dropped here.
			if (isClosed) {
				return;
			}

			// what carries secNum at send time, 0–59, so anything below 61 is a tick. Example:
			// secNum 0 and minNum 5 become 59 and 4; with minNum also 0, both wrap to 59.
			if (message.what < 61) {
				secNum--;
				if (secNum < 0) {
					secNum = 59;
					minNum--;
					if (minNum < 0) {
						minNum = 59;
					}
				}

				// isHas stays true until loadData() has run, and onResume or a home module or banner
				// request that got no answer sets it again. If there is no network, each tick retries
				// until a connection appears.
				if (mAppUtils.isNetworkConnected(context) && isHas) {
					loadData();
				}

				// Starting the next one-second thread from inside the tick keeps the chain running
				// for the activity's lifetime, one message per second.
				dumiao();
			} else {
				switch (message.what) {
				case 61:
					// Clearing the application's activity list and adding this one leaves this
					// activity registered as the main one.
					ystxApplication.clear();
					ystxApplication.addMain(MainActivity.this);
					int loginNum = spUtil.getLoginNum();

					// With a non-empty stored password, login code 1 sends the user home and
					// resets the code to 0. Without one, codes 11 and 3 send the user home and are
					// left for onPause to reset.
					if (!"".equals(spUtil.getPassword())) {
						switch (loginNum) {
						case 1:
							retIndex();
							spUtil.setLoginNum(0);
							break;
						}
					} else {
						if (loginNum == 11 || loginNum == 3) {
							retIndex();
						}
					}
					readDataBase();
					break;
				}
			}
		}
	};

	// Static and shared across instances; holds the launching intent for the QQ prize check and is
	// nulled after the unexchanged-prize query completes.
	public static Intent mPrizeIntent = null;
	public static Tencent mTencent = null;
	private View proView;
	private GridView mGridView;
	private View mainOne, mainTwo;
	// isExit arms the second Back press; isArrow tracks whether the up arrow is shown; isDragging
	// pauses every carousel's auto-scroll at once; isBack makes Back return to the home tab.
	private boolean isExit, isArrow, isDragging, isState, isBack;
	private SlideShowView mShowView;
	private TextView setload, mIndex, mFener, mCarter, mPerson;public static TextView isText;// 购物车商品数量
	private ImageView mNewYear, mBggYear, mBtnMs, mUpArrow;
	private View headOne, headTwo, headThr;
	private HeadAdapter headAdapter;
	private HeadLister headLister;
	// resId and strsId are parallel arrays indexed by grid position; both hold eight entries,
	// which is the grid's count.
	private int[] resId = new int[] { R.drawable.chongz, R.drawable.qiandao,R.drawable.jifen,
			R.drawable.wuliu, R.drawable.chaye, R.drawable.appliren,R.drawable.appmuying,
			R.drawable.appyouhuiquan };
	private String[] strsId = new String[] { "充值有礼", "签到", "积分兑换", "物流配送",
			"生态茶庄", "丽人专区", "母婴专区", "一元夺宝" };
	// oneimgs are the GIF resources played beside featured rows 0–2, and twoimgs are the
	// backgrounds of each row's button; both are indexed by row position.
	private int[] oneimgs = new int[] { R.drawable.huox_xp, R.drawable.huox_tm,
			R.drawable.huox_sx };
	private int[] twoimgs = new int[] { R.drawable.huox_az, R.drawable.huox_ay,
			R.drawable.huox_ax };
	// page is the next page number loadMoreData requests, starting at 2. num/num1/num2 are the
	// page counts of the three carousels, read by the auto-scroll runnables.
	private int page = 2, itemNum, itemNum1, itemNum2, num, num1, num2;
	// isHas requests a (re)load on the next tick, finish is true while no more-goods request is in
	// flight, and isData turns false once the server reports no more pages.
	private boolean isHas = true, finish = true, isData = true;
	private boolean isClosed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_main);
		initData();
	}

	// Builds the shared helpers and databases, then the UI. Both branches end in init: with login
	// code 3, retIndex finds mIndex still null on a fresh activity and calls init itself before
	// the code is reset to 0.
	private void initData() {
		spUtil = SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		ystxService = YstxService.getInstance(this);
		fileCache = new FileCache(this);
		mConst = Const.getInstance();
		jsonUtils = JsonUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		ystxApplication = YstxApplication.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);
		cartDb = new CartDb(this);
		userDb = new UserDb(this);
		int number = spUtil.getUdapte();

		// A stored update code of 4 is moved to 5 and the password and OpenID are cleared, so this
		// branch logs the user out at most once.
		if (number == 4) {
			spUtil.setUdapte(5);
			spUtil.setPassword("");
			spUtil.setOpenId("");
		}

		int loginNum = spUtil.getLoginNum();

		if (loginNum == 3) {
			retIndex();
			spUtil.setLoginNum(0);
		} else {
			init();
		}
	}

	// initView runs first because initQQ uses the context it sets, and disPlay seeds the counters
	// before dumiao sends the first tick. When offline only a toast is shown; isHas is still true,
	// so the first tick with a connection loads the data.
	private void init() {
		initView();
		initQQ();
		disPlay();
		dumiao();

		if (mAppUtils.isNetworkConnected(this)) {
			loadData();
		} else {
			mAppUtils.showToast(this, getString(R.string.bad_network));
		}
	}

	private void initView() {
		context = this;
		MyListView m_transListView;
		ScreenUtils screenUtils = ScreenUtils.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);

		if (mAppUtils == null) {
			initData();
		}

		urlList = new Vector();
		modelList = new Vector();
		goodsList = new Vector();
		animMap = new HashMap<String, AnimationDrawable>();
		screenWidth = screenUtils.getScreenWidth(this);
		isState = true;
		mainOne = findViewById(R.id.container);
		mainTwo = findViewById(R.id.lay_aa);
		mIndex = (TextView) findViewById(R.id.txt_index);
		mFener = (TextView) findViewById(R.id.txt_fen);
		mCarter = (TextView) findViewById(R.id.txt_cart);
		mPerson = (TextView) findViewById(R.id.txt_per);
		isText=(TextView) findViewById(R.id.isText);
		mUpArrow = (ImageView) findViewById(R.id.img_up);
		View viewData = findViewById(R.id.lay_ad);
		TextView mOto = (TextView) findViewById(R.id.txt_fax);
		// The home tab starts visible: the list layout is shown, the fragment container is hidden
		// and type is 1.
		mainOne.setVisibility(View.GONE);
		mainTwo.setVisibility(View.VISIBLE);
		type = 1;
		isExit = false;
		isBack = false;
		setColor(true, false, false, false, false);
		// MainFragment goes into the hidden container; it is only on screen until a tab replaces
		// it.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new MainFragment()).commit();// 加载MainFragment
		m_transListView = (MyListView) findViewById(R.id.trans_listview);
		mListView = m_transListView.getRefreshableView();
		MyListView.setViewData(viewData);
		View header = LayoutInflater.from(this).inflate(R.layout.head_one, null);
		headOne = header.findViewById(R.id.lay_aa);
		headTwo = header.findViewById(R.id.lay_ab);
		headThr = header.findViewById(R.id.lay_ac);
		mNewYear = (ImageView) header.findViewById(R.id.button2);
		mBggYear = (ImageView) header.findViewById(R.id.button3);
		mBtnMs = (ImageView) header.findViewById(R.id.button1);
		mShowView = (SlideShowView) header.findViewById(R.id.slideshowView);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mShowView.getLayoutParams();

		// A zero from getHeight falls back to a fixed ratio. Example: a width of 1080 gives 1080 /
		// 1.92 = 562 px for the slideshow.
		if (mAppUtils.getHeight(screenWidth, 18) == 0) {
			params.height = (int) (screenWidth / 1.92);
		} else {
			params.height = mAppUtils.getHeight(screenWidth, 18);
		}

		mShowView.setLayoutParams(params);
		mGridView = (GridView) header.findViewById(R.id.gridView1);
		headAdapter = new HeadAdapter();
		mGridView.setAdapter(headAdapter);
		headLister = new HeadLister();
		mGridView.setOnItemClickListener(headLister);
		// The header and footer are added before setAdapter, which older ListView versions
		// require.
		mListView.addHeaderView(header);
		View footer = LayoutInflater.from(this).inflate(R.layout.foot_one, null);
		footer.findViewById(R.id.lay_sroll).setVisibility(View.VISIBLE);
		proView = footer.findViewById(R.id.scoll_aa);
		setload = (TextView) footer.findViewById(R.id.setload);
		mListView.addFooterView(footer);
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		// The footer holds the spinner and status text that setMoreData updates; the scroll
		// listener calls it when the list reaches its end.
		ListScrollListener listScroll = new ListScrollListener();
		mListView.setOnScrollListener(listScroll);
		mOto.setOnClickListener(this);
		mUpArrow.setOnClickListener(this);
		// 为侧滑栏添加几个点击事件
		findViewById(R.id.xx_logo).setOnClickListener(this);
		findViewById(R.id.main_index).setOnClickListener(this);
		findViewById(R.id.main_fen).setOnClickListener(this);
		findViewById(R.id.main_cart).setOnClickListener(this);
		findViewById(R.id.main_per).setOnClickListener(this);
		findViewById(R.id.lay_search).setOnClickListener(this);
	}

	@SuppressLint("StaticFieldLeak")
	private void initData(final String way) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;

				try {
					Map<String, String> postParams = new HashMap<String, String>();
					postParams.put("b", "1");
					result = ystxService.sendPostRequest(fileCache,
							mAppUtils, mYstxHttp, "ys0", mConst.getDataIp()
									+ "?m=index&a=" + way, postParams, "UTF-8");
				} catch (Exception e) {
				}

				return result;
			}

			protected void onPostExecute(JSONObject result) {
				if (result != null) {
					try {
						if ("00".equals(result.getString("msgcode"))) {
							getCache(result);
							udapteTop();
							headAdapter.notifyDataSetChanged();
							myAdapter.notifyDataSetChanged();
						} else {
							mAppUtils.showToast(context,
									result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception85");
					}
				} else {
					// No answer: the next tick of the handler asks again.
					isHas = true;
				}
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_search:
			enterSearch();
			break;
		case R.id.main_index: // 首页
			retIndex();
			break;
		case R.id.main_fen: // 分类
			enterCary();
			break;
		case R.id.main_cart: // 预购车
			enterCart();
			break;
		case R.id.main_per: // 个人中心
			enterPeron();
			break;
		case R.id.txt_fax:
			enterOto();
			break;
		// Jumps to the top and hides the arrow; getView shows it again once a goods row (position
		// 3 or later) is bound.
		case R.id.img_up:
			mListView.setSelection(0);
			isArrow = false;
			mUpArrow.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 读取购物车数据库, 显示商品数量
	 */
	public static void readDataBase(){
		// isText stays null until initView runs, so calls made before that do nothing. The badge
		// shows the number of cart rows and is hidden when there are none.
		if(isText!=null){
			List<GoodsInfo>  goodsList= cartDb.getCart();
			if(goodsList.size()>0){
				isText.setVisibility(View.VISIBLE);
				isText.setText(goodsList.size()+"");
			}
			else
				isText.setVisibility(View.GONE);
		}
	}
	// Requests only the parts still empty, so a retry after a partial failure refetches just what
	// is missing. Clearing isHas stops the tick from repeating the request; a null answer sets it
	// again.
	private void loadData() {
		if (urlList.size() == 0) {
			loadData("appmodulelb");
		}

		if (modelList.size() == 0) {
			initData("home_module1");
		}

		isHas = false;
	}

	@SuppressLint("StaticFieldLeak")
	private void loadData(final String way) {
		new AsyncTask<Object, JSONObject, JSONObject>() { // 异步
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;

				try {
					Map<String, String> postParams = new HashMap<>();
					postParams.put("typeid", "9");
					result = ystxService.sendPostRequest(null,
							mAppUtils, mYstxHttp, "", mConst.getDataIp()
									+ "?m=index&a=" + way, postParams, "UTF-8");
				} catch (Exception e) {
				}

				return result;
			}

			protected void onPostExecute(JSONObject result) {
				try {
					// A non-null reply whose msgcode is not "00" leaves urlList empty without
					// setting isHas, so only onResume or another missing module triggers a new
					// request.
					if (result != null && result.getString("msgcode").equals("00")) {
						String[] splits = result.getString("result").split(";");

						for (int i = 0; i < splits.length; i++) {
							String md = splits[i];
							String imageUrl = mConst.getIp()
									+ mDataUtils.getSubImage(md);
							urlList.add(imageUrl);
						}

						mShowView.setList(urlList, 1);
						mShowView.setIsClick(true);
					} else if (result == null) {
						// No answer: the next tick of the handler asks again.
						isHas = true;
					}
				} catch (JSONException e) {
					Log.e("httpPost", "Exception65");
				}
			}
		}.execute();
	}

	/**
	 * 侧滑栏分类
	 */
	private void enterCary() {
		// Runs only when switching from another tab. Online with no cached categories, it fetches
		// first and adds the fragment after the reply; otherwise it adds the fragment at once with
		// whatever is cached. After 100 ms the container is shown and the home list hidden.
		if (type != 4) {
			type = 4;
			isState = false;
			setColor(false, true, false, false, false);

			if (mAppUtils.isNetworkConnected(this)) {
				if (caryFens == null || caryFens.size() == 0) {
					caryFens = new ArrayList<FenData>();
					caryMap = new HashMap<String, List<FenData>>();
					initCaryData();
				} else {
					addFenFrag();
				}
			} else {
				addFenFrag();
			}

			mUpArrow.setVisibility(View.GONE);

			if (mainOne.getVisibility() == View.GONE) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainOne.setVisibility(View.VISIBLE);
						mainTwo.setVisibility(View.GONE);
					}
				}, 100);
			}
		}

		isBack = true;
	}

	// Replacing rather than adding keeps a single fragment in the container at a time.
	private void addFenFrag() {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, new YuanPersonFragment(1, this)).commit();
	}

	@SuppressLint("StaticFieldLeak")
	private void initCaryData() { // 初始化分类数据
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;

				try {
					result = ystxService.getJSONObject(mAppUtils,
							mConst, mYstxHttp, "?m=index&a=hometre");
				} catch (Exception e) {
				}

				return result;
			}

			protected void onPostExecute(JSONObject result) {
				exitDialog();

				if (result != null) {
					try {
						if ("00".equals(result.getString("msgcode"))) {
							jsonUtils.getCaryFens(result.getJSONArray("letf"),
									caryFens);
							jsonUtils.getCaryTwo(result.getJSONArray("right"),
									caryMap, "230");
							addFenFrag();
						} else {
							mAppUtils.showToast(context, result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception12");
					}
				}
			}
		}.execute();
	}

	/**
	 * 侧滑栏预购车
	 */
	private void enterCart() {
		// Lazily allocates every cart list and map on the first visit only, so later visits keep
		// the cart state across tab switches.
		if (type != 2) {
			type = 2;
			isState = false;
			setColor(false, false, false, true, false);

			if (shopList == null) {
				// Example: 12.5 formats as "12.50", and 0 as "0.00".
				format = new DecimalFormat("#########0.00"); //调用浮点数format方法保留小数点后两位数
				shopList = new ArrayList<ShopData>();
				shopTwo = new ArrayList<ShopData>();
				ordinaryList = new ArrayList<ShopData>();
				moneyList = new ArrayList<ShopData>();
				isShoped = new HashMap<String, Boolean>();
				isGoodsed = new HashMap<String, Boolean>();
				moneyMap = new HashMap<String, Boolean>();
				isShoped2 = new HashMap<String, Boolean>();
				isGoodsed2 = new HashMap<String, Boolean>();
				isShoped3= new HashMap<String, Boolean>();
				  isGoodsed3= new HashMap<String, Boolean>();
				addList1 = new ArrayList<GoodsInfo>();
				addList2 = new ArrayList<GoodsInfo>();
			}

			getSupportFragmentManager().beginTransaction().replace(
					R.id.container, new CartFragment(0, this)).commit();
			mUpArrow.setVisibility(View.GONE);

			if (mainOne.getVisibility() == View.GONE) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainOne.setVisibility(View.VISIBLE);
						mainTwo.setVisibility(View.GONE);
					}
				}, 100);
			}
		}

		isBack = true;
	}

	/**
	 * 侧滑栏个人中心
	 */
	private void enterPeron() {
		// Same tab switch as the other tabs; userDb is handed to the fragment.
		if (type != 3) {
			type = 3;
			isState = false;
			setColor(false, false, false, false, true);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, new PersonFragment(0, this, userDb))
					.commit();
			mUpArrow.setVisibility(View.GONE);

			if (mainOne.getVisibility() == View.GONE) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainOne.setVisibility(View.VISIBLE);
						mainTwo.setVisibility(View.GONE);
					}
				}, 100);
			}
		}

		isBack = true;
	}

	// Search is AbtActivity opened with which 11.
	private void enterSearch() {
		Intent intent = new Intent(this, AbtActivity.class);
		intent.putExtra("which", 11);
		startActivity(intent);
	}

	/**
	 * 进入 O2O
	 */
	private void enterOto() {
		// A logged-in user is looked up by username. A null levelId counts as data not yet loaded
		// and shows the network toast; level "7" with isOk "0" gets the verification prompt; any
		// other user opens OtoMoneyActivity. Logged-out users get a toast and the login screen.
		if (!"".equals(spUtil.getPassword())) {
			UserData userData = userDb.selectInfo(spUtil.getUsername());

			if (userData.getLevelId() != null) {
				if (userData.getLevelId().equals("7") && userData.getIsOk().equals("0")) {
					alertSmrz();
				} else {
					Intent intent = new Intent(this, OtoMoneyActivity.class);
					startActivity(intent);
				}
			} else {
				mAppUtils.showToast(this, R.string.bad_network);
			}
		} else {
			Toast.makeText(this, "请先注册示例购物会员", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	// The positive button opens AbtActivity with no extras; the negative button only closes the
	// dialog.
	private void alertSmrz() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("你还是传播大使,需要实名认证");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				Intent intent = new Intent(MainActivity.this, AbtActivity.class);
				startActivity(intent);
			}
		});
		builder.create().show();
	}

	// Seeds minNum and secNum from the second and third ':' fields of the current time string,
	// each passed through getSubTime and getHeadTime.
	protected void disPlay() {
		String[] split = mDataUtils.getCurTime().split(":");
		String min = mDataUtils.getSubTime(split[1], 2);
		String sec = mDataUtils.getSubTime(split[2], 3);
		minNum = mDataUtils.getHeadTime(min);
		secNum = mDataUtils.getHeadTime(sec);
	}
	/**
	 * 计时
	 */
	protected void dumiao() {
		// A new thread per tick keeps the one-second sleep off the main thread. An interrupt is
		// only logged, and the message is still sent.
		new Thread() {
			@Override
			public void run() {
				super.run();

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				Message msg = new Message();
				msg.what = secNum;
				handler.sendMessage(msg);
			}
		}.start();
	}

	// Throws when the reply has no "result" array, and initData's callback catches and logs that.
	protected void getCache(JSONObject json) throws Exception {
		JSONArray jArray = json.getJSONArray("result");
		jsonUtils.getIndexModel(modelList, goodsList, jArray); //获取json数据
	}

	// Runs after every successful module load. Each height falls back to a ratio when getHeight
	// returns 0; for a width of 1080 that is 606 px (headThr), 183 px (mNewYear) and 532 px
	// (headTwo). The three header GIFs then start.
	protected void udapteTop() {
		headOne.setBackgroundColor(Color.parseColor("#EEF2ED"));//设置首页背景色
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headThr.getLayoutParams();

		if (mAppUtils.getHeight(screenWidth, 21) == 0) {
			params.height = (int) (screenWidth / 1.78);
		} else {
			params.height = mAppUtils.getHeight(screenWidth, 21);
		}

		headThr.setLayoutParams(params);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mNewYear.getLayoutParams();

		if (mAppUtils.getHeight(screenWidth, 19) == 0) {
			params1.height = (int) (screenWidth / 5.9);
		} else {
			params1.height = mAppUtils.getHeight(screenWidth, 19);
		}

		mNewYear.setLayoutParams(params1);
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) headTwo.getLayoutParams();

		if (mAppUtils.getHeight(screenWidth, 20) == 0) {
			params2.height = (int) (screenWidth / 2.03);
		} else {
			params2.height = mAppUtils.getHeight(screenWidth, 20);
		}

		headTwo.setLayoutParams(params2);
		showGifAnimation(R.drawable.ms_ab, mNewYear);
		showGifAnimation(R.drawable.ms_ac, mBggYear);
		showGifAnimation(R.drawable.ms_aa, mBtnMs);
		mBtnMs.setOnClickListener(new View.OnClickListener() { // 给mBtnMs 添加点击事件跳转到YstxOrderActivity
			
			@Override
			public void onClick(View v) {
				enterMiaos();
			}
		});
	}

	// A read code of 0 means success, and the frames become a looping AnimationDrawable with each
	// frame's own delay; code 1 and any other code are only logged, leaving the image unchanged.
	private void showGifAnimation(int resid, ImageView mImg) {
		InputStream is = getResources().openRawResource(resid);
		GifImage gifImage = new GifImage();
		int code = gifImage.read(is);

		if (code == 0) {
			GifImage.GifFrame[] frameList = gifImage.getFrames();
			AnimationDrawable gifList = new AnimationDrawable();

			for (int i = 0; i < frameList.length; i++) {
				BitmapDrawable bitmapDrawable = new BitmapDrawable(
						getResources(), frameList[i].image);
				gifList.addFrame(bitmapDrawable, frameList[i].delay);
			}

			gifList.setOneShot(false);
			mImg.setImageDrawable(gifList);
			gifList.start();
		} else if (code == 1) {
			Log.e("GifImage", "该图片不是gif格式");
		} else {
			Log.e("GifImage", "gif图片读取失败:" + code);
		}
	}

	// The first ':' field of the current time goes through getSubTime(…, 0), and the part before
	// the first ',' becomes the session label sent as "time".
	private void enterMiaos() { //进入 YstxOrderActivity
		String[] split = mDataUtils.getCurTime().split(":");
		String[] split2 = mDataUtils.getSubTime(split[0], 0).split(",");
		Intent intent = new Intent(this, YstxOrderActivity.class);
		intent.putExtra("isMiaos", true);
		intent.putExtra("time", split2[0] + "点场"); //发送时间消息
		startActivity(intent);
	}

	/**
	 * 首页
	 */
	private void retIndex() {
		// Before the UI exists (mIndex null) this builds it through init. Otherwise it shows the
		// list again if another tab was active and restores the up arrow when it was showing.
		// isBack is cleared either way, so the next Back press starts the exit sequence.
		if (mIndex == null) {
			init();
		} else {
			if (type != 1) {
				type = 1;
				isState = true;
				setColor(true, false, false, false, false);
				mainOne.setVisibility(View.GONE);
				mainTwo.setVisibility(View.VISIBLE);

				if (isArrow) {
					mUpArrow.setVisibility(View.VISIBLE);
				}
			}

			isBack = false;
		}
	}

	/**
	 * 设置侧滑栏颜色
	 * 
	 * @param index
	 * @param fener
	 * @param other
	 * @param cart
	 * @param person
	 */
	private void setColor(boolean index, boolean fener, boolean other,
			boolean cart, boolean person) { //侧滑栏颜色
		// Each caller passes exactly one true flag, so exactly one of the four tab labels is
		// selected.
		mIndex.setSelected(index);
		mFener.setSelected(fener);
		mCarter.setSelected(cart);
		mPerson.setSelected(person);
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// Offline, the spinner is hidden and a retry message shown. Online, a request starts only when
	// more data exists and none is in flight; setting finish to false here blocks the repeated
	// calls from onScroll and getView.
	protected void setMoreData() {
		if (!mAppUtils.isNetworkConnected(this)) { //判断网络状态
			proView.setVisibility(View.GONE);
			setload.setText("网络不给力哦，请重试！");
		} else if (isData && finish) {
			proView.setVisibility(View.VISIBLE);
			setload.setText("加载中...");
			finish = false;
			loadMoreData();
		}
	}

	@SuppressLint("StaticFieldLeak")
	private void loadMoreData() {
		final String key = "sy" + page;
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;

				try {
					Map<String, String> postParams = new HashMap<>();
					postParams.put("p", page + "");
					result = ystxService.sendPostRequest(fileCache,
							mAppUtils, mYstxHttp, key, mConst.getDataIp()
									+ "?m=index&a=cnxhpage", postParams, "UTF-8");
				} catch (Exception e) {
				}

				return result;
			}

			protected void onPostExecute(JSONObject result) {
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
					finish = true;
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							getMoreCache(result);
							page++;
							finish = true;
							myAdapter.notifyDataSetChanged();
						} else {
							proView.setVisibility(View.GONE);
							setload.setText("已经到底了");
							isData = false;
							Log.e("loadData", result.getString("result"));
						}
					} catch (JSONException e) {
						Log.e("JSONException", "JSONException41");
						finish = true;
					}
				}
			}
		}.execute();
	}

	// Each array element becomes a GoodsInfo through getNewGoods(…, false) and is appended in
	// order, so row positions of goods already shown do not change.
	protected void getMoreCache(JSONObject jsonObj) throws JSONException {
		JSONArray jArray = jsonObj.getJSONArray("result");

		for (int i = 0; i < jArray.length(); i++) {
			GoodsInfo goods = jsonUtils.getNewGoods(
					jArray.getJSONObject(i), false);
			goodsList.add(goods);
		}
	}

	// Maps an entry index to AftActivity's "which" and, for 3–7, a "pid". Example: 3 sends which
	// 10 with pid "4". Grid positions 0–2 and 4–6 pass 0–2 and 3–5; indexes 6 and 7 come from the
	// first two featured rows' buttons.
	protected void enterChongzhi(int which) {
		Intent intent = new Intent(this, AftActivity.class);
		switch (which) {
		case 0:
			intent.putExtra("which", 2);
			break;
		case 1:
			intent.putExtra("which", 4);
			break;
		case 2:
			intent.putExtra("which", 3);
			break;
		case 3:
			intent.putExtra("which", 10);
			intent.putExtra("pid", "4");
			break;
		case 4:
			intent.putExtra("which", 12);
			intent.putExtra("pid", "3");
			break;
		case 5:
			intent.putExtra("which", 13);
			intent.putExtra("pid", "1");
			break;
		case 6:
			intent.putExtra("which", 9);
			intent.putExtra("pid", "13");
			break;
		case 7:
			intent.putExtra("which", 11);
			intent.putExtra("pid", "55");
			break;
		}
		startActivity(intent);
	}

	protected void enterGoodsDetail(GoodsInfo goodsInfo) {
		Intent intent = new Intent(this, GoodsDetailActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("goods", goodsInfo);
		startActivity(intent);
	}

	protected void enterMoreCitys() {
		Intent intent = new Intent(this, ActActivity.class);
		intent.putExtra("which", 9);
		startActivity(intent);
	}

	// Uses the goods URL when pic is empty, otherwise pic; either one goes through getNewTag with
	// the image host prepended before the view loads the URI.
	protected void setImageVisit(GoodsInfo mGoods, SimpleDraweeView logo) {
		String imageUrl = "";

		if ("".equals(mGoods.getPic())) {
			imageUrl = mConst.getIp() + mDataUtils.getNewTag(mGoods.getGoodsUrl());
		} else {
			imageUrl = mConst.getIp() + mDataUtils.getNewTag(mGoods.getPic());
		}

		logo.setImageURI(Uri.parse(imageUrl));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isBack) {
				retIndex();
			} else {
				if (!isExit) {
					isExit = true;
					Toast.makeText(this, "再按一次返回键退出示例购物", Toast.LENGTH_SHORT).show();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							isExit = false;
						}
					}, 3000);
				} else {
					return super.onKeyDown(keyCode, event);
				}
			}
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(61);
			}
		}, 50);
	}

	@Override
	protected void onResume() {
		super.onResume();
		handlePrizeShare();

		if (!isState) {
			isState = true;
			isHas = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (spUtil.getLoginNum() == 11 || spUtil.getLoginNum() == 3) {
			spUtil.setLoginNum(0);
		}

		isState = false;
		urlList.clear();
		mShowView.destoryBitmaps();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set before removing queued messages so that a tick sent later by a sleeping worker
		// thread is also ignored.
		isClosed = true;
		handler.removeCallbacksAndMessages(null);

		if (mListView != null) {
			animMap.clear();
			modelList.clear();
			goodsList.clear();
		}

		if (shopList != null) {
			clearCartList();
		}

		if (caryFens != null) {
			caryFens.clear();
			caryMap.clear();
		}

		fileCache.clear("all");
	}

	private void clearCartList() {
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

	// qq登录
	private void initQQ() {
		// On first use the app id is assigned and the Tencent instance created, then the launching
		// intent is stored. The prize check for that intent runs in onResume, after this, because
		// handlePrizeShare needs mPrizeIntent set.
		if (TextUtils.isEmpty(mAppid)) {
			mAppid = "YOUR_QQ_APP_ID";

			try {
				mTencent = Tencent.createInstance(mAppid, context);
				handlePrizeShare();
			} catch (Exception e) {
				Log.e("httpPost", "Exception13");
			}
		} else if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, this);
		}

		if (getIntent() != null) {
			mPrizeIntent = getIntent();
		}
	}

	// Needs both the stored intent and a Tencent instance; the confirm dialog only appears when
	// the SDK reports a prize for the intent.
	private void handlePrizeShare() {
		if (mPrizeIntent != null && mTencent != null) {
			boolean hasPrize = mTencent.checkPrizeByIntent(this, mPrizeIntent);

			if (hasPrize) {
				mAppUtils
						.showConfirmCancelDialog(this, "有奖品领取", "请使用QQ登录后，领取奖品！",
								prizeShareConfirmListener);
			}
		}
	}

	// Confirming with a valid QQ session queries unexchanged prizes with the intent's extras;
	// without a session it starts the login, whose success handler calls handlePrizeShare again.
	private DialogInterface.OnClickListener prizeShareConfirmListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:// 确定
				boolean isLogin = mTencent.isSessionValid();

				if (isLogin) {
					if (mPrizeIntent != null) {
						mTencent.queryUnexchangePrize(MainActivity.this,
								mPrizeIntent.getExtras(),
								prizeQueryUnexchangeListener);
					}
				} else {
					onClickLogin();
				}

				break;
			case DialogInterface.BUTTON_NEGATIVE: // 取消
				break;
			}
		}
	};

	// The token and OpenID are applied only when all three values are non-empty; a missing key
	// throws and is only logged.
	protected void initOpenidAndToken(JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");

			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		} catch (Exception e) {
			Log.e("httpPost", "Exception23");
		}
	}

	protected void onClickLogin() {
		if (!mTencent.isSessionValid()) {
			mTencent.login(this, "all", loginListener);
		} else {
			Toast.makeText(this, "您已登录", Toast.LENGTH_LONG).show();
		}
	}

	// Login success stores the token and OpenID through the doComplete hook.
	protected IUiListener loginListener = new BaseUiListener() {
		@Override
		protected void doComplete(JSONObject values) {
			initOpenidAndToken(values);
		}
	};

	// A null reply or an empty JSON object is reported as a failed login. Otherwise the reply is
	// shown, the prize check repeats, and doComplete runs. The cast assumes the SDK returns a
	// JSONObject.
	private class BaseUiListener implements IUiListener {
		public void onComplete(Object response) {
			if (null == response) {
				mAppUtils.showResultDialog(MainActivity.this, "返回为空", "登录失败");
				return;
			}

			JSONObject jsonResponse = (JSONObject) response;

			if (null != jsonResponse && jsonResponse.length() == 0) {
				mAppUtils.showResultDialog(MainActivity.this, "返回为空", "登录失败");
				return;
			}

			mAppUtils.showResultDialog(MainActivity.this, response.toString(),
					"登录成功");
			// 登录成功后领取奖品
			handlePrizeShare();
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {
		}

		@Override
		public void onError(UiError e) {
			mAppUtils.toastMessage(MainActivity.this,
					"onError: " + e.errorDetail);
			mAppUtils.dismissDialog();
		}

		@Override
		public void onCancel() {
			mAppUtils.toastMessage(MainActivity.this, "onCancel: ");
			mAppUtils.dismissDialog();
		}
	}

	// Returns the shareId of every prize only when both "ret" and "subCode" are 0. Empty input,
	// other codes and any parse error give null. Example:
	// {"ret":0,"subCode":0,"data":{"prizeList":[{"shareId":"a"}]}} gives ["a"].
	protected List<String> handlePrizeResponse(String response) {
		if (TextUtils.isEmpty(response)) {
			return null;
		}

		List<String> shareIdList = new ArrayList<String>();

		try {
			JSONObject obj = new JSONObject(response);
			int code = obj.getInt("ret");
			int subCode = obj.getInt("subCode");

			if (code == 0 && subCode == 0) {
				JSONObject data = obj.getJSONObject("data");
				JSONArray prizeList = data.getJSONArray("prizeList");
				int size = prizeList.length();

				for (int i = 0; i < size; i++) {
					JSONObject prize = prizeList.getJSONObject(i);

					if (prize != null) {
						shareIdList.add(prize.getString("shareId"));
					}
				}

				return shareIdList;
			}
		} catch (Exception e) {
			return null;
		}

		return null;
	}

	protected IUiListener prizeQueryUnexchangeListener = new IUiListener() {
		@Override
		public void onError(UiError e) {
			mAppUtils.toastMessage(MainActivity.this, "登录失败:" + e.errorDetail);
			mAppUtils.dismissDialog();
		}

		@Override
		public void onCancel() {
			mAppUtils.toastMessage(MainActivity.this, "取消登录");
			mAppUtils.dismissDialog();
		}

		@Override
		public void onComplete(Object response) {
			mAppUtils.showConfirmCancelDialog(MainActivity.this, "兑换奖品",
					response.toString(), new PrizeClickExchangeListener(
							response.toString()));
			// Nulling the intent means later onResume calls do not offer the same prize again.
			mPrizeIntent = null;
		}
	};

	// Keeps the query reply so the confirm button can extract share IDs; only the first ID is
	// sent, as a one-item "shareid_list".
	protected class PrizeClickExchangeListener implements
			DialogInterface.OnClickListener {
		String response = "";

		PrizeClickExchangeListener(String strResponse) {
			response = strResponse;
		}

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				if (mTencent != null) {
					Bundle params = new Bundle();
					List<String> shareIdList = handlePrizeResponse(response);

					if (shareIdList != null && shareIdList.size() > 0) {
						ArrayList<String> list = new ArrayList<String>();
						list.add(shareIdList.get(0));
						params.putStringArrayList("shareid_list", list);
						mTencent.exchangePrize(MainActivity.this, params,
								prizeExchangeListener);
						prizeExchangeListener = null;
					}
				}

				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
			}
		}
	};

	private IUiListener prizeExchangeListener = new IUiListener() {
		@Override
		public void onError(UiError e) {
			mAppUtils.toastMessage(MainActivity.this, "登录失败:" + e.errorDetail);
			mAppUtils.dismissDialog();
		}

		@Override
		public void onCancel() {
			mAppUtils.toastMessage(MainActivity.this, "取消登录");
			mAppUtils.dismissDialog();
		}

		@Override
		public void onComplete(Object response) {
		}
	};

	// Always eight cells. Titles are shown at once, but the real icons replace the placeholder
	// only after modelList has loaded.
	class HeadAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return resId.length;
		}

		@Override
		public Object getItem(int positon) {
			return null;
		}

		@Override
		public long getItemId(int positon) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View inflate;

			if (convertView == null) {
				holder = new ViewHolder();
				inflate = LayoutInflater.from(MainActivity.this).inflate(
						R.layout.bin_one, null);
				holder.view = inflate.findViewById(R.id.lay_aa);
				holder.img = (ImageView) inflate.findViewById(R.id.img);
				holder.title = (TextView) inflate.findViewById(R.id.title);
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}

			holder.view.setVisibility(View.VISIBLE);

			if (modelList.size() > 0) {
				holder.img.setImageResource(resId[position]);
			} else {
				holder.img.setImageResource(R.drawable.wlsc);
			}
			holder.title.setText(strsId[position]);
			return inflate;
		}
	}

	// Clicks are ignored until modelList has loaded. Positions map to enterChongzhi indexes with a
	// gap, so 4–6 pass 3–5.
	class HeadLister implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			if (modelList.size() > 0) {
				switch (pos) {
				case 0:
					enterChongzhi(0);
					break;
				case 1:
					enterChongzhi(1);
					break;
				case 2:
					enterChongzhi(2);
					break;
				case 4:
					enterChongzhi(3);
					break;
				case 5:
					enterChongzhi(4);
					break;
				case 6:
					enterChongzhi(5);
					break;
				case 7:
					// Position 7 opens its own activity and needs a connection.
					if (mAppUtils.isNetworkConnected(context)) {
						Intent intent = new Intent(context,
								IndianaActivity.class);
						startActivity(intent);
					} else {
						mAppUtils.showToast(context, R.string.bad_network);
					}

					break;
				}
			}
		}
	}

	// A touch scroll sets isState again after a tab switch has cleared it.
	class ListScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 屏幕处于滑动的状态
				isState = true;
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The end is reached when the last visible index meets the total, footer included.
			// Example: first 10 + visible 5 = total 15 calls setMoreData; finish keeps these
			// frequent calls to one request.
			int totalItem = firstVisibleItem + visibleItemCount;

			if (totalItem == totalItemCount) {
				setMoreData();
			}
		}
	}

	// Shared by both adapters; HeadAdapter uses only view, img and title.
	class ViewHolder {
		View view, oneV, twoV, thrV, view1, oneV1, twoV1, twoV2, twoV3;
		ViewPager mPager;
		LinearLayout mIndicate;
		TextView title, name, promt, point, value, name1, promt1, value1, point1;
		SimpleDraweeView logo1, logo2, logo3;
		ImageView img;
		Button btn1;
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Three featured rows plus one row per two goods, rounded up: 4 goods give 5 rows and
			// 5 goods give 6. With no goods it reports 11, so placeholder rows show before the
			// first page arrives.
			return (goodsList.size() == 0 ? 11 : (goodsList.size() % 2 == 0 ? 3 + (goodsList.size() / 2) : 3 + (goodsList.size() / 2) + 1));
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int pos = position;
			ViewHolder holder;
			View inflate;

			if (convertView == null) {
				holder = new ViewHolder();
				inflate = LayoutInflater.from(MainActivity.this).inflate(
						R.layout.bin_two, null);
				holder.view = inflate.findViewById(R.id.lay_aa);
				holder.oneV = inflate.findViewById(R.id.lay_ab);
				holder.twoV = inflate.findViewById(R.id.lay_ac);
				holder.thrV = inflate.findViewById(R.id.aa_null);
				holder.view1 = inflate.findViewById(R.id.lay_ee);
				holder.oneV1 = inflate.findViewById(R.id.lay_cd);
				holder.twoV1 = inflate.findViewById(R.id.lay_cf);
				holder.twoV2 = inflate.findViewById(R.id.lay_cdd);
				holder.twoV3 = inflate.findViewById(R.id.lay_cff);
				holder.mPager = (ViewPager) inflate.findViewById(R.id.pager);
				holder.mIndicate = (LinearLayout) inflate.findViewById(R.id.indicate_view);
				holder.title = (TextView) inflate.findViewById(R.id.txt);
				holder.logo1 = (SimpleDraweeView) inflate.findViewById(R.id.logo);
				holder.logo2 = (SimpleDraweeView) inflate.findViewById(R.id.logo1);
				holder.logo3 = (SimpleDraweeView) inflate.findViewById(R.id.logo2);
				holder.name = (TextView) inflate.findViewById(R.id.title);
				holder.promt = (TextView) inflate.findViewById(R.id.price);
				holder.point = (TextView) inflate.findViewById(R.id.point);
				holder.value = (TextView) inflate.findViewById(R.id.sales);
				holder.name1 = (TextView) inflate.findViewById(R.id.title1);
				holder.promt1 = (TextView) inflate.findViewById(R.id.price1);
				holder.value1 = (TextView) inflate.findViewById(R.id.sales1);
				holder.point1 = (TextView) inflate.findViewById(R.id.point1);
				holder.img = (ImageView) inflate.findViewById(R.id.button1);
				holder.btn1 = (Button) inflate.findViewById(R.id.button2);
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}

			// A recycled view may come from the other row kind, so every optional section is
			// hidden before this position turns on its own.
			holder.view.setVisibility(View.GONE);
			holder.oneV.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			holder.twoV.setVisibility(View.GONE);
			holder.thrV.setVisibility(View.GONE);
			holder.btn1.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();

			// Same zero-fallback sizing as the header; for a width of 1080 the GIF is 167 px,
			// logo3 490 px and the pager 553 px tall.
			if (mAppUtils.getHeight(screenWidth, 22) == 0) {
				params.height = (int) (screenWidth / 6.430);
			} else {
				params.height = mAppUtils.getHeight(screenWidth, 22);
			}

			holder.img.setLayoutParams(params);
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.logo3.getLayoutParams();

			if (mAppUtils.getHeight(screenWidth, 24) == 0) {
				params1.height = (int) (screenWidth / 2.2);
			} else {
				params1.height = mAppUtils.getHeight(screenWidth, 24);
			}

			holder.logo3.setLayoutParams(params1);
			FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) holder.mPager.getLayoutParams();

			if (mAppUtils.getHeight(screenWidth, 23) == 0) {
				params3.height = (int) (screenWidth / 1.95);
			} else {
				params3.height = mAppUtils.getHeight(screenWidth, 23);
			}

			holder.mPager.setLayoutParams(params3);

			// Rows 0–2 are the featured sections; each uses a different module index, GIF key and
			// button action.
			if (pos < 3) {
				holder.view.setVisibility(View.VISIBLE);
				holder.twoV.setVisibility(View.VISIBLE);//可见
				holder.btn1.setVisibility(View.VISIBLE);

				// Binding a featured row means the list is near the top, so the up arrow is
				// hidden; rows from 3 on show it again.
				if (isArrow) {
					isArrow = false;
					mUpArrow.setVisibility(View.GONE);
				}

				holder.title.setTextColor(Color.parseColor("#101010"));
				FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) holder.btn1.getLayoutParams();

				if (mAppUtils.getHeight(screenWidth, 26) == 0) {
					params4.height = (int) (screenWidth / 2.85);
				} else {
					params4.height = mAppUtils.getHeight(screenWidth, 26);
				}

				holder.btn1.setLayoutParams(params4);

				switch (pos) {
				case 0:
					oneHuox(holder, pos);
					break;
				case 1:
					twoHuox(holder, pos);
					break;
				case 2:
					thrHuox(holder, pos);
					break;
				}
			} else {
				holder.thrV.setVisibility(View.VISIBLE);

				if (pos == 3) {
					holder.title.setTextColor(Color.parseColor("#3A3A3A"));
					holder.title.setText("更多精彩");
					holder.view.setVisibility(View.VISIBLE);
					holder.oneV.setVisibility(View.VISIBLE);
				}

				if (!isArrow) {
					isArrow = true;
					mUpArrow.setVisibility(View.VISIBLE);
				}

				holder.view1.setVisibility(View.VISIBLE);
				holder.point.setVisibility(View.GONE);
				holder.point1.setVisibility(View.GONE);

				/*************** 第几页 ***************/

				if (pos == (page - 2) * 7 + 3) {
					// Prefetch trigger, seven rows apart: page 2 fires at row 3, page 3 at row 10,
					// page 4 at row 17. It runs alongside the scroll-end trigger, and finish stops
					// duplicates.
					setMoreData();
				}

				LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) holder.twoV2.getLayoutParams();

				if (mAppUtils.getHeight(screenWidth, 25) == 0) {
					params4.height = (int) (screenWidth / 2.07);
				} else {
					params4.height = mAppUtils.getHeight(screenWidth, 25);
				}

				holder.twoV2.setLayoutParams(params4);
				holder.twoV3.setLayoutParams(params4);

				if (goodsList.size() > 0) {
					// Row pos holds goods (pos − 3) × 2 on the left and the next one on the right.
					// Example: row 5 shows goods 4 and 5.
					final int yesDouble = (pos - 3) * 2;
					final int noDouble = (pos - 3) * 2 + 1;
					final GoodsInfo mGoods = (GoodsInfo) goodsList.get(yesDouble);
					setImageVisit(mGoods, holder.logo1);
					holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));

					if ("".equals(mGoods.getMonthSale())) {
						holder.value.setText("0人付款");
					} else {
						holder.value.setText(mGoods.getMonthSale() + "人付款");
					}

					// getNewPromt with true gives the price text and with false the point text; a
					// null point leaves the point view hidden as reset above.
					holder.promt.setText(mAppUtils.getNewPromt(mGoods.getPromot(), true));
					String point = mAppUtils.getNewPromt(mGoods.getPromot(), false);

					if (point != null) {
						holder.point.setVisibility(View.VISIBLE);
						holder.point.setText(point);
					}

					holder.oneV1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							enterGoodsDetail(mGoods);
						}
					});
					final GoodsInfo mGoods1;

					// With an odd count the last row has no right goods. Example: 5 goods at row 5
					// gives noDouble 5, equal to the size, so the right cell is made INVISIBLE,
					// which keeps the left cell's width.
					if (goodsList.size() == noDouble) {
						mGoods1 = null;
					} else {
						mGoods1 = (GoodsInfo) goodsList.get(noDouble);
					}

					if (mGoods1 != null) {
						holder.twoV1.setVisibility(View.VISIBLE);
						setImageVisit(mGoods1, holder.logo2);
						holder.name1.setText(mDataUtils.getGoodsName(mGoods1.getGoodsName()));

						if ("".equals(mGoods1.getMonthSale())) {
							holder.value1.setText("0人付款");
						} else {
							holder.value1.setText(mGoods1.getMonthSale() + "人付款");
						}

						holder.promt1.setText(mAppUtils.getNewPromt(mGoods1.getPromot(), true));
						String point1 = mAppUtils.getNewPromt(mGoods1.getPromot(), false);
						if (point1 != null) {
							holder.point1.setVisibility(View.VISIBLE);
							holder.point1.setText(point1);
						}

						holder.twoV1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								enterGoodsDetail(mGoods1);
							}
						});
					} else {
						holder.twoV1.setVisibility(View.INVISIBLE);
						holder.twoV1.setOnClickListener(null);
					}
				} else {
					// Placeholder rows before any goods load get no click listeners, so a recycled
					// view cannot open stale goods.
					holder.oneV1.setOnClickListener(null);
					holder.twoV1.setOnClickListener(null);
				}
			}

			return inflate;
		}

		/**
		 * Uses module 2. Its first goods fills the large image and the GIF click, and the pager
		 * gets the whole list but shows from index 1. The button opens enterChongzhi(6). With
		 * fewer than three modules the pager gets a null list and zero pages.
		 */
		private void oneHuox(ViewHolder holder, int pos) {
			holder.title.setText("新品抢鲜");
			final GoodsInfo mGoods;
			List<GoodsInfo> vector = null;

			if (modelList.size() > 2) {
				vector = ((ShopData) modelList.get(2)).getVector();
				mGoods = vector.get(0);
				AnimationDrawable gifList = animMap.get("0");
				if (gifList == null) {
					playGif(holder.img, pos, "0");
				} else {
					gifList.setOneShot(false);
					holder.img.setImageDrawable(gifList);
					gifList.start();
				}
				
				setImageVisit(mGoods, holder.logo3); //将商品图片显示到holder.logo3上
				holder.btn1.setBackgroundResource(twoimgs[pos]);//新品抢鲜特价xx  

				holder.img.setOnClickListener(new View.OnClickListener() {//新品抢鲜旁边gif点击进入商品详情
					@Override
					public void onClick(View v) {
						enterGoodsDetail(mGoods);
					}
				});
				holder.logo3.setOnClickListener(new View.OnClickListener() { //新品抢鲜特价xx上的商品图片点击进入商品详情
					@Override
					public void onClick(View v) {
						enterGoodsDetail(mGoods);
					}
				});
				holder.btn1.setOnClickListener(new View.OnClickListener() { //新品抢鲜 特价xx 点击跳转
					@Override
					public void onClick(View v) {
						enterChongzhi(6);
					}
				});
			}

			addPagerView(0, holder.mPager, holder.mIndicate, vector);
		}

		/**
		 * Uses module 3, GIF key "1", and its button opens enterChongzhi(7); otherwise it works
		 * like oneHuox.
		 */
		private void twoHuox(ViewHolder holder, int pos) {
			holder.title.setText("海鲜特卖");
			final GoodsInfo mGoods;
			List<GoodsInfo> vector = null;

			if (modelList.size() > 3) {
				vector = ((ShopData) modelList.get(3)).getVector();
				mGoods = vector.get(0);
				AnimationDrawable gifList = animMap.get("1");
				if (gifList == null) {
					playGif(holder.img, pos, "1");
				} else {
					gifList.setOneShot(false);
					holder.img.setImageDrawable(gifList);
					gifList.start();
				}

				setImageVisit(mGoods, holder.logo3);
				holder.btn1.setBackgroundResource(twoimgs[pos]);

				holder.img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterGoodsDetail(mGoods);
					}
				});
				holder.logo3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterGoodsDetail(mGoods);
					}
				});
				holder.btn1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterChongzhi(7);
					}
				});
			}

			addPagerView(1, holder.mPager, holder.mIndicate, vector);
		}

		/**
		 * Uses module 5, GIF key "2", and its button opens enterMoreCitys; otherwise it works like
		 * oneHuox.
		 */
		private void thrHuox(ViewHolder holder, int pos) {
			holder.title.setText("必买生鲜");
			final GoodsInfo mGoods;
			List<GoodsInfo> vector = null;

			if (modelList.size() > 5) {
				vector = ((ShopData) modelList.get(5)).getVector();
				mGoods = vector.get(0);
				AnimationDrawable gifList = animMap.get("2");
				if (gifList == null) {
					playGif(holder.img, pos, "2");
				} else {
					gifList.setOneShot(false);
					holder.img.setImageDrawable(gifList);
					gifList.start();
				}
				setImageVisit(mGoods, holder.logo3);
				holder.btn1.setBackgroundResource(twoimgs[pos]);

				holder.img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterGoodsDetail(mGoods);
					}
				});
				holder.logo3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterGoodsDetail(mGoods);
					}
				});
				holder.btn1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterMoreCitys();
					}
				});
			}

			addPagerView(2, holder.mPager, holder.mIndicate, vector);
		}

		/**
		 * Same decoding as showGifAnimation, but reads oneimgs[pos] and caches only successful
		 * decodes, so a failed one is tried again on the next bind.
		 */
		private void playGif(ImageView mImg, int pos, String merId) {
			InputStream is = getResources().openRawResource(oneimgs[pos]);
			GifImage gifImage = new GifImage();
			int code = gifImage.read(is);

			if (code == 0) {
				GifImage.GifFrame[] frameList = gifImage.getFrames();
				AnimationDrawable gifList = new AnimationDrawable();

				for (int i = 0; i < frameList.length; i++) {
					BitmapDrawable bitmapDrawable = new BitmapDrawable(
							getResources(), frameList[i].image);
					gifList.addFrame(bitmapDrawable, frameList[i].delay);
				}

				gifList.setOneShot(false);
				mImg.setImageDrawable(gifList);
				gifList.start();
				animMap.put(merId, gifList);
			} else if (code == 1) {
				Log.e("GifImage", "该图片不是gif格式");
			} else {
				Log.e("GifImage", "gif图片读取失败:" + code);
			}
		}

		/**
		 * A new adapter is built on every bind, so the page count and page views always match the
		 * current module list.
		 */
		private void addPagerView(int which, ViewPager mPager,
				LinearLayout indicateView, List<GoodsInfo> list) {
			MyPagerAdapter mAdapter = new MyPagerAdapter(which, mPager,
					indicateView, list);
			mPager.setAdapter(mAdapter);
		}
	}

	/**
	 * 开启多页滚动
	 * 
	 */
	class MyPagerAdapter extends PagerAdapter {
		private ViewPager mPager;
		private List<View> mView = new ArrayList<View>();
		private List<ImageView> mImgViews = new ArrayList<ImageView>();
		private LinearLayout indicateView;
		private List<GoodsInfo> list;
		private int which;

		/**
		 * Page count is ceil((size − 1) / 3), because goods 0 is shown outside the pager. Example:
		 * 8 goods gives (7 + 2) / 3 = 3 pages holding goods 1–3, 4–6 and 7; 1 goods gives 0 pages.
		 * The count is stored in the activity field for its section, where the auto-scroll
		 * runnable reads it.
		 */
		public MyPagerAdapter(int which, ViewPager mPager,
				LinearLayout indicateView, final List<GoodsInfo> list) {
			this.which = which;
			this.mPager = mPager;
			this.indicateView = indicateView;
			this.list = list;

			switch (which) {
			case 0:
				if (list == null) {
					num = 0;
				} else {
					int one = list.size() - 1;
					num = (one + 2) / 3;
					initUI(which, num);
				}

				break;
			case 1:
				if (list == null) {
					num1 = 0;
				} else {
					int one = list.size() - 1;
					num1 = (one + 2) / 3;
					initUI(which, num1);
				}

				break;
			case 2:
				if (list == null) {
					num2 = 0;
				} else {
					int one = list.size() - 1;
					num2 = (one + 2) / 3;
					initUI(which, num2);
				}

				break;
			}
		}

		@Override
		public int getCount() {
			// Reads the activity-level count for this section, which the newest adapter for that
			// section has written.
			int count = 0;

			switch (which) {
			case 0:
				count = num;
				break;
			case 1:
				count = num1;
				break;
			case 2:
				count = num2;
				break;
			}
			return count;
		}

		/**
		 * Rebuilds the dots (14×14 px, 14 px apart, the first selected) and builds every page up
		 * front. The first adapter per section creates the listener and starts auto-scroll; later
		 * ones only point the listener at the new dots and pager.
		 */
		private void initUI(int which, int numCache) {
			indicateView.removeAllViews();

			for (int i = 0; i < numCache; i++) {
				ImageView mImageView = new ImageView(MainActivity.this);
				mImageView.setId(i);

				if (i == 0) {
					mImageView
							.setImageResource(R.drawable.im_input_phiz_page_indicator_sel);
				} else {
					mImageView
							.setImageResource(R.drawable.im_input_phiz_page_indicator_nor);
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
				params.leftMargin = 14;
				mImageView.setLayoutParams(params);
				indicateView.addView(mImageView);
				mImgViews.add(mImageView);
				mView.add(getViewUI(i));
			}
			switch (which) {
			case 0:
				if (mListener == null) {
					mListener = new OnPageListener();
					mListener.setList(mImgViews);
					mPager.setOnPageChangeListener(mListener);
					myScroll(which);
				} else {
					mListener.setList(mImgViews);
					mPager.setOnPageChangeListener(mListener);
				}

				break;
			case 1:
				if (mListener1 == null) {
					mListener1 = new OnPageListener();
					mListener1.setList(mImgViews);
					mPager.setOnPageChangeListener(mListener1);
					myScroll(which);
				} else {
					mListener1.setList(mImgViews);
					mPager.setOnPageChangeListener(mListener1);
				}

				break;
			case 2:
				if (mListener2 == null) {
					mListener2 = new OnPageListener();
					mListener2.setList(mImgViews);
					mPager.setOnPageChangeListener(mListener2);
					myScroll(which);
				} else {
					mListener2.setList(mImgViews);
					mPager.setOnPageChangeListener(mListener2);
				}

				break;
			}
		}

		private View getViewUI(int pos) {
			View inflate = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.bin_banner, null);
			View view = inflate.findViewById(R.id.lay_aa);// 每个viewpage 更多精彩里的
			view.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();// 每个viewpage更多精彩里面的布局
			if (mAppUtils.getHeight(screenWidth, 23) == 0) {
				params.height = (int) (screenWidth / 1.96);
			} else {
				params.height = mAppUtils.getHeight(screenWidth, 23);// 取出精彩类型的h的高度
			}

			view.setLayoutParams(params);// 设置高度
			SimpleDraweeView logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);// 第一个商品图片
			SimpleDraweeView logo1 = (SimpleDraweeView) inflate.findViewById(R.id.logo1);// 第二个商品图片
			SimpleDraweeView logo2 = (SimpleDraweeView) inflate.findViewById(R.id.logo2);// 第三个商品图片
			setSplit(logo, logo1, logo2, pos);
			return inflate;
		}

		/**
		 * Every 3 s, unless any carousel is being dragged, moves to the next page; reaching the
		 * count wraps to 0. Example: with 3 pages, page 2 → item 3 == 3 → page 0. It reposts
		 * itself unconditionally and stops only when onDestroy removes the handler's callbacks.
		 */
		private void myScroll(final int which) {
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					int item = 0;

					if (!isDragging) {
						item = mPager.getCurrentItem() + 1;
						switch (which) {
						case 0:
							itemNum = item;

							startAnim(item, itemNum, num);
							break;
						case 1:
							itemNum1 = item;

							startAnim(item, itemNum1, num1);
							break;
						case 2:
							itemNum2 = item;

							startAnim(item, itemNum2, num2);
							break;
						}
					}

					handler.postDelayed(this, 3000);
				}

				// one equals item, so the wrap happens exactly when the next index equals the page
				// count.
				private void startAnim(int item, int one, int two) {
					if (one == two) {
						mPager.setCurrentItem(0);
					} else {
						mPager.setCurrentItem(item);
					}
				}
			}, 3000);
		}

		/**
		 * Page pos shows goods pos×3+1 to pos×3+3. When size − 1 is not a multiple of 3, the last
		 * page shows only the remainder. Example: 6 goods gives one 5, remainder 2, so page 1
		 * shows goods 4 and 5.
		 */
		private void setSplit(SimpleDraweeView logo, SimpleDraweeView logo1,
				SimpleDraweeView logo2, int pos) {
			boolean isTrue;
			int one = list.size() - 1;

			if (one % 3 == 0) {
				isTrue = false;
			} else {
				isTrue = true;
			}

			logo.setVisibility(View.GONE);
			logo1.setVisibility(View.GONE);
			logo2.setVisibility(View.GONE);

			// Only the last page, one / 3, can be partial, and only when the remainder is not
			// zero.
			if (isTrue && pos == one / 3) {
				int num = one % 3;

				switch (num) {
				case 1:
					thrOne(logo, pos * 3 + 1);
					break;
				case 2:
					thrOne(logo, pos * 3 + 1);
					thrOne(logo1, pos * 3 + 2);
					break;
				}
			} else {
				thrOne(logo, pos * 3 + 1); //让每个导航页面显示3个商品，比如让项新品抢鲜特价xx 显示三个商品
				thrOne(logo1, pos * 3 + 2);
				thrOne(logo2, pos * 3 + 3);
			}
		}

		/**
		 * Makes the image visible, loads the goods picture and opens that goods' detail on click.
		 */
		private void thrOne(SimpleDraweeView logo, int pos) {
			logo.setVisibility(View.VISIBLE);
			final GoodsInfo mGoods = list.get(pos);
			setImageVisit(mGoods, logo);
			logo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterGoodsDetail(mGoods);
				}
			});
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages were built once in initUI, so they are only attached and detached here, never
			// inflated again.
			container.removeView(mView.get(position));
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			container.addView(mView.get(position));
			return mView.get(position);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
		}
	}

	/**
	 * pager改变视图状态
	 * 
	 */
	class OnPageListener implements ViewPager.OnPageChangeListener {
		/**
		 * Swapped by setList whenever a new adapter rebuilds its dots, so selection always updates
		 * the current indicator views.
		 */
		private List<ImageView> mImgViews;

		public void setList(List<ImageView> mImgViews) {
			this.mImgViews = mImgViews;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// isDragging is a single activity field, so dragging any carousel pauses the
			// auto-scroll of all three until it settles or goes idle.
			switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:// 用户正在拖拽页面
				isDragging = true;
				break;
			case ViewPager.SCROLL_STATE_IDLE:// 空闲状态
				isDragging = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:// 手指松开，然后自动滚到中间的状态
				isDragging = false;
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Highlights the dot at position modulo the dot count and resets the rest.
			for (int i = 0; i < mImgViews.size(); i++) {
				if (i == position % mImgViews.size()) {
					mImgViews.get(i).setImageResource(
							R.drawable.im_input_phiz_page_indicator_sel);
				} else {
					mImgViews.get(i).setImageResource(
							R.drawable.im_input_phiz_page_indicator_nor);
				}
			}
		}
	}
}
