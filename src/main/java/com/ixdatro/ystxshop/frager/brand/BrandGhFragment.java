/*
 * Shows one brand's goods as a paged list under a title bar with a back button. getInstance stores
 * nameId, which becomes the title, and caryId, which is sent as rec_id, in the arguments.
 * onViewCreated wires the adapter and a scroll listener and asks for page 1. Each response reaches
 * loadComplete, which replaces the rows on the first page and appends on later pages, keeping a
 * "*2" footer row at the end while more pages may exist. The flags isFlag, isData and isOver gate
 * loads started by scrolling, so a second one waits until the previous one has finished.
 */
package com.ixdatro.ystxshop.frager.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.brant.BrantTopaHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandGhFragment extends BaseMainFragment {
  @BindView(R.id.bar_lb)
  View mBarLb;
  @BindView(R.id.bar_ta)
  TextView mBarTa;
  @BindView(R.id.recy_la)
  RecyclerView mRecyA;
  private String nameId;
  private String caryId;
  private RecyclerAdapter mAdapter;
  /**
   * The next page to request. It is reset to 1 on refresh and advances only after a page that
   * brought goods, so a failed page is asked for again.
   */
  private int page;
  /**
   * Set on reaching the bottom and cleared on leaving it, so each arrival at the bottom makes at
   * most one load attempt.
   */
  private boolean isFlag;	//执行上拉刷新标记
  /**
   * Cleared when the first page has 9 or fewer goods, or when a later page comes back empty.
   */
  private boolean isData;	//是否还有更多数据
  private boolean isOver;	//数据是否加载完成，true数据加载完毕
  private GoodsService mGoodsService;

  /**
   * Either string may be null. onCreate reads the values back under the same keys.
   */
  public static BrandGhFragment getInstance(String nameId, String caryId) {
    BrandGhFragment fragment = new BrandGhFragment();
    Bundle args = new Bundle();
    args.putString("nameId", nameId);
    args.putString("caryId", caryId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      nameId = getArguments().getString("nameId");
      caryId = getArguments().getString("caryId");
    }
    mGoodsService = ApiService.getGoodsService();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mBarLb.setVisibility(View.VISIBLE);
    mBarTa.setText(nameId);

    // Ties each item class to a holder class. The list mixes GoodsModel rows, a NullModel
    // placeholder for an empty result, and String rows for the footer.
    RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
    builder.bind(GoodsModel.class, BrantTopaHolder.class);
    builder.bind(NullModel.class, NulkerHolder.class);
    builder.bind(String.class, FooterHolder.class);

    mAdapter = new RecyclerAdapter(activity);
    for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet())
      mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());

    mRecyA.setBackgroundColor(ColorUtil.getColor(35));
    mRecyA.setLayoutManager(new LinearLayoutManager(activity));
    mRecyA.setAdapter(mAdapter);
    mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      //上拉加载
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This branch only runs on the first scroll event that finds the list at the bottom. The
        // others are skipped until the list has left the bottom.
        if (isSlideToBottom(mRecyA) && !isFlag) {
          isFlag = true;
          // The footer views are touched only when the adapter has them. Otherwise this bottom
          // arrival does nothing, because isFlag stays set.
          if (mAdapter.mFootLa != null) {
            // When offline, the footer shows a retry message and no request is sent.
            if (!APPUtil.isNetworkConnected(activity)) {
              mAdapter.mFootLa.setVisibility(View.GONE);
              mAdapter.mFootTa.setVisibility(View.VISIBLE);
              mAdapter.mFootTa.setText("网络不给力哦，请重试！");
            } else {
              // Both conditions are needed: more pages must exist, and no scroll load may be in
              // flight. isOver is cleared before the call so that further scrolls cannot repeat
              // it.
              if (isData && isOver) {
                isOver = false;
                mAdapter.mFootLa.setVisibility(View.GONE);
                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                mAdapter.mFootTa.setText("正在努力加载中");
                loadData(false);
              }
              // With no more pages, the end view mFootLa replaces the footer text.
              if (!isData) {
                mAdapter.mFootTa.setVisibility(View.GONE);
                mAdapter.mFootLa.setVisibility(View.VISIBLE);
              }
            }
          }
        } else if (!isSlideToBottom(mRecyA)) {
          isFlag = false;
        }
      }
    });
    // The first load resets the paging state inside loadData.
    loadData(true);
  }

  @OnClick(R.id.bar_lb)
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.bar_lb) {
      activity.finish();
    }
  }

  private void loadData(boolean refresh) {
    if (refresh) {
      page = 1;
      isData = true;
      isOver = true;
    }
    Map<String, Object> map = new HashMap<>();
    map.put("page", page);
    map.put("rec_id", caryId);
    // The request is disposed when the view is destroyed, so the callbacks never touch views that
    // are gone.
    mGoodsService.brand_goods(map)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .compose(applySchedulers())
            .compose(handleResult(BrandResponse.class))
            .subscribe(new CommonObserver<BrandResponse>() {
              @Override
              public void onNext(BrandResponse model) {
                loadComplete(model);
              }

              @Override
              public void onError(Throwable e) {
                Log.e("errorMsg", "brand_goods=" + e.getMessage());
                // Clearing the pending state allows the next bottom arrival to retry the same
                // page. A toast is shown only for the first page.
                isOver = true;
                if (page == 1) showToast(activity, e.getMessage());
              }
            });
  }

  /** 加载集合 */
  protected void loadComplete(BrandResponse model) {
    isOver = true;
    // Later pages: the last row is dropped, since the previous page ended with "*2", and the new
    // goods are sent with a fresh "*2". For example, on page 2 with 10 goods, one row is removed,
    // 11 are sent, and page becomes 3.
    if (page > 1) {
      if (model.goods != null && model.goods.size() > 0) {
        List<Object> list = new ArrayList<>();
        mAdapter.remove(mAdapter.getItemCount() - 1);
        list.addAll(model.goods);
        list.add("*2");
        mAdapter.update(list, false);
        page ++;
      } else {
        // An empty later page shows the end view, and page stays as it is.
        if (mAdapter.mFootLa != null) {
          mAdapter.mFootTa.setVisibility(View.GONE);
          mAdapter.mFootLa.setVisibility(View.VISIBLE);
        }
        isData = false;
      }
    } else {
      // First page: the adapter gets the whole response, plus the banner wrapped as
      // DataModel.ad_pic.
      mAdapter.model = model;
      List<Object> list = new ArrayList<>();
      if (model.goods != null && model.goods.size() > 0) {
        DataModel dataModel = new DataModel();
        dataModel.ad_pic = model.banner;
        mAdapter.bean = dataModel;

        list.addAll(model.goods);
        // More than 9 goods are taken to mean another page may follow. With 10 goods a footer is
        // added and page becomes 2. With 9, no footer is added and isData is cleared.
        if (model.goods.size() > 9) {
          list.add("*2");
          page ++;
        } else {
          isData = false;
        }
      } else {
        // With no goods, a single placeholder row is shown instead.
        list.add(new NullModel());
        isData = false;
      }
      mAdapter.update(list, true);
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.act_recs;
  }
}
