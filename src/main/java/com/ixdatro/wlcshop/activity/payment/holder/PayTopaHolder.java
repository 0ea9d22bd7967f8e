/*
 * Shows one payment method row in a list and reports taps on it. bindTo picks an icon and a pair
 * of labels by the row's position and remembers that position. The click handler posts that
 * position as a PayEvent on the default EventBus, so the position doubles as the payment method
 * index for whoever subscribes.
 */
package com.ixdatro.wlcshop.activity.payment.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.wallet.PayEvent;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class PayTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    /**
     * Position of the last bind, read by click so the event carries the row currently shown.
     */
    private int mainPos;

    final int[] resId = new int[]{
            R.mipmap.ic_pay_ye,
            R.mipmap.ic_pay_wx,
            R.mipmap.ic_pay_fb,
            R.mipmap.ic_pay_st,
    };

    /**
     * Labels come in pairs per position: entry position*2 is the title and position*2+1 the
     * subtitle, so position 2 uses entries 4 and 5. With four icons, positions 0 to 3 are valid
     * and a higher one throws ArrayIndexOutOfBoundsException.
     */
    final String[] strId = new String[]{
            "余额支付",
            "可用余额",
            "微信支付",
            "微信安全支付",
            "支付宝支付",
            "支付宝安全支付",
            "生态币支付",
            "可用生态币"
    };

    public PayTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_life_topb, parent, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        mainPos = position;

        // Visibility is reset on every bind because holders are recycled; without the reset, a row
        // reused from position 0 would keep mNullA visible.
        mNullA.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        if (position == 0) {
            mNullA.setVisibility(View.VISIBLE);
        }

        mLogoB.setImageResource(resId[position]);

        mTextA.setText(strId[position * 2]);
        // A value of "#" means no amount and shows only the subtitle. Otherwise the amount and a
        // unit character are appended, so "12.5" gives the subtitle + "12.5" + unit. A null value
        // throws here.
        if (value.equals("#")) {
            mTextB.setText(strId[position * 2 + 1]);
        } else {
            mTextB.setText(strId[position * 2 + 1] + value + "元");
        }
    }

    @OnClick({R.id.lay_la})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.lay_la:
                EventBus.getDefault().post(new PayEvent(mainPos));
                break;
        }
    }

}
