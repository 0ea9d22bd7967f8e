/*
 * Connects IntegralMidbHolder's fields to views in the inflated layout and routes taps on lay_lc
 * and lay_ld to its onClick through debouncing listeners. It looks up only the views this holder
 * declares fields for. unbind clears those fields and both listeners, and it can run only once.
 */
package com.ixdatro.ystxshop.activity.integal.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IntegralMidbHolder_ViewBinding implements Unbinder {

	private IntegralMidbHolder target;

	/**
	 * Kept so that unbind can remove their listeners: the first holds lay_lc and the second
	 * lay_ld.
	 */
	private View view2131296483;
	private View view2131296484;

	@UiThread
	public IntegralMidbHolder_ViewBinding(final IntegralMidbHolder target, View source) {
		this.target = target;

		View view;
		target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
		// One lookup of lay_ld supplies both the mViewD field and the click source.
		view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
		target.mViewD = view;
		view2131296484 = view;
		// Quick repeated taps are dropped before they reach onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
		target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
		target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
		target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
		target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
		target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
		target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
		view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
		view2131296483 = view;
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
		IntegralMidbHolder target = this.target;
		// A second unbind throws, because target is nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewB = null;
		target.mViewD = null;
		target.mNullA = null;
		target.mLogoB = null;
		target.mLogoC = null;
		target.mTextB = null;
		target.mTextC = null;
		target.mTextE = null;
		target.mTextF = null;

		// Detaching the listeners keeps later taps from reaching a holder whose view fields are
		// null.
		view2131296484.setOnClickListener(null);
		view2131296484 = null;
		view2131296483.setOnClickListener(null);
		view2131296483 = null;
	}
}
