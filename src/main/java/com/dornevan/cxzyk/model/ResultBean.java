/*
 * Holds three result fields read from a response, each exposed only through a getter.
 */
package com.dornevan.cxzyk.model;

import com.google.gson.annotations.SerializedName;

/**
 * 类作用描述
 * json call back
 */
public class ResultBean {

	/**
	 * RESULT and result differ only in case; Gson matches names case-sensitively, so they bind to
	 * two distinct JSON keys.
	 */
	String RESULT;
/*	0:表示失败，1表示成功，
	ERROR(错误消息) ：输入参数序列化解析错误、业务逻辑内部错误、数据库错误等*/
	String result;
	/**
	 * Maps the JSON key "return", which cannot be a field name because return is a Java keyword.
	 */
	@SerializedName("return")
	boolean returnr;

	public String getRESULT() {
		return RESULT;
	}

	public String getResult() {
		return result;
	}

	public boolean getReturnr() {
		return returnr;
	}
}
