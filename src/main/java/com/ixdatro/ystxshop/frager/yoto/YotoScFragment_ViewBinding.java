/*
 * Butter Knife binder for YotoScFragment: it sets bar_lb, bar_ta and lay_ly on the fragment and
 * sends bar_lb clicks to onClick through a debouncing listener. unbind nulls those fields and
 * removes the listener.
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

public class YotoScFragment_ViewBinding implements Unbinder {
	private YotoScFragment target;

	private View viewBarLb;

	@UiThread
	public YotoScFragment_ViewBinding(final YotoScFragment target, View source) {
		this.target = target;

		View view;
		// Throws if bar_lb is missing from the layout; the text names the field and the handler
		// for the error message.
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
		target.mViewY = Utils.findRequiredView(source, R.id.lay_ly, "field 'mViewY'");
	}

	@Override
	@CallSuper
	public void unbind() {
		YotoScFragment target = this.target;
		// A second unbind throws here and does not clear the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBarLb = null;
		target.mBarTa = null;
		target.mViewY = null;

		viewBarLb.setOnClickListener(null);
		viewBarLb = null;
	}
}
