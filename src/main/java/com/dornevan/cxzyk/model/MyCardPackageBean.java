/*
 * Read-only description of a card package offer: name and codes, validity window, mode, amounts
 * and usage limits, closing flag, banner, rule and a substation id. Only getters exist, so every
 * value is null until the fields are written from outside.
 */
package com.dornevan.cxzyk.model;

public class MyCardPackageBean {

    private String id;
    private String name;
    private String lettercode;
    private String type;
    private String starttime;
    private String endtime;
    private String modetype;
    /**
     * Amounts, day and use limits, circulation and count all arrive as strings; parse them before
     * comparing or summing, since string comparison orders "10" before "9".
     */
    private String amount;
    private String accumulatedsum;
    private String useday;
    private String usetimes;
    private String circulation;
    /**
     * Flag held as text rather than boolean, so checks compare its string form.
     */
    private String isclose;
    private String banner;
    private String rule;
    private String substationid;
    private String havecount;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLettercode() {
        return lettercode;
    }

    public String getType() {
        return type;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getModetype() {
        return modetype;
    }

    public String getAmount() {
        return amount;
    }

    public String getAccumulatedsum() {
        return accumulatedsum;
    }

    public String getUseday() {
        return useday;
    }

    public String getUsetimes() {
        return usetimes;
    }

    public String getCirculation() {
        return circulation;
    }

    public String getIsclose() {
        return isclose;
    }

    public String getBanner() {
        return banner;
    }

    public String getRule() {
        return rule;
    }

    public String getSubstationid() {
        return substationid;
    }

    public String getHavecount() {
        return havecount;
    }
}
