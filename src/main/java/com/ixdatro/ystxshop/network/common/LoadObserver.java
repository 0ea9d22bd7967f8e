/*
 * Observer base that shows LoadDialog when the subscription starts and hides it on completion or
 * error, leaving onNext to subclasses. A subclass that overrides onComplete or onError must call
 * super, or the dialog stays on screen.
 */
package com.ixdatro.ystxshop.network.common;

import android.content.Context;
import android.util.Log;

import com.ixdatro.ystxshop.widget.common.LoadDialog;

import io.reactivex.disposables.Disposable;

public abstract class LoadObserver<T> extends CommonObserver<T> {

    private Context context;

    public LoadObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete() {
        Log.e("LoadObserver", "onComplete");
        LoadDialog.dismiss(context);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        Log.e("LoadObserver", "onSubscribe");
        LoadDialog.show(context);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("LoadObserver", "onError");
        LoadDialog.dismiss(context);
    }

    /**
     * Lets a subclass close the dialog early. Disposing the subscription fires neither terminal
     * callback, so this is the only way to close it then.
     */
    public void dismiss() {
        LoadDialog.dismiss(context);
    }
}
