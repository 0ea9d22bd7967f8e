/*
 * Feeds a banner pager with one ImageView per ad and loads each picture from the site prefix plus
 * ad_pic. When setInfiniteLoop(true) is set and the list is not empty, getCount reports
 * Integer.MAX_VALUE. getPosition then folds each pager position back onto the list with a modulo,
 * so the ads repeat as the user keeps paging.
 */
package com.ixdatro.wlcshop.activity.main.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.ystxshop.R;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context       context;
    private List<AdModel> mList;
    private boolean isInfiniteLoop;
    private int     mTagKey = R.id.img_ia;
    private String  siteUrl;
    private int     size;

    public ImagePagerAdapter(Context context, List<AdModel> res, String site) {

        this.context = context;
        this.mList = res;
        this.siteUrl = site;
        this.isInfiniteLoop = false;
        // The size is cached once here. getPosition and getCount re-read the list, so the list
        // may change size while looping.
        this.size = getSize(res);
    }


    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && getSize(mList) > 0 ? Integer.MAX_VALUE : getSize(mList);
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    private int getPosition(int position) {

        // With 3 ads, pager position 7 maps to 7 % 3 = 1. An empty or null list makes getCount
        // return 0, so no page asks for a position.
        return isInfiniteLoop ? position % getSize(mList) : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            view = new ImageView(context);
            mHolder.logo = (ImageView) view;
            mHolder.logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The holder is kept under a keyed tag, which View.setTag(int, Object) requires to be
            // an id resource.
            view.setTag(com.kevin.crop.R.id.image, mHolder);

        } else {
            mHolder = (ViewHolder) view.getTag(com.kevin.crop.R.id.image);
        }

        String resl = mList.get(getPosition(position)).ad_pic;
        String url = siteUrl+"/"+resl;
        Glide.with(context).load(url).into(mHolder.logo);
        // This stores the raw pager position under mTagKey, not the folded list index.
        mHolder.logo.setTag(mTagKey, position);
        return view;
    }

    private class ViewHolder {

        ImageView logo;

    }

    private int getSize(List<AdModel> list) {

        if (null == list) {
            return 0;
        }
        return list.size();
    }


    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {

        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

}
