/*
 * Backs one page of the province, city and area picker in the integral goods activity, mirroring
 * the regular goods picker. The page shown is fixed by addressNum (0, 1 or 2), which setUI sets
 * together with the activity before onCreateView runs. The activity owns cityList, the current
 * provNum and cityNum, and the boxes and pager. Each click records the choice there and calls
 * updateCitys. The activity can then call updateAda and setVisible so the next page reflects that
 * choice. Picking an area finishes the flow by writing the full address text.
 */
package com.ixdatro.wlcshop.activity.shop.next;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdatro.wlcshop.activity.integral.IntegralGoodsActivity;
import com.ixdatro.wlcshop.adapter.common.CityAdapter;
import com.ixdatro.ystxshop.R;

public class IntegralGoodsFragment extends Fragment{

	private View layout;
	private IntegralGoodsActivity mIntegralAct;
	private CityAdapter mAreaAdapter;
	private ListView mCityList;
	private ListView mProvList;
	private CityAdapter mCityAdapter;
	private ListView mAreaList;
	private CityAdapter mProvAdapter;
	/**
	 * Which page this fragment serves. It is only read, never changed, after setUI.
	 */
	private int addressNum;
	
	public IntegralGoodsFragment(){
		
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
		// The layout has one list, so the cases below only differ in which field keeps it and what
		// data it starts with.
		ListView mListView = (ListView)layout.findViewById(R.id.list_la);
		View mView = layout.findViewById(R.id.goods_la);
		mView.setVisibility(View.VISIBLE);
		
		// Initial data is taken from index 0 of the tree, which fails if the province list or its
		// first city list is empty.
		switch(addressNum){
		case 0:
			mProvList=mListView;
			mProvList.setVisibility(View.VISIBLE);
			mProvAdapter = new CityAdapter(mIntegralAct);
			mProvAdapter.setList(mIntegralAct.cityList);
			mProvList.setAdapter(mProvAdapter);
			
			break;
		case 1:
			mCityList=mListView;
			mCityList.setVisibility(View.VISIBLE);
			mCityAdapter = new CityAdapter(mIntegralAct);
			mCityAdapter.setList(mIntegralAct.cityList.get(0).children);
			mCityList.setAdapter(mCityAdapter);
			break;
		case 2:
			mAreaList=mListView;
			mAreaList.setVisibility(View.VISIBLE);
			mAreaAdapter = new CityAdapter(mIntegralAct);
			// A first city without children makes the area page list that province's cities
			// instead.
			if(mIntegralAct.cityList.get(0).children.get(0).children!=null)
				mAreaAdapter.setList(mIntegralAct.cityList.get(0).children.get(0).children);
			else
				mAreaAdapter.setList(mIntegralAct.cityList.get(0).children);
			mAreaList.setAdapter(mAreaAdapter);
			break;
		}
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Every case indexes with pos into the same list that this page's adapter was last
				// given.
				switch(addressNum){
				case 0:
					mIntegralAct.mPopBoxA.setText(mIntegralAct.cityList.get(pos).value);
					mIntegralAct.mPopBoxB.setText("请选择");
					mIntegralAct.mPopBoxC.setText("");
					mIntegralAct.mPopRegionPager.setCurrentItem(1);
					mIntegralAct.updateCitys(0, pos, mIntegralAct.cityList.get(pos).id);
					break;
				case 1:
					mIntegralAct.mPopBoxB.setText(mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(pos).value);
					mIntegralAct.mPopBoxC.setText("请选择");
					mIntegralAct.mPopRegionPager.setCurrentItem(2);
					mIntegralAct.updateCitys(1, pos,mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(pos).id);
					break;
				case 2:
					// Same null test as updateAda, so pos is resolved against the list actually on
					// screen.
					if(mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(mIntegralAct.cityNum).children!=null){
						mIntegralAct.mPopBoxC.setText(mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(mIntegralAct.cityNum).children.get(pos).value);
						mIntegralAct.updateCitys(2, pos,mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(mIntegralAct.cityNum).children.get(pos).id);
					}else{
						mIntegralAct.mPopBoxC.setText(mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(pos).value);
						mIntegralAct.updateCitys(2, pos,mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(pos).id);
					}String address = getAddress();
					mIntegralAct.popId ="";
					mIntegralAct.isPop = true;
					// Each "-" from getAddress becomes two spaces, so "X-Y-Z" is shown as "X  Y
					// Z".
					address=address.replaceAll("-","  ");
					mIntegralAct.mAddress.setText(address);
					mIntegralAct.clearAnim(252);
					break;
				}
			}
		});
	}
	/**
	 * 设置数据源
	 */
	public void setUI(IntegralGoodsActivity mIntegralAct, int addressNum) {
		this.addressNum = addressNum;
		this.mIntegralAct=mIntegralAct;
	}
	/**
	 * 设置组件的隐藏与现实
	 */
	public void setVisible(){
		// A level whose box is empty is hidden. Picking a province clears box C, so the area page
		// is hidden until a city is chosen.
		switch(addressNum){
		case 1:
			if(mIntegralAct.mPopBoxB.getText().toString().length()==0){
				mCityList.setVisibility(View.GONE);
			}else{
				mCityList.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			if(mIntegralAct.mPopBoxC.getText().toString().length()==0){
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
		// Call with 0 on the city-page fragment and with any other value on the area-page
		// fragment. Only that instance created the adapter being refreshed.
		if(which==0){
			mCityAdapter.udapteData(mIntegralAct.cityList.get(mIntegralAct.provNum).children);
		}else{
			if(mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(mIntegralAct.cityNum).children==null){
				mAreaAdapter.udapteData(mIntegralAct.cityList.get(mIntegralAct.provNum).children);
			}else{
				mAreaAdapter.udapteData(mIntegralAct.cityList.get(mIntegralAct.provNum).children.get(mIntegralAct.cityNum).children);
			}
		}
	}
	/**
	 * 获取所选的收货地址
	 */
	protected String getAddress() {
		String msg;
		String priv= mIntegralAct.mPopBoxA.getText().toString();
		String city= mIntegralAct.mPopBoxB.getText().toString();
		String area= mIntegralAct.mPopBoxC.getText().toString();
		// Levels equal to the one above are dropped. Province "A", city "A", area "B" gives "A-B".
		// All three equal gives just "A".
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
