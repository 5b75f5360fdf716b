/*
 * Read-only record of one card held by the user: identity and order number, validity window, plate
 * number, use counters, text and image fields. It has only getters and no setters or constructor,
 * so its fields stay null unless filled from outside, for example reflectively.
 */
package com.dornevan.cxzyk.model;

public class MyCardDetailsBean {

    private String guid;
    private String ordernumber;
    private String name;
    private String starttime;
    private String endtime;
    private String licenseplatenumber;
    /**
     * Use counts are strings, so arithmetic on them needs parsing, which fails on null or
     * non-numeric text.
     */
    private String haveusetimes;
    private String availableusetimes;
    private String instructions;
    private String banner;
    private String activityimage;
    private String fromname;
    private String havecount;
    private String modetype;

    public String getGuid() {
        return guid;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getName() {
        return name;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getLicenseplatenumber() {
        return licenseplatenumber;
    }

    public String getHaveusetimes() {
        return haveusetimes;
    }

    public String getAvailableusetimes() {
        return availableusetimes;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getBanner() {
        return banner;
    }

    public String getActivityimage() {
        return activityimage;
    }

    public String getFromname() {
        return fromname;
    }

    public String getHavecount() {
        return havecount;
    }

    public String getModetype() {
        return modetype;
    }
}
