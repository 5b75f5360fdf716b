/*
 * Wraps a list of product entries; getData returns the stored list itself, or null when none was
 * set.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class HotRecommendGoodsBean {

	private List<Data> Data;

	public List<Data> getData() {
		return Data;
	}

	public static class Data {
		String ProductSign;
		String Guid;
		String OriginalImage;
		String Name;
        /**
         * ShopPrice is a double here, reading 0.0 when unset, unlike the String ShopPrice in
         * GoodsListBean.
         */
        double ShopPrice;

		public String getProductSign() {
			return ProductSign;
		}

		public String getGuid() {
			return Guid;
		}

		public String getOriginalImage() {
			return OriginalImage;
		}

		public String getName() {
			return Name;
		}

		public double getShopPrice() {
			return ShopPrice;
		}
	}
}
