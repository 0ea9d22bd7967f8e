/*
 * A subordinate member record of five strings filled by the constructor or setters. The class
 * holds no links, so building a member tree means matching fatherId against other records' userId.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

/**
 * A member below the user: name, phone, level, parent id and id.
 */
public class UserNumber implements Serializable {

	private static final long serialVersionUID = 1L;
	private String username;
	private String phone;
	private String levelName;
	/**
	 * Holds another member's id, not a reference to that member.
	 */
	private String fatherId;
	private String userId;

	public UserNumber() {
	}

	/**
	 * The order is username, phone, levelName, fatherId, userId, all Strings, so swapping two
	 * still compiles.
	 */
	public UserNumber(String username, String phone, String levelName, String fatherId, String userId) {
		this.username = username;
		this.phone = phone;
		this.levelName = levelName;
		this.fatherId = fatherId;
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getFatherId() {
		return fatherId;
	}

	public void setFatherId(String fatherId) {
		this.fatherId = fatherId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
