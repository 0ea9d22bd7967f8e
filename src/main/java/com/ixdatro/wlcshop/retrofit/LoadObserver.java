/*
 * Shows a loading dialog while an Rx request runs: it opens when the request is subscribed and
 * closes when it completes or fails, and dismiss() lets a caller close it sooner.
 */
package com.ixdatro.wlcshop.retrofit;

import com.ixdatro.ystxshop.network.common.CommonObserver;

import android.content.Context;
import android.util.Log;

import com.ixdatro.ystxshop.widget.common.LoadDialog;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述：请求期间显示加载框
 */
public abstract class LoadObserver<T> extends  CommonObserver<T>{


    /**
     * Every show and dismiss call uses this same context.
     */
    private Context context;

    public LoadObserver(Context context){
        this.context = context;
    }



    @Override
    public void onComplete() {
        Log.e("LoadObserver", "onComplete");
        LoadDialog.dismiss(context);
    }

    @Override
    public void onSubscribe( Disposable d) {
        super.onSubscribe(d);
        Log.e("LoadObserver", "onSubscribe");
        LoadDialog.show(context);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("LoadObserver", "onError");
        // The dialog must close here too, since RxJava never calls onComplete after onError.
        LoadDialog.dismiss(context);

    }

    //关闭加载框
    public void dismiss(){
        LoadDialog.dismiss(context);

    }


}
