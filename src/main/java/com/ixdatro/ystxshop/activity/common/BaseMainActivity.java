/*
 * Base for the RxJava screens. onCreate stores the activity and lets the subclass decline the
 * layout through _onCreate. It then sets getContentLayout(), binds the views with ButterKnife and
 * calls onInit, in that order, so onInit can use the bound fields. onDestroy releases the binding.
 * The class answers BaseMain's userContext with itself, so the user values BaseMain reads come
 * through this screen, and it adds start and toast helpers.
 */
package com.ixdatro.ystxshop.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能:界面基类. onCreate runs _onCreate, then, when it returns true, shows getContentLayout(),
 * binds the views and calls onInit().
 */
public abstract class BaseMainActivity extends RxAppCompatActivity implements BaseMain {

    /**
     * Set before _onCreate, so subclasses and any observers they build there can pass it along.
     */
    protected BaseMainActivity activity;

    /**
     * Null when _onCreate returned false, because no views were bound then.
     */
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (_onCreate(savedInstanceState)) {
            setContentView(getContentLayout());
            mUnbinder = ButterKnife.bind(this);
            onInit();
        }
    }

    /**
     * Runs before the layout is set; false leaves the screen without layout and onInit.
     */
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        return true;
    }

    protected abstract int getContentLayout();

    protected abstract void onInit();

    /**
     * As BaseMain's, and an answer that arrives after the screen is gone (its views unbound)
     * reaches no callback.
     */
    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // This also binds to DESTROY, so a request composed through here stops when the screen is
        // destroyed even without its own bindUntilEvent.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers a screen whose _onCreate declined the layout. Clearing the reference
        // keeps a second unbind from throwing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context userContext() {
        return this;
    }
}
