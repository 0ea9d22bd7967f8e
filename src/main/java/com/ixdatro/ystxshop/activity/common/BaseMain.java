package com.ixdatro.ystxshop.activity.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能:界面和碎片基类共用的请求处理和用户信息 (what the login and the member centre store with
 * SPUtil).
 */
public interface BaseMain {

    Context userContext();

    /**
     * Requests run on the io thread and answer on the main thread.
     */
    default <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Hands on the result of a reply with code "10000", fails with the server's message otherwise.
     */
    default <T> ObservableTransformer<ResultModel<T>, T> handleResult() {
        return ResultModel.handleResult(null);
    }

    /**
     * As handleResult(), but a reply without result hands on a new, empty clazz.
     */
    default <T> ObservableTransformer<ResultModel<T>, T> handleResult(Class<T> clazz) {
        return ResultModel.handleResult(clazz);
    }

    /**
     * The list is scrolled to its end: what is shown reaches the bottom of its content.
     */
    default boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    // The getters below answer "" for what the login has not stored: the screens compare them
    // with equals at once.
    default String userId() {
        return SPUtil.getString(userContext(), "userId", "");
    }

    default String userToken() {
        return SPUtil.getString(userContext(), "token", "");
    }

    default String userNick() {
        return SPUtil.getString(userContext(), "userName", "");
    }

    default String userPhone() {
        return SPUtil.getString(userContext(), "phone", "");
    }

    default String userLevel() {
        return SPUtil.getString(userContext(), "level", "");
    }

    default String userCery() {
        return SPUtil.getString(userContext(), "userCery", "");
    }

    default String userCerx() {
        return SPUtil.getString(userContext(), "cerx", "");
    }

    default String userDpmt() {
        return SPUtil.getString(userContext(), "dpmt", "");
    }

    default String userBank() {
        return SPUtil.getString(userContext(), "bank", "");
    }

    default String userEmail() {
        return SPUtil.getString(userContext(), "email", "");
    }

    default String userMess() {
        return SPUtil.getString(userContext(), "mess", "");
    }

    default String userTe() {
        return SPUtil.getString(userContext(), "userTe", "");
    }

    default String userRent() {
        return SPUtil.getString(userContext(), "eoos", "");
    }

    default String userShop() {
        return SPUtil.getString(userContext(), "shops", "");
    }

    default String realName() {
        return SPUtil.getString(userContext(), "realName", "");
    }

    default String payPwd() {
        return SPUtil.getString(userContext(), "payPwd", "");
    }

    default String address() {
        return SPUtil.getString(userContext(), "Address", "");
    }

    default boolean isNewYear() {
        return SPUtil.getBoolean(userContext(), "yearNew", false);
    }
}
