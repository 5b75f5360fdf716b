/*
 * Holds a list of city and url pairs that is read-only through getters; getData returns null until
 * the list field is assigned.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class StatusAddressBean {

    private List<data> data;


    public static class data{
        String url;
        String city;

        public String getCity() {
            return city;
        }

        public String getUrl() {
            return url;
        }
    }

    public List<StatusAddressBean.data> getData() {
        return data;
    }
}
