/*
 * Builds the order-confirmation screen for the cart records passed in the intent, lets the user
 * adjust points, coupons and address per store, and submits the order. onInit starts two requests
 * in parallel, the order preview and the address list, and each success bumps count; only when
 * count reaches 2 does loadComplete pick the address, build one block per store in zerItem and
 * total the page in calculateData. Per-store state lives in maps keyed by store_id, which zerItem
 * refills on every rebuild. Points edits, coupon results and address results recompute a single
 * store through calculateItem, which always ends in calculateData. orderOk reads those maps into a
 * signed form, and on success it opens CheckActivity with the new order ids and the grand total.
 */
package com.ixdatro.ystxshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.order.ADA_GoodsOrderZer;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.fare.FreightModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.order.OrderPayResponse;
import com.ixdatro.ystxshop.model.order.OrderSubmitModel;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.user.AddressResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class OrderPayActivity extends BaseMainActivity{
    @BindView(R.id.bar_ta) TextView       mBarTa;
    @BindView(R.id.bar_lb) View           mBarLb;
    @BindView(R.id.lay_la) View           mViewA;
    @BindView(R.id.lay_ld) View           mViewD;
    @BindView(R.id.lay_kc) View           mVieuC;
    @BindView(R.id.lay_lu) View           mViewU;
    @BindView(R.id.lay_lz) View           mViewZ;
    @BindView(R.id.txt_ta) TextView       mTextA;
    @BindView(R.id.txt_tb) TextView       mTextB;
    @BindView(R.id.txt_tc) TextView       mTextC;
    @BindView(R.id.txt_td) TextView       mTextD;
    @BindView(R.id.txt_ra) TextView       mTexrA;
    @BindView(R.id.txt_te) TextView       mTextE;
    @BindView(R.id.txt_tx) TextView       mTextX;
    @BindView(R.id.txt_ty) TextView       mTextY;
    @BindView(R.id.txt_tz) TextView       mTextZ;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;

    /**
     * addr_id of the address currently shown; sent to the address picker so it can mark the
     * current choice.
     */
    private String                               areaId;
    /**
     * Formatted grand total written by calculateData, or "0" when the sum is not positive; handed
     * to CheckActivity as data_cash.
     */
    private String                               cashId;
    /**
     * Comma-joined region chain built in showAddress from area.txt and passed to the APPUtil cost
     * helpers; stays empty if the lookup fails.
     */
    private String                               cityId;
    /**
     * Address id from address(); loadCity accepts a list entry with this id when no earlier entry
     * is the default.
     */
    private String                               provId;
    /**
     * Cart record ids from KEY_1; when empty, onInit loads nothing and the screen stays blank.
     */
    private String                               rectId;
    /**
     * Re-entry guard for the points TextWatcher, because s.replace inside afterTextChanged fires
     * the watcher again.
     */
    private boolean                                    isChanged;
    /**
     * From KEY_7; any non-zero value hides mViewU and every store's coupon row (layLh).
     */
    private int       levelM;
    /**
     * Points still to hand out while zerItem walks the stores; reset to member.integral_shopping
     * before each rebuild.
     */
    private double             rentDes;
    /**
     * Money per point, 1 / integral_value after a round trip through APPUtil.getCash; passed to
     * the cost helpers.
     */
    private double             rentRate;
    /**
     * View maps keyed by store_id and filled by zerItem; each rebuild overwrites the entries for
     * every store.
     */
    private Map<String, EditText>                      rentEdit;
    private Map<String, TextView>                      bashText;
    private Map<String, TextView>                      rentText;
    private Map<String, TextView>                      messText;
    private Map<String, TextView>                      coupText;
    private Map<String, TextView>                      cashText;
    private Map<String, View>                          rentView;
    /**
     * Points value the txtTz toggle switches between: "0" or the default held in valueMap.
     */
    private Map<String, String>                        cacheMap;
    /**
     * Default points per store as allocated by zerItem; the value the toggle restores.
     */
    private Map<String, String>                        valueMap;
    /**
     * Shipping option per store, first seeded with the store's first shipping entry and replaced
     * by resultFreight.
     */
    private Map<String, FreightModel>                  fareMap;
    /**
     * Coupon chosen per store; no entry means no coupon is applied to that store.
     */
    private Map<String, CouponModel>                   coupMap;
    private Map<String, Double>                        cashMap;
    /**
     * StoreModel per store; its interal field holds the points in use and is what orderOk submits.
     */
    private Map<String, StoreModel>                    rentMap;
    private OrderPayResponse                           mOrderResponse;
    private OrderService                               mOrderService;
    private AddressModel                               mAddressModel;
    /**
     * Store whose coupon row was last tapped; resultCoupon and resultFreight recompute this store.
     */
    private StoreModel mStoreModel;

    /**
     * Request codes that onActivityResult uses to route picker results.
     */
    final int                                          ADDRESS = 0x1000;
    final int                                          COUPONS = 0x1001;
    final int                                          FRIEGHT = 0x1002;


    /**
     * Number of initial loads finished; a failed order_index does not count, so the page is never
     * built in that case.
     */
    private int count;

    private boolean isHong = true;


    @Override
    protected void onInit() {
        // Reads the intent, and when there are record ids creates every map before either request
        // can call back into them.
        levelM = getIntent().getIntExtra("KEY_7", 0);
        rectId = getIntent().getStringExtra("KEY_1");
        if (!TextUtils.isEmpty(rectId)) {
            mOrderService = ApiService.getOrderService();
            valueMap = new HashMap<>();
            cacheMap = new HashMap<>();
            messText = new HashMap<>();
            coupText = new HashMap<>();
            rentView = new HashMap<>();
            rentText = new HashMap<>();
            rentEdit = new HashMap<>();
            bashText = new HashMap<>();
            cashText = new HashMap<>();
            coupMap = new HashMap<>();
            rentMap = new HashMap<>();
            fareMap = new HashMap<>();
            cashMap = new HashMap<>();
            provId = address();

            // Reset before the two requests so that loadComplete builds the page exactly once,
            // when the second one finishes.
            count = 0;

            mBarLb.setVisibility(View.VISIBLE);
            mBarTa.setText("填写订单");
            if (levelM != 0) {
                mViewU.setVisibility(View.GONE);
            }

            loadOrde();
            loadCity();
        }

    }

    /**
     * Back arrow goes through exitBack; the address row and the no-address text both open the
     * address picker; btn_bg submits the order.
     */
    @OnClick({R.id.bar_la, R.id.lay_ld, R.id.btn_bg, R.id.txt_td})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                exitBack();
                break;
            case R.id.lay_ld:
            case R.id.txt_td:
                enterXestAct();
                break;
            case R.id.btn_bg:
                orderOk();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_orders;
    }

    /**
     * Requests the order preview for rectId, signed with md5 of "orderindex" plus the user token,
     * and stores the response for every later step.
     */
    private void loadOrde() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("platform", "2");
        map.put("rec_ids", rectId);
        map.put("sign", Algorithm.md5("orderindex" + userToken()));
        mOrderService.order_index(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<OrderPayResponse>() {
                    @Override
                    public void onNext(OrderPayResponse response) {
                        mOrderResponse = response;
                        count++;
                        loadComplete();
                    }

                    // On failure count stays below 2, so loadComplete never builds the page; the
                    // error view shows the message instead.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "order_index=" + e.getMessage());
                        mVieuC.setVisibility(View.VISIBLE);
                        mTexrA.setText("" + e.getMessage());
                    }
                });

    }


    /**
     * Fetches the user's addresses, signed with md5 of "memberaddress_list" plus the token;
     * success and failure both bump count.
     */
    private void loadCity() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberaddress_list" + userToken()));
        mOrderService.address_home(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<AddressResponse>() {
                    @Override
                    public void onNext(AddressResponse response) {

                        count++;

                        // The first entry that is either the default or has addr_id equal to
                        // provId wins; e.g. with [A id 5 not default, B default] and provId "5", A
                        // is chosen because it comes first.
                        if (response.address_list != null) {
                            List<AddressModel> list = response.address_list;
                            for (int i = 0; i < list.size(); i++) {
                                AddressModel bean = list.get(i);
                                if (bean.is_default.equals("1")) {
                                    mAddressModel = bean;
                                    break;
                                } else {
                                    if (bean.addr_id.equals(provId)) {
                                        mAddressModel = bean;
                                        break;
                                    }
                                }
                            }
                        }

                        loadComplete();
                    }

                    // An address failure still counts as a finished load, so the page builds and
                    // falls back to the address inside the order response.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "address_home=" + e.getMessage());
                        count++;
                        loadComplete();
                    }

                });
    }

    /**
     * Submits the order; it relies on loadComplete having run, since it reads mOrderResponse and
     * the per-store maps.
     */
    private void orderOk() {

        // The address row is only INVISIBLE when no address was found or the picker returned
        // nothing, so the order cannot go out without an address.
        if (mViewD.getVisibility() == View.INVISIBLE) {
            showToast("您还没有设置收货地址");
            return;
        }


        List<StoreModel> list = mOrderResponse.goods_list;

        OrderSubmitModel orderM = new OrderSubmitModel();

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("platform", "2");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                StoreModel bean = list.get(i);
                // Stores missing from rentMap send an empty points value rather than leaving the
                // key out.
                if (rentMap.containsKey(bean.store_id)) {
                    map.put("use_integral[" + bean.store_id + "]", rentMap.get(bean.store_id).interal);
                } else {
                    map.put("use_integral[" + bean.store_id + "]", "");
                }
                // Coupon and shipping keys are only sent for stores that have an entry in coupMap
                // or fareMap.
                CouponModel couponM = coupMap.get(bean.store_id);
                if (couponM != null) {
                    map.put("coupon_sn[" + bean.store_id + "]", couponM.coupon_sn);
                }
                FreightModel freightM = fareMap.get(bean.store_id);
                if (freightM != null) {
                    map.put("shipping_id[" + bean.store_id + "]", freightM.shipping_id);
                }
                // Requires zerItem to have registered a message field for every store in
                // goods_list.
                String message = messText.get(bean.store_id).getText().toString().trim();
                map.put("postscrip[" + bean.store_id + "]", message);
                if (bean.items != null) {
                    for (GoodsModel goods : bean.items) {
                        orderM.recid = orderM.recid + goods.rec_id + ",";
                    }
                }
            }
            map.put("rec_ids", orderM.recid.substring(0, orderM.recid.length() - 1));
        }

        // resultAddress clears mAddressModel and writes the picked address into
        // mOrderResponse.address, so a picked address takes precedence over the one chosen from
        // the list.
        if (mAddressModel == null) {
            if (mOrderResponse.address != null && !TextUtils.isEmpty(mOrderResponse.address.addr_id)) {
                map.put("addr_id", mOrderResponse.address.addr_id);
            }
        } else {
            map.put("addr_id", mAddressModel.addr_id);
        }

        // Uses the same "orderindex" prefix as the preview request.
        map.put("sign", Algorithm.md5("orderindex" + userToken()));
        mOrderService.order_confirm(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(OrderPayResponse.class))
                .subscribe(new LoadObserver<OrderPayResponse>(activity) {

                    // Closes this screen once the stream completes, after onNext has already
                    // started CheckActivity.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "order_confirm=" + e.getMessage());
                        showToast(e.getMessage());
                    }

                    // Posts CartEvent(2) so cart listeners react, then hands CheckActivity the new
                    // order ids, the total in cashId and a flag that is 1 when the order spans
                    // more than one store.
                    @Override
                    public void onNext(OrderPayResponse response) {
                        EventBus.getDefault().post(new CartEvent(2));
                        TransModel transM = new TransModel();

                        if (mOrderResponse.goods_list != null && mOrderResponse.goods_list.size() > 1) {
                            transM.integer = 1;
                        } else {
                            transM.integer = 0;
                        }

                        transM.data_cash = cashId;
                        transM.data_id = response.order_ids;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_5", Parcels.wrap(transM));
                        startActivity(CheckActivity.class, bundle);
                    }

                });
    }


    /**
     * Runs after each load and only acts on the second call, when both the order preview and the
     * address data are in.
     */
    protected void loadComplete() {
        if (count == 2) {
            mViewA.setVisibility(View.VISIBLE);
            // Example: integral_value "100" gives 1 / 100 = 0.01, which goes through
            // APPUtil.getCash and is parsed back into rentRate.
            rentRate = 1 / Double.valueOf(mOrderResponse.integral_value);
            rentRate = Double.valueOf(APPUtil.getCash(1, 1, "" + rentRate));
            // Seeds the points pool that zerItem splits across the stores.
            rentDes = Double.valueOf(mOrderResponse.member.integral_shopping);
            // Prefers the address picked from the list, then the order response's address; with
            // neither, the row is made INVISIBLE, which orderOk refuses.
            if (mAddressModel != null) {
                showAddress(false, mAddressModel);
            } else if (mOrderResponse.address != null) {
                showAddress(false, mOrderResponse.address);
            } else {
                mViewD.setVisibility(View.INVISIBLE);
                mTextD.setVisibility(View.VISIBLE);
            }
            mTextE.setText(mOrderResponse.member.integral_shopping + "枚");
            zerItem();
            calculateData();
        }
    }

    /**
     * Rebuilds the per-store blocks from goods_list, computing default points, costs and shipping
     * and registering each store's views in the maps; it is called from loadComplete and from
     * showAddress after a new address is picked.
     */
    private void zerItem() {

        mLinearLa.removeAllViews();


        for (final StoreModel model : mOrderResponse.goods_list) {

            if(!model.sgrade.equals("3")){

                isHong = false;

            }


            View view = getLayoutInflater().inflate(R.layout.order_mida, mLinearLa, false);

            final EditText editA = view.findViewById(R.id.edit_ea);
            final TextView txtTz = view.findViewById(R.id.txt_tz);

            RecyclerView recyLa = view.findViewById(R.id.recy_la);
            EditText editB = view.findViewById(R.id.edit_eb);
            TextView txtTf = view.findViewById(R.id.txt_tf);
            TextView txtTg = view.findViewById(R.id.txt_tg);
            TextView txtTh = view.findViewById(R.id.txt_th);
            TextView txtTi = view.findViewById(R.id.txt_ti);
            TextView txtTj = view.findViewById(R.id.txt_tj);
            TextView txtTl = view.findViewById(R.id.txt_tl);
            TextView txtTm = view.findViewById(R.id.txt_tm);
            TextView txtTn = view.findViewById(R.id.txt_tn);
            TextView txtTo = view.findViewById(R.id.txt_to);
            TextView txtTp = view.findViewById(R.id.txt_tp);
            TextView txtTq = view.findViewById(R.id.txt_tq);
            View layLc = view.findViewById(R.id.lay_lc);
            View layLe = view.findViewById(R.id.lay_le);
            View layLf = view.findViewById(R.id.lay_lf);
            View layLh = view.findViewById(R.id.lay_lh);
            View layLn = view.findViewById(R.id.lay_ln);

            layLc.setVisibility(View.VISIBLE);
            txtTf.setText(model.store_name);
            ADA_GoodsOrderZer adapter = new ADA_GoodsOrderZer(this, mOrderResponse.site_url);
            recyLa.setLayoutManager(new LinearLayoutManager(this));
            recyLa.setAdapter(adapter);
            adapter.update(model.items, true);

            // The points rows only show for stores that allow exchanging points at all.
            if (model.total_integral_max_exchange > 0) {
                layLe.setVisibility(View.VISIBLE);
                layLf.setVisibility(View.VISIBLE);
                txtTg.setText(APPUtil.getCash(2, 1, "" + model.total_integral_max_exchange));
                txtTh.setText(APPUtil.getCash(1, 1, model.total_integral_value));
            } else {
                layLf.setVisibility(View.GONE);
                layLe.setVisibility(View.GONE);
            }
            // Takes the store's first shipping option as the default, so model.shipping must hold
            // at least one entry.
            FreightModel freightM = model.shipping.get(0);

            // Hand out the member's shopping points store by store, up to each store's maximum
            double integerRent;
            // Example: pool 150, store A max 100, store B max 80: A gets 100, leaving 50; B gets
            // 50, leaving 0. The order of goods_list decides who is served first.
            if (rentDes <= model.total_integral_max_exchange) {
                integerRent = rentDes;
                rentDes = 0;
            } else {
                integerRent = model.total_integral_max_exchange;
                rentDes = rentDes - model.total_integral_max_exchange;
            }

            txtTz.setSelected(false);

            // The formatted amount is saved in both caches, so the txtTz toggle can later return
            // to it.
            model.interal = APPUtil.getCash(2, 1, "" + integerRent);
            cacheMap.put(model.store_id, model.interal);
            valueMap.put(model.store_id, model.interal);

            // The points line is hidden when the formatted amount is exactly "0".
            if (model.interal.equals("0")) {
                layLn.setVisibility(View.GONE);
            } else {
                layLn.setVisibility(View.VISIBLE);
            }

            if (levelM != 0) {
                layLh.setVisibility(View.GONE);
            }

            // Base amount, store total (with no coupon yet) and shipping text all come from
            // APPUtil, using cityId from the current address.
            String zerCash = APPUtil.setZerCash(model, rentRate);
            String oneCash = APPUtil.setOneCash(model, freightM, 0, rentRate, cityId);
            String twoCash = APPUtil.setTwoCash(model, freightM, cityId);

            editA.setText(model.interal);
            txtTi.setText(zerCash);
            // The shipping price only shows when the option's first_price is above zero; otherwise
            // just its name is shown.
            if (Double.valueOf(freightM.first_price) > 0) {
                txtTm.setVisibility(View.VISIBLE);
                txtTn.setVisibility(View.VISIBLE);
                txtTl.setText(freightM.shipping_name + "（");
                txtTm.setText(twoCash);
            } else {
                txtTn.setVisibility(View.GONE);
                txtTm.setVisibility(View.GONE);
                txtTl.setText(freightM.shipping_name);
            }
            // Counts goods entries in the store, not their quantities.
            txtTo.setText("共" + model.items.size() + "件");
            txtTp.setText(model.interal);
            // The "¥" prefix matters: calculateData strips the first character of this text before
            // parsing it.
            txtTq.setText("¥" + oneCash);

            rentMap.put(model.store_id, model);
            rentEdit.put(model.store_id, editA);
            rentView.put(model.store_id, layLn);
            rentText.put(model.store_id, txtTp);
            bashText.put(model.store_id, txtTi);
            cashText.put(model.store_id, txtTq);
            coupText.put(model.store_id, txtTj);
            messText.put(model.store_id, editB);
            fareMap.put(model.store_id, freightM);
            cashMap.put(model.store_id, model.amount); // the store's goods amount, a coupon's min_amount is checked against

            mLinearLa.addView(view);

            addEditListener(editA, model);


            // Remembers which store opened the coupon picker so that resultCoupon recomputes that
            // store.
            layLh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStoreModel = model;
                    enterZestAct();
                }
            });

            // Toggles between using no points and the default points amount for this store
            txtTz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!cacheMap.get(model.store_id).equals("0")) {
                        cacheMap.put(model.store_id, "0");
                        txtTz.setSelected(true);
                    } else {
                        cacheMap.put(model.store_id, valueMap.get(model.store_id));
                        txtTz.setSelected(false);
                    }
                    // Setting the field fires the points watcher, which clamps the value, updates
                    // model.interal and recomputes the totals.
                    editA.setText(cacheMap.get(model.store_id));
                }
            });

        }

    }


    /**
     * Sums the "¥" store totals and the entered points over every store in cashText; e.g. ¥30 and
     * ¥12.5 with points 100 and "" give a total of 42.5 and 100 points.
     */
    private void calculateData() {
        double oneCash = 0;
        double rentCash = 0;
        Iterator<String> ies = cashText.keySet().iterator();
        while (ies.hasNext()) {
            String key = ies.next();
            TextView textA = cashText.get(key);
            EditText textB = rentEdit.get(key);
            String cashOne = textA.getText().toString().substring(1);
            String rentOne = textB.getText().toString().trim();
            oneCash = oneCash + Double.valueOf(cashOne);
            // An empty points field counts as zero points.
            if (rentOne.length() != 0) {
                rentCash = rentCash + Double.valueOf(rentOne);
            }
        }


        if (oneCash > 0) {
            cashId = APPUtil.getCash(1, 1, "" + oneCash);
        } else {
            cashId = "0";
        }

        // This local count shadows the field, so the load counter stays untouched.
        int count = 0;
        for (StoreModel model : mOrderResponse.goods_list) {
            count += model.items.size();
        }
        mTextX.setText("共" + count + "件");

        // The points summary row hides when no store uses points.
        if (rentCash == 0) {
            mViewZ.setVisibility(View.GONE);
        } else {
            mViewZ.setVisibility(View.VISIBLE);
            mTextY.setText(APPUtil.getCash(2, 1, "" + rentCash));
        }
        mTextZ.setText(cashId);


    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker leaves all state as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESS:
                    resultAddress(data);
                    break;
                case FRIEGHT:
                    resultFreight(data);
                    break;
                case COUPONS:
                    resultCoupon(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the address and derives cityId; isSet is true only for a freshly picked address, which
     * then triggers a full rebuild of the store blocks.
     */
    private void showAddress(boolean isSet, AddressModel bean) {
        mTextD.setVisibility(View.GONE);
        mViewD.setVisibility(View.VISIBLE);
        areaId = bean.addr_id;
        mTextA.setText(bean.consignee);
        mTextB.setText(APPUtil.getName(5, 6, bean.phone_mob));
        mTextC.setText(APPUtil.getAddress(bean.region_name) + bean.address);
        cityId = "";
        try {
            String jsonA = APPUtil.getAreaJson(this, "area.txt");
            JSONObject jsonObject = new JSONObject(jsonA);
            // Walks the region's array from last to first, skipping "0", then appends region_id;
            // e.g. region_id "310" with ["0","2","25"] gives "25,2,310". A missing key throws
            // JSONException and leaves cityId empty.
            JSONArray jsonArray = jsonObject.getJSONArray(bean.region_id);
            if (jsonArray != null) {
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    if (!"0".equals(jsonArray.getString(i))) {
                        cityId = cityId + jsonArray.getString(i) + ",";
                    }
                }
                if (cityId.length() > 0) {
                    cityId = cityId + bean.region_id;
                } else {
                    cityId = bean.region_id;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Costs depend on cityId, so the stores are rebuilt: the points pool is reset, zerItem
        // restores default points and first shipping options, and each stored coupon is written
        // back and recomputed.
        if (isSet) {
            isHong = false;
            rentDes = Double.valueOf(mOrderResponse.member.integral_shopping);
            zerItem();
            for (CouponModel coupon : coupMap.values()) {
                coupText.get(coupon.store_id).setText("优惠 " + coupon.coupon_value + " 元");
                calculateItem(1, rentMap.get(coupon.store_id));
            }
            calculateData();
        }
    }

    /**
     * Recomputes one store's base amount and total; type 0 comes from the points watcher and also
     * saves the model, type 1 from coupon and address changes. Only types 0 and 1 compute cashA
     * and cashB.
     */
    protected void calculateItem(int type, StoreModel model) {
        View rentView_1 = rentView.get(model.store_id);
        TextView textA = bashText.get(model.store_id);
        TextView textB = cashText.get(model.store_id);
        TextView textC = rentText.get(model.store_id);
        String cashA = "";
        String cashB = "";
        if (type == 0) {
            rentMap.put(model.store_id, model);
        }
        switch (type) {
            case 0:
            case 1:
                cashA = APPUtil.setZerCash(model, rentRate);
                // Passes the store's coupon_value to setOneCash, or 0 when the store has no
                // coupon.
                if (coupMap.containsKey(model.store_id)) {
                    cashB = APPUtil.setOneCash(model, fareMap.get(model.store_id), Double.valueOf(coupMap.get(model.store_id).coupon_value), rentRate, cityId);
                } else {
                    cashB = APPUtil.setOneCash(model, fareMap.get(model.store_id), 0, rentRate, cityId);
                }
                break;
            default:
                break;
        }

        // Keeps the points line in step with model.interal, which the watcher sets to "0" for an
        // empty field.
        if (model.interal.equals("0")) {
            rentView_1.setVisibility(View.GONE);
        } else {
            rentView_1.setVisibility(View.VISIBLE);
        }
        textA.setText(cashA);
        textB.setText("¥" + cashB);
        textC.setText(model.interal);
        calculateData();
    }

    /**
     * Extras hold the picked address under KEY_1; without extras the address is marked unset,
     * which blocks orderOk.
     */
    private void resultAddress(Intent data) {
        if (data.getExtras() != null) {
            AddressModel bean = Parcels.unwrap(data.getExtras().getParcelable("KEY_1"));
            showAddress(true, bean);
            // Clearing mAddressModel makes orderOk fall back to mOrderResponse.address, which now
            // holds the picked address.
            mAddressModel = null;
            mOrderResponse.address = bean;
        } else {
            mTextD.setVisibility(View.VISIBLE);
            mViewD.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A coupon with a min_amount is applied only if the store's goods amount reaches it; e.g.
     * amount 80 with min 100 shows a toast and changes nothing. A coupon without min_amount clears
     * the store's coupon.
     */
    private void resultCoupon(Intent data) {
        CouponModel bean = Parcels.unwrap(data.getExtras().getParcelable("KEY_1"));
        if (bean.min_amount != null) {
            if (cashMap.get(bean.store_id) < Double.valueOf(bean.min_amount)) {
                showToast("未达到优惠券使用条件");
                return;
            }
            coupMap.put(bean.store_id, bean);
            coupText.get(bean.store_id).setText("优惠 " + bean.coupon_value + " 元");
        } else {
            coupMap.remove(bean.store_id);
            coupText.get(bean.store_id).setText("优惠 0 元");
        }
        // Recomputes mStoreModel, the store whose coupon row opened the picker.
        calculateItem(1,mStoreModel);
    }


    /**
     * Stores the chosen shipping for its store and writes its name into that store's coupon text
     * slot before recomputing.
     */
    private void resultFreight(Intent data) {
        FreightModel bean = Parcels.unwrap(data.getExtras().getParcelable("KEY_1"));
        fareMap.put(bean.store_id, bean);
        coupText.get(bean.store_id).setText(bean.shipping_name);
        calculateItem(2,mStoreModel);
    }


    /**
     * Opens the address picker with KEY_3 set to the current addr_id, or "#" when none is shown;
     * the result comes back as ADDRESS.
     */
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 14);
        if (!TextUtils.isEmpty(areaId)) {
            bundle.putString("KEY_3", areaId);
        } else {
            bundle.putString("KEY_3", "#");
        }
        bundle.putString("KEY_4", "+");
        startActivity(XestActivity.class, bundle, ADDRESS);
    }

    /**
     * Opens the coupon picker for mStoreModel's store; the result comes back as COUPONS.
     */
    protected void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 15);
        bundle.putString("KEY_2", "选择优惠券");
        bundle.putString("KEY_3", mStoreModel.store_id);
        startActivity(ZestActivity.class, bundle, COUPONS);
    }

    /**
     * Only afterTextChanged acts: it cleans the typed points, clamps them, writes the result to
     * bean.interal and recomputes the store.
     */
    private void addEditListener(final EditText editText, final StoreModel bean) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) return;
                String money = s.toString().trim();
                isChanged = true;
                // Drops the last character when a second dot appears or five digits follow the
                // dot: "1.2." becomes "1.2" and "12.34567" becomes "12.3456".
                if (money.indexOf(".") != -1) {
                    String last = money.substring(money.indexOf(".") + 1);
                    if (last.indexOf(".") != -1 || last.length() == 5) {
                        money = money.substring(0, money.length() - 1);
                    }
                }
                // "05" becomes "5", and a leading dot is stripped, so ".5" becomes "5".
                if (money.length() == 2 && money.startsWith("0") && !money.startsWith("0.")) {
                    money = money.substring(1);
                }
                if (money.startsWith(".")) {
                    money = money.substring(1);
                }
                if (money.length() != 0) {
                    // Clamp the entered points to what is left for this store and to its maximum
                    double mon = Double.valueOf(money);
                    // The limit starts from member.integral and subtracts each other store's
                    // points while enough remains; e.g. 200 with another store using 120 leaves
                    // 80, so with a max of 100 an input of 90 is cut to 80. With 150 left and a
                    // max of 100, an input of 120 is cut to 100.
                    double rent = Double.valueOf(mOrderResponse.member.integral);
                    List<StoreModel> list = mOrderResponse.goods_list;
                    for (StoreModel model : list) {
                        if (!bean.store_id.equals(model.store_id)) {
                            if (rent >= Double.valueOf(model.interal)) {
                                rent = rent - Double.valueOf(model.interal);
                            }
                        }
                    }
                    if (rent <= bean.total_integral_max_exchange) {
                        if (mon > rent) {
                            money = APPUtil.getCash(2, 1, "" + rent);
                        }
                    } else {
                        if (mon > bean.total_integral_max_exchange) {
                            money = APPUtil.getCash(2, 1, "" + bean.total_integral_max_exchange);
                        }
                    }
                    // This replace fires the watcher again; isChanged makes that nested call
                    // return at once.
                    s.replace(0, s.length(), money);
                    // A trailing dot stays in the field while typing but is left out of interal:
                    // "12." stores "12".
                    if (money.substring(money.length() - 1).equals(".")) {
                        bean.interal = money.substring(0, money.length() - 1);
                    } else {
                        bean.interal = money;
                    }
                } else {
                    // An empty field stores "0", which hides the store's points line in
                    // calculateItem.
                    s.replace(0, s.length(), "");
                    bean.interal = "0";
                }
                calculateItem(0, bean);
                isChanged = false;
            }
        });
    }

    /**
     * The back key is routed to exitBack; every key press returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBack();
        }
        return false;
    }


    /**
     * The confirm dialog only appears once the page is built (count == 2); its confirm button
     * closes the screen, cancel only closes the dialog. Otherwise the screen closes at once.
     */
    private void exitBack(){

        if(count==2){
            final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, "便宜不等人，请三思而行~", "我再想想", "去意已决");
            mConfirmDialog.show();
            mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doConfirm(String content) {
                    mConfirmDialog.dismiss();
                    finish();
                }

                @Override
                public void doCancel() {
                    mConfirmDialog.dismiss();
                }
            });
        }else {
            finish();
        }
    }

}
