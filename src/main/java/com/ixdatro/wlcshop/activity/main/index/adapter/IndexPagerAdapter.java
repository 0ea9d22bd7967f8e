/*
 * Shows up to ten shortcut cells built from ad entries inside a pager whose getCount always
 * returns one page. Each tap is routed to a screen chosen by the cell's position. getView inflates
 * the page and attaches the grid adapter once, and the grid adapter binds the image, name and
 * click for each cell. enterAct maps positions 0 to 9 onto ZestActivity with different type codes,
 * LevelActivity, a userId-gated ZestActivity entry, or WebActivity. Every launch goes through
 * startActivity.
 */
package com.ixdatro.wlcshop.activity.main.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixdatro.wlcshop.activity.level.LevelActivity;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.WebActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.R;

import java.util.List;

public class IndexPagerAdapter extends RecyclingPagerAdapter {

    private Context       mContext;
    /**
     * 列表数据*/
    private List<AdModel> mList;
    private MyAdapter     mAdapter;
    private String        siteUrl;

    public IndexPagerAdapter(Context context, List<AdModel> list,String site) {
        this.mList = list;
        this.siteUrl = site;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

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
        View     layout;
        GridView grid;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Caps the grid at ten cells: 4 entries give 4 cells and 14 give 10, so enterAct never
            // receives a position above 9.
            return mList.size() <= 10 ? mList.size() : 10;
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

            final AdModel adModel = mList.get(pos);
            mHolder.layout.setVisibility(View.VISIBLE);
            String url = siteUrl + "/" + adModel.ad_pic;
            Glide.with(mContext).asBitmap().load(url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mHolder.logo);
            mHolder.name.setText(adModel.ad_name);
            // Each name is drawn in the fixed color #FFD883 whatever the layout sets.
            mHolder.name.setTextColor(Color.parseColor("#FFD883"));
            // The listener captures this bind's model and position. It is replaced on every bind,
            // so a recycled cell routes by what it currently shows.
            mHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterAct(adModel, pos);
                }
            });
            return view;
        }

    }


    /**
     * 快捷入口：按位置打开对应页面
     * @param adModel
     * @param position*/
    protected void enterAct(AdModel adModel, int position) {

        // Positions 2, 5, 6, 7 and 8 overwrite ad_which on the list's own model with a fixed code
        // before enterGold runs, and that value stays on the model. For example, position 5 sets
        // "20,19" and opens ZestActivity with KEY_1 2, KEY_2 the ad name and KEY_3 "20,19".
        // Positions 0 and 1 send whatever ad_which the model already has.
        switch (position) {
            case 0:
                enterGold(adModel, 0);
                break;
            case 1:
                enterGold(adModel, 1);
                break;
            case 2:
                adModel.ad_which = "23,16";
                enterGold(adModel, 2);
                break;
            case 3:
                enterLevel();
                break;
            case 4:
                enterIntegralMall(adModel);
                break;
            case 5:
                adModel.ad_which = "20,19";
                enterGold(adModel, 2);
                break;
            case 6:
                adModel.ad_which = "21,22";
                enterGold(adModel, 2);
                break;
            case 7:
                adModel.ad_which = "14";
                enterGold(adModel, 4);
                break;
            case 8:
                adModel.ad_which = "15";
                enterGold(adModel, 4);
                break;
            case 9:
                enterPlayView(adModel);
                break;

        }

    }

    /**
     * With no stored "userId" (empty by default) it opens LoginActivity with no extras. Otherwise
     * it passes the stored "level" string as KEY_1 to LevelActivity, or an empty string if none is
     * stored.
     */
    private void enterLevel() {

        String user_id = SPUtils.getString(mContext, "userId", "");
        if (TextUtils.isEmpty(user_id)) {
            startActivity(LoginActivity.class, null);
        } else {
            String user_level = SPUtils.getString(mContext, "level", "");
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", user_level);
            startActivity(LevelActivity.class, mBundle);
        }
    }

    /**
     * 积分商城需要登录
     *
     * @param ad*/
    private void enterIntegralMall(AdModel ad) {

        // Uses the same userId check as enterLevel. When a userId is stored it calls enterGold
        // with type 3 and leaves ad_which untouched, so KEY_3 is sent only if the model already
        // carried one.
        String user_id = SPUtils.getString(mContext, "userId", "");
        if (TextUtils.isEmpty(user_id)) {
            startActivity(LoginActivity.class, null);
        } else {
            enterGold(ad, 3);
        }
    }

    /**
     * KEY_3 is added only when ad_which is non-null. Without it, ZestActivity gets just the type
     * code in KEY_1 and the name in KEY_2.
     */
    private void enterGold(AdModel adModel, int which) {

        Bundle mBundle = new Bundle();
        if (null != adModel.ad_which) {
            mBundle.putString("KEY_3", adModel.ad_which);
        }

        mBundle.putString("KEY_2", adModel.ad_name);
        mBundle.putInt("KEY_1", which);
        startActivity(ZestActivity.class, mBundle);
    }

    /**
     * Position 9 sends the ad's jump_url as KEY_1 and its name as KEY_2 to WebActivity.
     */
    private void enterPlayView(AdModel adModel) {

        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", adModel.jump_url);
        mBundle.putString("KEY_2", adModel.ad_name);
        startActivity(WebActivity.class, mBundle);

    }

    /**
     * 启动一个Activity
     *
     * @param clazz
     * @param mBundle*/
    protected void startActivity(Class<?> clazz, Bundle mBundle) {
        // 创建一个意图
        Intent mIntent = new Intent();
        // The target class is set explicitly, and extras are added only for a non-null bundle,
        // since the LoginActivity launches pass null.
        mIntent.setClass(mContext, clazz);
        if (null != mBundle) {
            mIntent.putExtras(mBundle);
        }
        mContext.startActivity(mIntent);
    }

    class GridHolder {
        ImageView logo;
        TextView  name;
        View      layout;
    }
}
