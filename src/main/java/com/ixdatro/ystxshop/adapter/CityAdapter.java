package com.ixdatro.ystxshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists region names (province, city or area), one row each.
 */
public class CityAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private String[] mObjects;

	public CityAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Sets the names before the adapter is attached; no redraw.
	 */
	public void setData(String[] objects) {
		mObjects = objects;
	}

	/**
	 * Swaps the names and redraws the list.
	 */
	public void udapteData(String[] objects) {
		mObjects = objects;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		// A null array counts as empty, so no rows are shown.
		return (mObjects == null) ? 0 : mObjects.length;
	}

	public Object getItem(int pos) {
		return mObjects[pos];
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(mObjects[pos]);
		return convertView;
	}
}
