/*
 * Renders one store group of the shopping cart: a header with a check icon and the store name,
 * then one inflated row per cart item inside a LinearLayout. bindTo rebuilds those rows from the
 * CartModel's items on every call and keeps the model and adapter, which the later click handlers
 * rely on. Tapping the store or item check icons flips the check flags on the shared model
 * objects, asks the adapter to rebind everything and posts a CartEvent on the default EventBus.
 * Quantity, quantity-text and delete taps post CartEvents carrying the item's ids, or show a toast
 * at a limit, and do not change the model themselves.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.model.cart.CartModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.CartgModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺
 */

public class CartMidbHolder extends BaseViewHolder<CartModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;
    // 资源ID
    final int RES_ID[] = {R.mipmap.ic_confirm_ha, R.mipmap.ic_confirm_ba, R.drawable.preda_00dp_corn, R.drawable.predb_00dp_corn};
    // 填充器
    private LayoutInflater mInflater;
    /**
     * Adapter and model from the latest bindTo; selShops and selGoods refresh through this
     * adapter, and enterWeb reads store_id from mModel, so clicks only make sense after a bind.
     */
    private RecyclerAdapter mRecyAdapter;
    private CartModel mModel;

    /**
     * Inflates cart_mida without attaching it, since the RecyclerView adds the item view itself;
     * the same inflater is kept to inflate menu_mida item rows later.
     */
    public CartMidbHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.cart_mida, group, false));
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindTo(final int position, final CartModel value, RecyclerAdapter mRecyAdapter) {
        // The cast assumes the adapter stores a CommonModel under COMMON_MODEL; its site_url is
        // passed to every row for loading item images.
        CommonModel model = (CommonModel) mRecyAdapter.getField("COMMON_MODEL");
        this.mRecyAdapter = mRecyAdapter;
        this.mModel = value;
        mViewB.setVisibility(View.VISIBLE);
        // 店铺名
        mTextC.setText(value.store_name);
        // 店铺选中状态
        if (value.check) mLogoA.setImageResource(RES_ID[0]);
        else mLogoA.setImageResource(RES_ID[1]);
        // 商品
        List<CartgModel> items = value.items;
        // Empties the container so rows left from a previously bound store are not shown for this
        // one.
        mLinearLa.removeAllViews();
        // With no items the store icon gets a null listener, so an empty store cannot be toggled
        // and a listener from a recycled bind is cleared.
        if (items != null && items.size() > 0) {
            int buban, childs = mLinearLa.getChildCount();
            if (childs > items.size()) buban = items.size();
            else buban = childs;
            View group;
            int index;
            for (index = 0; index < buban; index++) {
                group = mLinearLa.getChildAt(index);
                zerItem(group, value, items, index, model.site_url);
            }
            if (childs > items.size()) {
                for (; index > childs; index--)
                    mLinearLa.removeViewAt(index - 1);
            } else {
                // Inflates a menu_mida row for each remaining item, passing mLinearLa only for
                // layout params, and attaches it with addView once zerItem has filled it.
                for (; index < items.size(); index++) {
                    group = mInflater.inflate(R.layout.menu_mida, mLinearLa, false);
                    zerItem(group, value, items, index, model.site_url);
                    mLinearLa.addView(group);
                }
            }
            // 店铺选中状态
            mLogoA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selShops(value);
                }
            });
        } else mLogoA.setOnClickListener(null);
    }

    /**
     * ButterKnife routes clicks on lay_ld here; any other id falls through and does nothing.
     */
    @Override
    @OnClick(R.id.lay_ld)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lay_ld :
                // Opens the store page for mModel, so this depends on bindTo having run.
                enterWeb();
                break;
        }
    }

    /**
     * 创建子布局
     *
     * @param group
     * @param cart
     * @param items
     * @param position
     * @param url
     */
    private void zerItem(View group, final CartModel cart, final List<CartgModel> items, final int position, String url) {
        // Looks up the row's views by id on every call because rows are plain inflated layouts,
        // not holders. RES_ID[0] and [1] are the checked and unchecked icons shared with the store
        // icon; [2] and [3] choose the menu text background for the last row versus every other
        // row.
        TextView menuText = group.findViewById(R.id.menu_tb);
        ImageView logoB = group.findViewById(R.id.img_ib);
        ImageView imgIc = group.findViewById(R.id.img_ic);
        TextView txtTf = group.findViewById(R.id.txt_tf);
        TextView txtTg = group.findViewById(R.id.txt_tg);
        TextView txtTh = group.findViewById(R.id.txt_th);
        TextView txtTi = group.findViewById(R.id.txt_ti);
        Button buttonA = group.findViewById(R.id.btn_ba);
        Button buttonB = group.findViewById(R.id.btn_bb);
        View mViewC = group.findViewById(R.id.lay_lb);
        View mViewD = group.findViewById(R.id.lay_ld);
        mViewC.setVisibility(View.VISIBLE);
        // 商品
        final CartgModel model = items.get(position);
        // 选中状态
        if (model.check) logoB.setImageResource(RES_ID[0]);
        else logoB.setImageResource(RES_ID[1]);
        // 图片
        APPUtil.setLogoData(imgIc, model.goods_image, url);
        // 商品名
        txtTf.setText(model.goods_name);
        // 商品数量
        txtTg.setText("数量 :  x" + model.quantity);
        // 商品价格
        txtTh.setText("¥" + APPUtil.getCash(1, 1, model.price));
        // 加减
        txtTi.setText(model.quantity);
        // 横线背景
        if (position == items.size() - 1)
            menuText.setBackgroundResource(RES_ID[2]);
        else menuText.setBackgroundResource(RES_ID[3]);
        // 进入商品
        mViewD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(model.goods_id);
            }
        });
        // 商品选中状态
        logoB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row position rather than the item so selGoods can recount checks over
                // the whole items list.
                selGoods(cart, items, position);
            }
        });
        // 数量编辑
        txtTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts event code 5 with spec id, current quantity and stock; this holder only
                // reports the tap.
                EventBus.getDefault().post(new CartEvent(5, model.spec_id, model.quantity, model.stock));
            }
        });
        // 减1
        if (model.quantity.equals("1")) buttonA.setSelected(true);
        else buttonA.setSelected(false);
        // buttonA is flagged selected only when quantity is exactly "1"; the click reads
        // model.quantity at click time, so a value updated on the same object is used.
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeQuantity(false, model.quantity, model.stock, model.spec_id);
            }
        });
        // 加1
        if (model.quantity.equals(model.stock)) buttonB.setSelected(true);
        else buttonB.setSelected(false);
        // buttonB is flagged selected when quantity equals stock, compared as strings;
        // changeQuantity applies the same bound numerically.
        buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeQuantity(true, model.quantity, model.stock, model.spec_id);
            }
        });
        // 删除
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is reported by rec_id with event code 6; this holder does not remove
                // the row itself.
                EventBus.getDefault().post(new CartEvent(6, model.rec_id));
            }
        });
    }

    /**
     * 进入web
     */
    private void enterWeb() {
        // The page address is a fixed base with mModel.store_id appended; KEY_2 carries the label
        // string and KEY_3 the address for WebActivity.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "店铺");
        bundle.putString("KEY_3", "http://www.shop.example/mobile/index.php?app=store&id=" + mModel.store_id);
        startActivity(mViewB.getContext(), WebActivity.class, bundle);
    }

    /**
     * 进入商品
     *
     * @param goodsId
     */
    protected void enterGoods(String goodsId) {
        // KEY_3 is fixed to "0" and KEY_4 carries the goods id; the context is taken from a bound
        // view.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", goodsId);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);
    }

    /**
     * 店铺选中状态
     *
     * @param value
     */
    protected void selShops(CartModel value) {
        // Sets the store and all its items to the opposite of the store's current flag, e.g. a
        // checked store with one unchecked item becomes unchecked with every item unchecked.
        if (value.check) {
            value.check = false;
            for (int i = 0; i < value.items.size(); i++)
                value.items.get(i).check = false;
        } else {
            value.check = true;
            for (int i = 0; i < value.items.size(); i++)
                value.items.get(i).check = true;
        }
        // Rebinds every holder so all icons show the changed flags, then posts event code 0 so
        // listeners can react to the new selection.
        mRecyAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CartEvent(0));
    }

    /**
     * 商品选中状态
     *
     * @param cart
     * @param items
     * @param position
     */
    protected void selGoods(CartModel cart, List<CartgModel> items, int position) {
        // Counts checked items before the toggle, then adjusts by one; e.g. 3 items with 2
        // checked, tapping the unchecked one gives count 3, equal to size, so the store becomes
        // checked, while unchecking any item unchecks the store.
        int count = 0;
        CartgModel model = items.get(position);
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).check) count++;
        if (model.check) {
            model.check = false;
            count--;
        } else {
            model.check = true;
            count++;
        }
        if (count == items.size()) cart.check = true;
        else cart.check = false;
        mRecyAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CartEvent(0));
    }

    /**
     * 加减
     *
     * @param add
     * @param quantity
     * @param stock
     * @param speId
     */
    protected void changeQuantity(boolean add, String quantity, String stock, String speId) {
        // Quantity and stock arrive as strings; a null or non-numeric value throws
        // NumberFormatException, caught below, so nothing is posted or shown.
        try {
            Integer quantitys = Integer.valueOf(quantity);
            Integer integers = Integer.valueOf(stock);
            if (add) {
                if (quantitys < integers) {
                    quantitys += 1;
                    // E.g. quantity "3" and stock "5": adding posts event code 1 with 4 and the
                    // spec id; at "5" the toast shows instead.
                    EventBus.getDefault().post(new CartEvent(1, quantitys, speId));
                } else {
                    ToastUtil.showShortToast(mViewB.getContext(), "亲，该宝贝不能购买更多哟~");
                }
            } else {
                if (quantitys > 1) {
                    quantitys -= 1;
                    // Quantity never goes below 1: from "2" this posts 1, and from "1" it only
                    // shows the toast.
                    EventBus.getDefault().post(new CartEvent(1, quantitys, speId));
                } else {
                    ToastUtil.showShortToast(mViewB.getContext(), "该宝贝不能减少了哟~");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
