/*
 * Wraps a white ListView in a focusable popup that closes on an outside touch or on a row tap.
 * Rows come from the adapter passed to setAdatper, and a tap here only dismisses the popup.
 */
package com.ixdatro.ystxshop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down list under a view: the adapter's rows; touching one or outside closes it.
 */
public class SpinerPopWindow extends PopupWindow {

	private final ListView mListView;

	public SpinerPopWindow(Context context) {
		super(context);
		mListView = new ListView(context);
		mListView.setBackgroundColor(Color.WHITE);
		setContentView(mListView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable lets outside touches dismiss the popup on older platform versions.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
			}
		});
	}

	public void setAdatper(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}
}
