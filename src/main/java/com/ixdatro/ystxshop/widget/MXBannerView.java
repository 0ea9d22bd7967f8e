package com.ixdatro.ystxshop.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Home-page banner: an MZBannerView whose loop length the index holder sets in conutM (pages
 * times a large factor).
 */
public class MXBannerView extends MZBannerView {

    /** Pages offered when looping; 0 or less (unset or overflowed) keeps the default. */
    public static int conutM;

    /** The banner entries this view shows. */
    public List<?> banner;

    public MXBannerView(Context context) {
        super(context);
    }

    public MXBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MXBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int loopCount(int size) {
        return conutM > 0 ? conutM : super.loopCount(size);
    }
}
