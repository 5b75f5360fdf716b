/*
 * Holds five counters as strings, each with a setter and a getter, and nothing here parses them. A
 * caller needing numbers must convert, and Integer.parseInt on null or non-numeric text throws
 * NumberFormatException.
 */
package com.dornevan.cxzyk.model;

/**
 * 类作用描述
 * 推荐件数
 */
public class RecommendedQuantityBean {

	private String Promotion;	// 优惠
	private String Hot;	// 热销
	/**
	 * The name New is a legal identifier because Java keywords are lowercase.
	 */
	private String New;	// 新品
	private String Allcount;	// 件数
	private String Recommend;	// 推荐

	public void setAllcount(String Allcount) {
		this.Allcount = Allcount;
	}

	public String getAllcount() {
		return Allcount;
	}

	public void setHot(String Hot) {
		this.Hot = Hot;
	}

	public String getHot() {
		return Hot;
	}

	public void setRecommend(String Recommend) {
		this.Recommend = Recommend;
	}

	public String getRecommend() {
		return Recommend;
	}

	public void setPromotion(String Promotion) {
		this.Promotion = Promotion;
	}

	public String getPromotion() {
		return Promotion;
	}

	public void setNew(String New) {
		this.New = New;
	}

	public String getNew() {
		return New;
	}
}
