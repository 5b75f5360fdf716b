/*
 * Holds one product entry of a goods list as seventeen String properties. The setters and getters
 * store and return values unchanged, with no parsing or checks. ProductSign has a getter and no
 * setter. Prices, counts and distance stay as text, so callers convert them themselves.
 */
package com.dornevan.cxzyk.model;

public class GoodsListBean {

	/**
	 * Every field starts null and stays null until set, so a getter can return null and callers
	 * must check before parsing.
	 */
	private String rownumber;
	private String Guid;
	private String Name;
	/**
	 * Prices are raw text; a value such as "12.50" must be parsed by the caller, and a non-numeric
	 * string fails only at that point.
	 */
	private String ShopPrice;
	private String MarketPrice;
	/**
	 * Stock, sales and comment counts are likewise text, not integers, so arithmetic needs a parse
	 * first.
	 */
	private String RepertoryCount;
	private String SaleNumber;
	private String OriginalImage;
	private String CommentCount;
	/**
	 * IsReal is a String flag rather than a boolean, so callers compare its text.
	 */
	private String IsReal;
	private String TagName;
	private String MemLoginID;
	private String Address;
	private String ShopID;
	private String ProductSeriesCode;
	private String Distance;
	/**
	 * ProductSign has no setter among these methods, so unlike the other fields it cannot be
	 * changed through this class's methods.
	 */
	private String ProductSign;

	public String getProductSign() {
		return ProductSign;
	}

	public void setRownumber(String rownumber) {
		this.rownumber = rownumber;
	}

	public void setGuid(String Guid) {
		this.Guid = Guid;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setShopPrice(String ShopPrice) {
		this.ShopPrice = ShopPrice;
	}

	public void setMarketPrice(String MarketPrice) {
		this.MarketPrice = MarketPrice;
	}

	public void setRepertoryCount(String RepertoryCount) {
		this.RepertoryCount = RepertoryCount;
	}

	public void setSaleNumber(String SaleNumber) {
		this.SaleNumber = SaleNumber;
	}

	public void setOriginalImage(String OriginalImage) {
		this.OriginalImage = OriginalImage;
	}

	public void setCommentCount(String CommentCount) {
		this.CommentCount = CommentCount;
	}

	public void setIsReal(String IsReal) {
		this.IsReal = IsReal;
	}

	public void setTagName(String TagName) {
		this.TagName = TagName;
	}

	public void setMemLoginID(String MemLoginID) {
		this.MemLoginID = MemLoginID;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public void setShopID(String ShopID) {
		this.ShopID = ShopID;
	}

	public void setProductSeriesCode(String ProductSeriesCode) {
		this.ProductSeriesCode = ProductSeriesCode;
	}

	public void setDistance(String Distance) {
		this.Distance = Distance;
	}

	public String getRownumber() {
		return rownumber;
	}

	public String getGuid() {
		return Guid;
	}

	public String getName() {
		return Name;
	}

	public String getShopPrice() {
		return ShopPrice;
	}

	public String getMarketPrice() {
		return MarketPrice;
	}

	public String getRepertoryCount() {
		return RepertoryCount;
	}

	public String getSaleNumber() {
		return SaleNumber;
	}

	public String getOriginalImage() {
		return OriginalImage;
	}

	public String getCommentCount() {
		return CommentCount;
	}

	public String getIsReal() {
		return IsReal;
	}

	public String getTagName() {
		return TagName;
	}

	public String getMemLoginID() {
		return MemLoginID;
	}

	public String getAddress() {
		return Address;
	}

	public String getShopID() {
		return ShopID;
	}

	public String getProductSeriesCode() {
		return ProductSeriesCode;
	}

	public String getDistance() {
		return Distance;
	}
}
