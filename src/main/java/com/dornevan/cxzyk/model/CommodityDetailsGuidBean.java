/*
 * Keeps one product guid, ProductSign and shop login ID in static fields, so every screen shares
 * whatever value was set last. Each setter overwrites the previous value for all readers.
 */
package com.dornevan.cxzyk.model;

/**
 * 商品详情共用的商品Guid等参数
 * */
public class CommodityDetailsGuidBean {

    /**
     * Null until setGuid runs; nothing here clears it.
     */
    private static String guid;
    private static String ProductSign;
    private static String shopMemLoginID;

    public static String getShopMemLoginID() {
        return shopMemLoginID;
    }

    public static void setShopMemLoginID(String shopMemLoginID) {
        CommodityDetailsGuidBean.shopMemLoginID = shopMemLoginID;
    }

    public static String getProductSign() {
        return ProductSign;
    }

    public static void setProductSign(String productSign) {
        ProductSign = productSign;
    }

    public static String getGuid() {
        return guid;
    }

    public static void setGuid(String guid) {
        CommodityDetailsGuidBean.guid = guid;
    }

}
