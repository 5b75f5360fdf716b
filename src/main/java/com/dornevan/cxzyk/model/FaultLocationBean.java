/*
 * Holds one fault-location tag as an id and a tag name, both strings with getters only.
 */
package com.dornevan.cxzyk.model;

/***
 *故障定位
 */

public class FaultLocationBean {

    private String id;
    private String tagname;

    public String getId() {
        return id;
    }

    public String getTagname() {
        return tagname;
    }
}
