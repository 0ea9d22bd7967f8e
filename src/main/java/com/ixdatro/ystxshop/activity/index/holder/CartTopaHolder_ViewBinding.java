/*
 * Binds CartTopaHolder's mViewA and mTextB from the item view and routes txt_ta clicks to its
 * onClick; unbind clears the fields and the listener.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CartTopaHolder_ViewBinding implements Unbinder {
	private CartTopaHolder target;

	/**
	 * Holds the txt_ta view so unbind can detach its listener.
	 */
	private View view2131231357;

	@UiThread
	public CartTopaHolder_ViewBinding(final CartTopaHolder target, View source) {
		this.target = target;

		View view;
		target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
		target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
		// Looked up as required even though no field stores it, because onClick needs a listener
		// on this view.
		view = Utils.findRequiredView(source, R.id.txt_ta, "method 'onClick'");
		view2131231357 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CartTopaHolder target = this.target;
		// unbind may run once; a second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewA = null;
		target.mTextB = null;

		view2131231357.setOnClickListener(null);
		view2131231357 = null;
	}
}
