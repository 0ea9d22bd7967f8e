/*
 * Shows a titled, non-refreshing list of chat entries for the id from userId(), and opens
 * ServiceActivity for the entry the user taps. newFragment puts the title in the arguments, and
 * onCreate gets the message service. onViewCreated then reads the title, registers CustomModel
 * rows with MessageTopaHolder, sets up the list and calls loadMessage once. The response fills the
 * adapter, and onItemClick sends the tapped model on as a Parcelable.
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
import com.ixdatro.wlcshop.activity.message.ServiceActivity;
import com.ixdatro.wlcshop.activity.message.holder.MessageTopaHolder;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.wlcshop.model.custom.CustomModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.message.MessageService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class MessagePersonFragment extends BaseRecyclerFragment {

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
    public static MessagePersonFragment newFragment(String title) {
        // The title goes in the arguments Bundle under KEY_1, where onViewCreated reads it back; a
        // fragment built without this method has no arguments, and getArguments() returns null
        // there.
        MessagePersonFragment fragment = new MessagePersonFragment();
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
        // The service is fetched here because onCreate always runs before onViewCreated, and
        // loadMessage needs it from there.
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
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder().bind(CustomModel.class, MessageTopaHolder.class)
                .layoutManager(new LinearLayoutManager(activity)).enableRefresh(false);
        // The mapping is built before the setup calls below, so the list is set up with its item
        // type and layout manager already registered.
        buildConfig(builder.build());

        // 初始化列表
        setupRefreshLayout();
        // Refresh is turned off in the config, so this call is the only load the code here makes.
        setupRecyclerView();

        // 加载数据
        loadMessage();
    }

    @OnClick(R.id.bar_la)
    public void onclick(View v){
        // The binding routes only the bar_la button here; tapping it finishes the host activity,
        // which ends this screen as well.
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
        // The sign is Algorithm.md5 of a fixed literal with the token from APPUtil.token appended;
        // the system-message request uses a different literal.
        map.put("sign", Algorithm.md5("HomeMymessagechat_list" + APPUtil.token(activity)));
        Log.e("loadMessage", "user_id=" + map.get("user_id"));

        // 网络请求
        mMessageService.message_person(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    // The chain is bound until DESTROY_VIEW, so the subscription is disposed when
                    // the view is torn down and these callbacks no longer reach it.
                    @Override
                    public void onNext(MessageResponse messageResponse) {
                        // A null chat_list shows the empty state. A non-null list, even an empty
                        // one, is appended to what the adapter holds, and showEmpty is not called.
                        if (messageResponse.chat_list != null){
                            mAdapter.addAll(messageResponse.chat_list);
                        }else{
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a short toast with the exception message and writes
                        // a log line; the list stays as it was.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "message_person=" + e.getMessage());
                    }
                });
    }

    /**
     * 点击消息列表
     */
    @Override
    public void onItemClick(int position, View view) {
        CustomModel mModel = (CustomModel) mAdapter.getItem(position);

        // 参数
        Bundle mBundle = new Bundle();
        // Parcels.wrap makes the CustomModel Parcelable so it fits in the Bundle, and
        // ServiceActivity receives it under KEY_1.
        mBundle.putParcelable("KEY_1", Parcels.wrap(mModel));

        // 跳转
        startActivity(ServiceActivity.class, mBundle);
    }

}
