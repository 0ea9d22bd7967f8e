/*
 * Builds each album grid cell in code: a centre-cropped picture, a transparent toggle over the
 * whole cell, and a small coloured mark in the top end corner. getView loads the picture through
 * BitmapCache and sets the toggle and mark from whether the item's imagePath is in
 * selectedDataList. Later toggles are reported to the OnItemClickListener. The adapter reads both
 * lists but never changes them, so on a tap the listener must update selectedDataList and the mark
 * itself.
 */
package com.ixdatro.ystxshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.ixdatro.ystxshop.entity.BitmapCache;
import com.ixdatro.ystxshop.entity.ImageItem;

import java.util.List;

/**
 * The album grid: one cell a picture, with a toggle to pick it and a mark on the picked ones
 * (those in selected).
 */
public class AlbumGridViewAdapter extends BaseAdapter {

	public interface OnItemClickListener {
		/**
		 * Receives the toggle, the row position, the new state and the cell's mark view, so the
		 * caller can show or hide the mark.
		 */
		void onItemClick(ToggleButton view, int position, boolean isChecked, ImageView chooseBt);
	}

	private final Context mContext;
	private final List<ImageItem> dataList;
	private final List<ImageItem> selectedDataList;
	private final BitmapCache cache = new BitmapCache();
	private OnItemClickListener mOnItemClickListener;

	private final BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			// A load is shown only if its first parameter still equals the path tagged on the
			// view. A recycled cell that has since been retagged for another item ignores the
			// earlier load.
			if (imageView != null && bitmap != null && params[0] != null
					&& params[0].equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	};

	public AlbumGridViewAdapter(Context c, List<ImageItem> dataList, List<ImageItem> selectedDataList) {
		mContext = c;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		ImageView imageView;
		ToggleButton toggleButton;
		ImageView choosetoggle;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			// The row height is a third of the parent's width; for example, a 1080-pixel-wide grid
			// gives 360-pixel rows. Before layout the width is 0, and the height falls back to
			// WRAP_CONTENT.
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
			FrameLayout cell = new FrameLayout(mContext);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			viewHolder = new ViewHolder();
			viewHolder.imageView = new ImageView(mContext);
			viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(viewHolder.imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			viewHolder.toggleButton = new ToggleButton(mContext);
			viewHolder.toggleButton.setTextOn("");
			viewHolder.toggleButton.setTextOff("");
			viewHolder.toggleButton.setText("");
			viewHolder.toggleButton.setBackgroundColor(Color.TRANSPARENT);
			cell.addView(viewHolder.toggleButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			// This is 24 dp in pixels, for example 72 at density 3.0.
			int mark = (int) (24 * mContext.getResources().getDisplayMetrics().density);
			viewHolder.choosetoggle = new ImageView(mContext);
			viewHolder.choosetoggle.setBackgroundColor(0xFF2E9E4F);
			cell.addView(viewHolder.choosetoggle, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.END));
			cell.setTag(viewHolder);
			convertView = cell;
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageItem item = dataList.get(position);
		// The tag is set before the load starts so the callback can tell whether the result still
		// belongs to this cell.
		viewHolder.imageView.setTag(item.imagePath);
		cache.displayBmp(viewHolder.imageView, item.thumbnailPath, item.imagePath, callback);
		boolean picked = isPicked(item);
		// The listener is detached before setChecked so that restoring a reused cell's state does
		// not reach the listener as a tap.
		viewHolder.toggleButton.setOnCheckedChangeListener(null);
		viewHolder.toggleButton.setChecked(picked);
		viewHolder.choosetoggle.setVisibility(picked ? View.VISIBLE : View.GONE);
		// The new listener keeps this bind's position; the next bind of the cell replaces it.
		viewHolder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick((ToggleButton) buttonView, position, isChecked,
							viewHolder.choosetoggle);
				}
			}
		});
		return convertView;
	}

	/**
	 * Matches by imagePath with a linear scan. A null list, or a selected entry with a null path,
	 * never matches.
	 */
	private boolean isPicked(ImageItem item) {
		if (selectedDataList == null) {
			return false;
		}
		for (ImageItem selected : selectedDataList) {
			if (selected.imagePath != null && selected.imagePath.equals(item.imagePath)) {
				return true;
			}
		}
		return false;
	}
}
