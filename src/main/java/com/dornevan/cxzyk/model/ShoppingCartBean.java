/*
 * Models a shopping cart list and its line items so they can be passed between Android components
 * through Parcel. Each ShoppingCart item writes 21 of its fields to a parcel in a fixed order, and
 * its parcel constructor reads them back in that same order, so the two methods must stay in step.
 * The outer bean only holds the list, which is filled through setShoppingCart.
 */
package com.dornevan.cxzyk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShoppingCartBean implements Parcelable {

    /**
     * Parcelable requires this; createFromParcel hands the parcel to the protected constructor,
     * and newArray allocates an array of the requested size with every slot null.
     */
    public static final Creator<ShoppingCartBean> CREATOR = new Creator<ShoppingCartBean>() {
        @Override
        public ShoppingCartBean createFromParcel(Parcel in) {
            return new ShoppingCartBean(in);
        }

        @Override
        public ShoppingCartBean[] newArray(int size) {
            return new ShoppingCartBean[size];
        }
    };

    /**
     * Null until setShoppingCart is called; the getter returns the same list reference it was
     * given, so changes made through either side are shared.
     */
    private List<ShoppingCart> shoppingCart;

    // The cart list is not carried through the parcel.
    protected ShoppingCartBean(Parcel in) {
    }

    /**
     * Stores the reference as given; passing null makes getShoppingCart return null.
     */
    public void setShoppingCart(List<ShoppingCart> shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public List<ShoppingCart> getShoppingCart() {
        return shoppingCart;
    }
    
    /**
     * One cart line: product, shop, price, quantity and specification data, plus shipping, voucher
     * and message strings set by callers. Unset strings are null and unset numbers are 0.
     */
    public static class ShoppingCart implements Parcelable {

        /**
         * The setters for these shipping, voucher and message fields store the string as given,
         * with no parsing or checks.
         */
        public void setOilCard(String oilCard) {
            OilCard = oilCard;
        }

        public String getOilCard() {
            return OilCard;
        }

        public String getProductTag() {
            return ProductTag;
        }

        public void setProductTag(String productTag) {
            ProductTag = productTag;
        }

        public String getVoucherGuid() {
            return VoucherGuid;
        }

        public void setVoucherGuid(String voucherGuid) {
            VoucherGuid = voucherGuid;
        }

        public String getVoucherMoney() {
            return VoucherMoney;
        }

        public void setVoucherMoney(String voucherMoney) {
            VoucherMoney = voucherMoney;
        }

        public String getSellerMsg() {
            return SellerMsg;
        }

        public void setSellerMsg(String sellerMsg) {
            SellerMsg = sellerMsg;
        }

        public String getExpress() {
            return Express;
        }

        public void setExpress(String express) {
            Express = express;
        }

        public String getSurface() {
            return Surface;
        }

        public void setSurface(String surface) {
            Surface = surface;
        }

        public String getEms() {
            return Ems;
        }

        public void setEms(String ems) {
            Ems = ems;
        }

        public String getPostage() {
            return Postage;
        }

        public void setPostage(String postage) {
            Postage = postage;
        }

        private String Ems;
        private String Express;
        private String OilCard;
        private String Postage;
        private String ProductTag;
        private String SellerMsg;
        private String Surface;
        private String VoucherGuid;
        private String VoucherMoney;


        /**
         * The fields from here down to SubstationID are the parcelled set, and their declaration
         * order matches both the write order and the read order.
         */
        private String Guid;
        private String MemLoginID;
        private String ProductGuid;
        private String OriginalImge;
        private String Name;
        /**
         * RepertoryNumber is text while RepertoryCount below is an int; both are stored exactly as
         * given.
         */
        private String RepertoryNumber;
        private String Attributes;
        private String ExtensionAttriutes;
        /**
         * BuyNumber, IsJoinActivity, IsPresent and RepertoryCount go through writeInt and readInt,
         * and the three prices go through writeDouble and readDouble; the types on the two sides
         * must match.
         */
        private int BuyNumber;
        /**
         * Prices are binary doubles, so summing them can drift; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double ShopPrice;
        private double MarketPrice;
        private double BuyPrice;
        /**
         * IsJoinActivity and IsPresent are int flags held as given; no value range is checked
         * here.
         */
        private int IsJoinActivity;
        private int IsPresent;
        private String CreateTime;
        private String ShopID;
        private String ShopName;
        private String SpecificationName;
        private String SpecificationValue;
        private int RepertoryCount;
        /**
         * SubstationID is the last value written and read; a new parcelled field has to take the
         * same position in both methods.
         */
        private String SubstationID;

        /**
         * Rebuilds an item by reading the parcel in exactly the order writeToParcel wrote it:
         * eight strings, one int, three doubles, two ints, five strings, one int and one string.
         * Reading out of order, or skipping a value, shifts every later field onto the wrong data.
         * This is the only constructor declared, so the class has no no-argument constructor.
         */
        protected ShoppingCart(Parcel in) {
            Guid = in.readString();
            MemLoginID = in.readString();
            ProductGuid = in.readString();
            OriginalImge = in.readString();
            Name = in.readString();
            RepertoryNumber = in.readString();
            Attributes = in.readString();
            ExtensionAttriutes = in.readString();
            BuyNumber = in.readInt();
            ShopPrice = in.readDouble();
            MarketPrice = in.readDouble();
            BuyPrice = in.readDouble();
            IsJoinActivity = in.readInt();
            IsPresent = in.readInt();
            CreateTime = in.readString();
            ShopID = in.readString();
            ShopName = in.readString();
            SpecificationName = in.readString();
            SpecificationValue = in.readString();
            RepertoryCount = in.readInt();
            SubstationID = in.readString();
        }

        /**
         * Lets Parcel recreate items, including typed arrays of them; newArray only allocates and
         * leaves every slot null.
         */
        public static final Creator<ShoppingCart> CREATOR = new Creator<ShoppingCart>() {
            @Override
            public ShoppingCart createFromParcel(Parcel in) {
                return new ShoppingCart(in);
            }

            @Override
            public ShoppingCart[] newArray(int size) {
                return new ShoppingCart[size];
            }
        };

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        public String getGuid() {
            return Guid;
        }

        public void setMemLoginID(String MemLoginID) {
            this.MemLoginID = MemLoginID;
        }

        public String getMemLoginID() {
            return MemLoginID;
        }

        public void setProductGuid(String ProductGuid) {
            this.ProductGuid = ProductGuid;
        }

        public String getProductGuid() {
            return ProductGuid;
        }

        public void setOriginalImge(String OriginalImge) {
            this.OriginalImge = OriginalImge;
        }

        public String getOriginalImge() {
            return OriginalImge;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setRepertoryNumber(String RepertoryNumber) {
            this.RepertoryNumber = RepertoryNumber;
        }

        public String getRepertoryNumber() {
            return RepertoryNumber;
        }

        public void setAttributes(String Attributes) {
            this.Attributes = Attributes;
        }

        public String getAttributes() {
            return Attributes;
        }

        public void setExtensionAttriutes(String ExtensionAttriutes) {
            this.ExtensionAttriutes = ExtensionAttriutes;
        }

        public String getExtensionAttriutes() {
            return ExtensionAttriutes;
        }

        public void setBuyNumber(int BuyNumber) {
            this.BuyNumber = BuyNumber;
        }

        public int getBuyNumber() {
            return BuyNumber;
        }

        public void setShopPrice(double ShopPrice) {
            this.ShopPrice = ShopPrice;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public void setMarketPrice(double MarketPrice) {
            this.MarketPrice = MarketPrice;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setBuyPrice(double BuyPrice) {
            this.BuyPrice = BuyPrice;
        }

        public double getBuyPrice() {
            return BuyPrice;
        }

        public void setIsJoinActivity(int IsJoinActivity) {
            this.IsJoinActivity = IsJoinActivity;
        }

        public int getIsJoinActivity() {
            return IsJoinActivity;
        }

        public void setIsPresent(int IsPresent) {
            this.IsPresent = IsPresent;
        }

        public int getIsPresent() {
            return IsPresent;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setShopID(String ShopID) {
            this.ShopID = ShopID;
        }

        public String getShopID() {
            return ShopID;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setSpecificationName(String SpecificationName) {
            this.SpecificationName = SpecificationName;
        }

        public String getSpecificationName() {
            return SpecificationName;
        }

        public void setSpecificationValue(String SpecificationValue) {
            this.SpecificationValue = SpecificationValue;
        }

        public String getSpecificationValue() {
            return SpecificationValue;
        }

        public void setRepertoryCount(int RepertoryCount) {
            this.RepertoryCount = RepertoryCount;
        }

        public int getRepertoryCount() {
            return RepertoryCount;
        }

        public void setSubstationID(String SubstationID) {
            this.SubstationID = SubstationID;
        }

        public String getSubstationID() {
            return SubstationID;
        }
        
        /**
         * Writes the same 21 values in the same order that the parcel constructor reads them, so
         * any field added here must be read at the same position there. The flags argument i is
         * not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(Guid);
            parcel.writeString(MemLoginID);
            parcel.writeString(ProductGuid);
            parcel.writeString(OriginalImge);
            parcel.writeString(Name);
            parcel.writeString(RepertoryNumber);
            parcel.writeString(Attributes);
            parcel.writeString(ExtensionAttriutes);
            parcel.writeInt(BuyNumber);
            parcel.writeDouble(ShopPrice);
            parcel.writeDouble(MarketPrice);
            parcel.writeDouble(BuyPrice);
            parcel.writeInt(IsJoinActivity);
            parcel.writeInt(IsPresent);
            parcel.writeString(CreateTime);
            parcel.writeString(ShopID);
            parcel.writeString(ShopName);
            parcel.writeString(SpecificationName);
            parcel.writeString(SpecificationValue);
            parcel.writeInt(RepertoryCount);
            parcel.writeString(SubstationID);
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Returns 0 because the bean writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the parcel constructor reading nothing; any value written here
     * has to be read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
