/*
 * Holds one transaction record as strings, with getters only. Its private fields can therefore be
 * filled only by reflective code.
 */
package com.dornevan.cxzyk.model;

public class BalanceDetailsBean {
    private String guid;//交易的Guid
    private String operatetype;//消费类型
    private String describe;//交易描述
    private String currentadvancepayment;//交易后预付款余额
    private String ordernumber;//订单号
    private String date;//交易时间
    private String operatemoney;//金额
    private String lastoperatemoney;//金额
    private String operategiftamount;//金额


    public String getGuid() {
        return guid;
    }

    public String getOperatetype() {
        return operatetype;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCurrentadvancepayment() {
        return currentadvancepayment;
    }

    /**
     * Money values are text, so arithmetic needs parsing first, for example new
     * BigDecimal(getOperatemoney()), which throws on null or non-numeric text.
     */
    public String getOperatemoney() {
        return operatemoney;
    }

    public String getLastoperatemoney() {
        return lastoperatemoney;
    }

    public String getOperategiftamount() {
        return operategiftamount;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getDate() {
        return date;
    }
}
