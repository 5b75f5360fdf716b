/*
 * Holds a store list whose entries carry an id, name, address, distance, images, tags and owner
 * login, all exposed through getters only.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class StoreListBean {
    private List<Data> Data;

    public List<StoreListBean.Data> getData() {
        return Data;
    }

    /**
     * An inner non-static class, so each instance is tied to an enclosing StoreListBean. Distance
     * is kept as text, so sorting by it needs parsing first; otherwise "10" orders before "9".
     */
    public class Data{
        String Guid;
        String ShopID;
        String ShopName;
        String Address;
        String Distance;
        String Banner;
        String Pic;
        String ShopTags;
        String MemLoginID;


        public String getMemLoginID() {
            return MemLoginID;
        }

        public String getGuid() {
            return Guid;
        }

        public String getShopID() {
            return ShopID;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getAddress() {
            return Address;
        }

        public String getDistance() {
            return Distance;
        }

        public String getBanner() {
            return Banner;
        }

        public String getShopTags() {
            return ShopTags;
        }

        public String getPic() {
            return Pic;
        }
    }
}
