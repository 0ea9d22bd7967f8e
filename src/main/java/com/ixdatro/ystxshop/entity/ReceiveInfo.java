/*
 * A delivery address held as eight strings. The six-argument constructor fills the address
 * content, and the two ids come through setters. Nothing is validated, so phone and the combined
 * city text are kept exactly as given.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

/**
 * A delivery address: slot (shId), owner (userId), receiver, phone, "province-city-area", detail, note, and its id on the server (merId).
 */
public class ReceiveInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shId;
	private String userId;
	private String name;
	private String phone;
	/**
	 * A single string for the three region levels; splitting it back into parts is left to
	 * callers.
	 */
	private String city;
	private String detail;
	private String message;
	private String merId;

	public ReceiveInfo() {
	}

	/**
	 * shId and merId stay null after this constructor until their setters run. All six parameters
	 * are Strings, so an argument order mistake still compiles.
	 */
	public ReceiveInfo(String userId, String name, String phone, String city, String detail, String message) {
		this.userId = userId;
		this.name = name;
		this.phone = phone;
		this.city = city;
		this.detail = detail;
		this.message = message;
	}

	public String getShId() {
		return shId;
	}

	public void setShId(String shId) {
		this.shId = shId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

}
