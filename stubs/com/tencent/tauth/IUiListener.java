/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which the registry does not serve: the answer to a
 * QQ request. The stand-in only ever calls onCancel.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
