/*
 * Holds a name and a usage-length value, both as strings with getters only.
 */
package com.dornevan.cxzyk.model;

public class CongratulationsBean {
    /**
     * name：赠送的保姆名称
     * useday：使用时间长度
     * */
    String name;
    String useday;

    public String getName() {
        return name;
    }

    public String getUseday() {
        return useday;
    }
}
