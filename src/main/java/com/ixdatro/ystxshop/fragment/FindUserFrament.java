/*
 * Shows one of two screens, chosen by the key passed at construction: a list of users filtered
 * from a list the caller supplies (key 0), or an expandable catalog of image buttons (keys 1, 2
 * and 3). For the catalog, initOne checks the network, shows a progress dialog and starts
 * loadData. loadData's background request fills fenList, and updateData then installs
 * ExpandAdapter and expands every group. The adapter switches on key in each callback to pick row
 * layouts, heights and images from the drawable tables in this class. Child click handlers look up
 * goods in fenList by group and by an index derived from the child position. The isBot flag
 * changes as group rows are bound, and it decides whether the back button scrolls to the top or
 * finishes the activity.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.adapter.GuestAdapter;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.UserNumber;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.ScreenUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.HotFixRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The non-default constructors keep their arguments in fields rather than in fragment arguments. A
 * fragment the system recreates through the no-argument constructor therefore comes back with key
 * -1 and no search data.
 */
@SuppressLint({"ValidFragment", "InflateParams", "UseSparseArrays"})
public class FindUserFrament extends Fragment implements OnClickListener {

	// Selects the screen. -1 inflates a layout with no further setup, 0 is the search result list,
	// and 1, 2 and 3 are catalog variants served by the same ExpandAdapter. Any other value leaves
	// layout null.
	private int key = -1;
	// Group header images for key 1. Halving the length gives 6 groups. Group 0 reads indices 0
	// and 1, group 1 reads 2 and 3, and groups 2 to 5 read only pos*2 (4, 6, 8, 10), so the zero
	// entries at odd indices from 5 on are never read.
	private int[] nzImgIds = new int[] { R.drawable.nz_aa, R.drawable.nz_ab,
			R.drawable.nz_ac, R.drawable.nz_ad, R.drawable.nz_ae, 0,
			R.drawable.nz_af, 0, R.drawable.nz_ag, 0, R.drawable.nz_ah, 0 };
	// Child images for key 1, one row per group. Each group gets length/2 child rows: 12 gives 6,
	// 9 gives 4, 7 gives 3 and 11 gives 5. Group 0 shows one image per child at pos*2. Other
	// groups put entry 0 on child 0's wide button and the pairs pos*2+1 and pos*2+2 on the two
	// lower buttons.
	private int[][] nzImgs = new int[][] {
			{ R.drawable.nz_aaa, 0, R.drawable.nz_aab, 0, R.drawable.nz_aac, 0,
					R.drawable.nz_aad, 0, R.drawable.nz_aae, 0,
					R.drawable.nz_aaf, 0 },
			{ R.drawable.nz_abb, R.drawable.nz_abc, R.drawable.nz_abd,
					R.drawable.nz_abe, R.drawable.nz_abf, R.drawable.nz_abg,
					R.drawable.nz_abh, R.drawable.nz_abi, R.drawable.nz_abj },
			{ R.drawable.nz_add, R.drawable.nz_ade, R.drawable.nz_adf,
					R.drawable.nz_adg, R.drawable.nz_adh, R.drawable.nz_adi,
					R.drawable.nz_adj },
			{ R.drawable.nz_aff, R.drawable.nz_afg, R.drawable.nz_afh,
					R.drawable.nz_afi, R.drawable.nz_afj, R.drawable.nz_afk,
					R.drawable.nz_afl, R.drawable.nz_afm, R.drawable.nz_afn,
					R.drawable.nz_afo, R.drawable.nz_afp },
			{ R.drawable.nz_ahh, R.drawable.nz_ahi, R.drawable.nz_ahj,
					R.drawable.nz_ahk, R.drawable.nz_ahl, R.drawable.nz_ahm,
					R.drawable.nz_ahn, R.drawable.nz_aho, R.drawable.nz_ahp,
					R.drawable.nz_ahq, R.drawable.nz_ahr },
			{ R.drawable.nz_ajj, R.drawable.nz_ajk, R.drawable.nz_ajl,
					R.drawable.nz_ajm, R.drawable.nz_ajn, R.drawable.nz_ajo,
					R.drawable.nz_ajp, R.drawable.nz_ajq, R.drawable.nz_ajr },
			};
	// Group header images for key 2. getGroupCount adds one group past this length, and twoType
	// draws that group as a plain colored strip.
	private int[] myImgIds = new int[] { R.drawable.my_za, R.drawable.my_zb,
			R.drawable.my_zc, R.drawable.my_zd };
	// Tab images drawn on group 0's header for key 2. Tapping the four tabs jumps the list to
	// groups 0 to 3.
	private int[] myImgPids = new int[] { R.drawable.my_af, R.drawable.my_ab,
			R.drawable.my_ac, R.drawable.my_ad };
	// Child images for key 2, drawn two per child row, so 8 entries give 4 rows and 4 entries give
	// 2.
	private int[][] myImgs = new int[][] {
			{ R.drawable.my_zaa, R.drawable.my_zab, R.drawable.my_zac,
					R.drawable.my_zad, R.drawable.my_zae, R.drawable.my_zaf,
					R.drawable.my_zag, R.drawable.my_zah },
			{ R.drawable.my_zbb, R.drawable.my_zbc, R.drawable.my_zbd,
					R.drawable.my_zbe },
			{ R.drawable.my_zcc, R.drawable.my_zcd, R.drawable.my_zcf,
					R.drawable.my_zcg },
			{ R.drawable.my_zdd, R.drawable.my_zde, R.drawable.my_zdf,
					R.drawable.my_zdg, R.drawable.my_zdh, R.drawable.my_zdi,
					R.drawable.my_zdj, R.drawable.my_zdk, R.drawable.my_zdl,
					R.drawable.my_zdm }, };
	// Group header images for key 3, one per group, so that variant has 2 groups.
	private int[] hfIds = new int[] { R.drawable.hf_aa, R.drawable.hf_ab };
	// Child images for key 3, drawn in pairs: 10 entries give 5 child rows and 4 give 2.
	private int[][] hfImgs = new int[][] {
			{ R.drawable.hf_ac, R.drawable.hf_ad, R.drawable.hf_ae,
					R.drawable.hf_af, R.drawable.hf_ag, R.drawable.hf_ah,
					R.drawable.hf_ai, R.drawable.hf_aj, R.drawable.hf_ak,
					R.drawable.hf_al },
			{ R.drawable.hf_am, R.drawable.hf_an, R.drawable.hf_ao,
					R.drawable.hf_ap } };

	// Root view returned by onCreateView. initView and initOne find their widgets inside it, so
	// they must run after inflation.
	private View layout;
	private Button mBack;
	// Read from the hosting activity's intent extra "pid" and sent as the typeid query parameter.
	// updateData compares it with "1" and "3" to pick decorations.
	private String typeId;
	private YstxService ystxService;
	private CustomProgressDialog mDialog;
	private ExpandAdapter expandAdapter;
	private ExpandableListView mListTwo;
	private ListView mListView;
	// Screen width in pixels, the base for every row height the adapter computes.
	private int screenWidth;
	// Set when a group after the first is bound and cleared when group 0 is bound. onClick and
	// exitBack use it to choose between scrolling back and finishing.
	private boolean isBot;
	private View mainTop;
	// Filled from the server response and indexed by group position in the child click handlers,
	// so its order has to follow the groups of the image tables.
	private List<FenData> fenList;
	private AppUtils mAppUtils;
	private YstxHttpClientHelper mYstxHttp;
	private Const mConst;
	private JsonUtils mJsonUtils;

	private String searchText;
	// List that the search scans. subUsers and subNextUsers are only passed on to GuestAdapter.
	private List<UserNumber> preUsers;
	private List<UserNumber> subUsers;
	private List<UserNumber> subNextUsers;
	// Search results. The same list instance is handed to GuestAdapter, so the clear in onDestroy
	// empties the adapter's data as well.
	private List<UserNumber> searchUsers;
	private GuestAdapter myGuestAdapter;
	// Placeholder shown instead of the list when a search finds nothing.
	private View viewNull;

	public FindUserFrament() {
		super();
	}

	// Fits keys -1, 1, 2 and 3. Key 0 needs the six-argument constructor because initView reads
	// searchText and preUsers.
	public FindUserFrament(int key) {
		super();
		this.key = key;
	}

	// Search-mode constructor. The caller's lists are stored by reference, and mAppUtils is used
	// for toasts and by GuestAdapter.
	public FindUserFrament(int key, AppUtils mAppUtils, String searchText,
			List<UserNumber> preUsers, List<UserNumber> subUsers,
			List<UserNumber> subNextUsers) {
		super();
		this.key = key;
		this.mAppUtils = mAppUtils;
		this.searchText = searchText;
		this.preUsers = preUsers;
		this.subUsers = subUsers;
		this.subNextUsers = subNextUsers;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation comes before each init call because the init methods look up views in layout.
		// Cases 1 to 3 differ only in how key is read later by the adapter.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_bl, container, false);
			initOne();
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_bl, container, false);
			initOne();
			break;
		case 3:
			layout = inflater.inflate(R.layout.bin_bl, container, false);
			initOne();
			break;

		default:
			break;
		}
		return layout;
	}

	// The list and placeholder are looked up before the search because noThing toggles their
	// visibility. The adapter is built afterwards, so it starts with the filled result list.
	private void initView() {
		searchUsers = new ArrayList<UserNumber>();
		viewNull = layout.findViewById(R.id.lay_null);
		TextView mTxtNull = (TextView) layout.findViewById(R.id.txt);
		mListView = (ListView) layout.findViewById(R.id.listView3);
		mListView.setVisibility(View.VISIBLE);
		mTxtNull.setText("暂无数据");
		searchUsers.clear();
		// Only digit text goes to the exact phone match. Otherwise, text containing either of the
		// first two keywords selects level "3". Text with neither selects "4" or "7" by the next
		// two keywords, or falls back to an exact username match.
		if (searchText.matches("^[0-9]*$")) {
			searchPhone();
		} else if (searchText.indexOf("全国总代") == -1
				&& searchText.indexOf("联合创始人") == -1) {
			if (searchText.indexOf("金牌代理") != -1) {
				searchList("4");
			} else if (searchText.indexOf("传播大使") != -1) {
				searchList("7");
			} else {
				searchName();
			}
		} else {
			searchList("3");
		}
		myGuestAdapter = new GuestAdapter(getActivity(), mAppUtils,
				searchUsers, subUsers, subNextUsers);
		mListView.setAdapter(myGuestAdapter);
	}

	// mAppUtils is replaced here with the shared instance. When offline, only a toast is shown: no
	// dialog is created, loadData never runs, and the back button stays hidden without a listener.
	private void initOne() {
		mBack = (Button) layout.findViewById(R.id.button5);
		mainTop = layout.findViewById(R.id.lay_top);
		mListTwo = (ExpandableListView) layout.findViewById(R.id.listview3);
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			ScreenUtils screenUtils = ScreenUtils.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());
			screenWidth = screenUtils.getScreenWidth(getActivity());
			fenList = new ArrayList<FenData>();
			typeId = getActivity().getIntent().getStringExtra("pid");
			Log.e("typeId", "" + typeId);
			// The dialog is shown before the request starts, and onPostExecute dismisses it on
			// every outcome.
			mDialog.show();
			loadData();
		}
	}

	@Override
	public void onClick(View v) {
		// Only button5 is wired, and only in updateData. When isBot is true the list jumps to its
		// first row and the activity stays; otherwise the activity finishes. The flag is cleared
		// in both cases.
		switch (v.getId()) {
		case R.id.button5:
			if (isBot) {
				mListTwo.setSelection(0);
			} else {
				getActivity().finish();
			}
			isBot = false;
			break;
		}
	}

	private void loadData() {
		// The request runs in doInBackground. Any exception there is swallowed and becomes a null
		// result, which onPostExecute reports as bad data on the UI thread.
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, "?m=index&a=moduledate1&typeid="
									+ typeId);
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// Success only when msgcode equals "00". A missing key throws
						// JSONException, which is logged only: no toast, no adapter, and the back
						// button stays hidden.
						if (result.getString("msgcode").equals("00")) {
							// getTeaGoods appends the parsed goods into fenList. updateData must
							// follow, because the child click handlers read from that list.
							mJsonUtils.getTeaGoods(result
									.getJSONArray("result"), fenList);
							updateData();
						} else {
							mAppUtils.showToast(getActivity(),
									R.string.bad_data);
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception51");
					}
				}

			}

		}.execute();

	}

	protected void updateData() {
		// The back button becomes visible and clickable only once data has loaded.
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);
		if (typeId.equals("1")) {
			mainTop.setVisibility(View.VISIBLE);
		} else if (typeId.equals("3")) {
			mListTwo.setBackgroundColor(Color.parseColor("#FC9D87"));
		}
		mListTwo.setVisibility(View.VISIBLE);

		expandAdapter = new ExpandAdapter();
		mListTwo.setAdapter(expandAdapter);
		// Expands every group once so all children render. The group count depends only on key,
		// not on how many entries fenList received.
		for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
			mListTwo.expandGroup(i);
		}
		// Returning false leaves the header tap to the list's default handling, which toggles the
		// group open or closed.
		mListTwo.setOnGroupClickListener(new OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return false;
			}
		});

	}

	// Linear scan with exact equality. Matches are appended in preUsers order, and duplicates are
	// kept.
	private void searchPhone() {
		for (int i = 0; i < preUsers.size(); i++) {
			if (preUsers.get(i).getPhone().equals(searchText)) {
				searchUsers.add(preUsers.get(i));
			}
		}
		noThing();
	}

	private void searchName() {
		for (int i = 0; i < preUsers.size(); i++) {
			if (preUsers.get(i).getUsername().equals(searchText)) {
				searchUsers.add(preUsers.get(i));
			}
		}
		noThing();
	}

	// Compares getLevelName as a string, so the codes "3", "4" and "7" must match exactly.
	private void searchList(String level) {
		for (int i = 0; i < preUsers.size(); i++) {
			if (preUsers.get(i).getLevelName().equals(level)) {
				searchUsers.add(preUsers.get(i));
			}
		}
		noThing();
	}

	// Runs after every search. An empty result shows a toast and the placeholder; otherwise the
	// list is shown.
	private void noThing() {
		if (searchUsers.size() == 0) {
			mAppUtils.showToast(getActivity(), "暂无客户");
			mListView.setVisibility(View.GONE);
			viewNull.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			viewNull.setVisibility(View.GONE);
		}
	}

	// mDialog is created only on the online path of initOne, hence the null check.
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// Public counterpart of the back button. It scrolls to the first group header with
	// setSelectedGroup(0), while onClick uses setSelection(0).
	public void exitBack() {
		if (isBot) {
			mListTwo.setSelectedGroup(0);
			isBot = false;
		} else {
			getActivity().finish();
		}
	}

	// Opens the goods detail screen with isMe set to false and the chosen goods as an extra.
	protected void enterGoodsDetail(GoodsInfo mGoods) {
		Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("goods", mGoods);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Key 0 detaches the list adapter and empties the shared result list. The default branch
		// covers -1 as well as the catalog keys; for -1 expandAdapter is null, so nothing happens.
		switch (key) {
		case 0:
			if (myGuestAdapter != null) {
				mListView.setAdapter(null);
				searchUsers.clear();
			}
			break;

		default:
			if (expandAdapter != null) {
				expandAdapter = null;
				mListTwo.setAdapter(expandAdapter);
			}
			break;
		}
	}

	// Keeps no state of its own. Each callback switches on the outer key, and sizes are taken from
	// screenWidth and the drawable tables.
	class ExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public List<GoodsInfo> getGroup(int groupPosition) {
			List<GoodsInfo> list = null;
			switch (key) {
			case 1:
				if (groupPosition < fenList.size() - 1) {
					list = fenList.get(groupPosition).getGoodsList();
				}
				break;

			default:
				break;
			}
			return list;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public int getGroupCount() {
			int count = 0;
			switch (key) {
			case 1:
				count = nzImgIds.length / 2;
				break;
			case 2:
				count = myImgIds.length + 1;
				break;
			case 3:
				count = hfIds.length;
				break;

			default:
				break;
			}
			return count;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// The holder is cached as the view's tag when the row is inflated. Binding then runs
			// on every call, because recycled rows keep the visibility and sizes of their previous
			// position.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				switch (key) {
				case 1:
					convertView = setOneUI(holder);
					break;
				case 2:
					convertView = setTwoUI(holder);
					break;
				case 3:
					convertView = setThrUI(holder);
					break;

				default:
					break;
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final int pos = groupPosition;
			switch (key) {
			case 1:
				oneType(holder, pos);
				break;
			case 2:
				twoType(holder, pos);
				break;
			case 3:
				thrType(holder, pos);
				break;

			default:
				break;
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			int count = 0;
			switch (key) {
			case 1:
				count = nzImgs[groupPosition].length / 2;
				break;
			case 2:
				if (groupPosition < myImgIds.length) {
					count = myImgs[groupPosition].length / 2;
				}
				break;
			case 3:
				count = hfImgs[groupPosition].length / 2;
				break;

			default:
				break;
			}
			return count;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Same holder pattern as the group rows. The list recycles group and child rows
			// separately, so a child layout is only reused for another child.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				switch (key) {
				case 1:
					convertView = childOneUI(holder);
					break;
				case 2:
					convertView = childTwoUI(holder);
					break;
				case 3:
					convertView = childThrUI(holder);
					break;

				default:
					break;
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			switch (key) {
			case 1:
				childOne(holder, groupPosition, childPosition);
				break;
			case 2:
				childTwo(holder, groupPosition, childPosition);
				break;
			case 3:
				childThr(holder, groupPosition, childPosition);
				break;

			default:
				break;
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		/**
		 * Two stacked buttons. Only group 0 and group 1 show the second one.
		 */
		private View setOneUI(ViewHolder holder) {
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bf, null);
			holder.btn = (Button) v.findViewById(R.id.button1);
			holder.btn1 = (Button) v.findViewById(R.id.button2);
			return v;
		}

		private void oneType(ViewHolder holder, int pos) {
			// Resets visibility first, because a recycled row may still show btn1 from group 0 or
			// 1.
			holder.btn1.setVisibility(View.GONE);
			holder.btn.setVisibility(View.VISIBLE);
			if (pos == 0) {
				if (isBot) {
					isBot = false;
				}
				holder.btn1.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.btn
						.getLayoutParams();
				// Uses getHeight(screenWidth, n) when it is nonzero, else screenWidth divided by a
				// fixed ratio. For a 1080 px screen, 1080 / 2.56 = 421.875, cast to 421.
				if (mAppUtils.getHeight(screenWidth, 0) == 0) {
					lp.height = (int) (screenWidth / 2.56);
				} else {
					lp.height = mAppUtils.getHeight(screenWidth, 0);
				}
				holder.btn.setLayoutParams(lp);
				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.btn1
						.getLayoutParams();
				if (mAppUtils.getHeight(screenWidth, 1) == 0) {
					lp1.height = (int) (screenWidth / 6.11);
				} else {
					lp1.height = mAppUtils.getHeight(screenWidth, 1);
				}
				holder.btn1.setLayoutParams(lp1);
				holder.btn.setBackgroundResource(nzImgIds[0]);
				holder.btn1.setBackgroundResource(nzImgIds[1]);
			} else if (pos == 1) {
				// Binding group 1 or later marks the list as scrolled past the top. Binding group
				// 0 clears the mark.
				isBot = true;
				holder.btn1.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.btn
						.getLayoutParams();
				if (mAppUtils.getHeight(screenWidth, 1) == 0) {
					lp.height = (int) (screenWidth / 6.11);
				} else {
					lp.height = mAppUtils.getHeight(screenWidth, 1);
				}
				holder.btn.setLayoutParams(lp);
				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.btn1
						.getLayoutParams();
				if (mAppUtils.getHeight(screenWidth, 5) == 0) {
					lp1.height = (int) (screenWidth / 4.42);
				} else {
					lp1.height = mAppUtils.getHeight(screenWidth, 5);
				}
				holder.btn1.setLayoutParams(lp1);
				holder.btn.setBackgroundResource(nzImgIds[2]);
				holder.btn1.setBackgroundResource(nzImgIds[3]);
			} else {
				if (!isBot) {
					isBot = true;
				}
				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.btn
						.getLayoutParams();
				// Groups 2 to 5 show only the main button with image pos*2. For pos 3 that is
				// index 6, at height 1080 / 3.93 = 274 on a 1080 px screen.
				switch (pos) {
				case 2:
					if (mAppUtils.getHeight(screenWidth, 5) == 0) {
						lp1.height = (int) (screenWidth / 4.42);
					} else {
						lp1.height = mAppUtils.getHeight(screenWidth, 5);
					}
					break;
				case 3:
					if (mAppUtils.getHeight(screenWidth, 6) == 0) {
						lp1.height = (int) (screenWidth / 3.93);
					} else {
						lp1.height = mAppUtils.getHeight(screenWidth, 6);
					}
					break;
				case 4:
					if (mAppUtils.getHeight(screenWidth, 7) == 0) {
						lp1.height = (int) (screenWidth / 3.85);
					} else {
						lp1.height = mAppUtils.getHeight(screenWidth, 7);
					}
					break;
				case 5:
					if (mAppUtils.getHeight(screenWidth, 8) == 0) {
						lp1.height = (int) (screenWidth / 3.57);
					} else {
						lp1.height = mAppUtils.getHeight(screenWidth, 8);
					}
					break;

				default:
					break;
				}
				holder.btn.setLayoutParams(lp1);
				holder.btn.setBackgroundResource(nzImgIds[pos * 2]);
			}
		}

		private View childOneUI(ViewHolder holder) {
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bg, null);
			holder.view = v.findViewById(R.id.lay_bb);
			holder.btn = (Button) v.findViewById(R.id.button5);
			holder.btn1 = (Button) v.findViewById(R.id.button6);
			holder.btn2 = (Button) v.findViewById(R.id.button3);
			holder.btn3 = (Button) v.findViewById(R.id.button4);
			return v;
		}

		private void childOne(ViewHolder holder, final int groupPos,
				final int pos) {
			// All three optional views are hidden first, so each branch shows only what its row
			// needs.
			holder.view.setVisibility(View.GONE);
			holder.btn.setVisibility(View.GONE);
			holder.btn1.setVisibility(View.GONE);
			// Group 0 shows one tall button per child. At 1080 px it is 1080 / 1.43 = 755 high,
			// with image pos*2, and its click looks up goods at the child position.
			if (groupPos == 0) {
				holder.btn.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.btn
						.getLayoutParams();
				if (mAppUtils.getHeight(screenWidth, 2) == 0) {
					lp.height = (int) (screenWidth / 1.43);
				} else {
					lp.height = mAppUtils.getHeight(screenWidth, 2);
				}
				holder.btn.setLayoutParams(lp);
				holder.btn.setBackgroundResource(nzImgs[groupPos][pos * 2]);
				holder.btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GoodsInfo mGoods = fenList.get(groupPos).getGoodsList()
								.get(pos);
						enterGoodsDetail(mGoods);
					}
				});
			} else {
				// Only the final child of the last group (group 5, child 9/2 - 1 = 3) shows the
				// extra banner. The reset above hides it again when the row is recycled.
				if (groupPos == nzImgIds.length / 2 - 1
						&& pos == nzImgs[groupPos].length / 2 - 1) {
					holder.btn1.setVisibility(View.VISIBLE);
					holder.btn1.setBackgroundResource(R.drawable.nz_lia);
				}
				// Child 0 of groups 1 to 5 adds a wide button using entry 0 of the group's table,
				// and its click opens goods 0.
				if (pos == 0) {
					holder.btn.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.btn
							.getLayoutParams();
					if (mAppUtils.getHeight(screenWidth, 3) == 0) {
						lp.height = (int) (screenWidth / 2.57);
					} else {
						lp.height = mAppUtils.getHeight(screenWidth, 3);
					}
					holder.btn.setLayoutParams(lp);
					holder.btn.setBackgroundResource(nzImgs[groupPos][pos]);
					holder.btn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							GoodsInfo mGoods = fenList.get(groupPos)
									.getGoodsList().get(pos);
							enterGoodsDetail(mGoods);
						}
					});
				}
				holder.view.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.view
						.getLayoutParams();
				if (mAppUtils.getHeight(screenWidth, 4) == 0) {
					lp.height = (int) (screenWidth / 2.18);
				} else {
					lp.height = mAppUtils.getHeight(screenWidth, 4);
				}
				holder.view.setLayoutParams(lp);
				// Pair indices for child 2 are 5 and 6. The click handlers below use the same
				// offsets, so each image opens the goods at its own index.
				holder.btn2.setBackgroundResource(nzImgs[groupPos][pos * 2 + 1]);
				holder.btn3.setBackgroundResource(nzImgs[groupPos][pos * 2 + 2]);
				holder.btn2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int num = pos * 2 + 1;
						GoodsInfo mGoods = fenList.get(groupPos).getGoodsList()
								.get(num);
						enterGoodsDetail(mGoods);
					}
				});
				holder.btn3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int num = pos * 2 + 2;
						GoodsInfo mGoods = fenList.get(groupPos).getGoodsList()
								.get(num);
						enterGoodsDetail(mGoods);
					}
				});
			}

		}

		/**
		 * Group layout for key 2, holding a spacer, a tab bar, a large top button, the header
		 * image button and four tab buttons.
		 */
		private View setTwoUI(ViewHolder holder) {
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bh, null);
			holder.view = v.findViewById(R.id.top_null);
			holder.view1 = v.findViewById(R.id.lay_aa);
			holder.btn = (Button) v.findViewById(R.id.button1);
			holder.btn1 = (Button) v.findViewById(R.id.button2);
			holder.btn2 = (Button) v.findViewById(R.id.btn1);
			holder.btn3 = (Button) v.findViewById(R.id.btn2);
			holder.btn4 = (Button) v.findViewById(R.id.btn3);
			holder.btn5 = (Button) v.findViewById(R.id.btn4);
			return v;
		}

		private void twoType(ViewHolder holder, int pos) {
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			holder.btn.setVisibility(View.GONE);
			holder.btn1.setVisibility(View.GONE);
			// The extra group past myImgIds is drawn only as a colored spacer.
			if (pos == myImgIds.length) {
				holder.view.setVisibility(View.VISIBLE);
				holder.view.setBackgroundColor(Color.parseColor("#E87AEA"));
			} else {
				LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.btn1
						.getLayoutParams();
				// Header image height is a quarter of the width minus 28: at 1080 px, 270 - 28 =
				// 242.
				lp1.height = screenWidth / 4 - 28;
				holder.btn1.setLayoutParams(lp1);
				// Group 0 also shows the large top button (1080 - 50 = 1030 high) and the tab bar
				// (1080 / 4 = 270 high).
				if (pos == 0) {
					isBot = false;
					holder.btn.setVisibility(View.VISIBLE);
					holder.view1.setVisibility(View.VISIBLE);
					holder.btn1.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.view1
							.getLayoutParams();
					lp.height = screenWidth / 4;
					holder.view1.setLayoutParams(lp);
					LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.btn
							.getLayoutParams();
					lp2.height = screenWidth - 50;
					holder.btn.setLayoutParams(lp2);
					holder.btn.setBackgroundResource(R.drawable.my_aa);
					holder.btn1.setBackgroundResource(myImgIds[pos]);
					holder.btn2.setBackgroundResource(myImgPids[0]);
					holder.btn3.setBackgroundResource(myImgPids[1]);
					holder.btn4.setBackgroundResource(myImgPids[2]);
					holder.btn5.setBackgroundResource(myImgPids[3]);
					// The four tabs jump the list to the headers of groups 0 to 3, the groups
					// backed by myImgs.
					holder.btn2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mListTwo.setSelectedGroup(0);
						}
					});
					holder.btn3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mListTwo.setSelectedGroup(1);
						}
					});
					holder.btn4.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mListTwo.setSelectedGroup(2);
						}
					});
					holder.btn5.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mListTwo.setSelectedGroup(3);
						}
					});
				} else {
					if (pos >= 1) {
						isBot = true;
					}
					holder.btn1.setVisibility(View.VISIBLE);
					holder.btn1.setBackgroundResource(myImgIds[pos]);
				}
			}

		}

		private View childTwoUI(ViewHolder holder) {
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bi, null);
			holder.view = v.findViewById(R.id.lay_bb);
			holder.view1 = v.findViewById(R.id.lay_bc);
			holder.btn = (Button) v.findViewById(R.id.button1);
			holder.btn1 = (Button) v.findViewById(R.id.button2);
			return v;
		}

		private void childTwo(ViewHolder holder, final int groupPos,
				final int pos) {
			// The row is always two buttons side by side, in a container 1080 / 2 + 86 = 626 high
			// at 1080 px. Image indices pos*2 and pos*2+1 match the goods indices the clicks open.
			holder.view.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.view1
					.getLayoutParams();
			lp.height = screenWidth / 2 + 86;
			holder.view1.setLayoutParams(lp);
			holder.btn.setBackgroundResource(myImgs[groupPos][pos * 2]);
			holder.btn1.setBackgroundResource(myImgs[groupPos][pos * 2 + 1]);
			holder.btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					GoodsInfo mGoods = fenList.get(groupPos).getGoodsList()
							.get(pos * 2);
					enterGoodsDetail(mGoods);
				}
			});
			holder.btn1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					GoodsInfo mGoods = fenList.get(groupPos).getGoodsList()
							.get(pos * 2 + 1);
					enterGoodsDetail(mGoods);
				}
			});
		}

		/**
		 * Reuses the key 1 group layout but binds only its first button.
		 */
		private View setThrUI(ViewHolder holder) {
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bf, null);
			holder.btn = (Button) v.findViewById(R.id.button1);
			return v;
		}

		private void thrType(ViewHolder holder, int pos) {
			holder.btn.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.btn
					.getLayoutParams();
			// Group 0 is taller than the screen is wide: 1080 / 0.81 = 1333. Group 1 is 1080 /
			// 3.01 = 358.
			if (pos == 0) {
				if (isBot) {
					isBot = false;
				}
				if (mAppUtils.getHeight(screenWidth, 9) == 0) {
					lp.height = (int) (screenWidth / 0.81);
				} else {
					lp.height = mAppUtils.getHeight(screenWidth, 9);
				}
			} else {
				if (!isBot) {
					isBot = true;
				}
				if (mAppUtils.getHeight(screenWidth, 10) == 0) {
					lp.height = (int) (screenWidth / 3.01);
				} else {
					lp.height = mAppUtils.getHeight(screenWidth, 10);
				}
			}
			holder.btn.setLayoutParams(lp);
			holder.btn.setBackgroundResource(hfIds[pos]);
		}

		private View childThrUI(ViewHolder holder) {
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bi, null);
			holder.view = v.findViewById(R.id.lay_cc);
			holder.view1 = v.findViewById(R.id.lay_cd);
			holder.view2 = v.findViewById(R.id.ci_null);
			holder.view3 = v.findViewById(R.id.cj_null);
			holder.btn = (Button) v.findViewById(R.id.button3);
			holder.btn1 = (Button) v.findViewById(R.id.button4);
			return v;
		}

		/**
		 * Spacer rules: in group 0, child 0 shows view2 and the others show view3. In group 1,
		 * every child shows view3, and the last child (4/2 - 1 = 1) also shows view2.
		 */
		private void childThr(ViewHolder holder, final int groupPos,
				final int pos) {
			holder.view.setVisibility(View.VISIBLE);
			holder.view2.setVisibility(View.GONE);
			holder.view3.setVisibility(View.GONE);
			if (groupPos == 0) {
				if (pos == 0) {
					holder.view2.setVisibility(View.VISIBLE);
				} else {
					holder.view3.setVisibility(View.VISIBLE);
				}
			} else {
				if (pos == hfImgs[groupPos].length / 2 - 1) {
					holder.view2.setVisibility(View.VISIBLE);
				}
				holder.view3.setVisibility(View.VISIBLE);
			}
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.view1
					.getLayoutParams();
			// Pair container height: at 1080 px, 1080 / 1.59 = 679.2, cast to 679.
			if (mAppUtils.getHeight(screenWidth, 11) == 0) {
				lp.height = (int) (screenWidth / 1.59);
			} else {
				lp.height = mAppUtils.getHeight(screenWidth, 11);
			}
			holder.view1.setLayoutParams(lp);
			holder.btn.setBackgroundResource(hfImgs[groupPos][pos * 2]);
			holder.btn1.setBackgroundResource(hfImgs[groupPos][pos * 2 + 1]);
			holder.btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					GoodsInfo mGoods = fenList.get(groupPos).getGoodsList()
							.get(pos * 2);
					enterGoodsDetail(mGoods);
				}
			});
			holder.btn1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					GoodsInfo mGoods = fenList.get(groupPos).getGoodsList()
							.get(pos * 2 + 1);
					enterGoodsDetail(mGoods);
				}
			});
		}

	}

	// One holder type for every row layout. Each inflating method fills only the fields its layout
	// has, so binding works because the inflate and bind steps switch on the same key.
	class ViewHolder {
		View view1;
		View view;
		View view2;
		View view3;
		View view4;
		View view5;
		Button btn;
		Button btn1;
		Button btn2;
		Button btn3;
		Button btn4;
		Button btn5;
		SimpleDraweeView logo4;
		SimpleDraweeView logo5;
		HotFixRecyclerView recycle;
	}

}
