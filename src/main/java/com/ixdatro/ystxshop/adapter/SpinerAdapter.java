/*
 * Shows an array of strings as rows of one layout, with a divider under every row but the last.
 * The key given at construction picks how rows are bound; only key 0 is handled, and with any
 * other key rows are inflated but left as laid out.
 */
package com.ixdatro.ystxshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;

@SuppressLint("InflateParams")
public class SpinerAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private String[] mObjects;
	/**
	 * Binding mode, read in getView on every call.
	 */
	private int key = -1;

	public SpinerAdapter(final Context context, final int key, final String[] objects) {
		this.key = key;
		mObjects = objects;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces the strings by reference and redraws; a null array gives zero rows.
	 */
	public void udapteData(final String[] objects) {
		mObjects = objects;
		this.notifyDataSetChanged();
	}

	/**
	 * Replaces the strings and redraws, as udapteData does; a negative selIndex is raised to 0.
	 */
	public void refreshData(final String[] objects, int selIndex) {
		mObjects = objects;
		if (selIndex < 0) {
			selIndex = 0;
		}
		if (mObjects != null && selIndex >= mObjects.length) {
			final int newIndex = mObjects.length - 1;
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		// A null array counts as zero rows, so passing null empties the list.
		return (mObjects == null) ? 0 : mObjects.length;
	}

	/**
	 * pos must be inside the array, or this throws.
	 */
	public Object getItem(final int pos) {
		return mObjects[pos].toString();
	}

	public long getItemId(final int pos) {
		return pos;
	}

	static class ViewHolder {
		TextView mTextView;
		View mView, mLine;
	}

	public View getView(final int pos, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.act_spiner, null);
			holder = new ViewHolder();
			// Views are looked up only for key 0; for other keys the holder stays empty, and the
			// bind switch below does nothing.
			switch (key) {
			case 0:
				holder.mView = convertView.findViewById(R.id.lay_aa);
				holder.mLine = convertView.findViewById(R.id.aa_null);
				holder.mTextView = (TextView) convertView.findViewById(R.id.aa_txt);
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		switch (key) {
		case 0:
			holder.mView.setVisibility(View.VISIBLE);
			// The divider under the last row is hidden; with three strings, row 2 hides it and
			// rows 0 and 1 show it.
			if (pos == mObjects.length - 1) {
				holder.mLine.setVisibility(View.GONE);
			} else {
				holder.mLine.setVisibility(View.VISIBLE);
			}
			holder.mTextView.setText(mObjects[pos]);
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Callback for a chosen row, receiving its position.
	 */
	public interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}
}
