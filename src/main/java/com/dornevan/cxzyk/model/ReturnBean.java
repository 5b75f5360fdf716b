/*
 * Holds the string under the JSON key "return", which Gson maps onto returns because return is a
 * Java keyword.
 */
package com.dornevan.cxzyk.model;

import com.google.gson.annotations.SerializedName;

/**
 * 类作用描述
 * json call back
 */
public class ReturnBean {

    @SerializedName("return")
    String returns;

    public String getReturns() {
        return returns;
    }
}
