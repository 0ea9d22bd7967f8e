/*
 * Provides a goods-publishing screen whose layout depends on `key`: -1 shows a static layout, 0
 * the goods form, 1 a preview of one freshly picked image, and 2 a swipeable viewer with delete.
 * The form is driven by a cached string from SpUtil. It is split on "_;" into entries and on "_."
 * into flags-plus-title, field name and value. The `values` map, keyed by entry index, is filled
 * from that string, updated by the text watchers, pickers and radio/check listeners, and read by
 * submitGoods to build `subData`. Submitting a new item uploads images first; then handler message
 * 0 posts the parameters with the returned goods id, and messages 1 and 2 retry failed steps. Edit
 * mode (a non-empty SpUtil add-goods string) goes through editUpLoad and reQuestData instead, and
 * the static PublicWay lists carry images between screens.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.PictureActivity;
import com.ixdatro.ystxshop.activity.SendGoodsActivity;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.ImageItem;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.BitMapUtil;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.utils.UploadUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.PhotoView;
import com.ixdatro.ystxshop.view.SlideShowView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class SetGoodsFragment extends Fragment implements View.OnClickListener {

	// 获取分类菜单数据集合
	private List<FenData> fenItems;

	// Selects what onCreateView inflates and initialises: 0 the form, 1 the single-image preview,
	// 2 the image pager, -1 a layout with no setup; any other value leaves `layout` null.
	private int key = 0;
	// Retry counters for the image upload (`one`) and the parameter upload (`two`); both start at
	// 0 and are only ever incremented.
	private int one = 0;
	private int two = 0;
	// Index picked in the edit dialog, matching `editObj`: 0 parameters only, 1 images only, 2
	// both; passed to submitGoods as `which`.
	private int mainWhich = 0;

	private View layout;
	// Header shown when no logo image exists; `headThr` replaces it once logos exist (see
	// updateHead).
	private View headTwo;
	private View headThr;
	// Slide-in photo-source panel; `mFootView` is the overlay holding it and is hidden after the
	// panel slides out.
	private View popView;
	private View mFootView;
	// Row showing the computed member price; hidden whenever price or discount is empty.
	private View footTwo;
	// Host-supplied submit view, set only by the four-argument constructor; initView needs it in
	// edit mode.
	private TextView mSubmit;
	// 声明图片轮播组件
	private SlideShowView mShowView;

	// Title input; its watcher keeps entry 37 of `values` and the length counter in `txtSize` in
	// step.
	private EditText headEdit;
	private TextView txtSize;

	// Market price input, stored at entry 33.
	private EditText editOne;

	// Discount input, stored at entry 34; together with the price it yields the member price at
	// entry 35.
	private EditText editTwo;

	// Stock input, stored at entry 36.
	private EditText editThr;

	// Freight input, stored at entry 39.
	private EditText editFor;

	private TextView txtMoney;
	// Domestic (radio0) and overseas (radio1) purchase-place choice, stored at entry 38.
	private RadioButton radio0;

	private RadioButton radio1;

	// 轮播图片集合
	private Vector urlList;

	// `titles` maps each of the first 33 cached entries to its first part: three flag characters
	// followed by the row title. `values` maps every entry index to its current value, and
	// submitGoods reads 33–40 as price, discount, member price, stock, title, place, freight and
	// merchant code, and 41–42 as category id and name.
	private Map<Integer, String> titles;
	private Map<Integer, String> values;

	// 参数条目的View集合
	private List<View> viewList;

	// Filled in addGoodsData in step with the id arrays, so index i in these four lists and in
	// `editList` is form row i (0–32).
	private List<EditText> editList;
	private List<TextView> oneList;
	private List<TextView> twoList;
	private List<TextView> thrList;
	// Holds 66 views: indexes 0–32 are per-row markers, and 33–65 are the arrows reached as row
	// index plus 33.
	private List<ImageView> imgList;

	// 图片预览的View集合
	private List<View> listViews;

	// 声明工具类
	private AppUtils mAppUtils;
	// Screen size; every bitmap here is decoded at full screen width and half that height.
	private DisplayMetrics metric;
	private DataUtils mDataUtils;
	// Progress dialog created only in initView, so only the form (key 0) has one; exitDialog
	// checks it for null.
	private CustomProgressDialog mDialog;

	private UploadUtils uploadUtils;

	private YstxHttpClientHelper mYstxHttp;

	private Const mConst;
	private JsonUtils mJsonUtils;
	private SpUtil spUtil;

	private YstxService ystxService;
	// Id returned by a successful image upload for a new item; the parameter post sends it as
	// "goodsid".
	private String goodsId;
	// Recommend flag sent as "Recommend": "1" when the checkbox is ticked, otherwise "0".
	private String boxNum;
	// True while the photo panel is shown; backGoods uses it to close the panel instead of
	// leaving.
	private boolean isWindow;
	// Re-entrancy guard shared by the title, price, discount and freight watchers. Each of them
	// calls setText inside afterTextChanged, and without the guard that nested call would run the
	// same formatting again.
	private boolean isChanged = false;
	// Set once the viewer deletes an image, so backExit routes back through the sending screen.
	private boolean isDelete = false;

	// `loginNum` keeps the value read in initView so onResume can restore it. `newPos` is the row
	// that the area-picker result writes to.
	private int loginNum, newPos;

	private Calendar c = null;

	private YstxApplication ystxApplication;

	public SetGoodsFragment() {
	}

	// Leaves `mSubmit` and the passed-in SpUtil unset, so it suits the preview, the viewer or a
	// new-item form; edit mode needs the four-argument form.
	public SetGoodsFragment(int key, YstxApplication ystxApplication) {
		this.key = key;
		this.ystxApplication = ystxApplication;
	}

	public SetGoodsFragment(int key, YstxApplication ystxApplication,
			SpUtil spUtil, TextView mSubmit) {
		this.key = key;
		this.ystxApplication = ystxApplication;
		this.mSubmit = mSubmit;
		this.spUtil = spUtil;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				goodsId = (String) msg.obj;
				upLoad(true);
				break;

			case 1:
				// The first failure arrives with `one` at 0, so this makes 1 and retries. Attempts
				// with `one` at 1, 2 and 3 give four posts in all; the next failure raises it to 4
				// and closes the dialog.
				one++;
				if (one < 4) {
					upLoad(false);
				} else {
					exitDialog();
				}
				break;

			case 2:
				two++;
				// No dialog is closed here because upLoad(true) already dismissed it when its
				// result came back.
				if (two < 4) {
					upLoad(true);
				}
				break;

			case 3:
				// The `false` flag makes reQuestData report the whole item as edited and fully
				// reset the cached data on success.
				reQuestData(false);
				break;
			}
			super.handleMessage(msg);
		}
	};

	private MyPageAdapter adapter;
	// Page currently shown in the viewer; deletePhoto uses it as the index into both the page list
	// and the image list.
	private int location = 0;

	private ViewPager pager;

	// Keeps `location` equal to the page the user has swiped to.
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {
			location = pos;
		}
	};

	// 66 row ids: the first 33 are the containers of form rows 0–32, and the next 33 are companion
	// views, shown at row index plus 33 when a row's second flag is "1".
	private int[] viewsRes = { R.id.lay_dd, R.id.lay_ee, R.id.lay_ff,
			R.id.lay_gg, R.id.lay_hh, R.id.lay_ii, R.id.lay_jj, R.id.lay_kk,
			R.id.lay_ll, R.id.lay_mm, R.id.lay_nn, R.id.lay_oo, R.id.lay_pp,
			R.id.lay_qq, R.id.lay_rr, R.id.lay_ss, R.id.lay_tt, R.id.lay_uu,
			R.id.lay_vv, R.id.lay_ww, R.id.lay_xx, R.id.lay_yy, R.id.lay_zz,
			R.id.lay_11, R.id.lay_22, R.id.lay_33, R.id.lay_44, R.id.lay_55,
			R.id.lay_66, R.id.lay_77, R.id.lay_88, R.id.lay_99, R.id.lay_10,
			R.id.dd_null, R.id.ee_null, R.id.ff_null, R.id.gg_null,
			R.id.hh_null, R.id.ii_null, R.id.jj_null, R.id.kk_null,
			R.id.ll_null, R.id.mm_null, R.id.nn_null, R.id.oo_null,
			R.id.pp_null, R.id.qq_null, R.id.rr_null, R.id.ss_null,
			R.id.tt_null, R.id.uu_null, R.id.vv_null, R.id.ww_null,
			R.id.xx_null, R.id.yy_null, R.id.zz_null, R.id.null_11,
			R.id.null_22, R.id.null_33, R.id.null_44, R.id.null_55,
			R.id.null_66, R.id.null_77, R.id.null_88, R.id.null_99,
			R.id.null_10, };

	// Value text on the right of each picker-style row (first flag "0"); it shows the value, "已编辑"
	// or a picked date.
	private int[] txtsOne = { R.id.dd_txt, R.id.ee_txt, R.id.ff_txt,
			R.id.gg_txt, R.id.hh_txt, R.id.ii_txt, R.id.jj_txt, R.id.kk_txt,
			R.id.ll_txt, R.id.mm_txt, R.id.nn_txt, R.id.oo_txt, R.id.pp_txt,
			R.id.qq_txt, R.id.rr_txt, R.id.ss_txt, R.id.tt_txt, R.id.uu_txt,
			R.id.vv_txt, R.id.ww_txt, R.id.xx_txt, R.id.yy_txt, R.id.zz_txt,
			R.id.txt_11, R.id.txt_22, R.id.txt_33, R.id.txt_44, R.id.txt_55,
			R.id.txt_66, R.id.txt_77, R.id.txt_88, R.id.txt_99, R.id.txt_10, };

	// Row title labels, set from the title part of each cached entry.
	private int[] txtsTwo = { R.id.de_txt, R.id.ef_txt, R.id.fg_txt,
			R.id.gh_txt, R.id.hi_txt, R.id.ij_txt, R.id.jk_txt, R.id.kl_txt,
			R.id.lm_txt, R.id.mn_txt, R.id.no_txt, R.id.op_txt, R.id.pq_txt,
			R.id.qr_txt, R.id.rs_txt, R.id.st_txt, R.id.tu_txt, R.id.uv_txt,
			R.id.vw_txt, R.id.wx_txt, R.id.xy_txt, R.id.yz_txt, R.id.z1_txt,
			R.id.txt_12, R.id.txt_23, R.id.txt_34, R.id.txt_45, R.id.txt_56,
			R.id.txt_67, R.id.txt_78, R.id.txt_89, R.id.txt_910, R.id.txt_101, };

	// Unit suffix views; only the shelf-life row shows one ("天").
	private int[] txtsThr = { R.id.df_txt, R.id.eg_txt, R.id.fh_txt,
			R.id.gi_txt, R.id.hj_txt, R.id.ik_txt, R.id.jl_txt, R.id.km_txt,
			R.id.ln_txt, R.id.mo_txt, R.id.np_txt, R.id.oq_txt, R.id.pr_txt,
			R.id.qs_txt, R.id.rt_txt, R.id.su_txt, R.id.tv_txt, R.id.uw_txt,
			R.id.vx_txt, R.id.wy_txt, R.id.xz_txt, R.id.y1_txt, R.id.z2_txt,
			R.id.txt_13, R.id.txt_24, R.id.txt_35, R.id.txt_46, R.id.txt_57,
			R.id.txt_68, R.id.txt_79, R.id.txt_810, R.id.txt_911, R.id.txt_102, };

	// Inline inputs for rows whose first flag is "1"; every one gets a watcher that writes its
	// text to `values`.
	private int[] editsRes = { R.id.dd_edit, R.id.ee_edit, R.id.ff_edit,
			R.id.gg_edit, R.id.hh_edit, R.id.ii_edit, R.id.jj_edit,
			R.id.kk_edit, R.id.ll_edit, R.id.mm_edit, R.id.nn_edit,
			R.id.oo_edit, R.id.pp_edit, R.id.qq_edit, R.id.rr_edit,
			R.id.ss_edit, R.id.tt_edit, R.id.uu_edit, R.id.vv_edit,
			R.id.ww_edit, R.id.xx_edit, R.id.yy_edit, R.id.zz_edit,
			R.id.edit_11, R.id.edit_22, R.id.edit_33, R.id.edit_44,
			R.id.edit_55, R.id.edit_66, R.id.edit_77, R.id.edit_88,
			R.id.edit_99, R.id.edit_10, };

	// First 33 ids are per-row markers, shown when the third flag is "1", which is the same flag
	// submitGoods treats as required. The last 33 are arrows, shown for picker rows; a visible
	// arrow also makes the row clickable.
	private int[] imgsRes = { R.id.dd_img, R.id.ee_img, R.id.ff_img,
			R.id.gg_img, R.id.hh_img, R.id.ii_img, R.id.jj_img, R.id.kk_img,
			R.id.ll_img, R.id.mm_img, R.id.nn_img, R.id.oo_img, R.id.pp_img,
			R.id.qq_img, R.id.rr_img, R.id.ss_img, R.id.tt_img, R.id.uu_img,
			R.id.vv_img, R.id.ww_img, R.id.xx_img, R.id.yy_img, R.id.zz_img,
			R.id.img_11, R.id.img_22, R.id.img_33, R.id.img_44, R.id.img_55,
			R.id.img_66, R.id.img_77, R.id.img_88, R.id.img_99, R.id.img_10,
			R.id.dd_arrow, R.id.ee_arrow, R.id.ff_arrow, R.id.gg_arrow,
			R.id.hh_arrow, R.id.ii_arrow, R.id.jj_arrow, R.id.kk_arrow,
			R.id.ll_arrow, R.id.mm_arrow, R.id.nn_arrow, R.id.oo_arrow,
			R.id.pp_arrow, R.id.qq_arrow, R.id.rr_arrow, R.id.ss_arrow,
			R.id.tt_arrow, R.id.uu_arrow, R.id.vv_arrow, R.id.ww_arrow,
			R.id.xx_arrow, R.id.yy_arrow, R.id.zz_arrow, R.id.arrow_11,
			R.id.arrow_22, R.id.arrow_33, R.id.arrow_44, R.id.arrow_55,
			R.id.arrow_66, R.id.arrow_77, R.id.arrow_88, R.id.arrow_99,
			R.id.arrow_10 };

	// Choices of the edit dialog; the chosen index becomes `mainWhich`.
	private String[] editObj = { "仅编辑宝贝参数", "仅编辑宝贝图片", "编辑宝贝参数和图片" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keys 1 and 2 both inflate `cin_an` and then reveal different sections of it in initOne
		// or initTwo.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;

		case 0:
			layout = inflater.inflate(R.layout.act_fbgoods, container, false);
			initView();
			break;

		case 1:
			layout = inflater.inflate(R.layout.cin_an, container, false);
			initOne();
			break;

		case 2:
			layout = inflater.inflate(R.layout.cin_an, container, false);
			initTwo();
			break;
		}
		return layout;
	}

	// Gets the helper singletons and collections, then picks the mode. An empty SpUtil add-goods
	// string means a new item, which gets the bottom submit bar. Otherwise that string, split on
	// "_.", becomes `editData`, whose first part is the item id sent on edit.
	private void initView() {
		boxNum = "0";
		// 实例化工具类
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		uploadUtils = UploadUtils.getInstance();
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		if (spUtil == null) {
			spUtil = SpUtil.getInstance(getActivity());
		}
		// Saved before other screens change the login number, so onResume can put it back.
		loginNum = spUtil.getLoginNum();
		metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		// Holds the decoded logo bitmaps that updateHead passes to the slideshow.
		urlList = new Vector<Object>();
		viewList = new ArrayList<View>();
		editList = new ArrayList<EditText>();
		imgList = new ArrayList<ImageView>();
		oneList = new ArrayList<TextView>();
		twoList = new ArrayList<TextView>();
		thrList = new ArrayList<TextView>();
		titles = new HashMap<Integer, String>();
		values = new HashMap<Integer, String>();
		if (spUtil.getAddGoods().equals("")) {
			View mainFoot = layout.findViewById(R.id.lay_foot);
			mainFoot.setVisibility(View.VISIBLE);
			mainFoot.setOnClickListener(this);
			initAllView(true);
		} else {
			// Edit mode shows the host's submit view labelled "编辑" and routes its clicks to this
			// fragment's onClick.
			editData = spUtil.getAddGoods().split("_.");
			mSubmit.setVisibility(View.VISIBLE);
			mSubmit.setText("编辑");
			mSubmit.setOnClickListener(this);
			initAllView(false);
		}
	}

	// Shows the first image of PublicWay.cacheLogos for confirmation; "edit" goes to nextBtn and
	// "back" finishes the activity. It reads element 0 without a check, so the cache must already
	// hold an image.
	private void initOne() {
		spUtil = SpUtil.getInstance(getActivity());
		metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		View mainView = layout.findViewById(R.id.lay_bb);
		TextView nextTxt = (TextView) layout.findViewById(R.id.edit);
		mainView.setVisibility(View.VISIBLE);
		nextTxt.setVisibility(View.VISIBLE);
		Bitmap bitmap = BitMapUtil.getBitmap(PublicWay.cacheLogos.get(0)
				.getImagePath(), metric.widthPixels,
				(int) (metric.widthPixels * .5));
		PhotoView img = (PhotoView) layout.findViewById(R.id.photo);
		img.setBackgroundColor(Color.BLACK);
		img.setImageBitmap(bitmap);
		nextTxt.setOnClickListener(this);
		layout.findViewById(R.id.back).setOnClickListener(this);
	}

	// Builds one page per image from the logo list or the description-picture list, chosen by
	// SpUtil's logo flag. It opens at the page index passed in the intent extra "id", which
	// defaults to 0.
	private void initTwo() {
		metric = new DisplayMetrics();
		spUtil = SpUtil.getInstance(getActivity());
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		location = getActivity().getIntent().getIntExtra("id", 0);
		View mainView = layout.findViewById(R.id.lay_cc);
		TextView titleTxt = (TextView) layout.findViewById(R.id.orderSpmc);
		Button btnDelete = (Button) layout.findViewById(R.id.cancel);
		mainView.setVisibility(View.VISIBLE);
		btnDelete.setVisibility(View.VISIBLE);
		titleTxt.setText("查看图片");
		pager = (ViewPager) layout.findViewById(R.id.pager);
		pager.setOnPageChangeListener(pageChangeListener);
		if (spUtil.getIsLogo()) {
			for (int i = 0; i < PublicWay.goodsLogos.size(); i++) {
				Bitmap bitmap = BitMapUtil.getBitmap(PublicWay.goodsLogos
						.get(i).getImagePath(), metric.widthPixels,
						(int) (metric.widthPixels * .5));
				initListViews(bitmap);
			}
		} else {
			for (int i = 0; i < PublicWay.goodsPics.size(); i++) {
				Bitmap bitmap = BitMapUtil.getBitmap(PublicWay.goodsPics.get(i)
						.getImagePath(), metric.widthPixels,
						(int) (metric.widthPixels * .5));
				initListViews(bitmap);
			}
		}
		// When the chosen list is empty, initListViews never runs, `listViews` stays null, and the
		// adapter reports 0 pages.
		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		pager.setCurrentItem(location);
		btnDelete.setOnClickListener(this);
		layout.findViewById(R.id.back).setOnClickListener(this);
	}

	// 控件初始化
	private void initAllView(boolean isSend) {
		// 获取轮播组件
		mShowView = (SlideShowView) layout.findViewById(R.id.slideshowView);
		headTwo = layout.findViewById(R.id.lay_aa);
		headThr = layout.findViewById(R.id.lay_bb);
		mFootView = layout.findViewById(R.id.lay_bg);
		popView = layout.findViewById(R.id.ll_popup);
		headEdit = (EditText) layout.findViewById(R.id.cc_edit);
		txtSize = (TextView) layout.findViewById(R.id.cc_txt);
		footTwo = layout.findViewById(R.id.foot_hyj);
		editOne = (EditText) layout.findViewById(R.id.foot_edit);
		editTwo = (EditText) layout.findViewById(R.id.edit_zk);
		editThr = (EditText) layout.findViewById(R.id.edit_kc);
		editFor = (EditText) layout.findViewById(R.id.edit_yf);
		txtMoney = (TextView) layout.findViewById(R.id.txt_hyj);
		RadioGroup mRadioGroup = (RadioGroup) layout
				.findViewById(R.id.radioGroup1);
		radio0 = (RadioButton) layout.findViewById(R.id.radio0);
		radio1 = (RadioButton) layout.findViewById(R.id.radio1);
		CheckBox mCheckBox = (CheckBox) layout.findViewById(R.id.box_tj);
		addDataListener();
		addPriceListener(editOne, editTwo);
		addPromtListener(editTwo, editOne);
		addStockListener(editThr);
		addYunfListener(editFor);
		addRroupListener(mRadioGroup);
		addBoxListener(mCheckBox);
		headTwo.setOnClickListener(this);
		layout.findViewById(R.id.layout_all).setOnClickListener(this);
		layout.findViewById(R.id.paizhao).setOnClickListener(this);
		layout.findViewById(R.id.visitImage).setOnClickListener(this);
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		layout.findViewById(R.id.bb_txt).setOnClickListener(this);

		// New item: categories come from the JSON in SpUtil's send-category string. If no goods
		// are cached yet, a first cache is seeded.
		if (isSend) {
			try {
				JSONArray result = new JSONArray(spUtil.getSendFen());
				fenItems = mJsonUtils.getFenData(result);
			} catch (Exception e) {
				Log.e("httpPost", "Exception");
			}
			if (spUtil.getSaveGoods().equals("")) {
				String oneData = mDataUtils.setFenTitle(fenItems.get(0)
						.getFenName());
				// The seed is a "011宝贝类目" entry holding the first category name, then the first
				// category's `ziduan` text, then "000" entries for category id and category name.
				// For submitGoods to find these at entries 41 and 42, `ziduan` must supply entries
				// 1 through 40.
				String msg = "011宝贝类目" + "_." + "goodsleim" + "_." + "..." + ">"
						+ oneData + "_;" + fenItems.get(0).getZiduan()
						+ "000分类序号" + "_." + "CategoryId" + "_."
						+ fenItems.get(0).getFenId() + "_;" + "000分类名称" + "_."
						+ "Categoryname" + "_." + oneData;
				Log.e("msg", "" + fenItems.get(0).getZiduan());
				spUtil.setSaveGoods(msg);
			}
		} else {
			// Edit mode: the category list arrives in the "fenList" extra, which enterSendGoods
			// fills.
			fenItems = (List<FenData>) getActivity().getIntent().getExtras()
					.get("fenList");
		}
		addGoodsData();
	}

	// 把图片初始化到listViews中
	private void initListViews(Bitmap bm) {
		if (listViews == null) {
			listViews = new ArrayList<View>();
		}
		ImageView img = new ImageView(getActivity());
		img.setBackgroundColor(Color.BLACK);
		img.setImageBitmap(bm);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		listViews.add(img);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the form reacts. It re-registers the activity with the application's send stack and
		// resets the logo flag to true, so the next picker or viewer starts on logos.
		if (key == 0) {
			ystxApplication.clearSend();
			ystxApplication.addSend(getActivity());
			spUtil.setIsLogo(true);
			// A login number of 8 marks a return from the description editor. The saved number is
			// restored, SpUtil's goods-category string becomes entry 31 (the description row), and
			// that row reads "已编辑" only while description pictures exist.
			if (spUtil.getLoginNum() == 8) {
				spUtil.setLoginNum(loginNum);
				values.put(31, spUtil.getGoodsLeim());
				if(PublicWay.goodsPics.size() == 0){
					oneList.get(31).setText("");
				}else{
					oneList.get(31).setText("已编辑");
				}
			}
		}
	}

	// 按钮点击事件相应接口
	@Override
	public void onClick(View v) {
		// "lay_aa" and "bb_txt" open the photo panel; "lay_foot" submits a new item with which 2,
		// so both parameters and images are checked. "back" in the viewer goes through backExit,
		// so deletions are reflected.
		switch (v.getId()) {
		// 主页头部点击事件
		case R.id.lay_aa:
			showPhoto();
			break;

		case R.id.lay_foot:
			submitGoods(true, 2);
			break;

		// 主页头部点击事件
		case R.id.bb_txt:
			showPhoto();
			break;

		case R.id.back:
			if (key == 2) {
				backExit();
			} else {
				getActivity().finish();
			}
			break;

		case R.id.editok:
			// Not cancelable, so the user must press 取消 or 确定; 确定 runs the edit path of
			// submitGoods with the last selected index.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setCancelable(false);
			builder.setTitle("是否编辑宝贝的参数或图片").setSingleChoiceItems(editObj, 0,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mainWhich = which;
						}
					});
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					submitGoods(false, mainWhich);
				}
			});
			builder.create().show();
			break;

		case R.id.edit:
			nextBtn();
			break;

		// 头部弹出事件
		case R.id.layout_all:
			// 257 ms delay: the panel closes in place, so the overlay stays up that long while the
			// slide-out animation plays.
			btnGiveUp(257);
			break;

		// 拍照上传
		case R.id.paizhao:
			takePhoto();
			// The camera opens first and the panel then closes, with only a 60 ms delay before the
			// overlay is hidden.
			btnGiveUp(60);
			break;

		// 本地上传
		case R.id.visitImage:
			openAlbum();
			btnGiveUp(60);
			break;

		// 删除图片
		case R.id.cancel:
			// The same id serves as delete in the viewer and as the panel's cancel button in the
			// form.
			if (key == 2) {
				deletePhoto();
			} else {
				btnGiveUp(257);
			}
			break;
		}
	}

	// 头部弹出事件
	private void btnGiveUp(int num) {
		isWindow = false;
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.activity_translate_out);
		popView.startAnimation(anim);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFootView.setVisibility(View.GONE);
			}
		}, num);
	}

	// 头部弹出事件
	private void showPhoto() {
		// Marks the panel open so backGoods intercepts back, then shows the overlay and slides the
		// panel in.
		isWindow = true;
		mFootView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.activity_translate_in);
		popView.startAnimation(anim);
	}

	// 把缓存的宝贝数据加载到各参数条目
	private void addGoodsData() {
		// Each "_;" entry splits on "_." into flags-plus-title, field name and value; for example
		// "011宝贝类目_.goodsleim_.A>B" gives titles[0] "011宝贝类目" and values[0] "A>B". String.split
		// drops trailing empty parts, so an entry with an empty value has two parts and gets "暂无".
		String[] split = spUtil.getSaveGoods().split("_;");
		for (int i = 0; i < split.length; i++) {
			String[] split2 = split[i].split("_.");
			// Only the first 33 entries become form rows, matching the 33 row ids; later entries
			// only feed `values`.
			if (i < 33) {
				titles.put(i, split2[0]);
			}
			if (split2.length == 3) {
				values.put(i, split2[2]);
			} else {
				values.put(i, "暂无");
			}
		}
		// Price is filled before discount. The price watcher then finds the discount still empty,
		// and the discount watcher afterwards computes the member price from the price already
		// shown.
		headEdit.setText(mDataUtils.getNewTwo(values.get(37)));
		editOne.setText(mDataUtils.getNewTwo(values.get(33)));
		editTwo.setText(mDataUtils.getNewTwo(values.get(34)));
		editThr.setText(mDataUtils.getNewTwo(values.get(36)));
		editFor.setText(mDataUtils.getNewTwo(values.get(39)));
		// Only the exact text "海外及港澳台" selects overseas; any other stored value, "暂无" included,
		// selects domestic.
		if (values.get(38).equals("海外及港澳台")) {
			radio1.setChecked(true);
		} else {
			radio0.setChecked(true);
		}
		updateHead(PublicWay.goodsLogos);
		// Row containers and markers are collected for all 66 ids first, because the loop below
		// reaches companions at index plus 33.
		for (int i = 0; i < viewsRes.length; i++) {
			viewList.add(layout.findViewById(viewsRes[i]));
			imgList.add((ImageView) layout.findViewById(imgsRes[i]));
		}
		for (int i = 0; i < editsRes.length; i++) {
			final int num = i;
			final int id = num + 33;
			oneList.add((TextView) layout.findViewById(txtsOne[num]));
			twoList.add((TextView) layout.findViewById(txtsTwo[num]));
			thrList.add((TextView) layout.findViewById(txtsThr[num]));
			editList.add((EditText) layout.findViewById(editsRes[num]));

			// The three flags of a title such as "011宝贝类目" are "0", "1" and "1", and its title is
			// "宝贝类目". A first flag of "0" gives a picker row with arrow and value text, "1" gives
			// an inline input, and any other value hides the row.
			String strOne = titles.get(num).substring(0, 1);
			String strTwo = titles.get(num).substring(1, 2);
			String strThr = titles.get(num).substring(2, 3);
			final String title = titles.get(num).substring(3);

			if ("0".equals(strOne)) {
				imgList.get(id).setVisibility(View.VISIBLE);
				oneList.get(num).setVisibility(View.VISIBLE);
			} else if ("1".equals(strOne)) {
				editList.get(num).setVisibility(View.VISIBLE);
			} else {
				viewList.get(num).setVisibility(View.GONE);
			}

			if ("1".equals(strTwo)) {
				viewList.get(id).setVisibility(View.VISIBLE);
			}

			if ("1".equals(strThr)) {
				imgList.get(num).setVisibility(View.VISIBLE);
			}

			twoList.get(num).setText(title);
			editList.get(num).setHint("请输入" + title);
			// The text is set before the watcher is attached, so `values` keeps the stored value,
			// such as "暂无", rather than the displayed form.
			editList.get(num).setText(mDataUtils.getNewTwo(values.get(num)));
			addTextChanged(editList.get(num), num);
			// Special display rules: shelf life gets a "天" suffix with 60 px right padding. Area
			// shows "" or "全国" as-is and "已编辑" for anything else. Description shows "已编辑" only
			// when description pictures exist.
			if (title.equals("保质期")) {
				thrList.get(num).setVisibility(View.VISIBLE);
				thrList.get(num).setText("天");
				editList.get(num).setPadding(0, 0, 60, 0);
			} else if (title.equals("地区配送")) {
				String newTwo = mDataUtils.getNewTwo(values.get(num));
				if ("".equals(newTwo) || "全国".equals(newTwo)) {
					oneList.get(num).setText(newTwo);
				} else {
					oneList.get(num).setText("已编辑");
				}
			} else if (title.equals("宝贝描述")) {
				if(PublicWay.goodsPics.size() == 0){
					oneList.get(num).setText("");
				}else{
					oneList.get(num).setText("已编辑");
				}
			} else {
				oneList.get(num).setText(mDataUtils.getNewTwo(values.get(num)));
			}
			// Only rows with a visible arrow (first flag "0") open a picker or screen; all others
			// get their click listener removed.
			if (imgList.get(id).getVisibility() == View.VISIBLE) {
				viewList.get(num).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						enterActvity(num, title);
					}
				});
			} else {
				viewList.get(num).setOnClickListener(null);
			}
		}
	}

	// 校验并提交宝贝数据
	private void submitGoods(boolean isSubmit, int which) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}
		if (which == 1 || which == 2) {
			if (PublicWay.goodsLogos.size() == 0) {
				mAppUtils.showToast(getActivity(), "请选择需上传的宝贝logo图片数");
				return;
			}else if(!oneList.get(31).getText().toString().equals("已编辑")){
				mAppUtils.showToast(getActivity(), "请输入宝贝描述");
				return;
			}
		}

		if (which == 0 || which == 2) {
			if (values.get(37).equals("暂无") || values.get(37).equals("")) {
				mAppUtils.showToast(getActivity(), "请输入宝贝标题");
				return;
			} else {
				// Entry 37 is skipped because the title was just checked, and the description
				// because the image check covers it. Any other entry whose third flag is "1" and
				// whose value is empty or "暂无" stops submission with "请输入" plus its title.
				String[] split = spUtil.getSaveGoods().split("_;");
				for (int j = 0; j < split.length; j++) {
					if (j != 37) {
						String[] split2 = split[j].split("_.");
						String strThr = split2[0].substring(2, 3);
						final String title = split2[0].substring(3);
						if (!title.equals("宝贝描述") && strThr.equals("1")
								&& (values.get(j).equals("暂无") || values.get(j)
										.equals(""))) {
							mAppUtils.showToast(getActivity(), "请输入" + title);
							return;
						}
					}
				}
				// Each field is sent as "field/,value/,label/;", e.g.
				// "CommodityName/,Cup/,宝贝标题/;".
				String msg = "CommodityName" + "/,"
						+ values.get(37) + "/," + "宝贝标题" + "/;";
				// Entries 1–32 are sent generically. Entry 0 (the category row), 37 and anything
				// past 40 fall into the switch without a matching case and are skipped; the title
				// was already added, and 41–42 are appended below.
				for (int i = 0; i < split.length; i++) {
					if (i > 0 && i < 33) {
						String[] split2 = split[i].split("_.");
						// Empty rows are sent as "暂无" with the label taken from the title part
						// after the flags.
						if (values.get(i).equals("暂无") || values.get(i).equals("")) {
							msg += (split2[1] + "/," + "暂无" + "/," + split2[0]
									.substring(3)) + "/;";
						} else {
							msg += (split2[1] + "/," + values.get(i) + "/,"
									+ split2[0].substring(3)) + "/;";
						}
					} else {
						switch (i) {
						case 33:
							msg += ("Price" + "/," + values.get(i) + "/," + "市场价") + "/;";
							break;

						// An empty discount is sent as "0".
						case 34:
							if (values.get(i).equals("暂无") || values.get(i).equals("")) {
								msg += ("goodssale" + "/," + "0" + "/,"
										+ "宝贝折扣") + "/;";
							} else {
								msg += ("goodssale" + "/," + values.get(i) + "/,"
										+ "宝贝折扣") + "/;";
							}
							break;

						// With no member price, the market price is sent in its place, so the two
						// are equal.
						case 35:
							if (values.get(i).equals("暂无") || values.get(i).equals("")) {
								msg += ("Promotion" + "/," + values.get(33) + "/,"
										+ "会员价") + "/;";
							} else {
								msg += ("Promotion" + "/," + values.get(i) + "/,"
										+ "会员价") + "/;";
							}
							break;

						case 36:
							msg += ("Stock" + "/," + values.get(i) + "/," + "宝贝数量") + "/;";
							break;

						// Every choice other than overseas is sent as "国内".
						case 38:
							if(values.get(i).equals("海外及港澳台")){
								msg += ("purchasingplace" + "/," + values.get(i) + "/,"
										+ "采购地") + "/;";
							}else{
								msg += ("purchasingplace" + "/," + "国内" + "/,"
										+ "采购地") + "/;";
							}
							break;

						case 39:
							if (values.get(i).equals("暂无") || values.get(i).equals("")) {
								msg += ("goodsyunf" + "/," + "0" + "/," + "宝贝运费") + "/;";
							} else {
								msg += ("goodsyunf" + "/," + values.get(i) + "/,"
										+ "宝贝运费") + "/;";
							}
							break;

						case 40:
							if (values.get(i).equals("暂无") || values.get(i).equals("")) {
								msg += ("merchantbarcode" + "/," + "暂无" + "/,"
										+ "商家编码") + "/;";
							} else {
								msg += ("merchantbarcode" + "/," + values.get(i)
										+ "/," + "商家编码") + "/;";
							}
							break;
						}
					}
				}

				// Category id, category name and the recommend flag come last, with no trailing
				// "/;".
				msg += ("CategoryId" + "/," + values.get(41) + "/," + "宝贝分类序号"
						+ "/;" + "Categoryname" + "/," + values.get(42) + "/,"
						+ "宝贝分类标题" + "/;" + "Recommend" + "/," + boxNum + "/,"
						+ "宝贝推荐");
				subData = msg;
				// String.replace rewrites every occurrence of "Shipping" in the whole string.
				if (subData.indexOf("Shipping") != -1) {
					subData = subData.replace("Shipping", "Shipping_address");
				}
			}
		}
		// For a new item the images go first through upLoad(false). The handler then sends the
		// parameters with the returned goods id. The dialog stays open until the parameter
		// step ends, unless the image step fails.
		if (isSubmit) {
			// The image upload that follows sends cache files named upgoods0.jpeg, upgoods1.jpeg
			// and so on, one per logo plus description picture.
			mDataUtils.goodsLogoImages(ystxApplication, mAppUtils, metric);
			mDataUtils.goodsImages(ystxApplication, mAppUtils, metric);
			mDialog.show();
			upLoad(false);
		}else{
			mDialog.show();
			// `which` 0 sends only parameters. 1 uploads images and stops. 2 uploads images, and
			// on success handler code 3 sends the parameters.
			if (which == 0) {
				reQuestData(true);
			} else if (which == 1) {
				mDataUtils.goodsLogoImages(ystxApplication, mAppUtils, metric);
				mDataUtils.goodsImages(ystxApplication, mAppUtils, metric);
				editUpLoad(true);
			} else {
				// 上传图片
				mDataUtils.goodsLogoImages(ystxApplication, mAppUtils, metric);
				mDataUtils.goodsImages(ystxApplication, mAppUtils, metric);
				editUpLoad(false);
			}
		}
	}

	// `editData[0]` is the id of the item being edited. `subData` is the parameter string built by
	// submitGoods, and the upload steps read it later.
	private String[] editData;
	private String subData;

	// Posts all logo and description files, as "filename[i]" with logos first, together with the
	// phone number and item id. `isUpload` true ends the edit after images; false goes on to the
	// parameter post through handler code 3.
	protected void editUpLoad(final boolean isUpload) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				try {
					// 组合请求信息
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("Phone", spUtil.getUsername());
					paramMap.put("id", editData[0]);

					Map<String, File> files = new HashMap<String, File>();
					int num = PublicWay.goodsLogos.size() + PublicWay.goodsPics.size();
					for (int i = 0; i < num; i++) {
						String path = mAppUtils.getCachePath() + "upgoods" + i
								+ ".jpeg";
						files.put("filename[" + i + "]", new File(path));
					}
					String postFile = uploadUtils.postGoodsFile(mConst
							.getDataIp() + "?m=index&a=GetUserImg_to", paramMap,
							files, 4096);
					// Text before the first "{" is dropped before parsing. With no "{",
					// substring(-1) throws and the catch returns null, which is reported as bad
					// data.
					postFile = postFile.substring(postFile.indexOf("{"));
					JSONObject result = new JSONObject(postFile);
					Log.e("postFile", "result=" + result);
					return result;
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// An image-only edit closes the dialog at once. On success clearImages(false)
				// clears the images and files and leaves the send screens.
				if (isUpload) {
					exitDialog();
					if (result != null) {
						try {
							if (result.getString("msgcode").equals("00")) {
								clearImages(false);

							} else {
								mAppUtils.showToast(getActivity(),
										result.getString("result"));
							}
						} catch (JSONException e) {
							Log.e("httpPost", "Exception333");
						}
					} else {
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					}
				}else{
					// In the combined edit the dialog stays open on success until reQuestData
					// finishes; every failure closes it here.
					if (result != null) {
						try {
							if (result.getString("msgcode").equals("00")) {
								handler.sendEmptyMessage(3);
							} else {
								mAppUtils.showToast(getActivity(),
										result.getString("result"));
								exitDialog();
							}
						} catch (JSONException e) {
							Log.e("httpPost", "Exception111");
							exitDialog();
						}
					} else {
						mAppUtils.showToast(getActivity(), R.string.bad_data);
						exitDialog();
					}
				}
			}
		}.execute();
	}

	// `isHas` false posts the images with an empty goods id; the server's "result" field then
	// carries the new id. `isHas` true posts `subData` with that id to the same endpoint.
	private void upLoad(final boolean isHas) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				try {
					Map<String, String> paramMap = new HashMap<String, String>();
					String postFile = "";
					if (!isHas) {
						paramMap.put("goodsid", "");
						paramMap.put("Phone", spUtil.getUsername());
						Map<String, File> files = new HashMap<String, File>();
						int num = PublicWay.goodsLogos.size()
								+ PublicWay.goodsPics.size();
						for (int i = 0; i < num; i++) {
							String path = mAppUtils.getCachePath() + "upgoods"
									+ i + ".jpeg";
							files.put("filename[" + i + "]", new File(path));
						}
						postFile = uploadUtils.postGoodsFile(mConst.getDataIp()
								+ "?m=index&a=getCommodity", paramMap, files,
								4096);
					} else {
						Log.e("saveGoods", "vaules=" + subData);
						paramMap.put("goodsid", goodsId);
						paramMap.put("data", subData);
						postFile = ystxService.sendStringResult(mAppUtils,
								mYstxHttp, mConst.getDataIp()
								+ "?m=index&a=getCommodity", paramMap,
								"UTF-8");
					}
					postFile = postFile.substring(postFile.indexOf("{"));
					JSONObject result = new JSONObject(postFile);
					Log.e("postFile", "result=" + result);
					return result;
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// The parameter step closes the dialog as soon as any result arrives; the image
				// step leaves it open on success for the next step.
				if (isHas) {
					exitDialog();
				}
				if (result != null) {
					try {
						// "00" is the success code. For the parameter step, success resets every
						// cached draft, image and file through clearImages(null).
						if (result.getString("msgcode").equals("00")) {
							if (isHas) {
								mAppUtils.showToast(getActivity(), "宝贝提交成功");
								clearImages(null);
							} else {
								Message msg = new Message();
								msg.what = 0;
								msg.obj = result.getString("result");
								handler.sendMessage(msg);
							}
						} else {
							// A server-reported failure closes the dialog and is not retried; only
							// a null result, from a network or parse error, is retried.
							mAppUtils.showToast(getActivity(), "宝贝提交失败");
							exitDialog();
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception222");
						exitDialog();
					}
				} else {
					if (isHas) {
						// The current counter goes to againLoad; the handler increments it, and
						// retries stop once it reaches 4.
						againLoad(two, 2);
					} else {
						againLoad(one, 1);
					}
				}
			}
		}.execute();
	}

	// Sends the edited parameters with the item id. `isCans` true is a parameter-only edit, which
	// on success clears only the cached draft. False is the last step of a combined edit, which on
	// success resets everything.
	protected void reQuestData(final boolean isCans) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				try {
					Log.e("saveGoods", "vaules=" + subData);
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("id", editData[0]);
					paramMap.put("data", subData);
					return ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp()
									+ "?m=Index&a=editCommodity_to", paramMap,
							"UTF-8");
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// The dialog closes first because this is always the last step of an edit.
				exitDialog();
				if (result != null) {
					try {
						if (result.getString("msgcode").equals("00")) {
							if (isCans) {
								mAppUtils.showToast(getActivity(), "编辑宝贝参数成功");
								clearImages(true);
							}else{
								mAppUtils.showToast(getActivity(), "编辑宝贝成功");
								clearImages(null);
							}
						} else {
							Log.e("onPostExecute", result.getString("result"));
							if(isCans){
								mAppUtils.showToast(getActivity(), "编辑宝贝参数失败");
							}else{
								mAppUtils.showToast(getActivity(), "编辑宝贝失败");
							}
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception555");
					}
				} else {
					if (isCans) {
						mAppUtils.showToast(getActivity(), "编辑宝贝参数失败");
					}else{
						mAppUtils.showToast(getActivity(), "编辑宝贝失败");
					}
				}
			}
		}.execute();
	}

	// Three-way reset. Null clears the draft string, both image lists and the cache files. True
	// clears only the draft. False shows a success toast and clears the images and files but keeps
	// the draft. Every branch then calls the application's exitMain(1) and exitSend(0).
	protected void clearImages(Boolean isCans) {
		if(isCans == null){
			spUtil.setSaveGoods("");
			PublicWay.goodsLogos.clear();
			PublicWay.goodsPics.clear();
			mAppUtils.deleteFiles(new File(mAppUtils.getCachePath()));
		}else{
			if(isCans){
				spUtil.setSaveGoods("");
			}else{
				mAppUtils.showToast(getActivity(), "宝贝图片编辑成功");
				PublicWay.goodsLogos.clear();
				PublicWay.goodsPics.clear();
				mAppUtils.deleteFiles(new File(mAppUtils.getCachePath()));
			}
		}
		ystxApplication.exitMain(1);
		ystxApplication.exitSend(0);
	}

	// `which` is the attempt counter and `num` the handler code (1 images, 2 parameters). A
	// counter below 4 schedules a retry; at 4 or more the dialog closes without retrying.
	protected void againLoad(int which, int num) {
		if (which < 4) {
			handler.sendEmptyMessage(num);
		} else {
			exitDialog();
		}
	}

	// 关闭进度对话框
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// Removes the image on the current page from the logo list or the description list, chosen by
	// SpUtil's logo flag. When it was the last page, the whole list is cleared and the user leaves
	// the viewer: logos reopen SendGoodsActivity, and pictures set login number 7.
	private void deletePhoto() {
		isDelete = true;
		if (listViews.size() == 1) {
			if (spUtil.getIsLogo()) {
				PublicWay.goodsLogos.clear();
				enterSendGoods();
			} else {
				PublicWay.goodsPics.clear();
				spUtil.setLoginNum(7);
			}
			ystxApplication.exitSend(0);
		} else {
			if (spUtil.getIsLogo()) {
				PublicWay.goodsLogos.remove(location);
			} else {
				PublicWay.goodsPics.remove(location);
				spUtil.setLoginNum(7);
			}
			// All pages are detached, and since the adapter's getItemPosition returns
			// POSITION_NONE, notifyDataSetChanged rebuilds every page against the shortened list.
			pager.removeAllViews();
			listViews.remove(location);
			adapter.setListViews(listViews);
			adapter.notifyDataSetChanged();
		}
	}

	// Keeps its own size count, so setListViews must run after the list changes; getCount does not
	// read the list itself.
	class MyPageAdapter extends PagerAdapter {

		private List<View> listViews;
		private int size;

		public MyPageAdapter(List<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(List<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public int getItemPosition(Object object) {
			// Marks every page as gone, so each data change destroys and re-creates all pages.
			return POSITION_NONE;
		}

		/**
		 * `position % size` wraps indexes from before a deletion onto the current list; position 2
		 * with size 2 maps to 0.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(listViews.get(position % size));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// addView throws if the view still has a parent; the error is logged and the view is
			// returned anyway.
			try {
				((ViewPager) container).addView(listViews.get(position % size),
						0);
			} catch (Exception e) {
				Log.e("httpPost", "Exception");
			}
			return listViews.get(position % size);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	// After a deletion, back takes the same route as removing the last image, so the sending
	// screen sees the change; otherwise the activity just finishes.
	public void backExit() {
		if (isDelete) {
			if (spUtil.getIsLogo()) {
				enterSendGoods();
			} else {
				spUtil.setLoginNum(7);
			}
			ystxApplication.exitSend(0);
		} else {
			getActivity().finish();
		}
	}

	// Commits the previewed images: cacheLogos move into the logo list or the description list,
	// chosen by the logo flag, and the cache is emptied. Logos reopen SendGoodsActivity; pictures
	// set login number 7.
	private void nextBtn() {
		if (spUtil.getIsLogo()) {
			PublicWay.goodsLogos.addAll(PublicWay.cacheLogos);
			PublicWay.cacheLogos.clear();
			enterSendGoods();
		} else {
			PublicWay.goodsPics.addAll(PublicWay.cacheLogos);
			PublicWay.cacheLogos.clear();
			spUtil.setLoginNum(7);
		}
		ystxApplication.exitSend(0);
	}

	private void enterSendGoods() {
		Intent intent = new Intent(getActivity(), SendGoodsActivity.class);
		// In edit mode the categories are reparsed from SpUtil and passed as "fenList", the extra
		// that initAllView reads in edit mode.
		if (!spUtil.getAddGoods().equals("")) {
			try {
				JSONArray result = new JSONArray(spUtil.getSendFen());
				fenItems = mJsonUtils.getFenData(result);
			} catch (Exception e) {
				Log.e("httpPost", "Exception222");
			}
			intent.putExtra("fenList", (Serializable) fenItems);
		}
		startActivity(intent);
	}

	// Camera output path, set by takePhoto and read back when request code 0 returns.
	private String fileName;

	@SuppressLint("ShowToast")
	private void takePhoto() {
		// Remaining logo slots, e.g. a logo limit of 5 with 3 logos leaves 2; once cacheLogos
		// holds 2, the camera is refused.
		int num = PublicWay.logoNum - PublicWay.goodsLogos.size();
		if (PublicWay.cacheLogos.size() >= num) {
			Toast.makeText(getActivity(), R.string.only_choose_num, 200).show();
		} else {
			String photo = mDataUtils.getEditTime();
			fileName = photo;
			File file = new File(mAppUtils.getCachePath());
			// mkdir creates only the last directory level of the cache path.
			if (!file.exists()) {
				file.mkdir();
			}
			fileName = mAppUtils.getCachePath() + photo + ".jpg";
			Log.e("fileName", "" + fileName);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(fileName)));
			startActivityForResult(intent, 0);
		}
	}

	private void openAlbum() {
		File file = new File(mAppUtils.getCachePath());
		if (!file.exists()) {
			file.mkdir();
		}
		// The form values are written to the draft cache first, because the picker screen leaves
		// this one and they would otherwise be lost.
		saveDataCache();
		Intent intent = new Intent(getActivity(), PictureActivity.class);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 如果是直接从相机获取
		case 0:
			// Request code 0 is the camera. The photo is read back, then the file is overwritten
			// with a version compressed to 320×355 at quality 90. It becomes the only cached
			// image, the form is saved, and AdtActivity opens with "which" 6.
			File tempFile = new File(fileName);
			if (resultCode == Activity.RESULT_OK) {
				Bitmap bitmap = BitMapUtil.savaPhoto(getActivity(),
						Uri.fromFile(tempFile), false);
				if (bitmap == null) {
					mAppUtils.showToast(getActivity(), "用户捕获图片失败");
				} else {
					mDataUtils.saveBitmap(
							mAppUtils.compressImage(fileName, 320, 355),
							fileName, 90);
					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(bitmap);
					takePhoto.setImagePath(fileName);
					PublicWay.cacheLogos.clear();
					PublicWay.cacheLogos.add(takePhoto);
					saveDataCache();
					Intent intent = new Intent(getActivity(), AdtActivity.class);
					intent.putExtra("which", 6);
					startActivity(intent);
				}
			} else {
				mAppUtils.showToast(getActivity(), "用户取消操作");
			}
			break;

		case 1:
			// Request code 1 is the area picker, which reports with result code 1. An empty
			// province list means nationwide ("全国"); any other selection is stored as returned and
			// shown as "已编辑".
			if (resultCode == 1) {
				String resStr = data.getStringExtra("data");
				if ("{'provinces':[]}".equals(resStr)) {
					oneList.get(newPos).setText("全国");
					values.put(newPos, "全国");
				} else {
					values.put(newPos, resStr);
					oneList.get(newPos).setText("已编辑");
				}
			}
			break;
		}
	}

	// An empty list shows the placeholder header. Otherwise each image is decoded at screen width
	// by half width and appended to the slideshow list.
	private void updateHead(List<ImageItem> list) {
		if (list.size() == 0) {
			headTwo.setVisibility(View.VISIBLE);
			headThr.setVisibility(View.GONE);
		} else {
			headTwo.setVisibility(View.GONE);
			headThr.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				final String path = list.get(i).getImagePath();
				Bitmap pBitmap = BitMapUtil.getBitmap(path,
						metric.widthPixels, (int) (metric.widthPixels * .5));
				urlList.add(pBitmap);
			}
		}
		mShowView.setList(true, urlList, 2);
		mShowView.setIsClick(true);
	}

	// Stores the raw text of inline row `pos` into `values` on every change.
	private void addTextChanged(EditText mEditText, final int pos) {
		mEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				values.put(pos, s.toString());
			}
		});
	}

	// The counter shows the current length against 60; the text itself is kept as typed and stored
	// at entry 37. The nested setText is skipped by the `isChanged` guard.
	private void addDataListener() {
		headEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					String str = s.toString();
					isChanged = true;
					String cuttedStr = str;
					int NUM = cuttedStr.length();
					txtSize.setText(NUM + "/" + 60);
					headEdit.setText(cuttedStr);
					headEdit.setSelection(headEdit.length());
					values.put(37, cuttedStr);
					isChanged = false;
				}
			}
		});
	}

	// Normalises freight. The "￥" placeholder is stripped, leading zeros drop ("0012" gives "12",
	// "000" gives "0"), and a third decimal is removed ("5.125" gives "5.12").
	private void addYunfListener(final EditText mEditText) {
		mEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					String str = s.toString();
					if (!str.equals("￥")) {
						str = str.replace("￥", "");
					}
					isChanged = true;
					String cuttedStr = str;
					int NUM = cuttedStr.length();
					int zeroIndex = -1;
					for (int i = 0; i < NUM; i++) {
						if (cuttedStr.charAt(i) != '0') {
							zeroIndex = i;
							break;
						} else if (i == NUM - 1) {
							zeroIndex = i;
							break;
						}
					}
					if (zeroIndex != -1) {
						cuttedStr = cuttedStr.substring(zeroIndex);
					}
					if (cuttedStr.indexOf(".") != -1) {
						String newStr = cuttedStr.substring(cuttedStr
								.indexOf(".") + 1);
						if (newStr.length() == 3) {
							cuttedStr = cuttedStr.substring(0,
									cuttedStr.length() - 1);
						}
					}
					mEditText.setText(cuttedStr);
					mEditText.setSelection(mEditText.length());
					// Empty input, or input starting with "." or "0", shows the "￥" placeholder
					// and stores "". Otherwise decimals are padded to two ("5." gives "5.00",
					// "5.1" gives "5.10"), and whole numbers are stored as typed.
					if (cuttedStr.length() == 0 || cuttedStr.startsWith(".")
							|| cuttedStr.startsWith("0")) {
						mEditText.setText("￥");
						values.put(39, "");
					} else {
						if (cuttedStr.indexOf(".") == -1) {
							values.put(39, cuttedStr);
						} else {
							String newStr = cuttedStr.substring(cuttedStr
									.indexOf(".") + 1);
							if (newStr.length() == 0) {
								values.put(39, cuttedStr + "00");
							} else if (newStr.length() == 1) {
								values.put(39, cuttedStr + "0");
							} else {
								values.put(39, cuttedStr);
							}
						}
						Log.e("values", "values=" + values.get(39));
					}
					isChanged = false;
				}
			}
		});
	}

	// Handles the discount field. It drops one leading "0" or ".", normalises the current price to
	// two decimals (or "" if it is the placeholder or invalid), then reshapes the discount and
	// recomputes the member price at entry 35.
	private void addPromtListener(final EditText mEditPer,
			final EditText mEditPrice) {
		mEditPer.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					String str = s.toString();
					isChanged = true;
					String cuttedStr = str;
					if (cuttedStr.startsWith("0")
							|| cuttedStr.startsWith(".")) {
						if (cuttedStr.length() > 0) {
							cuttedStr = cuttedStr.substring(1);
						} else {
							cuttedStr = "";
						}
					}
					String price = mEditPrice.getText().toString().trim();
					if (price.equals("￥") || price.startsWith("0")
							|| price.startsWith(".")) {
						price = "";
					} else {
						if (price.indexOf(".") == -1) {
							price = price + ".00";
						} else {
							String newStr = price.substring(price.indexOf(".") + 1);
							if (newStr.length() == 0) {
								price = price + "00";
							} else if (newStr.length() == 1) {
								price = price + "0";
							}
						}
					}
					int NUM = cuttedStr.length();
					if (NUM == 0) {
						footTwo.setVisibility(View.GONE);
						values.put(35, "");
					} else if (NUM == 1) {
						setData(cuttedStr, price);
					} else if (NUM == 2) {
						// Two characters with no dot gain one in the middle, so typing "8" then
						// "5" gives "8.5". A two-character value with a dot, such as "8." after a
						// deletion, falls back to "8".
						if (cuttedStr.indexOf(".") == -1) {
							cuttedStr = cuttedStr.substring(0, 1) + "."
									+ cuttedStr.substring(1);
						} else {
							cuttedStr = cuttedStr.substring(0, 1);
						}
						setData(cuttedStr, price);
					} else {
						setData(cuttedStr, price);
					}
					values.put(34, cuttedStr);
					mEditPer.setText(cuttedStr);
					mEditPer.setSelection(mEditPer.length());
					isChanged = false;
				}
			}

			// An empty price hides the member-price row and clears entry 35. Otherwise
			// getHuiPrice's result is shown in full and stored without its first character.
			private void setData(String cuttedStr, String price) {
				if (price.length() == 0) {
					footTwo.setVisibility(View.GONE);
					values.put(35, "");
				} else {
					footTwo.setVisibility(View.VISIBLE);
					String huiPrice = mDataUtils.getHuiPrice(cuttedStr, price);
					values.put(35, huiPrice.substring(1));
					txtMoney.setText(huiPrice);
				}
			}
		});
	}

	// Normalises the price like freight, then recomputes the member price from the discount text.
	// The stored price keeps whole numbers as typed ("12"), but the member price is computed from
	// "12.00".
	private void addPriceListener(final EditText mEditPrice,
			final EditText mEditPer) {
		mEditPrice.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					String str = s.toString();
					if (!str.equals("￥")) {
						str = str.replace("￥", "");
					}
					isChanged = true;
					String cuttedStr = str;
					int NUM = cuttedStr.length();
					int zeroIndex = -1;
					for (int i = 0; i < NUM; i++) {
						if (cuttedStr.charAt(i) != '0') {
							zeroIndex = i;
							break;
						} else if (i == NUM - 1) {
							zeroIndex = i;
							break;
						}
					}
					if (zeroIndex != -1) {
						cuttedStr = cuttedStr.substring(zeroIndex);
					}
					if (cuttedStr.indexOf(".") != -1) {
						String newStr = cuttedStr.substring(cuttedStr
								.indexOf(".") + 1);
						Log.e("newStr", "newStr=" + newStr.length());
						if (newStr.length() == 3) {
							cuttedStr = cuttedStr.substring(0,
									cuttedStr.length() - 1);
						}
					}
					mEditPrice.setText(cuttedStr);
					mEditPrice.setSelection(mEditPrice.length());
					String promt = mEditPer.getText().toString().trim();
					// An invalid or empty price resets the field to the "￥" placeholder and clears
					// both price and member price.
					if (cuttedStr.length() == 0 || cuttedStr.startsWith(".")
							|| cuttedStr.startsWith("0")) {
						footTwo.setVisibility(View.GONE);
						mEditPrice.setText("￥");
						values.put(33, "");
						values.put(35, "");
					} else {
						String price = "";
						if (cuttedStr.indexOf(".") == -1) {
							values.put(33, cuttedStr);
							price = cuttedStr + ".00";
						} else {
							String newStr = cuttedStr.substring(cuttedStr
									.indexOf(".") + 1);
							if (newStr.length() == 0) {
								values.put(33, cuttedStr + "00");
							} else if (newStr.length() == 1) {
								values.put(33, cuttedStr + "0");
							} else {
								values.put(33, cuttedStr);
							}
							price = values.get(33);
						}
						if (promt.length() == 0) {
							footTwo.setVisibility(View.GONE);
							values.put(35, "");
						} else {
							footTwo.setVisibility(View.VISIBLE);
							String huiPrice = mDataUtils.getHuiPrice(promt,
									price);
							values.put(35, huiPrice.substring(1));
							txtMoney.setText(huiPrice);
						}
					}
					isChanged = false;
				}
			}
		});
	}

	private void addStockListener(final EditText mEditText) {
		mEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				values.put(36, s.toString());
			}
		});
	}

	// Writes the purchase place to entry 38; submitGoods sends it as "purchasingplace".
	private void addRroupListener(RadioGroup mRadioGroup) {
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio0:
					values.put(38, "国内");
					break;

				case R.id.radio1:
					values.put(38, "海外及港澳台");
					break;
				}
			}
		});
	}

	private void addBoxListener(CheckBox mCheckBox) {
		mCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							boxNum = "1";
						} else {
							boxNum = "0";
						}
					}
				});
	}

	// Activity跳转接口
	protected void enterActvity(int pos, String title) {
		Log.e("enterActvity", "pos=" + pos);
		if ("宝贝类目".equals(title) && !spUtil.getAddGoods().equals("")) {
			enterFenItem(title);
		} else if ("生产日期".equals(title) || "上市时间".equals(title)) {
			showDateDialog(0, pos).show();
		} else if ("进货日期".equals(title) || "上牌时间".equals(title)) {
			showDateDialog(1, pos).show();
		} else if ("地区配送".equals(title)) {
			enterGoodsArea(title, pos);
		} else if ("宝贝规格".equals(title)) {
			enterGoodsArray(title);
		} else if ("宝贝描述".equals(title)) {
			enterGoodsDetails(title);
		}
	}

	private void enterGoodsArea(String title, int pos) {
		// Remembers the row so the request-code-1 result in onActivityResult writes to it.
		newPos = pos;
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 5);
		intent.putExtra("key", 5);
		intent.putExtra("name", title);
		startActivityForResult(intent, 1);
	}

	private void enterGoodsArray(String title) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 5);
		intent.putExtra("key", 5);
		intent.putExtra("name", title);
		startActivity(intent);
	}

	private void enterFenItem(String title) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 5);
		intent.putExtra("name", title);
		intent.putExtra("list", (Serializable) fenItems);
		startActivity(intent);
	}

	private void enterGoodsDetails(String title) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 1);
		intent.putExtra("key", 2);
		intent.putExtra("name", title);
		// Passes the current description value (entry 31) to the editor.
		intent.putExtra("value", values.get(31));
		startActivity(intent);
	}

	// Opens at today's date. The chosen date is written to row `pos` in `values` and its value
	// text as year-MM-dd; the zero-based month index 2 with day 7 becomes "-03-07".
	protected Dialog showDateDialog(int id, final int pos) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(getActivity(),
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker dp, int year,
								int month, int dayOfMonth) {
							String mon = "";
							int i = (month + 1);
							if (i < 10) {
								mon = "0" + i;
							} else {
								mon = i + "";
							}
							String dayOfMon = "";
							if (dayOfMonth < 10) {
								dayOfMon = "0" + dayOfMonth;
							} else {
								dayOfMon = dayOfMonth + "";
							}
							String data = year + "-" + mon + "-" + dayOfMon;
							values.put(pos, data);
							oneList.get(pos).setText(data);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			break;

		case 1:
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(getActivity(),
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker dp, int year,
								int month, int dayOfMonth) {
							String mon = "";
							int i = (month + 1);
							if (i < 10) {
								mon = "0" + i;
							} else {
								mon = i + "";
							}
							String dayOfMon = "";
							if (dayOfMonth < 10) {
								dayOfMon = "0" + dayOfMonth;
							} else {
								dayOfMon = dayOfMonth + "";
							}
							String data = year + "-" + mon + "-" + dayOfMon;
							values.put(pos, data);
							oneList.get(pos).setText(data);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			break;
		}
		return dialog;
	}

	// Rebuilds the draft string, keeping each entry's flags, title and field name but taking the
	// value from `values`. An empty value becomes "暂无"; for example "100保质期_.x_.暂无" with value
	// "180" becomes "100保质期_.x_.180". The trailing "_;" is removed before saving.
	public void saveDataCache() {
		String[] split = spUtil.getSaveGoods().split("_;");
		String newData = "";
		for (int i = 0; i < split.length; i++) {
			String[] split2 = split[i].split("_.");
			if ("".equals(values.get(i))) {
				newData += (split2[0] + "_." + split2[1] + "_." + "暂无" + "_;");
			} else {
				newData += (split2[0] + "_." + split2[1] + "_." + values.get(i) + "_;");
			}
		}
		if (newData.lastIndexOf("_;") != -1) {
			newData = newData.substring(0, newData.lastIndexOf("_;"));
		}
		spUtil.setSaveGoods(newData);
	}

	// Returns false when the photo panel was open; the panel then starts closing, and back should
	// not leave the screen.
	public boolean backGoods() {
		boolean isTrue = true;
		if (isWindow) {
			isTrue = false;
			btnGiveUp(257);
		}
		return isTrue;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Key 0 clears the form's lists and maps, and key 2 clears the viewer's pages.
		switch (key) {
		case 0:
			urlList.clear();
			viewList.clear();
			editList.clear();
			imgList.clear();
			oneList.clear();
			twoList.clear();
			thrList.clear();
			titles.clear();
			values.clear();
			break;

		case 2:
			listViews.clear();
			break;
		}
	}
}
