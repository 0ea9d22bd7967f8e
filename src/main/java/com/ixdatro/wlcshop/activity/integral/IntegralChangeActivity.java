/*
 * Shows the confirmation screen for redeeming a points-priced goods item. It reads the goods model
 * and an image base URL from the launching intent, asks the integral service for the user's
 * addresses and picks one. It then fills the address header and appends a store row and a goods
 * row to mLinearGoods. The header (mViewB) and the no-address prompt (mTextA) are switched
 * together by loadChangeOrder, showAddress and onActivityResult, and submitOrder uses mViewB's
 * visibility to decide whether an order may be sent. Tapping lay_la opens SelectAddressActivity,
 * whose result replaces the shown address, and tapping txt_tf posts the redemption and closes the
 * screen once the call completes.
 */
package com.ixdatro.wlcshop.activity.integral;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.ixdatro.wlcshop.activity.mine.SelectAddressActivity;
import com.ixdatro.ystxshop.event.common.IntegralEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.integral.IntegralGoodsModel;
import com.ixdatro.wlcshop.model.user.AddressModel;
import com.ixdatro.wlcshop.model.user.AddressResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.integral.IntegralService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class IntegralChangeActivity extends BaseActivity {

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.linear_la)
    LinearLayout mLinearGoods;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Base URL placed in front of goods_logo to build the image address; it comes from the KEY_2
     * extra.
     */
    private String siteUrl;
    /**
     * addressId is the addr_id currently shown and is passed to SelectAddressActivity; popId is
     * the value from address(), which is preferred over the default address when the list arrives.
     */
    private String addressId, popId;
    /**
     * Request code for SelectAddressActivity; onActivityResult only reacts to results that come
     * back with this code.
     */
    private final int ADDRESS = 0x2000;

    /**
     * Remark field inside the goods row; it is null until addLayShop has run, and submitOrder
     * reads it.
     */
    private EditText mEditEa;
    private LayoutInflater mInflater;

    private IntegralGoodsModel mIntegralGoods;

    /**
     * Address last passed to showAddress; submitOrder builds the consignee fields from it.
     */
    private AddressModel mAddressModel;

    private IntegralService mIntegralService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_integraldd;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mIntegralService = WlcService.getIntegralService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // getExtras() is dereferenced directly, so the activity must be started with extras, and
        // KEY_1 must hold a wrapped IntegralGoodsModel that addLayShop later reads.
        mIntegralGoods = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_1"));
        siteUrl = getIntent().getExtras().getString("KEY_2");
        mInflater = LayoutInflater.from(this);
        popId = address();

        mTitle.setText(R.string.charge_detail);

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        // The sign is the MD5, via Algorithm.md5, of a fixed method tag joined to the user's
        // token.
        params.put("sign", Algorithm.md5("HomeUseraddress_list" + APPUtil.token(this)));
        // Bound to DESTROY so no callback touches views after the activity is gone; success and
        // failure both end in loadChangeOrder, so the goods rows are built whether or not the
        // lookup succeeds.
        mIntegralService.integral_address(params).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<AddressResponse>() {
            @Override
            public void onNext(AddressResponse addressResponse) {

                // mChoice ends as the address whose addr_id equals popId, else the one whose
                // is_default is "1", else null, and with duplicates the last match in the list
                // wins. Example: popId "9" with list [id 5 default "0", id 7 default "1"] finds no
                // match, so mChoice becomes id 7.
                AddressModel mChoice = null, mDefault = null;
                if (addressResponse.address_list != null) {
                    boolean isNo = true;
                    List<AddressModel> mList = addressResponse.address_list;
                    for (int i = 0; i < mList.size(); i++) {
                        AddressModel addressModel = mList.get(i);
                        // equals is called on addr_id, so a null popId simply never matches.
                        if (addressModel.addr_id.equals(popId)) {
                            isNo = false;
                            mChoice = addressModel;
                        }

                        if (addressModel.is_default.equals("1")) {
                            mDefault = addressModel;
                        }
                    }

                    if(isNo){
                        mChoice = mDefault;
                    }
                }

                // A null address_list also reaches here with mChoice null, which shows the
                // no-address prompt.
                loadChangeOrder(mChoice);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "integral_address=" + e.getMessage());
                // On failure, fall back to the no-address state but still build the goods rows.
                loadChangeOrder(null);
            }
        });

    }

    @OnClick({R.id.bar_la, R.id.lay_la, R.id.txt_tf})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.lay_la:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("addressId", addressId);
                // The result is handled in onActivityResult under request code ADDRESS.
                startActivityForResult(intent, ADDRESS);
                break;
            case R.id.txt_tf:
                submitOrder();
                break;
        }
    }

    /**
     * Null means no usable address: show the prompt and hide the header, which also blocks
     * submitOrder.
     */
    protected void loadChangeOrder(AddressModel mModel) {
        if (mModel == null) {
            mTextA.setVisibility(View.VISIBLE);
            mViewB.setVisibility(View.GONE);
        } else {
            showAddress(mModel);
        }

        // Rows are appended on every call, so calling this again would add a second store row and
        // goods row.
        addLayShop();
    }

    private void showAddress(AddressModel addressModel){
        //收货地址
        mAddressModel = addressModel;
        // mViewB is made visible in this class only here, right after mAddressModel is stored, so
        // submitOrder's visibility check implies mAddressModel is set.
        mViewB.setVisibility(View.VISIBLE);
        mTextA.setVisibility(View.GONE);
        // Remembered so the picker launched from lay_la receives the current selection.
        addressId = addressModel.addr_id;

        mTextB.setText(addressModel.consignee);
        mTextC.setText(APPUtil.getPhone(addressModel.phone_mob));
        mTextD.setText(APPUtil.getAddress(addressModel.region_name) + "  " + addressModel.address);
    }

    private void addLayShop() {
        //店铺
        View mViewA = mInflater.inflate(R.layout.store_topa, mLinearGoods, false);
        ImageView logoImg = (ImageView) mViewA.findViewById(R.id.img_id);
        TextView nameTxt = (TextView) mViewA.findViewById(R.id.txt_ta);
        View mLayA = mViewA.findViewById(R.id.lay_la);

        mViewA.findViewById(R.id.lay_na).setVisibility(View.VISIBLE);
        mLayA.setVisibility(View.VISIBLE);
        // The store row's logo is hidden; only the store name is shown.
        logoImg.setVisibility(View.GONE);
        nameTxt.setText(APPUtil.getMall(mIntegralGoods.store_name));

        mLinearGoods.addView(mViewA);

        //商品
        View mViewB = mInflater.inflate(R.layout.integral_topb, mLinearGoods, false);
        // The local mViewB in this method is the inflated goods row and shadows the address-header
        // field of the same name, which stays unchanged here.
        mEditEa = (EditText) mViewB.findViewById(R.id.edit_ea);

        TextView pointTxt = (TextView) mViewB.findViewById(R.id.txt_tb);
        TextView numberTxt = (TextView) mViewB.findViewById(R.id.txt_tc);
        TextView priceTxt = (TextView) mViewB.findViewById(R.id.txt_td);

        TextView totalTxt = (TextView) mViewB.findViewById(R.id.txt_tf);
        TextView powerTxt = (TextView) mViewB.findViewById(R.id.txt_tg);

        ImageView logoImag = (ImageView) mViewB.findViewById(R.id.img_ia);
        TextView nameTxtg = (TextView) mViewB.findViewById(R.id.txt_ta);
        View mLayB = mViewB.findViewById(R.id.lay_lb);

        mViewB.findViewById(R.id.lay_la).setVisibility(View.VISIBLE);
        mLayB.setVisibility(View.VISIBLE);

        String url = siteUrl + mIntegralGoods.goods_logo;
        // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so later loads fetch
        // it again unless it is still in memory.
        Glide.with(this).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(logoImag);
        nameTxtg.setText(mIntegralGoods.goods_name);

        pointTxt.setText(mIntegralGoods.goods_point);
        // Example: quantity 2 is shown as "x2".
        numberTxt.setText(String.format("x%s", mIntegralGoods.quantity));
        priceTxt.setText(mIntegralGoods.integral + "生态币");

        totalTxt.setText("共" + mIntegralGoods.quantity + "件:");
        // The total points come from APPUtil.getIntegral, given the quantity and the per-item
        // points.
        powerTxt.setText(APPUtil.getIntegral(mIntegralGoods.quantity, mIntegralGoods.goods_point)  + "生态币");

        mLinearGoods.addView(mViewB);



        // The bottom total copies the text just set on the goods row, so both show the same value.
        mTextE.setText(powerTxt.getText().toString());
    }


    private void submitOrder() {

        // A hidden mViewB means no address is set, so no request is sent.
        if (mViewB.getVisibility() == View.GONE) {
            showShortToast("您还没有设置收货地址");
        } else {

            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("goods_id", mIntegralGoods.goods_id);
            map.put("my_num", mIntegralGoods.quantity);
            map.put("my_name", mAddressModel.consignee);
            map.put("my_address", APPUtil.getAddress(mAddressModel.region_name) + mAddressModel.address);
            map.put("my_mobile", mAddressModel.phone_mob);

            // The remark is trimmed and sent only when non-empty, so whitespace-only input leaves
            // my_remark out.
            String textE = mEditEa.getText().toString().trim();
            if (!TextUtils.isEmpty(textE)) {
                map.put("my_remark", textE);
            }

            mIntegralService.integral_change(map)
                    .compose(applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(handleResult(CommonModel.class))
                    .subscribe(new LoadObserver<CommonModel>(activity) {
                        @Override
                        public void onNext(CommonModel commonModel) {
                            // Posts IntegralEvent(3) so subscribers elsewhere can react to a
                            // successful redemption.
                            EventBus.getDefault().post(new IntegralEvent(3));
                            IntegralChangeActivity.this.showShortToast("兑换成功");
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            IntegralChangeActivity.this.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            IntegralChangeActivity.this.showShortToast(e.getMessage());
                            Log.e("onError", "integral_change=" + e.getMessage());
                        }
                    });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result that is not RESULT_OK, leaves the current address as
        // it is.
        if (resultCode == RESULT_OK && requestCode == ADDRESS) {
            // Extras present replace the shown address with the picked one; no extras switch back
            // to the no-address prompt, which blocks submission.
            if (data.getExtras() != null) {
                AddressModel mModel = Parcels.unwrap(data.getExtras().getParcelable("KEY_1"));


                showAddress(mModel);
            } else {
                mTextA.setVisibility(View.VISIBLE);
                mViewB.setVisibility(View.GONE);
            }
        }
    }
}
