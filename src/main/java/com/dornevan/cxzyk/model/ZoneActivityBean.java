/*
 * Holds an activity zone: a time string and a list of entries that mix product data, a theme title
 * and image, and start and end times. Each entry is read-only except for the bug flag, which has
 * the only setter in this file.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class ZoneActivityBean {

    private String time;
    private List<Data> Data;

    public String getTime() {
        return time;
    }

    public List<Data> getData() {
        return Data;
    }

    public static class Data {

        String ProductName;
        String ProductImage;
        /**
         * ProductPrice, MarketPrice and ShopPrice are doubles that read 0.0 when unset, while
         * RepertoryCount is text.
         */
        double ProductPrice;
        String ProductGuid;
        String RepertoryCount;
        String Guid;
        String Name;
        double MarketPrice;
        double ShopPrice;
        String OriginalImage;
        String ThemeImage;
        String ThemeTitle;
        /**
         * EndTime and StartTime are strings, and comparing them as text orders correctly only when
         * both share one fixed-width format.
         */
        String EndTime;
        String StartTime;
        /**
         * Starts false in each new entry and changes only through setBug; its accessor is getBug,
         * not isBug.
         */
        boolean bug;


        public String getThemeTitle() {
            return ThemeTitle;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public boolean getBug() {
            return bug;
        }

        public void setBug(boolean bug) {
            this.bug = bug;
        }

        public String getProductImage() {
            return ProductImage;
        }

        public String getProductName() {
            return ProductName;
        }

        public double getProductPrice() {
            return ProductPrice;
        }

        public String getProductGuid() {
            return ProductGuid;
        }

        public String getRepertoryCount() {
            return RepertoryCount;
        }

        public String getGuid() {
            return Guid;
        }

        public String getName() {
            return Name;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public String getOriginalImage() {
            return OriginalImage;
        }

        public String getThemeImage() {
            return ThemeImage;
        }
    }
}
