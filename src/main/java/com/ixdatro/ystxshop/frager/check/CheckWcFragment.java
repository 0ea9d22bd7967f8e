/*
 * Shows the result screen after a payment, an order exchange or a level upgrade, choosing texts,
 * buttons and follow-up requests from the TransModel in the fragment's arguments. onViewCreated
 * unwraps that model into mTransModel, and onClick and enterIndexAct later read it. Outside the
 * upgrade case the screen asks pay_over for a banner, and in every case it asks brand_goods for a
 * goods grid. The exit navigation branches on the same integer code as the screen setup: 8, 9 or
 * anything else.
 */
package com.ixdatro.ystxshop.frager.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.check.ADA_CheckGoodsZer;
import com.ixdatro.ystxshop.event.common.LevelEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.widget.MZBannerView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.RoundCornerImageView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CheckWcFragment extends BaseMainFragment {

  @BindView(R.id.bar_ta)
  TextView mBarTa;
  @BindView(R.id.bar_tb)
  TextView mBarTb;
  @BindView(R.id.lay_ld)
  View mViewD;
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
  @BindView(R.id.banner_mz)
  MZBannerView mBannerM;

  private GoodsService mGoodsService;
  /**
   * Null until onViewCreated runs; onClick and enterIndexAct read it without a check.
   */
  private TransModel mTransModel;

  /**
   * KEY_2 holds the model wrapped by Parceler, and onViewCreated reads it back, so the fragment
   * must be built through this factory.
   */
  public static CheckWcFragment getIntance(String from, TransModel transModel) {
    CheckWcFragment fragment = new CheckWcFragment();
    Bundle bundle = new Bundle();
    bundle.putString("KEY_1", from);
    bundle.putParcelable("KEY_2", Parcels.wrap(transModel));
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    mGoodsService = ApiService.getGoodsService();
  }

  @Override
  protected int getContentView() {
    return R.layout.act_leval;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle bundle) {
    super.onViewCreated(view, bundle);
    mTransModel = (TransModel) Parcels.unwrap(getArguments().getParcelable("KEY_2"));
    mBarTa.setText("支付成功");
    mTextC.setText(mTransModel.data_jybh);
    mTextD.setText(mTransModel.data_jyfs);
    mTextE.setText(mTransModel.data_jysj);
    // integer picks the mode: 8 is an order exchange, 9 an upgrade to level data_jymc, and any
    // other value a plain payment; only 8 and the default show bar_tb and load the payment banner.
    switch (mTransModel.integer) {
      case 8: {
        mBarTb.setVisibility(View.VISIBLE);
        mTextB.setText("恭喜你，订单兑换成功！");
        loadPay();
        break;
      }
      case 9: {
        mTextF.setVisibility(View.VISIBLE);
        mTextB.setText("恭喜你，成功升级" + mTransModel.data_jymc + "！");
        // onClick applies the same null-or-empty test on data_jysp to decide what txt_tf does, so
        // the label and its action stay in step: with no items the screen offers a coupon and goes
        // home, otherwise it offers the gift pack and opens YestActivity.
        if (mTransModel.data_jysp == null || mTransModel.data_jysp.size() <= 0) {
          mTextF.setText("前往领取价值888元专享优惠券");
        } else {
          mTextF.setText("立即领取" + APPUtil.getCash(1, 1, mTransModel.data_cash) + "元升级" + mTransModel.data_jymc + "专享大礼包");
        }
        break;
      }
      default: {
        mBarTb.setVisibility(View.VISIBLE);
        mTextB.setText("恭喜你，订单支付成功！");
        loadPay();
        break;
      }
    }
    loadGoods();
  }

  @OnClick({R.id.bar_lb, R.id.bar_tb, R.id.txt_tf})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bar_lb:
      case R.id.bar_tb:
        enterIndexAct();
        break;
      // txt_tf is made visible only in mode 9, so this branch runs for upgrades.
      case R.id.txt_tf:
        if (mTransModel.data_jysp == null || mTransModel.data_jysp.size() <= 0) {
          enterIndexAct();
        } else {
          // Opens YestActivity with fixed extras: 12 under KEY_1, "+" under KEY_4, a title under
          // KEY_2, and data_name under KEY_3.
          Bundle bundle = new Bundle();
          bundle.putInt("KEY_1", 12);
          bundle.putString("KEY_4", "+");
          bundle.putString("KEY_2", "云商超值大礼包");
          bundle.putString("KEY_3", mTransModel.data_name);
          startActivity(YestActivity.class, bundle);
        }
        break;
    }
  }

  private void loadPay() {
    Map<String, String> map = new HashMap<>();
    map.put("user_id", userId());
    // The sign is the MD5 of the fixed action name joined to the user token, so it changes
    // whenever the token does.
    map.put("sign", Algorithm.md5("cashierorder_pay_ad" + userToken()));
    // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view goes away, so onNext does
    // not reach views that unbind has cleared.
    mGoodsService.pay_over(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
      .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<GoldResponse>() {
      @Override
      public void onNext(GoldResponse response) {
        if (response.adarr != null && response.adarr.size() > 0) {
          loadComplete(response.adarr);
        }
      }

      @Override
      public void onError(Throwable e) {
        Log.e("errorMsg", "pay_over=" + e.getMessage());
        // This request both logs and toasts its errors, whereas brand_goods below only logs.
        showToast(activity, e.getMessage());
      }
    });
  }

  private void loadGoods() {
    Map<String, Object> map = new HashMap<>();
    map.put("rec_id", "32");
    mGoodsService.brand_goods(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
      .compose(applySchedulers()).compose(handleResult(BrandResponse.class)).subscribe(new CommonObserver<BrandResponse>() {
      @Override
      public void onNext(BrandResponse response) {
        loadComplete(response);
      }

      @Override
      public void onError(Throwable e) {
        Log.e("errorMsg", "brand_goods=" + e.getMessage());
      }
    });
  }

  // banner加载
  protected void loadComplete(List<IndexModel> banners) {
    mViewD.setVisibility(View.VISIBLE);
    // Looping, the indicator and autoplay are turned on only with two or more pages; one banner is
    // shown still with no indicator, while three loop and start moving.
    if (banners.size() > 1) {
      mBannerM.setIsCanLoop(true);
      mBannerM.setIndicatorVisible(true);
    } else {
      mBannerM.setIsCanLoop(false);
      mBannerM.setIndicatorVisible(false);
    }
    mBannerM.setPages(banners, new MZHolderCreator<BannerPagerHolder>() {
      @Override
      public BannerPagerHolder createViewHolder() {
        return new BannerPagerHolder();
      }
    });
    if (banners.size() > 1) {
      mBannerM.start();
    }
  }

  protected void loadComplete(BrandResponse response) {
    if (response.goods != null && response.goods.size() > 0) {
      mViewE.setVisibility(View.VISIBLE);
      mGridA.setVisibility(View.VISIBLE);
      ADA_CheckGoodsZer adapter = new ADA_CheckGoodsZer(activity, response.site_url);
      mGridA.setAdapter(adapter);
      adapter.update(response.goods, true);
      // After the grid is filled, the scroll is reset to the top 80 ms later. The mGridA check
      // skips the reset if unbind has run in the meantime, since unbind nulls mGridA and
      // mScrollView together.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (mGridA != null) {
            mScrollView.smoothScrollTo(0, 0);
          }
        }
      }, 80);
    }
  }

  /**
   * createView must run before onBind, because onBind draws into the image view that createView
   * stores in logoB.
   */
  protected class BannerPagerHolder implements MZViewHolder<IndexModel> {

    private RoundCornerImageView logoB;

    @Override
    public View createView(Context context) {
      View view = LayoutInflater.from(context).inflate(R.layout.index_topb, null);
      logoB = view.findViewById(R.id.img_rb);
      return view;
    }

    @Override
    public void onBind(Context context, int i, IndexModel bannersBean) {
      logoB.setVisibility(View.VISIBLE);
      Glide.with(context).load(bannersBean.img).into(logoB);
    }

  }

  public void enterIndexAct() {// 进入主界面
    // Mode 8 closes the activity. Mode 9 first posts LevelEvent(8) on the default EventBus so
    // subscribers hear of the upgrade, then closes it.
    switch (mTransModel.integer) {
      case 8: {
        activity.finish();
        break;
      }
      case 9: {
        EventBus.getDefault().post(new LevelEvent(8));
        activity.finish();
        break;
      }
      default: {
        // data_rent goes under "eoos", with an empty string stored when it is empty or "0"; for
        // example "0" is saved as "" and "15" as "15".
        if (TextUtils.isEmpty(mTransModel.data_rent) || mTransModel.data_rent.equals("0")) {
          SPUtil.putString(activity, "eoos", "");
        } else {
          SPUtil.putString(activity, "eoos", mTransModel.data_rent);
        }
        Intent intent = new Intent(activity, IndexActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if IndexActivity is already in the task, every activity
        // above it, this one included, is finished; this branch does not call finish itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        break;
      }
    }
  }

}
