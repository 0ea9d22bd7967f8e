/*
 * Binds the views CustomActivity declares with @BindView and routes clicks on the send text and
 * the title-bar back button to its onClick. The two-argument constructor looks up each view under
 * source and fails with a message naming the field when a view is missing or has the wrong type.
 * The one-argument form uses the activity's decor view as source. unbind clears the fields, the
 * listeners and then the base bindings, and a second call throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class CustomActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
  private CustomActivity target;

  /**
   * Held so unbind can detach the send listener; mBarLaView does the same for the back button.
   */
  private View mTextAView;

  private View mBarLaView;

  @UiThread
  public CustomActivity_ViewBinding(CustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActivity_ViewBinding(final CustomActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
    target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
    mTextAView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on send reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    mBarLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mLogoC = null;
    target.mTextA = null;
    target.mEditEa = null;

    mTextAView.setOnClickListener(null);
    mTextAView = null;
    mBarLaView.setOnClickListener(null);
    mBarLaView = null;

    super.unbind();
  }
}
