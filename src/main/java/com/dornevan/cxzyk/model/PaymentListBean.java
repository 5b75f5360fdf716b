/*
 * Holds a list of payment options, each with an id, a name and a type as strings.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class PaymentListBean {

    private List<PaymentList> PaymentList;

    public List<PaymentList> getPaymentList() {
        return PaymentList;
    }

    public static class PaymentList {
        /**
         * These fields have package access, so code in this package can read or write them
         * directly, bypassing the getters.
         */
        String Guid ;
        String NAME ;
        String PaymentType ;

        public String getGuid() {
            return Guid;
        }

        public String getNAME() {
            return NAME;
        }

        public String getPaymentType() {
            return PaymentType;
        }
    }
}
