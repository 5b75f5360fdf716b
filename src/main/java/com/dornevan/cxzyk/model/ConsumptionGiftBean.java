/*
 * Holds one consumption gift record as twelve string fields with getters only. Nothing in the
 * class assigns them, so each stays null unless it is set from outside the class.
 */
package com.dornevan.cxzyk.model;

public class ConsumptionGiftBean {
    private String guid;         //主键	唯一标识
    private String number;       //礼品编号
    private String type;         //礼品类型
    /**
     * Face value, balance and expiry are kept as text, so callers must parse them before doing
     * arithmetic or date comparisons.
     */
    private String facevalue;    //面值
    private String residualamount;//余额
    private String expirationdate;//到期时间
    /**
     * The usage and validity flags are strings with no allowed values defined here, so how they
     * are compared is left to callers.
     */
    private String isuse;        //是否使用
    private String usetime;      //使用时间
    private String isinvalid;    //是否有效
    private String ordernumber;  //订单号
    private String createtime;   //创建时间
    private String modifytime;   //修改时间

    public String getGuid() {
        return guid;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getFacevalue() {
        return facevalue;
    }

    public String getResidualamount() {
        return residualamount;
    }

    public String getExpirationdate() {
        return expirationdate;
    }

    public String getIsuse() {
        return isuse;
    }

    public String getUsetime() {
        return usetime;
    }

    public String getIsinvalid() {
        return isinvalid;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getModifytime() {
        return modifytime;
    }
}
