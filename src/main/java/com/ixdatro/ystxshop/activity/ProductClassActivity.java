/*
 * Shows the goods of one category, named by the "treid" intent extra, in a grid with one header
 * row, and loads them from the server in the background on start. onCreate runs initView before
 * initData, because the request's onPostExecute fills mModels and notifies the adapter that
 * initView created. In each cell, the cart icon calls joinCart and the order button calls
 * enterCart. Both send a user whose stored password and open id are empty to LoginActivity;
 * otherwise they add one unit through addDatabase and refresh the cart readers of IndianaActivity
 * and MainActivity. Tapping a cell opens LuckyPersonActivity for that goods id.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	产品分类
 *
 */
@SuppressLint({ "InflateParams", "ShowToast" })
public class ProductClassActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	// Holds GoodsInfo items in the order the server returned them; the adapter, onItemClick and
	// addDatabase all index into it by position.
	private Vector mModels;
	private String title,treid;
	private Const mConst;
	private SpUtil spUtil;
	private AppUtils mAppUtils;
	private YstxService ystxService;
	private MyAdapter myAdapter;
	private JsonUtils mJsonUtils;
	private YstxHttpClientHelper mYstxHttp;
	private GridViewWithHeaderAndFooter mGridView;
	private CartDb cartDb;//数据库
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why the window setup
		// comes first.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_ab);
		initView();
		initData();
	}
	
	private void initView() {
		mConst = Const.getInstance();
		spUtil=SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(this);
		mJsonUtils = JsonUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mModels=new Vector<GoodsInfo>();
		cartDb=new CartDb(this);
		// treid becomes part of the request query in initData, and title becomes the heading text.
		treid=this.getIntent().getStringExtra("treid");
		title=this.getIntent().getStringExtra("title");
		View mainView=this.findViewById(R.id.aa_view);
		mainView.setVisibility(View.VISIBLE);
		TextView mTitle=(TextView) this.findViewById(R.id.title);
		mGridView = (GridViewWithHeaderAndFooter) this.findViewById(R.id.grid);
		mGridView.setVisibility(View.VISIBLE);
		// The header reuses the cell layout eyuan_ae but shows only its lay_aa part, while cells
		// show only lay_bb.
		View header=this.getLayoutInflater().inflate(R.layout.eyuan_ae, null);
		View headOne=header.findViewById(R.id.lay_aa);
		headOne.setVisibility(View.VISIBLE);
		mGridView.addHeaderView(header);
		myAdapter=new MyAdapter();
		mGridView.setAdapter(myAdapter);
		mGridView.setOnItemClickListener(this);
		this.findViewById(R.id.back).setOnClickListener(this);
		mTitle.setText(title);
	}
	
	private void initData() {
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		}else{
			// doInBackground returns null whenever the request throws. In that case the list is
			// left as it was and a network error toast is shown.
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject j = null;
					try {
						j = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, "?m=onebuy&a=tregoods&treid="+treid);
					} catch (Exception e) {
					}
					return j;
				}
				
				@Override
				protected void onPostExecute(JSONObject result) {
					// myAdapter is null only after onDestroy, so a response that arrives after the
					// screen has closed is dropped.
					if (myAdapter == null) {
						return;
					}
					if (result == null) {
						mAppUtils.showToast(ProductClassActivity.this, R.string.bad_network);
					} else {
						// The list is cleared before parsing so it holds only this response; if
						// "result" is missing, the JSONException leaves it empty and the adapter
						// is not notified.
						mModels.clear();
						try {
							mJsonUtils.getzhongchou(result.getJSONArray("result"),mModels, false);
							myAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							Log.e("JSONException", "JSONException11");
						}
					}
				}
			}.execute();
		}
	}
	
	/**
	 * 把条目加入购物车数据库，已存在则累加数量
	 * @param cartNum 加入的数量
	 * @param pos 点击条目的位置
	 */
	private void addDatabase(int cartNum,int pos) {
		// pos is the adapter position, the same index getView used for this cell.
		GoodsInfo info=(GoodsInfo) mModels.get(pos);
		GoodsInfo mGoods=cartDb.selectInfo(info.getGoodsId());
		// For goods already in the cart, only the quantity grows. For example, 2 stored plus 1
		// added gives 3, written back with update.
		if (mGoods != null) {
			mGoods.setCartNum(cartNum+mGoods.getCartNum());
			cartDb.update(mGoods, 0);
			Log.e("mGoods", ""+mGoods.toString());
		} else {
			// For new goods, promot is set from modulepid: "15" gives "1", "16" gives "10", and
			// anything else gives "100". This changes the object held in mModels, so the cell's
			// price label shows this value when it is next drawn.
			if ("15".equals(info.getModulepid()) ) {
				info.setPromot("1");
			} else if ("16".equals(info.getModulepid())) {
				info.setPromot("10");
			} else {
				info.setPromot("100");
			}
			info.setCartNum(cartNum);
			info.setSelected(1);
			Log.e("info", ""+info.toString());
			cartDb.addCart(info);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// The tapped position is reduced by the header count plus one, and negative results are
		// ignored. For example, with one header, pos 3 opens mModels index 1.
		if ((pos-mGridView.getHeaderViewCount()-1)>= 0) {
			GoodsInfo mGoods=(GoodsInfo) mModels.get((pos-mGridView.getHeaderViewCount()-1));
			Intent intent = new Intent(this, LuckyPersonActivity.class);
			intent.putExtra("id", mGoods.getGoodsId());
			intent.putExtra("isAdd", false);
			intent.putExtra("type", 1);
			startActivity(intent);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back://返回
			finish();
			break;
		}
	}
	
	protected void joinCart(int pos) {
		// An empty stored password together with an empty open id counts as not logged in, and the
		// item is not added.
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}else{
			// Adds exactly one unit. The static readDataBase calls below refresh the other
			// screens' cart data before the toast.
			addDatabase(1, pos);
			//更新数据接口
			IndianaActivity.readDataBase();
			MainActivity.readDataBase();
			Toast.makeText(this, "已加入购物车", Toast.LENGTH_LONG).show();
		}
	}
	
	// Uses the same login check and cart add as joinCart, but then opens ActActivity with which 6
	// and isOrdinary false instead of showing a toast.
	protected void enterCart(int pos) {
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}else{
			addDatabase(1, pos);
			//更新数据接口
			IndianaActivity.readDataBase();
			MainActivity.readDataBase();
			Intent intent=new Intent(this,ActActivity.class);
	    	intent.putExtra("which", 6);
			intent.putExtra("isOrdinary", false);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching a null adapter makes the guard in onPostExecute return for any request still
		// running.
		myAdapter=null;
		mGridView.setAdapter(myAdapter);
		mModels.clear();
	}
	
	// getItem returns null and getItemId returns 0, so click handling reads mModels directly, as
	// onItemClick does.
	class MyAdapter extends BaseAdapter{

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			// New cells inflate eyuan_ae and keep their child views in a ViewHolder tag; recycled
			// cells reuse that holder instead of searching the views again.
			if (convertView == null) {
				holder = new ViewHolder();
				view=getLayoutInflater().inflate(R.layout.eyuan_ae, null);
				holder.view=view.findViewById(R.id.lay_bb);
				holder.logo=(SimpleDraweeView) view.findViewById(R.id.logo);
				holder.title=(TextView) view.findViewById(R.id.title);
				holder.title1=(TextView) view.findViewById(R.id.txt);
				holder.title2=(TextView) view.findViewById(R.id.name);
				holder.title3=(TextView) view.findViewById(R.id.go);
				holder.logo1=(ImageView) view.findViewById(R.id.joincar);
				holder.price=(TextView) view.findViewById(R.id.price);
				holder.proBar=(ProgressBar)view.findViewById(R.id.pro);
				view.setTag(holder);
			}else{
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			GoodsInfo mGoods = (GoodsInfo) mModels.get(position);
			String imageUrl=mGoods.getGoodsUrl();
			// The first character of the stored path is dropped before it is appended to
			// Const.getIp. For example, "./a.jpg" becomes the ip followed by "/a.jpg".
			imageUrl=mConst.getIp()+imageUrl.substring(1,imageUrl.length());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.title.setText(mGoods.getGoodsName());
			holder.price.setText("价格：￥"+mGoods.getPromot());
			// Monthly sales count as participants and stock as the total. Both are parsed with
			// Integer.valueOf, so a non-numeric string throws NumberFormatException.
			int Totalnumber=Integer.valueOf(mGoods.getMonthSale());//总参与人数
			int i;
			// The same modulepid tiers as in addDatabase choose the badge and button text; "15"
			// hides the badge.
			if ("15".equals(mGoods.getModulepid())) {
				String Stock =mGoods.getStock();
				i=Integer.valueOf(Stock);//本轮开始（总库存）
				holder.title1.setVisibility(View.GONE);
				holder.title3.setText("立即一元热购");
			} else if ("16".equals(mGoods.getModulepid())) {
				String Stock =mGoods.getStock();
				i=Integer.valueOf(Stock);//本轮开始（总库存）
				holder.title1.setVisibility(View.VISIBLE);
				holder.title1.setText("十元\n众筹");
				holder.title1.setBackgroundColor(Color.parseColor("#CC00CC"));
				holder.title3.setText("立即十元抢宝");
			} else {
				String Stock =mGoods.getStock();
				i=Integer.valueOf(Stock);//本轮开始（总库存）
				holder.title1.setVisibility(View.VISIBLE);
				holder.title1.setText("百元\n抢宝");
				holder.title1.setBackgroundColor(Color.parseColor("#CC0066"));
				holder.title3.setText("立即百元抢宝");
			}
			// Uses integer percentage. For example, 37 participants of 120 stock gives 3700/120 =
			// 30.
			holder.proBar.setProgress(Totalnumber*100/i);
			holder.title2.setText("揭晓进度"+Totalnumber*100/i+"%");
			// The listeners are replaced on every bind, so a recycled cell always acts on its
			// current position.
			final int pos=position;
			//加入购物车
			holder.logo1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					joinCart(pos);
				}
			});
			//下单
			holder.title3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterCart(pos);
				}
			});
			return view;
		}
		@Override
		public int getCount() {
			return mModels.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
	}
	
	// Caches the child views of one grid cell, stored as the cell's tag.
	class ViewHolder{
		TextView price;
		SimpleDraweeView logo;
		TextView title,title1,title2,title3;
		ImageView logo1;
		View view;
		ProgressBar proBar;
	}
}
