/*
 * Header row with a logo, three texts and four sort tabs: sales, price, time added and comments.
 * bindTo copies the current sort key and order from the ShopResponse the adapter keeps under
 * COMMON_MODEL, fills the texts and highlights the matching tab. A tap updates the local sort
 * state and posts an IndexEvent with the new key and order. The highlight itself is only redrawn
 * on the next bind. Price is the only key whose order toggles; the other keys always start
 * descending.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.shop.ShopResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class BrandTopaHolder extends BaseViewHolder<IndexModel> {

    @BindView(R.id.lay_lc) View mViewC;
    @BindView(R.id.img_ib) ImageView mLogoB;
    @BindView(R.id.txt_te) TextView mTextE;
    @BindView(R.id.txt_tf) TextView mTextF;
    @BindView(R.id.txt_tg) TextView mTextG;
    @BindView(R.id.txt_th) TextView mTextH;
    @BindView(R.id.txt_ti) TextView mTextI;
    @BindView(R.id.txt_tj) TextView mTextJ;
    @BindView(R.id.txt_tk) TextView mTextK;

    /**
     * After any tap this holds "sales", "price", "add_time" or "comments". After a bind it holds
     * whatever the ShopResponse supplied.
     */
    private String sortId;
    /**
     * Sort order, "asc" or "desc". It is consulted only while the key is price.
     */
    private String ordeId;
    /**
     * Price-tab arrows: index 0 when price is not the key, 1 for "desc", and 2 for any other
     * order.
     */
    private int[] resId = {
            R.mipmap.ic_arrow_nh,
            R.mipmap.ic_arrow_th,
            R.mipmap.ic_arrow_bh
    };

    public BrandTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_topa, parent, false));
    }

    @Override
    public void bindTo(int position, IndexModel model, RecyclerAdapter adapter) {
        // Unlike the CommonModel cast in the sibling holders, this field must hold a ShopResponse
        // here, or the cast throws.
        ShopResponse shopRes = (ShopResponse) adapter.getField("COMMON_MODEL");
        // Copied into holder fields, so reassigning them on tap leaves the ShopResponse's own
        // fields unchanged.
        sortId = shopRes.sortId;
        ordeId = shopRes.ordeId;

        mViewC.setVisibility(View.VISIBLE);

        APPUtil.setLogoData(mLogoB, model.nav_img, shopRes.site_url);
        mTextE.setText(model.ad_name);
        mTextF.setText(model.ad_description);
        mTextG.setText(APPUtil.getName(0, 0, model.ad_description_detail));

        setTextData();
    }

    @OnClick({R.id.txt_th, R.id.txt_ti, R.id.txt_tj, R.id.txt_tk})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_th:
                // A tap on the tab that is already active does nothing, so no duplicate event is
                // posted.
                if (!sortId.equals("sales")) {
                    sortId = "sales";
                    ordeId = "desc";
                    EventBus.getDefault().post(new IndexEvent(2, sortId, ordeId));
                }
                break;
            case R.id.txt_ti:
                // Example: with key price and order asc, a tap gives desc and the next tap gives
                // asc. Any order other than asc, desc included, becomes asc.
                if (sortId.equals("price")) {
                    ordeId = ordeId.equals("asc") ? "desc" : "asc";
                } else {
                    sortId = "price";
                    ordeId = "desc";
                }
                // Posted on every price tap, unlike the other tabs, because each tap changes the
                // order.
                EventBus.getDefault().post(new IndexEvent(2, sortId, ordeId));
                break;
            case R.id.txt_tj:
                if (!sortId.equals("add_time")) {
                    sortId = "add_time";
                    ordeId = "desc";
                    EventBus.getDefault().post(new IndexEvent(2, sortId, ordeId));
                }
                break;
            case R.id.txt_tk:
                if (!sortId.equals("comments")) {
                    sortId = "comments";
                    ordeId = "desc";
                    EventBus.getDefault().post(new IndexEvent(2, sortId, ordeId));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any key other than sales, price or add_time highlights the comments tab, including unknown
     * values.
     */
    private void setTextData() {
        if (sortId.equals("sales")) {
            setSelected(true, null, false, false);
        } else if (sortId.equals("price")) {
            // Passes true for any order but desc and false for desc. For example, price with asc
            // gives true, which selects resId[2].
            setSelected(false, !ordeId.equals("desc"), false, false);
        } else if (sortId.equals("add_time")) {
            setSelected(false, null, true, false);
        } else {
            setSelected(false, null, false, true);
        }
    }

    /**
     * h, j and k select the sales, time and comments tabs. i has three states: null leaves the
     * price tab unselected with the neutral arrow, while true or false select it with arrow 2 or
     * arrow 1.
     */
    private void setSelected(boolean h,Boolean i,boolean j,boolean k) {
        mTextH.setSelected(h);
        Drawable drawable;
        if (i == null) {
            mTextI.setSelected(false);
            drawable = mViewC.getContext().getResources().getDrawable(resId[0]);
        } else {
            mTextI.setSelected(true);
            if (i) {
                drawable = mViewC.getContext().getResources().getDrawable(resId[2]);
            } else {
                drawable = mViewC.getContext().getResources().getDrawable(resId[1]);
            }
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first; without this the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextI.setCompoundDrawables(null, null, drawable, null);
        mTextJ.setSelected(j);
        mTextK.setSelected(k);
    }

}
