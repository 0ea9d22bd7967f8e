/*
 * A member record of nineteen string fields with getters and setters and no logic. Identity, bank,
 * location, level and status values all stay text, so any parsing, flag test or date handling
 * happens in callers. Being Serializable, an instance writes every field, card numbers included,
 * when serialized.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

/**
 * A member as the local user table keeps it (every column TEXT).
 */
public class UserData implements Serializable {

	/**
	 * A fixed id keeps records written earlier readable while field types stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String phone;
	private String merId;
	private String realName;
	/**
	 * Card numbers kept as text keep leading zeros that a numeric type would drop.
	 */
	private String idCard;
	private String bankCard;
	private String bankName;
	/**
	 * The opening bank's location is spread over this field and the next three, not joined into
	 * one string.
	 */
	private String openProvince;
	private String openCity;
	private String openArea;
	private String openAddress;
	/**
	 * A string, so comparing levels numerically needs parsing first.
	 */
	private String levelId;
	/**
	 * The name is spelled as it stands, and its getter and setter follow it; renaming the field
	 * means renaming both accessors.
	 */
	private String checkSatae;
	private String referrals;
	private String address;
	/**
	 * Unparsed text; ordering records by it works only if its format sorts as text.
	 */
	private String createTime;
	private String codeId;
	/**
	 * A flag held as a string, with no boolean conversion here.
	 */
	private String isOk;
	private String userImg;
	private String userTher;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getOpenProvince() {
		return openProvince;
	}

	public void setOpenProvince(String openProvince) {
		this.openProvince = openProvince;
	}

	public String getOpenCity() {
		return openCity;
	}

	public void setOpenCity(String openCity) {
		this.openCity = openCity;
	}

	public String getOpenArea() {
		return openArea;
	}

	public void setOpenArea(String openArea) {
		this.openArea = openArea;
	}

	public String getOpenAddress() {
		return openAddress;
	}

	public void setOpenAddress(String openAddress) {
		this.openAddress = openAddress;
	}

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public String getCheckSatae() {
		return checkSatae;
	}

	public void setCheckSatae(String checkSatae) {
		this.checkSatae = checkSatae;
	}

	public String getReferrals() {
		return referrals;
	}

	public void setReferrals(String referrals) {
		this.referrals = referrals;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public String getIsOk() {
		return isOk;
	}

	public void setIsOk(String isOk) {
		this.isOk = isOk;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public String getUserTher() {
		return userTher;
	}

	public void setUserTher(String userTher) {
		this.userTher = userTher;
	}

}
