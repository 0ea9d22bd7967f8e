/*
 * Binds CaryMidbHolder's line view and text view and makes the text view's clicks call onclick;
 * unbind reverses this.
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

public class CaryMidbHolder_ViewBinding implements Unbinder {
	private CaryMidbHolder target;

	private View view2131231382;

	@UiThread
	public CaryMidbHolder_ViewBinding(final CaryMidbHolder target, View source) {
		this.target = target;

		View view;
		target.mLineH = Utils.findRequiredView(source, R.id.lay_nh, "field 'mLineH'");
		// One lookup serves both the mTextZ field and the click listener; castView checks that it
		// is a TextView.
		view = Utils.findRequiredView(source, R.id.txt_tz, "field 'mTextZ' and method 'onclick'");
		target.mTextZ = Utils.castView(view, R.id.txt_tz, "field 'mTextZ'", TextView.class);
		// Kept so unbind can detach the listener from the same view.
		view2131231382 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CaryMidbHolder target = this.target;
		// Guards against a second unbind, which throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLineH = null;
		target.mTextZ = null;

		view2131231382.setOnClickListener(null);
		view2131231382 = null;
	}
}
