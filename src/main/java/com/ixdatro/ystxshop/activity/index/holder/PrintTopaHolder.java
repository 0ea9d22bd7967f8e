/*
 * Shows one group of goods, a FriencModel, as a header with a select-all check image and a title,
 * followed by one inflated row per goods item. It keeps the checked state of the group and its
 * items consistent. bindTo stores the adapter in a field that setSubItem, selShops and selGoods
 * read, so bindTo must run before any of them. Ticking the header flips every item, and ticking an
 * item recounts the group; both then refresh the whole adapter and post GoodsEvent(2) on the
 * default EventBus. When the adapter's type is "编辑", the check images are hidden and tapping an
 * item row opens SearchDataActivity for its category.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.GoodsEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.friend.FriencModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class PrintTopaHolder extends BaseViewHolder<FriencModel> {

    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_la)
    View mViewA;

    /**
     * Set on each bind, so the click handlers always act on the adapter of the latest bind.
     */
    private RecyclerAdapter mRecyAdapter;
    private LayoutInflater mInflater;

    /**
     * Index 0 is shown for unchecked and index 1 for checked, for both the header and each item.
     */
    final int[] resId = new int[]{R.mipmap.ic_confirm_ba, R.mipmap.ic_confirm_ha};

    public PrintTopaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.level_topb, viewGroup, false));
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindTo(int pos, final FriencModel bean, final RecyclerAdapter mRecyAdapter) {
        // The shared model must be present under this key, because its site_url is read for every
        // item image.
        CommonModel f = (CommonModel) mRecyAdapter.getField("COMMON_MODEL");

        this.mRecyAdapter = mRecyAdapter;
        mViewA.setVisibility(View.VISIBLE);

        // In the "编辑" mode the header check is hidden; otherwise its image reflects isBox.
        if (mRecyAdapter.type.equals("编辑")) {
            mLogoA.setVisibility(View.GONE);
        } else {
            mLogoA.setVisibility(View.VISIBLE);
            if (bean.isBox) {
                mLogoA.setImageResource(resId[1]);
            } else {
                mLogoA.setImageResource(resId[0]);
            }
        }

        mTextA.setText(bean.title);

        // Clearing first makes childCount 0 on the next line, so size is 0 and the reuse loop does
        // nothing. The else branch then inflates one goods_b row per entry; for example, three
        // entries give three new rows at positions 0 to 2.
        mLinearLa.removeAllViews();

        int j;
        int childCount = mLinearLa.getChildCount();
        int size = childCount > bean.goodsList.size() ? bean.goodsList.size() : childCount;

        for (j = 0; j < size; j++) {
            setSubItem(bean, mLinearLa.getChildAt(j), f.site_url, j);
        }

        if (childCount > bean.goodsList.size()) {
            for (int i = j; i > childCount; i--) {
                mLinearLa.removeViewAt(i - 1);
            }
        } else {
            for (int i = j; i < bean.goodsList.size(); i++) {
                View v = mInflater.inflate(R.layout.goods_b, mLinearLa, false);
                setSubItem(bean, v, f.site_url, i);
                mLinearLa.addView(v);
            }
        }

        // The listener captures this bind's bean, so a tap after a rebind acts on the newer group.
        mLogoA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selShops(bean);
            }
        });
    }

    private void setSubItem(final FriencModel value,
                            View v, String siteUrl, final int pos) {
        ImageView ic = (ImageView) v.findViewById(R.id.img_ic);
        ImageView id = (ImageView) v.findViewById(R.id.img_id);
        TextView tg = (TextView) v.findViewById(R.id.txt_tg);
        TextView th = (TextView) v.findViewById(R.id.txt_th);
        View lb_v = v.findViewById(R.id.lay_lb);
        View nb_v = v.findViewById(R.id.lay_nb);

        // Both views are reset to visible first, so the position check below is the only thing
        // that hides lay_nb.
        lb_v.setVisibility(View.VISIBLE);
        nb_v.setVisibility(View.VISIBLE);

        if (pos == 0) {
            nb_v.setVisibility(View.GONE);
        }

        // pos indexes goodsList, so it must be below the list's size.
        final GoodsModel model = value.goodsList.get(pos);

        if (mRecyAdapter.type.equals("编辑")) {
            ic.setVisibility(View.GONE);
        } else {
            ic.setVisibility(View.VISIBLE);
            if (model.check) {
                ic.setImageResource(resId[1]);
            } else {
                ic.setImageResource(resId[0]);
            }
        }

        APPUtil.setLogoData(id, model.default_image, siteUrl);
        tg.setText(model.goods_name);
        // The price is formatted by APPUtil.getCash and prefixed with the yuan sign.
        th.setText("¥" + APPUtil.getCash(1, 1, model.price));
        lb_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps act only in the "编辑" mode; in other modes selection goes through the
                // check image.
                if (mRecyAdapter.type.equals("编辑")){
                    enterGoodsCary(model);
                }
            }
        });
        ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selGoods(value, pos);
            }
        });
    }

    protected void enterGoodsCary(GoodsModel model) {
        Log.e("errorMsg","cary="+model.cate_id);
        Bundle b = new Bundle();
        b.putBoolean("KEY_3", true);
        // The category id is passed as a string under KEY_2, with KEY_3 set to true.
        b.putString("KEY_2", model.cate_id);
        startActivity(mViewA.getContext(), SearchDataActivity.class, b);
    }

    /**
     * Flips isBox and copies the new value onto every item, so a mixed group ends up all checked
     * or all unchecked.
     */
    protected void selShops(FriencModel value) {
        if (value.isBox) {
            value.isBox = false;
            for (int j = 0; j < value.goodsList.size(); j++) {
                GoodsModel m = value.goodsList.get(j);
                m.check = false;
            }
        } else {
            value.isBox = true;
            for (int j = 0; j < value.goodsList.size(); j++) {
                GoodsModel m = value.goodsList.get(j);
                m.check = true;
            }
        }
        mRecyAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new GoodsEvent(2));
    }

    protected void selGoods(FriencModel value, int pos) {
        GoodsModel good = value.goodsList.get(pos);
        // Counts the checked items before the toggle, then adjusts the count by one. With three
        // items and two checked, tapping the unchecked one gives 3 and sets isBox; tapping a
        // checked one gives 1 and clears it.
        int k = 0;
        for (int j = 0; j < value.goodsList.size(); j++) {
            if (value.goodsList.get(j).check) {
                k += 1;
            }
        }
        if (good.check) {
            good.check = false;
            k -= 1;
        } else {
            good.check = true;
            k += 1;
        }
        if (k == value.goodsList.size()) {
            value.isBox = true;
        } else {
            value.isBox = false;
        }
        // The whole list is refreshed, not only this row, and other components learn of the change
        // through the posted event.
        mRecyAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new GoodsEvent(2));
    }

}
