/*
 * Shows a titled, non-refreshing list of system messages for the id from userId(). newFragment
 * puts the title in the arguments, and onCreate gets the message service. onViewCreated then reads
 * the title, registers MessageModel rows with MessageTopbHolder, sets up the list and calls
 * loadMessage once, and the response's message_list fills the adapter.
 */
package com.ixdatro.wlcshop.activity.message.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.message.holder.MessageTopbHolder;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.wlcshop.model.custom.MessageModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.message.MessageService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

public class MessageSystemFragment extends BaseRecyclerFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * 获取消息服务
     */
    private MessageService mMessageService;

    /**
     * 创建当前碎片
     */
    public static MessageSystemFragment newFragment(String title) {
        // The title goes in the arguments Bundle under KEY_1, and onViewCreated reads it back;
        // without this method getArguments() returns null there.
        MessageSystemFragment fragment = new MessageSystemFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.wlc_act_online;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onCreate always runs before onViewCreated, so the service is ready when loadMessage is
        // first called.
        super.onCreate(savedInstanceState);

        // 获取服务
        mMessageService = WlcService.getMessageService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取参数
        String title = getArguments().getString("KEY_1");

        // 初始化标题
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        // 注册需要使用的Bean与ViewHolder映射关系
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder().bind(MessageModel.class, MessageTopbHolder.class)
                .layoutManager(new LinearLayoutManager(activity)).enableRefresh(false);
        // The MessageModel-to-holder mapping and the layout manager are registered before the list
        // is set up below.
        buildConfig(builder.build());

        // 初始化列表
        setupRefreshLayout();
        // With refresh disabled in the config, this single call is the only load made here.
        setupRecyclerView();

        // 加载数据
        loadMessage();
    }

    @OnClick(R.id.bar_la)
    public void onclick(View v){
        // Only bar_la is bound to this handler; it finishes the host activity, which ends this
        // screen.
        switch (v.getId()){
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    /**
     * 加载消息列表
     */
    private void loadMessage(){
        // 参数
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is Algorithm.md5 of a fixed literal with the token appended, and the literal
        // differs from the one the chat-list request uses.
        map.put("sign", Algorithm.md5("HomeMymessagesystempm_list" + APPUtil.token(activity)));
        Log.e("loadMessage", "user_id=" + map.get("user_id"));

        // 网络请求
        mMessageService.message_system(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse messageResponse) {
                        // A null message_list shows the empty state. An empty but non-null list is
                        // appended as is, with no empty view.
                        if (messageResponse.message_list != null){
                            mAdapter.addAll(messageResponse.message_list);
                        }else{
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user sees a short toast and the list is left unchanged.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "message_system=" + e.getMessage());
                    }
                });
    }

}
