/*
 * Butter Knife binder for YotoPxFragment: it sets the title bar, lay_lb and two text views on the
 * fragment. It also attaches debouncing listeners that forward to onClick on bar_lb and on the
 * four rows lay_lu to lay_lx. The four rows have click handlers but no fragment fields, so the
 * binder keeps its own references to them. unbind clears the fragment fields, removes all five
 * listeners and drops those references.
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

public class YotoPxFragment_ViewBinding implements Unbinder {
	private YotoPxFragment target;

	/**
	 * One field per clicked view; each is needed so unbind can remove the listener set on that
	 * view.
	 */
	private View viewBarLb;
	private View viewLayLu;
	private View viewLayLv;
	private View viewLayLw;
	private View viewLayLx;

	@UiThread
	public YotoPxFragment_ViewBinding(final YotoPxFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing, and the message names the field and the
		// method.
		view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
		target.mBarLb = view;
		viewBarLb = view;
		// DebouncingOnClickListener ignores further taps until it is re-enabled on the main
		// thread, so a quick double tap reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
		target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
		target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
		target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
		// lay_lu has no field on the fragment because only its click is bound, so the view is kept
		// in viewLayLu.
		view = Utils.findRequiredView(source, R.id.lay_lu, "method 'onClick'");
		viewLayLu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_lv, "method 'onClick'");
		viewLayLv = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_lw, "method 'onClick'");
		viewLayLw = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_lx, "method 'onClick'");
		viewLayLx = view;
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
		YotoPxFragment target = this.target;
		// This guard makes a second unbind throw instead of running against fields that are
		// already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBarLb = null;
		target.mBarTa = null;
		target.mViewB = null;
		target.mTextM = null;
		target.mTextN = null;

		viewBarLb.setOnClickListener(null);
		viewBarLb = null;
		viewLayLu.setOnClickListener(null);
		viewLayLu = null;
		viewLayLv.setOnClickListener(null);
		viewLayLv = null;
		viewLayLw.setOnClickListener(null);
		viewLayLw = null;
		viewLayLx.setOnClickListener(null);
		viewLayLx = null;
	}
}
