/*
 * Wraps a list of delivery addresses, where each nested entry carries an id, name, area, phone,
 * address code and a default marker, all readable through getters only.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

/***
 * 收货地址
 */

public class DeliveryAddressBean {

    /**
     * The field shares its name with the nested class, but Java resolves types and variables
     * separately, so the type still names the class. It is null unless filled from outside, so
     * check it before iterating.
     */
    List<AddressList> AddressList;

    public List<DeliveryAddressBean.AddressList> getAddressList() {
        return AddressList;
    }

    public static class AddressList {
        /**
         * The default marker is an int rather than a boolean, and the class gives no meaning to
         * particular values.
         */
        int IsDefault;
        String Guid;
        String NAME ;
        String Area;
        String Mobile;
        String AddressCode;

        public int getIsDefault() {
            return IsDefault;
        }

        public String getGuid() {
            return Guid;
        }

        public String getNAME() {
            return NAME;
        }

        public String getArea() {
            return Area;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getAddressCode() {
            return AddressCode;
        }
    }
}
