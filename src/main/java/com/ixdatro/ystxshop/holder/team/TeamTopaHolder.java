/*
 * Binds one rent or team record into a list row and turns taps on its four buttons into
 * navigation. bindTo hides the adapter's shared arrow view and shows the content block. It fills
 * the name, type, cash and income texts through APPUtil.getZerData, using the record's data_rate
 * and a fixed first argument of 5. The date text comes from the adapter's data string, not from
 * the record. Two of the buttons first check the user's certification and bank-card flags and
 * redirect to verification or card screens when needed. The third opens the exchange screen, and
 * the fourth posts a TeamEvent.
 */
package com.ixdatro.ystxshop.holder.team;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.rency.RentTbActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.TeamEvent;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class TeamTopaHolder extends BaseViewHolder<RentModel> {
    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tk)
    TextView mTextK;

    public TeamTopaHolder(Context context, ViewGroup parent) {
        // The row is inflated with attachToRoot false, so the RecyclerView can attach it itself.
        super(LayoutInflater.from(context).inflate(R.layout.ream_topa, parent, false));
    }

    @Override
    public void bindTo(int position, RentModel bean, RecyclerAdapter adapter) {
        // mArrow belongs to the adapter, not to this row, so every bind of this holder hides it
        // again.
        if (adapter.mArrow != null) {
            adapter.mArrow.setVisibility(View.GONE);
        }
        /** 已展开显示 **/
        mViewA.setVisibility(View.VISIBLE);

        /** 赋值 */
        if (!TextUtils.isEmpty(bean.data_name)) {
            // Each text is set only when its source field is non-empty. Otherwise a recycled
            // holder keeps whatever text it showed for an earlier record.
            this.mTextA.setText(APPUtil.getZerData(5, bean.data_rate, bean.data_name));
        }
        if (!TextUtils.isEmpty(bean.data_type)) {
            this.mTextD.setText(APPUtil.getZerData(5, bean.data_rate, bean.data_type));
        }
        if (!TextUtils.isEmpty(bean.data_cash)) {
            this.mTextE.setText(APPUtil.getZerData(5, bean.data_rate, bean.data_cash));
        }

        /** 显示日期，以点分隔 */
        mTextJ.setText(adapter.data.replace("-", "."));
        if (!TextUtils.isEmpty(bean.data_sign)) {
            // The income value is shown after a fixed income label, with the same formatting as
            // the other amounts.
            mTextK.setText("收入：" + APPUtil.getZerData(5, bean.data_rate, bean.data_sign));
        }
    }

    @OnClick({R.id.txt_tf, R.id.txt_tg, R.id.txt_th, R.id.txt_ti})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tf:
                enterCestAct();
                break;
            case R.id.txt_tg:
                enterRentTb();
                break;
            case R.id.txt_th:
                setDataTh();
                break;
            case R.id.txt_ti:
                // Does not navigate. It only posts TeamEvent(0) on the default bus for whichever
                // subscriber handles it.
                EventBus.getDefault().post(new TeamEvent(0));
                break;
        }
    }

    /**
     * Routing: certification "1" with bank "0" opens BestActivity with type 8. Certification "0"
     * opens XestActivity. Any other certification value opens BestActivity with type 25. For
     * example, certification "1" with bank "1" reaches the else branch and gets type 25.
     */
    private void setDataTh() {
        /** 验证是否绑定银行卡 */
        if (userCery(mViewA.getContext()).equals("1")
                && userBank(mViewA.getContext()).equals("0")) {
            enterBestAct(8);
            return;
        }
        // userCery is called again instead of reusing the first result. Any value other than "0"
        // that got past the first check falls through to type 25.
        if (userCery(mViewA.getContext()).equals("0")) {
            enterXestAct();
        } else {
            enterBestAct(25);
        }
    }

    /**
     * 提币页面
     */
    private void enterRentTb() {
        /** 验证是否绑定银行卡 */
        if (userCery(mViewA.getContext()).equals("1")
                && userBank(mViewA.getContext()).equals("0")) {
            enterBestAct(8);
            return;
        }
        if (userCery(mViewA.getContext()).equals("0")) {
            enterXestAct();
        } else {
            // Only KEY_2 is set here. RentTbActivity gets no KEY_1 type, unlike the other screens
            // opened from this row.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "提币");
            startActivity(mViewA.getContext(), RentTbActivity.class, bundle);
        }
    }

    private void enterBestAct(int type) {
        // Only type 8 gets the bank-card title. Every other type, including 25, gets the finance
        // title.
        String title = type == 8 ? "我的银行卡" : "理财";
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", title);
        startActivity(mViewA.getContext(), BestActivity.class, bundle);
    }

    private void enterCestAct() {
        Bundle bundle = new Bundle();
        // KEY_1 11 together with the exchange title is what this holder passes to CestActivity.
        bundle.putInt("KEY_1", 11);
        bundle.putString("KEY_2", "兑换DNI生态币");
        startActivity(mViewA.getContext(), CestActivity.class, bundle);
    }

    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");
        startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }

}
