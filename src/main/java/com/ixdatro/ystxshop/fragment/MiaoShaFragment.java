/*
 * Shows a flash-sale goods list under a header that counts down to the sale's end or start. The
 * key passed at construction picks the layout: -1 inflates bin_az only, and 0 builds the list, its
 * header and the adapter. disPlay seeds the hour, minute and second counters from DataUtils and
 * tabData. dumiao then sleeps one second on a worker thread and posts to handler, which decrements
 * the counters and schedules the next tick. tickId tags each tick so a superseded chain dies out,
 * and setPostion must run before the view is created.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.List;

/**
 * @说明 秒杀
 */
@SuppressLint("InflateParams")
public class MiaoShaFragment extends Fragment {
	private View layout;
	/**
	 * -1 is the value left by the no-arg constructor.
	 */
	private int key = -1;
	/**
	 * 0 means the sale is running; any other value is treated as upcoming, which changes the
	 * header text and the row button.
	 */
	private int msPos;
	private String tabData;
	private ListView mListView;
	private TextView mTextHour, mTextMin, mTextSec;
	private DataUtils mDataUtils;
	private List<GoodsInfo> miaosList;
	private CustomProgressDialog oneDialog, twoDialog;
	private Const mConst;
	private MyAdapter myAdapter;

	public MiaoShaFragment() {
		super();
	}

	public MiaoShaFragment(int key, DataUtils mDataUtils, Const mConst,
			CustomProgressDialog oneDialog, CustomProgressDialog twoDialog) {
		this.key = key;
		this.mDataUtils = mDataUtils;
		this.mConst = mConst;
		this.oneDialog = oneDialog;
		this.twoDialog = twoDialog;
	}

	/**
	 * For key 0, call this before onCreateView: initView reads msPos, and disPlay reads tabData.
	 */
	public void setPostion(int msPos, String tabData) {
		this.msPos = msPos;
		this.tabData = tabData;
	}

	/**
	 * The list is stored by reference. Pass isUpdate true only once initView has created
	 * myAdapter.
	 */
	public void setList(List<GoodsInfo> miaosList, boolean isUpdate) {
		this.miaosList = miaosList;
		if (isUpdate) {
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initView();
			break;
		}
		return layout;
	}

	private TextView txtOne, txtTwo;
	private View headOne;

	private void initView() {
		mListView = (ListView) layout.findViewById(R.id.listView1);
		mListView.setBackgroundColor(Color.WHITE);
		View header = getActivity().getLayoutInflater().inflate(
				R.layout.act_sec, null);
		headOne = header.findViewById(R.id.lay_bb);
		headOne.setVisibility(View.VISIBLE);
		txtOne = (TextView) header.findViewById(R.id.qg_txt);
		txtTwo = (TextView) header.findViewById(R.id.bb_txt1);
		mTextHour = (TextView) header.findViewById(R.id.qg_hour);
		mTextMin = (TextView) header.findViewById(R.id.qg_min);
		mTextSec = (TextView) header.findViewById(R.id.qg_sec);
		// The header is added before setAdapter, which older ListView versions require.
		mListView.addHeaderView(header);
		if (msPos == 0) {
			txtOne.setText("抢购中，先下单先得哦");
			txtTwo.setText("距结束");
		} else {
			txtOne.setText("即将开始，先下单先得哦");
			txtTwo.setText("距开始");
		}
		// Bumping tickId makes any tick still in flight from an earlier chain fail the arg1 check
		// in handler.
		tickId++;
		disPlay(true);
		mListView.setVisibility(View.VISIBLE);
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
	}

	private int hourNum, minNum, secNum;
	private int tickId;

	private void disPlay(boolean isFirst) {
		// getCurTime must yield at least three colon-separated parts (hour, minute, second), or
		// the indexing below throws.
		String[] split = mDataUtils.getCurTime().split(":");
		String subTime = mDataUtils.getSubTime(split[0], 1);
		String str = mDataUtils.getSubTime(subTime, tabData);
		mTextHour.setText(str);
		mTextMin.setText(mDataUtils.getSubTime(split[1], 2));
		mTextSec.setText(mDataUtils.getSubTime(split[2], 3));
		String hour = mTextHour.getText().toString();
		String min = mTextMin.getText().toString();
		String sec = mTextSec.getText().toString();
		// The counters are read back from the displayed text, so ticking starts from exactly what
		// the header shows.
		hourNum = mDataUtils.getHeadTime(hour);
		minNum = mDataUtils.getHeadTime(min);
		secNum = mDataUtils.getHeadTime(sec);
		// Only the first call starts a chain. Later re-seeds come from handler, whose own dumiao
		// call keeps the single chain going.
		if (isFirst) {
			dumiao();
		}
	}

	protected void dumiao() {
		// The id is captured now, so the message carries the tick generation that was current when
		// it was scheduled.
		final int id = tickId;
		new Thread() {
			public void run() {
				super.run();
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				// what carries secNum. A value above 60 makes handler dismiss oneDialog and
				// schedule no further tick, which ends the chain.
				msg.what = secNum;
				msg.arg1 = id;
				handler.sendMessage(msg);
			};
		}.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what > 60) {
				oneDialog.dismiss();
			} else if (msg.arg1 == tickId) {
				secNum--;
				if (secNum < 0) {
					secNum = 59;
					mTextSec.setText(secNum + "");
					minNum--;
					if (minNum < 0) {
						minNum = 59;
						mTextMin.setText(minNum + "");
						hourNum--;
						if (hourNum < 0) {
							// isFirst is false so no second thread starts, because dumiao below
							// continues this chain.
							disPlay(false);
						} else if (hourNum < 10) {
							mTextHour.setText("0" + hourNum);
						} else {
							mTextHour.setText(hourNum + "");
						}
					} else {
						if (minNum < 10) {
							mTextMin.setText("0" + minNum);
						} else {
							mTextMin.setText(minNum + "");
						}
					}
				} else {
					if (secNum < 10) {
						mTextSec.setText("0" + secNum);
					} else {
						mTextSec.setText(secNum + "");
					}
				}
				// Each handled tick schedules exactly one successor. A message whose arg1 is stale
				// is dropped, and its chain stops there.
				dumiao();
			}
		};
	};

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Only key 0 produces rows; any other key leaves the list empty.
			switch (key) {
			case 0:
				return miaosList == null ? 0 : miaosList.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: the holder is built once per inflated row and stored in its tag.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.bin_sev, null);
				switch (key) {
				case 0:
					holder.view = convertView.findViewById(R.id.lay_aa);
					holder.view1 = convertView.findViewById(R.id.lay_ab);
					holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.money = (TextView) convertView
							.findViewById(R.id.money);
					holder.price = (TextView) convertView
							.findViewById(R.id.price);
					holder.time = (TextView) convertView.findViewById(R.id.cart);
					holder.sales = (TextView) convertView
							.findViewById(R.id.sales);
					holder.reMane = (TextView) convertView.findViewById(R.id.txt);
					holder.proBar = (ProgressBar) convertView.findViewById(R.id.pro);
					break;

				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			final TextView mTime = holder.time;
			// The reminder button decides between setting and cancelling by reading its own
			// current label, so the label is the only toggle state.
			if (msPos == 0) {
				holder.view1.setVisibility(View.VISIBLE);
				holder.reMane.setVisibility(View.GONE);
				mTime.setText("立即抢购");
				mTime.setBackgroundResource(R.drawable.ordersc_icon);
			} else {
				holder.view1.setVisibility(View.GONE);
				holder.reMane.setVisibility(View.VISIBLE);
				mTime.setText("提醒我");
				mTime.setTextColor(Color.WHITE);
				mTime.setBackgroundResource(R.drawable.plug_center_start_plug_pressed);
				mTime.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (mTime.getText().toString().equals("提醒我")) {
							setClock(mTime, true);
						} else {
							setClock(mTime, false);
						}
					}
				});
			}
			// position needs no header offset because ListView wraps the adapter and hands it
			// positions that exclude the header.
			if (miaosList.size() > 0) {
				final GoodsInfo mGoods = miaosList.get(position);
				setImageVisit(mGoods, holder.logo);
				holder.title.setText(mDataUtils.getGoodsName(mGoods
						.getGoodsName()));
				holder.money.setText("￥" + mGoods.getPromot());
				holder.price.setText("￥" + mGoods.getPrice());
				// OR-ing keeps the paint's existing flags and adds the strike-through for the
				// original price.
				holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.sales.setText("已售"
						+ mDataUtils.getProPrecent(mGoods.getStock(),
								mGoods.getMonthSale()));
				// Both strings must be integers or parseInt throws. With stock 200 and monthly
				// sales 50, the bar is one quarter full.
				int max = Integer.parseInt(mGoods.getStock());
				int pro = Integer.parseInt(mGoods.getMonthSale());
				holder.proBar.setMax(max);
				holder.proBar.setProgress(pro);
				holder.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						enterGoodsDetail(mGoods);
					}
				});
			} else {
				// Clears a listener a recycled row may still hold from earlier goods.
				holder.view.setOnClickListener(null);
			}
			return convertView;
		}
	}

	/**
	 * Opens the detail screen with the goods object as an extra and isMe set to false.
	 */
	protected void enterGoodsDetail(GoodsInfo goodsInfo) {
		Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("goods", goodsInfo);
		startActivity(intent);
	}

	/**
	 * Setting a reminder shows oneDialog for 3000 ms; cancelling shows twoDialog for 2000 ms. Both
	 * dismissals are posted to handler, so onDestroy's removeCallbacksAndMessages also drops them.
	 */
	protected void setClock(TextView time, boolean isTrue) {
		if (isTrue) {
			oneDialog.show();
			time.setText("取消提醒");
			time.setTextColor(Color.parseColor("#EB3C16"));
			time.setBackgroundResource(R.drawable.zhongchouitem);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					oneDialog.dismiss();
				}
			}, 3000);
		} else {
			twoDialog.show();
			time.setText("提醒我");
			time.setTextColor(Color.WHITE);
			time.setBackgroundResource(R.drawable.plug_center_start_plug_pressed);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					twoDialog.dismiss();
				}
			}, 2000);
		}
	}

	/**
	 * Falls back to the goods URL when the picture is null or empty. Either path is passed through
	 * getNewTag and prefixed with mConst.getIp().
	 */
	protected void setImageVisit(GoodsInfo mGoods, SimpleDraweeView logo) {
		String imageUrl;
		if (mGoods.getPic() == null || "".equals(mGoods.getPic())) {
			imageUrl = mConst.getIp()
					+ mDataUtils.getNewTag(mGoods.getGoodsUrl());
		} else {
			imageUrl = mConst.getIp() + mDataUtils.getNewTag(mGoods.getPic());
		}
		logo.setImageURI(Uri.parse(imageUrl));
	}

	class ViewHolder {
		View view,view1;
		SimpleDraweeView logo;
		ImageView logo1;
		TextView title, money, price, time, sales,reMane;
		ProgressBar proBar;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only key 0 starts a tick chain and builds an adapter, so other keys have nothing to
		// release.
		switch (key) {
		case 0:
			handler.removeCallbacksAndMessages(null);
			// A worker thread already sleeping will still post, but its arg1 no longer matches
			// tickId.
			tickId++;
			if (myAdapter != null) {
				myAdapter = null;
				mListView.setAdapter(myAdapter);
			}
			if (miaosList != null) {
				// This clears the same list object that was handed to setList, so the caller sees
				// it emptied.
				miaosList.clear();
			}
			break;
		}
	}
}
