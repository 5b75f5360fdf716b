/*
 * Read-only holder for one related product: its guid, display name, shop price as a double and
 * original image path, with getters and no setters.
 */
package com.dornevan.cxzyk.model;

/**
 * 猜你喜欢(相关商品)
 */
public class RelevantGoodsBean {

    private String guid;
    private String name;
    private double shopprice;
    private String originalimage;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public double getShopprice() {
        return shopprice;
    }

    public String getOriginalimage() {
        return originalimage;
    }
}
