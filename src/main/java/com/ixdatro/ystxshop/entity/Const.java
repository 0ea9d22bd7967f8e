package com.ixdatro.ystxshop.entity;

/**
 * Addresses and keys of the shop's old interface. Every address derives from the setting
 * shop.url (System property), else the shop's own address, so a run can point all of them at
 * another server. Keys are placeholders: the real ones are not part of the source.
 */
public class Const {

	/** The shop's own interface address; shop.url replaces it. */
	public static final String BASE_URL = "http://www.shop.example/api/";

	private static Const mConst;

	public static Const getInstance() {
		if (mConst == null) {
			synchronized (Const.class) {
				if (mConst == null) {
					mConst = new Const();
				}
			}
		}
		return mConst;
	}

	/**
	 * Site root of shop.url: scheme, host and port without a closing "/", e.g.
	 * http://www.shop.example. Picture paths ("./data/...", less the dot) are appended to it.
	 */
	public String getIp() {
		String url = System.getProperty("shop.url", BASE_URL);
		int slash = url.indexOf('/', url.indexOf("//") + 2);
		return slash < 0 ? url : url.substring(0, slash);
	}

	/**
	 * A full address the code names (http://www.shop.example/..., or another host of the shop)
	 * moved onto the host of shop.url.
	 */
	public String url(String address) {
		int slash = address.indexOf('/', address.indexOf("//") + 2);
		return slash < 0 ? getIp() : getIp() + address.substring(slash);
	}

	/** Shop data: goods, members, carts, orders (?m=index&a=..., ?m=onebuy&a=...). */
	public String getDataIp() {
		return getIp() + "/Bank/MicroShop.php";
	}

	/** Member wallet and balance payments. */
	public String getUserIp() {
		return getIp() + "/Bank/Wallet.php";
	}

	/** O2O collection orders. */
	public String getOrderIp() {
		return getIp() + "/Bank/Order.php";
	}

	/** UnionPay orders. */
	public String getUnionIp() {
		return getIp() + "/Bank/Payment.php";
	}

	/** Yeepay orders and the signature upload. */
	public String getYeeIp() {
		return getIp() + "/Bank/Payment.php";
	}

	/** Member signature upload. */
	public String getMemberIp() {
		return getIp() + "/Bank/Member.php";
	}

	/** Version check; AppUtils.versionString() is appended. */
	public String getInterface() {
		return getIp() + "/Bank/Version.php";
	}

	/** WeChat unified order, through the shop's server. */
	public String getWxPayIp() {
		return getIp() + "/pay/unifiedorder";
	}

	public String getWxNotify() {
		return getIp() + "/Bank/Payment.php?m=notify&a=weixin";
	}

	public String getZfbNotify() {
		return getIp() + "/Bank/Payment.php?m=notify&a=alipay";
	}

	/** Charset of query values. */
	public String getEnCode() {
		return "UTF-8";
	}

	/** Request key: md5(getKeyId() + params + getKeySecret()). */
	public String getKeyId() {
		return "YOUR_KEY_ID";
	}

	public String getTwoId() {
		return "YOUR_TWO_ID";
	}

	public String getKeySecret() {
		return "YOUR_KEY_SECRET";
	}

	public String getWxIp() {
		return "YOUR_WX_APP_ID";
	}

	public String getWXAPP_ID() {
		return "YOUR_WX_APP_ID";
	}

	public String getWXAPP_SECRET() {
		return "YOUR_WX_APP_SECRET";
	}

	public String getWXO2O_ID() {
		return "YOUR_WX_O2O_ID";
	}

	public String getWxMerId() {
		return "YOUR_WX_MCH_ID";
	}

	/** Key of the WeChat pay signature. */
	public String getWxKey() {
		return "YOUR_WX_API_KEY";
	}

	public String getQQAppId() {
		return "YOUR_QQ_APP_ID";
	}

	public String getQQAppKey() {
		return "YOUR_QQ_APP_KEY";
	}

	/** Alipay partner, seller and RSA private key (PKCS#8, Base64). */
	public String getParter() {
		return "YOUR_ALIPAY_PARTNER";
	}

	public String getSeller() {
		return "YOUR_ALIPAY_SELLER";
	}

	public String getRsaPrivate() {
		return "YOUR_ALIPAY_RSA_PRIVATE";
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
