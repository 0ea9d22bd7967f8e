/*
 * Shows one product category page: a title, a menu popup, and a list with a banner row, the
 * category's goods and a footer row. The list is loaded by a single gold_goods request for the id
 * passed in. onViewCreated reads the title and fenId from the arguments, sets up the recycler,
 * gives fenId to the adapter, then calls reFreshGold. A non-empty response goes to loadGold, which
 * builds the rows, and tapping a goods row opens its detail screen.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.index.holder.GoldBotbHolder;
import com.ixdatro.ystxshop.activity.index.holder.GoldMidbHolder;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.List;

public class WorldFragment extends BaseRecyFragment {


    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_nd)
    View mNullD;

    private String fenId;

    private GoodsService mGoodsService;

    private PopupWindow mMenuPopup;

    /**
     * Stores the title under "KEY_1" and the category id under "KEY_2"; onViewCreated reads both
     * back.
     */
    public static WorldFragment getIntance(String title, String fenId){
        WorldFragment fragment = new WorldFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1",title);
        bundle.putString("KEY_2",fenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_spints;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title =  getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");

        mViewB.setVisibility(View.VISIBLE);

        mTitle.setText(title);

        // DataModel rows use GoldMidbHolder, GoodsModel rows GoldBotbHolder and String rows
        // FooterHolder. loadGold adds one DataModel row, then the goods, then one String row.
        buildConfig(new RecyclerConfig.Builder()
                .bind(DataModel.class, GoldMidbHolder.class)
                .bind(GoodsModel.class, GoldBotbHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());

        // Gives the adapter the category id before any rows are loaded.
        mAdapter.typeStr = fenId;
        setupRefreshLayout();
        setupRecyclerView();

        reFreshGold(fenId);
    }

    @OnClick({R.id.bar_le,R.id.lay_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.lay_lb:
                alertMenu();
                break;
            case R.id.bar_le:
                activity.finish();
                break;
        }
    }

    /**
     * A null or empty goods list shows the empty view and skips loadGold, which needs goods to be
     * non-null. The request is dropped when the view is destroyed.
     */
    private void reFreshGold(String fenId){
        mGoodsService.gold_goods(fenId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoldResponse.class))
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse response) {
                        if(response.goods != null && response.goods.size() > 0){
                            loadGold(response);
                        }else{
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(activity,e.getMessage());
                        Log.e("onError","gold_goods="+e.getMessage());
                    }
                });
    }


    /**
     * Builds the list from a DataModel carrying the banner as ad_pic, every goods item, and a
     * String footer chosen by count. For example, 12 goods give 14 rows ending in "#". 8 goods
     * give 10 rows ending in "#4", because the test is strictly greater than 8. The whole response
     * also goes to the adapter under "COMMON_MODEL".
     */
    protected void loadGold(GoldResponse goldResponse) {
        mAdapter.putField("COMMON_MODEL",goldResponse);
        DataModel dataModel = new DataModel();
        dataModel.ad_pic = goldResponse.banner;
        List<Object> stringList = new ArrayList<>();
        stringList.add(dataModel);
        stringList.addAll(goldResponse.goods);
        if(goldResponse.goods.size() > 8){
            stringList.add("#");
        }else{
            stringList.add("#4");
        }
        mAdapter.addAll(stringList);
    }

    /**
     * 显示Popup
     */
    private void alertMenu(){
        // Works as a toggle: a tap while the popup is showing closes it; otherwise a new popup is
        // built and dropped below mNullD.
        if (mMenuPopup != null && mMenuPopup.isShowing()){
            mMenuPopup.dismiss();
        }else{
            View view = LayoutInflater.from(activity).inflate(R.layout.alert_mida,null);
            mMenuPopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activity,R.color.trans));
            mMenuPopup.setBackgroundDrawable(colorDrawable);
            view.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);

            view.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            view.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            mMenuPopup.showAsDropDown(mNullD);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /**
     * Goes to ZestActivity only when a user id is stored; an empty or null id opens LoginActivity.
     */
    protected void enterZestAct(){
        if (!TextUtils.isEmpty(userId())){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2","我的消息");
            bundle.putInt("KEY_1",23);
            startActivity(ZestActivity.class,bundle);
        }else{
            startActivity(LoginActivity.class);
        }
    }

    /**
     * Clears "yearNew", then returns to IndexActivity; CLEAR_TOP finishes any activities above an
     * existing instance.
     */
    protected void enterIndexAct(){
        SPUtil.putBoolean(activity, "yearNew", false);
        Intent intent = new Intent(activity,IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position, View view){
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            bundle.putString("KEY_2","#");
            startActivity(GoodsInfoActivity.class,  bundle);
        }
    }

}
