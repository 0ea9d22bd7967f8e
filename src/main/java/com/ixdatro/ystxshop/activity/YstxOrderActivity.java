/*
 * Shows one of two screens, chosen by the isMiaos extra: an order list whose tabs are built by
 * ColumnHorizontalScrollView, or a five-session flash-sale pager. In flash-sale mode, one network
 * fetch fills goodsMap for the first session and keeps the raw JSON in mainData, so the other
 * sessions are parsed only when their pages are selected. In order mode, alertLayout is called
 * from outside with a Handler. It slides up a payment panel that starts either a WeChat Pay
 * request (pay type "12") or an Alipay PayTask. Both payment paths end in alertResult, and closing
 * the panel reports success or failure to that Handler with message code 9.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.PayResult;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.fragment.MiaoShaFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.ColumnHorizontalScrollView;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class YstxOrderActivity extends FragmentActivity implements View.OnClickListener{
	private View mFootView;
	private View popView;
	private Handler handler;
	private TextView mPayPrice;
	private TextView mPayWay;
	private IWXAPI api;
	private Const mConst;
	private SpUtil spUtil;
	private AppUtils mAppUtils;
	private JsonUtils mJsonUtils;
	private DataUtils mDataUtils;
	private JSONObject mainData;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private ColumnHorizontalScrollView mScrollView;
	/**
	 * 提示消息键值对
	 */
	public Map<String, String> msgMap;
	/**
	 * Per tab key, whether the payment panel is open; the back key and btnGiveUp read and clear
	 * it, and initView seeds keys 0 to 4 with false.
	 */
	private Map<Integer, Boolean> isWindows;
	/**
	 * Last payment outcome text; btnGiveUp compares it with the success text to choose the flag it
	 * reports, so it must be set before the panel closes.
	 */
	private String msg="";
	/**
	 * key is the tab index of the open payment panel, copied from alertLayout and reused by
	 * onKeyDown and btnGiveUp.
	 */
	private int key,objectId,page;
	/**
	 * Set after a WeChat request is sent so that the next onResume, reached when the user returns
	 * from WeChat, reads the stored result once.
	 */
	private boolean isWx=false;
	
	private boolean isMiaos;
	private ViewPager mPager;
	/**
	 * Cache of the pager's fragments by position, so onPageSelected can reach the fragment that
	 * getItem created.
	 */
	private Map<Integer, MiaoShaFragment> miaosMap;
	private CustomProgressDialog oneDialog,twoDialog;
	private CustomProgressDialog mDialog;
	/**
	 * Parsed goods per session, keyed by the session id taken from the second comma field of an
	 * even tabData entry.
	 */
	private Map<String, List<GoodsInfo>> goodsMap;
	private List<TextView> textList;
	/**
	 * Brings the Alipay result, posted from the payment thread with what 0, back to the main
	 * thread before the UI is touched.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				setPayRes(resultStatus);
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs' fragments are always built fresh below, so they are not restored from saved state.
		super.onCreate(null);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Picks the layout and the init path; it also changes how onKeyDown and onDestroy behave.
		isMiaos=getIntent().getBooleanExtra("isMiaos", false);
		
		YstxApplication ystxApplication=YstxApplication.getInstance();
		ystxApplication.addMain(this);
		if (isMiaos) {
			setContentView(R.layout.act_sec);
			initMiaosha();
		}else {
			setContentView(R.layout.act_two);
			initView();
		}
	}
	
	private void initView(){
		mConst=Const.getInstance();
		spUtil=SpUtil.getInstance(this);
		msgMap=new HashMap<String, String>();
		isWindows=new HashMap<Integer, Boolean>();
		api=WXAPIFactory.createWXAPI(this, mConst.getWXAPP_ID());
		// Any object id other than 2 shows the merchant order tabs with counts; 2 (also the
		// default) shows the plain tabTitle tabs.
		objectId=getIntent().getIntExtra("object", 2);
		page=getIntent().getIntExtra("page", 0);
		// Seeds every tab index as "no panel open" so that isWindows.get(key) in onKeyDown has a
		// value to unbox.
		for (int i = 0; i < tabTitle.length; i++) {
			isWindows.put(i, false);
		}
		mFootView=findViewById(R.id.frame_anim);;
		popView=findViewById(R.id.linear_anim);
		mPayWay=(TextView) findViewById(R.id.pay_way);
		mPayPrice=(TextView) findViewById(R.id.price);
		mScrollView=(ColumnHorizontalScrollView) findViewById(R.id.columnScroll);
		ViewPager mViewPager=(ViewPager) findViewById(R.id.id_page);
		mScrollView.setVisibility(View.VISIBLE);
		FragmentManager fm=getSupportFragmentManager();
		TextView mTitle=(TextView) findViewById(R.id.orderSpmc);
		if (objectId!=2) {
			mTitle.setText("商家订单");
			// The count extra is a comma list of numbers read in tab order, for example
			// "3,120,0,5,0".
			String[] split = getIntent().getStringExtra("count").split(",");
			String[] oneTitle=new String[5];
			for (int i = 0; i < split.length; i++) {
				// Numbers above 99 are capped for display, so with "3,120,0,5,0" the second tab
				// reads 待发货(99+).
				if (Integer.parseInt(split[i])>99) {
					split[i]="99+";
				}
				switch (i) {
				case 0:
					oneTitle[i]="待付款("+split[i]+")";
					break;
				case 1:
					oneTitle[i]="待发货("+split[i]+")";
					break;
				case 2:
					oneTitle[i]="待收货("+split[i]+")";
					break;
				case 3:
					oneTitle[i]="待评价("+split[i]+")";
					break;
				// The fifth tab always shows a fixed title with no count, whatever number is in
				// the fifth field.
				case 4:
					oneTitle[i]="全部";
					break;
				}
			}
			mScrollView.setSomeParam(this, mViewPager, fm, oneTitle,objectId,page, true);
		}else {
			mTitle.setText("我的订单");
			mScrollView.setSomeParam(this, mViewPager, fm, tabTitle,objectId,page, true);
		}
		
		findViewById(R.id.back).setOnClickListener(this);
	}
	/**
	 * Ten entries in pairs: each even entry is "label,sessionId" for a time view, each odd entry
	 * is a caption whose first comma field is shown.
	 */
	private String[] tabData;
	/**
	 * Five pairs of time view and caption view; disPlay relies on time views sitting at even
	 * indexes and captions at the next odd index.
	 */
	private int[] miaoRes={R.id.qg_time1,R.id.qg_txt1,R.id.qg_time2,R.id.qg_txt2,R.id.qg_time3,
			R.id.qg_txt3,R.id.qg_time4,R.id.qg_txt4,R.id.qg_time5,R.id.qg_txt5};
	private void initMiaosha(){
		mAppUtils=AppUtils.getInstance();
		View mainView=findViewById(R.id.lay_aa);
		mainView.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setOnClickListener(this);
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		}else {
			mConst=Const.getInstance();
			ystxService=new YstxService(this);
			mJsonUtils=JsonUtils.getInstance();
			mDataUtils=DataUtils.getInstance();
			mYstxHttp=YstxHttpClientHelper.getInstance();
			mDialog=CustomProgressDialog.createDialog(this);
			textList=new ArrayList<TextView>();
			goodsMap=new HashMap<String, List<GoodsInfo>>();
			
			String time = getIntent().getStringExtra("time");
			// The time extra is cut before 点场, so "10点场" passes "10" to getTime, which builds the
			// session tab data.
			tabData=mDataUtils.getTime(time.substring(0, time.indexOf("点场")));
			loadMiaosha(true);
		}
	}
	/**
	 * 初始化秒杀布局
	 */
	protected void loadMiaosha(boolean isTrue){
		// true on first entry: binds the ten tab views and highlights session 0, which starts the
		// download; false after the download: builds the pager and tab click handlers.
		if (isTrue) {
			for (int i = 0; i < miaoRes.length; i++) {
				textList.add((TextView) findViewById(miaoRes[i]));
			}
			View mainOne=findViewById(R.id.lay_ab);
			mainOne.setVisibility(View.VISIBLE);
			disPlay(0);
		}else {
			// These two dialogs are handed to every MiaoShaFragment that getItem creates.
			oneDialog=CustomProgressDialog.createDialog(this,0);
			twoDialog=CustomProgressDialog.createDialog(this,1);
			mPager=(ViewPager) findViewById(R.id.id_pager);
			miaosMap=new HashMap<Integer, MiaoShaFragment>();
			MyPagerAdapter mAdapter=new MyPagerAdapter(getSupportFragmentManager());
			ViewPager.OnPageChangeListener mListener=new OnPageListener();
			mPager.setAdapter(mAdapter);
			mPager.setOnPageChangeListener(mListener);
			// With five pages and a limit of 4, no page is dropped once created, so miaosMap and
			// the pager's fragments stay in step.
			mPager.setOffscreenPageLimit(4);
			findViewById(R.id.qg_tab1).setOnClickListener(this);
			findViewById(R.id.qg_tab2).setOnClickListener(this);
			findViewById(R.id.qg_tab3).setOnClickListener(this);
			findViewById(R.id.qg_tab4).setOnClickListener(this);
			findViewById(R.id.qg_tab5).setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.qg_tab1:
			// Tapping the tab that is already current does nothing; otherwise the highlight and
			// the pager page move together.
			if (tabNum!=0) {
				disPlay(0);
				mPager.setCurrentItem(0);
			}
			tabNum=0;
			break;
		case R.id.qg_tab2:
			if (tabNum!=1) {
				disPlay(1);
				mPager.setCurrentItem(1);
			}
			tabNum=1;
			break;
		case R.id.qg_tab3:
			if (tabNum!=2) {
				disPlay(2);
				mPager.setCurrentItem(2);
			}
			tabNum=2;
			break;
		case R.id.qg_tab4:
			if (tabNum!=3) {
				disPlay(3);
				mPager.setCurrentItem(3);
			}
			tabNum=3;
			break;
		case R.id.qg_tab5:
			if (tabNum!=4) {
				disPlay(4);
				mPager.setCurrentItem(4);
			}
			tabNum=4;
			break;
		case R.id.img_exit:
			exitWindow();
			break;
		}
	}
	
	/**
	 * Index of the highlighted flash-sale tab; it is kept in step by both tab taps and page
	 * swipes.
	 */
	private int tabNum=0;
	/**
	 * 秒杀系列点击更换数据
	 * @param tabId
	 */
	private void disPlay(int tabId){
		// Walks the five pairs; for tabId 2 the highlighted pair is textList entries 4 and 5,
		// using tabData[4] and tabData[5].
		int num=textList.size()/2;
		for (int i = 0; i < num; i++) {
			int yesDouble=i*2;
			int noDouble=i*2+1;
			// The first comma field is the text shown; for even entries the second field is the
			// session id.
			String[] split = tabData[yesDouble].split(",");
			String[] split1 = tabData[noDouble].split(",");
			if (i==tabId) {
				textList.get(yesDouble).setTextSize(26);
				textList.get(yesDouble).setTextColor(Color.parseColor("#EF0A03"));
				textList.get(yesDouble).setText(split[0]);
				TextPaint tp=textList.get(yesDouble).getPaint();
				tp.setFakeBoldText(true);
				textList.get(noDouble).setTextColor(Color.parseColor("#FF0000"));
				textList.get(noDouble).setText(split1[0]);
				// The pager does not exist until the first download finishes, so only the first
				// highlight fetches data; later tab changes use data already held.
				if (mPager==null) {
					loadMiaosData(Integer.parseInt(split[1]));
				}
			}else {
				textList.get(yesDouble).setTextSize(22);
				textList.get(yesDouble).setTextColor(Color.parseColor("#0A0A0A"));
				textList.get(yesDouble).setText(split[0]);
				TextPaint tp=textList.get(yesDouble).getPaint();
				tp.setFakeBoldText(false);
				textList.get(noDouble).setTextColor(Color.parseColor("#2B241E"));
				textList.get(noDouble).setText(split1[0]);
			}
		}
	}
	/**
	 * 加载秒杀异步下载
	 * @param one 具体哪个场次
	 */
	private void loadMiaosData(int one){
		// Shows the loading dialog on the main thread; every exit path of onPostExecute reaches
		// exitDialog.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... arg0) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils,
							mConst, mYstxHttp,
							"?m=index&a=Seckill1");
				} catch (Exception e) {
					Log.e("loadMiaosData", "ex = " + e.getMessage());
				}
				return object;
			};

			protected void onPostExecute(JSONObject result) {
				if (result==null) {
					mAppUtils.showToast(YstxOrderActivity.this, R.string.bad_network);
					exitDialog();
					return;
				}
				// Keeps the whole response so onPageSelected can parse other sessions later
				// without another request.
				mainData=result;
				try {
					mJsonUtils.getMiaos(goodsMap, result, one);
					// The pager is built only after goodsMap has data for the first session,
					// because getItem reads it for position 0.
					loadMiaosha(false);
				} catch (Exception e) {
					Log.e("JSONException", "JSONException12");
					mAppUtils.showToast(YstxOrderActivity.this, "数据加载失败");
				}
				exitDialog();
			};
		}.execute();
	}
	
	class MyPagerAdapter extends FragmentStatePagerAdapter{
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Reuses the cached fragment for a position and creates one only on the first request.
			MiaoShaFragment fragment = miaosMap.get(position);
			if (fragment==null) {
				fragment = new MiaoShaFragment(0,mDataUtils,mConst,oneDialog,twoDialog);
				miaosMap.put(position, fragment);
			}
			// Page n gets the caption at tabData[2n+1], for example page 3 uses tabData[7].
			fragment.setPostion(position,tabData[position*2+1]);
			// Only page 0 gets its list here, since only that session was parsed by loadMiaosData;
			// the others are filled in onPageSelected.
			if (position==0) {
				String[] split = tabData[position*2].split(",");
				fragment.setList(goodsMap.get(split[1]), false);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed at five pages, matching the five tab pairs in miaoRes and tabData.
			return 5;
		}
	}
	
	class OnPageListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps tabNum in step with swipes so a later tap on the same tab is ignored.
			tabNum=position;
			int num=textList.size()/2;
			for (int i = 0; i < num; i++) {
				int yesDouble=i*2;
				int noDouble=i*2+1;
				String[] split = tabData[yesDouble].split(",");
				String[] split1 = tabData[noDouble].split(",");
				if (i==position) {
					textList.get(yesDouble).setTextSize(26);
					textList.get(yesDouble).setTextColor(Color.parseColor("#EF0A03"));
					textList.get(yesDouble).setText(split[0]);
					textList.get(yesDouble).getPaint().setFakeBoldText(true);
					textList.get(noDouble).setTextColor(Color.parseColor("#FF0000"));
					textList.get(noDouble).setText(split1[0]);
					// A null list means this session has not been parsed yet; it is parsed once
					// from mainData and pushed into its fragment with the second argument true.
					List<GoodsInfo> list = goodsMap.get(split[1]);
					if (list==null) {
						try {
							mJsonUtils.getMiaos(goodsMap, mainData, Integer.parseInt(split[1]));
							// Relies on getItem having already created and cached the fragment at
							// this position.
							MiaoShaFragment miaoShaFragment = miaosMap.get(position);
							miaoShaFragment.setList(goodsMap.get(split[1]), true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}else {
					textList.get(yesDouble).setTextSize(22);
					textList.get(yesDouble).setTextColor(Color.parseColor("#0A0A0A"));
					textList.get(yesDouble).setText(split[0]);
					textList.get(yesDouble).getPaint().setFakeBoldText(false);
					textList.get(noDouble).setTextColor(Color.parseColor("#2B241E"));
					textList.get(noDouble).setText(split1[0]);
				}
			}
		}
	}
	
	protected void exitDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Only runs after genPayReq; the flag is cleared at the end so later resumes do not show
		// the result again.
		if(isWx){
			msg="";
			// payCodeBtn stores -2 before the request, so unless another result code is stored the
			// return is treated as a cancel. The cancel case only shows a toast and leaves msg
			// empty, so alertResult shows no dialog.
			int wxResult=spUtil.getWxResult();
			switch (wxResult) {
			case -2:
				mAppUtils.showToast(this, "用户取消了支付");
				break;
			case -1:
				msg="支付失败";
				break;
			case 0:
				msg="支付成功";
				break;
			}
			alertResult(msg);
			isWx=false;
		}
	}
	/**
	 * 显示支付尾部
	 * @param handler
	 * @param key
	 * @param orderId
	 * @param mDataUtils
	 * @param mAppUtils
	 */
	public void alertLayout(Handler handler,int key,ShopData shopMain,String orderId,String tn,final DecimalFormat df,DataUtils mDataUtils,AppUtils mAppUtils){
		this.handler=handler;
		this.key=key;
		this.mDataUtils=mDataUtils;
		this.mAppUtils=mAppUtils;
		// Marks this tab's panel open so the back key asks to abandon payment instead of closing
		// the screen.
		isWindows.put(key, true);
		mFootView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
		popView.startAnimation(anim);
		// The amount shown and charged is computed from the shop's goods list with the given
		// format, not passed in.
		final String adaDiv = mDataUtils.getOrderDiv(shopMain.getGoodsList());
		final String money = mDataUtils.getListPrice(shopMain.getGoodsList(), adaDiv, df);
		mPayPrice.setText(money+"元");
		// Pay type "12" selects WeChat Pay; any other value goes to Alipay.
		if (shopMain.getPayType().equals("12")) {
			mPayWay.setText("微信支付");
		}else {
			mPayWay.setText("支付宝支付");
		}
		mFootView.setOnClickListener(this);
		findViewById(R.id.img_exit).setOnClickListener(this);
		findViewById(R.id.ok_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shopMain.getPayType().equals("12")) {
					payCodeBtn(orderId, money);
				}else {
					setPayFor(orderId, money);
				}
			}
		});
	}
	/**
	 * 付款界面
	 */
	@SuppressLint("InflateParams")
	public void alertLayout(Handler handler,int key,String orderId,String tn,String sum,String type,String phone,DataUtils mDataUtils,AppUtils mAppUtils){
		// Same panel as the other overload, but with the amount and pay type passed in directly
		// rather than computed from a ShopData.
		this.handler=handler;
		this.key=key;
		this.mDataUtils=mDataUtils;
		this.mAppUtils=mAppUtils;
		isWindows.put(key, true);
		mFootView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
		popView.startAnimation(anim);
		mPayPrice.setText(sum+"元");
		if (type.equals("12")) {
			mPayWay.setText("微信支付");
		}else {
			mPayWay.setText("支付宝支付");
		}
		mFootView.setOnClickListener(this);
		findViewById(R.id.img_exit).setOnClickListener(this);
		final String money=sum;
		findViewById(R.id.ok_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type.equals("12")) {
					payCodeBtn(orderId, money);
				}else {
					setPayFor(orderId, money);
				}
			}
		});
	}
	/**
	 * 微信支付
	 * @param orderIds 订单ID
	 * @param money 支付金额
	 */
	protected void payCodeBtn(String orderIds,String money){
		// Presets the stored WeChat result to the cancel code so an earlier result is not read
		// back in onResume.
		spUtil.setWxResult(-2);
		String orderId=mDataUtils.newOrderId(orderIds);
		String url=String.format(mConst.getWxPayIp());
		String entity=genProductArgs(orderId, money);
		Log.e("orion", entity);
		mAppUtils.showToast(this, "微信授权中...");
		new AsyncTask<Object, Void, byte[]>() {
			protected byte[] doInBackground(Object... arg0) {
				return mAppUtils.httpPost(url, entity);
			};

			protected void onPostExecute(byte[] buf) {
				if (buf!=null) {
					String content=new String(buf);
					Log.e("orion", content);
					// The response is read through msgMap after YtsxJSON is given this activity
					// and the field name; prepay_id is looked up only when return_code is SUCCESS.
					mAppUtils.YtsxJSON(YstxOrderActivity.this, content, "return_code");
					if (msgMap.containsKey("return_code")&&msgMap.get("return_code").equals("SUCCESS")) {
						mAppUtils.YtsxJSON(YstxOrderActivity.this, content, "prepay_id");
						String prepayId=msgMap.get("prepay_id");
						genPayReq(prepayId);
					}else {
						mAppUtils.showToast(YstxOrderActivity.this, "支付失败");
					}
				}else {
					mAppUtils.showToast(YstxOrderActivity.this, "服务器连接失败");
				}
			};
		}.execute();
	}
	private String genProductArgs(String orderId,String money) {
		// Removes the decimal point, so "12.50" becomes "1250". The amount must contain a point,
		// and the result is in hundredths only when it has exactly two decimals.
		String s=money.substring(0, money.indexOf("."))+money.substring(money.indexOf(".")+1);
		Log.e("money", s);
		String entity=null;
		try {
			String nonceStr=mAppUtils.genNonceStr();
			// The parameters are listed in ascending name order.
			List<NameValuePair> packageParams=new LinkedList<NameValuePair>();
			packageParams.add(new NameValuePair("appid", mConst.getWXAPP_ID()));
			packageParams.add(new NameValuePair("body", "WeChat"));
			packageParams.add(new NameValuePair("mch_id", mConst.getWxMerId()));
			packageParams.add(new NameValuePair("nonce_str", nonceStr));
			packageParams.add(new NameValuePair("notify_url", mConst.getWxNotify()));
			packageParams.add(new NameValuePair("out_trade_no", orderId));
			packageParams.add(new NameValuePair("spbill_create_ip", mAppUtils.getIp(this)));
			packageParams.add(new NameValuePair("total_fee", s));
			packageParams.add(new NameValuePair("trade_type", "APP"));
			// The signature is computed before it is added, so it is not part of its own input,
			// and it goes in last.
			String sign=mAppUtils.genSign(mConst,packageParams);
			packageParams.add(new NameValuePair("sign", sign));
			entity=mAppUtils.toXml(packageParams);
		} catch (Exception e) {
			Log.e("genProductArgs", "ex = " + e.getMessage());
		}
		return entity;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isMiaos) {
				finish();
			}else {
				// Outside flash-sale mode, back with an open panel asks for confirmation;
				// otherwise it closes the screen.
				if (isWindows.get(key)) {
					exitWindow();
				}else {
					finish();
				}
			}
		}
		return false;
	}
	/**
	 * 更新计数
	 * @param goodsMap
	 */
	public void updateCount(List<GoodsInfo> goodsMap){
		mScrollView.updateCount(goodsMap);
	}
	protected void exitWindow(){
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要放弃付款?")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				btnGiveUp();
			}
		}).setNegativeButton("取消",null).create().show();
	}
	protected void btnGiveUp(){
		// Clears the open flag before the slide-out so the back key closes the screen from now on.
		isWindows.put(key, false);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.activity_translate_out);
		popView.startAnimation(anim);
		// Hiding waits 290 ms so the slide-out animation can play. It then sends code 9 to the
		// caller's handler with true only when msg holds the success text. That handler is set by
		// alertLayout, which must have run first.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mFootView.setVisibility(View.GONE);
				Message message=new Message();
				message.what=9;
				if (msg.equals("支付成功")) {
					message.obj=true;
				}else {
					message.obj=false;
				}
				handler.sendMessage(message);
			}
		}, 290);
	}
	protected void setPayRes(String resultStatus){
		msg="";
		// Only the status "9000" counts as success; any other status shows a toast and leaves msg
		// empty, so alertResult shows no dialog.
		if (TextUtils.equals(resultStatus, "9000")) {
			msg="支付成功";
		} else {
			mAppUtils.showToast(this, "用户取消支付或支付失败");
		}
		alertResult(msg);
	}
	private void genPayReq(String prepayId) {
		PayReq req = new PayReq();
		req.appId = mConst.getWXAPP_ID();
		req.partnerId = mConst.getWxMerId();
		req.prepayId = prepayId;
		// The request fields are signed with names in ascending order, with the fixed package
		// value "Sign=WXPay".
		req.packageValue = "Sign=WXPay";
		req.nonceStr = mAppUtils.genNonceStr();
		req.timeStamp = String.valueOf(mAppUtils.genTimeStamp());
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new NameValuePair("appid", req.appId));
		signParams.add(new NameValuePair("noncestr", req.nonceStr));
		signParams.add(new NameValuePair("package", req.packageValue));
		signParams.add(new NameValuePair("partnerid", req.partnerId));
		signParams.add(new NameValuePair("prepayid", req.prepayId));
		signParams.add(new NameValuePair("timestamp", req.timeStamp));
		req.sign = mAppUtils.genAppSign(mConst,signParams);
		// The app id is registered before sendReq so WeChat accepts the request.
		api.registerApp(mConst.getWXAPP_ID());
		api.sendReq(req);
		isWx=true;
	}
	private void alertResult(String msg){
		// An empty message means cancel or failure, which is already reported by a toast, so no
		// dialog is shown.
		if (!"".equals(msg)) {
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			// The dialog cannot be dismissed by back or an outside tap, so the only way out is its
			// button, which closes the panel through btnGiveUp.
			builder.setCancelable(false);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					btnGiveUp();
				}
			});
			builder.create().show();
		}
	}
	
	
	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getOrderInfo(String orderId, String subject, String body,
			String price) {
		// Builds key="value" pairs joined by &, with each value wrapped in double quotes; this is
		// the string that setPayFor signs.
		String orderInfo = "partner=" + "\"" + mConst.getParter() + "\"";
		orderInfo += "&seller_id=" + "\"" + mConst.getSeller() + "\"";
		orderInfo += "&out_trade_no=" + "\"" + orderId + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\"" + mConst.getZfbNotify() + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		// Sets the it_b_pay field to 30m.
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}
	protected void setPayFor(String orderId,String money) {
		final String orderInfo = getOrderInfo(orderId,"万里商城" , "万里商城", money);
		String sign = mAppUtils.sign(mConst,orderInfo);
		try {
			// The signature is URL-encoded before it is put in quotes and joined to the order
			// string.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			Log.e("httpPost", "Exception555");
		}
		// The final string is the order info, the quoted sign, and the sign type suffix from
		// Const, in that order.
		final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&" + mConst.getSignType();
		// PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands the
		// result back through mHandler with what 0.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(YstxOrderActivity.this);
				String result = alipay.pay(payInfo,true);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending Alipay results and the delayed panel-hide so neither runs on a destroyed
		// activity.
		mHandler.removeCallbacksAndMessages(null);
		// Each mode creates only its own collections, so cleanup is split by mode and checks for
		// null where init may have stopped early.
		if (isMiaos) {
			if (textList!=null) {
				textList.clear();
				goodsMap.clear();
			}
			if (miaosMap!=null) {
				miaosMap.clear();
			}
		}else {
			msgMap.clear();
			isWindows.clear();
		}
		
	}
	/**
	 * Default order tab titles; their count also sets how many isWindows keys initView seeds.
	 */
	private String[] tabTitle=new String[]{"待付款","待发货","待收货","待评价","全部"};

}
