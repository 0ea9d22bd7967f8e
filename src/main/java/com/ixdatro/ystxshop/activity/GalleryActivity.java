/*
 * Shows the bitmaps held in the shared static list PublicWay.cacheLogos in a full-screen pager and
 * lets the user mark each picture as kept or dropped with a checkbox. boolMap, keyed by page
 * index, holds the kept state of each picture, and size counts the kept ones. Both start with
 * every picture kept, and setShowMap mirrors the count in a badge and in the confirm button's
 * enabled state. Leaving by back, when isPhoto is true, deletes the dropped pictures from
 * cacheLogos and returns result 1 if any were removed. Confirming deletes the dropped pictures,
 * rebuilds the pages, then either opens AdtActivity for a single picture or moves the pictures
 * into goodsLogos or goodsPics and calls exitSend(0).
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.PhotoView;
import com.ixdatro.ystxshop.view.ViewPagerFixed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 分享晒单图片放大显示
 */
@SuppressLint("UseSparseArrays")
public class GalleryActivity extends Activity implements OnClickListener{

	/**
	 * Current page index, used as the key into boolMap. It is set from the "ID" extra and on every
	 * page change, so it must stay within 0 to n-1.
	 */
	private int location = 0;
	/**
	 * Number of pictures currently marked kept. It starts at the picture count and changes by one
	 * per checkbox click. It is separate from MyPageAdapter.size, which counts pages.
	 */
	private int size;
	private CheckBox boxDel;
	private TextView selectNum;
	private TextView txtSelect;
	private TextView txtOk;
	private List<View> listViews;
	private ViewPagerFixed pager;
	private MyPageAdapter adapter;
	private Map<Integer, Boolean> boolMap;
	private Context context;
	private YstxApplication ystxApplication;
	private SpUtil spUtil;
	private Animation mLitteAnimation;
	private JsonUtils mJsonUtils;
	/**
	 * Only when this is true does leaving by back delete the dropped pictures.
	 */
	private boolean isPhoto;

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强行竖屏
		setContentView(R.layout.act_gallery);
		initView();
	}

	/**
	 * 初始化数据
	 */
	private void initView(){
		context = this;
		ystxApplication = YstxApplication.getInstance();
		// Registers this activity with the same application object whose exitSend(0) the confirm
		// listener calls.
		ystxApplication.addSend(this);
		spUtil = SpUtil.getInstance(this);
		mJsonUtils = JsonUtils.getInstance();
	    mLitteAnimation = AnimationUtils.loadAnimation(this, R.anim.scalelitte);

	    boolMap = new HashMap<Integer, Boolean>();
		//判断从照相机还是相册选的图片
		isPhoto = getIntent().getBooleanExtra("isPhoto", false);

		boxDel = (CheckBox) findViewById(R.id.box);
		selectNum = (TextView) findViewById(R.id.orderSpmc);//当前第几张/总张数
		txtSelect = (TextView) findViewById(R.id.txt);
		txtOk = (TextView) findViewById(R.id.txt_bb);
		pager = (ViewPagerFixed) findViewById(R.id.pager);
		pager.setOnPageChangeListener(pageChangeListener);

		// With an empty cacheLogos the loop never runs, listViews stays null and the adapter
		// reports 0 pages.
		size = PublicWay.cacheLogos.size();
		for (int i = 0; i < PublicWay.cacheLogos.size(); i++) {
			boolMap.put(i, true);
			boxDel.setChecked(true);
			initListViews(PublicWay.cacheLogos.get(i).getNewBitmap());
		}

		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
		location = getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(location);//跳到指定的图
		// This runs after location is read, so the counter shows location + 1.
		setShowMap();
		addOnClick(boxDel);
		txtOk.setOnClickListener(new GalleryOkListener());
		findViewById(R.id.back).setOnClickListener(this);
	}

	/**
	 * 选择框监听
	 * @param mCheckBox
	 */
	private void addOnClick(final CheckBox mCheckBox){
		mCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("location", "location="+location);
				// Example with 3 pictures, all kept (size 3): unchecking on page 1 gives {0: true,
				// 1: false, 2: true} and size 2, and the badge shows "2".
				if (boolMap.get(location)) {
					boolMap.put(location, false);
					size--;
				} else {
					boolMap.put(location, true);
					size++;
				}

				// Re-syncs the box with the map after the click, so the box always shows the map's
				// value for this page.
				mCheckBox.setChecked(boolMap.get(location));
				setShowMap();
			}
		});
	}

	/**
	 * 选中或取消改变显示的数量
	 */
	private void setShowMap(){
		// At 0 kept pictures the badge is hidden, and the confirm button is greyed and made
		// unclickable. The page counter is only refreshed here when size > 0; page changes refresh
		// it in onPageSelected.
		if (size == 0) {
            txtSelect.setVisibility(View.GONE);
		} else {
            txtSelect.setVisibility(View.VISIBLE);
			txtSelect.setText("" + size);
	        txtSelect.startAnimation(mLitteAnimation);
		}
		Log.e("location", "location="+location);

		if(size > 0){
			selectNum.setText((location + 1) + "/" + PublicWay.cacheLogos.size());
			txtOk.setPressed(true);
			txtOk.setClickable(true);
			txtOk.setTextColor(0xffffffff);
		}else{
			txtOk.setPressed(false);
			txtOk.setClickable(false);
			txtOk.setTextColor(Color.parseColor("#7F7F7F"));
		}
	}

	/**
	 * 初始化ViewPager数据
	 * @param bm
	 */
	private void initListViews(Bitmap bm){
		if(listViews == null){
			listViews = new ArrayList<View>();
		}
		PhotoView img = new PhotoView(this);
		img.setBackgroundColor(0xff000000);
		img.setImageBitmap(bm);
		img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		listViews.add(img);
	}

	/**
	 * The page count is cached when setListViews is called, so setListViews must be called again
	 * whenever the list changes, as the confirm listener does. Returning POSITION_NONE makes
	 * notifyDataSetChanged rebuild every page. Indexes are taken modulo the page count.
	 */
	class MyPageAdapter extends PagerAdapter {
		private int size;
		private List<View> listViews;

		public MyPageAdapter(List<View> listViews) {
			setListViews(listViews);
		}

		public void setListViews(List<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public int getCount() {
			return size;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPagerFixed) arg0).removeView(listViews.get(arg1 % size));
		}

		public void finishUpdate(View arg0) {}

		/**
		 * A failed addView is only logged, and the view is still returned as the page object.
		 */
		public Object instantiateItem(View arg0, int arg1) {
			try {
				((ViewPagerFixed) arg0).addView(listViews.get(arg1 % size), 0);
			} catch (Exception e) {
				Log.e("httpPost", "Exception"+e.getMessage());
			}
			return listViews.get(arg1 % size);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// Moves the checkbox and the counter to the newly shown picture's state.
		public void onPageSelected(int arg0) {
			location = arg0;
			Log.e("location", "location="+location);
			boxDel.setChecked(boolMap.get(location));
			selectNum.setText((location + 1) + "/" +PublicWay.cacheLogos.size());
		}
	};

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				exitBack();
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// exitBack runs first, then the key still goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitBack(){
		if(isPhoto){
			boolean isRemove = false;
			// 从后往前删除，避免下标错位
			for (int i = boolMap.size() - 1; i >= 0; i--) {
				if (!boolMap.get(i)) {
					isRemove = true;
					PublicWay.cacheLogos.remove(i);
				}
			}
			Log.e("ResetData","isRemove="+isRemove);
			if(isRemove){
				// Result code 1 tells the caller that pictures were removed from cacheLogos.
				setResult(1);
				finish();
			}else{
				finish();
			}
		}else{
			finish();
		}
	}

	/**
	 * 解绑回收
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		spUtil = null;
		ystxApplication = null;
		adapter = null;
		pager.setAdapter(adapter);
		listViews.clear();
		boolMap.clear();
		System.gc();
	}

	/**
	 * 多张图片
	 */
	class GalleryOkListener implements OnClickListener{
		/**
		 * Filled only when getAddGoods is non-empty and getSendFen parses as a JSON array;
		 * otherwise it stays null when passed as "fenList".
		 */
		private List<FenData> fenItems;
		public void onClick(View v) {
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			// 从后往前删除，避免下标错位
			for (int i = boolMap.size() - 1; i >= 0; i--) {
				if(!boolMap.get(i)){
					PublicWay.cacheLogos.remove(i);
				}
			}
			// 删除后按剩余图片重建选择状态和页面
			boolMap.clear();
			listViews.clear();
			for (int i = 0; i < PublicWay.cacheLogos.size(); i++) {
				boolMap.put(i, true);
				initListViews(PublicWay.cacheLogos.get(i).getNewBitmap());
			}
			adapter.setListViews(listViews);
			adapter.notifyDataSetChanged();
			// With one picture left, it stays in cacheLogos, AdtActivity opens with which = 6, and
			// exitSend is not called.
			if(PublicWay.cacheLogos.size() == 1){//说明只选了一张图
				Intent intent = new Intent(context,AdtActivity.class);
				intent.putExtra("which", 6);
				startActivity(intent);
			}else{
				// When getIsLogo is true the pictures go to goodsLogos; otherwise they go to
				// goodsPics and the login number is set to 7. Either way cacheLogos is emptied.
				if (spUtil.getIsLogo()) {
					PublicWay.goodsLogos.addAll(PublicWay.cacheLogos);
					PublicWay.cacheLogos.clear();

					if(!spUtil.getAddGoods().equals("")){
						try {
							JSONArray result = new JSONArray(spUtil.getSendFen());
							fenItems = mJsonUtils.getFenData(result);//送商品分类JSON数据的解析
						} catch (Exception e) {
							Log.e("httpPost", "Exception="+e.getMessage());
						}
						Intent intent = new Intent(context, SendGoodsActivity.class);//跳转发布商品
						intent.putExtra("fenList", (Serializable)fenItems);
						startActivity(intent);
					}else{
						Intent intent = new Intent(context, SendGoodsActivity.class);//跳转发布商品
						startActivity(intent);
					}
				} else {
					PublicWay.goodsPics.addAll(PublicWay.cacheLogos);
					PublicWay.cacheLogos.clear();
					spUtil.setLoginNum(7);
				}
				// The application is fetched again if the field is null, as onDestroy leaves it.
				if(ystxApplication == null){
					ystxApplication = YstxApplication.getInstance();
				}
				ystxApplication.exitSend(0);
			}
		}
	}
}
