/*
 * Binds one row of a shop menu list. A ShopModel's which picks the layout: 0 shows a single block,
 * while 1 shows a row of up to four labelled cells taken from shopsStr, four entries per row. Taps
 * on cells are dispatched by id and then acted on by the cell's label text, so the text in
 * shopsStr decides where a tap leads.
 */
package com.ixdatro.wlcshop.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.order.OrderActivity;
import com.ixdatro.wlcshop.activity.shop.location.LocationActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.shop.ShopModel;
import com.ixdatro.ystxshop.R;

public class ShopViewHolder extends BaseViewHolder<ShopModel> {

    @BindView(R.id.lay_lc)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewB;
    @BindView(R.id.lay_lf)
    View mViewC;
    @BindView(R.id.lay_lg)
    View mViewD;
    @BindView(R.id.lay_lh)
    View mViewE;
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.lay_nb)
    View mLineB;
    @BindView(R.id.lay_nc)
    View mFootA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    /**
     * Used to start activities from the cells.
     */
    private Context mContext;

    public ShopViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.store_midb, parent, false));
        mContext = context;
    }

    @Override
    public void bindTo(int position, ShopModel value, RecyclerAdapter adapter) {

        // Holders are reused across positions, so the optional parts are hidden first and each
        // branch below turns on only what it needs.
        mFootA.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mLineA.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);

        switch (value.which) {
            case 0:
                // Adapter positions are shifted into a per-type index: for which 0, position 1
                // gives index 0; for which 1, position 3 gives row 0.
                zerType(value, position - 1);
                break;
            case 1:
                oneType(value, position - 3);
                break;
        }
    }

    private void zerType(ShopModel value, int pos) {

        mViewA.setVisibility(View.VISIBLE);

        // The divider mLineA appears only for index 1.
        if (pos == 1) {
            mLineA.setVisibility(View.VISIBLE);
        }
    }

    private void oneType(ShopModel value, int pos) {

        // mLineB is reset here because a reused holder may still show it; it and mFootA appear
        // only for row 2.
        mLineB.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);

        if (pos == 2) {
            mLineB.setVisibility(View.VISIBLE);
            mFootA.setVisibility(View.VISIBLE);
        }

        // All three optional cells start visible, since the last row of an earlier bind may have
        // hidden some.
        mViewC.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.VISIBLE);
        mViewE.setVisibility(View.VISIBLE);

        // numA is the row count, shopsStr.length / 4 rounded up; for example 10 entries give 10 /
        // 4 + 1 = 3 rows.
        int numA;
        if (value.shopsStr.length % 4 == 0) {
            numA = value.shopsStr.length / 4;
        } else {
            numA = value.shopsStr.length / 4 + 1;
        }
        // Only the last row can be short: with 10 entries row 2 holds 10 % 4 = 2, so the third and
        // fourth cells become INVISIBLE, keeping their space so the first two stay in place. A
        // remainder of 0 means a full row and hides nothing.
        if (pos == numA -1) {
            int numB = value.shopsStr.length % 4;
            switch (numB) {
                case 1:
                    mViewE.setVisibility(View.INVISIBLE);
                    mViewD.setVisibility(View.INVISIBLE);
                    mViewC.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mViewE.setVisibility(View.INVISIBLE);
                    mViewD.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    mViewE.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // Cell k of row pos shows shopsStr[pos * 4 + k]; text is set only on visible cells, so on
        // a short last row (indexes 8 and 9 for 10 entries) the index stays inside the array.
        int posA = pos * 4;
        mTextA.setText(value.shopsStr[posA]);
        if (mViewC.getVisibility() == View.VISIBLE) {
            int posB = pos * 4 + 1;
            mTextB.setText(value.shopsStr[posB]);
        }
        if (mViewD.getVisibility() == View.VISIBLE) {
            int posC = pos * 4 + 2;
            mTextC.setText(value.shopsStr[posC]);
        }
        if (mViewE.getVisibility() == View.VISIBLE) {
            int posD = pos * 4 + 3;
            mTextD.setText(value.shopsStr[posD]);
        }
    }

    @Override
    @OnClick({R.id.lay_le, R.id.lay_lf, R.id.lay_lg, R.id.lay_lh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_le:
                enterShopOne();
                break;
            case R.id.lay_lf:
                enterShopTwo();
                break;
            case R.id.lay_lg:
                enterShopThr();
                break;
            case R.id.lay_lh:
                enterShopFor();
                break;
        }
    }

    private void enterShopOne() {
        if (mTextA.getText().toString().equals("店铺设置")) {

        } else if (mTextA.getText().toString().equals("支付管理")) {

        }
    }

    private void enterShopTwo() {
        // A hidden cell keeps the label from an earlier bind, so this check stops that stale text
        // from choosing an action.
        if (mViewC.getVisibility() == View.VISIBLE) {
            if (mTextB.getText().toString().equals("位置设置")) {
                // Routing goes by label text, so moving "位置设置" to another slot in shopsStr moves
                // this action with it.
                startActivity(mContext, LocationActivity.class);
            } else if (mTextB.getText().toString().equals("促销管理")) {

            }
        }
    }

    private void enterShopThr() {
        if (mViewD.getVisibility() == View.VISIBLE) {
            if (mTextC.getText().toString().equals("商品管理")) {

            } else if (mTextC.getText().toString().equals("我收到的退款")) {

            }
        }
    }

    private void enterShopFor() {
        if (mViewE.getVisibility() == View.VISIBLE) {
            if (mTextD.getText().toString().equals("订单管理")) {

                Bundle mBundle = new Bundle();
                // OrderActivity receives isShop set to true in the bundle.
                mBundle.putBoolean("isShop", true);
                startActivity(mContext, OrderActivity.class, mBundle);

            } else if (mTextD.getText().toString().equals("配送管理")) {

            }
        }
    }

}
