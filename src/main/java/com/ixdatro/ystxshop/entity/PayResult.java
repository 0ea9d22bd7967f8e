/*
 * The constructor splits the raw text on ";" and assigns each part by prefix through gatValue. A
 * key that is absent leaves its getter returning null; a present key with malformed braces gives
 * "".
 */
package com.ixdatro.ystxshop.entity;

/**
 * Alipay's result text "resultStatus={9000};result={...};memo={...}" split into its parts.
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		// Null or empty input leaves all three fields null.
		if (rawResult == null || rawResult.length() == 0) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			// resultStatus must be tested before result: "resultStatus=..." also starts with
			// "result", so reversing the tests would file the status under result.
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = gatValue(resultParam, "result");
			} else if (resultParam.startsWith("memo")) {
				memo = gatValue(resultParam, "memo");
			}
		}
	}

	/**
	 * For "resultStatus={9000}", the prefix "resultStatus={" starts at 0, the last "}" is at 18,
	 * and substring(14, 18) gives "9000".
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		int end = content.lastIndexOf("}");
		if (start < 0 || end < start + prefix.length()) {
			return "";
		}
		return content.substring(start + prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
