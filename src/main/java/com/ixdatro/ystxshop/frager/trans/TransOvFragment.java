/*
 * Shows the outcome of a completed transfer: it reads a TransModel from its arguments, fills in
 * the amount, unit, transaction number, method and time, then requests a goods list that is shown
 * in a grid below when it is non-empty. Instances must come from getInstance, because
 * onViewCreated unwraps the model from the "KEY_2" argument with no fallback. Taps on the two bar
 * views finish the host activity, and tapping the record link opens XestActivity. The goods
 * request is bound to the DESTROY_VIEW event, so its result is not delivered after the view is
 * gone.
 */
package com.ixdatro.ystxshop.frager.trans;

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
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.adapter.check.ADA_CheckGoodsZer;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class TransOvFragment extends BaseMainFragment {

    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_tb)
    TextView mBarTb;

    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_lz)
    View mViewZ;
    @BindView(R.id.txt_tb)
    TextView mTextB;	//支付类型
    @BindView(R.id.txt_tc)
    TextView mTextC;	//交易编号
    @BindView(R.id.txt_td)
    TextView mTextD;	//交易方式
    @BindView(R.id.txt_te)
    TextView mTextE;	//交易时间
    @BindView(R.id.txt_tf)
    TextView mTextF;	//查看转账记录

    @BindView(R.id.txt_sa)
    TextView mTexsA;
    @BindView(R.id.txt_sb)
    TextView mTexsB;

    @BindView(R.id.scroll_la)
    ScrollView mScrollView;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;

    // 定义数据
    private TransModel mTransModel;
    /**
     * Set in onCreate, which runs before onViewCreated, so it is ready when loadGoods runs.
     */
    private GoodsService mGoodsService;

    /**
     * Stores the title under KEY_1 and the Parceler-wrapped model under KEY_2; only KEY_2 is read
     * back in this class.
     */
    public static TransOvFragment getInstance(String title, TransModel zxModel){
        TransOvFragment sf = new TransOvFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putParcelable("KEY_2", Parcels.wrap(zxModel));
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment created without getInstance has no arguments, and this line then fails with a
        // NullPointerException.
        mTransModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        // 设置数据
        mTextB.setVisibility(View.GONE);
        mBarTb.setVisibility(View.VISIBLE);
        mViewZ.setVisibility(View.VISIBLE);
        mTextF.setVisibility(View.VISIBLE);
        mBarTa.setText("转账成功");
        mTexsA.setText(mTransModel.data_cash);
        // equals is called on data_type, so it must not be null; "dni" selects 枚 and any other
        // value selects 元.
        if(mTransModel.data_type.equals("dni"))
            mTexsB.setText("枚");
        else
            mTexsB.setText("元");
        mTextC.setText(mTransModel.data_jybh);
        mTextD.setText(mTransModel.data_jyfs);
        mTextE.setText(mTransModel.data_jysj);
        mTextF.setText("查看转账记录");
        // 加载数据
        loadGoods();
    }

    @Override
    protected int getContentView() {
        // Each id bound to this fragment is required, so this layout must contain all of them.
        return R.layout.act_leval;
    }

    @OnClick({R.id.bar_lb, R.id.bar_tb, R.id.txt_tf})
    public void onClick(View v) {
        // bar_lb and bar_tb share the finish action; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.bar_lb:
            case R.id.bar_tb:
                activity.finish();
                break;
            case R.id.txt_tf:
                enterXestAct();
                break;
        }
    }

    // 加载数据
    private void loadGoods(){
        Map<String, Object> map = new HashMap<String, Object>();
        // The request always sends rec_id "32" as a string, whatever the transfer was.
        map.put("rec_id", "32");
        // The chain ends at DESTROY_VIEW, after which no result reaches loadComplete and its
        // views, which may already be unbound.
        mGoodsService.brand_goods(map)
                .compose(applySchedulers()).compose(handleResult(BrandResponse.class))
                .compose(this.<BrandResponse>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CommonObserver<BrandResponse>() {
                    @Override
                    public void onNext(BrandResponse response) {
                        loadComplete(response);
                    }
                    @Override
                    public void onError(Throwable ex) {
                        // Failures are only logged, so the header and grid keep the visibility
                        // they have in the layout.
                        Log.e("errorMsg", "brand_goods=" + ex.getMessage());
                    }
                });
    }

    // 加载完成
    protected void loadComplete(BrandResponse result) {
        // 设置商品列表
        if(result.goods != null && result.goods.size() > 0){
            mViewE.setVisibility(View.VISIBLE);			// 显示标头
            mGridA.setVisibility(View.VISIBLE);			// 显示列表
            ADA_CheckGoodsZer adapter = new ADA_CheckGoodsZer(activity, result.site_url);
            mGridA.setAdapter(adapter);
            adapter.update(result.goods, true);

            // 滚动到顶部
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    if (null != mGridA)
                        mScrollView.smoothScrollTo(0, 0);
                }
            }, 80);
        }
    }

    /** 进入转账记录界面activity*/
    private void enterXestAct() {
        // XestActivity gets the code 11 under KEY_1 and the title "转账记录" under KEY_2.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 11);
        bundle.putString("KEY_2", "转账记录");
        startActivity(XestActivity.class, bundle);
    }

}
