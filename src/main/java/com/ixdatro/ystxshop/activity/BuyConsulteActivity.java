/*
 * Shows a help screen of frequently asked questions for one category and opens a detail screen for
 * the question tapped. The category code and heading arrive as the intent extras "type" and
 * "title". initData picks the group headings and question arrays for that code, and the inner
 * MyAdapter serves those two arrays to the ExpandableListView. A child click goes through
 * onChildClick to enterProblem, which turns the group and child positions into a numeric "type"
 * extra plus the question text and starts ProblemDetailActivity.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;

@SuppressLint("InflateParams")
public class BuyConsulteActivity extends Activity implements OnClickListener, OnChildClickListener {

	/**
	 * type is the category code string compared against "0" to "3"; title becomes the screen
	 * heading.
	 */
	private String type, title;
	private ExpandableListView mListView;
	/** 问题类型 **/
	private String[] generalsTypes;
	/**
	 * generals[i] holds the questions listed under the heading generalsTypes[i]; each branch of
	 * initData assigns both arrays with matching outer lengths.
	 */
	private String[][] generals;
	private MyAdapter myAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and requestWindowFeature are applied before setContentView, which
		// Android requires for window features.
		getWindow()
		.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_ak);
		initView();
	}

	private void initView() {

		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");

		View mainView = findViewById(R.id.lay_aa);
		View mainOne  = findViewById(R.id.lay_bb);
		mainView.setVisibility(View.VISIBLE);
		mainOne.setVisibility(View.VISIBLE);
		TextView mTitle = (TextView) findViewById(R.id.title);

		mListView = (ExpandableListView) findViewById(R.id.listView3);
		mListView.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setOnClickListener(this);
		mTitle.setText(title);
		initData();
	}

	/**
	 * Each category branch replaces both arrays together; a code outside "0" to "3" assigns
	 * neither.
	 */
	private void initData() {
		/** 0 参与相关  1 支付相关  2 物流配送相关 3 账号相关 **/
		if ("0".equals(type)) {
			generalsTypes = new String[] { "参与夺宝"};
			generals = new String[][] { 
					{ "什么是一元夺宝",
						"如何参加夺宝",
						"一元夺宝的幸运号码是怎么计算出来的", 
								"如果一件商品很久都没达到总需人次怎么办",
								"什么是夺宝币", 
								"怎样获得夺宝币",
								"怎样查看是否成为幸运用户", 
								"如何领取夺宝获得的商品",
								"一元夺宝提醒您：保护自身利益，避免损失",
								"一元夺宝是公正的吗" } };
		} else if ("1".equals(type)) {
			generalsTypes = new String[] { "支付相关","红包使用", "支付异常" };
			generals = new String[][] { { "一元夺宝支持哪些支付方式", "夺宝币是否可以提现" } ,
				{"什么是夺宝红包", "怎样使用红包", "如何获得红包", "怎样兑换红包", "红包使用的注意事项"},
				{"网上银行页面打不开怎么办", "支付平台重复多次付款了该怎么办", "支付出现问题应该如何处理"}};
		} else if ("2".equals(type)) {
			generalsTypes = new String[] { "物流配送", "售后咨询" };
			generals = new String[][] { { "发货单号怎么查", "商品如因特殊原因不能发货怎么办","签收时需注意哪些问题", "商品配送及服务区域有哪些",
					"关于物流方面的售后","夺宝获得的商品什么时候发货", "夺宝获得的商品如果缺货怎么办", "我可以修改已确认的收货地址吗",
					"可以挑选夺宝商品的颜色或型号吗" },{"夺宝获得的商品有发票吗", "夺宝获得的商品如何保修"} };
		} else if ("3".equals(type)) {
			generalsTypes = new String[] { "账号与密码", "晒单" };
			generals = new String[][] { { "怎么注册一元夺宝", "哪些第三方账号可以登录一元夺宝","忘记密码怎么办",
					"忘记了夺宝账号怎么办" },{ "什么是晒单", "晒单可以获得奖励吗", "晒单的注意事项" }};

		}
		// The adapter is created only after the arrays are filled, because its counts read them
		// directly.
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		mListView.setOnChildClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	/** 进入问题详情界面 **/
	private void enterProblem(int parePos, int childPos) {
		// Every question maps to its own number: groups within a category get consecutive ranges,
		// so the number is the child position plus the group's starting offset.
		Intent intent = new Intent(BuyConsulteActivity.this,
				ProblemDetailActivity.class);
		/** 0 参与相关  1 支付相关  2 物流配送相关 3 账号相关 **/
		if ("0".equals(type)) {
			// Type "0" has a single group of ten questions, so the numbers run from 7 to 16.
			intent.putExtra("type", childPos + 7);
			intent.putExtra("problem", generals[parePos][childPos]);
		} else if ("1".equals(type)) {
			// Group 0 covers 17 to 18, group 1 covers 19 to 23 and group 2 covers 24 to 26; for
			// example, group 1, child 2 sends 21.
			if (parePos==0) {
				intent.putExtra("type", childPos + 17);
				
			}else if (parePos==1) {
				intent.putExtra("type", childPos + 19);
			}else {
				intent.putExtra("type", childPos + 24);
			}
			intent.putExtra("problem", generals[parePos][childPos]);
		} else if ("2".equals(type)) {
			// Group 0 covers 27 to 35 (nine questions) and group 1 covers 36 to 37.
			if (parePos==0) {
				intent.putExtra("type", childPos + 27);
			}else if (parePos==1) {
				intent.putExtra("type", childPos + 36);
			}
			intent.putExtra("problem", generals[parePos][childPos]);
		} else if ("3".equals(type)) {
			// Group 0 covers 38 to 41 and group 1 covers 42 to 44.
			if (parePos==0) {
				intent.putExtra("type", childPos + 38);
			}else if (parePos==1) {
				intent.putExtra("type", childPos + 42);
			}
			intent.putExtra("problem", generals[parePos][childPos]);
		}
		// When type matches no branch, the intent starts with no extras.
		startActivity(intent);
	}


	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		enterProblem(groupPosition, childPosition);
		// Returning false reports the click as not handled by this listener.
		return false;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		generalsTypes = null;
		generals = null;
		myAdapter = null;
		// Passing the now-null field detaches the adapter from the list.
		mListView.setAdapter(myAdapter);
	}

	/**
	 * Reads generalsTypes and generals from the enclosing activity, so it reflects whichever
	 * arrays initData chose. Group and child rows inflate the same layout but fill different text
	 * views (title1 for groups, title for children).
	 */
	class MyAdapter extends BaseExpandableListAdapter {
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row already carries its ViewHolder as its tag, so the view lookups happen
			// only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(BuyConsulteActivity.this)
						.inflate(R.layout.bin_bz, null);
				holder.view = convertView.findViewById(R.id.lay_bb);
				holder.problem = (TextView) convertView
						.findViewById(R.id.title1);
				convertView.setTag(holder);
			} else { 
				holder = (ViewHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			holder.problem.setVisibility(View.VISIBLE);
			holder.problem.setText(getGroup(groupPosition).toString());
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(BuyConsulteActivity.this)
						.inflate(R.layout.bin_bz, null);
				holder = new ViewHolder();
				holder.view = convertView.findViewById(R.id.lay_bb);
				holder.problem = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			holder.problem.setVisibility(View.VISIBLE);
			holder.problem.setText(getChild(groupPosition, childPosition)
					.toString());
			// Children get 10 pixels of left padding on their text view, which group rows do not.
			holder.problem.setPadding(10, 0, 0, 0);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public int getGroupCount() {
			return generalsTypes.length;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return generalsTypes[groupPosition];
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, which stay fixed because the arrays never change after
			// initData.
			return groupPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return generals[groupPosition].length;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return generals[groupPosition][childPosition];
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

	}

	class ViewHolder {
		View view;
		TextView problem;
	}

}
