/*
 * Fills CaryMidaHolder's three view fields from the item view and clears them in unbind; no click
 * listener is attached.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CaryMidaHolder_ViewBinding implements Unbinder {
	private CaryMidaHolder target;

	@UiThread
	public CaryMidaHolder_ViewBinding(CaryMidaHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing, and the typed lookups also check the view
		// class.
		target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
		target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
		target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CaryMidaHolder target = this.target;
		// Calling unbind twice throws, since target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewA = null;
		target.mLogoC = null;
		target.mTextA = null;
	}
}
