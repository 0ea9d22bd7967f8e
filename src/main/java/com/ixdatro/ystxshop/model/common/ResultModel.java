package com.ixdatro.ystxshop.model.common;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 功能:返回数据
 */
public class ResultModel<T> {

    /** 成功的返回结果码 */
    public static final String SUCCESS = "10000";

    /** 返回结果码 */
    public String code;
    /** 返回结果信息 */
    public String message;
    /** 返回结果详情 */
    public T result;

    /**
     * Unwraps result when code is SUCCESS and fails with message otherwise. RxJava cannot hand on
     * null, so a success without result hands on a new clazz, or fails when clazz is null.
     */
    public static <T> ObservableTransformer<ResultModel<T>, T> handleResult(final Class<T> clazz) {
        return new ObservableTransformer<ResultModel<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ResultModel<T>> upstream) {
                return upstream.flatMap(new Function<ResultModel<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(ResultModel<T> model) throws Exception {
                        if (!SUCCESS.equals(model.code)) {
                            return Observable.error(new Exception(model.message));
                        }
                        if (model.result != null) {
                            return Observable.just(model.result);
                        }
                        if (clazz != null) {
                            return Observable.just(clazz.newInstance());
                        }
                        return Observable.error(new Exception(model.message));
                    }
                });
            }
        };
    }
}
