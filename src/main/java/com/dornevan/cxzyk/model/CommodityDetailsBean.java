/*
 * Wraps one ProductInfo, which holds product text, price and stock numbers, an image list and an
 * optional ShopInfoModel in one nested tree. Most fields are read-only. BuyNum, BuyPrice, SpecName
 * and SpecValue have setters, and inside ShopInfoModel only Distance does, so these are the values
 * code can change after the object is built.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class CommodityDetailsBean {

    /**
     * The field shares its name with its type; in the getter's return the simple name means the
     * field, because Java resolves a variable before a type.
     */
    ProductInfo ProductInfo;

    public ProductInfo getProductInfo() {
        return ProductInfo;
    }

    /**
     * Static nested, so it can be created without a CommodityDetailsBean.
     */
    public static class ProductInfo {
        String Guid;

        public double getPretendServiceCharge() {
            return PretendServiceCharge;
        }

        /**
         * Declared after its getter; placement has no effect.
         */
        double PretendServiceCharge;
        String StartTime;
        String Phone;
        String Longitude;
        String Latitude;
        String Description;
        String SubstationID;
        String Address;
        String EndTime;
        /**
         * An int, so a missing value reads as 0, never null.
         */
        int ProductState;
        String ProductTag;
        String ShopName;
        String MemLoginID;

        public String getGuid() {
            return Guid;
        }

        public String getStartTime() {
            return StartTime;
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

        public String getDescription() {
            return Description;
        }

        public String getSubstationID() {
            return SubstationID;
        }

        public String getAddress() {
            return Address;
        }

        public String getEndTime() {
            return EndTime;
        }

        public int getProductState() {
            return ProductState;
        }

        public String getProductTag() {
            return ProductTag;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getMemLoginID() {
            return MemLoginID;
        }

        /**
         * 购买数量
         */
        int BuyNum;
        /**
         * 购买单价
         */
        double BuyPrice;
        /**
         * 商品规格
         */
        String SpecName;
        /**
         * 商品规格值
         */
        String SpecValue;
        /**
         * 商品原图
         */
        String OriginalImage;
        /**
         * 实时库存
         */
        int RepertoryCount;
        /**
         * 包含标签  用;分割
         */
        String IsContainTag;
        /**
         * 是否实物 1:实物 0:非实物
         */
        int IsReal;

        /**
         * wap 描述
         */
        String Wap_desc;
        /**
         * 商品销量
         */
        int SaleNumber;
        /**
         * 运费模版 0：包邮 1:统一运费 2:每件产品运费
         */
        int FeeType;
        /**
         * 产品名
         */
        String Name;
        /**
         * 市场价
         */
        double MarketPrice;

        public int getBuyNum() {
            return BuyNum;
        }

        /**
         * Stores any int, including 0 or a negative, with no check against RepertoryCount.
         */
        public void setBuyNum(int buyNum) {
            BuyNum = buyNum;
        }

        public double getBuyPrice() {
            return BuyPrice;
        }

        /**
         * Stored as a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before
         * display.
         */
        public void setBuyPrice(double buyPrice) {
            BuyPrice = buyPrice;
        }

        public String getSpecName() {
            return SpecName;
        }

        public void setSpecName(String specName) {
            SpecName = specName;
        }

        public String getSpecValue() {
            return SpecValue;
        }

        public void setSpecValue(String specValue) {
            SpecValue = specValue;
        }

        public String getOriginalImage() {
            return OriginalImage;
        }

        public int getRepertoryCount() {
            return RepertoryCount;
        }

        /**
         * Raw text: split(";") turns "a;b" into two tags, and calling split on a null value
         * throws.
         */
        public String getIsContainTag() {
            return IsContainTag;
        }

        public int getIsReal() {
            return IsReal;
        }

        public String getWap_desc() {
            return Wap_desc;
        }

        public int getSaleNumber() {
            return SaleNumber;
        }

        /**
         * Returns the raw int; values outside the three documented ones pass through unchecked.
         */
        public int getFeeType() {
            return FeeType;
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

        /**
         * Null when no images were filled, so check it before indexing; an empty list has no
         * element 0.
         */
        public List<String> getImagesList() {
            return ImagesList;
        }

        public String getShopID() {
            return ShopID;
        }

        /**
         * Nested inside ProductInfo, so its full name is
         * CommodityDetailsBean.ProductInfo.ShopInfoModel.
         */
        public static class ShopInfoModel {

            String Distance;
            String AddressValue;
            String ShopUrl;

            public String getDistance() {
                return Distance;
            }

            /**
             * The only setter in ShopInfoModel; it accepts any text, with no unit or format check.
             */
            public void setDistance(String distance) {
                Distance = distance;
            }

            public String getShopUrl() {
                return ShopUrl;
            }

            public String getAddressValue() {
                return AddressValue;
            }
        }

        /**
         * Returns null when no shop info was filled, so callers reading Distance must check first.
         */
        public ShopInfoModel getShopInfoModel() {
            return ShopInfoModel;
        }

        /**
         * 本店价
         */
        double ShopPrice;
        /**
         * 图片
         */
        List<String> ImagesList;
        /**
         * 店铺ID
         */
        String ShopID;
        /**
         * 店铺信息
         */
        ShopInfoModel ShopInfoModel;

    }
}
