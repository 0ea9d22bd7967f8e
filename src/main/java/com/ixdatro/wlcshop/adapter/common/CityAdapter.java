package com.ixdatro.wlcshop.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdatro.wlcshop.model.shop.CityModel;

import java.util.List;

/**
 * 功能:地区列表适配器 (the app's, for wlcshop's CityModel). One row per region, showing its value (name).
 */
public class CityAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<CityModel> mList;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Sets the regions before the adapter is attached; no redraw.
     */
    public void setList(List<CityModel> list) {
        mList = list;
    }

    /**
     * Swaps the regions and redraws the list.
     */
    public void udapteData(List<CityModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No list yet shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CityModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).value);
        return convertView;
    }
}
