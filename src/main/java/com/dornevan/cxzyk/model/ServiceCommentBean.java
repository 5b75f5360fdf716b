/*
 * Carries a list of service comments, each Data entry readable only through getters. There is no
 * separate count, so the list's size is the count, and getData returns null when no list was
 * filled in.
 */
package com.dornevan.cxzyk.model;

/**
 * 类作用描述
 * 服务评价实体类
 */
public class ServiceCommentBean {

	private java.util.List<Data> Data;

	public static class Data {
		String Comment;
		String Photo;
		/**
		 * 评论态度
		 */
		int CommentType;
		/**
		 * 评论时间
		 */
		String CommentTime;
		/**
		 * 评论用户名
		 */
		String MemLoginID;

		public int getCommentType() {
			return CommentType;
		}

		public String getPhoto() {
			return Photo;
		}

		public String getComment() {
			return Comment;
		}

		public String getMemLoginID() {
			return MemLoginID;
		}

		public String getCommentTime() {
			return CommentTime;
		}
	}

	public java.util.List<Data> getData() {
		return Data;
	}
}
