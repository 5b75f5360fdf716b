/*
 * Holds an operation result as two strings: a state code, such as "100", and a message.
 */
package com.dornevan.cxzyk.model;

public class AddBankCardBean {
    /**
     *   "state": "100",
     "info": "操作成功"
     * */
    String state;
    String info;

    public String getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
