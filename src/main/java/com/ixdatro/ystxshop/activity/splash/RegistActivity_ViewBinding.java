/*
 * Connects RegistActivity's fields and click handling to its layout views. The constructor looks
 * up each view by id under source and stores it in the matching activity field. Each clickable
 * view gets a listener that forwards to the activity's onClick, and is also kept in a field of
 * this object. unbind reverses this by clearing the activity fields and detaching every listener
 * it set, and it may run only once.
 */
package com.ixdatro.ystxshop.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

public class RegistActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
	 * detected.
	 */
	private RegistActivity target;

	/**
	 * References to each view that was given a click listener, held so unbind can remove those
	 * listeners.
	 */
	private View viewBtnBa;
	private View viewFootLa;
	private View viewBarLa;
	private View viewLayLc;
	private View viewLayLd;
	private View viewLayLg;
	private View viewBtnBb;
	private View viewFootBa;
	private View viewFootBb;

	@UiThread
	public RegistActivity_ViewBinding(RegistActivity target) {
		// Uses the window's decor view as the search root, so every id is looked up across the
		// whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegistActivity_ViewBinding(final RegistActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description when the id is missing, so a layout
		// lacking any of these views fails here rather than later.
		target.mBarLm = Utils.findRequiredView(source, R.id.bar_lm, "field 'mBarLm'");
		target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
		target.mBarIa = Utils.findRequiredViewAsType(source, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
		target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
		target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
		target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
		target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
		target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
		target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", ClearEditText.class);
		target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", ClearEditText.class);
		target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", ClearEditText.class);
		target.mEditEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditEd'", EditText.class);
		target.mEditEe = Utils.findRequiredViewAsType(source, R.id.edit_ee, "field 'mEditEe'", ClearEditText.class);
		target.mEditEf = Utils.findRequiredViewAsType(source, R.id.edit_ef, "field 'mEditEf'", ClearEditText.class);
		// btn_ba and foot_la are each looked up once and used both as a field and as a click
		// source.
		view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
		target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
		viewBtnBa = view;
		// DebouncingOnClickListener ignores a click that follows another too quickly, then passes
		// the view to onClick, which dispatches by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
		target.mMainLa = view;
		viewFootLa = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
		// The remaining clickable views are only wired to onClick and are never stored on the
		// activity.
		view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
		viewBarLa = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
		viewLayLc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
		viewLayLd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
		viewLayLg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
		viewBtnBb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
		viewFootBa = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
		viewFootBb = view;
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
		RegistActivity target = this.target;
		// A second call finds target null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are nulled so the activity holds no views after unbinding; UIHandler's null check
		// on mBtnBa covers messages that arrive after this point.
		target.mBarLm = null;
		target.mBarNa = null;
		target.mBarIa = null;
		target.mTitle = null;
		target.mNullA = null;
		target.mNullB = null;
		target.mNullC = null;
		target.mNullD = null;
		target.mTextA = null;
		target.mEditEa = null;
		target.mEditEb = null;
		target.mEditEc = null;
		target.mEditEd = null;
		target.mEditEe = null;
		target.mEditEf = null;
		target.mBtnBa = null;
		target.mMainLa = null;
		target.mMainTa = null;

		// Listeners are removed through this object's own view references, because the activity
		// fields are already null.
		viewBtnBa.setOnClickListener(null);
		viewBtnBa = null;
		viewFootLa.setOnClickListener(null);
		viewFootLa = null;
		viewBarLa.setOnClickListener(null);
		viewBarLa = null;
		viewLayLc.setOnClickListener(null);
		viewLayLc = null;
		viewLayLd.setOnClickListener(null);
		viewLayLd = null;
		viewLayLg.setOnClickListener(null);
		viewLayLg = null;
		viewBtnBb.setOnClickListener(null);
		viewBtnBb = null;
		viewFootBa.setOnClickListener(null);
		viewFootBa = null;
		viewFootBb.setOnClickListener(null);
		viewFootBb = null;
	}
}
