package com.ixdatro.ystxshop.model;

import android.content.Context;

import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.utils.AppUtils;

import java.io.Serializable;
import java.net.URLEncoder;

/**
 * A registration form: phone, SMS code, password, name and the referrer's phone. It is also kept
 * on file (serialized) so the form can be filled in again.
 */
public class RegistReq implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phone;
	private String code;
	private String pwd;
	private String name;
	private String visitor;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVisitor() {
		return visitor;
	}

	public void setVisitor(String visitor) {
		this.visitor = visitor;
	}

	/**
	 * The register query after Const.getDataIp(), key = md5(keyId + phone + keySecret). The server
	 * keeps the password itself; login later sends its MD5.
	 */
	public String toString(Context context, AppUtils mAppUtils, Const mConst) throws Exception {
		String key = mAppUtils.getMD5(mConst.getKeyId() + phone + mConst.getKeySecret());
		return "?m=index&a=register&Phone=" + phone + "&code=" + code + "&password=" + URLEncoder.encode(pwd, mConst.getEnCode())
				+ "&name=" + URLEncoder.encode(name == null ? "" : name, mConst.getEnCode()) + "&visitor="
				+ (visitor == null ? "" : visitor) + "&key=" + key;
	}
}
