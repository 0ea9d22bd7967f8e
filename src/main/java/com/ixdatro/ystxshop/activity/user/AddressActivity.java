/*
 * Shows the signed-in user's saved addresses in a list, and also works as an address picker that
 * hands a chosen address back through setResult. isUser, read from the launching intent, decides
 * which of these two roles applies, and addressId is the address the caller already had selected.
 * Row actions arrive as AddressEvent posts on the main thread and lead to network calls for
 * listing, setting the default and deleting, or to the edit screen. isModify records that the list
 * was reloaded after an add or edit. maxAddress holds the highest id seen before an add-triggered
 * reload, so the new entry can be found afterwards.
 */
package com.ixdatro.ystxshop.activity.user;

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
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.user.holder.CityTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.AddressEvent;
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

public class AddressActivity extends BaseRecyActivity {

    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.lay_lb) View mViewB;

    private UserService mUserService;
    private String addressId;
    /**
     * isModify starts false and is only set to true by events 3 and 4. Once true it stays true,
     * which stops event 5 from returning an address.
     */
    private boolean isUser, isModify;
    /**
     * Highest addr_id in the list before an add-triggered reload. It is filled by setBeforeAddress
     * and compared in exitBack.
     */
    private long maxAddress;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mUserService = ApiService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // 是否用户模块
        isUser = this.getIntent().getBooleanExtra("KEY_1", false);
        // KEY_2 holds the caller's selected address id. When it is absent the value is null, which
        // turns off the matching in exitBack and handingDelete.
        addressId = this.getIntent().getStringExtra("KEY_2");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.address_manage);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Each AddressModel row is shown by CityTopaHolder in a vertical list with pull-to-refresh
        // turned off, so the list changes only through loadAddress and the event handlers.
        builder.bind(AddressModel.class, CityTopaHolder.class).layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // The first load passes isAdd false. isModify is still false here, so a non-empty result
        // always goes to the plain list branch.
        loadAddress(false);
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_recy;
    }

    @OnClick({R.id.bar_la, R.id.lay_le, R.id.empty_ta})
    void onClick(View v) {
        // The empty-view button and the add button both open the add screen.
        switch (v.getId()) {
            case R.id.empty_ta:
            case R.id.lay_le: // 添加地址
                startActivity(AddAddressActivity.class);
                break;
            case R.id.bar_la: // 返回
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddress(AddressEvent event) {
        // Values outside 0 to 5 are ignored. Values 0, 1 and 2 act on the event's row. Values 3
        // and 4 reload the list: 3 looks for a newly added address and 4 looks for the caller's
        // addressId.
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
                loadAddress(true);
                break;
            case 4:
                isModify = true;
                loadAddress(false);
                break;
            case 5:
                // 未修改过且不是用户界面进入，则返回当前选中地址
                if (!isModify && !isUser) {
                    enterOrderAct(event.addressModel);
                }
                break;
        }
    }

    /**
     * Fetches the full list. The subscription is tied to the activity's DESTROY event, so a reply
     * that arrives after destroy is dropped. isAdd only matters in the picker branch, where it
     * decides how exitBack chooses the address to return.
     */
    protected void loadAddress(final boolean isAdd) {
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        maps.put("sign", Algorithm.md5("memberaddress_list" + userToken()));
        mUserService.address_home(maps).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(this.applySchedulers())
                .compose(handleResult()).subscribe(new CommonObserver<AddressResponse>() {
                    @Override
                    public void onNext(AddressResponse aci) {
                        // 有列表
                        if (aci.address_list != null && aci.address_list.size() > 0) {
                            // 下单地址
                            if (isModify && !isUser) {
                                // maxAddress must be taken from the rows still in the adapter,
                                // before the fresh list is added. Otherwise the new address would
                                // already count toward the maximum.
                                if (isAdd) {
                                    setBeforeAddress();
                                }
                                mAdapter.addAll(aci.address_list);
                                // If exitBack finds no matching row it returns without finishing,
                                // and the list stays on screen.
                                exitBack(isAdd);
                            } else {
                                // 用户进入
                                mViewB.setVisibility(View.VISIBLE);
                                showAddressEmpty(false);
                                mAdapter.addAll(aci.address_list);
                            }
                        } else {
                            // A null or empty list hides the list area and shows the empty view,
                            // whichever mode is active.
                            mViewB.setVisibility(View.GONE);
                            showAddressEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged and shown as a toast; the adapter keeps what it
                        // showed before.
                        Log.e("onError", "address_list=" + e.getMessage());
                        showShortToast(e.getMessage());
                    }
                });
    }

    private void setDefaultAddress(final AddressEvent event) {
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        maps.put("addr_id", event.addressModel.addr_id);
        maps.put("sign", Algorithm.md5("memberset_default_address" + userToken()));
        mUserService.address_default(maps).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(this.applySchedulers())
                .compose(handleResult(CommonModel.class)).subscribe(new CommonObserver<CommonModel>() {
            @Override
            public void onNext(CommonModel cm) {
                // In user mode the list is updated locally instead of reloaded. The row whose
                // addr_id matches gets is_default "1" and every other row gets "0". Example: rows
                // 5, 9 and 12 with the event on 9 become 0, 1 and 0.
                if (isUser) {
                    List<AddressModel> lt = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getItems().size(); i++) {
                        AddressModel model = (AddressModel) mAdapter.getItem(i);
                        if (model.addr_id.equals(event.addressModel.addr_id)) {
                            model.is_default = "1";
                        } else {
                            model.is_default = "0";
                        }
                        lt.add(model);
                    }
                    mAdapter.addAll(lt);
                } else {
                    // 选中默认地址，返回下单界面，并传入当前地址
                    enterOrderAct(event.addressModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "address_default=" + e.getMessage());
                showShortToast(e.getMessage());
            }
        });
    }

    private void setDeleteAddress(final AddressEvent event) {
        // The delete request runs only after the user confirms; either button dismisses the
        // dialog.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定要删除地址吗？",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String s) {
                mConfirmDialog.dismiss();
                handingDelete(event);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * The row's model is wrapped with Parceler under KEY_1 and passed to ModifyAddressActivity.
     */
    private void setModifyAddress(AddressEvent event) {
        Bundle bundle = new Bundle();
        // 修改地址
        bundle.putParcelable("KEY_1", Parcels.wrap(event.addressModel));
        // 编辑修改
        startActivity(ModifyAddressActivity.class, bundle);
    }

    /**
     * Uses event.addressId for the request and event.position for the local removal, so both must
     * point to the same row.
     */
    protected void handingDelete(final AddressEvent event) {
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        maps.put("addr_id", event.addressId);
        maps.put("sign", Algorithm.md5("memberaddress_drop" + userToken()));
        mUserService.address_del(maps).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(this.applySchedulers())
                .compose(handleResult(CommonModel.class)).subscribe(new CommonObserver<CommonModel>() {
            @Override
            public void onNext(CommonModel cm) {
                // The row is removed locally; the list is not fetched again.
                mAdapter.remove(event.position);
                // 地址都删除了
                if (mAdapter.getItemCount() == 0) {
                    if (isUser) {
                        mViewB.setVisibility(View.GONE);
                        showAddressEmpty(true);
                    } else {
                        // 返回下单界面，不传地址
                        enterOrderAct(null);
                    }
                } else {
                    // 删除的是已选中的地址，取第一个地址为默认
                    if (addressId != null && addressId.equals(event.addressId) && !isUser) {
                        // Only in picker mode, and only when the deleted row was the caller's
                        // current selection, is the first remaining row returned. Otherwise the
                        // screen stays open.
                        AddressModel model = (AddressModel) mAdapter.getItem(0);
                        enterOrderAct(model);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "addressDelete=" + e.getMessage());
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Scans the adapter and keeps the largest numeric addr_id. Long.valueOf throws
     * NumberFormatException on a non-numeric id. Example: ids "12", "40" and "7" give maxAddress
     * 40. With no rows it stays 0, so any id above 0 counts as new.
     */
    protected void setBeforeAddress() {
        long id = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            AddressModel model = (AddressModel) mAdapter.getItem(i);
            if (i == 0) {
                id = Long.valueOf(model.addr_id);
                continue;
            }

            Long ids = Long.valueOf(model.addr_id);
            if (ids > id) {
                id = ids;
            }
        }
        maxAddress = id;
    }

    /**
     * Returns the first matching row and then stops. With isAdd, a row whose id is greater than
     * maxAddress is taken as the newly added one: with maxAddress 40 and rows 12, 40 and 41, row
     * 41 is returned. Without isAdd, the row whose id equals addressId is returned.
     */
    protected void exitBack(boolean isAdd) {
        int count = this.mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            AddressModel model = (AddressModel) mAdapter.getItem(i);
            if (isAdd) {
                if (Long.valueOf(model.addr_id) > maxAddress) {
                    enterOrderAct(model);
                    break;
                }
            } else {
                // 从订单进入
                if (addressId != null && addressId.equals(model.addr_id)) {
                    enterOrderAct(model);
                    break;
                }
            }
        }
    }

    /**
     * Always sets RESULT_OK and finishes. A null model leaves the intent with no KEY_1 entry.
     */
    protected void enterOrderAct(AddressModel addressModel) {
        Intent intent = new Intent();
        if (addressModel != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_1", Parcels.wrap(addressModel));
            intent.putExtras(bundle);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit, so the bus stops holding and calling this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
