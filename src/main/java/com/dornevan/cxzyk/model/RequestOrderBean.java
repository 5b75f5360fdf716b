/*
 * Holds one tip string, readable through its only getter.
 */
package com.dornevan.cxzyk.model;

/**
 * 类作用描述
 * 抢单
 */
public class RequestOrderBean {

    String tip;

    public String getTip() {
        return tip;
    }
}
