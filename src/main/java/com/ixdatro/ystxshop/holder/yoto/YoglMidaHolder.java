/*
 * Shows one member's profile card: avatar, name, grade, an admin label, registration time and
 * phone number. The avatar URL is built by APPUtil.setHeadLogo from the record's portrait and the
 * site_url of the adapter's shared response model. Tapping the phone number posts a YotoEvent
 * carrying that number.
 */
package com.ixdatro.ystxshop.holder.yoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotdModel;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;

import org.greenrobot.eventbus.EventBus;

public class YoglMidaHolder extends BaseViewHolder<YotdModel> {
    @BindView(R.id.lay_lc)
    View mViewC;

    @BindView(R.id.img_ie)
    ImageView mLogoE;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tp)
    TextView mTextP;

    public YoglMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_bota, parent, false));
    }

    @Override
    public void bindTo(int position, final YotdModel bean, RecyclerAdapter adapter) {
        // adapter.model must be a YotdResponse, or this cast throws.
        YotdResponse response = (YotdResponse) adapter.model;
        /** 显示并加载头像 */
        mViewC.setVisibility(View.VISIBLE);
        APPUtil.setHeadLogo(mLogoE, bean.portrait, response.site_url);
        mTextL.setText(bean.real_name);
        mTextM.setText(bean.grade_name);

        // bean.ugrade must be non-null. Grades "5" and "6" get the senior-admin label, and any
        // other grade gets the plain label.
        if (bean.ugrade.equals("5") || bean.ugrade.equals("6")) {
            mTextN.setText("我的资深管理员");
        } else {
            mTextN.setText("我的管理员");
        }
        mTextO.setText("注册时间：" + bean.reg_time);
        mTextP.setText(bean.phone_mob);
        // A new listener replaces the previous one on each bind, so a tap always posts the phone
        // number of the record bound most recently.
        mTextP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new YotoEvent(15, bean.phone_mob));
            }
        });
    }
}
