/*
 * Builds one block of the home page's middle section from an IndexModel, inside a holder whose
 * layout has a dynamic container, a fixed header block and a spacer. bindTo first resets those
 * regions, then picks one of seven builders by ad_id or, failing that, by ad_name. Every builder
 * except fivType inflates index_midb into mLinearLa. When the model has data, that builder fills a
 * RecyclerView through a FootAdapter and wires taps to YestActivity or ZestActivity. FootAdapter
 * is an inner class, so its convert methods share the holder's resId table, the response site_url
 * and the enter helpers; response must be set by bindTo before any image URL is built.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.widget.CountDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能: 首页中部视图
 */
public class IndevMidaHolder extends BaseViewHolder<IndexModel> {

    @BindView(R.id.linear_la)  LinearLayout mLinearLa; // 动态添加视图控件
    @BindView(R.id.lay_lb)     View mViewB;            // 精选优品推荐视图
    @BindView(R.id.lay_na)     View mNullA;            // 主动隐藏子项
    @BindView(R.id.txt_tb)     TextView mTextB;        // 标题名
    @BindView(R.id.txt_tc)     TextView mTextC;        // 描述名

    /**
     * Shared drawable table. Index 0 is the placeholder and error image for goods pictures.
     * Indexes 1 to 4 are the header's trailing icon: 1 for oveType, 2 for zerType without 212 and
     * for thrType, 3 for twoType, 4 for zerType with 212. Indexes 5 to 8 are the tile backgrounds
     * that zerConvert picks by item ad_id.
     */
    final int[] resId = { R.mipmap.ic_rect_ga, R.mipmap.ic_arrow_gb, R.mipmap.ic_arrow_ya, R.mipmap.ic_arrow_ma,
            R.mipmap.ic_arrow_za, R.drawable.beoa_05dp_corn, R.drawable.beob_05dp_corn, R.drawable.beoc_05dp_corn, R.drawable.beod_05dp_corn };
    private LayoutInflater mInflater;

    /**
     * One FootAdapter per section ad_id, built on the first bind of that id and re-attached on
     * later binds of this holder without being rebuilt, so the item list stays the one captured on
     * the first bind.
     */
    private Map<String, FootAdapter> adapterMap;
    /**
     * Page response read from the outer adapter on each bind; its site_url prefixes every image
     * path built here and in FootAdapter.
     */
    private IndexResponse response;

    /**
     * The root layout is inflated without attaching, because the RecyclerView attaches holder
     * views itself. The same LayoutInflater is kept to inflate an index_midb section on each bind.
     */
    public IndevMidaHolder(Context context, ViewGroup vGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.index_mida, vGroup, false));
        mInflater = LayoutInflater.from(context);
        adapterMap = new HashMap<>();
    }

    /**
     * Resets the three shared regions on every bind, because a recycled holder keeps the
     * visibility of its last section, then dispatches on ad_id first and ad_name second.
     */
    @Override
    public void bindTo(int position, final IndexModel value, RecyclerAdapter adapter) {
        // adapter.model must hold an IndexResponse, otherwise this cast throws ClassCastException.
        response = (IndexResponse) adapter.model;
        // 显示所需的条目
        mLinearLa.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mNullA.setVisibility(View.VISIBLE);

        // ad_id must be non-null here, or equals throws; 208 and 212 share zerType, which branches
        // on 212 itself.
        if (value.ad_id.equals("208")
         || value.ad_id.equals("212")) {
            zerType(value);
        } else if (value.ad_id.equals("209")) {
            oneType(value);
        } else if (value.ad_id.equals("210")) {
            twoType(value);
        } else if (value.ad_id.equals("211")) {
            thrType(value);
        } else if (value.ad_id.equals("213")) {
            forType(value);
        } else if (value.ad_name.equals("精选优品推荐")
                || value.ad_name.equals("猜你喜欢")){
            // 精选优品推荐与猜你喜欢
            fivType(value);
        } else {
            // A model that matches none of the ids or names, including any unknown id, gets the
            // oveType section.
            oveType(value);
        }
    }

    /**
     * 零型布局首位
     * @param value
     */
    private void zerType(final IndexModel value) {
        // 打开动态配置添加视图
        mLinearLa.setVisibility(View.VISIBLE);
        // Clearing first keeps a single section inside mLinearLa; without it, each rebind of a
        // recycled holder would stack another index_midb below the old one.
        mLinearLa.removeAllViews();
        // Inflated with the container as parent for layout params but not attached, so the later
        // addView is the only attach.
        View itemView = mInflater.inflate(R.layout.index_midb, mLinearLa, false);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_a);
        ImageView imageA = (ImageView) itemView.findViewById(R.id.img_ia);
        ImageView imageB = (ImageView) itemView.findViewById(R.id.img_ib);
        TextView textA = (TextView) itemView.findViewById(R.id.txt_ta);
        TextView textB = (TextView) itemView.findViewById(R.id.txt_tb);
        TextView textMore = (TextView) itemView.findViewById(R.id.txt_tf);
        View layA = itemView.findViewById(R.id.lay_la);
        View layD = itemView.findViewById(R.id.lay_ld);
        View layF = itemView.findViewById(R.id.lay_lf);

        layA.setVisibility(View.VISIBLE);
        layD.setVisibility(View.VISIBLE);

        // Only ad_id 212 shows the banner, uses icon resId[4] and 「抢更多」, and makes the banner open
        // ZestActivity with 34. For 208 the banner keeps its inflated visibility and the header
        // uses resId[2] with 「更多」.
        if (value.ad_id.equals("212")) {
            imageA.setVisibility(View.VISIBLE);
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
            // Image URLs are site_url, a slash and the relative path: site_url "a" with ad_pic
            // "p/1.jpg" gives "a/p/1.jpg". DiskCacheStrategy.RESOURCE keeps only the decoded,
            // transformed image on disk.
            String url = response.site_url + "/" + value.ad_pic;
            Glide.with(mTextB.getContext()).load(url).apply(options).into(imageA);
            // 查看更多
            imageB.setImageResource(resId[4]);
            textMore.setText("抢更多");
            imageA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterZestAct(34, value);
                }
            });
        } else {
            imageB.setImageResource(resId[2]);
            textMore.setText("更多");
        }
        textA.setText(value.ad_name);
        textB.setText(APPUtil.getName(0, 0, value.ad_description));

        // With null or empty goods, the RecyclerView keeps its inflated visibility and gets no
        // adapter.
        if (value.goods != null && value.goods.size() > 0) {
            // 商品信息列表
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mTextB.getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (!adapterMap.containsKey(value.ad_id)) {
                // which 9 routes every item to oveConvert as a GoodsModel.
                FootAdapter footAdapter = new FootAdapter(R.layout.goods_y, 9);
                List<Object> dataList = new ArrayList<>();

                // Two blank GoodsModel entries bracket the goods, "+" first and "#" last. With
                // three goods the list is +, g1, g2, g3, #. oveConvert draws an entry with no
                // goods_id as lay_na when it is "+" and as lay_ne otherwise.
                GoodsModel goodsA = new GoodsModel(); goodsA.data_type = "+";
                GoodsModel goodsB = new GoodsModel(); goodsB.data_type = "#";

                dataList.add(goodsA); dataList.addAll(value.goods); dataList.add(goodsB);
                footAdapter.addData(dataList);
                recyclerView.setAdapter(footAdapter);

                // Cached under the section ad_id; the else branch re-attaches this same adapter
                // and does not read value.goods again.
                adapterMap.put(value.ad_id, footAdapter);
            } else {
                recyclerView.setAdapter(adapterMap.get(value.ad_id));
            }
        }

        mLinearLa.addView(itemView);
        // The more link opens ZestActivity with where 34.
        addMoreZerClick(layF, value);
    }

    /**
     * 一型布局首位
     * @param value
     */
    private void oneType(final IndexModel value) {
        // 打开动态配置添加视图
        mLinearLa.setVisibility(View.VISIBLE);
        mLinearLa.removeAllViews();
        View itemView = mInflater.inflate(R.layout.index_midb, mLinearLa, false);
        // oneType alone uses recycler_b, as a two-column grid of module entries.
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_b);
        ImageView imageA = (ImageView) itemView.findViewById(R.id.img_ia);
        View layA = itemView.findViewById(R.id.lay_la);
        View layNa = itemView.findViewById(R.id.lay_na);

        layA.setVisibility(View.VISIBLE);
        imageA.setVisibility(View.VISIBLE);
        layNa.setVisibility(View.VISIBLE);

        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        String url = response.site_url + "/" + value.ad_pic;
        Glide.with(mTextB.getContext()).load(url).apply(options).into(imageA);

        if (value.module != null && value.module.size() > 0) {
            // 商品信息列表
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mTextB.getContext(), 2));
            if (!adapterMap.containsKey(value.ad_id)) {
                // which 0 sends each module item to zerConvert, which colours the tile by its
                // ad_id and opens YestActivity on tap.
                FootAdapter footAdapter = new FootAdapter(R.layout.index_topa, 0);
                footAdapter.addData(value.module);
                recyclerView.setAdapter(footAdapter);
                adapterMap.put(value.ad_id, footAdapter);
            } else {
                recyclerView.setAdapter(adapterMap.get(value.ad_id));
            }
        }

        // oneType wires no listener on the banner or on a more link.
        mLinearLa.addView(itemView);
    }

    /**
     * 二型布局首位
     * @param value
     */
    private void twoType(final IndexModel value) {
        // 打开动态配置添加视图
        mLinearLa.setVisibility(View.VISIBLE);
        mLinearLa.removeAllViews();
        View itemView = mInflater.inflate(R.layout.index_midb, mLinearLa, false);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_c);
        ImageView imageB = (ImageView) itemView.findViewById(R.id.img_ib);
        TextView textA = (TextView) itemView.findViewById(R.id.txt_ta);
        TextView textB = (TextView) itemView.findViewById(R.id.txt_tb);
        TextView textMore = (TextView) itemView.findViewById(R.id.txt_tf);
        View layA = itemView.findViewById(R.id.lay_la);
        View layD = itemView.findViewById(R.id.lay_ld);
        View layF = itemView.findViewById(R.id.lay_lf);

        layA.setVisibility(View.VISIBLE);
        layD.setVisibility(View.VISIBLE);

        imageB.setImageResource(resId[3]);
        textA.setText(value.ad_name);
        textB.setText(APPUtil.getName(0, 0, value.ad_description));
        textMore.setText("更多");

        if (value.module != null && value.module.size() > 0) {
            // 商品信息列表
            recyclerView.setVisibility(View.VISIBLE);
            // Four columns, so the index flags set below form a checkerboard over the first four
            // rows.
            recyclerView.setLayoutManager(new GridLayoutManager(mTextB.getContext(), 4));
            if (!adapterMap.containsKey(value.ad_id)) {
                // which 1 sends items to oneConvert, which paints "+" tiles with ColorUtil colour
                // 4 and "#" tiles white.
                FootAdapter footAdapter = new FootAdapter(R.layout.index_topa, 1);
                List<IndexModel> dataList = new ArrayList<>();

                // 按照格式设置标志
                for (int i = 0; i < value.module.size(); i ++) {
                    IndexModel model = value.module.get(i);
                    // In rows of four, indexes 1,3 then 4,6 then 9,11 then 12,14 get "+", so row 0
                    // reads #+#+ and row 1 reads +#+#. From index 16 on, every tile is "#". The
                    // flag is written into the module objects themselves.
                    if (i == 1 || i == 3 || i == 4 || i == 6
                            || i == 9 || i == 11 || i == 12 || i == 14)
                        model.data_type = "+";
                    else
                        model.data_type = "#";
                    dataList.add(model);
                }

                footAdapter.addData(dataList);
                recyclerView.setAdapter(footAdapter);
                adapterMap.put(value.ad_id, footAdapter);
            } else {
                recyclerView.setAdapter(adapterMap.get(value.ad_id));
            }
        }

        mLinearLa.addView(itemView);
        // The more link opens ZestActivity with where 35.
        addMoreOneClick(layF, value);
    }

    /**
     * 三型布局首位
     * @param value
     */
    private void thrType(final IndexModel value) {
        // 打开动态配置添加视图
        mLinearLa.setVisibility(View.VISIBLE);
        mLinearLa.removeAllViews();
        View itemView = mInflater.inflate(R.layout.index_midb, mLinearLa, false);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_a);
        CountDownView timeCD = (CountDownView) itemView.findViewById(R.id.time_cd);
        ImageView imageB = (ImageView) itemView.findViewById(R.id.img_ib);
        TextView textA = (TextView) itemView.findViewById(R.id.txt_ta);
        TextView textB = (TextView) itemView.findViewById(R.id.txt_tb);
        TextView textMore = (TextView) itemView.findViewById(R.id.txt_tf);
        View layA = itemView.findViewById(R.id.lay_la);
        View layD = itemView.findViewById(R.id.lay_ld);
        // lay_le is shown only by this section type.
        View layE = itemView.findViewById(R.id.lay_le);
        View layF = itemView.findViewById(R.id.lay_lf);

        layA.setVisibility(View.VISIBLE);
        layD.setVisibility(View.VISIBLE);
        layE.setVisibility(View.VISIBLE);

        imageB.setImageResource(resId[2]);
        // The subtitle is cleared here rather than filled from ad_description.
        textA.setText(value.ad_name); textB.setText("");
        textMore.setText("每日开抢");
        // The countdown text is set and the countdown started again on every bind of this section.
        timeCD.setTextTime(); timeCD.start();
        if (value.goods != null && value.goods.size() > 0) {
            // 商品信息列表
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mTextB.getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (!adapterMap.containsKey(value.ad_id)) {
                // which 10 also routes items to oveConvert, which additionally toggles lay_ld for
                // real goods only when which is 10.
                FootAdapter footAdapter = new FootAdapter(R.layout.goods_y, 10);
                List<Object> dataList = new ArrayList<>();

                GoodsModel goodsA = new GoodsModel(); goodsA.data_type = "+";
                GoodsModel goodsB = new GoodsModel(); goodsB.data_type = "#";

                dataList.add(goodsA); dataList.addAll(value.goods); dataList.add(goodsB);
                footAdapter.addData(dataList);

                recyclerView.setAdapter(footAdapter);
                adapterMap.put(value.ad_id, footAdapter);
            } else {
                recyclerView.setAdapter(adapterMap.get(value.ad_id));
            }
        }

        mLinearLa.addView(itemView);
        // Same more target as zerType: ZestActivity with 34.
        addMoreZerClick(layF, value);
    }

    /**
     * 四型布局首位
     * @param value
     */
    private void forType(final IndexModel value) {
        // 打开动态配置添加视图
        mLinearLa.setVisibility(View.VISIBLE);
        mLinearLa.removeAllViews();
        View itemView = mInflater.inflate(R.layout.index_midb, mLinearLa, false);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_a);
        ImageView imageA = (ImageView) itemView.findViewById(R.id.img_ia);
        TextView textA = (TextView) itemView.findViewById(R.id.txt_ta);
        TextView textB = (TextView) itemView.findViewById(R.id.txt_tb);
        View layA = itemView.findViewById(R.id.lay_la);
        View layD = itemView.findViewById(R.id.lay_ld);
        View layF = itemView.findViewById(R.id.lay_lf);

        layA.setVisibility(View.VISIBLE);
        imageA.setVisibility(View.VISIBLE);
        layD.setVisibility(View.VISIBLE);
        // The more link is hidden, so the banner is the only section-level tap target; it opens
        // ZestActivity with 36.
        layF.setVisibility(View.GONE);

        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        String url = response.site_url + "/" + value.ad_pic;
        Glide.with(mTextB.getContext()).load(url).apply(options).into(imageA);
        textA.setText(value.ad_name);
        textB.setText(APPUtil.getName(0, 0, value.ad_description));
        if (value.module != null && value.module.size() > 0) {
            // 商品信息列表
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mTextB.getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (!adapterMap.containsKey(value.ad_id)) {
                // which 2 routes items to twoConvert.
                FootAdapter footAdapter = new FootAdapter(R.layout.goods_y, 2);
                List<IndexModel> dataList = new ArrayList<>();

                // 首项为空白占位
                dataList.add(new IndexModel()); dataList.addAll(value.module);
                // The leading blank IndexModel is drawn by twoConvert; when its ad_id is null or
                // empty, the image stays gone and lay_na is toggled instead.
                footAdapter.addData(dataList);
                recyclerView.setAdapter(footAdapter);
                adapterMap.put(value.ad_id, footAdapter);
            } else {
                recyclerView.setAdapter(adapterMap.get(value.ad_id));
            }
        }
        mLinearLa.addView(itemView);

        // 进入详情页面
        imageA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterZestAct(36, value);
            }
        });
    }

    /**
     * 五型布局首位
     * @param value
     */
    private void fivType(final IndexModel value) {
        // Uses the fixed header views rather than mLinearLa, which bindTo already hid. Only 「猜你喜欢」
        // also hides mNullA; 「精选优品推荐」 leaves it visible.
        mViewB.setVisibility(View.VISIBLE);
        if (value.ad_name.equals("猜你喜欢"))
            mNullA.setVisibility(View.GONE);
        mTextB.setText(value.ad_name);
        mTextC.setText(APPUtil.getName(0, 0, value.ad_description));
    }

    /**
     * 六型布局首位
     * @param value
     */
    private void oveType(final IndexModel value) {
        // 打开动态配置添加视图
        mLinearLa.setVisibility(View.VISIBLE);
        mLinearLa.removeAllViews();
        View itemView = mInflater.inflate(R.layout.index_midb, mLinearLa, false);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_a);
        ImageView imageA = (ImageView) itemView.findViewById(R.id.img_ia);
        ImageView imageB = (ImageView) itemView.findViewById(R.id.img_ib);
        TextView textA = (TextView) itemView.findViewById(R.id.txt_ta);
        TextView textB = (TextView) itemView.findViewById(R.id.txt_tb);
        TextView textMore = (TextView) itemView.findViewById(R.id.txt_tf);
        View layA = itemView.findViewById(R.id.lay_la);
        View layD = itemView.findViewById(R.id.lay_ld);
        View layF = itemView.findViewById(R.id.lay_lf);

        layA.setVisibility(View.VISIBLE);
        imageA.setVisibility(View.VISIBLE);
        layD.setVisibility(View.VISIBLE);

        // Same goods strip as zerType (which 9 with "+" and "#" brackets), but with icon resId[1],
        // and both the banner and the more link open YestActivity instead of ZestActivity.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        String url = response.site_url + "/" + value.ad_pic;
        Glide.with(mTextB.getContext()).load(url).apply(options).into(imageA);
        imageB.setImageResource(resId[1]);
        textA.setText(value.ad_name);
        textB.setText(APPUtil.getName(0, 0, value.ad_description));
        textMore.setText("抢更多");
        if (value.goods != null && value.goods.size() > 0) {
            // 商品信息列表
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mTextB.getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (!adapterMap.containsKey(value.ad_id)) {
                FootAdapter footAdapter = new FootAdapter(R.layout.goods_y, 9);
                List<Object> dataList = new ArrayList<>();

                GoodsModel goodsA = new GoodsModel(); goodsA.data_type = "+";
                GoodsModel goodsB = new GoodsModel(); goodsB.data_type = "#";

                dataList.add(goodsA); dataList.addAll(value.goods); dataList.add(goodsB);
                footAdapter.addData(dataList);
                recyclerView.setAdapter(footAdapter);

                adapterMap.put(value.ad_id, footAdapter);
            } else {
                recyclerView.setAdapter(adapterMap.get(value.ad_id));
            }
        }

        mLinearLa.addView(itemView);

        // 进入详情页面
        imageA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterYestAct(value);
            }
        });

        // The more link shares the banner's target.
        layF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterYestAct(value);
            }
        });
    }

    /**
     * 添加零型更多
     */
    private void addMoreZerClick(View view, final IndexModel value) {
        // Used by zerType and thrType; both send where 34, the same code the 212 banner uses.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterZestAct(34, value);
            }
        });
    }

    /**
     * 添加幂型更多
     */
    private void addMoreOneClick(View view, final IndexModel value) {
        // Used only by twoType; where 35 is its only difference from addMoreZerClick.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterZestAct(35, value);
            }
        });
    }

    /**
     * 进入分类
     * @param goods
     */
    protected void enterSearchData(GoodsModel goods) {
        // Reached only from a tap on txt_td in oveConvert.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", goods.cate_id_3);
        bundle.putBoolean("KEY_3", true);
        startActivity(mTextB.getContext(), SearchDataActivity.class, bundle);
    }

    /**
     * 进入详情页面
     * @param goods
     */
    protected void enterGoodsAct(GoodsModel goods) {
        // Reached from oveConvert when a goods card's lay_la is tapped.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", goods.goods_id);
        startActivity(mTextB.getContext(), GoodsInfoActivity.class, bundle);
    }

    /**
     * 进入页面到页面
     */
    protected void enterYestAct(IndexModel value) {
        // Called from oveType and from the three IndexModel convert methods. KEY_1 is fixed at 13
        // here, and the id goes under KEY_4, while enterZestAct puts it under KEY_3.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", value.ad_name);
        bundle.putString("KEY_4", value.ad_id);
        bundle.putInt("KEY_1", 13);
        startActivity(mTextB.getContext(), YestActivity.class, bundle);
    }

    /**
     * 进入详细页面
     * @param value
     */
    protected void enterZestAct(int where, IndexModel value) {
        // where comes from the callers as 34, 35 or 36 and is stored under KEY_1.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", value.ad_name);
        bundle.putString("KEY_3", value.ad_id);
        bundle.putInt("KEY_1", where);
        startActivity(mTextB.getContext(), ZestActivity.class, bundle);
    }

    /**
     * 动态填充视图
     */
    protected class FootAdapter extends BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {

        /**
         * Selects the row renderer. 0, 1 and 2 map to zerConvert, oneConvert and twoConvert on
         * IndexModel items. Other values below 9 render nothing. 9 and above cast items to
         * GoodsModel for oveConvert.
         */
        private int which;

        /**
         * Every row of one adapter uses the same layout; items are supplied afterwards through
         * addData.
         */
        public FootAdapter(int layoutResId, int which) {
            super(layoutResId);
            this.which = which;
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object object) {
            // The cast must match the list. Builders pass IndexModel lists with which 0 to 2, and
            // lists of GoodsModel with 9 or 10; a mismatch throws ClassCastException.
            if (which < 9) {
                // 首页中部操作
                switch (which) {
                    case 0:
                        zerConvert(holder, (IndexModel) object);
                        break;
                    case 1:
                        oneConvert(holder, (IndexModel) object);
                        break;
                    case 2:
                        twoConvert(holder, (IndexModel) object);
                        break;
                    default:
                        break;
                }
            } else {
                // 列表操作
                oveConvert(holder, (GoodsModel) object);
            }
        }

        /**
         *
         * 零型球体数据填充
         * @param holder
         * @param value
         */
        private void zerConvert(com.chad.library.adapter.base.BaseViewHolder holder, final IndexModel value) {
            ImageView imageC = holder.getView(R.id.img_ic);
            View layD = holder.getView(R.id.lay_ld);
            // Each tile toggles lay_lb and takes lay_ld's background from resId: ad_id 223 gives
            // 5, 226 gives 6, 227 gives 7, any other gives 8. ad_id must be non-null.
            holder.setGone(R.id.lay_lb, true);

            if (value.ad_id.equals("223")) {
                layD.setBackgroundResource(resId[5]);
            } else if (value.ad_id.equals("226")) {
                layD.setBackgroundResource(resId[6]);
            } else if (value.ad_id.equals("227")) {
                layD.setBackgroundResource(resId[7]);
            } else {
                layD.setBackgroundResource(resId[8]);
            }
            String url = response.site_url + "/" + value.ad_pic;
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
            Glide.with(mTextB.getContext()).load(url).apply(options).into(imageC);
            holder.setText(R.id.txt_ta, value.ad_name);
            holder.setText(R.id.txt_tb, APPUtil.getName(1, 0, value.ad_description));
            holder.setOnClickListener(R.id.lay_ld, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterYestAct(value);
                }
            });
        }

        /**
         * 一型幂体数据排布
         * @param holder
         * @param value
         */
        private void oneConvert(com.chad.library.adapter.base.BaseViewHolder holder, final IndexModel value) {
            ImageView imageD = holder.getView(R.id.img_id);
            imageD.setVisibility(View.VISIBLE);
            // data_type must be set before this runs, as twoType does for every module; a null
            // data_type throws here.
            if (value.data_type.equals("+"))
                imageD.setBackgroundColor(ColorUtil.getColor(4));
            else
                imageD.setBackgroundColor(0xFFFFFFFF);
            String url = response.site_url + "/" + value.ad_pic;
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
            Glide.with(mTextB.getContext()).load(url).apply(options).into(imageD);
            holder.setOnClickListener(R.id.img_id, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterYestAct(value);
                }
            });
        }

        /**
         * 二型画体数据排布
         * @param holder
         * @param value
         */
        private void twoConvert(com.chad.library.adapter.base.BaseViewHolder holder, final IndexModel value) {
            ImageView imageC = holder.getView(R.id.img_ic);
            imageC.setVisibility(View.GONE);
            // lay_na is reset on each bind because rows are recycled. An item with a non-empty
            // ad_id shows its image and opens YestActivity on tap; any other keeps the image gone
            // and toggles lay_na the other way.
            holder.setGone(R.id.lay_na, false);
            if (!TextUtils.isEmpty(value.ad_id)) {
                imageC.setVisibility(View.VISIBLE);
                String url = response.site_url + "/" + value.ad_pic;
                RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
                Glide.with(mTextB.getContext()).load(url).apply(options).into(imageC);
                holder.setOnClickListener(R.id.img_ic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterYestAct(value);
                    }
                });
            } else {
                holder.setGone(R.id.lay_na, true);
            }
        }

        /**
         * 列表画体数据排布
         * @param holder
         * @param value
         */
        private void oveConvert(com.chad.library.adapter.base.BaseViewHolder holder, final GoodsModel value) {
            // All four regions are reset first, since recycled rows keep the state of their
            // previous item. A goods with an id toggles lay_la, and also lay_ld when which is 10;
            // a bracket entry without an id toggles lay_na for "+" or lay_ne otherwise.
            holder.setGone(R.id.lay_na, false);
            holder.setGone(R.id.lay_ne, false);
            holder.setGone(R.id.lay_la, false);
            holder.setGone(R.id.lay_ld, false);
            if (!TextUtils.isEmpty(value.goods_id)) {
                ImageView imageA = holder.getView(R.id.img_ia);
                holder.setGone(R.id.lay_la, true);
                if (which == 10)
                    holder.setGone(R.id.lay_ld, true);
                // Goods use default_image rather than ad_pic; resId[0] shows while loading and
                // when the load fails.
                String url = response.site_url + "/" + value.default_image;
                RequestOptions options = new RequestOptions()
                        .placeholder(resId[0]).error(resId[0])
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(mTextB.getContext()).load(url).apply(options).into(imageA);
                holder.setText(R.id.txt_ta, value.goods_name);
                holder.setText(R.id.txt_tb, APPUtil.getCash(1, value.price));
                holder.setOnClickListener(R.id.lay_la, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterGoodsAct(value);
                    }
                });
                holder.setOnClickListener(R.id.txt_td, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterSearchData(value);
                    }
                });
            } else {
                // data_type must be non-null for entries without an id; the brackets added by
                // zerType, thrType and oveType set it to "+" or "#".
                if (value.data_type.equals("+"))
                    holder.setGone(R.id.lay_na, true);
                else
                    holder.setGone(R.id.lay_ne, true);
            }
        }
    }

}
