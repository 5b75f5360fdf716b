/*
 * Carries one withdrawal or balance operation record: amounts, order and status values, payee bank
 * details and memo texts. All of them are kept as strings behind getters, with no setters.
 */
package com.dornevan.cxzyk.model;

public class WithdrawalsRecordBean {

    private String guid;
    private String operatetype;
    private String ordernumber;
    /**
     * currentadvancepayment and operatemoney are text, so arithmetic needs parsing first; a null
     * or empty value makes Double.parseDouble throw.
     */
    private String currentadvancepayment;
    private String operatemoney;
    private String date;
    /**
     * orderstatus and operatestatus are two separate status strings, and this class does not
     * relate them to each other.
     */
    private String orderstatus;
    private String operatestatus;
    private String memo;
    private String usermemo;
    private String memloginid;
    private String paymentguid;
    private String paymentname;
    /**
     * bank, truename and account hold payee details as given; nothing here checks or changes them.
     */
    private String bank;
    private String truename;
    private String account;
    /**
     * isdeleted and id are strings too, so compare them with equals, not ==.
     */
    private String isdeleted;
    private String id;

    public String getGuid() {
        return guid;
    }

    public String getOperatetype() {
        return operatetype;
    }

    public String getOrdernumber() {
        return ordernumber;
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

    public String getOperatestatus() {
        return operatestatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getUsermemo() {
        return usermemo;
    }

    public String getMemloginid() {
        return memloginid;
    }

    public String getPaymentguid() {
        return paymentguid;
    }

    public String getPaymentname() {
        return paymentname;
    }

    public String getBank() {
        return bank;
    }

    public String getTruename() {
        return truename;
    }

    public String getAccount() {
        return account;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public String getId() {
        return id;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

}
