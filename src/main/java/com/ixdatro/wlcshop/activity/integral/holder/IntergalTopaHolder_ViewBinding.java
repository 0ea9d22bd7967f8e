/*
 * Wires IntergalTopaHolder to its inflated view: each bound field is looked up in the source view,
 * and three clickable areas get debouncing listeners that forward to the holder's onClick. unbind
 * reverses this by clearing the fields and detaching the listeners; the radio group's change
 * listener is set by the holder itself, not here.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IntergalTopaHolder_ViewBinding implements Unbinder {

	private IntergalTopaHolder target;

	/**
	 * Kept so unbind can detach the click listeners from the same three views.
	 */
	private View mVie2;
	private View mVie3;
	private View mVie4;

	@UiThread
	public IntergalTopaHolder_ViewBinding(final IntergalTopaHolder target, View source) {
		this.target = target;
		// findRequiredView throws if the id is absent from the layout, naming the field in its
		// message.
		target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
		target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");

		target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
		target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");

		target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
		target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
		target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
		target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);

		View view1 = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
		mVie2 = view1;
		// The debouncing base class drops repeat clicks that arrive before it re-enables, so a
		// fast double tap reaches onClick once.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		View view2 = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
		mVie3 = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		View view3 = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
		mVie4 = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		IntergalTopaHolder target = this.target;
		// Target is cleared first, so a second unbind call fails here instead of nulling the
		// fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mViewC = null;
		target.mViewG = null;
		target.mLineA = null;
		target.mLineB = null;

		target.mLogoA = null;
		target.mTextH = null;
		target.mTextI = null;
		target.mGroupA = null;
		mVie2.setOnClickListener(null);
		mVie2 = null;
		mVie3.setOnClickListener(null);
		mVie3 = null;
		mVie4.setOnClickListener(null);
		mVie4 = null;
	}
}
