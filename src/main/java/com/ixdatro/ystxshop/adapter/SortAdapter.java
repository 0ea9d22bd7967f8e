/*
 * Lists category entries with a letter header and, on a tap, asks the server whether that category
 * has subcategories. A non-empty answer opens another ActActivity with that list through handOne.
 * No subcategories leads to handTwo, which saves the chosen category path and opens
 * SendGoodsActivity. isFinish and mainModel are shared by the tap handler, the AsyncTask and both
 * handlers, so only one request runs at a time and the handlers read the model that started it.
 */
package com.ixdatro.ystxshop.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.SendGoodsActivity;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.entity.SortModel;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("InflateParams")
public class SortAdapter extends BaseAdapter implements SectionIndexer {
	
	private AppUtils mAppUtils;
	private ActActivity activity;
	/**
	 * Picks the key extra that handOne passes on; only 0, 1 and 2 are handled.
	 */
	private int which;
	/**
	 * Path prefix for displayed names; handTwo appends to it and keeps the result.
	 */
	private String title;
	
	/**
	 * true while no request is in flight. It is set false when a request starts and back to true
	 * in handOne, handTwo or when the request fails.
	 */
	private boolean isFinish = true;
	
	private List<SortModel> list = null;
	private SpUtil spUtil;
	private YstxService ystxService;
	private JsonUtils mJsonUtils;
	private Const mConst;
	private YstxHttpClientHelper mYstxHttp;
	
	private List<FenData> fenItems;
	/**
	 * The tapped model of the current request; it is set before the task starts and read by the
	 * task and both handlers.
	 */
	protected SortModel mainModel;

	public SortAdapter(ActActivity activity, List<SortModel> list, int which, String title) {
		this.activity = activity;
		this.list = list;
		this.which = which;
		this.title = title;
		
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(activity);
		mJsonUtils = JsonUtils.getInstance();
		spUtil = SpUtil.getInstance(activity);
		mConst = Const.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
	}

	/**
	 * Replaces the backing list by reference and redraws.
	 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.bin_one, null);
			holder.view = view.findViewById(R.id.lay_bb);
			holder.tvLetter = (TextView) view.findViewById(R.id.bc_txt);
			holder.tvTitle = (TextView) view.findViewById(R.id.bb_txt);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.view.setVisibility(View.VISIBLE);
		
		final SortModel sortModel = list.get(position);

		// The letter header shows only on the first row of a section; since both section methods
		// below return 0, only row 0 shows its letter.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(sortModel.getSortLetters());
		} else {
			holder.tvLetter.setVisibility(View.GONE);
		}

		holder.tvTitle.setText(sortModel.getName());
		// A new listener is set on each bind, so a recycled row acts on the model it now shows,
		// not the one it was first built for.
		holder.view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				getShopCareory(sortModel);
			}
		});
		return view;
	}
	
	class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		View view;
	}
	
	protected void getShopCareory(SortModel model) {
		if (!mAppUtils.isNetworkConnected(activity)) {
			mAppUtils.showToast(activity, R.string.bad_network);
			return;
		}
		// Taps made while a request is in flight are dropped, not queued.
		if (isFinish) {
			isFinish = false;
			mainModel = model;
			new AsyncTask<Object, JSONArray, JSONArray>() {
				@Override
				protected JSONArray doInBackground(Object... arg0) {
					JSONArray resultObj = null;
					try {
						// The category id is appended straight into the query string.
						resultObj = ystxService.doGetRequest(mAppUtils, mConst, mYstxHttp, "?m=index&a=goodstwotre&id=" + mainModel.getId());
					} catch (JSONException e) {
						// A reply that is no list: mainModel has no subcategories.
						resultObj = new JSONArray();
					} catch (Exception e) {
					}
					return resultObj;
				}

				@Override
				protected void onPostExecute(JSONArray result) {
					// No subcategories (an empty list or a reply that is no list) and a parse
					// failure lead to handTwo. A null result means no reply came (no connection,
					// a timeout or a server error): nothing is saved and the click can be made again.
					if (result != null) {
						try {
							List<FenData> mFenDatas = mJsonUtils.getFenData(result);
							if (mFenDatas.isEmpty()) {
								handTwo();
							} else {
								handOne(mFenDatas);
							}
						} catch (Exception e) {
							handTwo();
						}
					} else {
						isFinish = true;
						mAppUtils.showToast(activity, R.string.bad_data);
					}
				}
		    }.execute();
		}
	}
	
	/**
	 * Opens a new ActActivity in mode 5 with the subcategories; key is which plus one, and for
	 * which 1 and 2 the name shows as title>name. Any other which still starts the activity, but
	 * with no extras.
	 */
	protected void handOne(List<FenData> mFenDatas) {
		isFinish = true;
		Intent intent = new Intent(activity, ActActivity.class);
		switch (which) {
		case 0:
			intent.putExtra("which", 5);
			intent.putExtra("key", 1);
			intent.putExtra("name", mainModel.getName());
			intent.putExtra("list", (Serializable) mFenDatas);
			break;
		case 1:
			intent.putExtra("which", 5);
			intent.putExtra("key", 2);
			intent.putExtra("name", title + ">" + mainModel.getName());
			intent.putExtra("list", (Serializable) mFenDatas);
			break;
		case 2:
			intent.putExtra("which", 5);
			intent.putExtra("key", 3);
			intent.putExtra("name", title + ">" + mainModel.getName());
			intent.putExtra("list", (Serializable) mFenDatas);
			break;
		default:
			break;
		}
		activity.startActivity(intent);
	}
	
	protected void handTwo() {
		isFinish = true;
		// title keeps the appended name, so after handTwo runs for models B then C, a title of "A"
		// becomes "A>B>C".
		title += ">" + mainModel.getName();
		// The saved value joins the category path, the model's ziduan field, its id and its name
		// in a fixed text format.
		String valueStatus = "011宝贝类目_.goodsleim_....>" + title + "_;" + mainModel.getZiduan() + "000分类序号_.CategoryId_." + mainModel.getId() + "_;000分类名称_.Categoryname_." + mainModel.getName();
		spUtil.setSaveGoods(valueStatus);
		// A non-empty getAddGoods value takes the longer route. The stored category list is
		// parsed, the shared image lists are cleared, setUdapte(2) is saved, and SendGoodsActivity
		// gets the list before exitSend(0) runs. A failure before startActivity is only logged,
		// and nothing opens.
		if (!spUtil.getAddGoods().equals("")) {
			try {
				JSONArray resultObj = new JSONArray(spUtil.getSendFen());
				fenItems = JsonUtils.getInstance().getFenData(resultObj);
				YstxApplication ystxApplication = YstxApplication.getInstance();
				PublicWay.goodsLogos.clear();
				PublicWay.goodsPics.clear();
				spUtil.setUdapte(2);
				Intent intent = new Intent(activity, SendGoodsActivity.class);
				intent.putExtra("fenList", (Serializable) fenItems);
				activity.startActivity(intent);
				ystxApplication.exitSend(0);
			} catch (Exception exception) {
				Log.e("httpPost", "Exception22");
			}
		} else {
			// Otherwise SendGoodsActivity opens with no extras.
			Intent intent = new Intent(activity, SendGoodsActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int arg0) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}
}
