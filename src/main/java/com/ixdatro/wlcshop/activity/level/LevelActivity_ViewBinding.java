/*
 * Binds LevelActivity's title bar on top of the base class binding, which handles the shared
 * recycler views. This binding adds the bar view, the title text and a debounced click on bar_la
 * that calls the activity's click method.
 */
package com.ixdatro.wlcshop.activity.level;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

public class LevelActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
	private LevelActivity target;

	private View mVie1;

	@UiThread
	public LevelActivity_ViewBinding(LevelActivity target) {
		// Uses the window's decor view as the root in which the ids are looked up.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LevelActivity_ViewBinding(final LevelActivity target, View source) {
		super(target, source);
		this.target = target;

		target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
		View view1 = Utils.findRequiredView(source, R.id.bar_la, "method 'click'");
		mVie1 = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override
	public void unbind() {
		LevelActivity target = this.target;
		// A second unbind call fails here because target was already cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mBarNb = null;
		target.mTitle = null;
		mVie1.setOnClickListener(null);
		mVie1 = null;
		// This class clears its own fields before the base class releases its bindings.
		super.unbind();
	}
}
