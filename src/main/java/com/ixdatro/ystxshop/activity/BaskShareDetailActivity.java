/*
 * Shows one shared-order entry received as the "goodsinfo" extra: its text fields go in a list
 * header and its pictures fill the list rows. initView reads the entry, splits its image paths on
 * ';' into urls and inflates the header. setData fills the header text, colours the value after
 * each label through setTextColor and sets up the title bar. MyAdapter draws one row per urls
 * element, so the row count is fixed once initView runs.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.DataUtils;

/**
 * 晒单分享详情
 */
@SuppressLint("InflateParams")
public class BaskShareDetailActivity extends Activity implements
		OnClickListener {
	private Const mConst;
	private DataUtils mDataUtils;
	private GoodsInfo mGoods;
	/**
	 * One entry per ';'-separated image path; its length is the adapter's row count.
	 */
	private String[] urls;
	private ListView mListView;
	private MyAdapter myAdapter;
	private TextView h1, name, time, text_title, text_qh, cishu, lucknum,
			endtime, think, title;
	private View back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏、无标题栏、竖屏
			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
					LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_ab);
		initView();
		setData();
	}

	private void initView() {
		mConst = Const.getInstance();
		mDataUtils = DataUtils.getInstance();
		// Needs the "goodsinfo" extra that BaskShareActivity.onItemClick puts; with no extras at
		// all, getExtras() returns null and this line throws.
		mGoods = (GoodsInfo) getIntent().getExtras().get("goodsinfo");
		urls = mGoods.getGoodsUrl().split(";");
		// 初始化控件
		View mainView = findViewById(R.id.aa_view);
		title = (TextView) findViewById(R.id.title);
		back = findViewById(R.id.back);
		mListView = (ListView) findViewById(R.id.listView1);
		mainView.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.VISIBLE);
		mListView.setBackgroundColor(Color.parseColor("#ffffff"));
		mListView.setDividerHeight(Color.parseColor("#ffffff"));
		// The header inflates eyuan_ak, the layout BaskShareActivity uses as its content; that
		// screen shows lay_aa and lay_bb from it, while this one shows lay_cc.
		View header = getLayoutInflater().inflate(R.layout.eyuan_ak, null);
		View headOne = header.findViewById(R.id.lay_cc);
		headOne.setVisibility(View.VISIBLE);
		h1 = (TextView) header.findViewById(R.id.h1);
		name = (TextView) header.findViewById(R.id.name);
		time = (TextView) header.findViewById(R.id.time);
		text_title = (TextView) header.findViewById(R.id.text_title);
		text_qh = (TextView) header.findViewById(R.id.text_qh);
		cishu = (TextView) header.findViewById(R.id.cishu);
		lucknum = (TextView) header.findViewById(R.id.lucknum);
		endtime = (TextView) header.findViewById(R.id.endtime);
		think = (TextView) header.findViewById(R.id.think);

		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		mListView.addHeaderView(header);
		// 加载数据
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
	}

	/**
	 * The NewApi suppression covers View.setBackground, which exists from API level 16.
	 */
	@SuppressLint("NewApi")
	private void setData() {
		h1.setText(mGoods.getShopName());
		name.setText(mGoods.getPhone());
		time.setText(mGoods.getIstime());
		text_title.setText("商品信息：" + mDataUtils.getGoodsName(mGoods.getGoodsName()));
		text_qh.setText("商品期号：" + mGoods.getQsid());
		cishu.setText("本期参与：" + mGoods.getJoinCount() + "人次");
		lucknum.setText("幸运号码：" + mGoods.getOpennumber());
		endtime.setText("揭晓时间：" + mGoods.getEndtime());
		think.setText(mGoods.getMessage());
		myAdapter.notifyDataSetChanged();
		// 返回
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		title.setBackground(null);
		title.setText("晒单详细");
		title.setTextColor(Color.parseColor("#ffffff"));

		// 设置颜色，跳过前 5 个字的前缀
		setTextColor(text_title, 5, text_title.getText().toString().length(),
				Color.parseColor("#33b1ff"));
		// For a join count of 3 the text is "本期参与：3人次", length 8, so the span runs from 5 to 6 and
		// colours only "3"; the -2 leaves "人次" uncoloured.
		setTextColor(cishu, 5, cishu.getText().toString().length() - 2,
				Color.parseColor("#db3652"));
		setTextColor(lucknum, 5, lucknum.getText().toString().length(),
				Color.parseColor("#db3652"));
	}

	/** 给控件文字从 now 到 value 的区间设置颜色 color **/
	private void setTextColor(TextView view, int now, int value, int color) {
		// The span is built on the plain string, so any earlier spans on the view are dropped.
		// setSpan needs 0 <= now <= value <= length or it throws IndexOutOfBoundsException, and
		// EXCLUSIVE_EXCLUSIVE leaves text inserted later at either edge uncoloured.
		SpannableStringBuilder builder = new SpannableStringBuilder(view
				.getText().toString());
		// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
		ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
		builder.setSpan(redSpan, now, value,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(builder);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	class ViewHolder {
		View view;
		SimpleDraweeView logo;
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view;
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.eyuan_am, null);
				holder.view = view.findViewById(R.id.lay_bb);
				holder.logo = (SimpleDraweeView) view.findViewById(R.id.img1);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// lay_bb is made visible on every bind, for new and recycled rows alike.
			holder.view.setVisibility(View.VISIBLE);
			// Each path is built as in the list screen: the segment loses its first character and
			// the rest is appended to mConst.getIp(), so "/a.jpg" becomes the IP prefix plus
			// "a.jpg".
			String goodsUrl = mConst.getIp()
					+ urls[position].substring(1, urls[position].length());
			holder.logo.setImageURI(Uri.parse(goodsUrl));
			return view;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mListView.setAdapter(null);
	}
}
