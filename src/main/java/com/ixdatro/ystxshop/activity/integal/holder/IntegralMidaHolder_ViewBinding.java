/*
 * Connects IntegralMidaHolder's fields and its click handler to the views of an inflated layout.
 * The constructor looks up each bound id in the source view and assigns it to the holder. It also
 * attaches debouncing listeners to lay_lc and lay_ld that forward taps to onClick. unbind undoes
 * this exactly once: it nulls the holder's fields and detaches both listeners, and a second call
 * throws.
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

public class IntegralMidaHolder_ViewBinding implements Unbinder {

	private IntegralMidaHolder target;

	/**
	 * The two clickable views are kept only so that unbind can remove their listeners; the first
	 * holds lay_lc and the second lay_ld.
	 */
	private View view2131296483;
	private View view2131296484;

	@UiThread
	public IntegralMidaHolder_ViewBinding(final IntegralMidaHolder target, View source) {
		this.target = target;

		View view;
		target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
		// One lookup of lay_ld serves both the mViewD field and the click handler; the description
		// names both in the error raised if the id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
		target.mViewD = view;
		view2131296484 = view;
		// DebouncingOnClickListener drops taps that arrive before the previous tap has been
		// handled, so a quick double tap reaches onClick once.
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
		target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
		target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
		target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
		target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
		target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
		target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
		target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
		target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
		// lay_lc has no field and only a click handler, so it is stored for unbind alone.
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
		IntegralMidaHolder target = this.target;
		// Nulling target first marks the binding as cleared, so a repeated unbind is detected
		// here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewB = null;
		target.mViewD = null;
		target.mNullA = null;
		target.mLogoB = null;
		target.mLogoC = null;
		target.mTextB = null;
		target.mTextC = null;
		target.mTextD = null;
		target.mTextE = null;
		target.mTextF = null;
		target.mTextG = null;
		target.mTextH = null;
		target.mTextI = null;
		target.mTextJ = null;
		target.mTextK = null;

		// Detaching the listeners stops these views from calling into a holder whose view fields
		// are now null.
		view2131296484.setOnClickListener(null);
		view2131296484 = null;
		view2131296483.setOnClickListener(null);
		view2131296483 = null;
	}
}
