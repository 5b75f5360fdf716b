/*
 * Carries a single coupon receive status string, exposed through a getter.
 */
package com.dornevan.cxzyk.model;

public class CouponReceiveBean {
    /**
     * Package-private, so other classes in this package can assign it directly.
     */
    String statu;//领取状态

    public String getStatu() {
        return statu;
    }
}
