/*
 * Recycler view holder for one cart line. It shows the goods image, name, formatted price and
 * quantity, and mirrors the model's checked flag into a check box. Checking the box writes the new
 * value back to the model and notifies the holder's change listener. Taps on img_id, txt_tc and
 * the two quantity buttons post CartEvent objects with codes 0, 3 and 1 on the default EventBus.
 * mModel is set in bindTo and read by every handler, so a bind must happen before any interaction.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.carts.CartEvent;
import com.ixdatro.wlcshop.model.cart.CartGoodsModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class CartMidbHolder extends BaseViewHolder<CartGoodsModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.box_ca)
    CheckBox mBoxeA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_ta)
    TextView mNames;

    @BindView(R.id.txt_tb)
    TextView mPrice;

    @BindView(R.id.txt_tc)
    TextView mCount;

    /**
     * mPriceFormat is read once from resources; mModel is the item last bound, which the check and
     * click handlers read and modify.
     */
    private String mPriceFormat;
    private CartGoodsModel mModel;

    public CartMidbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_cart_topa, root, false));
        mPriceFormat = context.getString(R.string.price_format);
    }
    @Override
    public void bindTo(int position, CartGoodsModel value, RecyclerAdapter adapter) {
        mModel = value;
        mViewA.setVisibility(View.VISIBLE);
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        // site_url and goods_image are joined with "/" between them.
        String url = model.site_url + "/" + value.goods_image;
        Glide.with(mLogoA.getContext()).asBitmap().load(url).into(mLogoA);
        mNames.setText(value.goods_name);
        // The price is formatted by APPUtil first, then placed into the price_format resource
        // string.
        mPrice.setText(String.format(mPriceFormat, APPUtil.getPrice(value.price)));
        // changeQuantity later reads the quantity back from this view's text rather than from the
        // model.
        mCount.setText(value.quantity);

        // setChecked fires the OnCheckedChanged handler when the state changes, so a bind can
        // write the same value back to mModel and notify the listener.
        if (value.checked) {
            mBoxeA.setChecked(true);
        } else {
            mBoxeA.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.box_ca)
    void changed(CompoundButton buttonView, boolean isChecked) {
        mModel.checked = isChecked;
        // The listener comes from the base holder and may be unset, hence the null check.
        if (mOnHolderChangeListener != null) {
            mOnHolderChangeListener.onHolderChange(CartMidbHolder.this);
        }
    }

    /**
     * lay_lb is bound here but matches no case, so taps on it do nothing.
     */
    @OnClick({R.id.img_id, R.id.txt_tc, R.id.img_ib, R.id.img_ic, R.id.lay_lb})
    void click(View view) {
        switch (view.getId()) {
            case R.id.img_id:
                EventBus.getDefault().post(new CartEvent(0, mModel.rec_id));
                break;
            case R.id.txt_tc:
                EventBus.getDefault().post(new CartEvent(3, mModel.spec_id, mModel.quantity));
                break;
            case R.id.img_ib:
            case R.id.img_ic:
                changeQuantity(view.getId());
                break;
        }
    }

    /**
     * Example: with "3" shown, img_ib yields 2 and img_ic yields 4. At "0", img_ib stays at 0, so
     * the count never goes negative. Only an event is posted; the displayed count is not changed
     * here. Text that is not a number throws, the catch prints the trace, and no event is sent.
     */
    private void changeQuantity(int id) {
        try {
            Integer quantity = Integer.valueOf(mCount.getText().toString());
            if (id == R.id.img_ib) {
                if (quantity > 0) {
                    quantity = quantity - 1;
                }
            } else {
                quantity = quantity + 1;
            }
            // The code-1 event takes quantity before spec_id, the reverse of the code-3 event
            // above.
            EventBus.getDefault().post(new CartEvent(1, quantity, mModel.spec_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
