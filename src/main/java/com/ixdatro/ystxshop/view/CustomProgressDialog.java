/*
 * A Dialog built in code: a vertical panel with a spinner above a white message on translucent
 * dark grey, shown in a transparent window. Instances come only from the createDialog factories,
 * which set the text and cancel behaviour; setMessage changes the text later.
 */
package com.ixdatro.ystxshop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" box of the old screens: a spinner and a line of text on a dark rounded panel.
 */
public class CustomProgressDialog extends Dialog {

	private final TextView mMessage;

	private CustomProgressDialog(Context context, String message) {
		super(context);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		panel.setPadding(pad, pad, pad, pad);
		// Alpha 0xCC makes the dark grey about 80% opaque.
		panel.setBackgroundColor(0xCC333333);
		panel.addView(new ProgressBar(context));
		mMessage = new TextView(context);
		mMessage.setTextColor(Color.WHITE);
		mMessage.setText(message);
		panel.addView(mMessage);
		setContentView(panel);
		if (getWindow() != null) {
			// Clears the window's default background so only the panel shows.
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	public static CustomProgressDialog createDialog(Context context) {
		return createDialog(context, true);
	}

	/** cancelable: whether Back closes it. */
	public static CustomProgressDialog createDialog(Context context, boolean cancelable) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, "加载中...");
		dialog.setCancelable(cancelable);
		// A touch outside never closes it; Back follows cancelable.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/** type 0: loading, 1: refreshing. */
	public static CustomProgressDialog createDialog(Context context, int type) {
		// Any type other than 1 shows the loading text; setCancelable is not called here.
		CustomProgressDialog dialog = new CustomProgressDialog(context, type == 1 ? "刷新中..." : "加载中...");
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public void setMessage(String message) {
		mMessage.setText(message);
	}
}
