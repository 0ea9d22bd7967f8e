/*
 * Butter Knife binder for YotoPsFragment: the constructor finds the title-bar views and the list
 * by id, stores them on the fragment and sends bar_lb clicks to onClick. unbind undoes each of
 * these steps.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoPsFragment_ViewBinding implements Unbinder {
	private YotoPsFragment target;

	private View viewBarLb;

	@UiThread
	public YotoPsFragment_ViewBinding(final YotoPsFragment target, View source) {
		this.target = target;

		View view;
		// Throws if bar_lb is missing from the layout; the text names the field and method for the
		// error message.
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
		target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		YotoPsFragment target = this.target;
		// A second unbind fails at once and does not clear the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBarLb = null;
		target.mBarTa = null;
		target.mRecyA = null;

		// Removing the listener drops its reference to the fragment.
		viewBarLb.setOnClickListener(null);
		viewBarLb = null;
	}
}
