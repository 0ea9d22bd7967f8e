/*
 * Shows a recycler screen of goods bought with points, titled from the fragment arguments. On view
 * creation and on each pull-to-refresh it sends two requests. The goods list response becomes one
 * EoosModel row, or one NullModel placeholder when the list is empty. The log response is turned
 * into a string on the adapter's typeStr, and the list is redrawn. Both requests are tied to the
 * view's lifecycle, so their results stop arriving once the view is destroyed.
 */
package com.ixdatro.ystxshop.frager.eoos;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseReczFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.NullerHolder;
import com.ixdatro.ystxshop.holder.eoos.EoosTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.eoos.EoosModel;
import com.ixdatro.ystxshop.model.eoos.EoosResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinScFragment extends BaseReczFragment {

  @BindView(R.id.bar_lb)   View mBarLb;
  @BindView(R.id.bar_ta)   TextView mTitle;

  private CashService mCashService;

  /**
   * Instances should come from this factory, because onViewCreated reads the title under "KEY_1"
   * from getArguments(), which would be null after a plain constructor.
   */
  public static CoinScFragment getIntance(String title) {
    CoinScFragment fragment = new CoinScFragment();
    Bundle bundle = new Bundle();
    bundle.putString("KEY_1", title);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.act_recx;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The service is fetched in onCreate, which runs before onViewCreated starts the first two
    // loads.
    this.mCashService = ApiService.getCashService();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    String title = getArguments().getString("KEY_1");
    mBarLb.setVisibility(View.VISIBLE);
    mTitle.setText(title);

    // Each bind maps a model class to the holder that renders it: loadComplete adds EoosModel or
    // NullModel rows, and String entries use the footer holder.
    buildConfig(new RecyclerConfig.Builder()
      .bind(EoosModel.class, EoosTopaHolder.class)
      .bind(NullModel.class, NullerHolder.class)
      .bind(String.class, FooterHolder.class)
      .layoutManager(new LinearLayoutManager(activity))
      .enableRefresh(true).build());

    setHeadRefreshLayout();
    setMainRefreshLayout();
    loadEoo();
    loadNew();
  }

  // 点击事件
  @OnClick({
    R.id.bar_lb
  })
  public void onClick(View v) {
    // Only the back view is handled; it finishes the host activity rather than popping the
    // fragment.
    if (v.getId() == R.id.bar_lb) {
      activity.finish();
    }
  }

  @Override
  public void onRefresh() {
    // A refresh reruns both requests, the same pair sent when the view was created.
    loadEoo();
    loadNew();
  }

  private void loadEoo() {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", userId());
    // The sign is the MD5 of a fixed module string, the action name and the user token; loadNew
    // hashes a different module and action pair.
    params.put("sign", Algorithm.md5("default" + "integral_goods_list" + userToken()));

    // The lifecycle binding comes first, so the stream ends once the view is destroyed;
    // handleResult then turns the raw reply into an EoosResponse for the observer.
    mCashService.eoos_list(params)
      .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
      .compose(applySchedulers())
      .compose(handleResult(EoosResponse.class))
      .subscribe(new CommonObserver<EoosResponse>() {
        @Override
        public void onNext(EoosResponse data) {
          loadComplete(data);
          // setRefreshing runs on both success and error, so the refresh state is updated
          // whichever way the request ends.
          setRefreshing();
        }

        @Override
        public void onError(Throwable ex) {
          showShortToast(activity, ex.getMessage());
          Log.e("onError", "eoos_list=" + ex.getMessage());
          setRefreshing();
        }
      });
  }

  private void loadNew() {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", userId());
    params.put("sign", Algorithm.md5("mywallet" + "integral_goods_log_list_all" + userToken()));

    mCashService.eoos_news(params)
      .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
      .compose(applySchedulers())
      .compose(handleResult(EoosResponse.class))
      .subscribe(new CommonObserver<EoosResponse>() {
        @Override
        public void onNext(EoosResponse data) {
          // A null or empty log leaves the previous typeStr in place and skips the redraw.
          if (data.integral_goods_log_list_all != null && data.integral_goods_log_list_all.size() > 0) {
            mAdapter.typeStr = APPUtil.getEoosNews(data.integral_goods_log_list_all);
            mAdapter.notifyDataSetChanged();
          }
        }

        @Override
        public void onError(Throwable ex) {
          // A failed log request is only written to the log: no toast and no refresh update, so
          // the goods list still shows.
          Log.e("onError", "eoos_news=" + ex.getMessage());
        }
      });
  }

  // 数据加载完成时调用
  protected void loadComplete(EoosResponse data) {
    // The whole response is stored under "COMMON_MODEL" so that holders can read fields beyond the
    // row they render.
    mAdapter.isBool = true;
    mAdapter.putField("COMMON_MODEL", data);

    List<Object> list = new ArrayList<>();
    // With three goods in the reply, the list gets a single EoosModel carrying the point balance
    // and all three goods; with none or null, it gets a single NullModel.
    if (data.integral_goods_list != null && data.integral_goods_list.size() > 0) {
      EoosModel model = new EoosModel();
      model.integral = data.integral;
      model.goods = data.integral_goods_list;
      list.add(model);
    } else {
      list.add(new NullModel());
    }
    mAdapter.addAll(list);

    // The scroll to the top is posted 100 ms later on a Handler of the current thread; the null
    // check covers the view having been torn down in the meantime.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mRecyclerView != null) mRecyclerView.scrollToPosition(0);
      }
    }, 100);
  }
}
