/*
 * Holds one recommended member's login id, mobile number, real name and registration date as
 * strings with getters only.
 */
package com.dornevan.cxzyk.model;

/***
 * 礼遇推荐
 */

public class CourtesyRecommendedBean {
    private String memloginid;
    private String mobile;
    private String realname;
    /**
     * The registration date stays a raw string and no format is parsed or checked here.
     */
    private String regedate;

    public String getMemloginid() {
        return memloginid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegedate() {
        return regedate;
    }

    public String getRealname() {
        return realname;
    }
}
