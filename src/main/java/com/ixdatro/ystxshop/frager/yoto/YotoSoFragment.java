/*
 * Shows a finished transaction from a TransModel, with its amount, number, method and time, and
 * below it a grid of goods fetched for a fixed rec_id. getInstance stores the title and model both
 * in fields and in the arguments Bundle, and onCreate restores them from the Bundle when the
 * fields are empty, so the screen still fills after the fragment is recreated. The goods section
 * is made visible only when the reply has at least one item. Both back controls finish the host
 * activity, while the text under the details opens the order query screen.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.check.ADA_CheckGoodsZer;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

public class YotoSoFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.scroll_la)
    ScrollView mScrollView;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;

    private String nameId;
    private GoodsService mGoodsService;
    private TransModel mTransModel;

    /**
     * 实例化对象
     */
    public static YotoSoFragment getInstance(String id, TransModel mTransModel) {
        YotoSoFragment fragment = new YotoSoFragment();
        fragment.nameId = id;
        fragment.mTransModel = mTransModel;
        Bundle args = new Bundle();
        args.putString("nameId", id);
        // The model is wrapped with Parceler so it can go into the Bundle and be unwrapped again
        // in onCreate.
        args.putParcelable("model", Parcels.wrap(mTransModel));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_leval;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = ApiService.getGoodsService();
        // The fields are empty when the system recreates the fragment through its no-argument
        // constructor; the check on mTransModel alone decides the restore, and nameId is restored
        // with it.
        if (mTransModel == null && getArguments() != null) {
            nameId = getArguments().getString("nameId");
            mTransModel = Parcels.unwrap(getArguments().getParcelable("model"));
        }
    }

    /**
     * 初始化View
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bar_tb and txt_tf start hidden or shown by the layout; here both are shown, which gives
        // a second close control and a link to the transaction records.
        mBarTb.setVisibility(View.VISIBLE);
        mTextF.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // mTransModel must be non-null here; the amount follows a yuan sign and a space, e.g. "¥
        // 12.50" for data_cash 12.50.
        mTextB.setText("¥ " + mTransModel.data_cash);
        mTextC.setText(mTransModel.data_jybh);
        mTextD.setText(mTransModel.data_jyfs);
        mTextE.setText(mTransModel.data_jysj);
        mTextF.setText("查看交易记录");
        loadGoods();
    }

    @OnClick({R.id.bar_lb, R.id.bar_tb, R.id.txt_tf})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_lb || id == R.id.bar_tb) {
            activity.finish();
        } else if (id == R.id.txt_tf) {
            enterYestAct();
        }
    }

    /**
     * 获取商品数据
     */
    private void loadGoods() {
        // Requests goods for rec_id "32"; the request is dropped if the view is destroyed first,
        // and an error is only logged.
        Map<String, Object> map = new HashMap<>();
        map.put("rec_id", "32");
        mGoodsService.brand_goods(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(BrandResponse.class))
                .subscribe(new CommonObserver<BrandResponse>() {
                    @Override
                    public void onNext(BrandResponse data) {
                        loadComplete(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "brand_goods=" + e.getMessage());
                    }
                });
    }

    protected void loadComplete(BrandResponse data) {
        // A null or empty goods list changes nothing, so the section and grid keep the visibility
        // the layout gives them.
        if (null != data.goods && data.goods.size() > 0) {
            mViewE.setVisibility(View.VISIBLE);
            mGridA.setVisibility(View.VISIBLE);
            // A new adapter is made for each reply and is given the reply's site_url.
            ADA_CheckGoodsZer mAdapter = new ADA_CheckGoodsZer(activity, data.site_url);
            mGridA.setAdapter(mAdapter);
            mAdapter.update(data.goods, true);
            // After 80 ms the scroll view moves back to the top; unbind clears mGridA and
            // mScrollView together, so the check on mGridA also covers mScrollView.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mGridA) {
                        mScrollView.smoothScrollTo(0, 0);
                    }
                }
            }, 80);
        }
    }

    /**
     * 进入订单查询界面
     */
    private void enterYestAct() {
        // KEY_1 and KEY_2 pass a number and a title to YestActivity; finishing the host activity
        // means going back from the order query does not return here.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 98);
        bundle.putString("KEY_2", "订单查询");
        startActivity(YestActivity.class, bundle);
        activity.finish();
    }

}
