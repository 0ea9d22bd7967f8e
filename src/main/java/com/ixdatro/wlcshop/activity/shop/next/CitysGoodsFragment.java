/*
 * Shows one level of a three-step province, city and area picker inside a popup owned by the goods
 * activity, with the level chosen by addressNum (0 province, 1 city, 2 area). setUI must run
 * before the view is created, because initView reads both the activity and addressNum. The
 * activity holds the shared state: the nested cityList tree, the selected indices provNum and
 * cityNum, and the three text boxes that show each choice. A click writes the choice into those
 * boxes, moves the pager to the next page and reports it through updateCitys. The activity then
 * refreshes the next level through updateAda and setVisible.
 */
package com.ixdatro.wlcshop.activity.shop.next;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.adapter.common.CityAdapter;
import com.ixdatro.ystxshop.R;

public class CitysGoodsFragment extends Fragment{
	
	private View layout;
	private GoodsInfoActivity mGoodsAct;
	private CityAdapter mAreaAdapter;
	private ListView mCityList;
	private ListView mProvList;
	private CityAdapter mCityAdapter;
	private ListView mAreaList;
	private CityAdapter mProvAdapter;
	/**
	 * Picker level for this instance: 0, 1 or 2. Any other value leaves the list without an
	 * adapter and makes clicks do nothing.
	 */
	private int addressNum;
	
	public CitysGoodsFragment(){
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.goods_topb, container, false);
		initView();
		return layout;
	}
	/**
	 * 初始化组件
	 */
	private void initView(){
		// One layout serves every level, so the same list is bound to whichever level addressNum
		// selects.
		ListView mListView = (ListView)layout.findViewById(R.id.list_la);
		View mView = layout.findViewById(R.id.goods_la);
		mView.setVisibility(View.VISIBLE);
		
		// The first list is filled from the first province and the first city, so cityList and
		// their children lists must not be empty.
		switch(addressNum){
		case 0:
			mProvList=mListView;
			mProvList.setVisibility(View.VISIBLE);
			mProvAdapter = new CityAdapter(mGoodsAct);
			mProvAdapter.setList(mGoodsAct.cityList);
			mProvList.setAdapter(mProvAdapter);
			
			break;
		case 1:
			mCityList=mListView;
			mCityList.setVisibility(View.VISIBLE);
			mCityAdapter = new CityAdapter(mGoodsAct);
			mCityAdapter.setList(mGoodsAct.cityList.get(0).children);
			mCityList.setAdapter(mCityAdapter);
			break;
		case 2:
			mAreaList=mListView;
			mAreaList.setVisibility(View.VISIBLE);
			mAreaAdapter = new CityAdapter(mGoodsAct);
			// When the first city has no children, the area page shows the city list itself. The
			// click handler and updateAda follow the same fallback.
			if(mGoodsAct.cityList.get(0).children.get(0).children!=null)
				mAreaAdapter.setList(mGoodsAct.cityList.get(0).children.get(0).children);
			else
				mAreaAdapter.setList(mGoodsAct.cityList.get(0).children);
			mAreaList.setAdapter(mAreaAdapter);
			break;
		}
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				switch(addressNum){
				case 0:
					mGoodsAct.mPopBoxA.setText(mGoodsAct.cityList.get(pos).value);
					mGoodsAct.mPopBoxB.setText("请选择");
					mGoodsAct.mPopBoxC.setText("");
					mGoodsAct.mPopRegionPager.setCurrentItem(1);
					// Box B is reset to the prompt and box C is cleared, so a later setVisible
					// hides the area list until a city is picked.
					mGoodsAct.updateCitys(0, pos, mGoodsAct.cityList.get(pos).id);
					break;
				case 1:
					mGoodsAct.mPopBoxB.setText(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(pos).value);
					mGoodsAct.mPopBoxC.setText("请选择");
					mGoodsAct.mPopRegionPager.setCurrentItem(2);
					mGoodsAct.updateCitys(1, pos,mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(pos).id);
					break;
				case 2:
					if(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children!=null){
						mGoodsAct.mPopBoxC.setText(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children.get(pos).value);
						mGoodsAct.updateCitys(2, pos,mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children.get(pos).id);
					}else{
						mGoodsAct.mPopBoxC.setText(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(pos).value);
						mGoodsAct.updateCitys(2, pos,mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(pos).id);
					}String address = getAddress();
					// For example, boxes "P", "P", "Q" give "P-Q", which the replace below turns
					// into "P  Q".
					mGoodsAct.popId ="";
					mGoodsAct.isPop = true;
					address=address.replaceAll("-","  ");
					mGoodsAct.mAddress.setText(address);
					mGoodsAct.clearAnim(252);
					break;
				}
			}
		});
	}
	/**
	 * 设置数据源
	 */
	public void setUI(GoodsInfoActivity mGoodsAct, int addressNum) {
		this.mGoodsAct=mGoodsAct;
		this.addressNum = addressNum;
	}
	/**
	 * 设置组件的隐藏与现实
	 */
	public void setVisible(){
		// Only levels 1 and 2 are handled. An empty box hides that level's list, and a level-0
		// fragment is left unchanged.
		switch(addressNum){
		case 1:
			if(mGoodsAct.mPopBoxB.getText().toString().length()==0){
				mCityList.setVisibility(View.GONE);
			}else{
				mCityList.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			if(mGoodsAct.mPopBoxC.getText().toString().length()==0){
				mAreaList.setVisibility(View.GONE);
			}else{
				mAreaList.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	/**
	 * 更新适配器
	 */
	public void updateAda(int which){
		// mCityAdapter exists only when addressNum is 1, and mAreaAdapter only when it is 2. So
		// which 0 must go to the city-level fragment and any other value to the area-level one.
		// Both branches read the activity's provNum and cityNum.
		if(which==0){
			mCityAdapter.udapteData(mGoodsAct.cityList.get(mGoodsAct.provNum).children);
		}else{
			if(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children==null){
				mAreaAdapter.udapteData(mGoodsAct.cityList.get(mGoodsAct.provNum).children);
			}else{
				mAreaAdapter.udapteData(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children);
			}
		}
	}
	/**
	 * 获取所选的收货地址
	 */
	protected String getAddress() {
		String msg;
		String priv= mGoodsAct.mPopBoxA.getText().toString();
		String city= mGoodsAct.mPopBoxB.getText().toString();
		String area= mGoodsAct.mPopBoxC.getText().toString();
		// Names repeated across levels are collapsed. "A","A","A" gives "A", "A","A","B" gives
		// "A-B", and "A","B","C" gives "A-B-C".
		if(priv.equals(city)){
			if(city.equals(area)){
				msg=area;
			}else{
				msg=(city+"-"+area);
			}
		}else{
			msg=(priv+"-"+city+"-"+area);
		}

		return msg;
	}
	
}
