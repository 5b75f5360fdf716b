/*
 * Holds one shop's detail record: a wrapper whose single field is the nested Shop, which carries
 * names, address, coordinates, ratings, phone and image strings behind read-only getters. Only the
 * wrapper has a setter; the nested fields are package-private, so they are filled by code in this
 * package or by reflection.
 */
package com.dornevan.cxzyk.model;

public class ShopDetailsBean {

    /**
     * Stays null until setShop runs, and getShop returns the same reference it was given.
     */
    private Shop Shop;

    public void setShop(Shop Shop) {
        this.Shop = Shop;
    }

    public com.dornevan.cxzyk.model.ShopDetailsBean.Shop getShop() {
        return Shop;
    }

    public static class Shop {

        /**
         * Unset strings read as null; Longitude and Latitude are kept as text, so callers parse
         * them before any numeric use.
         */
        String MemLoginID;
        String ShopName;
        String ShopAttitude;
        String ShopSpeed;
        String ShopCharacter;
        String Address;
        String Longitude;
        String Latitude;
        String ShopTags;
        String HaoPingLV;
        String Phone;
        String Banner;
        String Pic;
        /**
         * CharacterBL, AttitudeBL and SpeedBL read 0.0 when never assigned.
         */
        double CharacterBL;
        double AttitudeBL;
        double SpeedBL;


        public double getCharacterBL() {
            return CharacterBL;
        }

        public double getAttitudeBL() {
            return AttitudeBL;
        }

        public double getSpeedBL() {
            return SpeedBL;
        }

        public String getShopAttitude() {
            return ShopAttitude;
        }

        public String getShopSpeed() {
            return ShopSpeed;
        }

        public String getShopCharacter() {
            return ShopCharacter;
        }

        public String getPhone() {
            return Phone;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getAddress() {
            return Address;
        }

        public String getShopTags() {
            return ShopTags;
        }

        public String getMemLoginID() {
            return MemLoginID;
        }

        public String getBanner() {
            return Banner;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getPic() {
            return Pic;
        }

        public String getHaoPingLV() {
            return HaoPingLV;
        }
    }
}
