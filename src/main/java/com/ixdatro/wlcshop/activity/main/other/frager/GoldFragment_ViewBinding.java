/*
 * Connects GoldFragment's annotated fields and click handler to views in its layout, and removes
 * those connections again. The constructor looks up each required view in the source view and
 * stores it in the target's fields. It routes clicks on lay_lb and bar_le through debouncing
 * listeners into the shared onClick. unbind must run only once. It nulls the target's fields,
 * detaches both listeners and then calls the parent binding's unbind.
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

public class GoldFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private GoldFragment target;

  private View mLayLbView;
  private View mBarLeView;

  @UiThread
  public GoldFragment_ViewBinding(final GoldFragment target, View source) {
    // The parent binding runs first, so the views bound by the base recycler fragment are ready
    // before this fragment's own views.
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // lay_lb is both stored as mViewB and wired to onClick, so the single lookup serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
    target.mViewB = view;
    mLayLbView = view;
    // The debouncing listener drops repeat clicks that arrive before the next frame, so one fast
    // double tap cannot open and then close the popup at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
    view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
    mBarLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldFragment target = this.target;
    // A second call fails at this point, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewB = null;
    target.mNullA = null;
    target.mNullD = null;

    // The listeners are removed because each one holds the fragment; this keeps the fragment from
    // staying reachable through the views.
    mLayLbView.setOnClickListener(null);
    mLayLbView = null;
    mBarLeView.setOnClickListener(null);
    mBarLeView = null;

    super.unbind();
  }
}
