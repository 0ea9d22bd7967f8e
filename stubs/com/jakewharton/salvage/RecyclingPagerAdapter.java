/*
 * Stand-in for Salvage, which the registry does not serve: a PagerAdapter that builds pages like a
 * ListView adapter. Subclasses give getView(position, convertView, container); a page that is
 * destroyed is kept and handed back as convertView for a later page of the same view type.
 */
package com.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final SparseArray<ArrayDeque<View>> scrap = new SparseArray<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    /** Pages of different view types never share views. One type unless overridden. */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ArrayDeque<View> views = scrap.get(getItemViewType(position));
        View convertView = views == null ? null : views.poll();
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int type = getItemViewType(position);
        ArrayDeque<View> views = scrap.get(type);
        if (views == null) {
            views = new ArrayDeque<>();
            scrap.put(type, views);
        }
        views.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
