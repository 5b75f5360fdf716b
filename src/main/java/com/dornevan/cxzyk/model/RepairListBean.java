/*
 * Read-only record of one repair booking. Every value, including times and the isaudit and
 * isdeleted flags, is a String with a getter and no setter. Nothing here parses or checks the
 * values, so flag tests must compare strings, and any field absent from the source reads as null.
 */
package com.dornevan.cxzyk.model;

/**
 * 类作用描述
 * 维修列表
 */
public class RepairListBean {


    private String bindingnumber;

    private String guid;

    private String ordernumber;

    private String carmodel;

    private String customermobile;

    private String customername;

    private String faultdesc;

    private String arrivetime;

    private String remark;

    private String servicetype;

    private String storecode;

    /**
     * Because this is a String that may be null, a test written as "1".equals(getIsaudit()) yields
     * false on a missing value, while getIsaudit().equals("1") would throw NullPointerException.
     */
    private String isaudit;

    private String memloginid;

    private String createtime;

    private String modifytime;

    private String isdeleted;

    private String shopname;

    public String getBindingnumber() {
        return bindingnumber;
    }

    public String getGuid() {
        return guid;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public String getCustomermobile() {
        return customermobile;
    }

    public String getCustomername() {
        return customername;
    }

    public String getFaultdesc() {
        return faultdesc;
    }

    public String getArrivetime() {
        return arrivetime;
    }

    public String getRemark() {
        return remark;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getStorecode() {
        return storecode;
    }

    public String getIsaudit() {
        return isaudit;
    }

    public String getMemloginid() {
        return memloginid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public String getShopname() {
        return shopname;
    }
}
