/*
 * Holds a flat list of region entries, each with its own ID and a FatherID field. The list and
 * every entry are plain getters and setters with no checks, so values come back exactly as stored.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

/**
 * 类作用描述
 * 省市区
 */
public class ProvincialUrbanAreaBean {

	private List<RegionListBean> RegionList;

	public List<RegionListBean> getRegionList() {
		return RegionList;
	}

	public void setRegionList(List<RegionListBean> RegionList) {
		this.RegionList = RegionList;
	}

	public static class RegionListBean {
		private int ID;	// 2
		private String Name;	// 上海市
		private int OrderID;	// 2
		private int CategoryLevel;	// 1
		private int FatherID;	// 0
		/**
		 * IsDeleted and Code are strings, not ints, so tests need string equality: "0" is not
		 * equal to the int 0. Code keeps any leading zeros a number would drop.
		 */
		private String IsDeleted;	// 0
		private String Code;	// 310000

		public int getID() {
			return ID;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public String getName() {
			return Name;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public int getOrderID() {
			return OrderID;
		}

		public void setOrderID(int OrderID) {
			this.OrderID = OrderID;
		}

		public int getCategoryLevel() {
			return CategoryLevel;
		}

		public void setCategoryLevel(int CategoryLevel) {
			this.CategoryLevel = CategoryLevel;
		}

		public int getFatherID() {
			return FatherID;
		}

		public void setFatherID(int FatherID) {
			this.FatherID = FatherID;
		}

		public String getIsDeleted() {
			return IsDeleted;
		}

		public void setIsDeleted(String IsDeleted) {
			this.IsDeleted = IsDeleted;
		}

		public String getCode() {
			return Code;
		}

		public void setCode(String Code) {
			this.Code = Code;
		}
	}
}
