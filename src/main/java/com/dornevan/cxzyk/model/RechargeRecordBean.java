/*
 * Read-only record of one balance operation, with every value, including money amounts and the
 * date, kept as an unparsed string. There are no setters, so values can only arrive by means other
 * than this class's methods, and any field left unfilled reads as null.
 */
package com.dornevan.cxzyk.model;

/**
 * 类作用描述
 * 充值记录返回的实体类
 */
public class RechargeRecordBean {

	private String operatestatus;

	private String operatetype;

	private String date;

	private String memloginid;

	private String currentadvancepayment;

	private String operatemoney;

	private String ordernumber;

	private String guid;

	private String operatename;

	public String getOperatename() {
		return operatename;
	}

	public String getGuid() {
		return guid;
	}

	public String getOrdernumber() {
		return ordernumber;
	}

	public String getOperatetype() {
		return operatetype;
	}

	public String getOperatestatus() {
		return operatestatus;
	}

	public String getMemloginid() {
		return memloginid;
	}

	public String getCurrentadvancepayment() {
		return currentadvancepayment;
	}

	public String getOperatemoney() {
		return operatemoney;
	}

	public String getDate() {
		return date;
	}
}
