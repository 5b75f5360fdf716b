/*
 * Wraps a list of districts, each a code and name string pair, readable through getters only.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

/***
 * 区域实体类
 */

public class DistrictListBean {
    /**
     * Not assigned anywhere inside the class, so it is null unless filled from outside. Check it
     * before iterating.
     */
    List<DistrictList> DistrictList;

    public List<DistrictListBean.DistrictList> getDistrictList() {
        return DistrictList;
    }

    public static class DistrictList {
        String Code;
        String Name;

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }
    }
}
