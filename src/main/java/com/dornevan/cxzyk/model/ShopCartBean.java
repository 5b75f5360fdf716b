/*
 * Models a shopping cart in two levels. DATA holds DATABean groups, each carrying a shop name and
 * ID, a total, a count, a selection flag, postage strings, a seller message, a voucher and its own
 * list of DataBean product lines. Both nested classes implement Android's Parcelable, so a group
 * and all its lines can be written to a Parcel and rebuilt. Each Parcel constructor reads values
 * in exactly the order its writeToParcel writes them. A group writes its line list last and reads
 * it back through the DataBean CREATOR, so the line format sits inside the group format.
 */
package com.dornevan.cxzyk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 作用:购物车实体类 Data:商品 Guid:购物车id
 * MemLoginID:会员登录名称 ProductGuid:商品id OriginalImge :图片路径名称
 * Name:商品名称 Attributes:商品属性 RepertoryCount :库存 BuyNumber :购买数量
 * RepertoryNumber:商品条形码 ShopPrice (优惠)销售价(销售价) MarketPrice（原价）市场价
 * BuyPrice:购买价格 IsJoinActivity:是否参加活动 IsPresent:是否赠品
 *
 * ShopID:供应链商家编号 ShopName:商家名称
 * SubstationID:所在分站的id
 * GoodsStock:商品在所在的分站积分库存
 *
 * SpecificationName:规格名称
 * SpecificationValue:规格值
 */
public class ShopCartBean implements Parcelable {

	private List<DATABean> DATA;

	public List<DATABean> getDATA() {
		return DATA;
	}

	public void setDATA(List<DATABean> DATA) {
		this.DATA = DATA;
	}

	/**
	 * Mutable group record: each setter overwrites its field without checks. A public no-argument
	 * constructor exists alongside the Parcel one, so a group can be built empty and filled field
	 * by field.
	 */
	public static class DATABean implements Parcelable{
		private String Phone;//店铺客服电话
		private String Ems;
		private String Express;
		private String Surface;
		private String Postage;


		/**
		 * Stored as given; nothing in this class sums it from the Data lines. When a line's
		 * BuyNumber or BuyPrice changes, this total keeps its last set value until a caller sets
		 * it again.
		 */
		private double Price;//购物车对应选中商品的总额
		private int Count;//购物车对应商品的数量
		/**
		 * Package-private, so classes in this package can read or write it directly as well as
		 * through isCheck and setCheck.
		 */
		boolean isCheck;//是否选中
		private String Shop;//商家名称
		private String ShopID;//商家id

		private List<DataBean> Data;
		private String SellerMsg;//商家留言
		private String VoucherGuid;//代金券Guid
		private String VoucherMoney;//代金券金额；

		/**
		 * Reads the 14 values in the same order and with the same types that writeToParcel writes
		 * them. Reading one out of place, say Price before Phone, would misread every later value,
		 * so a new field needs a read here and a write there at the same position.
		 */
		public DATABean(Parcel in) {
			Phone = in.readString();
			Price = in.readDouble();
			Count = in.readInt();
			Shop = in.readString();
			ShopID = in.readString();
			// Any nonzero byte means true, so the 1 or 0 written by writeToParcel comes back as
			// the same boolean.
			isCheck = in.readByte() != 0;
			SellerMsg = in.readString();
			Express = in.readString();
			Surface = in.readString();
			Ems = in.readString();
			Postage = in.readString();
			VoucherGuid = in.readString();
			VoucherMoney = in.readString();
			// Rebuilds each line with DataBean.CREATOR. If writeTypedList was given a null list,
			// this yields null rather than an empty list, so getData can return null after a round
			// trip.
			Data = in.createTypedArrayList(DataBean.CREATOR);
		}

		/**
		 * Leaves every field at its default: references null, Price 0.0, Count 0 and isCheck
		 * false.
		 */
		public DATABean() {
		}

		/**
		 * Lets Android rebuild a DATABean from a Parcel; newArray returns an array of size slots,
		 * each null.
		 */
		public static final Creator<DATABean> CREATOR = new Creator<DATABean>() {
			@Override
			public DATABean createFromParcel(Parcel in) {
				return new DATABean(in);
			}

			@Override
			public DATABean[] newArray(int size) {
				return new DATABean[size];
			}
		};

		public String getPhone() {
			return Phone;
		}

		public void setPhone(String phone) {
			Phone = phone;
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

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}

		public double getPrice() {
			return Price;
		}

		public void setPrice(double price) {
			Price = price;
		}

		public int getCount() {
			return Count;
		}

		public void setCount(int count) {
			Count = count;
		}

		public String getShop() {
			return Shop;
		}

		public void setShop(String shop) {
			Shop = shop;
		}

		public String getShopID() {
			return ShopID;
		}

		public void setShopID(String shopID) {
			ShopID = shopID;
		}

		public List<DataBean> getData() {
			return Data;
		}

		public void setData(List<DataBean> data) {
			Data = data;
		}

		/**
		 * One product line in a group, with prices as doubles and counts and flags as ints. Its
		 * only constructor is protected and takes a Parcel, so code outside this package and its
		 * subclasses gets lines through CREATOR rather than with new.
		 */
		public static class DataBean implements Parcelable {

			private String Guid; // 购物车id
			private String MemLoginID; // 会员登录名称
			private String ProductGuid; // 商品id
			private String OriginalImge; // 图片路径名称
			private String Name; // 商品名称
			private String RepertoryNumber; // 商品条形码
			private String Attributes; // 商品属性

			private String ExtensionAttriutes; // 汽车商品扩展属性

			/**
			 * BuyNumber, ShopPrice, MarketPrice and BuyPrice are independent fields and nothing
			 * here derives one from another. A line total such as 2 × 59.9 = 119.8 is left to the
			 * caller.
			 */
			private int BuyNumber; // 购买数量
			private double ShopPrice; // 销售价
			private double MarketPrice; // 市场价
			private double BuyPrice; // 购买价格
			/**
			 * Kept as ints and written with writeInt, so any int value, not only 0 or 1, survives
			 * a Parcel round trip unchanged.
			 */
			private int IsJoinActivity; // 是否参加活动
			private int IsPresent; // 是否赠品
			private String CreateTime; // 创建时间

			private String ShopID;
			private String ShopName;
			private String SpecificationName; // 规格名
			private String SpecificationValue; // 规格值
			private int RepertoryCount; //库存数量

			private String SubstationID;
			private int GoodsStock;//商品在所在的分站积分库存
			/**
			 * Package-private selection flag; in the Parcel form it is the last value, stored as
			 * one byte.
			 */
			boolean isCheck;

			/**
			 * Reads the 23 values in the exact order writeToParcel writes them. Strings use
			 * readString; BuyNumber, the two flags and the two stock counts use readInt; the three
			 * prices use readDouble; isCheck comes last as a byte where nonzero means true. A
			 * field added here without the matching write at the same position shifts every later
			 * read.
			 */
			protected DataBean(Parcel in) {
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
				GoodsStock = in.readInt();
				isCheck = in.readByte() != 0;
			}

			public boolean isCheck() {
				return isCheck;
			}

			public void setCheck(boolean check) {
				isCheck = check;
			}

			/**
			 * Lists every field except isCheck, so two lines that differ only in selection print
			 * the same.
			 */
			@Override
			public String toString() {
				return "DataBean [Guid=" + Guid + ", MemLoginID=" + MemLoginID + ", ProductGuid=" + ProductGuid
						+ ", OriginalImge=" + OriginalImge + ", Name=" + Name + ", RepertoryNumber=" + RepertoryNumber
						+ ", Attributes=" + Attributes + ", ExtensionAttriutes=" + ExtensionAttriutes + ", BuyNumber="
						+ BuyNumber + ", ShopPrice=" + ShopPrice + ", MarketPrice=" + MarketPrice + ", BuyPrice="
						+ BuyPrice + ", IsJoinActivity=" + IsJoinActivity + ", IsPresent=" + IsPresent + ", CreateTime="
						+ CreateTime + ", ShopID=" + ShopID + ", ShopName=" + ShopName + ", SpecificationName="
						+ SpecificationName + ", SpecificationValue=" + SpecificationValue + ", RepertoryCount="
						+ RepertoryCount + ", SubstationID=" + SubstationID + ", GoodsStock=" + GoodsStock + "]";
			}

			public int getGoodsStock() {
				return GoodsStock;
			}

			public void setGoodsStock(int goodsStock) {
				GoodsStock = goodsStock;
			}

			public String getGuid() {
				return Guid;
			}

			public void setGuid(String Guid) {
				this.Guid = Guid;
			}

			public String getMemLoginID() {
				return MemLoginID;
			}

			public void setMemLoginID(String MemLoginID) {
				this.MemLoginID = MemLoginID;
			}

			public String getProductGuid() {
				return ProductGuid;
			}

			public void setProductGuid(String ProductGuid) {
				this.ProductGuid = ProductGuid;
			}

			public String getOriginalImge() {
				return OriginalImge;
			}

			public void setOriginalImge(String OriginalImge) {
				this.OriginalImge = OriginalImge;
			}

			public String getName() {
				return Name;
			}

			public void setName(String Name) {
				this.Name = Name;
			}

			public String getRepertoryNumber() {
				return RepertoryNumber;
			}

			public void setRepertoryNumber(String RepertoryNumber) {
				this.RepertoryNumber = RepertoryNumber;
			}

			public String getAttributes() {
				return Attributes;
			}

			public void setAttributes(String Attributes) {
				this.Attributes = Attributes;
			}

			public String getExtensionAttriutes() {
				return ExtensionAttriutes;
			}

			public void setExtensionAttriutes(String extensionAttriutes) {
				ExtensionAttriutes = extensionAttriutes;
			}

			public int getBuyNumber() {
				return BuyNumber;
			}

			public void setBuyNumber(int BuyNumber) {
				this.BuyNumber = BuyNumber;
			}

			public double getShopPrice() {
				return ShopPrice;
			}

			public void setShopPrice(double ShopPrice) {
				this.ShopPrice = ShopPrice;
			}

			public double getMarketPrice() {
				return MarketPrice;
			}

			public void setMarketPrice(double MarketPrice) {
				this.MarketPrice = MarketPrice;
			}

			public double getBuyPrice() {
				return BuyPrice;
			}

			public void setBuyPrice(double BuyPrice) {
				this.BuyPrice = BuyPrice;
			}

			public int getIsJoinActivity() {
				return IsJoinActivity;
			}

			public void setIsJoinActivity(int IsJoinActivity) {
				this.IsJoinActivity = IsJoinActivity;
			}

			public int getIsPresent() {
				return IsPresent;
			}

			public void setIsPresent(int IsPresent) {
				this.IsPresent = IsPresent;
			}

			public String getCreateTime() {
				return CreateTime;
			}

			public void setCreateTime(String CreateTime) {
				this.CreateTime = CreateTime;
			}

			public String getShopID() {
				return ShopID;
			}

			public void setShopID(String shopID) {
				ShopID = shopID;
			}

			public String getShopName() {
				return ShopName;
			}

			public void setShopName(String shopName) {
				ShopName = shopName;
			}

			public String getSpecificationName() {
				return SpecificationName;
			}

			public void setSpecificationName(String specificationName) {
				SpecificationName = specificationName;
			}

			public String getSpecificationValue() {
				return SpecificationValue;
			}

			public void setSpecificationValue(String specificationValue) {
				SpecificationValue = specificationValue;
			}

			public int getRepertoryCount() {
				return RepertoryCount;
			}

			public void setRepertoryCount(int repertoryCount) {
				RepertoryCount = repertoryCount;
			}

			/**
			 * 所在分站的id
			 */
			public String getSubstationID() {
				return SubstationID;
			}

			public void setSubstationID(String substationID) {
				SubstationID = substationID;
			}

			/**
			 * Defines the Parcel form read back by DataBean(Parcel). writeString accepts null and
			 * readString returns it as null, so unset strings stay null after a round trip.
			 * Doubles are written in full, so prices come back bit for bit.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(Guid);
				dest.writeString(MemLoginID);
				dest.writeString(ProductGuid);
				dest.writeString(OriginalImge);
				dest.writeString(Name);
				dest.writeString(RepertoryNumber);
				dest.writeString(Attributes);
				dest.writeString(ExtensionAttriutes);
				dest.writeInt(BuyNumber);
				dest.writeDouble(ShopPrice);
				dest.writeDouble(MarketPrice);
				dest.writeDouble(BuyPrice);
				dest.writeInt(IsJoinActivity);
				dest.writeInt(IsPresent);
				dest.writeString(CreateTime);
				dest.writeString(ShopID);
				dest.writeString(ShopName);
				dest.writeString(SpecificationName);
				dest.writeString(SpecificationValue);
				dest.writeInt(RepertoryCount);
				dest.writeString(SubstationID);
				dest.writeInt(GoodsStock);
				dest.writeByte((byte) (isCheck ? 1 : 0));
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Used by createTypedArrayList in DATABean(Parcel) to rebuild each line of the Data
			 * list.
			 */
			public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
				@Override
				public DataBean createFromParcel(Parcel in) {
					return new DataBean(in);
				}

				@Override
				public DataBean[] newArray(int size) {
					return new DataBean[size];
				}
			};

		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * This order is the contract for DATABean(Parcel): Phone first, the typed Data list last.
		 * writeTypedList writes the list's length and then each DataBean through that class's own
		 * writeToParcel, so DataBean's write and read orders must match as well.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(Phone);
			dest.writeDouble(Price);
			dest.writeInt(Count);
			dest.writeString(Shop);
			dest.writeString(ShopID);
			dest.writeByte((byte) (isCheck ? 1 : 0));
			dest.writeString(SellerMsg);
			dest.writeString(Express);
			dest.writeString(Surface);
			dest.writeString(Ems);
			dest.writeString(Postage);
			dest.writeString(VoucherGuid);
			dest.writeString(VoucherMoney);
			dest.writeTypedList(Data);
		}
	}


	protected ShopCartBean(Parcel in) {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}


	public static final Creator<ShopCartBean> CREATOR = new Creator<ShopCartBean>() {
		@Override
		public ShopCartBean createFromParcel(Parcel in) {
			return new ShopCartBean(in);
		}

		@Override
		public ShopCartBean[] newArray(int size) {
			return new ShopCartBean[size];
		}
	};
}
