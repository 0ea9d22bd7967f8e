/*
 * Shows the user's shop page for editing and then publishes it: a banner of scroll images at the
 * top and a two-column list of chosen goods below. When the network is up, initView wires the
 * views and starts two background POSTs: one fills the banner URL list, and the other fills
 * mainMap. mainMap maps a slot index to a GoodsInfo, where even keys are the left column, odd keys
 * are the right column and a null value is an empty slot. The list adapter, the ListActivity
 * picker results and the camera and album results all read or write mainMap and the shared
 * PublicWay.editShopPics list. submitData then turns the filled slots into ordered goods ids and
 * uploads them with the banner pictures.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ImageItem;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.fragment.BannerFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.BitMapUtil;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.utils.UploadUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.SlideShowView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：编辑店铺
 */

@SuppressLint({"InflateParams", "UseSparseArrays"})
public class EditShopActivity extends FragmentActivity implements OnClickListener {
	private TextView mEditOne;
	private TextView mEditSec;
	private TextView line_spsy;
	private TextView line_qbbb;
	private TextView line_xpsj;
	private TextView line_dbdt;
	private TextView txt_spsy;
	private TextView txt_qbbb;
	private TextView txt_xpsj;
	private TextView txt_dbdt;
	private ImageView img_spsy;
	private ImageView img_qbbb;
	private ImageView img_xpsj;
	private ImageView img_dbdt;

	private ListView mListView;
	private View mGoodsNull;
	private View footView;
	private View popView;
	private SlideShowView mShowView;
	private FrameLayout mContainer;

	private MyAdapter myAdapter;
	private Handler handler;
	// Holds banner image URL strings, not bitmaps, which are handed to SlideShowView.setList.
	private Vector bitmapList;
	private List<GoodsInfo> goodsList;
	private List<GoodsInfo> goodsList2;
	// Slot index to goods. A null value keeps its slot as an empty placeholder, and the map size
	// sets the adapter's row count.
	private Map<Integer, GoodsInfo> mainMap;
	private YstxApplication ystxApplication;
	private AppUtils mAppUtils;
	private Uri imageUri;
	private JsonUtils mJsonUtils;
	private DataUtils mDataUtils;
	private SpUtil spUtil;
	private Const mConst;
	private YstxService ystxService;
	private Context context;

	private String fileName;
	private CustomProgressDialog mDialog;
	private YstxHttpClientHelper mYstxHttp;
	private UploadUtils uploadUtils;
	// The shop URL of this object is the fallback banner when the server returns no scroll images.
	private ShopData saveShop;
	// The slot that waits for a single pick from ListActivity; it is used only when isLoc is
	// false.
	private int clickItem;
	// Running order number appended to each goods id in sendData; submitData resets it to 0 before
	// each publish.
	private int subNum;
	// True in preview mode, which hides the add button on the first row.
	private boolean isView;
	// True while the photo popup is open, so back closes the popup instead of finishing.
	private boolean isWindow;
	// Chooses how a ListActivity result is merged: true rebuilds the whole map, false fills only
	// clickItem.
	private boolean isLoc=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path, so request 2 can still find the photo if the activity
		// was recreated while the camera was open.
		if (savedInstanceState != null) {
			fileName = savedInstanceState.getString("fileName");
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉Activity上面的状态栏
		// requestWindowFeature has to run before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// (隐藏标题栏)
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
		setContentView(R.layout.act_shop);
		((TextView) findViewById(R.id.title)).setText("编辑店铺");
		findViewById(R.id.back).setOnClickListener(this);
		
		mAppUtils = AppUtils.getInstance();
		// When offline, only the back button is wired and the rest of the screen is not
		// initialised.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			initView();
		}
	}

	private void initView() {
		context=this;
		mConst=Const.getInstance();
		spUtil = SpUtil.getInstance(this);
		ystxService=new YstxService(this);
		mDataUtils = DataUtils.getInstance();
		mJsonUtils=JsonUtils.getInstance();
		uploadUtils = UploadUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		ystxApplication = YstxApplication.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);
		// Used by btnGiveUp to hide the overlay after its slide-out animation.
		handler = new Handler();
		bitmapList = new Vector<>();
		goodsList2=new ArrayList<>();
		mainMap = new HashMap<>();
		saveShop = mAppUtils.getSaveShop();

		View mainView = findViewById(R.id.foot_aa);
		mainView.setVisibility(View.VISIBLE);
		footView = findViewById(R.id.lay_bg);
		popView = findViewById(R.id.ll_popup);

		mEditSec = (TextView) findViewById(R.id.edit);
		mListView = (ListView) findViewById(R.id.listView1);
		// Header and footer inflate the same layout, and each shows a different section of it
		// (lay_aa for the header, lay_bb for the footer).
		View header = LayoutInflater.from(this).inflate(R.layout.cin_ao, null);
		View headOne = header.findViewById(R.id.lay_aa);
		mEditOne = (TextView) header.findViewById(R.id.txt);
		headOne.setVisibility(View.VISIBLE);
		mEditOne.setVisibility(View.VISIBLE);

		mContainer = (FrameLayout) header.findViewById(R.id.container);
		mShowView = (SlideShowView) header.findViewById(R.id.slideshowView);
		mGoodsNull = header.findViewById(R.id.lay_ab);

		img_spsy = (ImageView) header.findViewById(R.id.img_spsy);
		img_qbbb = (ImageView) header.findViewById(R.id.img_qbbb);
		img_xpsj = (ImageView) header.findViewById(R.id.img_xpsj);
		img_dbdt = (ImageView) header.findViewById(R.id.img_dbdt);
		selectImgs(true, false, false, false);

		txt_spsy = (TextView) header.findViewById(R.id.txt_spsy);
		txt_qbbb = (TextView) header.findViewById(R.id.txt_qbbb);
		txt_xpsj = (TextView) header.findViewById(R.id.txt_xpsj);
		txt_dbdt = (TextView) header.findViewById(R.id.txt_dbdt);
		selectTexts(true, false, false, false);

		line_spsy = (TextView) header.findViewById(R.id.line_spsy);
		line_qbbb = (TextView) header.findViewById(R.id.line_qbbb);
		line_xpsj = (TextView) header.findViewById(R.id.line_xpsj);
		line_dbdt = (TextView) header.findViewById(R.id.line_dbdt);
		selectLines(View.VISIBLE, View.GONE, View.GONE, View.GONE);
		// Header and footer are added before setAdapter, which older ListView versions require.
		mListView.addHeaderView(header);

		mEditOne.setOnClickListener(this);
		header.findViewById(R.id.title1).setOnClickListener(this);
		header.findViewById(R.id.lay_zdzb).setOnClickListener(this);
		header.findViewById(R.id.lay_tttj).setOnClickListener(this);
		header.findViewById(R.id.lay_mjj).setOnClickListener(this);
		header.findViewById(R.id.lay_qqtg).setOnClickListener(this);

		View footer = LayoutInflater.from(this).inflate(R.layout.cin_ao, null);
		View footOne = footer.findViewById(R.id.lay_bb);
		footOne.setVisibility(View.VISIBLE);
		mListView.addFooterView(footer);

		mEditSec.setOnClickListener(this);
		findViewById(R.id.lay_edi).setOnClickListener(this);
		findViewById(R.id.lay_edit).setOnClickListener(this);
		findViewById(R.id.layout_all).setOnClickListener(this);
		findViewById(R.id.paizhao).setOnClickListener(this);
		findViewById(R.id.visitImage).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);

		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		//如果有宝贝信息，则获取到封装到一个map中以方便对已选宝贝进行操作
		initData("myimglb");
		initData("mygoodslist_t", "1");
	}

	/**
	 * 获取数据
	 */
	private void initData(final String way) {
		// POSTs the user's phone to dataIp with action way. Any exception is swallowed and leaves
		// the result null.
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<>();
					data.put("Phone", spUtil.getUsername());
					object = ystxService.sendPostRequest(
							mAppUtils,
							mYstxHttp,
							mConst.getDataIp() + "?m=index&a=" + way, data,
							"UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {// 相当于Handler处理UI的方式，在这里面可以使用在doInBackground
				try {
					// Only msgcode "00" is processed. Each entry of result is a relative path that
					// is prefixed with getIp.
					if (result != null
							&& result.getString("msgcode").equals("00")) {
						JSONArray msgImages = result.getJSONArray("result");
						if (msgImages.length() != 0) {
							for (int i = 0; i < msgImages.length(); i++) {
								String imageUrl = mConst.getIp()
										+ msgImages.getString(i);
								bitmapList.add(imageUrl);
							}
						} else {
							// Fallback when the server has no images. A shop URL with no ';' goes
							// through getSubImage, and otherwise entry 1 is taken; for example
							// "a;b" splits to length 2 and uses getPath(shopUrl, 1).
							String shopUrl = saveShop.getShopUrl();
							String[] split = shopUrl.split(";");
							if (split.length == 1) {
								String shopPath = mConst.getIp()
										+ mDataUtils.getSubImage(shopUrl);
								bitmapList.add(shopPath);
							} else {
								String shopPath = mConst.getIp()
										+ mDataUtils.getPath(shopUrl, 1);
								bitmapList.add(shopPath);
							}
						}
						// The slideshow is set only when at least one URL was collected.
						if (bitmapList.size() > 0) {
							mShowView.setList(bitmapList, 1);
						}
					}
				} catch (Exception e) {
					Log.e("httpPost", "Exception35");
				}
			}
		}.execute();
	}

	/**
	 * 获取数据
	 */
	private void initData(final String way,final String typeid) {
		// The dialog opened here is dismissed first in onPostExecute, whatever the outcome.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<>();
					data.put("Phone", spUtil.getUsername());
					object = ystxService.sendPostRequest(
							mAppUtils,
							mYstxHttp,
							mConst.getDataIp() + "?m=index&a=" + way, data,
							"UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {// 相当于Handler处理UI的方式，在这里面可以使用在doInBackground
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						// Any msgcode other than "01" is treated as success, and "01" shows the
						// empty-shop view instead.
						if (!result.getString("msgcode").equals("01")) {
							//清空
							mainMap.clear();
							// Keys 0..n-1 follow the server's order, so the server's 1st, 3rd and
							// 5th goods fill the left column.
							JSONArray jsonArray = result.getJSONArray("result"); 
							for (int i = 0; i < jsonArray.length(); i++) {
								GoodsInfo goods = mJsonUtils.getNewGoods(jsonArray.getJSONObject(i),true);
								mainMap.put(i,goods);
							}
							handTwo();
						}else{
							handOne();
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception73");
					}
				}
			}
		}.execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit:// 完成操作
			editSecond();
			break;
		case R.id.txt:// 编辑店铺，轮播图片
			editPicture();
			break;
		case R.id.lay_edi: // 完成
			Log.e("lay_edi","lay_edi");
			previewData();
			break;
		case R.id.lay_edit: // 发布
			submitData();
			break;
		case R.id.back:// 返回操作
			exitBack();
			break;
		case R.id.lay_zdzb:
			enterList("镇店之宝");
			break;
		case R.id.lay_tttj:
			enterList("生态野味");
			break;
		case R.id.lay_mjj:
			enterList("满就减");
			break;
		case R.id.lay_qqtg:
			enterList("全球团购");
			break;

		case R.id.layout_all:
			// Closing from the background or Cancel waits 257 ms for the slide-out. After
			// launching the camera or album (60 ms below), the overlay hides sooner.
			btnGiveUp(257);
			break;

		case R.id.paizhao:
			takePhoto();
			btnGiveUp(60);
			break;

		case R.id.visitImage:// 打开相册
			openAlbum();
			btnGiveUp(60);
			break;

		case R.id.cancel:
			btnGiveUp(257);
			break;
		case R.id.title1:
			enterSendGoods();
			break;
		default:	
			break;
		}
	}
	//获取到的店铺里的宝贝无内容时的操作
	protected void handOne(){
		mContainer.setVisibility(View.GONE);
		mGoodsNull.setVisibility(View.VISIBLE);
	}
	//获取到的店铺里的宝贝有内容时的操作
	protected void handTwo() {
		// An empty result array leaves the map empty, so addData seeds six null slots, giving
		// three blank rows to fill.
		if (mainMap.size() == 0) {
			addData();
		}
		myAdapter.notifyDataSetChanged();
	}
	
	private void btnGiveUp(int delay) {
		// isWindow is cleared at once so a later back press finishes the activity, while footView
		// is hidden only after the delay so the animation can play.
		isWindow = false;
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_out);
		popView.startAnimation(anim);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				footView.setVisibility(View.GONE);
			}
		}, delay);
	}
	/**
	 * 改变两个选项卡的UI，editPicture（编辑图片），editSecond（完成编辑），previewData（预览数据）
	 */
	private void editPicture(){
		// Opens the photo popup, which btnGiveUp closes again.
		isWindow = true;
		footView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this,R.anim.activity_translate_in);
		popView.startAnimation(anim);
	}

	private void editSecond(){
		// Leaves preview mode; the redraw brings back the add button on row 0.
		mEditSec.setVisibility(View.GONE);
		mEditOne.setVisibility(View.VISIBLE);
		isView=false;
		myAdapter.notifyDataSetChanged();
	}

	private void previewData(){
		// Enters preview mode; the redraw hides the add button.
		isView=true;
		mEditSec.setVisibility(View.VISIBLE);
		mEditOne.setVisibility(View.GONE);
		myAdapter.notifyDataSetChanged();
	}
	/**
	 * 发布店铺信息
	 */
	private void submitData(){
		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("启用后会覆盖当前店铺装修")
		.setPositiveButton("确定覆盖",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// subNum is reset here so the goods numbering restarts at 1 on every publish.
				mDataUtils.getPhotos(ystxApplication,mAppUtils);// 初始化
				subNum = 0;
				sendData();
			}
		}).setNegativeButton("取消", null).create().show();
	}

	private void enterSendGoods() {
	}

	private void enterList(String name) {
		Intent intent = new Intent(this, ListActivity.class);
		intent.putExtra("type", name);
		startActivity(intent);
	}
	/**
	 * 往主Map里面加数据，left（偶数索引），right（奇数索引），默认三组null对象
	 */
	private void addData() {
		// Seeds keys 0..5 with null; for example i = 2 puts keys 4 and 5, and getCount then
		// reports 3 rows.
		for (int i = 0; i < 3; i++) {
			int yesDouble = i * 2;
			int noDouble = i * 2 + 1;
			mainMap.put(yesDouble, null);
			mainMap.put(noDouble, null);
		}
		myAdapter.notifyDataSetChanged();
	}

	@SuppressLint("ShowToast")
	protected void takePhoto() {// 拍照
		// At most four banner pictures are allowed; with four already taken, the camera is not
		// opened.
		if (PublicWay.editShopPics.size() == 4) {
			Toast.makeText(context, R.string.only_choose_num,200).show();
			return;
		}
		File file = new File(mAppUtils.getCachePath());
		if (!file.exists()) {
			file.mkdir();
		}
		// The path is kept in fileName because the camera result (request 2) and
		// onSaveInstanceState both read it.
		fileName = mDataUtils.getEditTime();
		fileName = mAppUtils.getCachePath() + fileName + ".jpg";// 照片命名
		File photo = new File(fileName);
		imageUri = Uri.fromFile(photo);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the image to that file, so case 2 reads the file
		// rather than the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 2);
	}

	protected void openAlbum() {// 从相册中选取
		File file = new File(mAppUtils.getCachePath());
		if (!file.exists()) {
			file.mkdir();
		}
		Intent intent = new Intent(this, PictureActivity.class);
		// The album screen reports success with result code 1 on request 0, and then the banner is
		// rebuilt.
		intent.putExtra("type", 1);
		startActivityForResult(intent, 0);
	}

	@SuppressLint("ShowToast")
	private void sendData() {// 发送信息
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						Map<String, String> data = new HashMap<>();
						if (mainMap.size() > 0) {
							StringBuffer buffer = new StringBuffer();
							int count;
							// Rows = ceil(size / 2). For example, size 5 gives 3 rows covering
							// keys 0..5, and key 5 is absent, so get returns null and it is
							// skipped.
							if (mainMap.size() % 2 == 0) {
								count = mainMap.size() / 2;
							} else {
								count = mainMap.size() / 2 + 1;
							}
							for (int i = 0; i < count; i++) {
								final int yesDouble = i * 2;
								final int noDouble = i * 2 + 1;
								// Empty slots are skipped, so numbers stay consecutive: {0:A,
								// 1:null, 2:B} yields "A-1,B-2,".
								if (mainMap.get(yesDouble) != null) {
									subNum++;
									buffer.append(mainMap.get(yesDouble).getGoodsId()).append("-").append(subNum).append(",");
								}
								if (mainMap.get(noDouble) != null) {
									subNum++;
									buffer.append(mainMap.get(noDouble).getGoodsId())
											.append("-").append(subNum).append(",");
								}
							}
							// The goods field is sent only when the map has any slots.
							data.put("goods", buffer.toString());
						}
						data.put("Phone", spUtil.getUsername());
						Map<String, File> files = new HashMap<>();
						if (PublicWay.editShopPics.size() > 0) {
							data.put("img", "1");
							for (int i = 0; i < PublicWay.editShopPics.size(); i++) {
								// Names follow the index: with two pictures, uppics0.png and
								// uppics1.png go out as scrollphoto[0] and scrollphoto[1].
								String path = mAppUtils.getCachePath() + "uppics" + i + ".png";
								files.put("scrollphoto[" + i + "]", new File(path));
							}
						}

						String postFile = uploadUtils.postGoodsFile(mConst.getDataIp()
								+ "?m=index&a=updatemyshop", data, files, 4 * 1024);
						// Only the text from the last '{' to the last '}' is parsed as JSON. Any
						// exception, including a reply without braces, leaves object null, and
						// onPostExecute then shows the bad data message.
						String json = postFile.substring(
								postFile.lastIndexOf("{"),
								postFile.lastIndexOf("}") + 1);
						object = new JSONObject(json);
					} catch (Exception e) {
					}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					exitDialog();// 退出进度框
					if (result != null) {
						try {
							// The server's result text is shown for both success and failure. Only
							// the exact text "修改成功" counts as success and clears the cache
							// directory.
							Toast.makeText(context,  result.getString("result"),Toast.LENGTH_LONG).show();
							if (result.getString("result").equals("修改成功")) {
								// 删除保存过的数据、原件
								mAppUtils.deleteFiles(new File(mAppUtils
										.getCachePath()));
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception32");
						}
					} else {
						mAppUtils.showToast(context, R.string.bad_data);
					}
				}
			}.execute();
		}
	}

	/**
	 * 选中时的图片
	 * 
	 * @param spsy
	 * @param qbbb
	 * @param xpsj
	 * @param dbdt
	 */
	private void selectImgs(boolean spsy, boolean qbbb, boolean xpsj,
							boolean dbdt) {
		img_spsy.setSelected(spsy);
		img_qbbb.setSelected(qbbb);
		img_xpsj.setSelected(xpsj);
		img_dbdt.setSelected(dbdt);
	}

	private void selectTexts(boolean spsy, boolean qbbb, boolean xpsj,
							 boolean dbdt) {
		txt_spsy.setSelected(spsy);
		txt_qbbb.setSelected(qbbb);
		txt_xpsj.setSelected(xpsj);
		txt_dbdt.setSelected(dbdt);
	}

	// Takes View visibility constants, one per tab underline; initView shows only the first one.
	private void selectLines(int spsy, int qbbb, int xpsj, int dbdt) {
		line_spsy.setVisibility(spsy);
		line_qbbb.setVisibility(qbbb);
		line_xpsj.setVisibility(xpsj);
		line_dbdt.setVisibility(dbdt);
	}
	//给goodlist2，然后跳入另一个活动中对已选宝贝进行编辑
	protected void addNewGoods(String title, int flag) {
		// Cleared on every call. Flag 2 sends every filled slot in slot order, skipping nulls, and
		// flag 1 sends an empty list.
		goodsList2.clear();
		if (flag == 2) {
			int count;
			if (mainMap.size() % 2 == 0) {
				count = mainMap.size() / 2;
			} else {
				count = mainMap.size() / 2 + 1;
			}
			for (int i = 0; i < count; i++) {
				final int yesDouble = i * 2;
				final int noDouble = i * 2 + 1;
				GoodsInfo goodsOne = mainMap.get(yesDouble);
				GoodsInfo goodsTwo = mainMap.get(noDouble);
				if (goodsOne != null) {
					goodsList2.add(goodsOne);
				}
				if (goodsTwo != null) {
					goodsList2.add(goodsTwo);
				}
			}
		}
		Intent intent = new Intent(this, ListActivity.class);
		intent.putExtra("type", title);
		intent.putExtra("list", (Serializable) goodsList2);
		// The flag goes to ListActivity as count, and its reply arrives in onActivityResult as
		// request 1.
		intent.putExtra("count", flag);
		startActivityForResult(intent, 1);
	}
	//根据位置删除
	protected void removeGoods(int position) {
		// The key is set to null rather than removed, so the other slots keep their positions, the
		// row count stays the same and the cell shows its empty placeholder.
		mainMap.put(position, null);
		myAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (resultCode == 1) {// 从相册返回
				setSrollImage();
			}
			break;
		case 1:
			if (resultCode == 1) {
				// ListActivity returns its picks under "sum" with result code 1.
				goodsList = (ArrayList<GoodsInfo>) data
						.getSerializableExtra("sum");
				if (isLoc) {
					mainMap.clear();
					int count;
					// For example, with 3 goods count is 2: i = 0 puts keys 0 and 1, and i = 1,
					// the last row, puts only key 2 because the size is odd. Key 3 stays absent,
					// and the adapter then hides that right cell.
					if (goodsList.size() % 2 == 0) {
						count = goodsList.size() / 2;
					} else {
						count = goodsList.size() / 2 + 1;
					}
					for (int i = 0; i < count; i++) {
						final int yesDouble = i * 2;
						final int noDouble = i * 2 + 1;
						mainMap.put(yesDouble, goodsList.get(yesDouble));
						if (i == count - 1) {
							if (goodsList.size() % 2 == 0) {
								mainMap.put(noDouble, goodsList.get(noDouble));
							}
						} else {
							mainMap.put(noDouble, goodsList.get(noDouble));
						}
					}
					goodsList.clear();
				} else {
					// Single-slot mode takes just the first pick and places it at the slot that
					// was tapped.
					mainMap.put(clickItem, goodsList.get(0));
					goodsList.clear();
				}
				myAdapter.notifyDataSetChanged();
			}
			break;
		case 2:// 拍照返回
			// fileName comes from takePhoto or from the restored bundle.
			File tempFile = new File(fileName);
			if (resultCode == RESULT_OK) {
				Bitmap bitmap = BitMapUtil.savaPhoto(this,
						Uri.fromFile(tempFile), true);
				if (bitmap == null) {
					mAppUtils.showToast(this, "用户捕获图片失败");
					break;
				}
				// saveBitmap writes the compressed image back to fileName at quality 90, so the
				// path stored below points to the smaller file.
				mDataUtils.saveBitmap(mAppUtils.compressImage(fileName, 250.0F, 275.0F), fileName,90);// 先取小图，再压缩
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bitmap);
				takePhoto.setImagePath(fileName);
				// Photos added here count toward takePhoto's limit of four.
				PublicWay.editShopPics.add(takePhoto);
				setSrollImage();
			} else {
				mAppUtils.showToast(this, "用户取消操作");
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setSrollImage() {
		// When local pictures exist, the network slideshow is hidden and a BannerFragment in the
		// container shows them. commitAllowingStateLoss avoids the exception a plain commit throws
		// if this runs after state was saved.
		if (PublicWay.editShopPics.size() > 0) {
			mContainer.setVisibility(View.VISIBLE);
			mShowView.setVisibility(View.GONE);
			getSupportFragmentManager()
			.beginTransaction().replace(R.id.container,
					new BannerFragment(0)).commitAllowingStateLoss();
		}
	}
	//退出进度提示框
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera target path across recreation; onCreate reads it back.
		outState.putString("fileName", fileName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// goodsList stays null if no picker result ever arrived.
		if (goodsList != null) {
			goodsList.clear();
		}
		if (myAdapter != null) {
			mListView.setAdapter(myAdapter);
			bitmapList.clear();
			goodsList2.clear();
			mainMap.clear();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routes the back key through exitBack, so an open popup is closed first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBack();
		}
		return false;
	}
	
	private void exitBack() {
		// With the popup open, back only closes it; otherwise the activity finishes.
		if (isWindow) {
			btnGiveUp(257);
		} else {
			finish();
		}
	}

	// Holds the views of one row: the left cell (view, oneV placeholder, logo, name, title, money,
	// price, delSp) and the right cell (view1, twoV placeholder and the fields ending in 1). addSp
	// belongs to the row.
	class ViewHolder {
		// 单个布局的控件
		View view;
		View oneV;
		View view1;
		View twoV;
		TextView addSp;// 添加
		TextView delSp;// 删除
		SimpleDraweeView logo;// 宝贝图片
		TextView name;// 标签
		TextView title;// 宝贝名称
		TextView money;// 优惠价格
		TextView price;// 实际价格
		// 单个布局的控件
		TextView delSp1;// 删除
		SimpleDraweeView logo1;// 宝贝图片
		TextView name1;// 标签
		TextView title1;// 宝贝名称
		TextView money1;// 优惠价格
		TextView price1;// 实际价格
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int count ;
			// Rows = ceil(size / 2): six slots give 3 rows, five give 3, and an empty map gives 0.
			if (mainMap.size() % 2 == 0) {
				count = mainMap.size() / 2;
			} else {
				count = mainMap.size() / 2 + 1;
			}
			return count;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			View inflate;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				inflate = getLayoutInflater().inflate(R.layout.cin_ap, null);
				// 单个布局的控件
				viewHolder.view = inflate.findViewById(R.id.lay_aa);
				viewHolder.oneV  = inflate.findViewById(R.id.lay_ab);
				viewHolder.view1 = inflate.findViewById(R.id.lay_dg);
				viewHolder.twoV  = inflate.findViewById(R.id.lay_dh);
				viewHolder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
				viewHolder.addSp = (TextView) inflate.findViewById(R.id.txt);
				viewHolder.name = (TextView) inflate.findViewById(R.id.title);
				viewHolder.title = (TextView) inflate.findViewById(R.id.name);
				viewHolder.money = (TextView) inflate.findViewById(R.id.money);
				viewHolder.price = (TextView) inflate.findViewById(R.id.price);
				viewHolder.delSp = (TextView) inflate.findViewById(R.id.cancel);
				// 单个布局的控件
				viewHolder.logo1 = (SimpleDraweeView) inflate.findViewById(R.id.logo2);
				viewHolder.name1 = (TextView) inflate.findViewById(R.id.title1);
				viewHolder.title1 = (TextView) inflate.findViewById(R.id.name1);
				viewHolder.money1 = (TextView) inflate.findViewById(R.id.money1);
				viewHolder.price1 = (TextView) inflate.findViewById(R.id.price1);
				viewHolder.delSp1 = (TextView) inflate.findViewById(R.id.cancel1);
				inflate.setTag(viewHolder);
			} else {
				inflate = convertView;
				viewHolder = (ViewHolder) inflate.getTag();
			}
			// Row p covers slots 2p and 2p+1; for example, row 2 shows keys 4 and 5.
			final int yesDouble = position*2;
			final int noDouble = position*2+1;
			viewHolder.view.setVisibility(View.VISIBLE);
			if (isView) {
				viewHolder.addSp.setVisibility(View.GONE);
			}else{
				// In edit mode the add button appears only on the first row.
				if (position == 0) {
					viewHolder.addSp.setVisibility(View.VISIBLE);
				}else{
					viewHolder.addSp.setVisibility(View.GONE);
				}
			}
			GoodsInfo mGoods=mainMap.get(yesDouble);
			GoodsInfo mGoods1;
			// With an odd map size the last row's right key does not exist, for example size 5 on
			// row 2 where noDouble is 5. INVISIBLE keeps the cell's space, so the left cell keeps
			// its width.
			if (mainMap.size()==noDouble) {
				viewHolder.view1.setVisibility(View.INVISIBLE);
				mGoods1=null;
			}else{
				viewHolder.view1.setVisibility(View.VISIBLE);
				mGoods1=mainMap.get(noDouble);
			}
			
			if (mGoods != null) {
				// Ku "0" shows the self-run label with a delete button. Any other value shows the
				// brand-distribution label with no delete button.
				if (mGoods.getKu().equals("0")) {
					viewHolder.delSp.setVisibility(View.VISIBLE);
					viewHolder.name.setBackgroundResource(R.drawable.bg_gray_text);
					viewHolder.name.setText("自营商品");
				}else{
					viewHolder.delSp.setVisibility(View.GONE);
					viewHolder.name.setText("品牌分销");
					viewHolder.name.setBackgroundResource(R.drawable.bg_yellow_text);
				}
				viewHolder.oneV.setVisibility(View.GONE);
				viewHolder.oneV.setOnClickListener(null);
				viewHolder.title.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));// 商品名称
				viewHolder.money.setText("￥" + mGoods.getPromot());// 会员价格
				viewHolder.price.setText("￥" +  mGoods.getPrice());// 实际价格
				// The goods image is entry 0 of its URL list, prefixed with the server address.
				String imageUrl = mConst.getIp()+mDataUtils.getPath(mGoods.getGoodsUrl(), 0);// 商品图片	
				viewHolder.logo.setImageURI(Uri.parse(imageUrl));
			} else {
				viewHolder.delSp.setVisibility(View.GONE);
				viewHolder.oneV.setVisibility(View.VISIBLE);
			}

			if (mGoods1 != null) {
				if (mGoods1.getKu().equals("0")) {
					viewHolder.delSp1.setVisibility(View.VISIBLE);
					viewHolder.name1.setBackgroundResource(R.drawable.bg_gray_text);
					viewHolder.name1.setText("自营商品");
				}else{
					viewHolder.delSp1.setVisibility(View.GONE);
					viewHolder.name1.setText("品牌分销");
					viewHolder.name1.setBackgroundResource(R.drawable.bg_yellow_text);
				}
				viewHolder.twoV.setVisibility(View.GONE);
				viewHolder.twoV.setOnClickListener(null);
				viewHolder.title1.setText(mDataUtils.getGoodsName(mGoods1.getGoodsName()));// 商品名称
				viewHolder.money1.setText("￥" + mGoods1.getPromot());// 会员价格
				viewHolder.price1.setText("￥" +  mGoods1.getPrice());// 实际价格
				String imageUrl = mConst.getIp()+mDataUtils.getPath(mGoods1.getGoodsUrl(), 0);// 商品图片	
				viewHolder.logo1.setImageURI(Uri.parse(imageUrl));
			} else {
				viewHolder.delSp1.setVisibility(View.GONE);
				viewHolder.twoV.setVisibility(View.VISIBLE);
			}
			
			// Listeners are rebound on every call because recycled row views would otherwise keep
			// the slot indexes of an earlier row.
			viewHolder.addSp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {	
					// A full pick rebuilds the whole map from the returned list.
					isLoc=true;
					addNewGoods("店铺编辑", 2);
				}
			});
			viewHolder.oneV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {	//添加一条记录
					// A single pick fills only this slot; onActivityResult reads clickItem when
					// isLoc is false.
					isLoc=false;
					clickItem=yesDouble;
					addNewGoods("店铺编辑", 1);
				}
			});
			viewHolder.twoV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {	//添加一条记录
					isLoc=false;
					clickItem=noDouble;
					addNewGoods("店铺编辑", 1);
				}
			});
			viewHolder.delSp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {	//删除一条记录
					// Clears the left slot but keeps its key.
					removeGoods(yesDouble);
				}
			});
			viewHolder.delSp1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {	//删除一条记录
					removeGoods(noDouble);
				}
			});
			return inflate;
		}
	}
}
