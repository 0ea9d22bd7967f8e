package com.ixdatro.ystxshop.activity.index.frager;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.MainApplication;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.index.frager.indez.IndexTaFragment;
import com.ixdatro.ystxshop.activity.index.frager.indez.IndexTbFragment;
import com.ixdatro.ystxshop.activity.search.SearchActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.common.MainPagerAdapter;
import com.ixdatro.ystxshop.adapter.index.ADA_IndexCaryZer;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.BadgeUtils;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.CommonObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab: a horizontal category strip above a ViewPager with one page per category, plus a
 * message-count label.
 */
public class IndexFragment extends BaseMainFragment {

  @BindView(R.id.pager_a)
  ViewPager mPager;
  @BindView(R.id.recy_la)
  RecyclerView mRecyA;
  @BindView(R.id.lay_na)
  View mNullA ;
  @BindView(R.id.lay_nb)
  View mNullB;

  @BindView(R.id.lay_lc)
  View mViewC;
  @BindView(R.id.lay_nc)
  View mNullC;

  @BindView(R.id.txt_tc)
  TextView mTextC;
  @BindView(R.id.txt_td)
  TextView mTextD;

  @BindView(R.id.txt_te)
  TextView mTextE;
  @BindView(R.id.txt_tf)
  TextView mTextF;
  @BindView(R.id.txt_tg)
  TextView mTextG;

  /**
   * Index of the selected pager page. Page 0 is the fixed first page.
   */
  private int posM;
  private IndexActivity mIndexAct;
  private ADA_IndexCaryZer mCaryAdapter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers twice.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The host must be IndexActivity; any other activity makes this cast throw.
    mIndexAct = (IndexActivity) getActivity();
    // A response already cached on the activity is reused, so recreating the view does not refetch
    // the home data.
    if (mIndexAct.mIndexResponse != null) {
      loadComplete();
    } else {
      loadIndex();
    }
    // The message count is only requested when userId() is non-empty.
    if (!TextUtils.isEmpty(userId())) {
      loadMessageCount();
    }
  }

  @OnClick({R.id.lay_ld, R.id.lay_lc})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.lay_lc:
        enterSearchAct();
        break;
      case R.id.lay_ld:
        enterZestAct();
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleUser(UserEvent event) {
    switch (event.key) {
      case 0:
        loadMessageCount();
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleIndex(IndexEvent event) {
    switch (event.key) {
      // posM is set before the pager moves, so onPageSelected sees no change and skips the
      // repaint.
      case 9:
        posM = event.pos;
        mPager.setCurrentItem(posM);
        break;
      case 10:
        // With isMain set, the black/white scheme is applied. Otherwise a non-empty event.sort
        // replaces the stored color first.
        if (mIndexAct.isMain) {
          setViewColor(false);
        } else {
          if (!TextUtils.isEmpty(event.sort)) {
            mIndexAct.colorM = event.sort;
          }
          setViewColor(true);
        }
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleExit(ExitEvent event) {
    switch (event.key) {
      case 0:
        mTextG.setVisibility(View.GONE);
        break;
    }
  }

  private void loadIndex() {
    // The request is disposed when the view is destroyed, so loadComplete does not run against
    // unbound views.
    mIndexAct.mIndexService.index_home().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .compose(applySchedulers()).compose(handleResult())
        .subscribe(new CommonObserver<IndexResponse>() {
          @Override
          public void onNext(IndexResponse mIndexResponse) {
            mIndexAct.mIndexResponse = mIndexResponse;
            loadComplete();
          }

          @Override
          public void onError(Throwable ex) {
            // Failures are only logged, and the strip and pager stay empty.
            Log.e("errorMsg", "index_home=" + ex.getMessage());
          }
        });
  }

  private void loadMessageCount() {
    final Map<String, String> pram = new HashMap<>();
    pram.put("user_id", userId());
    // The sign is the MD5 of "messageindex" followed by the user token.
    pram.put("sign", Algorithm.md5("messageindex" + userToken()));
    mIndexAct.mIndexService.message_index(pram)
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
        .compose(handleResult()).subscribe(new CommonObserver<MessageResponse>() {
      @Override
      public void onNext(MessageResponse response) {
        int countMess = APPUtil.getMessageCount(response.message_arr);
        if (countMess > 0) {
          // The launcher badge and the stored "mess" value are only written while userMess() is
          // empty. After that, only the in-app label changes.
          if (TextUtils.isEmpty(userMess()) && BadgeUtils.setCount(countMess, activity)) {
            Log.e("errorMsg", "设置成功");
            SPUtil.putString(activity, "mess", "" + countMess);
          } else {
            Log.e("errorMsg", "设置失败");
          }
          mTextG.setVisibility(View.VISIBLE);
          // Counts above 99 are capped in the label: 150 shows "99+", while 42 shows "42".
          if (countMess > 99) {
            mTextG.setText("99+");
          } else {
            mTextG.setText("" + countMess);
          }
        } else {
          mTextG.setVisibility(View.GONE);
        }
      }

      @Override
      public void onError(Throwable ex) {
        Log.e("errorMsg", "message_index=" + ex.getMessage());
      }
    });
  }

  protected void loadComplete() {
    IndexModel first = new IndexModel();
    // The local first entry makes page 0 an IndexTaFragment. Page n (n ≥ 1) uses index_top_nav
    // entry n-1, e.g. page 2 shows the second nav entry.
    first.ad_name = "推荐";
    final List<IndexModel> cates = new ArrayList<>();
    cates.add(first);
    // ads and index_top_nav must be non-null. An empty list leaves only the first page.
    cates.addAll(mIndexAct.mIndexResponse.ads.index_top_nav);
    mCaryAdapter = new ADA_IndexCaryZer(activity);
    mRecyA.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    mRecyA.setAdapter(mCaryAdapter);
    mCaryAdapter.update(cates, true);

    // The default color is used only when no earlier event stored one.
    if (TextUtils.isEmpty(mIndexAct.colorM)) {
      mIndexAct.colorM = "#fb4d7e";
    }
    setViewColor(true);

    final MainPagerAdapter adapterA = new MainPagerAdapter(getChildFragmentManager());
    // Pages are added in strip order, so a pager index maps directly to a strip position in
    // mCaryAdapter.setData.
    for (int ii = 0; ii < cates.size(); ii++) {
      if (ii == 0) {
        adapterA.addFragment(IndexTaFragment.getInstance(first.ad_name), first.ad_name);
      } else {
        adapterA.addFragment(IndexTbFragment.getInstance(cates.get(ii).ad_name, cates.get(ii).cate_id),
            cates.get(ii).ad_name);
      }
    }
    mPager.setAdapter(adapterA);
    mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Skips the repaint when posM was already set by handleIndex key 9 or by setData.
        if (i != posM) {
          posM = i;
          mCaryAdapter.setData(i);
          setViewColor(true);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }

  private void setViewColor(boolean ii) {
    // Only page 0 with ii true uses the stored color. Any other page, or ii false, gets fixed
    // black and white backgrounds with selected text.
    if (ii && posM == 0) {
      mNullA.setBackgroundColor(ColorUtil.getColor(1, mIndexAct.colorM));
      mNullB.setBackgroundColor(ColorUtil.getColor(1, mIndexAct.colorM));

      // lay_nc's background must be a GradientDrawable, or this cast throws.
      GradientDrawable gradientDrawable = (GradientDrawable) mNullC.getBackground();
      gradientDrawable.setColor(ColorUtil.getColor(1, mIndexAct.colorM));
      mNullC.setBackground(gradientDrawable);

      mTextC.setSelected(false);
      mTextD.setSelected(false);
      mTextE.setSelected(false);
      mTextF.setSelected(false);
      mTextG.setSelected(false);

      mCaryAdapter.setData(false);
      // MAIN_BOL is only ever set to true in this method, never reset.
      MainApplication.MAIN_BOL = true;
    } else {
      mNullA.setBackgroundColor(0xff000000);
      mNullB.setBackgroundColor(0xffffffff);

      GradientDrawable gradientDrawable = (GradientDrawable) mNullC.getBackground();
      gradientDrawable.setColor(0xffffffff);
      mNullC.setBackground(gradientDrawable);

      mTextC.setSelected(true);
      mTextD.setSelected(true);
      mTextE.setSelected(true);
      mTextF.setSelected(true);
      mTextG.setSelected(true);
      mCaryAdapter.setData(true);
    }
  }

  /**
   * Returns to page 0. The null check skips this before the view is bound or after unbind.
   */
  public void setData() {
    if (mPager != null) {
      posM = 0;
      mPager.setCurrentItem(posM);
    }
  }

  private void enterSearchAct() {
    Bundle bundle = new Bundle();
    bundle.putString("KEY_1", "");
    startActivity(SearchActivity.class, bundle);
  }

  private void enterZestAct() {
    // Without a user id, the login screen opens instead.
    if (TextUtils.isEmpty(userId())) {
      startActivity(LoginActivity.class);
    } else {
      Bundle bundle = new Bundle();
      bundle.putInt("KEY_1", 23);
      bundle.putString("KEY_2", "我的消息");
      startActivity(ZestActivity.class, bundle);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected int getContentView() {
    return R.layout.fra_index;
  }
}
