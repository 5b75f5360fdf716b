/*
 * Read-only record describing one payment method: identifiers, type codes, merchant and key
 * values, fees, flags and audit fields. It has only getters, so every field stays null until
 * written from outside.
 */
package com.dornevan.cxzyk.model;

public class PayMethodBean {

    private String guid;
    private String name;
    private String paymenttype;
    private String merchantcode;
    /**
     * Key, password and partner values are held and returned as plain strings exactly as stored,
     * with no transformation.
     */
    private String secretkey;
    private String secondkey;
    private String pwd;
    private String partner;
    private String email;
    private String memo;
    /**
     * Charge and ispercent are both strings; how the two combine is not decided here, and any
     * arithmetic needs parsing first.
     */
    private String charge;
    private String ispercent;
    private String iscod;
    private String orderid;
    private String createuser;
    /**
     * Creation and modification times are kept as text; order them only after parsing.
     */
    private String createtime;
    private String modifyuser;
    private String modifytime;
    /**
     * Flag fields such as iscod, isdeleted and isshow are text, so tests compare string values
     * rather than booleans.
     */
    private String isdeleted;
    private String foradvancepayment;
    private String public_key;
    private String paytype;
    private String private_key;
    private String isshow;

    public String getGuid() {
        return guid;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public String getName() {
        return name;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public String getSecondkey() {
        return secondkey;
    }

    public String getPwd() {
        return pwd;
    }

    public String getPartner() {
        return partner;
    }

    public String getEmail() {
        return email;
    }

    public String getMemo() {
        return memo;
    }

    public String getCharge() {
        return charge;
    }

    public String getIspercent() {
        return ispercent;
    }

    public String getIscod() {
        return iscod;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public String getForadvancepayment() {
        return foradvancepayment;
    }

    public String getPublic_key() {
        return public_key;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public String getIsshow() {
        return isshow;
    }
}
