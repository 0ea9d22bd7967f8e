/*
 * Runs the shop owner's goods management screen. It loads the user's goods from the server into a
 * ListView and lets the owner change each item's on-sale state from its row. A batch mode adds
 * checkboxes so selected goods can be put on sale, taken off sale or deleted together, and a
 * category mode shows a set button on each row. Selection state lives in selectMap, which the
 * activity and MyAdapter share by reference, plus the flags isAdapter and isSelect. Editing an
 * item waits for two background tasks, an image download and an edit-data request; each one
 * decrements editNum, and the editor opens when the count reaches zero.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ImageItem;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "UseSparseArrays"}) 
public class AllGoodsActivity extends Activity implements View.OnClickListener 
{
	private TextView mSelectAll;
	private View mFootOne,mFootTwo;
	private TextView mTxtNull;
	// True while batch or category mode is active; exitBack reads it to decide whether back leaves
	// the mode or finishes the activity.
	private boolean isAdapter;
	// Read from the "isShow" intent extra; only when it is true does the initial load show and
	// later dismiss the progress dialog.
	private boolean isShow; 
	private MyAdapter myAdapter;
	private AppUtils mAppUtils;
	private YstxApplication ystxApplication;
	private ListView mListView;
	private Const mConst;
	private SpUtil spUtil;
	// True means the next select-all tap checks every row; false means it unchecks them.
	// setSelected also recomputes it.
	private boolean isSelect=true;
	// Set when upOrDown finds at least one checked row, and cleared before the request is sent.
	private boolean isHas;
	private DataUtils mDataUtils;
	private ShopData shopData;
	private String shopId;
	private JsonUtils mJsonUtils;
	// Maps row position to checked state. setSelected hands the same map object to the adapter, so
	// writes from either side are seen by both.
	private Map<Integer, Boolean> selectMap;
	private List<GoodsInfo> goodsList;
	private YstxHttpClientHelper mYstxHttp;
	private List<FenData> fenItems;
	private CustomProgressDialog mDialog;
	private Context context;
	// Countdown for the edit flow. alertEdit sets it to 2; the image download and the edit-data
	// request each take one off, and editResult opens the editor at 0.
	private int editNum;
	private YstxService ystxService;
	// Scratch list that upOrDown rebuilds from the checked rows on every batch action.
	private List<GoodsInfo> upOrDownGoods;


	// Message 0 reloads the list with which=false, which resets the selection and skips the
	// dialog; it is sent after a successful batch action. The handler also runs the delayed
	// runnables, and onDestroy clears all of them.
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
				case 0:
					goodsDataAsk(false,0);
				break;
			}
		}
	}; 

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must be called before setContentView or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cin_ak);
		initView();
	}

	private void initView(){
		View mainView=findViewById(R.id.lay_ab);
			mainView.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setOnClickListener(this);
		mAppUtils=AppUtils.getInstance();
		// With no network only the back button gets wired; no field below is set and the list is
		// never requested.
		if(!mAppUtils.isNetworkConnected(this)){
			mAppUtils.showToast(this,R.string.bad_network);
		}else{
			context=this;
			ystxApplication=YstxApplication.getInstance();
			ystxApplication.addMain(this);
			mConst=Const.getInstance();
			spUtil=SpUtil.getInstance(this);
			ystxService=new YstxService(this);
			mYstxHttp=YstxHttpClientHelper.getInstance();
			mJsonUtils=JsonUtils.getInstance();
			mDataUtils=DataUtils.getInstance();
			mDialog=CustomProgressDialog.createDialog(this);
			goodsList=new ArrayList<>();
			upOrDownGoods=new ArrayList<>();
			selectMap=new HashMap<>();
			isShow=getIntent().getBooleanExtra("isShow",false);
			shopData=mAppUtils.getSaveShop();
			shopId=shopData.getShopId();
			// The category list comes from a JSON string saved in preferences. If parsing fails,
			// fenItems stays null and is passed to SendGoodsActivity that way.
			try{
				JSONArray result=new JSONArray(spUtil.getSendFen());
				fenItems=mJsonUtils.getFenData(result);
			}catch(Exception e){
				Log.e("httpPost","Exception111");
			}
			View mainOne=findViewById(R.id.lay_ac);
				mainOne.setVisibility(View.VISIBLE);
			mSelectAll=(TextView)findViewById(R.id.tv_spqx);
			mFootOne=findViewById(R.id.foot_aa);
			mFootTwo=findViewById(R.id.foot_bb);
			mTxtNull=(TextView)findViewById(R.id.txt);
			mListView=(ListView)findViewById(R.id.listView2);
			findViewById(R.id.foot_ab).setOnClickListener(this);
			findViewById(R.id.foot_ac).setOnClickListener(this);
			findViewById(R.id.foot_ad).setOnClickListener(this);
			findViewById(R.id.foot_bc).setOnClickListener(this);
			findViewById(R.id.foot_bd).setOnClickListener(this);
			findViewById(R.id.foot_be).setOnClickListener(this);
			findViewById(R.id.foot_bf).setOnClickListener(this);
			myAdapter=new MyAdapter();
			mListView.setAdapter(myAdapter);
			// First load uses which=true, so the dialog may show and the selection state is left
			// as it is.
			goodsDataAsk(true,0);
		}
	}

	// Fetches the user's goods with a GET keyed by the saved username. A null result empties the
	// list and shows the empty view; otherwise goodsList is refilled in place and handOne
	// refreshes the screen. The pages argument is passed along unchanged.
	private void goodsDataAsk(final boolean which,final int pages){
		if(isShow&&which){
			mDialog.show();
		}
		new AsyncTask<Object,JSONObject,JSONArray>(){
			@Override
			protected JSONArray doInBackground(Object...args){
				JSONArray result=null;
				try{
					result=ystxService.doGetRequest(mAppUtils,mConst,mYstxHttp,"?m=index&a=getUserCommodity&Phone="+spUtil.getUsername());
				}catch(Exception e){}
				return result;
			}
			@Override
			protected void onPostExecute(JSONArray result){
				if(isShow&&which){
					exitDialog();
				}
				// onDestroy sets myAdapter to null, so a response that arrives after destruction
				// is dropped here.
				if(myAdapter==null){
					return;
				}
				if(result==null){
					handTwo();
				}else{
					try{
						// The list is cleared before parsing; if parsing throws, handTwo clears it
						// again and shows the empty state.
						goodsList.clear();
						mJsonUtils.getAllGoods(result,goodsList);
						handOne(which);
					}catch(Exception e){
						Log.e("httpPost","Exception21");
						handTwo();
					}
				}
			}
		}.execute();
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
			case R.id.back:
				exitBack();
			break;
			case R.id.foot_ab:
				enterGoods();
			break;
			case R.id.foot_ac:
				// A visible empty text means there are no goods, so batch mode is refused.
				if(mTxtNull.getVisibility()==View.VISIBLE){
					mAppUtils.showToast(this,"无法进行批量操作");
				}else{
					setAdapterData();
				}
			break;
			case R.id.foot_ad:
				if(mTxtNull.getVisibility()==View.VISIBLE){
					mAppUtils.showToast(this,"无法进行分类设置");
				}else{
					// Category mode only sets isAdapter and the adapter's cary flag; the footers
					// stay as they are. Back then leaves the mode through exitBack.
					isAdapter=true;
					myAdapter.setCary(true);
					myAdapter.notifyDataSetChanged();
				}
			break;
			case R.id.foot_bc:
				selectAllData();
			break;
			case R.id.foot_bd:
				upOrDown("goodsUp","1",false);
			break;
			case R.id.foot_be:
				upOrDown("goodsUp","0",false);
			break;
			case R.id.foot_bf:
				upOrDown("goodsdelete","2",true);
			break;
		}
	}

	// Runs after a successful load. With which false, the select-all icon and counter are reset
	// and every current row is marked unchecked before the list is redrawn.
	protected void handOne(Boolean which){
		if(!which){
			isSelect=true;
			myAdapter.checkNum=0;
			Drawable nav_up=getResources().getDrawable(R.drawable.glsp_icon_wdg);
				nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
				mSelectAll.setCompoundDrawables(nav_up,null,null,null);
			for(int i=0; i<goodsList.size(); i++){
				selectMap.put(i,false);
			}
			myAdapter.setSelected(selectMap);
		}
			myAdapter.notifyDataSetChanged();
		// An empty list switches back to the normal footer and shows the empty text; a non-empty
		// list leaves visibility untouched.
		if(goodsList.size()==0){
			mFootTwo.setVisibility(View.GONE);
			mFootOne.setVisibility(View.VISIBLE);
			mTxtNull.setVisibility(View.VISIBLE);
		}
	}

	// Failure path. The list is always cleared first, so the size==0 branch is the one that runs.
	protected void handTwo(){
		goodsList.clear();
			myAdapter.notifyDataSetChanged();
	    if(goodsList.size()==0){
			mFootTwo.setVisibility(View.GONE);
			mFootOne.setVisibility(View.VISIBLE);
			mTxtNull.setVisibility(View.VISIBLE);
		}else{
			mTxtNull.setVisibility(View.VISIBLE);
		}
	}

	// Leaves category mode; enterCary schedules this 700 ms after opening the category screen, so
	// the rows show normal buttons again on return.
	protected void handThr(){
			myAdapter.setCary(false);
			myAdapter.notifyDataSetChanged();
	}
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// The back key is routed to exitBack so it can leave batch or category mode before it
		// finishes the screen.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			exitBack();
		} 
		return false;
	}

	// In batch or category mode this restores the normal footer and hides the checkboxes and set
	// buttons; otherwise it finishes the activity.
	private void exitBack(){
		if(isAdapter){
			mFootOne.setVisibility(View.VISIBLE);
			mFootTwo.setVisibility(View.GONE);
			isAdapter=false;
				myAdapter.setVisit(isAdapter);
				myAdapter.setCary(false);
				myAdapter.notifyDataSetChanged();
		}else{
			finish();
		}
	}

	private void enterGoods(){
		// Opens ActActivity with which=2 and the shop's fen id.
		Intent intent=new Intent(this,ActActivity.class);
			intent.putExtra("which",2);
			intent.putExtra("pid",shopData.getFenId());
			startActivity(intent);
	}

	// Enters batch mode. It swaps in the batch footer, shows checkboxes and hides set buttons,
	// then resets the counter and the select-all icon and marks every row unchecked.
	private void setAdapterData(){
		mFootTwo.setVisibility(View.VISIBLE);
		mFootOne.setVisibility(View.GONE);
		isAdapter=true;
		myAdapter.setCary(false);
			myAdapter.setVisit(isAdapter);
		isSelect=true;
		myAdapter.checkNum=0;
		Drawable nav_up=getResources().getDrawable(R.drawable.glsp_icon_wdg);
			nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
			mSelectAll.setCompoundDrawables(nav_up,null,null,null);
		// getView unboxes selectMap.get(position), so every position it may show needs an entry
		// before the redraw.
		for(int i=0; i<goodsList.size(); i++){
			selectMap.put(i,false);
		}
			myAdapter.setSelected(selectMap);
			myAdapter.notifyDataSetChanged();
	}

	// Toggles between checking and unchecking every row and swaps the select-all icon to match.
	private void selectAllData(){
		Drawable nav_up;
		if(isSelect){
			isSelect=false;
			nav_up=getResources().getDrawable(R.drawable.glsp_icon_dg);
			for(int i=0; i<goodsList.size(); i++){
				selectMap.put(i,true);
			}
		}else{
			isSelect=true;
			nav_up=getResources().getDrawable(R.drawable.glsp_icon_wdg);
			for(int i=0; i<goodsList.size(); i++){
				selectMap.put(i,false);
			}
		}
			nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
			mSelectAll.setCompoundDrawables(nav_up,null,null,null);
			myAdapter.setSelected(selectMap);
			myAdapter.notifyDataSetChanged();
	}

	// Collects the checked goods in list order, joins their ids with commas and drops the trailing
	// comma. For example, ids 12 and 7 become "12,7," and then "12,7". When which is true, a
	// confirmation dialog comes before the request.
	private void upOrDown(String se,String request,boolean which){
		upOrDownGoods.clear();
		for(int i=0; i<goodsList.size(); i++){
			if(selectMap.get(i)){
				upOrDownGoods.add(goodsList.get(i));
				isHas=true;
			}
		}
		if(isHas){
			isHas=false;
			String sbId="";
			for(int j=0; j<upOrDownGoods.size(); j++){
				sbId=sbId+upOrDownGoods.get(j).getGoodsId()+",";
			}
			if(which){
				// isHas guarantees at least one id, so sbId always ends with a comma to remove.
				final String encodeId=sbId.substring(0,sbId.length()-1);
				// Copied into finals so the dialog's anonymous listener can read them.
				final String str = se;
				final String why=request;
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
					builder.setTitle("警告");
					builder.setMessage("是否删除所选商品");
					builder.setCancelable(false);	
					builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog,int which){
							upOrDownData(str,why,encodeId);
						}
					});
					builder.setNegativeButton("取消",null);
					AlertDialog dialog=builder.create();
					dialog.show();
			}else{
				String encodeId=sbId.substring(0,sbId.length()-1);
				upOrDownData(se,request,encodeId);
			}
		}else{
			mAppUtils.showToast(this,"请选择要操作的商品");
		}
	}

	// POSTs the id list, shop id and type to the action named by se. msgcode "00" means success;
	// the toast wording follows type, with "1" meaning on sale, "0" off sale and anything else
	// delete.
	private void upOrDownData(final String se,final String request,final String str){
		if(!mAppUtils.isNetworkConnected(this)){
			mAppUtils.showToast(this,R.string.bad_network);
		}else{
			new AsyncTask<Object,JSONObject,JSONObject>(){
				@Override
				protected JSONObject doInBackground(Object...args){
					JSONObject jsonObject=null;
					try{
						Map<String,String> data=new HashMap<>();
							data.put("id",str);
							data.put("shopid",shopId);
							data.put("type",request);
							Log.e("data",""+data.toString());
						jsonObject=ystxService.sendPostRequest(mAppUtils,mYstxHttp,mConst.getDataIp()+"?m=index&a="+se,data,"UTF-8");
					}catch(Exception e){}
					return jsonObject;
				}
				@Override
				protected void onPostExecute(JSONObject result){
					if(result==null){
						mAppUtils.showToast(context,R.string.bad_data);
					}else{
						try{
							if(result.getString("msgcode").equals("00")){
								if(request.equals("1")){
									mAppUtils.showToast(context,"所选商品上架成功");
								}else if(request.equals("0")){
									mAppUtils.showToast(context,"所选商品下架成功");
								}else{
									mAppUtils.showToast(context,"所选商品删除成功");
								}
								// The reload goes through the handler with which=false, so the
								// batch selection is reset against the new list.
								handler.sendEmptyMessage(0);
							}else{
								if(request.equals("1")){
									mAppUtils.showToast(context,"所选商品上架失败");
								}else if(request.equals("0")){
									mAppUtils.showToast(context,"所选商品下架失败");
								}else{
									mAppUtils.showToast(context,"所选商品删除失败");
								}
							}
						}catch(JSONException e){
							Log.e("httpPost","Exception555");
						}
					}
				}
			}.execute();
		}
	}

	// Opens ActActivity with which=8 for this goods id, then leaves category mode after 700 ms.
	protected void enterCary(String str){
		Intent intent=new Intent(context,ActActivity.class);
			intent.putExtra("which",8);
			intent.putExtra("goodsId",str);
			startActivity(intent);
		handler.postDelayed(new Runnable(){
			@Override
			public void run(){
				handThr();
			}
		},700);
	}

	// Saves "id_.urls" to preferences, unchecks the row, clears the shared image lists and the
	// cache directory, then starts the image download and the edit-data request side by side. The
	// dialog stays up until editResult runs.
	protected void alertEdit(GoodsInfo goods, CheckBox boxItem){
		spUtil.setAddGoods(goods.getGoodsId()+"_."+goods.getGoodsUrl());
		boxItem.setChecked(false);
		if(mAppUtils.isNetworkConnected(this)){
			PublicWay.goodsLogos.clear();
			PublicWay.goodsPics.clear();
			spUtil.setUdapte(5);
			mAppUtils.deleteFiles(new File(mAppUtils.getCachePath()));
			// goodsUrl holds image paths separated by ";". The loop bound of 1 means only the
			// first image is downloaded.
			String[] goodsPic=goods.getGoodsUrl().split(";"); 
			mDialog.show();
				// Set before either task starts so neither completion can reach zero early. For
				// example, the image finishing takes it to 1 and the edit data then takes it to 0,
				// which opens the editor.
				editNum=2;
			for(int i=0; i<1; i++){
					goodsPic[i]=mConst.getIp()+mDataUtils.getSubImage(goodsPic[i]);
					// The local file name is the URL's last path segment, placed in the cache
					// directory.
					String pdir=mAppUtils.getCachePath()+goodsPic[i].substring(goodsPic[i].lastIndexOf("/")+1);
					new GoodsAsk(true,pdir,1000f,1200f).execute(new String[]{goodsPic[i]});
			}
			editData(goods.getGoodsId());
		}else{
			mAppUtils.showToast(this,R.string.bad_network);
		}
	}

	// POSTs the goods id to editgoods, converts the first returned object with getEditData and
	// saves the result to preferences before counting down. On any failure only the dialog is
	// dismissed; editNum stays above zero, so this attempt never opens the editor.
	private void editData(final String str){
		new AsyncTask<Object,JSONObject,JSONArray>(){
			@Override
			protected JSONArray doInBackground(Object...args){
				JSONArray result=null;
				try{
					Map<String,String> data=new HashMap<>();
						data.put("id",str);
					result=ystxService.sendPostResult(mAppUtils,mYstxHttp,mConst.getDataIp()+"?m=index&a=editgoods",data,"UTF-8");
				}catch(Exception e){}
				return result;
			}
			@Override
			protected void onPostExecute(JSONArray result){
				if(result!=null){
					try{
						JSONObject jsonObject=result.getJSONObject(0);
							editNum--;
						String edit=mDataUtils.getEditData(jsonObject);
							spUtil.setSaveGoods(edit);
							editResult();
					}catch(Exception e){
						Log.e("httpPost","Exception"+e.getMessage());
						exitDialog();
					}
				}else{
					mAppUtils.showToast(context,"宝贝参数有误，请重新填写");
					exitDialog();
				}
			}
		}.execute();
	}

	// Both edit tasks call this; only the call that finds editNum at 0 opens SendGoodsActivity
	// with the category list. The dialog is dismissed 500 ms later.
	protected void editResult(){
		if(editNum==0){
			Intent intent=new Intent(context,SendGoodsActivity.class);
				intent.putExtra("fenList",(Serializable)fenItems);
				startActivity(intent);
			handler.postDelayed(new Runnable(){
				@Override
				public void run(){
					mDialog.dismiss();
				}
			},500);
		}
	}

	// Changes one item's on-sale state. A stamp of "0" means a self-run item, which stores the
	// state in isDelete; otherwise the state is stored in updown. type "1" puts the item on sale.
	// On success only the local model changes and the list redraws, with no reload.
	protected void downAndUpGood(final GoodsInfo goods,final String se,final String type,final String stamp){  
		if(!mAppUtils.isNetworkConnected(this)){
			mAppUtils.showToast(this,R.string.bad_network);
		}else{
			new AsyncTask<Object,JSONObject,JSONObject>(){
				@Override
				protected JSONObject doInBackground(Object...args){
					JSONObject jsonObject=null;
					try{
						Map<String,String> data=new HashMap<>(); 
							data.put("id",goods.getGoodsId());
							data.put("shopid",shopId);
							data.put("type",type);
							Log.e("data",""+data.toString());
						jsonObject=ystxService.sendPostRequest(mAppUtils,mYstxHttp,mConst.getDataIp()+"?m=Index&a="+se,data,"UTF-8");
					}catch(Exception e){}
					return jsonObject;
				}
				@Override
				protected void onPostExecute(JSONObject result){
					if(result==null){
						mAppUtils.showToast(context,R.string.bad_data);
					}else{
						try{
							if(result.getString("msgcode").equals("00")){
								if(stamp.equals("0")){
									if(type.equals("1")){
										goods.setIsDelete("1");
										mAppUtils.showToast(context,"上架该商品成功");
									}else{
										goods.setIsDelete("0");
										mAppUtils.showToast(context,"下架该商品成功");
									}
								}else{
									if(type.equals("1")){
										goods.setUpdown("1");
										mAppUtils.showToast(context,"上架该商品成功");
									}else{
										goods.setUpdown("0");
										mAppUtils.showToast(context,"下架该商品成功");
									}
								}
								// The adapter may already be null if the screen was destroyed
								// while the request was running.
								if(myAdapter!=null){
									myAdapter.notifyDataSetChanged();
								}
							}
						}catch(JSONException e){
							Log.e("httpPost","Exception34");
						}
					}
				}
			}.execute();
		}
	}

	protected void exitDialog(){
		// mDialog is never created when the screen starts offline.
		if(mDialog!=null){
			mDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Drops pending reload messages and delayed runnables so none of them run on a destroyed
		// screen.
		handler.removeCallbacksAndMessages(null);
		if(myAdapter!=null){
			// A null adapter is the signal that makes late goodsDataAsk callbacks return early.
			myAdapter=null;
			mListView.setAdapter(myAdapter);
			goodsList.clear();
			upOrDownGoods.clear();
			selectMap.clear();
			if(fenItems!=null){
				fenItems.clear();
			}
		}
	}

	// Caches the row's child views in the row's tag so recycled rows skip findViewById.
	class ViewHolder{
		CheckBox selBox;
		SimpleDraweeView logo;
		TextView title,name,money,price,stock,down,edit,set;
	}

	// isVisit shows checkboxes and status-only labels for batch mode. isCary swaps the edit and
	// on/off buttons for the set button. checkNum counts rows the user has checked one at a time.
	class MyAdapter extends BaseAdapter{
		private boolean isVisit,isCary;
		private Map<Integer, Boolean> selectMap;
		private int checkNum;

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int pos, View listView, ViewGroup viewgroup){
			final ViewHolder holder;
			if(listView==null){
				holder=new ViewHolder();
				listView=getLayoutInflater().inflate(R.layout.cin_al,null);
				holder.selBox=(CheckBox)listView.findViewById(R.id.box);
				holder.logo=(SimpleDraweeView)listView.findViewById(R.id.logo);
				holder.title=(TextView)listView.findViewById(R.id.title);
				holder.name=(TextView)listView.findViewById(R.id.name);
				holder.money=(TextView)listView.findViewById(R.id.money);
				holder.price=(TextView)listView.findViewById(R.id.price);
				holder.stock=(TextView)listView.findViewById(R.id.stock);
				holder.down=(TextView)listView.findViewById(R.id.cancel);
				holder.edit=(TextView)listView.findViewById(R.id.edit);
				holder.set=(TextView)listView.findViewById(R.id.pay);
				listView.setTag(holder);
			}else{
				holder=(ViewHolder)listView.getTag();
			}
			final TextView downAndUp=holder.down;
			final CheckBox selBox=holder.selBox;
			if(isVisit){
				final int position=pos;
				selBox.setVisibility(View.VISIBLE);
				// Unboxes the entry for this position, so selectMap must already hold it.
				selBox.setChecked(selectMap.get(position).booleanValue());
				selBox.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						selectBox(selBox,position);
					}
				});
			}else{
				selBox.setVisibility(View.GONE);
			}
			if(isCary){
				holder.edit.setVisibility(View.GONE);
				downAndUp.setVisibility(View.GONE);
				holder.set.setVisibility(View.VISIBLE);
			}else{
				holder.edit.setVisibility(View.VISIBLE);
				downAndUp.setVisibility(View.VISIBLE);
				holder.set.setVisibility(View.GONE);
			}
			final GoodsInfo mGoods=goodsList.get(pos);
			String itemName=mConst.getIp()+mDataUtils.getPath(mGoods.getGoodsUrl(),0);
				holder.logo.setImageURI(Uri.parse(itemName));
			// ku "0" marks self-run goods, which keep their on-sale flag in isDelete; other goods
			// keep it in updown. In both fields, "1" means on sale.
			if(mGoods.getKu().equals("0")){
					holder.title.setText("自营商品");
					holder.title.setBackgroundResource(R.drawable.bg_gray_text);
				}else{
					holder.title.setText("品牌分销");
					holder.title.setBackgroundResource(R.drawable.bg_yellow_text);
				}
				holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
				holder.money.setText("￥"+mGoods.getPromot());
				holder.price.setText("￥"+mGoods.getPrice());
				holder.stock.setText("库存量 : "+mGoods.getStock());
			Drawable nav_up=null;
			// In batch mode the label only shows the current state, with no icon and no click
			// action.
			if(isVisit){
				if(mGoods.getKu().equals("0")){
					if(mGoods.getIsDelete().equals("1")){
						downAndUp.setText("已上架");
					}else{
						downAndUp.setText("已下架");
					}
				}else{
					if(mGoods.getUpdown().equals("1")){
						downAndUp.setText("已上架");
					}else{
						downAndUp.setText("已下架");
					}
				}
				downAndUp.setCompoundDrawables(null,nav_up,null,null);
				// The listener is cleared because a recycled row may still carry the toggle
				// listener from normal mode.
				downAndUp.setOnClickListener(null);
			}else{
				if(mGoods.getKu().equals("0")){
					if(mGoods.getIsDelete().equals("1")){
						nav_up=getResources().getDrawable(R.drawable.gysxq_icon_xj);
						downAndUp.setText("下架");
					}else{
						nav_up=getResources().getDrawable(R.drawable.gysxq_icon_sj);
						downAndUp.setText("上架");
					}
				}else{
					if(mGoods.getUpdown().equals("1")){
						nav_up=getResources().getDrawable(R.drawable.gysxq_icon_xj);
						downAndUp.setText("下架");
					}else{
						nav_up=getResources().getDrawable(R.drawable.gysxq_icon_sj);
						downAndUp.setText("上架");
					}
				}
				nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
				downAndUp.setCompoundDrawables(null,nav_up,null,null);
				// The tap asks for the opposite of the current state. For example, a self-run item
				// with isDelete "1" sends type "0" with stamp "0".
				downAndUp.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						if(mGoods.getKu().equals("0")){
							if(mGoods.getIsDelete().equals("1")){
								downAndUpGood(mGoods,"goodsUp","0","0");
							}else{
								downAndUpGood(mGoods,"goodsUp","1","0");
							}
						}else{
							if(mGoods.getUpdown().equals("1")){
								downAndUpGood(mGoods,"goodsUp","0","1");
							}else{
								downAndUpGood(mGoods,"goodsUp","1","1");
							}
						}
					}
				});
				// Only self-run goods can be edited or given a category; other rows show a toast
				// and uncheck their box.
				if(mGoods.getKu().equals("0")){
					holder.edit.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v){
							alertEdit(mGoods,selBox);
						}
					});
				}else{
					holder.edit.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v){
							mAppUtils.showToast(context,"品牌分销不能编辑");
							selBox.setChecked(false);
						}
					});
				}
				if(mGoods.getKu().equals("0")){
					holder.set.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v){
							enterCary(mGoods.getGoodsId());
						}
					});
				}else{
					holder.set.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v){
							mAppUtils.showToast(context,"品牌分销不能设置宝贝分类");
							selBox.setChecked(false);
						}
					});
				} 
			}
			return listView;
		} 

		@Override
		public int getCount(){
			return goodsList.size();
		}

		/**
		 * The click has already flipped the box, so isChecked is the new state. The map and the
		 * counter are updated to match, then the select-all icon is recomputed.
		 */
		protected void selectBox(CheckBox box,int pos){
			if(box.isChecked()){
				selectMap.put(pos,true);
				checkNum++;
			}else{
				checkNum--;
				selectMap.put(pos,false);
			}
			myAdapter.notifyDataSetChanged();
			setSelected();
		} 
	
		@Override
		public Object getItem(int pos){
			return null;
		}

		public void setVisit(boolean visit){
			isVisit=visit;
		}

		public void setCary(boolean cary){
			isCary=cary;
		}

		/**
		 * Each pass overwrites isSelect and the icon, so the entry at the highest index decides
		 * the result. For example, with 3 goods all checked one at a time, checkNum is 3 and the
		 * last entry is true, so the checked icon shows.
		 */
		protected void setSelected(){
			for(int i=0; i<selectMap.size(); i++){
				if(selectMap.get(i)&&checkNum==goodsList.size()){
					isSelect=false;
					Drawable nav_up=getResources().getDrawable(R.drawable.glsp_icon_dg);
						nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
						mSelectAll.setCompoundDrawables(nav_up,null,null,null);
				}else{
					isSelect=true;
					Drawable nav_up=getResources().getDrawable(R.drawable.glsp_icon_wdg);
						nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
						mSelectAll.setCompoundDrawables(nav_up,null,null,null);
				}
			}
		}

		public void setSelected(Map<Integer, Boolean> selectData) {
			// Stores the caller's map itself, not a copy.
			selectMap=selectData;
		}

		@Override
		public long getItemId(int pos){
			return 0;
		}
	} 

		// Downloads one image URL to the file path in logo, then loads it compressed to the width
		// and height bounds. When isLogo is true the result is added to the shared goodsLogos
		// list.
		class GoodsAsk extends AsyncTask<String,Void,Bitmap>{
			private boolean isLogo;
			private String logo;
			private float width,height;

			public GoodsAsk(boolean have,String name,float wide,float high){
				isLogo=have;
				logo=name;
				width=wide;
				height=high;
			}
 
			@Override
			protected Bitmap doInBackground(String...param){
				Bitmap bmp=null;
				InputStream in=null;
				FileOutputStream fos=null;
				try{
					String path=param[0];
					URL url=new URL(path);
					in=url.openStream();
					File file=new File(logo);
					if(!file.getParentFile().exists()){
						file.getParentFile().mkdirs();
					}
					fos=new FileOutputStream(logo);
					byte[] buf=new byte[1024];
					// Copies in 1 KB chunks until read returns -1 at end of stream.
					while(true){
						int len=in.read(buf);
						if(-1==len){
							break;
						}
						fos.write(buf,0,len);
					}
					fos.flush();
					bmp=mAppUtils.compressImage(logo,width,height);
				}catch(Exception e){
					Log.e("httpPost","Exception111");
				}finally{
					// Each stream is closed in its own try so a failure closing one still lets the
					// other close.
					try{
						if(fos!=null){
							fos.close();
						}
					}catch(Exception e){}
					try{
						if(in!=null){
							in.close();
						}
					}catch(Exception e){}
				}
				return bmp;
			}

			@Override  
			protected void onPostExecute(Bitmap result){
			    // bmp is null if the download or the compression failed, and the item is still
			    // added with that null bitmap.
			    ImageItem imageItem=new ImageItem();
			    imageItem.setBitmap(result);
				imageItem.setImagePath(logo);
			if(isLogo){
					PublicWay.goodsLogos.add(imageItem);
			}
			// The count drops whether or not the download succeeded, so the edit flow can still
			// finish.
			editNum--;
			editResult();
			}
		}
	}
