/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which the registry does not serve: the pay
 * request is the served opensdk's, whose public fields (appId, partnerId, prepayId, packageValue,
 * nonceStr, timeStamp, sign) the code fills.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
}
