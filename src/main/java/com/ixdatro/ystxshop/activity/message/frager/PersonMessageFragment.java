/*
 * Lists the user's latest conversations from the message_friend endpoint and deletes a
 * conversation when EventBus asks for it. Key 4 reloads the list, and key 9 carries in value and
 * pos the contact to delete and the row to remove. After a load the fragment posts key 3, and
 * after a delete it posts key 6; MessageFragment reloads its list on either key. The fragment is
 * registered on EventBus from onCreate until onDestroy.
 */
package com.ixdatro.ystxshop.activity.message.frager;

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
import com.ixdatro.ystxshop.activity.user.holder.UserTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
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

public class PersonMessageFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    private MessageService mMessageService;

    public static PersonMessageFragment getIntance(String title) {

        PersonMessageFragment fragment = new PersonMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so delete and reload requests arrive while it
        // exists.
        EventBus.getDefault().register(this);
        mMessageService = ApiService.getMessageService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // Each MessageModel row is shown by UserTopaHolder; no footer type is bound, so this list
        // does not page.
        buildConfig(new RecyclerConfig.Builder()
                .bind(MessageModel.class, UserTopaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());
        setupRefreshLayout();
        setupRecyclerView();
        loadMessage();
    }

    @OnClick(R.id.bar_la)
    public void onClick(View v) {

        if (v.getId() == R.id.bar_la)
            activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent event) {

        // Key 4 reloads the list; key 9 deletes the conversation named by event.value at row
        // event.pos.
        switch (event.key) {

            case 4:

                loadMessage();
                break;
            case 9:

                deleteMessage(event);
                break;
        }
    }

    /**
     * 载入消息
     */
    private void loadMessage() {

        Map<String, Object> kParam = new HashMap<>();
        kParam.put("user_id", userId());
        // Signed with an MD5 of a fixed action string followed by the user's token.
        kParam.put("sign", Algorithm.md5("messagefriend" + userToken()));
        mMessageService.message_friend(kParam)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse data) {
                        loadComplete(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "message_friend=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * 删除消息
     *
     * @param event
     */
    protected void deleteMessage(MessageEvent event) {

        Map<String, Object> kParam = new HashMap<>();
        kParam.put("user_id", userId());
        // event.value is sent as the contact whose chat log is deleted.
        kParam.put("contact_id", event.value);
        kParam.put("sign", Algorithm.md5("messagedel_chatlog" + userToken()));
        mMessageService.chat_del(kParam)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel data) {

                        showToast(activity, "删除成功");
                        // Key 6 makes MessageFragment reload its list.
                        EventBus.getDefault().post(new MessageEvent(6));
                        // The row is removed only after the server confirms, at the position
                        // carried by the event; on error the list is left unchanged.
                        mAdapter.remove(event.pos);
                        // Deleting the last row switches to the empty state.
                        if (mAdapter.getItemCount() == 0)
                            showEmpty(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "chat_del=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    protected void loadComplete(MessageResponse data) {

        // A null or empty last_message shows the empty state and posts no event.
        if (data.last_message != null && data.last_message.size() > 0) {
            mAdapter.putField("COMMON_MODEL", data);
            List<Object> models = new ArrayList<>();
            models.addAll(data.last_message);
            mAdapter.addAll(models);
            // Key 3 tells MessageFragment to reload once this list has loaded.
            EventBus.getDefault().post(new MessageEvent(3));
        } else {
            showEmpty(true);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        // Shares its layout with LogistMessageFragment.
        return R.layout.act_carts;
    }
}
