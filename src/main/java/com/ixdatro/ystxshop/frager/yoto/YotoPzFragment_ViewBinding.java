/*
 * Butter Knife binder for YotoPzFragment: the constructor sets the title-bar views and lay_la on
 * the fragment, and forwards bar_lb and btn_ba clicks to onClick through debouncing listeners.
 * unbind nulls these fields and removes both listeners; it may be called only once.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoPzFragment_ViewBinding implements Unbinder {
	private YotoPzFragment target;

	private View viewBarLb;
	/**
	 * btn_ba has no field on the fragment, so its view is kept here for unbind.
	 */
	private View viewBtnBa;

	@UiThread
	public YotoPzFragment_ViewBinding(final YotoPzFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
		target.mBarLb = view;
		viewBarLb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
		target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
		view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
		viewBtnBa = view;
		// Debouncing stops a quick double tap from starting startYoto twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		YotoPzFragment target = this.target;
		// A second unbind throws here and does not clear the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBarLb = null;
		target.mBarTa = null;
		target.mViewA = null;

		viewBarLb.setOnClickListener(null);
		viewBarLb = null;
		viewBtnBa.setOnClickListener(null);
		viewBtnBa = null;
	}
}
