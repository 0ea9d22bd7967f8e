/*
 * Shows a chat thread with one contact and lets the user send replies to it. onInit reads the
 * contact and the source title from the launching intent, wires the text watcher and soft-keyboard
 * listener, and sets up a list that draws the user's own messages and the other side's messages
 * with different holders. It then calls loadCustom to fill that list. A successful send clears the
 * input and reloads the thread with loadCustom(true). isKeyBoard, set by the keyboard callbacks,
 * decides whether leaving first hides the keyboard or finishes at once.
 */
package com.ixdatro.ystxshop.activity.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.message.holder.CustomMidaHolder;
import com.ixdatro.ystxshop.activity.message.holder.CustomTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.SoftKeyBoardListener;
import com.ixdatro.ystxshop.model.custom.CustLeftsModel;
import com.ixdatro.ystxshop.model.custom.CustRightModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.message.MessageService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CustomActivity extends BaseRecyActivity implements
        TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    /**
     * Assigned in _onCreate ahead of the base call; both the history request and the send request
     * go through it.
     */
    private MessageService mMessageService;
    private MessageModel mMessageModel;  //客户信息
    private String title;   //跳转来源
    /**
     * Kept in step by keyBoardShow and keyBoardHide; exitBack reads it to choose between hiding
     * the keyboard and finishing.
     */
    private boolean isKeyBoard; //是否开键盘

    @BindView(R.id.bar_nb)  //标题
    View mBarNb;

    @BindView(R.id.img_ic)  //录音
    ImageView mLogoC;

    @BindView(R.id.bar_ta)  //标题
    TextView mTitle;

    @BindView(R.id.txt_ta)  //发送
    TextView mTextA;

    @BindView(R.id.edit_ea)  //回复内容
    EditText mEditEa;

    @Override
    protected boolean _onCreate(@Nullable Bundle bundle) {
        mMessageService = ApiService.getMessageService();
        return super._onCreate(bundle);
    }

    @Override
    protected void onInit() {
        // Both extras are read from getExtras() without checks, so the activity must be started
        // with KEY_2 holding a parceled MessageModel and KEY_1 holding the title; title is
        // compared with equals after a non-empty load, so it must not be null then.
        mMessageModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_2"));
        title = getIntent().getExtras().getString("KEY_1");

        mBarNb.setVisibility(View.VISIBLE);

        mTitle.setText(mMessageModel.user_name);

        // The keyboard is raised only when the input already holds non-blank text, and only after
        // the 800 ms delay in showKeyBoard.
        if (mEditEa.getText().toString().trim().length() != 0){
            showKeyBoard(true, false);
        }

        mEditEa.addTextChangedListener(this);
        SoftKeyBoardListener.setListener(CustomActivity.this, this);

        // Rows are picked by item class: CustLeftsModel and CustRightModel for the two sides and a
        // String for the footer row; refresh is off, so loadCustom is the only thing that fills
        // the list.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(CustLeftsModel.class, CustomTopaHolder.class)
                .bind(CustRightModel.class, CustomMidaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();

        loadCustom(false);
    }

    @OnClick({R.id.bar_la, R.id.txt_ta})
    void onClick(View v){

        switch (v.getId()){

            case R.id.bar_la:  //返回

                exitBack(false);
                break;

            case R.id.txt_ta:  //发送

                // The send text is visible only while the input holds non-blank text (see
                // afterTextChanged), so this check keeps blank content from being sent.
                if (mTextA.getVisibility() == View.VISIBLE){
                    sendMessage(mEditEa.getText().toString().trim());
                }
                break;

            default:
                break;
        }
    }

    /**
     * 客服消息
     */
    protected void loadCustom(final boolean isShow){

        // isShow tells whether a LoadDialog is open for this request, and it is dismissed on both
        // success and error; onInit passes false and the send path passes true. The sign is the
        // MD5 of the fixed action name followed by the user token.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("contact_id", mMessageModel.user_id);
        params.put("sign", Algorithm.md5("messageget_chatlog_list" + userToken()));

        mMessageService.custom_detail(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse response) {
                        if (isShow) {
                            LoadDialog.dismiss(activity);
                        }

                        // A null or empty chatlog_list shows the empty state instead and leaves
                        // the rows unchanged.
                        if (response.chatlog_list != null && response.chatlog_list.size() > 0) {
                            showEmpty(false); // a first message ends the empty state
                            mAdapter.putField("COMMON_MODEL", response);

                            List<Object> list = new ArrayList<>();
                            // Each MessageModel becomes a right-side row when is_my is 1 and a
                            // left-side row otherwise, copying portrait, content and time; for
                            // example, a log of [is_my 0, is_my 1] gives a left row followed by a
                            // right row.
                            for (int i = 0; i < response.chatlog_list.size(); i++) {

                                MessageModel model = response.chatlog_list.get(i);

                                if (model.is_my == 1){  //右边

                                    CustRightModel right = new CustRightModel();
                                    right.rightUrls = model.senderportrait;
                                    right.rightData = model.sendcontent;
                                    right.rightTime = model.sendtime;
                                    list.add(right);

                                } else {  //左边

                                    CustLeftsModel lefts = new CustLeftsModel();
                                    lefts.leftsUrls = model.senderportrait;
                                    lefts.leftsData = model.sendcontent;
                                    lefts.leftsTime = model.sendtime;
                                    list.add(lefts);
                                }
                            }

                            // The trailing String row makes FooterHolder draw the footer, and
                            // scrolling to the last position brings the newest message into view.
                            list.add("#1");
                            mAdapter.addAll(list);
                            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);

                            // An event is posted only when the screen was opened with the title
                            // 消息: code 4 if the contact's check flag is set, code 3 otherwise.
                            if (title.equals("消息")){
                                if (mMessageModel.check){
                                    EventBus.getDefault().post(new MessageEvent(4));

                                } else {
                                    EventBus.getDefault().post(new MessageEvent(3));
                                }
                            }

                        } else {
                            showEmpty(true, 4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the dialog is closed if this call owns it;
                        // the rows already shown stay as they are.
                        Log.e("errorMsg", "custom_detail=" + e.getMessage());

                        if (isShow) {
                            LoadDialog.dismiss(activity);
                        }
                    }
                });
    }

    /**
     * 发送消息
     */
    private void sendMessage(String content){

        // The sign follows the same scheme as loadCustom but with the send action name; receiverid
        // is the contact's user_id taken from the intent.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("sendcontent", content);
        params.put("receiverid", mMessageModel.user_id);  //对方用户id
        params.put("sign", Algorithm.md5("messagesend" + userToken()));

        mMessageService.custom_send(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {

                        // Clearing the input fires afterTextChanged, which swaps the send text
                        // back to the record icon; the reload passes true so loadCustom dismisses
                        // the LoadDialog when it finishes.
                        mEditEa.setText("");
                        loadCustom(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the message is
                        // logged and shown as a toast.
                        super.onError(e);

                        Log.e("errorMsg", "custom_send=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 是否显示键盘（点击编辑弹出键盘）
     */
    private void showKeyBoard(final boolean isShow, final boolean isExit){

        // When leaving, the keyboard is hidden at once and the delayed step finishes the activity;
        // otherwise the delayed step only shows or hides the keyboard.
        if (isExit){
            APPUtil.setKeyBoard(isShow, mEditEa);
        }

        // The worker sleeps 800 ms before acting; if it is interrupted, only the stack trace is
        // printed and the action still runs.
        new Thread() {
            public void run() {
                super.run();
                try {

                    sleep(800);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //在子线程中刷新ui
                if (mEditEa != null) {

                    // A null mEditEa means the bindings were cleared during the wait, and in that
                    // case nothing is done.
                    if (isExit){
                        finish();

                    } else {
                        APPUtil.setKeyBoard(isShow, mEditEa);
                    }
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through exitBack(true), which hides an open keyboard without finishing; the
        // method returns false for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            exitBack(true);
        }
        return false;
    }

    /**
     * 返回操作
     */
    private void exitBack(boolean isShow){

        // With the keyboard open, the back key (isShow true) only hides it, while the title-bar
        // back (isShow false) hides it and finishes after the delay; with the keyboard closed,
        // both finish at once.
        if (isKeyBoard){
            if (isShow){
                APPUtil.setKeyBoard(false, mEditEa);

            } else {
                showKeyBoard(false, true);
            }

        } else {
            finish();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_custs;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The send text and the record icon swap places: non-blank input shows mTextA and hides
        // mLogoC, and blank input does the reverse; the visibility checks skip changes already
        // made.
        if (s.toString().trim().length() != 0){

            if (mTextA.getVisibility() == View.GONE){

                mLogoC.setVisibility(View.GONE);
                mTextA.setVisibility(View.VISIBLE);
            }

        } else {

            if (mTextA.getVisibility() == View.VISIBLE){

                mTextA.setVisibility(View.GONE);
                mLogoC.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void keyBoardShow(int height) {

        // height is not used; only the open or closed state is kept.
        isKeyBoard = true;
    }

    @Override
    public void keyBoardHide(int height) {

        isKeyBoard = false;
    }
}
