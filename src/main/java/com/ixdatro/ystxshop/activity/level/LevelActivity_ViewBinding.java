/*
 * Connects LevelActivity to its views: after the base binding runs, the constructor fills the bar
 * and arrow fields and routes clicks on arrow_ia and bar_la to the activity's onClick. unbind
 * undoes all of this before calling the base unbind.
 */
package com.ixdatro.ystxshop.activity.level;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class LevelActivity_ViewBinding extends BaseRecyActivity_ViewBinding {

    private LevelActivity target;
    private View viewArrowIa;
    private View viewBarLa;

    @UiThread
    public LevelActivity_ViewBinding(LevelActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelActivity_ViewBinding(final LevelActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // The one view found for arrow_ia is both the mArrowIa field and a click source; castView
        // fails if it is not an ImageView.
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        // Clickable views are kept so unbind can detach their listeners.
        viewArrowIa = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LevelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBarNb = null;
        target.mBarTa = null;
        target.mArrowIa = null;
        viewArrowIa.setOnClickListener(null);
        viewArrowIa = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        // The base class's fields are cleared last, after this class's own.
        super.unbind();
    }

}
