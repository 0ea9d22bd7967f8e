/*
 * Stand-in for MZBannerView, which the registry does not serve: makes the holder of a banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
