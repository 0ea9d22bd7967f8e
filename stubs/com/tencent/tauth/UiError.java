/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which the registry does not serve: a QQ request's
 * error. The stand-in reports none.
 */
package com.tencent.tauth;

public class UiError {

    public String errorDetail;
}
