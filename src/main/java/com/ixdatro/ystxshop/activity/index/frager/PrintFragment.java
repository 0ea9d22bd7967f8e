/*
 * Lists the user's browsed goods for the "今天" (today) group and lets the user delete them.
 * loadData fetches page 1, and loadComplete wraps that day's goods in one FriencModel shared by
 * printList and the adapter. The title button toggles the adapter's type between "编辑" (edit) and
 * "完成" (done) and shows the bottom bar mViewC in edit mode. Select-all flips isLogo and every
 * check flag. Delete joins the checked ids, asks for confirmation, then calls goodsDel, which
 * reloads the list. GoodsEvent key 2 keeps the select-all icon in step with row toggles.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.index.holder.PrintTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.GoodsEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.friend.FriencModel;
import com.ixdatro.ystxshop.model.goods.GoodsResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrintFragment extends BaseRecyFragment {


    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.lay_nb)
    View mLineB;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.lay_li)
    View mViewI;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.lay_lc)
    View mViewC;

    private GoodsService mGoodsService;
    private List<FriencModel> printList;
    /**
     * resId[0] is shown while isLogo is true; resId[1] is shown while it is false.
     */
    final int[] resId = {R.mipmap.ic_confirm_ba, R.mipmap.ic_confirm_ha};
    /**
     * True when every group is marked selected; it drives both the icon and what printSel does
     * next.
     */
    private boolean isLogo;

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }

    /**
     * Stores the title under KEY_1, which onViewCreated reads. Without these arguments
     * getArguments() is null and that read throws.
     */
    public static PrintFragment getIntance(String printTitle) {
        PrintFragment fragment = new PrintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", printTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");

        // printList is recreated with each view, so it only ever mirrors the groups of the current
        // view's adapter.
        printList = new ArrayList<>();
        mLineB.setVisibility(View.VISIBLE);

        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        mViewI.setVisibility(View.INVISIBLE);
        mBarTa.setText(title);
        mBtnBa.setText(R.string.delete);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(FriencModel.class, PrintTopaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        loadData();
    }

    @OnClick({R.id.bar_la, R.id.bar_tb, R.id.lay_lh, R.id.btn_ba})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                // The back arrow closes the host activity directly, even in edit mode; exitBack is
                // the path that leaves edit mode first.
                activity.finish();
                break;
            case R.id.bar_tb:
                printEdit();
                break;
            case R.id.lay_lh:
                printSel();
                break;
            case R.id.btn_ba:
                printDel();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePrint(GoodsEvent event) {
        if (event.key == 2) {
            // All groups must have isBox set for isCheck to stay true. An empty printList also
            // counts as all checked.
            boolean isCheck = true;
            for (int i = 0; i < printList.size(); i++) {
                FriencModel model = printList.get(i);
                if (!model.isBox) {
                    isCheck = false;
                    break;

                }
            }

            // The icon changes only when the state flips. Example: if isLogo is true and one group
            // is unchecked, isCheck is false, so isLogo becomes false and resId[1] is shown.
            if (!isLogo && isCheck) {
                isLogo = true;
                mLogoA.setImageResource(resId[0]);
            } else {
                if (isLogo && !isCheck) {
                    isLogo = false;
                    mLogoA.setImageResource(resId[1]);
                }
            }
        }
    }

    /**
     * 数据加载
     */
    protected void loadData() {
        Map<String, Object> model = new HashMap<>();
        model.put("user_id", userId());
        model.put("page", 1);
        // The sign is the MD5 of "memberbrowse_trace" followed by the user token; only page 1 is
        // requested.
        model.put("sign", Algorithm.md5("memberbrowse_trace" + userToken()));
        mGoodsService.print_goods(model)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoodsResponse.class))
                .subscribe(new CommonObserver<GoodsResponse>() {
                    @Override
                    public void onNext(GoodsResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "print_goods=" + e.getMessage());
                        // The error message is shown to the user as a toast.
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * 商品删除
     */
    protected void goodsDel(String key) {
        Map<String, String> model = new HashMap<>();
        model.put("user_id", userId());
        model.put("ids", key);
        // The sign for deletion uses the "memberbrowse_trace_drop" prefix; ids is the comma-joined
        // list from printDel.
        model.put("sign", Algorithm.md5("memberbrowse_trace_drop" + userToken()));
        mGoodsService.print_del(model)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel response) {
                        LoadDialog.dismiss(activity);
                        showToast(activity, "删除成功");
                        // The reload runs loadComplete, which resets the type to "编辑" and hides
                        // mViewC, so edit mode ends after a deletion.
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "print_del=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    protected void loadComplete(GoodsResponse response) {
        // The bottom action bar is hidden on every load, to match the type being reset to "编辑".
        mViewC.setVisibility(View.GONE);
        // Only the "今天" entry is shown. A non-empty map without that key falls to the empty state.
        if (response != null && response.visit_list != null
                && response.visit_list.size() > 0 && response.visit_list.containsKey("今天")) {

            mAdapter.type = "编辑";
            mBarNb.setVisibility(View.VISIBLE);
            mBarTb.setVisibility(View.VISIBLE);
            mBarTb.setText(mAdapter.type);

            // The full response is stored as a field for the holder under COMMON_MODEL.
            mAdapter.putField("COMMON_MODEL", response);
            List<Object> list = new ArrayList<>();
            FriencModel model = new FriencModel();
            model.title = "今天";
            model.goodsList = response.visit_list.get("今天");
            list.add(model);

            // printList holds the same FriencModel as the adapter, so selection and deletion see
            // the flags the holder sets.
            printList.clear();
            printList.add(model);
            mAdapter.addAll(list);
        } else {
            mBarNb.setVisibility(View.GONE);
            mBarTb.setVisibility(View.GONE);
            // In the empty state the edit button is hidden, and the type keeps its earlier value.
            showEmpty(true);
        }
    }

    protected void printEdit() {
        // Nothing happens while type is empty, that is, before any data has loaded.
        if (!TextUtils.isEmpty(mAdapter.type)) {
            if (mAdapter.type.equals("编辑")) {
                mViewC.setVisibility(View.VISIBLE);
                mAdapter.type = "完成";
            } else {
                mViewC.setVisibility(View.GONE);
                mAdapter.type = "编辑";
            }

            // Rows are redrawn so the holder reflects the new mode before the title text changes.
            mAdapter.notifyDataSetChanged();
            mBarTb.setText(mAdapter.type);
        }
    }

    private void printSel() {
        if (isLogo) {
            isLogo = false;
            mLogoA.setImageResource(resId[1]);
            for (int i = 0; i < printList.size(); i++) {
                FriencModel model = printList.get(i);
                model.isBox = false;
                // Each group's goodsList must be non-null. containsKey in loadComplete does not
                // rule out a null value.
                for (int j = 0; j < model.goodsList.size(); j++) {
                    model.goodsList.get(j).check = false;
                }
            }
        } else {
            isLogo = true;
            mLogoA.setImageResource(resId[0]);
            for (int i = 0; i < printList.size(); i++) {
                FriencModel model = printList.get(i);
                model.isBox = true;
                for (int j = 0; j < model.goodsList.size(); j++) {
                    model.goodsList.get(j).check = true;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void printDel() {
        // Example: checked ids 12 and 15 build "12,15,". The substring below trims the trailing
        // comma to "12,15".
        String key = "";
        for (int i = 0; i < printList.size(); i++) {
            FriencModel model = printList.get(i);
            for (int j = 0; j < model.goodsList.size(); j++) {
                if (model.goodsList.get(j).check) {
                    key += model.goodsList.get(j).id + ",";
                }
            }
        }
        // With nothing checked, a toast appears and no dialog or request follows.
        if (key.length() == 0) {
            showToast(activity, "请选择商品");
            return;
        }
        final String data = key.substring(0, key.length() - 1);

        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, "确定要删除商品吗？",
                getString(R.string.cancel), getString(R.string.confirm));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String message) {
                confirmDialog.dismiss();
                // The request runs only after confirmation; cancel just closes the dialog.
                goodsDel(data);
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    public void exitBack() {
        // The title text "完成" means edit mode is on. Back then leaves edit mode instead of closing
        // the activity.
        String title = mBarTb.getText().toString();
        if (title.equals("完成")) {
            printEdit();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
