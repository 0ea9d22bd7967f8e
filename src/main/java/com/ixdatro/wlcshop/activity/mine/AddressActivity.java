/*
 * Lists the user's saved addresses and lets them add, edit, delete or set a default, in two modes
 * chosen by the isUser extra: a management list, or, when isUser is false, a picker that returns
 * an address to its caller through setResult and closes. Row actions arrive as AddressEvent
 * messages on the main thread and are dispatched by event.which to network calls through
 * mUserService, each bound to the activity's lifetime. After an add or edit, a fresh list query
 * lets picker mode find the new or edited address and return it.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.mine.holder.CityTopaHolder;
import com.ixdatro.wlcshop.event.AddressEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.user.AddressModel;
import com.ixdatro.wlcshop.model.user.AddressResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 管理地址
 */
public class AddressActivity extends BaseRecyclerActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;

    /**
     * Id of the address the caller passed in as its current choice, possibly null; used to find
     * that address again after an edit or a deletion.
     */
    private String addressId;
    /**
     * Highest addr_id in the list just before the re-query that follows an add; any id above it is
     * taken as the newly added address.
     */
    private long maxAddress;
    /**
     * isUser comes from the intent extra and defaults to false, so picker mode is the default;
     * isModify is set by events 3 and 4 so the next list response returns a result in picker mode.
     */
    private boolean isUser, isModify;
    private UserService mUserService;


    @Override
    protected int getContentLayout() {
        return R.layout.act_address;
    }

    /**
     * The service is assigned before the base _onCreate runs, so it is already set if that call
     * leads into onInit, whose queryAddress needs it.
     */
    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {

        mUserService = WlcService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {

        isUser = getIntent().getBooleanExtra("isUser", false);//判断页面标识
        addressId = getIntent().getStringExtra("addressId");

        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.address_manage);

        // 构建配置
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Each AddressModel item is drawn by a CityTopaHolder row; pull-to-refresh is off, so the
        // list is filled by queryAddress calls.
        builder.bind(AddressModel.class, CityTopaHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);//不需要刷新
        buildConfig(builder.build());

        setupRefreshLayout();
        setupRecyclerView();
        queryAddress(false);
    }

    @OnClick({R.id.bar_la,R.id.empty_ta,R.id.lay_lb})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.bar_la:
                //|| 返回
                finish();
                break;

            // Both the empty-state text and the add row open the add screen.
            case R.id.empty_ta://|| 添加地址
            case R.id.lay_lb://|| 添加地址
                startActivity(AddAddressActivity.class);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddress(AddressEvent event) {

        // Codes: 0 sets the default, 1 deletes after confirmation, 2 opens the edit screen, 3
        // reloads and looks for a newly added address, 4 reloads and looks for addressId; other
        // values are ignored.
        switch (event.which) {

            case 0:
                setDefaultAddress(event);
                break;
            case 1:
                setDeleteAddress(event);
                break;
            case 2:
                setModifyAddress(event);
                break;
            case 3:
                isModify = true;
                queryAddress(true);
                break;
            case 4:
                isModify = true;
                queryAddress(false);
                break;
        }
    }

    /**
     * isAdd selects how exitBack picks the address to return in picker mode: true takes the one
     * whose id exceeds maxAddress, false the one matching addressId.
     */
    protected void queryAddress(final boolean isAdd) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeUseraddress_list" + APPUtil.token(activity)));
        mUserService.getAddressList(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<AddressResponse>() {
                    @Override
                    public void onNext(AddressResponse addressResponse) {

                        if (null != addressResponse.address_list) {

                            if (isModify && !isUser) {

                                // The current maximum id is recorded from the adapter before the
                                // new items are appended, so exitBack can tell which entry is new.
                                if (isAdd) setBeforeAddress();
                                mAdapter.addAll(addressResponse.address_list);
                                exitBack(isAdd);

                            } else {

                                // First load, or any load in management mode: show the list and
                                // hide the empty state.
                                mViewA.setVisibility(View.VISIBLE);
                                showAddressEmpty(false);
                                mAdapter.addAll(addressResponse.address_list);
                            }

                        } else {

                            // A null address_list is treated as having no addresses at all.
                            mViewA.setVisibility(View.GONE);
                            showAddressEmpty(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "getAddressList=" + e.getMessage());
                    }
                });
    }


    private void setDefaultAddress(final AddressEvent event) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("addr_id", event.addressModel.addr_id);
        map.put("sign", Algorithm.md5("HomeUserset_default_address" + APPUtil.token(activity)));
        mUserService.addressDefault(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel commonModel) {

                        // In picker mode, making an address the default also selects it and closes
                        // the screen; the member's list shows the new default (and no other) first.
                        if (!isUser) enterOrderAct(event.addressModel);
                        else queryAddress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "addressDefault=" + e.getMessage());
                        ToastUtils.showShortToast(activity, e.getMessage());
                    }
                });
    }

    private void setDeleteAddress(final AddressEvent event) {

        // Deletion only goes ahead from the confirm button; both buttons dismiss the dialog.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定要删除地址吗？", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(String value) {

                mConfirmDialog.dismiss();
                handingDelete(event);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    private void setModifyAddress(final AddressEvent event) {

        Bundle mBundle = new Bundle();
        // The model is wrapped with Parceler under KEY_1, the same key enterOrderAct uses for its
        // result.
        mBundle.putParcelable("KEY_1", Parcels.wrap(event.addressModel));
        startActivity(ModifyAddressActivity.class, mBundle);
    }

    protected void handingDelete(final AddressEvent event) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("addr_id", event.addressId);
        map.put("sign", Algorithm.md5("HomeUseraddress_del" + APPUtil.token(activity)));
        mUserService.addressDelete(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel commonModel) {

                        // The row is removed locally by its event position instead of reloading
                        // the list.
                        mAdapter.remove(event.position);

                        // When the last address is gone, management mode shows the empty state and
                        // picker mode returns with no address.
                        if (mAdapter.getItemCount() == 0) {

                            if (isUser) {
                                mViewA.setVisibility(View.GONE);
                                showAddressEmpty(true);

                            } else {
                                enterOrderAct(null);
                            }

                        } else if (null != addressId && addressId.equals(event.addressId) && !isUser) {

                            // If the deleted address was the caller's current choice, picker mode
                            // falls back to the first remaining address and returns it.
                            AddressModel model = (AddressModel) mAdapter.getItem(0);
                            enterOrderAct(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "addressDelete=" + e.getMessage());
                        ToastUtils.showShortToast(activity, e.getMessage());
                    }
                });
    }

    protected void setBeforeAddress() {

        // maxId starts at 0, so with an empty list any positive new id counts as added. Example:
        // ids 12, 40 and 17 give maxAddress 40; after the reload, exitBack returns the item with
        // id 41.
        long n, maxId = 0;

        for (int i = 0; i < mAdapter.getItemCount(); i++) {

            AddressModel model = (AddressModel) mAdapter.getItem(i);

            if (0 == i) {

                maxId = Long.parseLong(model.addr_id);

            } else {

                n = Long.parseLong(model.addr_id);
                if (n > maxId) maxId = n;
            }
        }

        maxAddress = maxId;
    }

    protected void exitBack(boolean isAdd) {

        int size = mAdapter.getItemCount();

        // Returns at the first match; if none matches, the screen stays open showing the list.
        for (int i = 0; i < size; i++) {

            AddressModel model = (AddressModel) mAdapter.getItem(i);

            if (isAdd) {

                if (Long.parseLong(model.addr_id) > maxAddress) {
                    enterOrderAct(model);
                    return;
                }

            } else {

                if (null != addressId && addressId.equals(model.addr_id)) {
                    enterOrderAct(model);
                    return;
                }
            }
        }
    }

    protected void enterOrderAct(AddressModel model) {

        // RESULT_OK is sent even when model is null, in which case the intent carries no KEY_1
        // extra, so the caller must handle its absence.
        Intent intent = new Intent();

        if (null != model) {
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("KEY_1", Parcels.wrap(model));
            intent.putExtras(mBundle);
        }

        setResult(RESULT_OK, intent);
        finish();
    }

}
