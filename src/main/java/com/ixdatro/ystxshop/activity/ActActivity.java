/*
 * Hosts many separate single-page screens in one activity. The integer extra "which" picks one
 * init method in onCreate. That method sets the header title, shows or hides header views and adds
 * one fragment to R.id.container. Screen 4 instead builds a two-page ViewPager of SaveFragment
 * pages, with tab headers kept in step by a page listener and the isShop flag. The header back
 * button, the spi_bb footer and the hardware back key all go through exitBack, which switches on
 * which again so that some screens can confirm, return a result or hand the step to their
 * fragment. Those exit branches call fragment fields that only the matching init method assigns,
 * so which must keep the value read in onCreate.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.fragment.AddressFragment;
import com.ixdatro.ystxshop.fragment.AnnouncedFragment;
import com.ixdatro.ystxshop.fragment.AssessFragment;
import com.ixdatro.ystxshop.fragment.BaobeiFragment;
import com.ixdatro.ystxshop.fragment.CartFragment;
import com.ixdatro.ystxshop.fragment.GoodsSendFragment;
import com.ixdatro.ystxshop.fragment.LevelFragment;
import com.ixdatro.ystxshop.fragment.MainFragment;
import com.ixdatro.ystxshop.fragment.OneYuanOrderDetailFragment;
import com.ixdatro.ystxshop.fragment.PwdFragment;
import com.ixdatro.ystxshop.fragment.RecodeFragment;
import com.ixdatro.ystxshop.fragment.RegistFragment;
import com.ixdatro.ystxshop.fragment.SaveFragment;
import com.ixdatro.ystxshop.fragment.SendGoodsFragment;
import com.ixdatro.ystxshop.fragment.ShopFragment;
import com.ixdatro.ystxshop.fragment.StickyListFragment;
import com.ixdatro.ystxshop.fragment.WalletFragment;
import com.ixdatro.ystxshop.fragment.WinRecordFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class ActActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Application singleton, fetched here by several init methods; initPassword, initRegist,
	 * initCart and initAddress use a local variable instead, so this field stays null on those
	 * screens.
	 */
	private YstxApplication ystxApplication;

	/**
	 * Screen number read once in onCreate; exitBack and onDestroy switch on it again, so each exit
	 * or cleanup branch must match the init branch that created its fragment or lists.
	 */
	private int which;
	/**
	 * isShop is true while page 1 (shop management) of screen 4 is current and false on page 0.
	 */
	private boolean isEdit, isShop;
	/**
	 * initSaveGoods relies on this order: the first two ids are the clickable tabs, the next two
	 * the underline views, the last two the tab labels, with the first of each pair for page 0
	 * (goods) and the second for page 1 (shop).
	 */
	private int titles[] = new int[] { 
			R.id.lay_ac, R.id.lay_ad,
			R.id.line_ac, R.id.line_ad,
			R.id.txt_ac, R.id.txt_ad };

	// 添加分类
	private MainFragment setFenFragment;

	// 发表评价
	private LevelFragment levelFragment;

	/**
	 * Built by initShop from the intent key; exitBack's default branch calls it only when isEdit
	 * is set.
	 */
	private ShopFragment shopFragment;

	// 店铺简介
	private RecodeFragment recodeFragment;

	/**
	 * Set only by initGuest; exitBack case 10 delegates to it.
	 */
	private WinRecordFragment guestFragment;

	private AddressFragment addressFragment;
	private CartFragment cartFragment;
	/**
	 * Pages 0 and 1 of screen 4, also cached in fragMap under "0" and "1" so each is built at most
	 * once per activity.
	 */
	private SaveFragment mSaveFg, mShopFg;

	/**
	 * Set only for a non-zero key in initPassword; exitPwd treats null as the find or reset flow
	 * and simply finishes.
	 */
	private PwdFragment pwdFragment;

	// 宝贝,店铺管理
	private Const mConst;
	private DataUtils mDataUtils;
	private AppUtils mAppUtils;
	private SpUtil spUtil;
	private JsonUtils mJsonUtils;
	private YstxService ystxService;
	/**
	 * shopList backs page 0 and shopList2 page 1; both are created lazily in
	 * FragmentAdapter.getItem and cleared in onDestroy.
	 */
	private List<ShopData> shopList, shopList2;
	/**
	 * These three maps are created together with shopList and handed only to the page-0
	 * SaveFragment, so onDestroy's null check on shopList also covers them.
	 */
	private Map<String, Boolean> isShopMap;
	private Map<String, String> isGoodsMap;
	private Map<String, Integer> shopCount;
	private String phone;// 会员用户名或openId
	/**
	 * Cache of screen 4's pages keyed by position written as a string.
	 */
	private Map<String, Fragment> fragMap;
	private YstxHttpClientHelper mYstxHttp;
	/**
	 * Created in initSaveGoods and passed to both SaveFragment pages along with the other helpers
	 * above.
	 */
	private CustomProgressDialog mDialog;

	// 城市区域
	private StickyListFragment citysFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The screen's fragment (or screen 4's two pages) is always built fresh below, so it is not
		// restored from saved state.
		super.onCreate(null);
		// Fullscreen and no-title must be set before setContentView below, because
		// requestWindowFeature throws once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// act_two holds the shared header and the R.id.container slot that every init method
		// except initSaveGoods fills.
		setContentView(R.layout.act_two);
		findViewById(R.id.back).setOnClickListener(this);

		// A missing extra gives 0, so registration is the fallback screen; a value outside 0 to 23
		// leaves the layout with no fragment.
		which = getIntent().getIntExtra("which", 0);
		switch (which) {

		// 注册,账户管理
		case 0:
			initRegist();
			break;

		// 找回,重置密码
		case 1:
			initPassword();
			break;

		// 用户协议
		case 2:
			initAgreement();
			break;

		// 银商钱包
		case 3:
			initWallet();
			break;

		// 宝贝管理与店铺管理
		case 4:
			initSaveGoods();
			break;

		// 宝贝列表,街机列表
		case 5:
			initSelGoods();
			break;

		// 购物车
		case 6:
			initCart();
			break;

		// 店铺简介
		case 7:
			initShopIntroducte();
			break;

		// 编辑宝贝分类
		case 8:
			initCarty();
			break;

		// 地方特色馆
		case 9:
			initCitys();
			break;

		// Guest screen: no title text is set, lay_aa is hidden and the fragment is kept for
		// exitBack.
		case 10:
			initGuest();
			break;

		// 营销推广
		case 11:
			initMarketing();
			break;

		// 物流详情
		case 12:
			initWuling();
			break;

		// 发表评价
		case 13:
			initAssest();
			break;

		// 查看我的评价
		case 14:
			initSeeAssest();
			break;

		// 留言板与预约
		case 15:
			initAnnounce();
			break;

		// 一元夺宝购物车
		case 16:
			initYuanCart();
			break;

		// 创建、修改、查看店铺
		case 17:
			initShop();
			break;

		// 筹码列表
		case 18:
			initChips();
			break;

		// 交易查询
		case 19:
			initOtoOrder();
			break;

		// 城市区域
		case 20:
			initCity();
			break;

		// 物流配送
		case 21:
			initDiliver();
			break;

		// 收货地址管理
		case 22:
			initAddress();
			break;

		// 一元夺宝订单详细
		case 23:
			initYuanShopOrder();
			break;

		default:
			break;
		}
	}

	// 城市区域
	private void initCity() {
		((TextView) findViewById(R.id.orderSpmc)).setText("配送地址");
		// The footer, pop view and list come from the activity layout and are handed to the
		// fragment; a tap on the footer returns to onClick as spi_bb and ends in
		// citysFragment.exitBack.
		View mFootView = findViewById(R.id.spi_bb);
		View popView = findViewById(R.id.spi_bc);
		ListView mListView = (ListView) findViewById(R.id.spi_list);
		citysFragment = new StickyListFragment(1, mListView, mFootView, popView);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, citysFragment).commit();
		mFootView.setOnClickListener(this);
	}

	// 店铺简介
	@SuppressWarnings("static-access")
	private void initShopIntroducte() {
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		((TextView) findViewById(R.id.orderSpmc)).setText("店铺简介");
		recodeFragment = new RecodeFragment(1);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, recodeFragment).commit();
	}

	// 宝贝列表与街机列表进入
	private void initSelGoods() {
		int key = getIntent().getIntExtra("key", 0);
		String sfivName = getIntent().getStringExtra("name");
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		// A key below 5 registers the activity through addSend and may carry a category path
		// joined by '>'. A key of 5 or more shows the name unchanged; the fragment always gets the
		// full name.
		if (key < 5) {
			ystxApplication = YstxApplication.getInstance();
			ystxApplication.addSend(this);
			// Only the part after the last '>' becomes the title, for example "A>B>C" shows "C"; a
			// name without '>' is shown as it is.
			if (sfivName.indexOf(">") == -1) {
				mTitle.setText(sfivName);
			} else {
				mTitle.setText(sfivName.substring(sfivName.lastIndexOf(">") + 1));
			}
		} else {
			mTitle.setText(sfivName);
		}
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.container, new BaobeiFragment(key, sfivName)).commit();
	}

	// 用户协议
	private void initAgreement() {
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		((TextView) findViewById(R.id.orderSpmc))
				.setText(R.string.yonghuxieyi);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new GoodsSendFragment(0)).commit();
	}

	// 翻牌与兑奖页面进入
	@SuppressWarnings("static-access")
	private void initChips() {
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		String seitName = getIntent().getStringExtra("name");
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mTitle.setText(seitName);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new WinRecordFragment(0)).commit();
	}

	// 留言与预约
	@SuppressWarnings("static-access")
	private void initAnnounce() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		String sfivName = getIntent().getStringExtra("name");
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mTitle.setText(sfivName);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new AnnouncedFragment(0)).commit();
	}

	// 地方特色馆
	private void initCitys() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		mTitle.setText("地方特色馆");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new SaveFragment(2)).commit();
	}

	// 一元购物车管理
	private void initYuanCart() {
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		View mainView = findViewById(R.id.lay_aa);
		mainView.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new CartFragment(2)).commit();
	}

	// 编辑宝贝分类
	private void initCarty() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		// The activity sets itself as the click listener on editok only here, so onClick's editok
		// case reaches submit() with setFenFragment already built.
		TextView mSubmit = (TextView) findViewById(R.id.editok);
		mTitle.setText("添加分类");
		mSubmit.setVisibility(View.VISIBLE);
		setFenFragment = new MainFragment(1);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, setFenFragment).commit();
		mSubmit.setOnClickListener(this);
	}

	// 物流详情
	@SuppressWarnings("static-access")
	private void initWuling() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		((TextView) findViewById(R.id.orderSpmc)).setText("物流详情");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new MainFragment(0)).commit();
	}

	// 查看评价
	private void initSeeAssest() {
		((TextView) findViewById(R.id.orderSpmc)).setText("查看评价");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new AssessFragment(2)).commit();
	}

	// 发表评价
	private void initAssest() {
		((TextView) findViewById(R.id.orderSpmc)).setText("发表评价");
		// Kept so exitAssest can ask whether the review has been completed.
		levelFragment = new LevelFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, levelFragment).commit();
	}

	// 营销推广
	private void initMarketing() {
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		// tab_msg is made visible only here and in the view-my-shop branch of initShop.
		View mainMore = findViewById(R.id.tab_msg);
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mainMore.setVisibility(View.VISIBLE);
		mTitle.setText("营销推广");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new SendGoodsFragment(1)).commit();
	}

	// 物流配送
	private void initDiliver() {
		((TextView) findViewById(R.id.orderSpmc)).setText("物流详情");
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.container, new OneYuanOrderDetailFragment(1))
				.commit();
	}

	// 一元夺宝订单详细
	private void initYuanShopOrder() {
		((TextView) findViewById(R.id.orderSpmc)).setText("订单详情");
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.container, new OneYuanOrderDetailFragment(0))
				.commit();
	}

	// 银商钱包
	@SuppressWarnings("static-access")
	private void initWallet() {
		((TextView) findViewById(R.id.orderSpmc)).setText("银商钱包");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new WalletFragment(0)).commit();
	}

	@SuppressWarnings("static-access")
	private void initGuest() {
		View mainView = findViewById(R.id.lay_aa);
		mainView.setVisibility(View.GONE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		guestFragment = new WinRecordFragment(2);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, guestFragment).commit();
	}

	// 交易查询
	private void initOtoOrder() {
		((TextView) findViewById(R.id.orderSpmc)).setText("交易查询");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new WinRecordFragment(1)).commit();
	}

	// 创建, 修改, 查看店铺
	private void initShop() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		TextView mSubmit = (TextView) findViewById(R.id.editok);
		ystxApplication = YstxApplication.getInstance();
		// A missing key gives -1, which falls into the view-my-shop branch; 2 creates and 1 edits.
		// The editok view is handed to ShopFragment but made visible only for create.
		int key = getIntent().getIntExtra("key", -1);
		shopFragment = new ShopFragment(key, ystxApplication, mSubmit);
		if (key == 2) {// 创建
			ystxApplication.addMain(this);
			mSubmit.setVisibility(View.VISIBLE);
			mTitle.setText("创建店铺");
		} else if (key == 1) {// 修改
			mTitle.setText("店铺设置");
		} else {// 查看
			ystxApplication.addMain(this);
			View mainMore = findViewById(R.id.tab_msg);
			mainMore.setVisibility(View.VISIBLE);
			mTitle.setText("我的店铺");
		}
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, shopFragment).commit();
	}

	// 初始化地址管理
	@SuppressWarnings("static-access")
	private void initAddress() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		YstxApplication ystxApplication = YstxApplication.getInstance();
		ystxApplication.addRecive(this);
		((TextView) findViewById(R.id.orderSpmc)).setText("收货地址管理");
		addressFragment = new AddressFragment(2);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, addressFragment).commit();
	}

	// 忘记密码,重置密码
	private void initPassword() {
		// Key 0 is the find or reset flow, titled by isUpdate, and leaves pwdFragment null. Any
		// other key takes its title from the name extra and keeps pwdFragment so that back is
		// passed to it.
		int oneKey = getIntent().getIntExtra("key", 0);
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		if (oneKey == 0) {
			boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
			if (isUpdate){
				mTitle.setText("重置密码");
			} else {
				mTitle.setText("找回密码");
			}
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container,
							new PwdFragment(0, "", isUpdate)).commit();
		} else {
			YstxApplication ystxApplication = YstxApplication.getInstance();
			ystxApplication.clearSend();
			String title = getIntent().getStringExtra("name");
			mTitle.setText(title);
			pwdFragment = new PwdFragment(oneKey, ystxApplication);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, pwdFragment).commit();
		}
	}

	// 普通注册与账户管理
	private void initRegist() {
		// 1为账户管理,其他为注册
		int key = getIntent().getIntExtra("key", 0);
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		// Only account management (key 1) registers with addMain and shows the QR button;
		// registration leaves that button hidden.
		if (key == 1) {
			Button codeButton = (Button) findViewById(R.id.code_button);
			YstxApplication ystxApplication = YstxApplication.getInstance();
			ystxApplication.addMain(this);
			mTitle.setText("账户管理");
			codeButton.setVisibility(View.VISIBLE);
			scanScode(codeButton);
		} else {
			mTitle.setText("注册");
		}
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new RegistFragment(key)).commit();
	}

	// 购物车管理
	@SuppressLint("CutPasteId")
	private void initCart() {
		View mainView = findViewById(R.id.lay_aa);
		YstxApplication ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		mainView.setVisibility(View.GONE);
		cartFragment = new CartFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, cartFragment).commit();
	}

	/**
	 * 宝贝管理与店铺管理
	 */
	@SuppressWarnings({ "static-access", "deprecation" })
	private void initSaveGoods() {
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(this);
		mJsonUtils = JsonUtils.getInstance();
		ystxService = new YstxService(this);
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);

		fragMap = new HashMap<String, Fragment>();
		viewList = new ArrayList<View>();
		txtList = new ArrayList<TextView>();
		isShop = getIntent().getBooleanExtra("isShop", false);
		// An empty stored password selects the open id as the member id, otherwise the stored
		// username is used; both pages receive it through setData.
		if ("".equals(spUtil.getPassword())) {
			phone = spUtil.getOpenId();
		} else {
			phone = spUtil.getUsername();
		}
		// Wires the two tabs, collects the underlines and labels, and selects the first label so
		// the headers match page 0.
		for (int i = 0; i < titles.length; i++) {
			if (i < 2) {
				findViewById(titles[i]).setOnClickListener(this);
			} else if (i > 1 && i < 4) {
				viewList.add(findViewById(titles[i]));
			} else {
				txtList.add((TextView) findViewById(titles[i]));
				if (i == 4) {
					txtList.get(0).setSelected(true);
				}
			}
		}
		View mainView = findViewById(R.id.lay_ab);
		View mainOne = findViewById(R.id.lay_ae);
		mainView.setVisibility(View.GONE);
		mainOne.setVisibility(View.VISIBLE);

		// 处理ViewPager
		mPageVp = (ViewPager) findViewById(R.id.id_page);
		// The adapter builds the pages through getItem below; the listener keeps isShop and the
		// tab headers in step when the user swipes.
		FragmentAdapter mFragmentAdapter = new FragmentAdapter(
				getSupportFragmentManager());
		mPageVp.setAdapter(mFragmentAdapter);
		OnPageListener mListener = new OnPageListener();
		mPageVp.setOnPageChangeListener(mListener);
		// The isShop extra chooses the opening page.
		if (isShop) {
			mPageVp.setCurrentItem(1);
		} else {
			mPageVp.setCurrentItem(0);
		}
	}

	/**
	 * Used only by screen 4.
	 */
	private ViewPager mPageVp;
	private List<TextView> txtList;
	private List<View> viewList;

	// 显示二维码弹窗
	private void scanScode(Button codeButton) {
		// Each click inflates a fresh bin_az view and shows its code image in a new dialog.
		codeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = LayoutInflater.from(ActActivity.this).inflate(
						R.layout.bin_az, null);
				ImageView mImageView = (ImageView) view
						.findViewById(R.id.code_btn);
				AlertDialog alertDialog = new AlertDialog.Builder(
						ActActivity.this).create();
				alertDialog.show();
				Window window = alertDialog.getWindow();
				// The content view is replaced after show(), because AlertDialog installs its own
				// layout when first shown and would overwrite a view set earlier.
				window.setContentView(view);
				mImageView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// An id reaches this handler only on screens that registered it: back on every screen, the
		// two tabs on screen 4, editok on screen 8 and spi_bb on screen 20.
		switch (v.getId()) {
		case R.id.editok:
			submit();
			break;
		case R.id.back: // 返回
			exitBack();
			break;
		case R.id.lay_ac:
			goodsSave();
			break;
		case R.id.lay_ad:
			shopSave();
			break;
		case R.id.spi_bb:
			exitBack();
			break;
		default:
			break;
		}
	}

	// 提交分类
	private void submit() {
		setFenFragment.addSubmitClick();
	}

	// 切换到店铺管理页
	private void shopSave() {
		// isShop records which page is current, whether chosen by tab or by swipe. The guard skips
		// setCurrentItem when that page is already current.
		if (!isShop) {
			mPageVp.setCurrentItem(1);
			isShop = true;
		}
	}

	// 切换到宝贝管理页
	private void goodsSave() {
		// Mirror of shopSave for page 0.
		if (isShop) {
			mPageVp.setCurrentItem(0);
			isShop = false;
		}
	}

	/**
	 * Cases 7, 8, 10, 13 and 20 use the fragment assigned by the matching init method. Case 1
	 * copes with a null pwdFragment. Every other screen finishes at once unless isEdit is set.
	 */
	private void exitBack() {
		switch (which) {
		case 1:
			exitPwd();
			break;

		// 返回店铺简介需要刷新
		case 7:
			exitShop();
			break;

		// 添加分类
		case 8:
			exitCary();
			break;

		case 10:
			guestFragment.exitBack();
			break;
		case 13:
			exitAssest();
			break;
		case 20:
			citysFragment.exitBack();
			break;
		default:
			if (isEdit) {
				shopFragment.exitBack();
			} else {
				finish();
			}
			break;
		}
	}

	private void exitShop() {
		// When RecodeFragment reports its edit finished, the caller gets result code 1 with the
		// "num" and "isDelete" extras. Otherwise no result is set, so the caller receives the
		// default canceled result.
		boolean isOver = recodeFragment.getExitBack();
		if (isOver) {
			String num = recodeFragment.getExitValue();
			boolean isDelete = recodeFragment.getTwoValue();
			Intent data = new Intent();
			data.putExtra("num", num);
			data.putExtra("isDelete", isDelete);
			setResult(1, data);
		}
		finish();
	}

	private void exitPwd() {
		if (pwdFragment == null) {
			finish();
		} else {
			pwdFragment.exitBack();
		}
	}

	// 退出编辑分类
	private void exitCary() {
		// Asks for confirmation only when MainFragment reports edits; the cancel button keeps the
		// screen open.
		boolean hasEdit = setFenFragment.getHasEdit();
		if (hasEdit) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("退出编辑宝贝分类");
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							finish();
							dialog.dismiss();
						}
					});
			builder.create().show();
		} else {
			finish();
		}
	}

	private void exitAssest() {
		// Leaves at once when LevelFragment reports the review finished; otherwise asks the user
		// to confirm leaving.
		boolean isOver = levelFragment.getExitBack();
		if (isOver) {
			finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("亲，评价还未完成，您确定要离开?");
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							finish();
							dialog.dismiss();
						}
					});
			builder.create().show();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only screen 4 allocates these collections, so other screens skip cleanup. shopList2
		// exists only once page 1 has been built, hence its separate null check.
		switch (which) {
		case 4:
			fragMap.clear();
			txtList.clear();
			viewList.clear();
			if (shopList != null) {
				shopList.clear();
				isShopMap.clear();
				isGoodsMap.clear();
				shopCount.clear();
			}
			if (shopList2 != null) {
				shopList2.clear();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns false; back goes to exitBack, which decides whether to close, ask
		// first or let a fragment handle the step.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBack();
		}
		return false;
	}

	class FragmentAdapter extends FragmentPagerAdapter {
		public FragmentAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter asks getItem only for a position with no attached fragment; the
			// fragMap check adds a second guard so each SaveFragment and its lists are built once.
			Fragment mFragment = null;
			switch (position) {
			case 0:
				// Page 0 is mode 0 and receives its list and the three maps, which the activity
				// keeps references to for cleanup in onDestroy.
				mSaveFg = (SaveFragment) fragMap.get("0");
				if (mSaveFg == null) {
					shopList = new ArrayList<ShopData>();
					isShopMap = new HashMap<String, Boolean>();
					isGoodsMap = new HashMap<String, String>();
					shopCount = new HashMap<String, Integer>();
					mSaveFg = new SaveFragment(0, mAppUtils, mConst,
							mDataUtils, ystxService, mYstxHttp, mJsonUtils,
							mDialog);
					mSaveFg.setData(phone, shopList, isShopMap, isGoodsMap,
							shopCount);
					mSaveFg.initData(true, "1");
					fragMap.put("0", mSaveFg);
				}
				mFragment = mSaveFg;
				break;
			case 1:
				// Page 1 is mode 1 and gets only its own list, with no selection or count maps.
				mShopFg = (SaveFragment) fragMap.get("1");
				if (mShopFg == null) {
					shopList2 = new ArrayList<ShopData>();
					mShopFg = new SaveFragment(1, mAppUtils, mConst, mDataUtils,
							ystxService, mYstxHttp, mJsonUtils, mDialog);
					mShopFg.setData(phone, shopList2);
					mShopFg.initData(true, "2");
					fragMap.put("1", mShopFg);
				}
				mFragment = mShopFg;
				break;
			default:
				break;
			}
			return mFragment;
		}

		@Override
		public int getCount() {
			// Two pages, matching the two tab headers and the loop bound in onPageSelected.
			return 2;
		}
	}

	class OnPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Updating isShop on swipes keeps the guards in goodsSave and shopSave correct when a
			// tab is tapped afterwards.
			isShop = position == 1;
			if (position == 0) {
				if (mSaveFg == null) {
					
				}
			}
			// Shows the underline and selects the label at the chosen index; the other underline
			// becomes INVISIBLE rather than GONE, so the tab row keeps its layout.
			for (int i = 0; i < 2; i++) {
				if (i == position) {
					viewList.get(i).setVisibility(View.VISIBLE);
					txtList.get(i).setSelected(true);
				} else {
					viewList.get(i).setVisibility(View.INVISIBLE);
					txtList.get(i).setSelected(false);
				}
			}
		}
	}
}
