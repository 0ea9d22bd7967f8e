/*
 * Runs a chat with one contact. It loads the chat log into a recycler list, requests the log again
 * every three seconds, and posts whatever text the user sends. The contact comes from the
 * launching intent and supplies both the title and the receiverid that the load and send requests
 * carry. Typing switches between a send text (mTextA) and an icon (mLogoA), and a tap on mTextA
 * only sends while that text is visible. After a successful send, the input is cleared and the log
 * is reloaded.
 */
package com.ixdatro.wlcshop.activity.message;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.message.holder.CustomTopaHolder;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.custom.CustomModel;
import com.ixdatro.wlcshop.model.custom.CustomResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.message.MessageService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

/**
 * 客服消息
 *
 */
public class ServiceActivity extends BaseRecyclerActivity implements TextWatcher {

    /**
     * Kept so each response can call setStackFromEnd on it after the entries are added.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private MessageService mMessageService;
    // 传递数据
    private CustomModel mCustomModel;

    @BindView(R.id.img_ia)     ImageView mLogoA;
    @BindView(R.id.bar_ta)     TextView mTitle;
    @BindView(R.id.txt_ta)     TextView mTextA;
    @BindView(R.id.edit_ea)    EditText mEditEa;

    @Override
    protected int getContentLayout() {
        return R.layout.act_custom;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // 注入 service
        mMessageService = WlcService.getMessageService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // The intent must carry a Parceler-wrapped CustomModel under "KEY_1". If the intent has no
        // extras, getExtras() returns null and this line throws.
        mCustomModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_1"));
        // 设置标题
        mTitle.setText(mCustomModel.contact_name);
        // 线形布局
        mLinearLayoutManager = new LinearLayoutManager(this);
        // 设置界面
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .viewHolderFactory(new CustomTopaHolder(this))
                .layoutManager(mLinearLayoutManager).enableRefresh(false);
        // 构建适配器
        buildConfig(builder.build());
        // 设置事件
        setupRefreshLayout();
        setupRecyclerView();
        // 添加编辑事件
        mEditEa.addTextChangedListener(this);
        // 加载数据
        loadCustom(true);
        // 定时
        Observable.interval(3, 3, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    // Each tick reloads with isFirst set to false. The interval waits 3 seconds
                    // before the first tick, then repeats every 3 seconds until the DESTROY event
                    // ends the stream.
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        loadCustom(false);
                    }
                });
    }

    @OnClick({R.id.bar_la, R.id.txt_ta})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.bar_la :
                finish();
                break;

            case R.id.txt_ta :
                // A visible mTextA means the input is not empty, because afterTextChanged keeps
                // the two in step. The content is trimmed, so "  hi " is sent as "hi".
                if (mTextA.getVisibility() == View.VISIBLE) {
                    String content = mEditEa.getText().toString().trim();
                    sendMessage(content);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Input made only of whitespace counts as empty. The inner checks make the swap happen
        // only when the input changes between empty and not empty. Typing "a" into an empty box
        // finds mTextA INVISIBLE, so it hides the icon and shows mTextA. Typing "b" next changes
        // nothing.
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            if (mTextA.getVisibility() == View.VISIBLE) {
                mTextA.setVisibility(View.INVISIBLE);
                mLogoA.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTextA.getVisibility() == View.INVISIBLE) {
                mLogoA.setVisibility(View.INVISIBLE);
                mTextA.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新客服
     * @param isFirst true: 首次加载;
     */
    protected void loadCustom(boolean isFirst) {
        // Sends user_id, the contact's receiverid, and an MD5 sign made from the fixed action
        // string plus the user's token.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("receiverid", mCustomModel.receiverid);
        map.put("sign", Algorithm.md5("HomeMymessagechatlog_list" + APPUtil.token(activity)));
        // 订阅
        final Observable<CustomResponse> mObservable = mMessageService.custom_detail(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers())
                .compose(handleResult(CustomResponse.class));
        Log.e("loadCustom", "map");
        // 发送请求
        if (isFirst) {
            mObservable.subscribe(new CommonObserver<CustomResponse>() {
                @Override
                public void onNext(CustomResponse customResponse) {
                    // A non-null chatlog_list is appended to the adapter, and the list is set to
                    // stack from the end so its items are laid out from the bottom. A null list
                    // shows the empty state instead.
                    if (customResponse.chatlog_list != null) {
                        mAdapter.addAll(customResponse.chatlog_list);
                        mLinearLayoutManager.setStackFromEnd(true);
                    } else {
                        showEmpty(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Load failures are only logged. A failed request leaves the list as it was,
                    // and the next tick tries again.
                    Log.e("onError", "custom_detail=" + e.getMessage());
                }
            });
        } else {
            mObservable.subscribe(new CommonObserver<CustomResponse>() {
                @Override
                public void onNext(CustomResponse customResponse) {
                    if (customResponse.chatlog_list != null) {
                        mAdapter.addAll(customResponse.chatlog_list);
                        mLinearLayoutManager.setStackFromEnd(true);
                    } else {
                        showEmpty(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("onError", "custom_detail=" + e.getMessage());
                }
            });
        }
    }

    /**
     * 发送文本
     */
    private void sendMessage(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sendcontent", content);
        map.put("receiverid", mCustomModel.receiverid);
        // Signed the same way as the load request, but with its own action string and the activity
        // itself as the context for the token.
        map.put("sign", Algorithm.md5("HomeMymessagesend" + APPUtil.token(this)));
        // 发送请求
        Observable<ResultModel<CommonModel>> mObservable = mMessageService.custom_msg(map);
        mObservable.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        // Clearing the input fires afterTextChanged with empty text, which
                        // switches mTextA back to the icon before the log is reloaded.
                        mEditEa.setText("");
                        // 更新界面
                        loadCustom(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the typed text stays in the box, so the user can send it
                        // again.
                        showShortToast(e.getMessage());
                        Log.e("onError", "custom_msg=" + e.getMessage());
                    }
                });
    }
}
