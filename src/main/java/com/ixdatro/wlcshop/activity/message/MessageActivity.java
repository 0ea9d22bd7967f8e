/*
 * Shows the counts for two kinds of messages and lets the user open either list or leave the
 * screen. onInit sets the title and requests the counts from the message service. Both list rows
 * go through enterZestAct, which picks the request code for the detail screen from the name passed
 * in.
 */
package com.ixdatro.wlcshop.activity.message;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.message.MessageService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息界面
 *
 */
public class MessageActivity extends BaseActivity {

    /**
     * Assigned in _onCreate. loadMessage uses it, so it must be set before onInit runs.
     */
    private MessageService mMessageService;

    @BindView(R.id.bar_ta)     TextView mTitle;
    @BindView(R.id.txt_ta)     TextView mTextA;
    @BindView(R.id.txt_tb)     TextView mTextB;

    @Override
    protected int getContentLayout() {
        return R.layout.act_message;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // 注入 service
        mMessageService = WlcService.getMessageService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        mTitle.setText(R.string.my_message);
        // 获取消息
        loadMessage();
    }

    @OnClick({R.id.lay_la, R.id.lay_lb, R.id.bar_la})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.lay_la :
                enterZestAct("个人消息");
                break;

            case R.id.lay_lb :
                enterZestAct("系统消息");
                break;

            case R.id.bar_la :
                // The back item in the bar just closes this screen.
                finish();
                break;
        }
    }

    private void loadMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of the fixed action string followed by the user's token, and it is
        // recomputed on every request.
        map.put("sign", Algorithm.md5("HomeMymessagestatus" + APPUtil.token(activity)));
        Observable<ResultModel<MessageResponse>> mObservable = mMessageService.message_index(map);
        // Bound until DESTROY, so a response that arrives after the activity is destroyed is not
        // delivered to the text views.
        mObservable.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse messageResponse) {
                        mTextA.setText(String.valueOf(messageResponse.chatlog_count));
                        mTextB.setText(messageResponse.systempm_count);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is shown as a toast with the exception message and is logged.
                        // The counts keep whatever text they had.
                        showShortToast(e.getMessage());
                        Log.e("onError", "message_index=" + e.getMessage());
                    }
                });
    }

    /**
     * 进入消息详情
     * @param name
     */
    private void enterZestAct(String name) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", name);
        // The choice depends on the exact name string. "个人消息" sends 12 under KEY_1. Any other
        // name, such as "系统消息" from lay_lb, sends 13.
        if (name.equals("个人消息")) {
            mBundle.putInt("KEY_1", 12);
        } else {
            mBundle.putInt("KEY_1", 13);
        }
        startActivity(ZestActivity.class, mBundle);
    }
}
