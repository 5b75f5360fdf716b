/*
 * Holds a member's account details in one nested object. The outer class only stores and returns a
 * single AccoutInfo, and every value lives in that static nested class as a plain field. No method
 * checks or converts anything, so each getter returns exactly what was last set, and an unset
 * field reads as null, 0, 0.0 or false.
 */
package com.dornevan.cxzyk.model;

/**
 * 类作用描述
 * 个人中心
 */
public class PersonalCenterBean {

	/**
	 * The field has the same name as its type, but in type positions AccoutInfo still means the
	 * nested class, so the accessors below compile. It stays null unless set.
	 */
	private AccoutInfo AccoutInfo;

	public void setAccoutInfo(AccoutInfo accoutInfo) {
		this.AccoutInfo = accoutInfo;
	}

	public AccoutInfo getAccoutInfo() {
		return AccoutInfo;
	}

	/**
	 * Flat record: each setter overwrites one field and each getter returns it, with no validation
	 * or cross-field rule.
	 */
	public static class AccoutInfo {
		/**
		 * Unlike the other fields, LoginIdentifier and LicensePlateNumber have getters but no
		 * setters, so code using this class cannot assign them through its methods.
		 */
		private String LoginIdentifier;	// 账户ID
		private String LicensePlateNumber;//车牌号
		private String Guid;	// 账户ID
		private String MemLoginID; //账户名称
		private String Pwd; //密码
		private String PayPwd;	// 支付密码
		private String Email;	// 邮箱
		/**
		 * Held as a double, so sums can carry binary rounding; for example 0.1 + 0.2 gives
		 * 0.30000000000000004. Round before showing or comparing balances.
		 */
		private double AdvancePayment;	// 车修宝余额
		private String Mobile;	// 手机号
		private int Score;	// 积分
		private int MemberRank;	// 用户等级
		private boolean RememberMe;
		private String Url;	// 分销中心地址
		private String RealName;	// 真实姓名
		private String Name;	// 昵称
		private String QQ;	// QQ
		private String AppQQ;	// APPQQ
		private String Weixin;	// 微信
		private String Weibo;	// 微博
		private String Photo;	// 头像地址
		/**
		 * Stored as a raw int, and nothing restricts it to the listed codes, so any other value
		 * passes through unchanged.
		 */
		private int MemberType;	// 0.手机注册，1腾讯授权登录，2微信授权登录，3微博授权登录

		public String getLoginIdentifier() {
			return LoginIdentifier;
		}

		public String getLicensePlateNumber() {
			return LicensePlateNumber;
		}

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

		public void setPwd(String Pwd) {
			this.Pwd = Pwd;
		}

		public String getPwd() {
			return Pwd;
		}

		public void setPayPwd(String PayPwd) {
			this.PayPwd = PayPwd;
		}

		public String getPayPwd() {
			return PayPwd;
		}

		public void setEmail(String Email) {
			this.Email = Email;
		}

		public String getEmail() {
			return Email;
		}

		public void setAdvancePayment(double AdvancePayment) {
			this.AdvancePayment = AdvancePayment;
		}

		public double getAdvancePayment() {
			return AdvancePayment;
		}

		public void setMobile(String Mobile) {
			this.Mobile = Mobile;
		}

		public String getMobile() {
			return Mobile;
		}

		public void setScore(int Score) {
			this.Score = Score;
		}

		public int getScore() {
			return Score;
		}

		public void setMemberRank(int MemberRank) {
			this.MemberRank = MemberRank;
		}

		public int getMemberRank() {
			return MemberRank;
		}

		public void setRememberMe(boolean RememberMe) {
			this.RememberMe = RememberMe;
		}

		public boolean getRememberMe() {
			return RememberMe;
		}

		public void setUrl(String Url) {
			this.Url = Url;
		}

		public String getUrl() {
			return Url;
		}

		public void setRealName(String RealName) {
			this.RealName = RealName;
		}

		public String getRealName() {
			return RealName;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public String getName() {
			return Name;
		}

		public void setQQ(String QQ) {
			this.QQ = QQ;
		}

		public String getQQ() {
			return QQ;
		}

		public void setAppQQ(String AppQQ) {
			this.AppQQ = AppQQ;
		}

		public String getAppQQ() {
			return AppQQ;
		}

		public void setWeixin(String Weixin) {
			this.Weixin = Weixin;
		}

		public String getWeixin() {
			return Weixin;
		}

		public void setWeibo(String Weibo) {
			this.Weibo = Weibo;
		}

		public String getWeibo() {
			return Weibo;
		}

		public void setPhoto(String Photo) {
			this.Photo = Photo;
		}

		public String getPhoto() {
			return Photo;
		}

		public void setMemberType(int MemberType) {
			this.MemberType = MemberType;
		}

		public int getMemberType() {
			return MemberType;
		}
	}
}
