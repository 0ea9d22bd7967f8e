/*
 * Builds one of two screens in code, chosen by key, from data the host activity already holds.
 * With key 1 and a MainActivity host it shows a two-pane category browser: tapping a left item
 * fills the right pane from the activity's caryMap, loading the column from the server first when
 * it is missing, and tapping a right item opens that category's goods. With key 0 it shows a
 * header and a fixed menu whose entries open the one-yuan record, red-packet, share and address
 * screens, or the login screen when the user is logged out. Both screens share the TextAdapter row
 * builder, and the category panes share the selected index and rightList.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.BaskShareActivity;
import com.ixdatro.ystxshop.activity.GridActivity;
import com.ixdatro.ystxshop.activity.IndianaRecordActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.MyRedBagActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * key 1: the category tab of MainActivity. Left the top categories (MainActivity.caryFens), right
 * the second-level ones of the chosen one with their children (MainActivity.caryMap: the first
 * column the activity loaded is filed under "230", the others under their own id as they are
 * loaded). A category opens its goods (GridActivity, "分类商品").
 * key 0: the "me" tab of the one-yuan screens (IndianaActivity): the user and the one-yuan
 * records, red packets, shared orders and addresses.
 */
@SuppressLint("ValidFragment")
public class YuanPersonFragment extends Fragment {

	/** Key under which MainActivity files the first right-hand column. */
	private static final String FIRST_KEY = "230";

	/**
	 * Any key other than 0, or key 1 without a MainActivity host, gives the placeholder layout.
	 */
	private int key = -1;
	private FragmentActivity activity;
	private AppUtils mAppUtils;
	/**
	 * Index of the highlighted left item; showRight also uses it to choose the map key, so it must
	 * be set before showRight is called.
	 */
	private int selected;
	private BaseAdapter leftAdapter, rightAdapter;
	/**
	 * The right pane's flattened rows, rebuilt by fillRight; the adapter reads it directly.
	 */
	private final List<FenData> rightList = new ArrayList<FenData>();

	public YuanPersonFragment() {
	}

	public YuanPersonFragment(int key, FragmentActivity activity) {
		this.key = key;
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mAppUtils = AppUtils.getInstance();
		if (key == 1 && activity instanceof MainActivity) {
			return caryView((MainActivity) activity);
		} else if (key == 0) {
			return personView();
		}
		return inflater.inflate(R.layout.bin_az, container, false);
	}

	// ---------------------------------------------------------------- categories

	private View caryView(final MainActivity main) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(Color.WHITE);
		// A null caryFens gives an empty left pane and no initial right column.
		final List<FenData> left = main.caryFens == null ? new ArrayList<FenData>() : main.caryFens;

		ListView leftList = new ListView(getActivity());
		leftList.setBackgroundColor(0xFFF4F4F4);
		leftAdapter = new TextAdapter() {
			@Override
			public int getCount() {
				return left.size();
			}

			@Override
			public Object getItem(int position) {
				return left.get(position);
			}

			@Override
			protected void bind(TextView text, int position) {
				text.setText(left.get(position).getFenName());
				boolean on = position == selected;
				text.setTextColor(on ? 0xFFDB3652 : Color.DKGRAY);
				text.setBackgroundColor(on ? Color.WHITE : 0xFFF4F4F4);
			}
		};
		leftList.setAdapter(leftAdapter);
		// Weights 1 and 3 give the left pane a quarter of the width and the right pane three
		// quarters.
		layout.addView(leftList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

		ListView rightView = new ListView(getActivity());
		rightAdapter = new TextAdapter() {
			@Override
			public int getCount() {
				return rightList.size();
			}

			@Override
			public Object getItem(int position) {
				return rightList.get(position);
			}

			@Override
			protected void bind(TextView text, int position) {
				FenData fen = rightList.get(position);
				// second-level names stand out; their children follow indented
				boolean top = fen.getParent() == null;
				text.setText(top ? fen.getFenName() : "    " + fen.getFenName());
				text.setTextColor(top ? Color.BLACK : Color.DKGRAY);
				text.setTextSize(top ? 16 : 14);
			}
		};
		rightView.setAdapter(rightAdapter);
		layout.addView(rightView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));

		leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selected = position;
				leftAdapter.notifyDataSetChanged();
				// selected is updated before showRight, since showRight reads it to pick the map
				// key.
				showRight(main, left.get(position).getFenId());
			}
		});
		rightView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				enterGoods(rightList.get(position));
			}
		});
		if (left.size() > 0) {
			// On first build selected is still 0, so the first column is looked up under
			// FIRST_KEY.
			showRight(main, left.get(0).getFenId());
		}
		return layout;
	}

	/** The right-hand column of the category fenId, loaded (hometre&id=) when not yet known. */
	private void showRight(final MainActivity main, final String fenId) {
		// The first left item always maps to "230", whatever its own id; any other item maps to
		// its id, so the third item with id "245" is looked up under "245".
		String mapKey = selected == 0 ? FIRST_KEY : fenId;
		List<FenData> column = main.caryMap == null ? null : main.caryMap.get(mapKey);
		if (column != null) {
			fillRight(column);
			return;
		}
		// Without a network the pane keeps its previous rows and a toast is shown.
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}
		final YstxService ystxService = YstxService.getInstance(getActivity());
		new AsyncTask<Object, Object, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				try {
					return ystxService.getJSONObject(mAppUtils, Const.getInstance(),
							YstxHttpClientHelper.getInstance(), "?m=index&a=hometre&id=" + fenId);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// The request can finish after the fragment has been removed, when getActivity
				// would give nothing to show toasts or rows in.
				if (!isAdded()) {
					return;
				}
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
					return;
				}
				try {
					// msgcode "00" means success; any other code shows the server's result text
					// instead.
					if ("00".equals(result.getString("msgcode"))) {
						// getCaryTwo is given caryMap and fenId, and the column is then read back
						// from caryMap under fenId, so the next tap on this item finds it without
						// a request.
						JsonUtils.getInstance().getCaryTwo(result.getJSONArray("right"), main.caryMap, fenId);
						fillRight(main.caryMap.get(fenId));
					} else {
						mAppUtils.showToast(getActivity(), result.getString("result"));
					}
				} catch (Exception e) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				}
			}
		}.execute();
	}

	/** Second-level categories, each followed by its children. */
	private void fillRight(List<FenData> column) {
		rightList.clear();
		// Each second-level entry is followed by its children: a column with A (children A1, A2)
		// and B gives rows A, A1, A2, B.
		for (FenData fen : column) {
			rightList.add(fen);
			if (fen.getSubList() != null) {
				for (FenData sub : fen.getSubList()) {
					// Setting the parent is how bind tells a child from a heading; entries without
					// a parent are drawn as headings.
					sub.setParent(fen);
					rightList.add(sub);
				}
			}
		}
		rightAdapter.notifyDataSetChanged();
	}

	/** GridActivity's category goods; its title drops the name's first character (a mark). */
	private void enterGoods(FenData fen) {
		Intent intent = new Intent(getActivity(), GridActivity.class);
		intent.putExtra("title", "分类商品");
		intent.putExtra("id", fen.getFenId());
		// The name is sent with a "·" added in front.
		intent.putExtra("name", "·" + fen.getFenName());
		startActivity(intent);
	}

	// ---------------------------------------------------------------- one-yuan "me"

	private static final String[] ENTRIES = { "夺宝记录", "中奖记录", "最新揭晓", "我的红包", "晒单分享", "收货地址" };

	private View personView() {
		final SpUtil spUtil = SpUtil.getInstance(getActivity());
		// Logged in if either the password or the openId is set; this is read once when the view
		// is built, so logging in elsewhere shows only after the view is built again.
		final boolean logged = !"".equals(spUtil.getPassword()) || !"".equals(spUtil.getOpenId());
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFF4F4F4);
		TextView head = new TextView(getActivity());
		int pad = (int) (20 * getResources().getDisplayMetrics().density);
		head.setPadding(pad, pad, pad, pad);
		head.setBackgroundColor(0xFFDB3652);
		head.setTextColor(Color.WHITE);
		head.setTextSize(18);
		head.setText(logged ? "一元夺宝会员：" + spUtil.getUsername() : "登录 / 注册");
		head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once logged in, the header does nothing when tapped.
				if (!logged) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			}
		});
		layout.addView(head);
		ListView list = new ListView(getActivity());
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new TextAdapter() {
			@Override
			public int getCount() {
				return ENTRIES.length;
			}

			@Override
			public Object getItem(int position) {
				return ENTRIES[position];
			}

			@Override
			protected void bind(TextView text, int position) {
				text.setText(ENTRIES[position] + "  〉");
				text.setTextColor(Color.BLACK);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every entry needs a logged-in user; otherwise the login screen opens instead.
				if (!logged) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
					return;
				}
				Intent intent;
				switch (position) {
				case 0:
					// "1": every record, running and drawn
					intent = new Intent(getActivity(), IndianaRecordActivity.class);
					intent.putExtra("type", "1");
					break;
				case 1:
					intent = new Intent(getActivity(), ActActivity.class);
					intent.putExtra("which", 18);
					break;
				case 2:
					intent = new Intent(getActivity(), ActActivity.class);
					intent.putExtra("which", 15);
					break;
				case 3:
					intent = new Intent(getActivity(), MyRedBagActivity.class);
					break;
				case 4:
					intent = new Intent(getActivity(), BaskShareActivity.class);
					break;
				// Position 5, the addresses entry, and any position past the array end open
				// ActActivity with which 22.
				default:
					intent = new Intent(getActivity(), ActActivity.class);
					intent.putExtra("which", 22);
					break;
				}
				startActivity(intent);
			}
		});
		// Height 0 with weight 1 lets the list fill what the header leaves.
		layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return layout;
	}

	/** One line of text a row. */
	private abstract class TextAdapter extends BaseAdapter {
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reusing convertView as a TextView works because every row these adapters return is
			// the TextView made below.
			TextView text = (TextView) convertView;
			if (text == null) {
				text = new TextView(getActivity());
				int pad = (int) (14 * getResources().getDisplayMetrics().density);
				text.setPadding(pad, pad, pad, pad);
				text.setGravity(Gravity.CENTER_VERTICAL);
				text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
			}
			// Subclasses set the text and colours on every call, since a reused row still carries
			// the previous item's values.
			bind(text, position);
			return text;
		}

		protected abstract void bind(TextView text, int position);
	}
}
