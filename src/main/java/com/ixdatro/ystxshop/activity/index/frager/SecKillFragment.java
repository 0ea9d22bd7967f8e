/*
 * Shows the seckill screen: a two-tab list of the current ("now") and upcoming ("next") rounds
 * taken from one kill_goods response, plus a title-bar menu popup. onViewCreated sets up the
 * recycler with String rows and GoodsModel rows, then killGoods fetches the response, stores it in
 * mKillResponse and gives it to the adapter. loadKill then picks the now or next list for the
 * checked tab, which is remembered in isLeft. KillEvent posts from EventBus trigger reloads,
 * reminder requests through killAdd, and local reminder cancellation.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.index.holder.KillsMidaHolder;
import com.ixdatro.ystxshop.activity.index.holder.KillsTopaHolder;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.KillEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecKillFragment extends BaseRecyFragment implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.group_a)
    RadioGroup mGroupA;

    @BindView(R.id.radio_a)
    RadioButton mRadioA;

    @BindView(R.id.radio_b)
    RadioButton mRadioB;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.lay_nd)
    View mNullD;

    @BindView(R.id.lay_ne)
    View mNullE;

    @BindView(R.id.lay_nf)
    View mNullF;

    @BindView(R.id.lay_ng)
    View mNullG;

    /**
     * Which tab was last shown: true for now, false for next. killGoods reloads into this tab, so
     * a refresh keeps the user's choice; it starts true in onCreate.
     */
    private boolean isLeft;

    /**
     * Last kill_goods response. Both tabs and killAdd read their goods lists from it, and it is
     * null until the first response arrives.
     */
    private GoldResponse mKillResponse;

    private GoodsService mGoodsService;

    /**
     * A new popup is created each time alertMenu opens one; the field is kept only so that a
     * second tap can dismiss the open popup.
     */
    private PopupWindow mMenuPopup;

    /**
     * Stores the title under "KEY_1", which onViewCreated reads back. Fragment arguments are
     * restored when the fragment is recreated, unlike constructor parameters.
     */
    public static SecKillFragment getIntance(String title){
        SecKillFragment fragment = new SecKillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1",title);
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
        // Registered here and unregistered in onDestroy, so handleKill gets events for the
        // fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
        isLeft = true;
        mGoodsService = WlcService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title =  getArguments().getString("KEY_1");

        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);

        mTitle.setText(title);

        // String rows, which loadKill adds first, go to KillsTopaHolder and GoodsModel rows go to
        // KillsMidaHolder. Refresh is off, so network reloads come only from onViewCreated and
        // KillEvent key 2.
        buildConfig(new RecyclerConfig.Builder()
                .bind(String.class, KillsTopaHolder.class)
                .bind(GoodsModel.class, KillsMidaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());

        setupRefreshLayout();
        setupRecyclerView();
        mGroupA.setOnCheckedChangeListener(this);

        killGoods();
    }

    /**
     * lay_lb toggles the menu popup; bar_le finishes the host activity.
     */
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
     * Delivered on the main thread because every branch touches the adapter or shows a toast. Key
     * 2 refetches and key 1 sends a reminder request. Key 0 clears the reminder locally by putting
     * false for event.merId in the event's boolMap, with no network call. Any other key is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleKill(KillEvent event) {
        switch (event.key){
            default:
                break;
            case 2:
                killGoods();
                break;
            case 1:
                killAdd(event);
                break;
            case 0:
                event.boolMap.put(event.merId,false);
                showShortToast(activity,"取消提醒成功");
                mAdapter.notifyDataSetChanged();
                mAdapter.isKill = false;
                break;

        }
    }

    /**
     * Fetches both rounds at once. The subscription is dropped at DESTROY_VIEW so that onNext
     * never reaches views that have been unbound.
     */
    private void killGoods() {
        mGoodsService.kill_goods()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse response) {
                        // Runs on the first response only: it reveals the tab bar, labels both
                        // tabs and sets the indicators as for the left tab. Nothing here sets
                        // mViewE back to GONE, so later responses skip this block.
                        if (mViewE.getVisibility() == View.GONE) {
                            mViewE.setVisibility(View.VISIBLE);
                            setViewVisit(View.VISIBLE,View.INVISIBLE);
                            mRadioA.setText("正在疯抢");
                            mRadioB.setText("下期预告");
                        }
                        // Stored before loadKill is called because loadKill reads the lists from
                        // this field; the adapter gets the same object under "COMMON_MODEL".
                        mKillResponse = response;
                        mAdapter.putField("COMMON_MODEL",response);
                        loadKill(isLeft);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "kill_goods=" + e.getMessage());
                        showShortToast(activity,e.getMessage());
                    }
                });
    }

    /**
     * Fills the list for one tab: a String row ("lefts" or "right") followed by that round's
     * goods. If the round or its goods_list is null, the empty view is shown instead. The tabs
     * differ only in isUser, which is false for now and true for next. Example: a next round with
     * 3 goods adds 4 rows, "right" then the 3 items.
     */
    protected void loadKill(boolean left) {
        isLeft = left;
        if(left){
            if(mKillResponse.now != null && mKillResponse.now.goods_list != null){
                showEmpty(false);
                mAdapter.isBank = true;
                mAdapter.isUser = false;
                List<Object> stringList = new ArrayList<>();
                stringList.add("lefts");
                stringList.addAll(mKillResponse.now.goods_list);
                mAdapter.addAll(stringList);
            }else{
                showEmpty(true);
            }
        }else{
            if(mKillResponse.next != null && mKillResponse.next.goods_list != null){
                showEmpty(false);
                mAdapter.isBank = true;
                mAdapter.isUser = true;
                List<Object> stringList = new ArrayList<>();
                stringList.add("right");
                stringList.addAll(mKillResponse.next.goods_list);
                mAdapter.addAll(stringList);
            }else{
                showEmpty(true);
            }
        }
    }

    /**
     * Sends the user id and the matching seckill id for event.merId. The loop has no break, so if
     * goods share an id the last one's seckill_id is used; secId stays empty when none match.
     * adapter.isKill is reset on both success and error.
     */
    private void killAdd(KillEvent event){
        Map<String, String> options = new HashMap<>();
        options.put("user_id",userId());
        // The reminder is for the upcoming round, so the item's seckill id is read from "next".
        String secId = "";
        for (GoodsModel goods : mKillResponse.next.goods_list) {
            if (goods.goods_id.equals(event.merId)) secId = goods.seckill_id;
        }
        options.put("sec_id",secId);

        mGoodsService.kill_add(options)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        mAdapter.isKill = false;
                        showShortToast(activity,"设置成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAdapter.isKill = false;
                        Log.e("onError", "kill_add=" + e.getMessage());
                        showShortToast(activity,e.getMessage());
                    }
                });
    }

    /**
     * The first argument sets mNullE and the second sets mNullF; onCheckedChanged pairs mNullE
     * with the left tab and mNullF with the right. INVISIBLE keeps the hidden view's layout space.
     */
    private void setViewVisit(int vis_one,int vis_two){
        mNullE.setVisibility(vis_one);
        mNullF.setVisibility(vis_two);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId){
            default:
                break;
            case R.id.radio_a:
                setViewVisit(View.VISIBLE,View.INVISIBLE);
                loadKill(true);
                break;
            case R.id.radio_b:
                setViewVisit(View.INVISIBLE,View.VISIBLE);
                loadKill(false);
                break;
        }
    }

    /**
     * 显示Popup
     */
    private void alertMenu(){
        // Works as a toggle: a tap while the popup is showing closes it; otherwise a new popup is
        // inflated and dropped below mNullD.
        if (mMenuPopup != null && mMenuPopup.isShowing()){
            mMenuPopup.dismiss();
        }else{
            View view = LayoutInflater.from(activity).inflate(R.layout.alert_mida,null);
            mMenuPopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            // The transparent background drawable lets the focusable popup close on outside
            // touches on older platform versions.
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
     * Opens ZestActivity with a title under "KEY_2" and 23 under "KEY_1" when a user id is stored.
     * An empty or null id sends the user to LoginActivity instead.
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
     * Clears the "yearNew" preference first. With FLAG_ACTIVITY_CLEAR_TOP, any activities above an
     * existing IndexActivity in the task are finished.
     */
    protected void enterIndexAct(){
        SPUtil.putBoolean(activity, "yearNew", false);
        Intent intent = new Intent(activity,IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
