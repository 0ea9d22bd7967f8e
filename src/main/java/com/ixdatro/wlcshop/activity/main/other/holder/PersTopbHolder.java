/*
 * Shows one coupon card and its claim button. bindTo records, per coupon_id, whether the coupon
 * counts as claimed. It builds the background image URL from the adapter's COMMON_MODEL and fills
 * the dates, minimum amount and value. It then either marks the button claimed or attaches a
 * listener that posts a CouponEvent on the default EventBus.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.CouponEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠卷模块顶部
 */
public class PersTopbHolder extends BaseViewHolder<CouponModel> {

    @BindView(R.id.lay_lc)
    View mViewC;//顶部
    @BindView(R.id.img_ib)
    ImageView mLogoB;//优惠卷图片
    @BindView(R.id.txt_te)
    TextView mTextE;//日期
    @BindView(R.id.txt_tf)
    TextView mTextF;//金额
    @BindView(R.id.txt_tg)
    TextView mTextG;//可抵扣
    @BindView(R.id.txt_th)
    TextView mTextH;//领取

    /**
     * Claimed state per coupon_id, owned by this holder instance; the same map instance is handed
     * to each CouponEvent, so the event's receiver holds this map.
     */
    private Map<String, Boolean> mapOne = new HashMap<>();

    public PersTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_index_topa, parent, false));
    }

    @Override
    public void bindTo(int position, final CouponModel value, RecyclerAdapter adapter) {
        // An entry is written only the first time an id is seen: count "0" stores false, any other
        // count stores true. Later binds keep the stored value even if count changes.
        if (!mapOne.containsKey(value.coupon_id)) {
            if (value.count.equals("0")) {
                mapOne.put(value.coupon_id, false);
            } else {
                mapOne.put(value.coupon_id, true);
            }
        }
        mViewC.setVisibility(View.VISIBLE);
        // The adapter must hold a CommonModel under "COMMON_MODEL"; site_url and coupon_bg are
        // joined with no separator added.
        String comm_url = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url;
        String img_url = comm_url + value.coupon_bg;
        Glide.with(mLogoB.getContext()).load(img_url).into(mLogoB);
        mTextE.setText(value.start_time + " 至 " + value.end_time);
        mTextF.setText("满￥" + value.min_amount);
        mTextG.setText("可抵扣:" + value.coupon_value + "元");
        // The entry always exists here because of the block above, so unboxing the Boolean does
        // not meet a null.
        if (mapOne.get(value.coupon_id)) {
            mTextH.setSelected(true);
            mTextH.setText("已领取");
            // Clearing the listener stops a recycled holder from posting for a coupon that is
            // shown as claimed.
            mTextH.setOnClickListener(null);
        } else {
            mTextH.setSelected(false);
            mTextH.setText("领取");
            mTextH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // value is final, so the listener posts the coupon that was bound when it was
                    // created.
                    EventBus.getDefault().post(new CouponEvent(value, mapOne));
                }
            });
        }
    }

}
