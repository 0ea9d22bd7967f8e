/*
 * Shows a category screen backed by the goods service. The service is fetched in onCreate, the
 * act_carys layout is given to the base class, and createObservable returns the cary_data request.
 * When the view is created, lay_na is made visible, and a tap on lay_la opens SearchActivity.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseCaryFragment;
import com.ixdatro.ystxshop.activity.search.SearchActivity;
import com.ixdatro.ystxshop.model.cary.CaryResponse;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import io.reactivex.Observable;

public class CarysFragment extends BaseCaryFragment {

    @BindView(R.id.lay_na)
    View mNullA;

    private GoodsService mGoodsService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createObservable, which dereferences this field.
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown every time the view is created; nothing in this class hides it again.
        mNullA.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.lay_la})
    public void onClick(View view) {
        // Only lay_la is registered, so any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.lay_la:
                enterSearchAct();
                break;
        }
    }

    private void enterSearchAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "");
        startActivity(SearchActivity.class, bundle);
    }


    @Override
    protected Observable<ResultModel<CaryResponse>> createObservable() {
        return mGoodsService.cary_data();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_carys;
    }
}
