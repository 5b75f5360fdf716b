/*
 * Carries one record as sixteen String fields with getters only. Nothing here sets or checks them,
 * so each reads null until it is filled from outside these methods.
 */
package com.dornevan.cxzyk.model;

public class IncreaseOfListBean {

	private String guid;
	private String ordernumber;
	private String memloginid;
	private String type;
	/**
	 * amount is text, so sums or comparisons need a parse first.
	 */
	private String amount;
	private String bindingnumber;
	private String paystate;
	/**
	 * paytime and createtime are raw strings with no format enforced here.
	 */
	private String paytime;
	private String servicename;
	private String shopid;
	private String clerkname;
	private String createtime;
	private String servicedescription;
	private String bserialnumber;
	/**
	 * isdeleted is a String flag, not a boolean, so callers compare its text.
	 */
	private String isdeleted;
	private String shopname;

	public String getGuid() {
		return guid;
	}

	public String getOrdernumber() {
		return ordernumber;
	}

	public String getMemloginid() {
		return memloginid;
	}

	public String getType() {
		return type;
	}

	public String getAmount() {
		return amount;
	}

	public String getBindingnumber() {
		return bindingnumber;
	}

	public String getPaystate() {
		return paystate;
	}

	public String getPaytime() {
		return paytime;
	}

	public String getServicename() {
		return servicename;
	}

	public String getShopid() {
		return shopid;
	}

	public String getClerkname() {
		return clerkname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getServicedescription() {
		return servicedescription;
	}

	public String getBserialnumber() {
		return bserialnumber;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public String getShopname() {
		return shopname;
	}
}
