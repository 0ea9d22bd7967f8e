/*
 * Provides an order search bar whose single button toggles between "取消" (cancel) and "搜索" (search)
 * as the user types. afterTextChanged switches the label, and the label is then read on click:
 * cancel closes the hosting activity, while search opens OrderResActivity with the typed text
 * under "KEY_1" and closes this screen.
 */
package com.ixdatro.ystxshop.activity.order.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.order.OrderResActivity;

/**
 * 订单搜索界面
 */

public class OrderSsFragment extends BaseMainFragment implements TextWatcher {
    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.edit_ea) EditText mEditA;

    /**
     * Puts the given key into the fragment arguments under "KEY_1", the same key that enterFindAct
     * uses for the result screen.
     */
    public static OrderSsFragment getIntance(String key) {
        OrderSsFragment fragment = new OrderSsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_1", key);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_ordero;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewA.setVisibility(View.VISIBLE);
        mEditA.addTextChangedListener(this);
    }

    @OnClick({R.id.txt_ta})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_ta:
                cancelBtn();
                break;
        }
    }

    private void cancelBtn() {
        // The button's behaviour depends on its exact label text, so that text must match the
        // strings set in afterTextChanged.
        if (mTextA.getText().toString().equals("取消")) {
            activity.finish();
        } else {
            // Passes the raw text untrimmed, although the label check in afterTextChanged ignores
            // surrounding spaces.
            enterFindAct(mEditA.getText().toString());
        }
    }

    private void enterFindAct(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", key);
        startActivity(OrderResActivity.class, bundle);
        activity.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input made only of spaces counts as empty, so the label stays on cancel.
        if (s.toString().trim().length() != 0) {
            if (mTextA.getText().toString().equals("取消")) {
                mTextA.setText("搜索");
            }
        } else {
            if (mTextA.getText().toString().equals("搜索")) {
                mTextA.setText("取消");
            }
        }
    }
}
