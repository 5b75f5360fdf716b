/*
 * Models an order list: a wrapper holding Data entries, each carrying ids, status codes, shop
 * details, the amount due and a list of ProductList lines. Both nested classes implement
 * Parcelable with a constructor that reads fields in exactly the order writeToParcel writes them,
 * so orders can travel between Android components as a Parcel. Data embeds its lines through
 * ProductList.CREATOR, which ties the two formats together: changing ProductList's write order
 * changes what a Data parcel contains.
 */
package com.dornevan.cxzyk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderAllBean implements Parcelable {

    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors; the same holds for each describeContents
        // in this file.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Static nested class, distinct from OrderDetailsBean.ProductList, which keeps ShopPrice as a
     * double and writes its fields in another order, so parcels of the two cannot be read with
     * each other's CREATOR.
     */
    public static class ProductList implements Parcelable {

        private String ProductName;
        private int BuyNumber;
        private String ShopPrice;
        private String SpecificationName;
        private String ProductImg;
        private String ProductGuid;
        private int IsReal;


        public int getIsReal() {
            return IsReal;
        }

        /**
         * Reads ProductName, BuyNumber, ShopPrice, SpecificationName, ProductImg, ProductGuid in
         * that sequence, mirroring writeToParcel; a Parcel stores no field names, so a mismatch in
         * order or type shifts every later value. Any field added to the parcel must go at the
         * same position in both methods.
         */
        protected ProductList(Parcel in) {
            this.ProductName = in.readString();
            this.BuyNumber = in.readInt();
            this.ShopPrice = in.readString();
            this.SpecificationName = in.readString();
            this.ProductImg = in.readString();
            this.ProductGuid = in.readString();
        }

        /**
         * Android looks up this public static CREATOR to rebuild instances; newArray only
         * allocates an empty array of the given size.
         */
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

        public String getProductImg() {
            return ProductImg;
        }

        public String getSpecificationName() {
            return SpecificationName;
        }

        public String getProductName() {
            return ProductName;
        }

        public int getBuyNumber() {
            return BuyNumber;
        }

        public String getShopPrice() {
            return ShopPrice;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ProductName);
            dest.writeInt(this.BuyNumber);
            dest.writeString(this.ShopPrice);
            dest.writeString(this.SpecificationName);
            dest.writeString(this.ProductImg);
            dest.writeString(this.ProductGuid);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    public static class Data implements Parcelable {

        private String Guid;
        private int OderStatus;
        private String OrderNumber;
        private int PaymentStatus;
        private String ShopName;
        private String TradeID;
        private double ShouldPayPrice;
        private String ShopID;
        private String ShopID2;
        private String RefundStatus;

        /**
         * Product lines of this order, exposed through getProductList despite the field's
         * different name.
         */
        private List<ProductList> ProductList_2;

        private int DistributionModel;



        private int IsReal;

        public int getDistributionModel() {
            return DistributionModel;
        }


        public int getIsReal() {
            return IsReal;
        }

        public String getRefundStatus() {
            return RefundStatus;
        }

        public String getShopID2() {
            return ShopID2;
        }

        public String getGuid() {
            return Guid;
        }

        public int getPaymentStatus() {
            return PaymentStatus;
        }

        public double getShouldPayPrice() {
            return ShouldPayPrice;
        }

        public int getOderStatus() {
            return OderStatus;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getTradeID() {
            return TradeID;
        }

        public List<ProductList> getProductList() {
            return ProductList_2;
        }

        public String getShopID() {
            return ShopID;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        protected Data(Parcel in) {
            // The product list is read first because writeToParcel writes it first;
            // createTypedArrayList builds each element through ProductList.CREATOR and returns
            // null when a null list was written, so getProductList can still yield null.
            this.ProductList_2 = in.createTypedArrayList(ProductList.CREATOR);
            this.Guid = in.readString();
            this.OderStatus = in.readInt();
            this.OrderNumber = in.readString();
            this.PaymentStatus = in.readInt();
            this.ShopName = in.readString();
            // ShouldPayPrice must be read with readDouble to match writeDouble; reading it as
            // another type would misalign ShopID and ShopID2 after it.
            this.ShouldPayPrice = in.readDouble();
            this.ShopID = in.readString();
            this.ShopID2 = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.ProductList_2);
            dest.writeString(this.Guid);
            dest.writeInt(this.OderStatus);
            dest.writeString(this.OrderNumber);
            dest.writeInt(this.PaymentStatus);
            dest.writeString(this.ShopName);
            dest.writeDouble(this.ShouldPayPrice);
            dest.writeString(this.ShopID);
            dest.writeString(this.ShopID2);
        }
    }
}
