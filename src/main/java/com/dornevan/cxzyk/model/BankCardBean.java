/*
 * Holds one bank card record as strings, with getters only. The sample carries id as the number 2,
 * but this class keeps it as text.
 */
package com.dornevan.cxzyk.model;

public class BankCardBean {
    /**
     *  "id": 2,
     "memloginid": "11111111",
     "realname": "你猜",
     "bankname": "招商黄金",
     "bankcardid": "11*************1224",
     "address": "*********",
     "addresscode": "****",
     "isdefault": "0",
     "createtime": "2016-05-19 16:34:32"*/
    private String id;
    private String memloginid;
    private String realname;
    private String bankname;
    /**
     * In the sample, bankcardid and address arrive with most characters replaced by asterisks, so
     * this object may not hold the full values.
     */
    private String bankcardid;
    private String address;
    private String addresscode;
    private String isdefault;
    /**
     * Kept as text in the year-month-day hour:minute:second form shown in the sample; parse it
     * before comparing times.
     */
    private String createtime;

    public String getId() {
        return id;
    }

    public String getMemloginid() {
        return memloginid;
    }

    public String getRealname() {
        return realname;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBankcardid() {
        return bankcardid;
    }

    public String getAddress() {
        return address;
    }

    public String getAddresscode() {
        return addresscode;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public String getCreatetime() {
        return createtime;
    }
}
