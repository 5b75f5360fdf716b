/*
 * Holds a status string and a prepay_id, both read through getters only.
 */
package com.dornevan.cxzyk.model;

public class WxOrderBean {
   String Status;
   String prepay_id;

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getStatus() {
        return Status;
    }
}
