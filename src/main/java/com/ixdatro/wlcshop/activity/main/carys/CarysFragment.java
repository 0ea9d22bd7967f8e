/*
 * Category screen: it loads categories through GoodsService.category() via createObservable, then
 * opens SearchDataActivity for a tapped category or for typed keywords. A popup switches between
 * goods and store search by storing 0 or 1 as the tag on mTextA. Every path that starts a search
 * reads that tag and adds KEY_3 only when it is 0 or unset, so goods search is the default. The
 * txt_tb search button is visible only while the edit box holds non-blank text, and enterSearch
 * relies on that visibility instead of checking the text again. The message entry opens login
 * instead when userId is empty.
 */
package com.ixdatro.wlcshop.activity.main.carys;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.frager.BaseCaryFragment;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.activity.search.SearchDataActivity;
import com.ixdatro.wlcshop.model.category.CategoryModel;
import com.ixdatro.wlcshop.model.category.CategoryResponse;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.R;

import io.reactivex.Observable;

/**
 * 分类页面
 */
public class CarysFragment extends BaseCaryFragment implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.edit_ea) EditText mEditFind;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.linear_lb) LinearLayout mLinearA;

    /**
     * Assigned in onCreate; createObservable dereferences it, so that call must not come before
     * onCreate.
     */
    private GoodsService mGoodsService;

    /******************************************************************************
     *
     ********************************** 初始化 ***************************************
     *
     ***************************************************************************** */
    @Override
    protected int getContentView() {
        return R.layout.frag_cary;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = WlcService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is the watcher and the editor listener, so afterTextChanged and
        // onEditorAction below receive this field's events.
        mEditFind.addTextChangedListener(this);
        mEditFind.setOnEditorActionListener(this);
    }

    /******************************************************************************
     *
     ********************************** 数据处理 ***************************************
     *
     ***************************************************************************** */
    @Override
    public void onItemClick(int position, View view) {
        // Items that are not CategoryModel, for example headers, are ignored.
        Object object = mAdapter.getItem(position);
        if (object instanceof CategoryModel) {
            CategoryModel model = (CategoryModel) object;

            Bundle mBundle = new Bundle();
            // A category search passes the id under KEY_2, while the keyword paths pass text under
            // KEY_1.
            mBundle.putString("KEY_2", model.id);
            // The tag stays null until the popup is first used, so null is treated as 0, goods.
            Integer integer = (Integer) mTextA.getTag();
            if ((integer == null ? 0 : integer) == 0) {
                mBundle.putBoolean("KEY_3", true);
            }
            startActivity(SearchDataActivity.class, mBundle);
        }
    }

    /******************************************************************************
     *
     ********************************** 网络请求 ***************************************
     *
     ***************************************************************************** */
    @Override
    protected Observable<ResultModel<CategoryResponse>> createObservable() {
        return mGoodsService.category();
    }

    @OnClick({R.id.txt_tb, R.id.linear_lb, R.id.linear_lc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_lb:
                alertMenu();
                break;
            case R.id.txt_tb:
                enterSearch();
                break;
            case R.id.linear_lc:
                // An empty or null userId means no one is logged in, so the user is sent to login
                // instead of messages.
                if (TextUtils.isEmpty(userId())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MessageActivity.class);
                }
                break;
        }
    }

    /**
     * 切换选择
     */
    private void alertMenu() {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_a, null);
        // The popup is created focusable, so it takes touches and the back key until it is
        // dismissed.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With the transparent background and outside touches enabled, a tap outside the popup
        // closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent));
        popupWindow.setBackgroundDrawable(drawable);

        // 点击商品
        contentView.findViewById(R.id.txt_ta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextA.setText(R.string.goods);
                // Tag 0 selects goods and tag 1 selects store; onItemClick, enterSearch and
                // onEditorAction all read it back.
                mTextA.setTag(0);
                mEditFind.setHint(R.string.search_goods);
                popupWindow.dismiss();
            }
        });
        // 点击店铺
        contentView.findViewById(R.id.txt_tb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextA.setText(R.string.store);
                mTextA.setTag(1);
                mEditFind.setHint(R.string.search_store);
                popupWindow.dismiss();
            }
        });
        // The popup opens anchored below linear_lb, the view that was tapped to open it.
        popupWindow.showAsDropDown(mLinearA);
    }


    /******************************************************************************
     *
     ********************************** 搜索操作 ***************************************
     *
     ***************************************************************************** */
    /**
     * 进入搜索
     */
    private void enterSearch() {
        // txt_tb is visible only when the trimmed text is non-empty, so this works as the blank
        // check. For example, "  " trims to "", afterTextChanged hides the button, and a tap does
        // nothing.
        if (mTextB.getVisibility() == View.VISIBLE) {
            String keywords = mEditFind.getText().toString().trim();
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", keywords);
            Integer integer = (Integer) mTextA.getTag();
            if ((integer == null ? 0 : integer) == 0) {
                mBundle.putBoolean("KEY_3", true);
            }
            startActivity(SearchDataActivity.class, mBundle);
            // Clearing the box fires afterTextChanged again, which hides txt_tb until new text is
            // typed.
            mEditFind.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming means whitespace-only input counts as empty and hides the search button.
        String keywords = editable.toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            // Only the VISIBLE and INVISIBLE states are compared, so these are the only two states
            // toggled here.
            if (mTextB.getVisibility() == View.VISIBLE) {
                mTextB.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mTextB.getVisibility() == View.INVISIBLE) {
                mTextB.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled; any other action falls through and returns
        // false, leaving default handling in place.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String keywords = mEditFind.getText().toString().trim();
            if (TextUtils.isEmpty(keywords)) {
                // Returning true consumes the action for blank input, so pressing search on an
                // empty box does nothing.
                return true;
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString("KEY_1", keywords);
                Integer integer = (Integer) mTextA.getTag();
                if ((integer == null ? 0 : integer) == 0) {
                    mBundle.putBoolean("KEY_3", true);
                }
                startActivity(SearchDataActivity.class, mBundle);
                mEditFind.setText("");
            }
        }
        // A successful search also returns false, so the system's default handling for the action
        // still runs after the activity starts.
        return false;
    }
}
