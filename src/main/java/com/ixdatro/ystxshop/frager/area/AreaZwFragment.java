/*
 * Lists the user's saved addresses and reacts to AreaEvent messages from EventBus by setting a
 * default, deleting, editing, reloading or picking an address. Each server call goes through
 * UserService with an MD5 sign built from an action name plus the user token. When caryId is "#"
 * the fragment only keeps its own list current. Otherwise a pick, a default change, a delete or a
 * reload after adding or editing can end the host activity with RESULT_OK and the chosen address
 * under KEY_1.
 */
package com.ixdatro.ystxshop.frager.area;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.user.AddressZwActivity;
import com.ixdatro.ystxshop.activity.user.holder.CityTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.AreaEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.user.AddressResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class AreaZwFragment extends BaseRecyFragment {

    /**
     * Highest numeric addr_id recorded before the reload that follows an add; exitBack returns the
     * first row whose id is above it.
     */
    private long maxM;
    private UserService mUserService;
    /**
     * areaId is the id of the address the caller currently holds. A caryId of "#" switches off
     * every path that returns a result.
     */
    private String caryId, areaId;
    /**
     * Set by the first add or edit event and never cleared. From then on a non-empty reload in
     * picking mode returns a result, and key 5 picks are ignored.
     */
    private boolean boolM;

    /**
     * Stores both values in the arguments as well, so onCreate can restore them after the system
     * recreates the fragment.
     */
    public static AreaZwFragment getInstance(String addrId, String caryId) {
        AreaZwFragment fragment = new AreaZwFragment();
        fragment.areaId = addrId;
        fragment.caryId = caryId;
        Bundle args = new Bundle();
        args.putString("areaId", addrId);
        args.putString("caryId", caryId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_le)
    View mViewE;

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            areaId = getArguments().getString("areaId");
            caryId = getArguments().getString("caryId");
        }
        // Paired with the unregister in onDestroy; without it EventBus would keep delivering to
        // this fragment after it is gone.
        EventBus.getDefault().register(this);
        // 请求服务
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mBarTa.setText(R.string.address_manage);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // AddressModel rows are drawn by CityTopaHolder, and pull-to-refresh is off, so reloads
        // come only from loadData calls.
        builder.bind(AddressModel.class, CityTopaHolder.class).layoutManager(new LinearLayoutManager(activity)).enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadData(false);
    }

    /**
     * Back finishes the activity without setting a result here; lay_li and the empty-state text
     * both open the screen for a new address.
     */
    @OnClick({R.id.bar_lb, R.id.lay_li, R.id.empty_ta})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.lay_li:
            case R.id.empty_ta:
                enterAddress(null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArea(final AreaEvent event) {
        // Keys 0 to 2 act on the row's model, keys 3 and 4 only reload, and any other key is
        // ignored.
        switch (event.key) {
            case 0: // 设置默认地址
                addressDefault(event);
                break;
            case 1:
                showDelete(event);
                break;
            case 2: // 编辑地址，跳转
                enterAddress(event);
                break;
            case 3: // 新增地址
                // Passing true makes loadData record the highest existing id first, so the new
                // address can be found as the one above it.
                boolM = true;
                loadData(true);
                break;
            case 4: // 编辑地址
                boolM = true;
                loadData(false);
                break;
            case 5: // 切换地址
                if (!boolM) {
                    if (!caryId.equals("#")) {
                        enterOrderAct(event.model);
                    }
                }
                break;
        }
    }

    /**
     * Fetches the full address list. bool is true only for the reload after an add, which tells
     * the picking branch to look for an id above maxM instead of for areaId.
     */
    private void loadData(final boolean bool) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("sign", Algorithm.md5("memberaddress_list" + userToken()));
        mUserService.address_home(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(this.<AddressResponse>handleResult()).subscribe(new CommonObserver<AddressResponse>() {
            @Override
            public void onNext(AddressResponse response) {
                if (response.address_list != null && response.address_list.size() > 0) {
                    // In "#" mode, or before any add or edit, the rows are just shown; otherwise
                    // the reload is used to choose the address to return.
                    if (caryId.equals("#") || !boolM) {
                        mViewE.setVisibility(View.VISIBLE);
                        showAddressEmpty(false);
                        mAdapter.addAll(response.address_list);
                    } else {
                        // The snapshot must run before addAll, while the adapter still holds the
                        // old rows. With old ids 12, 15 and 30, maxM becomes 30, and after the
                        // reload the row with id 31 is returned.
                        if (bool) { // 设置最大地址
                            addressBefore();
                        }
                        mAdapter.addAll(response.address_list);
                        exitBack(bool);
                    }
                } else {
                    // An empty list hides lay_le and shows the empty state; no result is set here,
                    // so the activity stays open.
                    mViewE.setVisibility(View.GONE);
                    showAddressEmpty(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "address_home=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Marks event.model as the default on the server. In "#" mode it then sets is_default locally
     * to "1" for rows with that id and "0" for all others instead of reloading; otherwise it
     * returns that address.
     */
    private void addressDefault(final AreaEvent event) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("addr_id", event.model.addr_id);
        param.put("sign", Algorithm.md5("memberset_default_address" + userToken()));
        mUserService.address_default(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(this.<CommonModel>handleResult(CommonModel.class)).subscribe(new CommonObserver<CommonModel>() {
            @Override
            public void onNext(CommonModel model) {
                if (caryId.equals("#")) {
                    List<AddressModel> mArrs = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getItems().size(); i++) {
                        AddressModel mModel = (AddressModel) mAdapter.getItem(i);
                        if (mModel.addr_id.equals(event.model.addr_id)) {
                            mModel.is_default = "1";
                        } else {
                            mModel.is_default = "0";
                        }
                        mArrs.add(mModel);
                    }
                    mAdapter.addAll(mArrs);
                } else {
                    enterOrderAct(event.model);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "address_default=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Deletes the address on the server, then from the list. If no rows are left, "#" mode shows
     * the empty state and picking mode returns with no address. If rows remain and the deleted
     * address was areaId, the first remaining row is returned.
     */
    protected void addressDel(final AreaEvent event) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("addr_id", event.model.addr_id);
        param.put("sign", Algorithm.md5("memberaddress_drop" + userToken()));
        mUserService.address_del(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(this.<CommonModel>handleResult(CommonModel.class)).subscribe(new CommonObserver<CommonModel>() {
            @Override
            public void onNext(CommonModel model) {
                // by its id: the row's position may be of the list before it was reloaded
                for (int i = mAdapter.getItemCount() - 1; i >= 0; i--) {
                    // The scan runs from the last index down, so a remove never shifts a row that
                    // is still to be checked, and every row with that id is removed.
                    if (((AddressModel) mAdapter.getItem(i)).addr_id.equals(event.model.addr_id)) mAdapter.remove(i);
                }
                if (mAdapter.getItemCount() == 0) {
                    if (caryId.equals("#")) {
                        mViewE.setVisibility(View.GONE);
                        showAddressEmpty(true);
                    } else {
                        enterOrderAct(null);
                    }
                } else {
                    if (areaId.equals(event.model.addr_id) && !caryId.equals("#")) {
                        AddressModel mModel = (AddressModel) mAdapter.getItem(0);
                        enterOrderAct(mModel);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "addressDelete=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Nothing is sent to the server unless the user confirms; cancel only closes the dialog.
     */
    private void showDelete(final AreaEvent event) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, "确定要删除地址吗？",
                getString(R.string.cancel), getString(R.string.confirm));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void doConfirm(String value) {
                confirmDialog.dismiss();
                addressDel(event);
            }
        });
    }

    /**
     * Finds the largest addr_id among the adapter's current rows, parsed as a long. An empty
     * adapter leaves 0, and an id that is not numeric makes Long.valueOf throw
     * NumberFormatException. For ids "7", "19" and "12", maxM becomes 19.
     */
    protected void addressBefore() {
        long mMax = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            AddressModel mModel = (AddressModel) mAdapter.getItem(i);
            if (i == 0) {
                mMax = Long.valueOf(mModel.addr_id);
            } else {
                long temp = Long.valueOf(mModel.addr_id);
                if (temp > mMax) {
                    mMax = temp;
                }
            }
        }
        maxM = mMax;
    }

    /**
     * Opens AddressZwActivity. With an event, KEY_3 carries the edit label and KEY_5 the wrapped
     * model; with null it carries the new label and no model.
     */
    private void enterAddress(AreaEvent event) {
        Bundle bundle = new Bundle();
        if (event != null) {
            bundle.putString("KEY_3", "编辑");
            bundle.putParcelable("KEY_5", Parcels.wrap(event.model));
        } else {
            bundle.putString("KEY_3", "新建");
        }
        startActivity(AddressZwActivity.class, bundle);
    }

    /**
     * Ends the host activity with RESULT_OK; for a null model the intent has no extras, so KEY_1
     * is absent.
     */
    protected void enterOrderAct(AddressModel model) {
        Intent intent = new Intent();
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_1", Parcels.wrap(model));
            intent.putExtras(bundle);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Picks the row to return after a reload: for an add, the first row whose numeric id exceeds
     * maxM; for an edit, the row whose id equals areaId. It stops at the first match, and if
     * nothing matches no result is set.
     */
    protected void exitBack(boolean bool) {
        int len = mAdapter.getItemCount();
        AddressModel mModel;
        for (int i = 0; i < len; i++) {
            mModel = (AddressModel) mAdapter.getItem(i);
            if (bool) { // 新增 max
                long mMax = Long.valueOf(mModel.addr_id);
                if (mMax > maxM) {
                    enterOrderAct(mModel);
                    break;
                }
            } else { // 编辑 
                if (areaId.equals(mModel.addr_id)) {
                    enterOrderAct(mModel);
                    break;
                }
            }
        }
    }
}
