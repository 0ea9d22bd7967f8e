/*
 * Base for fragments that inflate a layout from getContentView(), bind its views for the life of
 * that view, and run requests off the main thread with results delivered on it. The host activity
 * captured in onAttach is the context for navigation, toasts and userContext(). The view binding
 * made in onCreateView is released in onDestroyView.
 */
package com.ixdatro.ystxshop.activity.common.frager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdatro.ystxshop.activity.common.BaseMain;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能:碎片基类. Shows getContentView() and binds its views; activity is the host from onAttach
 * on.
 */
public abstract class BaseMainFragment extends RxFragment implements BaseMain {

    /**
     * Null until onAttach runs; the helpers below pass it on as the context.
     */
    protected Activity activity;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context given to onAttach is an Activity, as it is when the
        // fragment is attached to one.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getContentView();

    /**
     * As BaseMain's, and an answer that arrives after the view is gone (DESTROY_VIEW and after)
     * reaches no callback: the callers bind upstream of the main thread, where an answer already
     * queued would get through.
     */
    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // By FragmentEvent order, PAUSE and STOP do not end the stream, while DESTROY_VIEW,
        // DESTROY and DETACH do.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .takeUntil(lifecycle().filter(event -> event.compareTo(FragmentEvent.DESTROY_VIEW) >= 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset limit unbind to one call per bound view, since a second
        // unbind on the same binder throws.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(activity, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Short toasts of the fragments: showToast(activity, ...) and showShortToast(activity, ...).
     */
    public void showToast(Context context, String text) {
        ToastUtil.showShortToast(context, text);
    }

    public void showToast(Context context, int resId) {
        // Resource ids are resolved through the context passed in, not through the fragment's own
        // context.
        ToastUtil.showShortToast(context, context.getString(resId));
    }

    public void showShortToast(Context context, String text) {
        ToastUtil.showShortToast(context, text);
    }

    public void showShortToast(Context context, int resId) {
        ToastUtil.showShortToast(context, context.getString(resId));
    }

    @Override
    public Context userContext() {
        // Null before onAttach, as with the activity field.
        return activity;
    }
}
