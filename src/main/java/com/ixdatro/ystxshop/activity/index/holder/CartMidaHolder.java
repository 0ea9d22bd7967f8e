/*
 * Renders one store group of the shopping cart: a header with the store name and a select-all
 * check image, and one inflated row per cart item with its own check image, picture, name, price,
 * quantity stepper and menu button. Selection toggles change the check flags on the shared models
 * directly, then refresh the whole adapter and post a CartEvent. Quantity changes and the menu
 * action are reported through CartEvent on the EventBus rather than applied to the models. bindTo
 * must run before any click handler, since it stores the adapter and model those handlers use.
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

public class CartMidaHolder extends BaseViewHolder<CartModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;

    /**
     * Inflates the per-item row layout into mLinearLa.
     */
    private LayoutInflater mInflater;
    /**
     * Adapter and store model from the latest bindTo, read later by the click handlers.
     */
    private RecyclerAdapter mRecyAdapter;
    private CartModel mModel;


    public CartMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(
                R.layout.cart_mida, parent, false));
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindTo(int index, final CartModel value, final RecyclerAdapter nRecyAdapter) {
        CommonModel common = (CommonModel) nRecyAdapter.getField("COMMON_MODEL");
        mRecyAdapter = nRecyAdapter;
        mModel = value;
        mViewB.setVisibility(View.VISIBLE);

        mTextC.setText(value.store_name);
        if (value.check){
            mLogoA.setImageResource(resId[0]);
        }else {
            mLogoA.setImageResource(resId[1]);
        }
        List<CartgModel> goodsModels = value.items;

        // All rows are removed first, so childCount below is always 0 and sign becomes 0. Every
        // item then gets a freshly inflated row from the loop at the end; for example, three items
        // give three new menu_mida rows.
        mLinearLa.removeAllViews();
        if (goodsModels!=null&&goodsModels.size()>0){
            int childCount = mLinearLa.getChildCount();
            int sign = 0;
            if (childCount > goodsModels.size()) {
                sign = goodsModels.size();
            } else {
                sign = childCount;
            }
            int i;
            for (i = 0; i < sign; i++) {
                View view = mLinearLa.getChildAt(i);
                zerItem(view, value, goodsModels, i, common.site_url);
            }

            if (childCount>goodsModels.size()){
                for (i = sign; i > childCount; i--) {
                    mLinearLa.removeViewAt(i-1);
                }
            }else {
                for (i = sign; i < goodsModels.size(); i++) {
                    View v = mInflater.inflate(R.layout.menu_mida,mLinearLa,false);
                    zerItem(v, value, goodsModels, i, common.site_url);
                    mLinearLa.addView(v);
                }
            }

            // Store select-all is clickable only when the store has items, since selShops walks
            // items without a null check.
            mLogoA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selShops(value);
                }
            });

        }else {
            // Clearing the listener keeps a recycled holder from toggling a previous store.
            mLogoA.setOnClickListener(null);
        }
    }

    /**
     * Fills one row view from the item at position and wires its clicks. Each listener captures
     * that item, and value1 is the full item list so that selection can be recounted.
     */
    private void zerItem(View view, final CartModel value, final List<CartgModel> value1, final int position, final String site_url) {
        final TextView menuTb = (TextView) view.findViewById(R.id.menu_tb);
        final ImageView imgIb = (ImageView) view.findViewById(R.id.img_ib);
        final ImageView imgIc = (ImageView) view.findViewById(R.id.img_ic);
        final TextView textTf = (TextView) view.findViewById(R.id.txt_tf);
        final TextView textTg = (TextView) view.findViewById(R.id.txt_tg);
        final TextView textTh = (TextView) view.findViewById(R.id.txt_th);
        final TextView textTi = (TextView) view.findViewById(R.id.txt_ti);
        final Button btnBa = (Button) view.findViewById(R.id.btn_ba);
        final Button btnBb = (Button) view.findViewById(R.id.btn_bb);
        final View layLb = view.findViewById(R.id.lay_lb);
        final View layLd = view.findViewById(R.id.lay_ld);

        layLb.setVisibility(View.VISIBLE);
        final CartgModel goods = value1.get(position);
        if (goods.check){
            imgIb.setImageResource(resId[0]);
        }else {
            imgIb.setImageResource(resId[1]);
        }
        APPUtil.setLogoData(imgIc, goods.goods_image, site_url);
        textTf.setText(goods.goods_name);
        textTg.setText("数量 :  x"+goods.quantity);
        textTh.setText("¥" + APPUtil.getCash(1, 1, goods.price));
        textTi.setText(goods.quantity);

        // Only the last row in the store uses the resId[2] menu background; all earlier rows use
        // resId[3].
        if (position==value1.size()-1){
            menuTb.setBackgroundResource(resId[2]);
        }else {
            menuTb.setBackgroundResource(resId[3]);
        }

        layLd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(goods.goods_id);
            }
        });

        imgIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selGoods(value,value1,position);
            }
        });

        // Tapping the quantity text posts event code 3 with the spec id, quantity and stock for
        // other code to handle.
        textTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CartEvent(3, goods.spec_id, goods.quantity, goods.stock));
            }
        });
        // Quantity is compared as text. The minus button is marked selected only for exactly "1",
        // and the plus button only when quantity equals stock character for character, so "05"
        // against "5" stays unselected.
        if (goods.quantity.equals("1")){
            btnBa.setSelected(true);
        }else {
            btnBa.setSelected(false);
        }
        // Selected state is visual only; the click still reaches changeQuantity, which enforces
        // the limits.
        btnBa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeQuantity(false, goods.quantity, goods.stock, goods.spec_id);
            }
        });

        if (goods.quantity.equals(goods.stock)){
            btnBb.setSelected(true);
        }else {
            btnBb.setSelected(false);
        }
        btnBb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeQuantity(true, goods.quantity, goods.stock, goods.spec_id);
            }
        });

        // The menu button posts event code 4 with the cart record id.
        menuTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CartEvent(4,goods.rec_id));
            }
        });
    }

    /**
     * Bound to lay_ld by the generated binding; opens the store page for the model from the last
     * bindTo.
     */
    @Override
    @OnClick(R.id.lay_ld)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:
                enterWeb();
                break;
        }
    }

    /**
     * The title goes under KEY_2, and the store page URL, ending in the current store id, goes
     * under KEY_3.
     */
    private void enterWeb() {
        Bundle mData = new Bundle();
        mData.putString("KEY_2", "店铺");
        mData.putString("KEY_3", "http://www.shop.example/mobile/index.php?app=store&id=" + mModel.store_id);
        startActivity(mViewB.getContext(), WebActivity.class, mData);
    }

    protected void enterGoods(String mGoodsID) {
        Bundle mData = new Bundle();
        mData.putString("KEY_3", "0");
        mData.putString("KEY_4", mGoodsID);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, mData);
    }

    /**
     * Indexes 0 and 1 are the checked and unchecked icons for stores and items; 2 and 3 are the
     * last-row and other-row menu backgrounds.
     */
    final int[] resId = new int[] {
            R.mipmap.ic_confirm_ha, R.mipmap.ic_confirm_ba,
            R.drawable.preda_00dp_corn,R.drawable.predb_00dp_corn};

    // 全选店铺
    protected void selShops(CartModel models) {
        // Flips the store flag and copies the new value to every item, so a fully checked store
        // clears all its items and any other state checks them all. notifyDataSetChanged redraws
        // every row from the flags, and event code 0 reports the selection change.
        if (models.check){
            models.check = false;
            for (int i = 0; i < models.items.size(); i++) {
                CartgModel cartModel = models.items.get(i);
                cartModel.check = false;
            }
        }else {
            models.check = true;
            for (int i = 0; i < models.items.size(); i++) {
                CartgModel cartModel = models.items.get(i);
                cartModel.check = true;
            }
        }
        mRecyAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CartEvent(0));
    }
    // 单选商品
    protected void selGoods(CartModel value, List<CartgModel> value1, int position) {

        // count starts as the number of items checked before the toggle and is adjusted by one for
        // the toggled item. With 3 items and 2 checked, checking the third gives 3 == 3 and marks
        // the store checked; unchecking one of the two gives 1 and clears the store flag.
        CartgModel cartModel = value1.get(position);
        int count = 0;
        for (int i = 0; i < value1.size(); i++) {
            CartgModel goodsModel = value1.get(i);
            if (goodsModel.check){
                count++;
            }
        }
        if (cartModel.check){
            cartModel.check = false;
            count--;
        }else {
            cartModel.check = true;
            count++;
        }
        if (count==value1.size()){
            value.check = true;
        }else {
            value.check = false;
        }

        // Both the store header and the item rows read these flags, so the whole list is redrawn.
        mRecyAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CartEvent(0));

    }

    // 修改数量
    protected void changeQuantity(boolean check, String quantity, String stock, String specId) {
        // A non-numeric quantity or stock makes valueOf throw; the exception is printed and no
        // event is posted.
        try {
            Integer quantityA = Integer.valueOf(quantity);
            Integer stockA = Integer.valueOf(stock);
            // Plus adds one only while quantity is below stock, and minus subtracts one only while
            // it is above 1. With quantity "3" and stock "3", plus shows the limit toast and minus
            // posts event code 1 with 2. The item model is not changed here; only the new count is
            // posted.
            if (check) {
                if (quantityA < stockA) {
                    quantityA++;
                    EventBus.getDefault().post(new CartEvent(1, quantityA, specId));
                } else {
                    ToastUtil.showShortToast(mViewB.getContext(), "亲，该宝贝不能购买更多哟~");
                }
            } else {
                if (quantityA > 1) {
                    quantityA--;
                    EventBus.getDefault().post(new CartEvent(1, quantityA, specId));
                } else {
                    ToastUtil.showShortToast(mViewB.getContext(), "该宝贝不能减少了哟~");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
