/*
 * Loads a product list from the Yoto service when the view is created and shows it in a
 * RecyclerView, or reveals the mViewC block when the list is missing or the request fails.
 * onCreate obtains the service, so it must run before onViewCreated starts loadData. The
 * response's product field is a list of lists: the first inner list becomes the adapter rows, and
 * a non-empty second one is stored on the adapter's model field. The request is bound to
 * DESTROY_VIEW so its callbacks stop once the view is torn down.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.yoto.yokj.YokjTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.yoto.YotoModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：跨境商品列表
 */
public class YotoKjFragment extends BaseMainFragment {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ia)
    ImageView mBarIa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.empty_la)
    View mEmptyA;
    final int resId = R.mipmap.ic_arrow_lb;
    private RecyclerAdapter mAdapter;
    private YotoService mYotoService;
    private String nameId;

    /**
     * The title given here becomes the top bar text in onViewCreated.
     */
    public static YotoKjFragment getInstance(String nameId) {
        YotoKjFragment fragment = new YotoKjFragment();
        fragment.nameId = nameId;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service must exist before onViewCreated calls loadData, which uses it without a null
        // check.
        mYotoService = ApiService.getYotoService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mEmptyA.setVisibility(View.VISIBLE);
        mBarLa.setBackgroundColor(ColorUtil.getColor(51));
        mBarIa.setImageResource(resId);
        mBarTa.setText(nameId);
        // Title text is drawn opaque white, ARGB 0xffffffff, over the bar background colour set
        // above.
        mBarTa.setTextColor(0xffffffff);
        loadData();
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.bar_lb) {
            activity.finish();
        }
    }

    private void loadData() {
        // The request carries the user id and a sign made as the MD5 of a fixed prefix followed by
        // the user token.
        Map<String, Object> xParams = new HashMap<>();
        xParams.put("user_id", userId());
        xParams.put("sign", Algorithm.md5("memberkuajing_product" + userToken()));
        mYotoService.yoto_kuaij(xParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<YotoResponse>() {
                    @Override
                    public void onNext(YotoResponse response) {
                        // Each check guards the next: product non-null, at least one inner list,
                        // first inner list non-null and non-empty; for example product = [[]]
                        // fails the last check and shows mViewC instead of an empty list.
                        if (response.product != null && response.product.size() > 0 && response.product.get(0) != null && response.product.get(0).size() > 0) {
                            yotoOver(response);
                        } else {
                            mViewC.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_kuaij=" + e.getMessage());
                        // A failed request ends in the same fallback as an empty result, so the
                        // user sees mViewC either way.
                        mViewC.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void yotoOver(YotoResponse response) {
        // Runs only after onNext has confirmed the first inner list has rows; the adapter is built
        // fresh and YotoModel rows are mapped to YokjTopaHolder through the builder, whose every
        // binding is copied into the adapter.
        mViewA.setVisibility(View.VISIBLE);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        //注册ViewType和ViewHolder的映射关系
        builder.bind(YotoModel.class, YokjTopaHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        //将RecyclerView的ItemViewType和RecyclerAdapter进行绑定
        for (Map.Entry<Class<?>, Class<?>> entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind(entry.getKey(), entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);

        // The second inner list is optional; with product = [[a, b]] the size check stops before
        // get(1), so model is not assigned here.
        if (response.product.size() > 1 && response.product.get(1) != null && response.product.get(1).size() > 0) {
            mAdapter.model = response.product.get(1);
        }
        // The first inner list is copied into a fresh List<Object> before it is handed to the
        // adapter, so the response list itself is not passed in.
        List<Object> models = new ArrayList<>();
        models.addAll(response.product.get(0));
        mAdapter.update(models, true);
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yokj;
    }

}
