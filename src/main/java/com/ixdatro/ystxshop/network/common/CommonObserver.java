/*
 * Supplies empty onComplete and onSubscribe, so subclasses need only onNext and onError; the
 * Disposable is not kept.
 */
package com.ixdatro.ystxshop.network.common;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
