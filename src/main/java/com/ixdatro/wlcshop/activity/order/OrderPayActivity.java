/*
 * Shows the order confirmation screen for the cart records passed in, lets the user pick an
 * address, shipping, coupon, points and a note for each store, and submits the order. onInit
 * starts two requests, the order preview and the address list, and requetNum holds back loadOrder
 * until both have answered. loadOrder then builds one block per store through layoutCartItem and
 * addAdditional, which record that store's views and default choices in maps keyed by store_id.
 * Choices made on other screens return through onActivityResult, which updates those maps and
 * calls calculate to redraw the totals. submitOrder reads the same maps into the confirm request
 * and, on success, opens the payment screen and closes this one.
 */
package com.ixdatro.wlcshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.mine.SelectAddressActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;
import com.ixdatro.wlcshop.event.carts.CartEvent;
import com.ixdatro.wlcshop.model.cart.CartGoodsModel;
import com.ixdatro.wlcshop.model.cart.CartModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.wlcshop.model.order.OrderPayResponse;
import com.ixdatro.wlcshop.model.order.OrderSubmitModel;
import com.ixdatro.wlcshop.model.payment.ConfirmOrderResponse;
import com.ixdatro.wlcshop.model.shipping.ShippingModel;
import com.ixdatro.wlcshop.model.user.AddressModel;
import com.ixdatro.wlcshop.model.user.AddressResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.order.OrderService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.widget.common.LoadDialog;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * 确认订单
 */
public class OrderPayActivity extends BaseActivity {

    /**
     * Store header rows, item rows and each store's extra section are added here in that order by
     * layoutCartItem and addAdditional.
     */
    @BindView(R.id.linear_la)
    LinearLayout mLinearGoods;                          //产品集合

    /**
     * submitOrder uses the visibility of this view to decide whether an address is set: GONE
     * blocks submission.
     */
    @BindView(R.id.lay_lb)
    View mViewB;                                        //收货布局

    @BindView(R.id.txt_ta)
    TextView mTextA;                                    //收货地址提示

    @BindView(R.id.txt_tb)
    TextView mTextB;                                    //用户姓名

    @BindView(R.id.txt_tc)
    TextView mTextC;                                    //用户手机

    @BindView(R.id.txt_td)
    TextView mTextD;                                    //用户地址

    @BindView(R.id.txt_te)
    TextView mTextE;                                    //用户余额

    @BindView(R.id.txt_tf)
    TextView mTextF;                                    //订单总价

    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Request codes: SHIPPING and COUPON are passed by the per-store listeners, ADDRESS by
     * enterAddress, and onActivityResult branches on them.
     */
    private final int SHIPPING = 0x1000;                //快递

    private final int ADDRESS = 0x2000;                //地址

    private final int COUPON = 0x1001;                  //优惠

    /**
     * Cart record ids from extra KEY_1, sent as rec_ids in the initial order request.
     */
    private String mRecId;

    /**
     * Address id from address(), matched against the address list to find popAddress.
     */
    private String popId;

    /**
     * Id of the address on screen, set by showAddress and passed to the address picker.
     */
    private String addressId;

    /**
     * Counts answered startup requests; loadOrder draws the page only when it reaches 2.
     */
    private int requetNum;                              //请求次数

    private String mPriceFormat;                        //价格格式

    private String mSalayFormat;                        //余额格式

    private OrderService mOrderService;                 //订单服务

    private OrderPayResponse mOrderResponse;           //订单信息

    private LayoutInflater mInflater;                   //视图容器

    /**
     * Address-list entry whose id equals popId; when set it takes precedence over the order's own
     * address, and picking an address clears it.
     */
    private AddressModel popAddress;

    private CouponClickListener mCouponClickListener;

    private ShippingClickListener mShippingClickListener;

    /**
     * All the maps below are keyed by store_id and filled in addAdditional; this one starts with
     * each store's first shipping option.
     */
    private Map<String, ShippingModel> mShippingMap = new HashMap<>(); //物流

    private Map<String, TextView> mShippingText = new HashMap<>();     //物流

    private Map<String, TextView> mSubtotalText = new HashMap<>();     //小计

    /**
     * Holds only stores whose picked coupon passed the minimum-amount check in onActivityResult.
     */
    private Map<String, CouponModel> mCouponMap = new HashMap<>();     //优惠

    private Map<String, TextView> mIntegralMap  = new HashMap<>();     //积分

    private Map<String, TextView> mMessageText = new HashMap<>();     //留言

    private Map<String, TextView> mCouponText = new HashMap<>();     //优惠

    /**
     * Sum of item subtotals per store, used to check a coupon's min_amount.
     */
    private Map<String, Double> mAmountMap = new HashMap<>();     //产品金额

    @Override
    protected int getContentLayout() {
        return R.layout.act_orderp;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // With no extras it returns false and leaves every field unset.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) {
            return false;
        } else {
            // Missing KEY_1 becomes an empty string.
            mRecId = mBundle.getString("KEY_1", "");
            mOrderService = WlcService.getOrderService();
            mInflater = LayoutInflater.from(this);
            mPriceFormat = getString(R.string.price_format);
            mSalayFormat = getString(R.string.salay_format);
            // One instance of each listener serves every store; the store is read from the clicked
            // view's tag.
            mCouponClickListener = new CouponClickListener();
            mShippingClickListener = new ShippingClickListener();
            return true;
        }
    }

    @Override
    protected void onInit() {
        // popId is read before the requests start so the address-list response can match against
        // it.
        popId = address();
        // Reset before both requests start, so the page is drawn only after both have answered, in
        // either order.
        requetNum = 0;
        mTitle.setText(R.string.fill_in_order);
        loadInitOrder();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of a fixed action name followed by the token; the other requests use
        // the same pattern with their own action names.
        map.put("sign", Algorithm.md5("HomeUseraddress_list" + APPUtil.token(this)));
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed.
        mOrderService.getAddressList(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<AddressResponse>() {
            @Override
            public void onNext(AddressResponse addressResponse) {
                // The count is raised before loadOrder so this response counts whether it arrives
                // first or second.
                requetNum++;
                if (addressResponse.address_list != null) {
                    List<AddressModel> mList = addressResponse.address_list;
                    for (int i1 = 0; i1 < mList.size(); i1++) {
                        AddressModel addressModel = mList.get(i1);
                        // If several entries match, the last one is kept.
                        if (addressModel.addr_id.equals(popId)) {
                            popAddress = addressModel;
                        }
                    }
                }
                loadOrder();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "getAddressList=" + e.getMessage());
                // A failed address list still counts, so the page is drawn with the order's own
                // address.
                requetNum++;
                loadOrder();
            }
        });
    }

    @OnClick({R.id.lay_la, R.id.txt_tg, R.id.bar_la})
    void click(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                enterAddress();
                break;
            case R.id.txt_tg:
                submitOrder();
                break;
            case R.id.bar_la:
                exitBack();
                break;
        }
    }

    /**
     * 加载初始订单
     */
    private void loadInitOrder() {
        // Fetches the order preview for the records in mRecId.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("rec_ids", mRecId);
        map.put("sign", Algorithm.md5("HomeOrderIndex" + APPUtil.token(this)));
        // Only the keys are logged, not the values.
        Log.e("loadInitOrder", "map=" + map.keySet().toString());
        mOrderService.submitOrder(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<OrderPayResponse>() {
            @Override
            public void onNext(OrderPayResponse orderPayResponse) {
                // Stored before the count is raised, because loadOrder reads it.
                mOrderResponse = orderPayResponse;
                requetNum++;
                loadOrder();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "submitOrder=" + e.getMessage());
            }
        });
    }

    /**
     * 运算
     */
    private void calculate() {
        // Starts from the server's total, adds each store's chosen shipping price and subtracts
        // each accepted coupon; per-store subtotals do the same from the store's amount. Example:
        // total 100, store A amount 60 with shipping 8 and coupon 5 gives A a subtotal of 63 and a
        // total of 103.
        double total = mOrderResponse.total_amount;
        Double gTotal = null;
        Map<String, Double> gMap = new HashMap<>();
        TextView mTextView = null;
        ShippingModel mShippingModel = null;
        CouponModel mCouponModel = null;
        for (CartModel model : mOrderResponse.goods_list) {
            gMap.put(model.store_id, (Double) model.amount);
        }
        for (String key : mShippingMap.keySet()) {
            mShippingModel = mShippingMap.get(key);
            total += mShippingModel.shipping_total_price;
            gTotal = gMap.get(key);
            gTotal += mShippingModel.shipping_total_price;
            gMap.put(key, gTotal);
        }
        for (String key : mCouponMap.keySet()) {
            mCouponModel = mCouponMap.get(key);
            // The coupon value is parsed from its text form.
            Double dPrice = Double.valueOf(mCouponModel.coupon_value);
            total -= dPrice;
            gTotal = gMap.get(key);
            gTotal -= dPrice;
            gMap.put(key, gTotal);
        }
        mTextF.setText(String.format(mPriceFormat, total));
        // Only stores that got an extra section have a subtotal view here.
        for (String key : mSubtotalText.keySet()) {
            mTextView = mSubtotalText.get(key);
            mTextView.setText(String.format(mPriceFormat, gMap.get(key)));
        }
    }

    /**
     * 加载订单
     */
    protected void loadOrder() {
        // Runs twice, once after each of the two requests started in onInit, and draws the page
        // only on the second call, when the order and the address list have both answered. A failed
        // order request never raises the count, so nothing is drawn in that case.
        if (requetNum == 2) {
            // Address order: the list entry matching popId, then the order's own address, else the
            // "no address" hint with the address block hidden.
            if(popAddress==null){
                if(mOrderResponse.address!=null){
                    AddressModel addressModel = mOrderResponse.address;
                    showAddress(addressModel);
                }else {
                    mTextA.setVisibility(View.VISIBLE);
                    mViewB.setVisibility(View.GONE);
                }
            }else {
                showAddress(popAddress);
            }

            // One block per store in the order response.
            if (mOrderResponse.goods_list != null && mOrderResponse.goods_list.size() > 0) {
                for (CartModel model : mOrderResponse.goods_list) {
                    layoutCartItem(mOrderResponse, model);
                }
            }
            // calculate is not run here, so the total is the server's total_amount until a
            // shipping or coupon choice comes back.
            mTextE.setText(String.format(mSalayFormat, mOrderResponse.member.money));
            mTextF.setText(String.format(mPriceFormat, mOrderResponse.total_amount));
        }
    }

    /**
     * Shows the address block, hides the hint and records addressId for enterAddress.
     */
    private void showAddress(AddressModel addressModel){
                mViewB.setVisibility(View.VISIBLE);
                mTextA.setVisibility(View.GONE);
                addressId = addressModel.addr_id;
                mTextB.setText(addressModel.consignee);
                mTextC.setText(APPUtil.getPhone(addressModel.phone_mob));
                mTextD.setText(APPUtil.getAddress(addressModel.region_name) + "  " + addressModel.address);
    }

    /**
     * 去设置收货地址
     */
    private void enterAddress() {
        // The current id goes with the picker so it knows which address is in use.
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("addressId",addressId);
        startActivityForResult(intent, ADDRESS);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // A hidden address block means no address is set.
        if (mViewB.getVisibility() == View.GONE) {
            ToastUtils.showShortToast(this, "您还没有设置收货地址");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId());
            // Same sign as the initial order request.
            map.put("sign", Algorithm.md5("HomeOrderIndex" + APPUtil.token(activity)));
            CartModel mModel = null;
            // The model is used only to build the comma-joined rec_id string.
            OrderSubmitModel model = new OrderSubmitModel();
            List<CartModel> list = mOrderResponse.goods_list;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    mModel = list.get(i);
                    ShippingModel mShipping = mShippingMap.get(mModel.store_id);
                    if (mShipping != null) {
                        // Per-store values use array-style keys, for example shipping_id[12].
                        map.put("shipping_id[" + mModel.store_id + "]", mShipping.shipping_id);
                    }
                    map.put("postscrip[" + mModel.store_id + "]", mMessageText.get(mModel.store_id).getText().toString().trim());
                    CouponModel couponModel = mCouponMap.get(mModel.store_id);
                    if (couponModel != null) {
                        map.put("coupon_sn[" + mModel.store_id + "]", couponModel.coupon_id);
                    }
                    // Points are sent only when the field is not empty. A value over the store's
                    // maximum stops the whole submission with a toast and sends nothing. Example:
                    // max 50, entered 80.
                    if (mIntegralMap.get(mModel.store_id).getText().toString().trim().length() != 0) {
                        String strA = mIntegralMap.get(mModel.store_id).getText().toString();
                        // The text is parsed as entered, without the trim used in the empty check.
                        if (Integer.parseInt(strA) > mModel.total_integral_max_exchange) {
                            showShortToast(mModel.store_name + "最多可使用" + mModel.total_integral_max_exchange + "生态币");
                            return;
                        }
                        map.put("use_integral[" + mModel.store_id + "]", strA);
                    }
                    List<CartGoodsModel> items = mModel.items;
                    if (items != null) {
                        for (CartGoodsModel item : items) {
                            // Each rec_id is followed by a comma.
                            model.recid += item.rec_id + ",";
                        }
                    }
                }
                // Drops the trailing comma, so "3,7," is sent as "3,7".
                map.put("rec_ids", model.recid.substring(0, model.recid.length() - 1));
            }
            // Same precedence as loadOrder; addr_id is left out when the order's address has an
            // empty id.
            if(popAddress==null){
                if (mOrderResponse.address != null&&!TextUtils.isEmpty(mOrderResponse.address.addr_id)) {
                    map.put("addr_id", mOrderResponse.address.addr_id);
                }
            }else {
                map.put("addr_id", popAddress.addr_id);
            }
            Log.e("confirmOrder", "map=" + map.keySet().toString());
            mOrderService.confirmOrder(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(handleResult(ConfirmOrderResponse.class)).subscribe(new LoadObserver<ConfirmOrderResponse>(activity) {
                @Override
                public void onNext(ConfirmOrderResponse confirmOrderResponse) {
                    // The payment screen gets the order ids, the total as shown, and a flag set to
                    // true.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("KEY_1", confirmOrderResponse.order_ids);
                    mBundle.putString("KEY_2", mTextF.getText().toString());
                    mBundle.putBoolean("KEY_3", true);
                    OrderPayActivity.this.startActivity(PayActivity.class, mBundle);
                    // Posted after the payment screen is started.
                    EventBus.getDefault().post(new CartEvent(2));
                }

                @Override
                public void onComplete() {
                    // By the Rx contract this follows only a successful stream, so after an error
                    // the screen stays open with the toast.
                    LoadDialog.dismiss(activity);
                    OrderPayActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    // The base handling runs first, then the server message is shown.
                    super.onError(e);
                    ToastUtils.showShortToast(OrderPayActivity.this.activity, e.getMessage());
                    Log.e("onError", "confirmOrder=" + e.getMessage());
                }
            });
        }
    }

    /**
     * 产品
     *
     * @param mModel
     */
    private void layoutCartItem(CommonModel commonModel, CartModel mModel) {
        // Store header row: logo hidden, divider and row shown, store name set.
        View view = mInflater.inflate(R.layout.store_topa, mLinearGoods, false);
        ImageView logoA = (ImageView) view.findViewById(R.id.img_id);
        TextView textA = (TextView) view.findViewById(R.id.txt_ta);
        View viewA = view.findViewById(R.id.lay_la);
        View lineA = view.findViewById(R.id.lay_na);
        lineA.setVisibility(View.VISIBLE);
        viewA.setVisibility(View.VISIBLE);
        logoA.setVisibility(View.GONE);
        textA.setText(mModel.store_name);
        mLinearGoods.addView(view);
        // A store with no items gets only a header: no extra section and no map entries, so
        // calculate and the coupon check do not see it.
        if (mModel.items != null && mModel.items.size() > 0) {
            double amount = 0.0d;
            for (CartGoodsModel cartModel : mModel.items) {
                view = mInflater.inflate(R.layout.wlc_order_topa, mLinearGoods, false);
                ImageView logoC = (ImageView) view.findViewById(R.id.img_ic);
                TextView textE = (TextView) view.findViewById(R.id.txt_te);
                TextView textF = (TextView) view.findViewById(R.id.txt_tf);
                TextView textG = (TextView) view.findViewById(R.id.txt_tg);
                View viewE = view.findViewById(R.id.lay_le);
                viewE.setVisibility(View.VISIBLE);
                // Image URL is site_url, a slash, then goods_image; the disk cache is turned off.
                String url = commonModel.site_url + "/" + cartModel.goods_image;
                Glide.with(this).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(logoC);
                textE.setText(cartModel.goods_name);
                textF.setText(String.format(mPriceFormat, cartModel.price));
                // Quantity is shown as, for example, x2.
                textG.setText(String.format("x%s", cartModel.quantity));
                // The store amount sums the server's subtotal per item, not price times quantity.
                amount+=cartModel.subtotal;
                mLinearGoods.addView(view);
            }
            // Stored for the coupon minimum check in onActivityResult.
            mAmountMap.put(mModel.store_id,amount);
            addAdditional(mModel);
        }
    }

    /**
     * 添加附加项
     */
    private void addAdditional(CartModel mModel) {
        // Builds a store's extra section (note field, points field, coupon and shipping rows,
        // subtotal) and records its views in the maps.
        View view = mInflater.inflate(R.layout.order_midc, mLinearGoods, false);
        TextView editA = (TextView) view.findViewById(R.id.edit_ea);
        TextView editB = (TextView) view.findViewById(R.id.edit_eb);
        TextView textB = (TextView) view.findViewById(R.id.txt_tb);
        TextView textC = (TextView) view.findViewById(R.id.txt_tc);
        TextView textD = (TextView) view.findViewById(R.id.txt_td);
        TextView textE = (TextView) view.findViewById(R.id.txt_te);
        TextView textF = (TextView) view.findViewById(R.id.txt_tf);
        View viewA = view.findViewById(R.id.lay_la);
        View viewB = view.findViewById(R.id.lay_lb);
        View lineA = view.findViewById(R.id.lay_na);
        View lineB = view.findViewById(R.id.lay_nb);

            // The points rows are shown only when the store allows an exchange; the second field
            // shows the maximum divided by 10.
            if (mModel.total_integral_max_exchange > 0) {
                lineA.setVisibility(View.VISIBLE);
                viewA.setVisibility(View.VISIBLE);
                lineB.setVisibility(View.VISIBLE);
                viewB.setVisibility(View.VISIBLE);
                textE.setText(APPUtil.getPrice("" + mModel.total_integral_max_exchange));
                textF.setText(APPUtil.getPrice(mModel.total_integral_max_exchange / 10 + ""));
            }

        // The first shipping option is the default; it is shown here and stored in mShippingMap.
        textC.setText(mModel.shipping.get(0).shipping_name);
        // The subtotal starts as the store's amount, with no shipping or coupon applied.
        textD.setText(String.format(mPriceFormat, mModel.amount));
        mMessageText.put(mModel.store_id,editA);
        mIntegralMap.put(mModel.store_id,editB);
        mCouponText.put(mModel.store_id,textB);
        mShippingMap.put(mModel.store_id,mModel.shipping.get(0));
        mShippingText.put(mModel.store_id,textC);
        mSubtotalText.put(mModel.store_id,textD);
        textB.setOnClickListener(mCouponClickListener);
        textC.setOnClickListener(mShippingClickListener);
        // The tag carries the store's CartModel to the shared listeners.
        textB.setTag(mModel);
        textC.setTag(mModel);
        mLinearGoods.addView(view);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if(resultCode==RESULT_OK){
            if(requestCode==SHIPPING){
                // The chosen option replaces the store's entry, its name is shown and totals are
                // redone.
                ShippingModel model = (ShippingModel) Parcels.unwrap(data.getExtras().getParcelable("KEY_1"));
                mShippingMap.put(model.store_id,model);
                mShippingText.get(model.store_id).setText(model.shipping_name);
                calculate();
            }else if(requestCode==COUPON){
                CouponModel model = (CouponModel) Parcels.unwrap(data.getExtras().getParcelable("KEY_1"));
                // The coupon is refused if the store's item sum is below min_amount, for example
                // 80 against 100; any coupon already chosen stays.
                double amount = mAmountMap.get(model.store_id);
                if(amount<Double.valueOf(model.min_amount)){
                    ToastUtils.showShortToast(activity,"未达到使用条件");
                }else {
                    mCouponMap.put(model.store_id,model);
                    mCouponText.get(model.store_id).setText(model.coupon_name);
                    calculate();
                }
            }else if(requestCode==ADDRESS){
                // A picked address replaces the order's address and clears popAddress, so
                // submitOrder sends it; no extras hides the block, which blocks submission.
                if(data.getExtras()!=null){
                    AddressModel addressModel = (AddressModel) Parcels.unwrap(data.getExtras().getParcelable("KEY_1"));
                    showAddress(addressModel);
                    popAddress = null;
                    mOrderResponse.address = addressModel;
                }else {
                    mTextA.setVisibility(View.VISIBLE);
                    mViewB.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * Opens the selection screen in mode 15 for the store in the tag, with the store id in KEY_3
     * and the title in KEY_2.
     */
    private class CouponClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CartModel mModel = (CartModel) v.getTag();
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_3", mModel.store_id);
            mBundle.putString("KEY_2","店铺优惠券");
            mBundle.putInt("KEY_1", 15);
            OrderPayActivity.this.startActivity(ZestActivity.class, mBundle, COUPON);
        }
    }

    /**
     * Same as the coupon listener but in mode 14, with the shipping title.
     */
    private class ShippingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CartModel mModel = (CartModel) v.getTag();
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_3", mModel.store_id);
            mBundle.putString("KEY_2","运送方式");
            mBundle.putInt("KEY_1", 14);
            OrderPayActivity.this.startActivity(ZestActivity.class, mBundle, SHIPPING);
        }
    }

    /**
     * The back key shows the same leave dialog as the title-bar back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBack();
        }
        return false;
    }

    private void exitBack(){
        // Confirming dismisses the dialog and closes the screen; cancelling only dismisses it.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, "便宜不等人，请三思而行~", "我在想想", "去意已决");
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                OrderPayActivity.this.finish();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }
}
