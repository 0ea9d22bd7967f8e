/*
 * Binds an exchange card for two coins, which it reads from the adapter's shared DataModel
 * (data_name is left, data_type is right). Each name is matched against the RentResponse property
 * list for its logo, and a "1 LEFT = rate RIGHT" line is built from currency_coin_rate. bindTo
 * must run before any click, because it stores the adapter and the two names that the click
 * handlers read. setLeft must run before setRigh because only setLeft fills mRentResponse. Clicks
 * post coin-picker events, swap the two sides by rewriting the shared bean, or open other screens.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 汇率
 */

public class RentMidaHolder extends BaseViewHolder<RentModel> {

    @BindView(R.id.lay_la)
    View mRootView;
    @BindView(R.id.lay_lg)
    View mTitleGroup;
    @BindView(R.id.img_id)
    ImageView mLeftLogo;
    @BindView(R.id.img_ie)
    ImageView mRightLogo;
    @BindView(R.id.txt_ta)
    TextView mTitleText;
    @BindView(R.id.txt_tb)
    TextView mSubtitleText;
    @BindView(R.id.txt_td)
    TextView mLeftNameText;
    @BindView(R.id.txt_te)
    TextView mRightNameText;
    @BindView(R.id.txt_tf)
    TextView mRateText;

    /**
     * Rate text shown in the summary line; setRigh rewrites it on every bind, using the fallback
     * when no key matches.
     */
    private String rate;
    /**
     * Copied from the adapter's DataModel on every bind; compared exactly with CashModel.name and
     * by substring with rate-map keys.
     */
    private String leftName;
    private String rightName;

    /**
     * Each bind looks both up again by name, so a name with no matching coin leaves it null.
     */
    private CashModel leftCash;
    private CashModel rightCash;
    /**
     * Set only by setLeft, so when adapter.model is null it keeps the response from an earlier
     * bind.
     */
    private RentResponse mRentResponse;

    /**
     * Kept so the click handlers can reach the shared bean and model after bindTo returns.
     */
    private RecyclerAdapter mAdapter;

    public RentMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_bota, parent, false));
    }

    @Override
    public void bindTo(int position, RentModel bean, RecyclerAdapter adapter) {
        DataModel model = (DataModel) adapter.bean;
        leftName = model.data_name;
        rightName = model.data_type;
        mAdapter = adapter;

        mRootView.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty also treats null as empty, so a missing data_name hides the title
        // group.
        if (!TextUtils.isEmpty(bean.data_name)) {
            mTitleGroup.setVisibility(View.VISIBLE);
            mTitleText.setText(APPUtil.getZerData(7, bean.data_name, ""));
        } else {
            mTitleGroup.setVisibility(View.GONE);
        }
        mSubtitleText.setText(APPUtil.getZerCash(9, 1, bean.data_type));

        // Order matters: setLeft caches mRentResponse, and setRigh reads it for the right side and
        // for the rate.
        setLeft();
        setRigh();
    }

    @OnClick({R.id.lay_lh, R.id.lay_li, R.id.lay_nd, R.id.lay_ne, R.id.txt_tg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lh:
                showLeft();
                break;

            case R.id.lay_li:
                showRigh();
                break;

            case R.id.lay_nd:
                chargeBb();
                break;

            case R.id.lay_ne:
                setDataNe();
                break;

            case R.id.txt_tg:
                enterBestAct(28);
                break;
        }
    }

    private void setLeft() {
        // With no model, nothing on the left changes, and leftCash and the left views keep their
        // earlier values.
        if (mAdapter.model != null) {
            mRentResponse = (RentResponse) mAdapter.model;
            leftCash = null;
            // The first CashModel whose name equals leftName exactly wins; each name in the list
            // must be non-null.
            if (mRentResponse.property_list != null && mRentResponse.property_list.size() > 0) {
                for (CashModel model : mRentResponse.property_list) {
                    if (model.name.equals(leftName)) {
                        leftCash = model;
                        break;
                    }
                }
            }
            if (leftCash != null) {
                APPUtil.setLogoData(mLeftLogo, leftCash.icon, mRentResponse.site_url);
                mLeftNameText.setText(leftCash.name);
            } else {
                // With no matching coin, the logo is cleared and the raw name from the bean is
                // shown in its place.
                mLeftLogo.setImageDrawable(null);
                mLeftNameText.setText(leftName);
            }
        }
    }

    private void setRigh() {
        rightCash = null;
        // Unlike setLeft, this side checks mRentResponse for null, because setLeft may never have
        // set it.
        if (mRentResponse != null && mRentResponse.property_list != null && mRentResponse.property_list.size() > 0) {
            for (CashModel model : mRentResponse.property_list) {
                if (model.name.equals(rightName)) {
                    rightCash = model;
                    break;
                }
            }
        }
        if (mRentResponse != null && rightCash != null) {
            APPUtil.setLogoData(mRightLogo, rightCash.icon, mRentResponse.site_url);
            mRightNameText.setText(rightCash.name);
        } else if (mRentResponse != null) {
            mRightLogo.setImageDrawable(null);
            mRightNameText.setText(rightName);
        }

        boolean isZero = true;
        if (!leftName.equals("USDT") && !rightName.equals("USDT")) {
            // Neither side is USDT: combine the rates of the pairs holding each coin
            String left = "0";
            // Keys match by substring in the map's iteration order, and the first key containing
            // leftName wins. If no key contains it, left stays "0" and that value still feeds the
            // right-side lookup.
            if (mRentResponse != null && mRentResponse.currency_coin_rate != null) {
                for (String key : mRentResponse.currency_coin_rate.keySet()) {
                    if (key.indexOf(leftName) == -1) continue;
                    if (key.startsWith(leftName)) {
                        left = mRentResponse.currency_coin_rate.get(key);
                    } else {
                        left = APPUtil.getZerData(13, mRentResponse.currency_coin_rate.get(key), "");
                    }
                    break;
                }
                // isZero is cleared only when some key contains rightName. If none does, the
                // fallback rate is shown even when a left rate was found. A key starting with
                // "USDT" and any other key are converted through different APPUtil.getZerData
                // modes.
                for (String key : mRentResponse.currency_coin_rate.keySet()) {
                    if (key.indexOf(rightName) == -1) continue;
                    if (key.startsWith("USDT")) {
                        rate = APPUtil.getZerData(10, mRentResponse.currency_coin_rate.get(key), left);
                    } else {
                        rate = APPUtil.getZerData(11, mRentResponse.currency_coin_rate.get(key), left);
                    }
                    isZero = false;
                    break;
                }
            }
        } else {
            if (mRentResponse != null && mRentResponse.currency_coin_rate != null) {
                // The first key containing both names is used; whether it begins with leftName
                // decides which conversion is applied.
                for (String key : mRentResponse.currency_coin_rate.keySet()) {
                    if (key.indexOf(leftName) == -1) continue;
                    if (key.indexOf(rightName) == -1) continue;
                    if (key.startsWith(leftName)) {
                        rate = APPUtil.getZerCash(2, 3, mRentResponse.currency_coin_rate.get(key));
                    } else {
                        rate = APPUtil.getZerData(4, mRentResponse.currency_coin_rate.get(key), "");
                    }
                    isZero = false;
                    break;
                }
            }
        }

        // No matching pair found: show a fallback rate
        if (isZero) {
            // The fallback also covers a null response or a null rate map. For example, ETH and
            // USDT with no matching key show as 1 ETH = 0.0001 USDT.
            rate = "0.0001";
        }
        mRateText.setText("1 " + leftName + " = " + rate + " " + rightName);
    }

    /**
     * Posts RentEvent code 0 with the current left name, the side tag "left" and every coin except
     * the right one, so both sides cannot pick the same coin. An empty or missing list posts
     * nothing.
     */
    private void showLeft() {
        if (mRentResponse != null && mRentResponse.property_list != null && mRentResponse.property_list.size() > 0) {
            List<CashModel> list = new ArrayList<>();
            for (CashModel model : mRentResponse.property_list) {
                if (!model.name.equals(rightName)) {
                    list.add(model);
                }
            }
            EventBus.getDefault().post(new RentEvent(0, leftName, "left", list));
        }
    }

    /**
     * Mirrors showLeft for the right side with the tag "righ", leaving the left coin out of the
     * list.
     */
    private void showRigh() {
        if (mRentResponse != null && mRentResponse.property_list != null && mRentResponse.property_list.size() > 0) {
            List<CashModel> list = new ArrayList<>();
            for (CashModel model : mRentResponse.property_list) {
                if (!model.name.equals(leftName)) {
                    list.add(model);
                }
            }
            EventBus.getDefault().post(new RentEvent(0, rightName, "righ", list));
        }
    }

    /**
     * Swaps the sides by rewriting the shared DataModel and redrawing; the next bindTo rereads the
     * names, so left BTC and right USDT become left USDT and right BTC.
     */
    private void chargeBb() {
        DataModel bean = (DataModel) mAdapter.bean;

        bean.data_name = rightName;
        bean.data_type = leftName;

        mAdapter.bean = bean;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * userCery "1" with userBank "0" opens BestActivity type 8, userCery "0" opens XestActivity
     * type 5, and any other combination opens type 25.
     */
    private void setDataNe() {
        if (userCery(mRootView.getContext()).equals("1") && userBank(mRootView.getContext()).equals("0")) {
            enterBestAct(8);
        } else if (userCery(mRootView.getContext()).equals("0")) {
            enterXestAct();
        } else {
            enterBestAct(25);
        }
    }

    /**
     * The first title is kept for every type except 25 and 28, including 8. Both coin names go
     * into KEY_3 and KEY_4 so the opened screen knows the pair.
     */
    private void enterBestAct(int type) {
        String text = "我的银行卡";
        switch (type) {
            case 25:
                text = "理财";
                break;
            case 28:
                text = "兑换";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", text);
        bundle.putString("KEY_3", leftName);
        bundle.putString("KEY_4", rightName);
        startActivity(mRootView.getContext(), BestActivity.class, bundle);
    }

    /**
     * Only the type and title are sent here, with no coin names.
     */
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");
        startActivity(mRootView.getContext(), XestActivity.class, bundle);
    }
}
