/*
 * Carries a product's comments as a count plus a list of Data entries, each readable only through
 * getters.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

/**
 * 类作用描述
 * 商品评价实体类
 */
public class ProductCommentBean {

	/**
	 * Count is a separate field and nothing here ties it to the size of Data, so the two can
	 * differ. getData returns null when no list was filled in.
	 */
	int Count;//评论个数
	List<Data> Data;

	public static class Data {
		int CommentType;//评论态度
		String Comment;//评论内容
		String MemLoginID;//评论用户名
		String Photo;//用户头像
		String CommentTime;//评论时间
		int Speed;//送货速度

		public String getCommentTime() {
			return CommentTime;
		}

		public int getCommentType() {
			return CommentType;
		}

		public String getComment() {
			return Comment;
		}

		public int getSpeed() {
			return Speed;
		}

		public String getMemLoginID() {
			return MemLoginID;
		}

		public String getPhoto() {
			return Photo;
		}
	}

	public int getCount() {
		return Count;
	}

	public java.util.List<Data> getData() {
		return Data;
	}
}
