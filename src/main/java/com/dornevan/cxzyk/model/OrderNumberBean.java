/*
 * Holds an order count and an order index, both as strings, read-only.
 */
package com.dornevan.cxzyk.model;

public class OrderNumberBean {

    private String ordercount;
    private String orderindex;

    public String getOrderindex() {
        return orderindex;
    }

    public String getOrdercount() {
        return ordercount;
    }
}
