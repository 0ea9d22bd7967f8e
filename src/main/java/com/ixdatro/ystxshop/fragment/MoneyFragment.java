/*
 * Shows one of three wallet screens, chosen by the key passed to the constructor (the no-argument
 * constructor leaves it at -1). With key 0 it shows a four-cell grid; tapping either of the first
 * two cells fetches the wallet-detail JSON once, caches it in data, and opens AdtActivity with
 * that JSON. With key 1 it reads the "json" and "num" extras from the host activity's intent and
 * parses them into allMap, a map of four lists keyed "0" to "3". It then shows a four-page pager
 * whose PwdFragment pages all share that map and differ only by page index. Key -1 inflates a
 * static layout with no wiring.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Assesst;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.IndexViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class MoneyFragment extends Fragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener 
{
	/**
	 * Selects the layout and setup path in onCreateView, the adapter count, and the cleanup in
	 * onDestroy.
	 */
	private int key=-1;
	private View layout;
	private String title;
	private String[] titles={"Sale Orders","Commission","O2O Profit","Sub Turnover"};
	/**
	 * Arrays are indexed by grid position, so each must hold at least four entries; resId maps a
	 * position to the "num" extra passed on.
	 */
	private int[] imgs={R.drawable.up_order,R.drawable.yjin_order,R.drawable.oto_order,R.drawable.yj_order},resId={0,1,2,3};
	/**
	 * Sent as the "name" extra when a cell opens its detail screen.
	 */
	private String[] values={"销售明细","佣金明细","O2O分润","业绩提成"};
	/**
	 * GridView
	 */
	private String data;
	private AppUtils mAppUtils;
	private Const mConst;
	private SpUtil spUtil;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	private GridView mGridView;
	private MyAdapter myAdapter;
	/**
	 * ViewPager
	 */
	private JsonUtils mJsonUtils;
	private int num;
	private PwdFragment oneFragment;
	private PwdFragment twoFragment;
	private PwdFragment thrFragment;
	private PwdFragment pwdFragment;
	private RadioGroup mRadioGroup;
	private IndexViewPager mPager;
	/**
	 * Keys "0" to "3" each map to one pager page's list; onDestroy clears the map for key 1.
	 */
	private Map<String, List<Assesst>> allMap;
	/**
	 * 构造方法
	 */
	public MoneyFragment() {}
	public MoneyFragment(int key)
	{
		this.key=key;
	}
	public MoneyFragment(int key,String title)
	{
		this.key=key;this.title=title;
	}
	/**
	 * 创建视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Only keys 0, 1 and -1 inflate a view; any other key returns null, so the fragment shows
		// no UI.
		switch (key)
		{
		case 0:
			layout=inflater.inflate(R.layout.act_salay, container, false);
			initView();
			break;
		case 1:
			layout=inflater.inflate(R.layout.act_salay, container, false);
			initOne();
			break;
		case -1:
			layout=inflater.inflate(R.layout.bin_az, container, false);
			break;
		default:
			break;
		}
		return layout;
	}
	/**
	 * GridView
	 */
	private void initView()
	{
		mConst=Const.getInstance();
		mAppUtils=AppUtils.getInstance();
		spUtil=SpUtil.getInstance(getActivity());
		ystxService=new YstxService(getActivity());
		mYstxHttp=YstxHttpClientHelper.getInstance();
		mDialog=CustomProgressDialog.createDialog(getActivity());
		layout.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);
		mGridView=(GridView) layout.findViewById(R.id.gridView1);
		myAdapter=new MyAdapter();
		mGridView.setAdapter(myAdapter);
		mGridView.setOnItemClickListener(this);
	}
	/**
	 * ViewPager
	 */
	private void initOne()
	{
		mJsonUtils=JsonUtils.getInstance();
		spUtil=SpUtil.getInstance(getActivity());
		ystxService=new YstxService(getActivity());
		mDialog=CustomProgressDialog.createDialog(getActivity());
		allMap=new HashMap<String, List<Assesst>>();
		View viewById = layout.findViewById(R.id.lay_bb);
		viewById.setVisibility(View.VISIBLE);
		mRadioGroup = (RadioGroup) layout.findViewById(R.id.radioGroup1);
		mPager = (IndexViewPager) layout.findViewById(R.id.pager);
		// The host activity is expected to start this fragment with the same "json" and "num"
		// extras that enterDetail puts on the intent.
		String result=getActivity().getIntent().getStringExtra("json");
		num=getActivity().getIntent().getIntExtra("num", 0);
		// Pre-fills all four lists, so every page gets a non-null list even if parsing fails or
		// msgcode is not "00".
		for (int i = 0; i < 4; i++) 
		{
			String merId=""+i;
			allMap.put(merId, new ArrayList<Assesst>());
		}
		try
		{
			JSONObject json=new JSONObject(result);
			// Entries are added only when msgcode is "00"; otherwise the lists stay empty.
			if(json.getString("msgcode").equals("00"))
			{
				mJsonUtils.getWalletDetail(num, json.getJSONArray("result"), allMap);
			}
		}
		catch (Exception e)
		{
			Log.e("Exception", "Exception222");
		}
		FragmentManager fm=getChildFragmentManager();
		MyPagerAdapter mAdapter=new MyPagerAdapter(fm);
		mPager.setAdapter(mAdapter);
		// A limit of 3 pages on each side keeps all four pages alive, so none of them is destroyed
		// and rebuilt by swiping.
		mPager.setOffscreenPageLimit(3);
		mRadioGroup.setOnCheckedChangeListener(this);
	}
	/**
	 * 远程获取数据
	 */
	protected void initData(final int position)
	{
		// Only reached from the grid, so this relies on the key 0 setup having created mAppUtils,
		// mConst and mYstxHttp.
		if (!mAppUtils.isNetworkConnected(getActivity()))
		{
			mAppUtils.showToast(getActivity(), R.string.bad_network);return;
		}
		mDialog.show();
		new AsyncTask<Object, String, String>()
		{
			@Override
			protected String doInBackground(Object... params)
			{
				String s=null;
				try 
				{
					DataResp req=new DataResp();
					req.setPhone(spUtil.getUsername());
					// The request is built from the phone stored in spUtil; any exception leaves s
					// null, which onPostExecute reports as bad data.
					s=ystxService.doStrRequest(mAppUtils, mYstxHttp, mConst.getDataIp()+req.walletDetail(mAppUtils, mConst));
				}
				catch (Exception e) {}
				return s;
			}
			@Override
			protected void onPostExecute(String result) 
			{
				exitDialog();
				if (result == null)
				{
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} 
				else
				{
					// Caches the raw response before opening the detail screen.
					data=result;
					try 
					{
						enterDetail(position,result);
					}
					catch (Exception e)
					{
						Log.e("httpPost", "Exception22");
					}
				}
			}
		}.execute();
	}
	/**
	 * 单击GridView
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
	{
		// Only cells 0 and 1 react; taps on cells 2 and 3 are ignored.
		if(position<2)
		{
			if (data==null) initData(position);
			else enterDetail(position,data);
		}
	}
	/**
	 * 进入详情
	 */
	protected void enterDetail(int position,String result)
	{
		// For example, tapping cell 1 sends which=4, name=values[1], num=resId[1]=1 and the cached
		// JSON.
		Intent intent=new Intent(getActivity(), AdtActivity.class);
		intent.putExtra("which", 4);
		intent.putExtra("name", values[position]);
		intent.putExtra("num", resId[position]);
		intent.putExtra("json", result);
		startActivity(intent);
	}
	/**
	 * 标签切换
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		
	}
	/**
	 * 退出对话框
	 */
	protected void exitDialog()
	{
		// The null check covers a key under which no dialog was created.
		if (mDialog!=null) mDialog.dismiss();
	}
	/**
	 * 销毁视图
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		switch (key)
		{
		case 0:
			// Setting the adapter to null detaches the grid from its adapter.
			myAdapter=null;mGridView.setAdapter(myAdapter);
			break;
		case 1:
			// Empties the lists shared with the pager pages.
			allMap.clear();
			break;
		default:
			break;
		}
	}
	class ViewHolder
	{
		View view;
		TextView name,title,value;
		ImageView logo;
	}
	class MyAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// Four cells for key 0 and none otherwise, so getView is only ever called with key 0.
			int count=0;
			switch (key)
			{
			case 0:
				count=4;
				break;
			default:
				break;
			}
			return count;
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder=null;View v=null;
			// Row views are recycled: a new row stores its holder as the view tag, and a reused
			// row gets its holder back from that tag.
			if (convertView==null)
			{
				holder=new ViewHolder();
				switch (key)
				{
				case 0:
					// Inflated with a null parent, so the row's root layout parameters are not
					// applied.
					v=getActivity().getLayoutInflater().inflate(R.layout.bin_be, null);
					holder.view=v.findViewById(R.id.lay_bb);
					holder.logo=(ImageView) v.findViewById(R.id.sal_logo);
					holder.title=(TextView) v.findViewById(R.id.sal_title);
					holder.value=(TextView) v.findViewById(R.id.sal_value);
					break;
				default:
					break;
				}
				v.setTag(holder);
			}
			else
			{
				v=convertView;
				holder=(ViewHolder) v.getTag();
			}
			switch (key)
			{
			case 0:
				holder.view.setVisibility(View.VISIBLE);
				holder.logo.setImageResource(imgs[position]);
				holder.title.setText(titles[position]);
				holder.value.setText(values[position]);
				break;
			default:
				break;
			}
			return v;
		}
	}
	class MyPagerAdapter extends FragmentStatePagerAdapter
	{
		public MyPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}
		@Override
		public Fragment getItem(int position) 
		{
			// FragmentStatePagerAdapter calls this whenever it needs a page; each call creates a
			// new PwdFragment and replaces the matching field.
			Fragment fragment=null;
			switch (position) 
			{
			case 0:
				pwdFragment=new PwdFragment(1, title, false);
				// Every page receives the same num and allMap; the last argument, 0 to 3, tells it
				// which list of the map to show.
				pwdFragment.setData(num, allMap, 0);
				fragment=pwdFragment;
				break;
			case 1:
				oneFragment=new PwdFragment(1, title, false);
				oneFragment.setData(num, allMap, 1);
				fragment=oneFragment;
				break;
			case 2:
				twoFragment=new PwdFragment(1, title, false);
				twoFragment.setData(num, allMap, 2);
				fragment=twoFragment;
				break;
			case 3:
				thrFragment=new PwdFragment(1, title, false);
				thrFragment.setData(num, allMap, 3);
				fragment=thrFragment;
				break;
			default:
				break;
			}
			return fragment;
		}
		@Override  
		public int getCount()
		{  
			// Must match the four lists created in initOne and the four cases in getItem.
			return 4;  
		}  
	}
}
