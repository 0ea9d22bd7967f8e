/*
 * Shows a grid of up to ten category cells inside a pager whose getCount always returns one page,
 * and opens a search screen when a cell is tapped. The constructor reads the list size once to set
 * isMore. The inner grid adapter uses that flag to cap the cell count and to turn the tenth cell
 * into a fixed "more" cell. Each tap goes through enterAct, which packs the category list and the
 * tapped index into a Bundle and launches FindCaryActivity through startActivity.
 */
package com.ixdatro.wlcshop.activity.main.index.adapter;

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
import com.ixdatro.wlcshop.activity.search.FindCaryActivity;
import com.ixdatro.wlcshop.model.nearby.CategoryModel;
import com.ixdatro.ystxshop.R;

import java.util.List;

import org.parceler.Parcels;

public class CarysPagerAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    private String fenName;
    private String siteUrl;

    private boolean isMore;
    private List<CategoryModel> mList;
    private MyAdapter mAdapter;

    final int iconRes = R.mipmap.ic_index_ma;

    public CarysPagerAdapter(Context context, List<CategoryModel> list, String site, String fen) {
        this.mList = list;
        this.siteUrl = site;
        this.fenName = fen;
        this.mContext = context;

        // The list must be non-null here. More than nine categories turns on capped mode: 15
        // entries give isMore true and 10 cells, while 9 entries give isMore false and 9 cells.
        if (mList.size() > 9) {
            this.isMore = true;
        } else {

            this.isMore = false;
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.spinner_b, null);

            mHolder.layout = view.findViewById(R.id.lay_lc);
            mHolder.grid = (GridView) view.findViewById(R.id.grid_la);
            view.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        mHolder.layout.setVisibility(View.VISIBLE);
        // The grid adapter is created and attached only on the first call that finds mAdapter
        // null; later calls keep it.
        if(mAdapter == null){
            mAdapter = new MyAdapter();
            mHolder.grid.setAdapter(mAdapter);
        }

        return view;
    }

    class ViewHolder {

        View layout;
        GridView grid;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {


            // In capped mode the count is fixed at 10. Because isMore means the list holds at
            // least 10 entries, positions 0 to 9 all map to a real element.
            return isMore ? 10 : mList.size();
        }

        @Override
        public Object getItem(int i) {

            return null;
        }

        @Override
        public long getItemId(int i) {

            return 0;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {

            final GridHolder mHolder;
            if (view == null) {
                mHolder = new GridHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.wlc_order_topa, null);

                mHolder.logo = (ImageView) view.findViewById(R.id.img_ia);
                mHolder.name = (TextView) view.findViewById(R.id.txt_tc);
                mHolder.layout = view.findViewById(R.id.lay_lc);
                view.setTag(mHolder);

            } else {
                mHolder = (GridHolder) view.getTag();

            }

            mHolder.layout.setVisibility(View.VISIBLE);
            // The model is read before the position check, so the "more" cell also looks up
            // mList.get(9), which exists whenever isMore is true.
            final CategoryModel mModel = mList.get(pos);
            // The image address is the site prefix, a slash and the logo path, e.g. "base" and
            // "a.png" give "base/a.png".
            final String url = siteUrl + "/" + mModel.cate_logo;
            // Position 9 is the tenth cell; with isMore it shows the local iconRes and a fixed
            // label instead of category data.
            if (pos == 9) {

                if (isMore) {
                    mHolder.logo.setImageResource(iconRes);
                    mHolder.name.setText("查看更多");
                }else {
                    // DiskCacheStrategy.NONE keeps Glide from writing or reading this image on
                    // disk.
                    Glide.with(mContext).asBitmap().load(url)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mHolder.logo);
                    mHolder.name.setText(mModel.cate_name);
                }

            }else {
                Glide.with(mContext).asBitmap().load(url)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mHolder.logo);
                mHolder.name.setText(mModel.cate_name);
            }

            // The listener is set again on each bind, so a recycled cell opens the position it
            // currently shows.
            mHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    enterAct(pos);

                }
            });
            return view;
        }


    }

    class GridHolder {

        ImageView logo;
        TextView  name;
        View      layout;
    }


    /**
     * Every cell passes its index, including the "more" cell. The whole list goes under KEY_1,
     * wrapped by Parceler, with the index under KEY_2 and fenName under KEY_4.
     */
    protected void enterAct(int pos) {

        Bundle mBundle = new Bundle();
        mBundle.putParcelable("KEY_1", Parcels.wrap(mList));
        mBundle.putInt("KEY_2", pos);
        mBundle.putString("KEY_4", fenName);
        startActivity(FindCaryActivity.class, mBundle);
    }


    protected void startActivity(Class<?> clazz, Bundle mBundle) {
        // 创建一个意图
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, clazz);
        if (null != mBundle) {
            mIntent.putExtras(mBundle);
        }
        mContext.startActivity(mIntent);
    }

}
