/*
 * Binds views from EoosWdFragment's layout into its fields and routes clicks on eight views to the
 * fragment's single onClick(View) method; unbind undoes all of it. The constructor runs the base
 * class binding first, then looks up each id in the inflated source view. It stores some views on
 * the target and keeps its own reference to every clickable view, so unbind can detach each
 * listener later. unbind clears the target fields, removes the eight listeners and calls the base
 * unbind last.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class EoosWdFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; null means the bindings are already gone.
   */
  private EoosWdFragment target;

  /**
   * These eight references exist only so unbind can remove the listeners, since most of these
   * views have no field on the fragment.
   */
  private View mArrowIaView;
  private View mBarLaView;
  private View mLayLmView;
  private View mLayLnView;
  private View mLayLoView;
  private View mLayNcView;
  private View mLayNdView;
  private View mTxtTbView;

  @UiThread
  public EoosWdFragment_ViewBinding(final EoosWdFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so every id below must exist in
    // the inflated view. Some field names differ from their ids (mBarView from bar_nb, mArrowView from
    // arrow_ia).
    target.mBarView = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mInfoView = Utils.findRequiredView(source, R.id.lay_ll, "field 'mInfoView'");
    target.mTypePanel = Utils.findRequiredView(source, R.id.lay_lp, "field 'mTypePanel'");
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTypeText'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridView'", GridView.class);
    // arrow_ia is looked up once and used both as the mArrowView field and as a click source.
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowView' and method 'onClick'");
    target.mArrowView = Utils.castView(view, R.id.arrow_ia, "field 'mArrowView'", ImageView.class);
    mArrowIaView = view;
    // Every listener forwards the clicked view to target.onClick, which must tell the ids apart
    // itself. The debouncing base class ignores further clicks on any debounced view until a
    // runnable it posts to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bar_la, the lay_* views and txt_tb are bound only for clicks and are not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    mBarLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lm, "method 'onClick'");
    mLayLmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ln, "method 'onClick'");
    mLayLnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lo, "method 'onClick'");
    mLayLoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nc, "method 'onClick'");
    mLayNcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nd, "method 'onClick'");
    mLayNdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "method 'onClick'");
    mTxtTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling this.target before anything else makes a second unbind throw instead of
    // touching fields that were already cleared.
    EoosWdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mTitle = null;
    target.mInfoView = null;
    target.mTypePanel = null;
    target.mTypeText = null;
    target.mGridView = null;
    target.mArrowView = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the fragment.
    mArrowIaView.setOnClickListener(null);
    mArrowIaView = null;
    mBarLaView.setOnClickListener(null);
    mBarLaView = null;
    mLayLmView.setOnClickListener(null);
    mLayLmView = null;
    mLayLnView.setOnClickListener(null);
    mLayLnView = null;
    mLayLoView.setOnClickListener(null);
    mLayLoView = null;
    mLayNcView.setOnClickListener(null);
    mLayNcView = null;
    mLayNdView.setOnClickListener(null);
    mLayNdView = null;
    mTxtTbView.setOnClickListener(null);
    mTxtTbView = null;

    super.unbind();
  }
}
