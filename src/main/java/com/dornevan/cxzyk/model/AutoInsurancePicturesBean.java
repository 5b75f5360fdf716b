/*
 * Holds a named record of four photo strings plus an owner ID and a default flag. Each field has a
 * plain getter and setter with no checks, so any value, including null, is stored exactly as
 * given.
 */
package com.dornevan.cxzyk.model;

/**
 * 车险图片
 */
public class AutoInsurancePicturesBean {

    /**
     * Nothing here generates guid, so a new object keeps it null until setGuid runs.
     */
    private String guid;
    private String name;
    private String positivecard;//身份证照正
    private String cardotherside;//身份证背面
    private String drivinglicensepositive;//驾驶证正
    private String drivinglicenseother;//驾驶证反面
    private String memloginid;
    /**
     * A string rather than an int, so any test on it compares text, not numbers.
     */
    private String isdefault;


    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The four photo setters store the string exactly as passed; no format or emptiness check
     * happens here.
     */
    public void setPositivecard(String positivecard) {
        this.positivecard = positivecard;
    }

    public String getPositivecard() {
        return positivecard;
    }

    public void setCardotherside(String cardotherside) {
        this.cardotherside = cardotherside;
    }

    public String getCardotherside() {
        return cardotherside;
    }

    public void setDrivinglicensepositive(String drivinglicensepositive) {
        this.drivinglicensepositive = drivinglicensepositive;
    }

    public String getDrivinglicensepositive() {
        return drivinglicensepositive;
    }

    public void setDrivinglicenseother(String drivinglicenseother) {
        this.drivinglicenseother = drivinglicenseother;
    }

    public String getDrivinglicenseother() {
        return drivinglicenseother;
    }

    public void setMemloginid(String memloginid) {
        this.memloginid = memloginid;
    }

    public String getMemloginid() {
        return memloginid;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getIsdefault() {
        return isdefault;
    }
}
