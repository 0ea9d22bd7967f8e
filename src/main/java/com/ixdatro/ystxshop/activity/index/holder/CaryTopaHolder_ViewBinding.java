/*
 * Binds CaryTopaHolder's single mTextC field to txt_tc and nulls it on unbind, throwing if unbind
 * is called a second time.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CaryTopaHolder_ViewBinding implements Unbinder {
	private CaryTopaHolder target;

	@UiThread
	public CaryTopaHolder_ViewBinding(CaryTopaHolder target, View source) {
		this.target = target;

		target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CaryTopaHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTextC = null;
	}
}
