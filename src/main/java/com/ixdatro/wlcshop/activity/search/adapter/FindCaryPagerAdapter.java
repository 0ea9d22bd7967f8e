/*
 * Shows up to ten shop categories as a grid on a single pager page, and opens the next category
 * screen when a cell is tapped. The pager always reports one page. That page holds a GridView
 * driven by the inner MyAdapter, which reads the category list, site URL and flag fixed in the
 * constructor. When the list has more than nine entries, the tenth cell becomes a "more" entry
 * with a bundled icon. Every tap passes the whole list, the name given at construction and the
 * tapped position to FindCaryNextActivity.
 */
package com.ixdatro.wlcshop.activity.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.ixdatro.wlcshop.activity.search.FindCaryNextActivity;
import com.ixdatro.wlcshop.model.nearby.CategoryModel;
import com.ixdatro.ystxshop.R;

import java.util.List;

import org.parceler.Parcels;

public class FindCaryPagerAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    /**
     * Grid adapter, built on the first page bind and reused by later binds.
     */
    private MyAdapter mAdapter;

    /**
     * True when the list has more than nine categories; the grid is then capped at ten cells and
     * the last cell shows the "more" entry.
     */
    private boolean isMore;
    private String siteUrl;
    private String fenName;
    private List<CategoryModel> mList;
    /**
     * Icon shown in the "more" cell instead of a downloaded logo.
     */
    final int resId = R.mipmap.ic_index_ma;

    public FindCaryPagerAdapter(Context context, List<CategoryModel> mList, String siteUrl, String fenName) {
        this.mList = mList;
        this.siteUrl = siteUrl;
        this.fenName = fenName;
        this.mContext = context;
        // For example, 12 categories give true and 9 give false; exactly 10 also gives true, so
        // the tenth category is replaced by the "more" cell.
        if (mList.size() > 9) {
            isMore = true;
        } else {
            isMore = false;
        }
    }

    @Override
    public View getView(final int pos, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.spinner_b, null);
            holder.viewA = view.findViewById(R.id.lay_lc);
            holder.gridViewA = (GridView) view.findViewById(R.id.grid_la);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.viewA.setVisibility(View.VISIBLE);
        // The grid adapter is built and attached only once; a recycled page view keeps the adapter
        // it already has.
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            holder.gridViewA.setAdapter(mAdapter);
        }
        return view;
    }

    @Override
    public int getCount() {
        // One page only, holding the whole category grid.
        return 1;
    }

    static class ViewHolder {
        GridView gridViewA;
        View viewA;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            GridHolder holder;
            if (view == null) {
                holder = new GridHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.wlc_order_topa, null);
                holder.logoA = (ImageView) view.findViewById(R.id.img_ia);
                holder.textC = (TextView) view.findViewById(R.id.txt_tc);
                holder.viewC = view.findViewById(R.id.lay_lc);
                view.setTag(holder);
            } else {
                holder = (GridHolder) view.getTag();
            }

            holder.viewC.setVisibility(View.VISIBLE);
            CategoryModel mModel = mList.get(pos);
            // The logo address joins the site URL and the category's logo path with a slash.
            String url = siteUrl + "/" + mModel.cate_logo;
            // Position 9 is the tenth cell, the only one that can become the "more" entry.
            if (pos == 9) {
                if (isMore) {
                    holder.logoA.setImageResource(resId);
                    holder.textC.setText("查看更多");
                } else {
                    // Glide is told to skip its disk cache, so logos are fetched again rather than
                    // read from disk.
                    Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.logoA);
                    holder.textC.setText(mModel.cate_name);
                }
            } else {
                Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.logoA);
                holder.textC.setText(mModel.cate_name);
            }
            // A new listener is set on every bind, so a recycled cell reports its current
            // position.
            holder.viewC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterAct(pos);
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            // With isMore the grid stops at ten cells even when the list is longer; otherwise
            // there is one cell per category.
            return isMore ? 10 : mList.size();
        }

        @Override
        public Object getItem(int positon) {
            return null;
        }

        @Override
        public long getItemId(int positon) {
            return 0;
        }
    }

    protected void enterAct(int pos) {
        Bundle mBundle = new Bundle();
        // The full list is sent rather than just the tapped item, with the position under KEY_2.
        // Tapping the "more" cell sends 9, which is the tenth category's index.
        mBundle.putParcelable("KEY_1", Parcels.wrap(mList));
        mBundle.putString("KEY_4", fenName);
        mBundle.putInt("KEY_2", pos);
        startActivity(FindCaryNextActivity.class, mBundle);
    }

    /**
     * Builds an explicit intent for cls, adds extras only when a bundle is given, and starts it
     * from the stored context.
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    class GridHolder {
        TextView textC;
        View viewC;
        ImageView logoA;
    }
}
