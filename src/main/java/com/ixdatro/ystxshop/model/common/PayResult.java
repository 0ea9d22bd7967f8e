/*
 * Pulls the resultStatus value out of an Alipay result string; a null string, or one without that
 * field, leaves the status null.
 */
package com.ixdatro.ystxshop.model.common;

/**
 * 功能:支付宝支付结果, parsed from "resultStatus={..};memo={..};result={..}"
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={") && resultParam.endsWith("}")) {
                // "resultStatus={x}" gives "x".
                resultStatus = resultParam.substring("resultStatus={".length(), resultParam.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
