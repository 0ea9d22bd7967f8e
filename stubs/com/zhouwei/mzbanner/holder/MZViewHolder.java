/*
 * Stand-in for MZBannerView, which the registry does not serve: one banner page, whose view is made
 * by createView and filled by onBind.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
