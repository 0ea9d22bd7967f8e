/*
 * Binds a String item to one of two views: the exact marker "#" shows a placeholder view, and any
 * other string shows a logo image whose height is scaled from the display width. The width is read
 * once in the constructor and reused on every bind.
 */
package com.ixdatro.wlcshop.activity.level.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class LevelTopaHolder extends BaseViewHolder<String> {

    final int resId = R.mipmap.ic_level_logo;

    @BindView(R.id.lay_na) View mNullA;
    @BindView(R.id.img_ia) ImageView mLogo;

    private int windowW;

    public LevelTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_level_topa, root, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // windowW holds the default display width in pixels, read once when the holder is created.
        windowW = mWindow.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, String t, RecyclerAdapter adapter) {
        // Holders are recycled, so both views are hidden first and exactly one is made visible
        // again below.
        mNullA.setVisibility(View.GONE);
        mLogo.setVisibility(View.GONE);
        // t must not be null, or this call throws NullPointerException.
        if (t.equals("#")) {
            mNullA.setVisibility(View.VISIBLE);
        } else {
            mLogo.setVisibility(View.VISIBLE);
            // The cast needs mLogo's parent to be a LinearLayout; any other parent makes it throw
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLogo.getLayoutParams();
            // A zero result from APPUtil.getHeight switches to the width divided by 1.2297,
            // truncated to int: a 1080-pixel width gives 878.
            if (APPUtil.getHeight(windowW, 3) == 0) {
                params.height = (int)(windowW / 1.2297);
            } else {
                params.height = APPUtil.getHeight(windowW, 3);
            }
            mLogo.setLayoutParams(params);
            mLogo.setImageResource(R.mipmap.ic_level_logo);
        }
    }
}
