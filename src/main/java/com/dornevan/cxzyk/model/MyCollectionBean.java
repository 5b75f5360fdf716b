/*
 * Wraps a list of collected products, each with product and shop ids, price, name, images, collect
 * time and a collect count.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class MyCollectionBean {

    /**
     * The field Data and the nested type Data share one name; Java keeps type and variable names
     * apart, so List<Data> still means the nested class. The list is null when never filled, so
     * iterate only after a null check.
     */
    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }

    public static class Data {
        private String Guid;
        private String ProductGuid;
        private String MemLoginID2;
        private String CollectTime;
        private double ShopPrice;
        private String Name;
        private String Banner;
        private String ShopID;
        private String ShopName;
        private int CollectCount;
        private String SmallImage;


        public String getProductGuid() {
            return ProductGuid;
        }

        public String getSmallImage() {
            return SmallImage;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public String getName() {
            return Name;
        }

        public String getGuid() {
            return Guid;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getShopID() {
            return ShopID;
        }

        public String getMemLoginID2() {
            return MemLoginID2;
        }

        public String getBanner() {
            return Banner;
        }

        public int getCollectCount() {
            return CollectCount;
        }

        public String getCollectTime() {
            return CollectTime;
        }
    }
}
