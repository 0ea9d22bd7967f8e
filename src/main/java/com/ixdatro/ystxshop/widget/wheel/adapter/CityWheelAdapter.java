/*
 * Shows the cityName of each AddressModel on a wheel. An index outside the list gives null text.
 */
package com.ixdatro.ystxshop.widget.wheel.adapter;

import android.content.Context;

import com.ixdatro.ystxshop.model.user.AddressModel;

import java.util.List;

/**
 * 
 * 市的滚轮适配器
 **/
public class CityWheelAdapter extends BaseWheelAdapter<AddressModel> {

	public CityWheelAdapter(Context context, List<AddressModel> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
	    AddressModel name = getItemData(index);
		if (name != null) {
			return name.cityName;
		}
		return null;
	}

}
