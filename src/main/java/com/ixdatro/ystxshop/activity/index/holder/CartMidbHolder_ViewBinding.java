/*
 * Wires a CartMidbHolder to its item view: looks up the four bound fields by id and sends clicks
 * on lay_ld to the holder's onClick, then undoes both in unbind.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CartMidbHolder_ViewBinding implements Unbinder {
	private CartMidbHolder target;

	/**
	 * Kept only so unbind can remove the click listener from the lay_ld view.
	 */
	private View view2131231032;

	@UiThread
	public CartMidbHolder_ViewBinding(final CartMidbHolder target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent, naming the field in the message, so a
		// layout lacking these ids fails at construction.
		target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
		target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
		target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
		target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
		view2131231032 = view;
		// DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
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
		CartMidbHolder target = this.target;
		// unbind may run only once; clearing target on the first call makes a second call throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewB = null;
		target.mLogoA = null;
		target.mTextC = null;
		target.mLinearLa = null;

		view2131231032.setOnClickListener(null);
		view2131231032 = null;
	}
}
