/*
 * Models one order's details: an Orderinfo with buyer contact, shop data and coordinates, payment
 * and order status codes, fees, delivery and refund fields, plus a list of ProductList lines. Only
 * ProductList is Parcelable, and it reads its fields in exactly the order writeToParcel writes
 * them. Apart from setOrderinfo and setDispatchPrice, the outer class and Orderinfo offer getters
 * only, so most values stay null or zero until filled from outside.
 */
package com.dornevan.cxzyk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailsBean {

    private Orderinfo Orderinfo;

    public void setOrderinfo(OrderDetailsBean.Orderinfo orderinfo) {
        Orderinfo = orderinfo;
    }

    public Orderinfo getOrderinfo() {
        return Orderinfo;
    }

    /**
     * Orderinfo is a non-static inner class, so each instance needs an enclosing OrderDetailsBean;
     * code outside must create it as outer.new Orderinfo().
     */
    public class Orderinfo {

        private String Mobile;
        private String Name;
        private String ShopName;
        /**
         * Prices and fees are doubles, so a sum such as ShouldPayPrice plus DistributionFee can
         * carry binary rounding error; format the result before display.
         */
        private double ShouldPayPrice;
        private String RefundStatus;
        private String shopPhone;
        private String ShopID;
        private String ShopID2;
        private String ClientToSellerMsg;
        private String Address;
        /**
         * Shop coordinates are strings; converting them to numbers fails on null or non-numeric
         * text.
         */
        private String ShopLatitude;
        private String ShopLongitude;
        private String Guid;
        private String ShopAdress;
        /**
         * Status codes are ints that read 0 when never set, so an unset status cannot be told
         * apart from an explicit 0.
         */
        private int PaymentStatus;
        private int OderStatus;
        private String OrderNumber;
        private String CreateTime;
        private String PaymentName;
        private String identifycode;
        private String ArriveTime;
        private double DistributionFee;
        private int DistributionModel;
        /**
         * Field and type share the name ProductList; Java keeps type and variable names apart, so
         * List<ProductList> refers to OrderDetailsBean.ProductList, not the class of the same name
         * in OrderAllBean.
         */
        private List<ProductList> ProductList;
        private String ShipmentNumber;
        private String LogisticsCompany;

        public String getLogisticsCompany() {
            return LogisticsCompany;
        }

        public String getShipmentNumber() {
            return ShipmentNumber;
        }

        public String getArriveTime() {
            return ArriveTime;
        }

        public String getOnPassreason() {
            return OnPassreason;
        }

        public String getRefundContent() {
            return RefundContent;
        }

        /**
         * These fields are declared after the getters that read them; Java allows this because
         * field access inside methods does not depend on declaration order.
         */
        private String OnPassreason;
        private String RefundContent;
        private double DispatchPrice ;


        public double getDispatchPrice() {
            return DispatchPrice;
        }

        /**
         * One of only two setters in this record; it overwrites the dispatch price with no check
         * on sign.
         */
        public void setDispatchPrice(double dispatchPrice) {
            DispatchPrice = dispatchPrice;
        }

        public double getDistributionFee() {
            return DistributionFee;
        }

        public int getDistributionModel() {
            return DistributionModel;
        }

        public String getRefundStatus() {
            return RefundStatus;
        }

        public String getShopLongitude() {
            return ShopLongitude;
        }

        public String getShopLatitude() {
            return ShopLatitude;
        }

        public String getShopAdress() {
            return ShopAdress;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getName() {
            return Name;
        }

        public String getShopID2() {
            return ShopID2;
        }

        public String getAddress() {
            return Address;
        }

        public String getIdentifycode() {
            return identifycode;
        }

        public String getShopID() {
            return ShopID;
        }

        public String getGuid() {
            return Guid;
        }

        public double getShouldPayPrice() {
            return ShouldPayPrice;
        }

        public int getOderStatus() {
            return OderStatus;
        }

        public int getPaymentStatus() {
            return PaymentStatus;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getPaymentName() {
            return PaymentName;
        }

        public String getClientToSellerMsg() {
            return ClientToSellerMsg;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public List<ProductList> getProductList() {
            return ProductList;
        }
    }


    /**
     * ShopPrice here is a double, unlike the String price in OrderAllBean.ProductList, so the two
     * classes' parcels are not interchangeable.
     */
    public static class ProductList implements Parcelable {

        private String ProductName;
        private String ProductImg;
        private double ShopPrice;
        private int BuyNumber;
        private String SpecificationName;
        private String ProductGuid;
        private int IsReal;

        public int getIsReal() {
            return IsReal;
        }

        /**
         * Reads ProductName, ProductImg, ShopPrice, BuyNumber, SpecificationName, ProductGuid in
         * that sequence, matching writeToParcel; since a Parcel stores no names, moving one read
         * or write shifts every value after it. Add any new parcelled field at the same position
         * in both methods.
         */
        protected ProductList(Parcel in) {
            this.ProductName = in.readString();
            this.ProductImg = in.readString();
            this.ShopPrice = in.readDouble();
            this.BuyNumber = in.readInt();
            this.SpecificationName = in.readString();
            this.ProductGuid = in.readString();
        }

        public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
            @Override
            public ProductList createFromParcel(Parcel in) {
                return new ProductList(in);
            }

            @Override
            public ProductList[] newArray(int size) {
                return new ProductList[size];
            }
        };

        public String getProductGuid() {
            return ProductGuid;
        }

        public String getSpecificationName() {
            return SpecificationName;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getProductImg() {
            return ProductImg;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public int getBuyNumber() {
            return BuyNumber;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ProductName);
            dest.writeString(this.ProductImg);
            dest.writeDouble(this.ShopPrice);
            dest.writeInt(this.BuyNumber);
            dest.writeString(this.SpecificationName);
            dest.writeString(this.ProductGuid);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
