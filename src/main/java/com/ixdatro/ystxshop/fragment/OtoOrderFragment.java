/*
 * Lists the user's orders for a time range as a paged, pull-to-refresh list, and opens a detail
 * screen when a row is tapped. initView wires the views and starts the first load.
 * loadTransInfoData runs the request on an AsyncTask in one of three modes (LOAD, REFRESH or
 * MORE), and its result goes to one of the two updateData overloads. orderList is shared by the
 * task, the adapter and the paging math, and pages hold ten rows, so its size gives both the next
 * page number and whether the footer that loads more rows should stay. isLoad keeps footer taps
 * from starting a second MORE request until resetFooter runs.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.TransInfo;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("InflateParams")
@TargetApi(14)
public class OtoOrderFragment extends Fragment {

	/**
	 * -1 only inflates a plain layout and 0 builds the list; a system-recreated instance comes
	 * back through the no-argument constructor with -1.
	 */
	private int key = -1;
	private View layout;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private Const mConst;
	private SpUtil spUtil;
	private AppUtils mAppUtils;
	private List<TransInfo> orderList;

	private MyAdapter myAdapter;
	private ListView mListView;
	private View footView, viewNull;
	private CustomProgressDialog mDialog;

	private SwipeRefreshLayout swipeRefreshLayout;
	private TextView mMoreTxt;
	private ProgressBar mProbar;
	/**
	 * Read once from the hosting activity's intent and sent unchanged with every page request.
	 */
	private String begTime, endTime;

	/**
	 * LOAD and REFRESH fetch page 0 and rebuild the adapter, while MORE fetches the next page and
	 * only notifies the existing adapter.
	 */
	final int LOAD = 0, REFRESH = 1, MORE = 2;

	/**
	 * isLoad is true while a footer-started request is pending. isRefresh records whether the last
	 * request came from a pull (true) or from the footer (false), and updateData uses it to decide
	 * whether to re-attach the footer.
	 */
	private boolean isLoad = false, isRefresh = false;

	public OtoOrderFragment() {
	}

	public OtoOrderFragment(int key) {
		super();
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_ag, container, false);
			initView();
			break;

		default:
			break;
		}

		return layout;
	}

	private void initView() {

		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());

		begTime = getActivity().getIntent().getStringExtra("begTime");
		endTime = getActivity().getIntent().getStringExtra("endTime");
		viewNull = layout.findViewById(R.id.lay_aa);

		orderList = new ArrayList<TransInfo>();
		swipeRefreshLayout = (SwipeRefreshLayout) layout
				.findViewById(R.id.main_srl);
		mListView = (ListView) layout.findViewById(R.id.main_lv);
		mListView.setBackgroundColor(Color.parseColor("#F5F5F5"));

		swipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {

						// The reload starts one second after the pull. Clearing orderList first
						// resets the page arithmetic in loadTransInfoData to start from the
						// beginning.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {

								orderList.clear();
								isRefresh = true;
								// The footer may have been removed after a short last page, so it
								// is added back to let the reloaded list page again; taken off
								// first, it is never attached twice.
								mListView.removeFooterView(footView);
								mListView.addFooterView(footView);
								loadTransInfoData(REFRESH);
							}
						}, 1000);
					}
				});

		footView = LayoutInflater.from(getActivity()).inflate(
				R.layout.foot_two, null);
		View footOne = footView.findViewById(R.id.lay_bb);
		mMoreTxt = (TextView) footView.findViewById(R.id.tv_more);
		mProbar = (ProgressBar) footView.findViewById(R.id.progress_wait);
		footOne.setVisibility(View.VISIBLE);

		mListView.addFooterView(footView);
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap while a MORE request is pending does nothing; the footer text and spinner
				// show the wait until resetFooter runs.
				if (!isLoad) {
					mMoreTxt.setText(R.string.waite);
					mProbar.setVisibility(View.VISIBLE);
					isLoad = true;
					isRefresh = false;
					loadTransInfoData(MORE);
				}
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// These extras are the ones OtoDetailFragment reads. State 98 is shown as failed
				// and any other state as successful, and an empty card number is replaced by a
				// fixed masked string.
				TransInfo info = (TransInfo) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(), AdtActivity.class);
				intent.putExtra("which", 5);
				intent.putExtra("order_merOrderId", info.getNo());
				intent.putExtra("order_merOrderAmt", info.getMoney());
				intent.putExtra("type", mAppUtils.setOrderType(info.getType()));
				intent.putExtra("state",
						info.getState().equals("98") ? "交易失败" : "交易成功");
				intent.putExtra("createtime", info.getTime());
				intent.putExtra("transTime", info.getPaytime());
				intent.putExtra("cardno",
						info.getCardno().equals("") ? "0000********0000" : info
								.getCardno());
				startActivity(intent);
			}
		});

		loadTransInfoData(LOAD);
	}

	private void loadTransInfoData(final int index) {

		// With no network a toast is shown and the refresh spinner and the footer are reset, so a
		// later pull or tap tries again; the rows and the dialog are left unchanged.
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			swipeRefreshLayout.setRefreshing(false);
			resetFooter();
		} else {
			mDialog.show();

			@SuppressLint("NewApi")
			class DataTask extends
					AsyncTask<Object, JSONObject, JSONObject> {

				protected JSONObject doInBackground(Object... params) {

					JSONObject object = null;

					try {
						DataResp req = new DataResp();
						req.setPhone(spUtil.getUsername());
						// Worked example: with 20 rows held, MORE asks for page 20 / 10 + 1 = 3,
						// while LOAD and REFRESH always ask for page 0.
						if (index == LOAD || index == REFRESH) {
							req.setPage(0);
						} else {
							req.setPage(orderList.size() / 10 + 1);
						}
						req.setStartTime(begTime);
						req.setEndTime(endTime);
						object = ystxService.getJSONObject(mAppUtils, mConst,
								mYstxHttp,
								req.otoOrderString(mAppUtils, mConst));
					} catch (final Exception e) {
						Log.e("httpPost", "Exception", e);
					}

					// Any exception in the request leaves this null, which onPostExecute handles as
					// a server error: the empty view for a first load or refresh, a toast for MORE.
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {

					// The dialog is dismissed before the detach check, so it does not stay on
					// screen after the fragment has left its activity.
					exitDialog();
					// A null activity means the fragment was detached while the request ran;
					// getString would throw and the views are gone, so nothing is updated.
					if (getActivity() == null) {
						return;
					}
					if (null == result) {
						OrderInfoResp resp = new OrderInfoResp();
						resp.setErrorMsg(getString(R.string.bad_data));
						updateData(index, resp);
					} else {
						try {

							OrderInfoResp resp = new OrderInfoResp();
							// The parser is given the shared orderList along with the JSON, and
							// updateData then works from that list's size.
							resp.setOtoOrderParams(result, orderList);

							// An error code of 0 counts as success; any other code goes to the
							// error overload with the response's message.
							if (resp.getError() == 0) {
								updateData(index);
							} else {
								updateData(index, resp);
							}
						} catch (final Exception e) {
							Log.e("httpPost", "Exception");
						}
					}
				}
			}
			new DataTask().execute();
		}
	}

	/**
	 * Called when the server reports an error or the request fails. A first load or refresh
	 * switches to the empty view, while a MORE request keeps the rows and shows the message; the
	 * footer is reset so that it can be tapped again.
	 */
	protected void updateData(int index, OrderInfoResp resp) {

		if (index == LOAD || index == REFRESH) {
			swipeRefreshLayout.setVisibility(View.GONE);
			viewNull.setVisibility(View.VISIBLE);
		} else {
			mAppUtils.showToast(getActivity(), resp.getErrorMsg());
		}
		resetFooter();
	}

	/**
	 * Handles a successful response, showing the list again in case an earlier failure had
	 * switched to the empty view.
	 */
	protected void updateData(int index) {

		if (index == LOAD || index == REFRESH) {
			viewNull.setVisibility(View.GONE);
			swipeRefreshLayout.setVisibility(View.VISIBLE);

			// LOAD and REFRESH replace the adapter over the current orderList. MORE only notifies
			// the existing adapter, which an earlier LOAD must have set.
			myAdapter = new MyAdapter();
			mListView.setAdapter(myAdapter);
			swipeRefreshLayout.setRefreshing(false);
			// Only a pulled refresh re-attaches the footer, since a short page may have removed
			// it; removing it first keeps it from being attached twice.
			if (isRefresh) {
				if (mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(footView);
				}
				mListView.addFooterView(footView);
			}
		} else {
			myAdapter.notifyDataSetChanged();
		}
		resetFooter();
		// an incomplete last page means there is nothing more to load
		if (orderList.size() % 10 > 0) {
			mListView.removeFooterView(footView);
		}
	}

	/** The footer's 查看更多 back, ready for the next tap. */
	private void resetFooter() {
		isLoad = false;
		mMoreTxt.setText(R.string.view_more);
		mProbar.setVisibility(View.GONE);
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Caches a row's views in its tag, so recycled rows skip the findViewById lookups.
	 */
	private class ViewHolder {
		View view;
		TextView tv_no, tv_type, tv_money;
		ImageView img_pay;
	}

	private class MyAdapter extends BaseAdapter {

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder vh;
			if (convertView == null) {

				vh = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.bin_bj, null);
				vh.view = convertView.findViewById(R.id.lay_bb);
				vh.tv_no = (TextView) convertView
						.findViewById(R.id.trans_no_textview);
				vh.tv_type = (TextView) convertView
						.findViewById(R.id.trans_type_textview);
				vh.tv_money = (TextView) convertView
						.findViewById(R.id.money_textview);
				vh.img_pay = (ImageView) convertView
						.findViewById(R.id.pay_imageview);

			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			convertView.setTag(vh);
			vh.view.setVisibility(View.VISIBLE);
			vh.tv_no.setText("订单编号：" + getItem(position).getNo());
			vh.tv_money.setText("付款金额：" + getItem(position).getMoney() + "元");
			vh.tv_type.setText("订单类型："
					+ mAppUtils.setOrderType(getItem(position).getType()));

			// State 98 shows pay_no and every other state shows pay_yes, the same split the detail
			// intent uses for its status text.
			if (getItem(position).getState().equals("98")) {
				vh.img_pay.setBackgroundResource(R.drawable.pay_no);
			} else {
				vh.img_pay.setBackgroundResource(R.drawable.pay_yes);
			}

			return convertView;
		}

		@Override
		public int getCount() {
			return orderList.size();
		}

		@Override
		public TransInfo getItem(int position) {
			return orderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are simply positions, since rows carry no stable id of their own.
			return position;
		}
	}
}
