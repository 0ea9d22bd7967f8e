/*
 * Renders one home-page section whose content depends on the row model's ad_style: a module grid
 * on a colored background, a time-slot strip with countdown and goods, an ad picture with a
 * horizontal goods list, or a two-tab header. bindTo first hides every optional block, then
 * zerType, oneType, twoType or oveType shows what that style needs. Adapters are created lazily
 * and kept in fields or a map so recycled binds reuse them. Tab taps post an IndexEvent through
 * EventBus.
 */
package com.ixdatro.ystxshop.holder.index;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.indev.ADA_IndevGoodsOne;
import com.ixdatro.ystxshop.adapter.indev.ADA_IndevGoodsZer;
import com.ixdatro.ystxshop.adapter.indev.ADA_IndevHomeZer;
import com.ixdatro.ystxshop.adapter.indev.ADA_IndevTimeZer;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.CountKillView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IndexMidaHolder extends BaseViewHolder<IndexModel> {
    /**
     * 布局信息类
     */
    @BindView(R.id.lay_la) View mViewA;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_lb) View mViewB;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_lc) View mViewC;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_ld) View mViewD;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_le) View mViewE;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_lf) View mViewF;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_lh) View mViewH;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_lz) View mViewZ;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_na) View mNullA;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_nb) View mNullB;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_ng) View mNullG;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_nh) View mNullH;

    /**
     * 图片信息类
     */
    @BindView(R.id.img_ia) ImageView mLogoA;

    /**
     * 图片信息类
     */
    @BindView(R.id.img_ib) ImageView mLogoB;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_ta) TextView mTextA;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_tb) TextView mTextB;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_tc) TextView mTextC;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_tg) TextView mTextG;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_th) TextView mTextH;

    /**
     * 计时信息类
     */
    @BindView(R.id.time_ck) CountKillView mTimeM;

    /**
     * 可视信息类
     */
    @BindView(R.id.recy_la) RecyclerView mRecyA;

    /**
     * 可视信息类
     */
    @BindView(R.id.recy_lb) RecyclerView mRecyB;

    /**
     * 可视信息类
     */
    @BindView(R.id.recy_lc) RecyclerView mRecyC;

    /**
     * 可视信息类
     */
    @BindView(R.id.grid_la) NoScrollGridView mGridA;

    /**
     * 可视信息类
     */
    @BindView(R.id.grid_lb) NoScrollGridView mGridB;

    /**
     * 布局信息类
     * @param context 环境类
     * @param parent  父布局
     */
    public IndexMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.index_bota, parent, false));
    }

    /**
     * 首页数据
     */
    private IndexResponse mIndexResponse;

    @Override
    public void bindTo(int position, IndexModel model, RecyclerAdapter adapter) {
        // The adapter's model must be an IndexResponse; its site_url feeds every image and adapter
        // built here, and the adapter is kept for its color in zerType.
        mIndexResponse = (IndexResponse) adapter.model;
        mRecyAdapter = adapter;
        // Every block is hidden first because a recycled holder may still show the blocks of a row
        // with another style; only the chosen branch turns its own back on.
        mViewZ.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        mRecyC.setVisibility(View.GONE);
        mRecyB.setVisibility(View.GONE);
        mRecyA.setVisibility(View.GONE);
        mViewF.setVisibility(View.GONE);
        mViewE.setVisibility(View.GONE);
        mGridA.setVisibility(View.GONE);
        mViewD.setVisibility(View.GONE);
        mViewC.setVisibility(View.GONE);
        mNullB.setVisibility(View.GONE);

        // mNullA stays visible for the "+", "0" and "#" styles, while zerType and the fallback
        // branch hide it.
        mNullA.setVisibility(View.VISIBLE);
        mTextC.setText("抢更多");

        //布局
        if (model.ad_style.equals("1")) {
            zerType(model);
        //计时
        } else if (model.ad_style.equals("+")) {
            oneType(model);
        //左右
        } else if (model.ad_style.equals("0")) {
            twoType(model);
        } else if (model.ad_style.equals("#")) {
            oveType();
        //NULL
        } else {
            mNullA.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on lay_lk selects the first tab and lay_ll the second, posting an event; tapping the
     * tab already selected does nothing because textData checks the current state.
     */
    @OnClick({R.id.lay_lk, R.id.lay_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lk:
                textData(true, true);
                break;
            case R.id.lay_ll:
                textData(false, true);
                break;
            default:
                break;
        }
    }

    /**
     * 宫格适配器
     */
    private ADA_IndevHomeZer mAdapterA;

    /**
     * 类型信息方法
     */
    private void zerType(IndexModel model) {
        mNullA.setVisibility(View.GONE);
        mViewZ.setVisibility(View.VISIBLE);
        mViewZ.setBackgroundColor(Color.parseColor(mRecyAdapter.color));

        //适配
        if (mAdapterA == null) {
            mAdapterA = new ADA_IndevHomeZer(mViewA.getContext(), mIndexResponse.site_url);
            mGridB.setAdapter(mAdapterA);
        }
        mAdapterA.update(model.module, true);
    }

    /**
     * 时段适配器
     */
    private ADA_IndevTimeZer mTimeAdapter;

    /**
     * 抢购商品适配器
     */
    private ADA_IndevGoodsOne mAdapterB;

    /**
     * 时间信息
     */
    final int[] timeId = new int[]{9, 12, 15, 18, 20, 23};

    /**
     * 类型信息方法
     */
    private void oneType(IndexModel model) {
        mViewA.setVisibility(View.VISIBLE);
        mViewF.setVisibility(View.VISIBLE);
        mRecyB.setVisibility(View.VISIBLE);
        //时间
        mTimeM.setTextTime();
        mTimeM.start();

        //适配
        if (mTimeAdapter == null) {
            //适配
            model.times = new ArrayList<>();
            for (int i = 0; i < timeId.length; i++) {
                IndexModel m = new IndexModel();
                //时间
                if (timeId[i] < 10) {
                    m.ad_name = "0" + timeId[i] + ":00";
                } else {
                    m.ad_name = timeId[i] + ":00";
                }
                model.times.add(m);
            }

            //时间
            int hour = Integer.valueOf(APPUtil.getCurTime().split("-")[0]);
            int position = -1;
            // Picks the latest slot not after hour. Example: 16 gives index 2 (15:00); anything
            // below 9 leaves -1.
            for (int i = timeId.length - 1; i >= 0; i--) {
                if (hour - timeId[i] >= 0) {
                    position = i;
                    break;
                }
            }

            //时间
            mTimeAdapter = new ADA_IndevTimeZer(mViewA.getContext(), mIndexResponse.site_url);
            mTimeAdapter.setData(hour, position);
            mRecyB.setLayoutManager(new LinearLayoutManager(mViewA.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyB.setAdapter(mTimeAdapter);
            mTimeAdapter.update(model.times, true);
            // Only indexes past 3 are scrolled to: hour 21 picks index 4 (20:00) and scrolls,
            // while indexes 0 to 3, or -1, leave the strip at its start.
            if (position > 3) {
                mRecyB.scrollToPosition(position);
            }
            //时间
            mTimeM.setData(mRecyB, mTimeAdapter);
        }

        //商品
        if (model.goods != null && model.goods.size() > 0) {
            mRecyC.setVisibility(View.VISIBLE);

            //适配
            if (mAdapterB == null) {
                //适配
                mAdapterB = new ADA_IndevGoodsOne(mViewA.getContext(), mIndexResponse.site_url);
                mAdapterB.setData("抢购中");
                mRecyC.setLayoutManager(new LinearLayoutManager(mViewA.getContext()));
                mRecyC.setAdapter(mAdapterB);
                mAdapterB.update(model.goods, true);
                //适配
                mTimeM.setData(mAdapterB);
                //适配
                mTimeAdapter.setData(mAdapterB);
            }
        }
    }

    /**
     * 按广告位缓存的商品适配器
     */
    private Map<String, ADA_IndevGoodsZer> adapterAMap = new HashMap<>();

    /**
     * 类型信息方法
     */
    private void twoType(IndexModel model) {
        mViewA.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);
        mViewE.setVisibility(View.VISIBLE);
        //适配
        APPUtil.setLogoData(mLogoA, model.ad_pic, mIndexResponse.site_url);
        mTextA.setText(model.ad_name);
        mTextB.setText(APPUtil.getName(0, 0, model.ad_description));

        //商品
        if (model.goods != null && model.goods.size() > 0) {
            mRecyA.setVisibility(View.VISIBLE);

            //适配
            if (!this.adapterAMap.containsKey(model.ad_id)) {
                //适配
                ADA_IndevGoodsZer mAdapterA = new ADA_IndevGoodsZer(mViewA.getContext(), mIndexResponse.site_url);
                mRecyA.setLayoutManager(new LinearLayoutManager(mViewA.getContext(), LinearLayoutManager.HORIZONTAL, false));
                mRecyA.setAdapter(mAdapterA);
                mAdapterA.update(model.goods, true);
                //适配
                this.adapterAMap.put(model.ad_id, mAdapterA);
            //适配
            } else {
                // Reuse refills the cached adapter with the current goods.
                mRecyA.setAdapter(this.adapterAMap.get(model.ad_id));
                this.adapterAMap.get(model.ad_id).update(model.goods, true);
            }
        }

        //点击
        mViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterYestAct(model);
            }
        });

        //点击
        mViewH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterYestAct(model);
            }
        });
    }

    /**
     * 列表适配器
     */
    private RecyclerAdapter mRecyAdapter;

    /**
     * 类型信息方法
     */
    private void oveType() {
        mViewB.setVisibility(View.VISIBLE);
        if (boolM) {
            boolM = false;
            textData(true, false);
        }
    }

    private boolean boolM = true;

    /**
     * 标志信息方法
     * @param group 标识
     * @param click 标识
     */
    private void textData(boolean group, boolean click) {
        //选择
        if (group) {
            if (mNullG.getVisibility() == View.INVISIBLE) {
                mNullG.setVisibility(View.VISIBLE);
                mNullH.setVisibility(View.INVISIBLE);
                mTextG.setTextSize(16);
                mTextG.getPaint().setFakeBoldText(true);
                mTextG.setSelected(true);
                mTextH.setTextSize(14);
                mTextH.getPaint().setFakeBoldText(false);
                mTextH.setSelected(false);
                //事件
                if (click) {
                    EventBus.getDefault().post(new IndexEvent(7, true));
                }
            }
        //选择
        } else {
            if (mNullG.getVisibility() == View.VISIBLE) {
                mNullH.setVisibility(View.VISIBLE);
                mNullG.setVisibility(View.INVISIBLE);
                mTextH.setTextSize(16);
                mTextH.getPaint().setFakeBoldText(true);
                mTextH.setSelected(true);
                mTextG.setTextSize(14);
                mTextG.getPaint().setFakeBoldText(false);
                mTextG.setSelected(false);
                //事件
                if (click) {
                    EventBus.getDefault().post(new IndexEvent(7, false));
                }
            }
        }
    }


    /**
     * 类型信息方法
     */
    protected void enterYestAct(IndexModel model) {
        Bundle b = new Bundle();
        b.putInt("KEY_1", 13);
        b.putString("KEY_4", model.ad_id);
        b.putString("KEY_2", model.ad_name);
        startActivity(mTextB.getContext(), YestActivity.class, b);
    }
}
