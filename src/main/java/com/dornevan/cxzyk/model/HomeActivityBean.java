/*
 * Holds one entry as seventeen String fields exposed through getters only. No setter or
 * constructor fills them, so each stays null unless assigned from outside these methods.
 */
package com.dornevan.cxzyk.model;

public class HomeActivityBean {

	private String id;
	private String title;
	private String imgtype;
	private String imgsrc;
	private String href;
	private String colorcode;
	/**
	 * Sizes are text: width, height, adwidth and adheight must be parsed before use as numbers.
	 */
	private String width;
	private String height;
	private String pagename;
	private String des;
	private String adwidth;
	private String adheight;
	private String adhref;
	/**
	 * isshow is a String flag, compared by its text rather than as a boolean.
	 */
	private String isshow;
	private String type;
	private String orderid;
	private String serviceprice;

	public String getServiceprice() {
		return serviceprice;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgtype() {
		return imgtype;
	}

	public String getImgsrc() {
		return imgsrc;
	}

	public String getHref() {
		return href;
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}

	public String getPagename() {
		return pagename;
	}

	public String getDes() {
		return des;
	}

	public String getAdhref() {
		return adhref;
	}

	public String getAdheight() {
		return adheight;
	}

	public String getAdwidth() {
		return adwidth;
	}

	public String getColorcode() {
		return colorcode;
	}

	public String getType() {
		return type;
	}

	public String getIsshow() {
		return isshow;
	}

	public String getOrderid() {
		return orderid;
	}
}
