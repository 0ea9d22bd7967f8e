/*
 * Shows a list of messages from the message_index endpoint and gives each row a cycling icon. It
 * reloads that list when the other message screens post keys 3 or 6 on EventBus. The fragment is
 * registered on EventBus from onCreate until onDestroy. A user who is not signed in gets no list
 * and is sent to LoginActivity after half a second.
 */
package com.ixdatro.ystxshop.activity.message.frager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.holder.message.MessageTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.message.MessageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;

    /**
     * Icons are assigned to rows in order and repeat every four rows.
     */
    final int resId[] = new int[]{
            R.mipmap.ic_msg_ba, R.mipmap.ic_msg_bb, R.mipmap.ic_msg_bc, R.mipmap.ic_msg_bd
    };
    private MessageService mMessageService;

    public static MessageFragment getIntance(String title) {

        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // re-created.
        EventBus.getDefault().register(this);
        mMessageService = ApiService.getMessageService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        // The "推送" title clears the "mess" preference and is replaced by a fixed title.
        if (title.equals("推送")) {
            SPUtil.putString(activity, "mess", "");
            mTitle.setText("我的消息");
        } else {
            mTitle.setText(title);
        }
        // An empty userId means nobody is signed in: the list is never configured, and
        // LoginActivity opens after 500 ms.
        if (!TextUtils.isEmpty(userId())) {
            mViewA.setBackgroundColor(Color.WHITE);
            buildConfig(new RecyclerConfig.Builder()
                    .bind(MinbModel.class, MessageTopaHolder.class)
                    .layoutManager(new LinearLayoutManager(activity))
                    .enableRefresh(false)
                    .build());
            setupRefreshLayout();
            setupRecyclerView();
            loadMessage();
        } else {
            // need login
            new Handler().postDelayed(() -> startActivity(LoginActivity.class), 500);
        }
    }

    /**
     * Only bar_la is wired here, and it closes the host activity.
     */
    @OnClick(R.id.bar_la)
    public void onClick(View v) {

        if (v.getId() == R.id.bar_la)
            activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent event) {

        // Key 3 is posted after the other message lists load, and key 6 after a chat is deleted;
        // both reload this list.
        switch (event.key) {

            case 3:
            case 6:

                loadMessage();
                break;
        }
    }

    /**
     * 加载消息
     */
    private void loadMessage() {

        Map<String, Object> kParam = new HashMap<>();
        kParam.put("user_id", userId());
        // Signed with an MD5 of a fixed action string followed by the user's token, like the other
        // message requests.
        kParam.put("sign", Algorithm.md5("messageindex" + userToken()));
        mMessageService.message_index(kParam)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse data) {
                        loadComplete(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "message_index=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    protected void loadComplete(MessageResponse data) {

        // A null or empty message_arr leaves the list unchanged and shows no empty state.
        if (data.message_arr != null && data.message_arr.size() > 0) {
            mAdapter.putField("COMMON_MODEL", data);
            List<Object> models = new ArrayList<>();
            for (int i = 0; i < data.message_arr.size(); i++) {
                MinbModel item = data.message_arr.get(i);
                // Row i gets resId[i % 4], so six messages get ic_msg_ba, bb, bc and bd, then ba
                // and bb again.
                item.res_id = resId[i % resId.length];
                models.add(item);
            }
            mAdapter.addAll(models);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Matches the register call in onCreate, so no events are delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_online;
    }
}
