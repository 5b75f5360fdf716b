/*
 * Wraps a single WL object that holds three postage amounts as strings. The outer class only
 * stores and returns it, and each value comes back exactly as set, never parsed into a number.
 */
package com.dornevan.cxzyk.model;

/**
 * 类作用描述
 * 运费0.00
 */
public class PostageBean {

	private WL WL;

	public void setWL(WL WL) {
		this.WL = WL;
	}

	public WL getWL() {
		return WL;
	}

	public static class WL {
		private String Express;	// 快递0.00元
		private String Ems;	// EMS0.00元
		private String Surface;	// 平邮0.00元

		public void setExpress(String Express) {
			this.Express = Express;
		}

		public String getExpress() {
			return Express;
		}

		public void setEms(String Ems) {
			this.Ems = Ems;
		}

		public String getEms() {
			return Ems;
		}

		public void setSurface(String Surface) {
			this.Surface = Surface;
		}

		public String getSurface() {
			return Surface;
		}
	}
}
