package com.ixdatro.ystxshop.model;

/**
 * What every old reply parser sets: an error code (0 = success) and the message of the reply.
 */
public class BaseResp {

	private int error;
	private String errorMsg;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
