/*
 * Shows an order-evaluation screen: it fetches an order's details, adds one editable row per
 * ordered item and collects three screen-wide star ratings. newFragment stores the title and order
 * id as arguments. onCreate prepares the service, the format strings and the screen width, and
 * onViewCreated reads the arguments and starts the detail query. The reply fills goodsList and
 * assetMap, which holds one choice per item's rec_id and defaults to "3". The rating listeners
 * enable the submit button only once the second and third bars have each been set to at least one
 * star, and submitting walks the rows in goodsList order to build the evaluation parameter map.
 */
package com.ixdatro.wlcshop.activity.order.frager;

import android.app.Service;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.model.order.OrderDetailResponse;
import com.ixdatro.wlcshop.model.order.OrderGoodsModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.order.OrderService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单评价
 */
public class AssetFragment extends BaseFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.rating_a)
    RatingBar mRatingA;
    @BindView(R.id.rating_b)
    RatingBar mRatingB;
    @BindView(R.id.rating_c)
    RatingBar mRatingC;

    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.empty_la)
    View mEmptyA;
    @BindView(R.id.empty_lb)
    View mEmptyB;
    @BindView(R.id.linear_la)
    LinearLayout mLinearGoods;

    /**
     * Host activity, cast in onViewCreated. The back tap asks it to exit.
     */
    private ZestActivity mZestAct;
    private LayoutInflater mInflater;
    private OrderService mOrderService;
    /**
     * Maps each item's rec_id to the string chosen in that item's radio group. It is filled with
     * "3" for every item when the rows are built.
     */
    private Map<String,String> assetMap;
    /**
     * Set from the detail reply. Row i of mLinearGoods belongs to element i.
     */
    private List<OrderGoodsModel>goodsList;
    private String mPriceFormat,mQuantityFormat,orderId;
    /**
     * Display width in pixels, used to size each row's comment box.
     */
    private int windowW;
    /**
     * Tracks whether the submit button is currently enabled, so setBtnView only touches the button
     * when its state changes.
     */
    private boolean isBtnBa;
    /**
     * Set once the second rating bar reaches a nonzero value. Nothing in this class sets it back
     * to false.
     */
    private boolean isShopPa;
    /**
     * Set once the third rating bar reaches a nonzero value. It is likewise never reset here.
     */
    private boolean isShopPb;

    @Override
    protected int getContentView() {
        return R.layout.act_asset;
    }

    /**
     * @param type 标题
     * @param id 订单ID
     */
    public static AssetFragment newFragment(String type, String id){
        // Arguments survive re-creation of the fragment, unlike constructor fields. onViewCreated
        // reads them back under the same keys.
        AssetFragment fragment = new AssetFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1",type);
        mBundle.putString("KEY_2",id);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the base class's activity reference already being available in onCreate.
        WindowManager mWindow = (WindowManager) activity.getSystemService(Service.WINDOW_SERVICE);
        this.windowW = mWindow.getDefaultDisplay().getWidth();
        this.mOrderService = WlcService.getOrderService();
        this.assetMap = new HashMap<>();
        this.mInflater = LayoutInflater.from(activity);
        // The two format strings are read once here and applied to each row in addLinearOrder.
        this.mPriceFormat = getString(R.string.price_format);
        this.mQuantityFormat = getString(R.string.quantity_format);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is null if the fragment was built without newFragment, and the call would
        // then fail here.
        String title = getArguments().getString("KEY_1");
        this.orderId = getArguments().getString("KEY_2");
        // The host must be a ZestActivity, or this cast throws.
        this.mZestAct = (ZestActivity) getActivity();
        this.mBarNb.setVisibility(View.VISIBLE);
        this.mTitle.setText(title);
        // The query starts only once the bound views exist, because its reply writes to them.
        queryOrder();
    }

    @OnClick({R.id.btn_ba,R.id.bar_la})
    public void OnClick(View view) {
        // Both the back control and the submit button arrive here. Any other id falls through with
        // no action.
        switch (view.getId()){
            case R.id.bar_la:
                mZestAct.exitBack();
                break;
            case R.id.btn_ba:
                submitData();
                break;
        }
    }

    /**
     * 查询订单详情
     */
    private void queryOrder() {
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",userId());
        map.put("order_id",orderId);
        // The sign is an MD5 of a fixed action string joined with the stored token. submitData
        // uses a different action string for its request.
        map.put("sign", Algorithm.md5("HomeBuyerorderview"+ APPUtil.token(activity)));
        // The subscription is tied to DESTROY_VIEW, so a late reply is dropped instead of touching
        // views that have been unbound.
        mOrderService.order_detail(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<OrderDetailResponse>() {
            @Override
            public void onNext(OrderDetailResponse mResponse) {
                String url;
                // Both the detail object and its goods list must be present. Otherwise the two
                // empty-state views are shown, and no rows, ratings or listeners are set up.
                if (mResponse.order_detail != null && mResponse.order_detail.goods_list != null){
                    url = mResponse.site_url;
                    goodsList = mResponse.order_detail.goods_list;
                    loadAsset(url);
                } else {
                    mEmptyA.setVisibility(View.VISIBLE);
                    mEmptyB.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only shows its message as a toast and logs it. The screen stays as it
                // was.
                ToastUtils.showShortToast(activity,e.getMessage());
                Log.e("onError","order_detail="+e.getMessage());
            }
        });
    }

    /**
     * 加载商品及评价
     * @param url 地址
     */
    protected void loadAsset(String url) {
        for (int i = 0; i < goodsList.size(); i++) {
            OrderGoodsModel mModel = goodsList.get(i);
            // Each item gets its default choice before its row is added, so an item whose radio
            // group is never touched still submits "3".
            assetMap.put(mModel.rec_id,"3");
            addLinearOrder(mModel, url ,i);
        }

        // The rating area is revealed only after a successful reply.
        mViewA.setVisibility(View.VISIBLE);
        // The first bar only updates its label and does not affect the submit button.
        mRatingA.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // getRating returns a float and the cast truncates it, e.g. 3.5 becomes 3 and the
                // label reads "一般".
                int rating = (int) ratingBar.getRating();
                setTextView(mTextA,rating);
            }
        });

        mRatingB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                int rating = (int) ratingBar.getRating();
                // A zero value leaves the flag unchanged, so clearing the bar after setting it
                // does not disable the button.
                if (rating != 0){
                    isShopPa = true;
                    setBtnView();
                }
                setTextView(mTextB,rating);
            }
        });

        mRatingC.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                int rating = (int) ratingBar.getRating();
                if (rating != 0){
                    isShopPb = true;
                    setBtnView();
                }
                setTextView(mTextC,rating);
            }
        });
    }

    /**
     * 组装评价参数
     */
    private void submitData() {
        // The row count drives the loop and also indexes goodsList. This relies on addLinearOrder
        // having added one row per item, in list order.
        int count = mLinearGoods.getChildCount();
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",userId());
        map.put("sign",Algorithm.md5("HomeBuyerorderevaluate"+ APPUtil.token(activity)));
        for (int index = 0; index < count; index ++){
            OrderGoodsModel mModel = goodsList.get(index);
            View view = mLinearGoods.getChildAt(index);
            EditText editEa = (EditText) view.findViewById(R.id.edit_ea);
            // Keys use bracketed names such as evaluations[<rec_id>][comment], with one set per
            // item.
            map.put("evaluations["+mModel.rec_id+"][comment]",editEa.getText().toString());
            map.put("evaluations["+mModel.rec_id+"][evaluation]",assetMap.get(mModel.rec_id));
            // The three screen-wide ratings are written as float strings, e.g. "4.0", and repeated
            // under every item.
            map.put("evaluations["+mModel.rec_id+"][evaluation_desc]",String.valueOf(mRatingA.getRating()));
            map.put("evaluations["+mModel.rec_id+"][evaluation_speed]",String.valueOf(mRatingB.getRating()));
            map.put("evaluations["+mModel.rec_id+"][evaluation_service]",String.valueOf(mRatingC.getRating()));
        }
        map.put("order_id",orderId);
        // 日志中不输出签名
        Map<String,Object> logMap = new HashMap<>(map);
        logMap.remove("sign");
        Log.e("submitData","map="+logMap.toString());
    }

    protected void setTextView(TextView mText, int rating) {
        // Values outside 1–5, including 0 when a bar is cleared, leave the previous label in
        // place.
        switch (rating){
            case 1:
                mText.setText("非常差");
                break;
            case 2:
                mText.setText("差");
                break;
            case 3:
                mText.setText("一般");
                break;
            case 4:
                mText.setText("好");
                break;
            case 5:
                mText.setText("非常好");
                break;
        }
    }

    protected void setBtnView() {
        // Enables and selects the button only when both the second and third bars have been rated.
        // The isBtnBa guard keeps the same state change from being applied again.
        if (isShopPa && isShopPb){
            if (!isBtnBa){
                mBtnBa.setEnabled(true);
                mBtnBa.setSelected(true);
                isBtnBa = true;
            }
        } else {
            if (isBtnBa){
                mBtnBa.setEnabled(false);
                mBtnBa.setSelected(false);
                isBtnBa = false;
            }
        }
    }

    protected void addLinearOrder(final OrderGoodsModel mModel, String url, final int pos) {
        // Inflated against mLinearGoods without attaching it. The row is added at the end of this
        // method, after it has been filled.
        View view = mInflater.inflate(R.layout.wlc_order_topb, mLinearGoods,false);
        RadioGroup groupA = (RadioGroup) view.findViewById(R.id.group_a);
        EditText editEa= (EditText) view.findViewById(R.id.edit_ea);

        ImageView logoC = (ImageView) view.findViewById(R.id.img_ic);
        TextView textC = (TextView) view.findViewById(R.id.txt_tc);
        TextView textD = (TextView) view.findViewById(R.id.txt_td);
        TextView textF = (TextView) view.findViewById(R.id.txt_tf);

        View viewB = view.findViewById(R.id.lay_lb);
        View viewH = view.findViewById(R.id.lay_lh);
        View lineB = view.findViewById(R.id.lay_nb);

        // The separator is shown on every row except the first.
        if (pos != 0) lineB.setVisibility(View.VISIBLE);

        viewB.setVisibility(View.VISIBLE);
        viewH.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) editEa.getLayoutParams();
        // The comment box height follows the screen width, e.g. a width of 1080 px gives
        // (int)(1080 / 1.9) = 568 px.
        paramA.height = (int) (windowW / 1.9);
        editEa.setLayoutParams(paramA);

        // The image path is the site URL, then "/", then the item's image name. Disk caching is
        // turned off for this load.
        Glide.with(activity).load(url + "/" + mModel.goods_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(logoC);
        textC.setText(mModel.goods_name);
        textD.setText(String.format(mPriceFormat, mModel.price));
        textF.setText(String.format(mQuantityFormat, mModel.quantity));

        groupA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The three radio ids store "3", "2" and "1" for this item's rec_id. Any other id
                // leaves the stored value alone.
                switch (checkedId){
                    case R.id.radio_a:
                        assetMap.put(mModel.rec_id,"3");
                        break;
                    case R.id.radio_b:
                        assetMap.put(mModel.rec_id,"2");
                        break;
                    case R.id.radio_c:
                        assetMap.put(mModel.rec_id,"1");
                        break;
                }
            }
        });
        mLinearGoods.addView(view);
    }

}
