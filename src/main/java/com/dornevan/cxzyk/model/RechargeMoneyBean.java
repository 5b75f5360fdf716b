/*
 * Read-only holder of three recharge amounts kept as strings; it has no setters and does no
 * parsing or arithmetic.
 */
package com.dornevan.cxzyk.model;

/**
 * 类作用描述
 * 充值管理返回的实体类
 */
public class RechargeMoneyBean {

	private String AdvancePayment;

	private String GiftAmount;

	private String Allamount;

	public String getAdvancePayment() {
		return AdvancePayment;
	}

	public String getGiftAmount() {
		return GiftAmount;
	}

	public String getAllamount() {
		return Allamount;
	}
}
