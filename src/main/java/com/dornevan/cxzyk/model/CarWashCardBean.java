/*
 * Holds one card record as strings, with getters only. Counts, dates, coordinates and flags all
 * stay text, so callers must parse each before numeric or date use.
 */
package com.dornevan.cxzyk.model;

public class CarWashCardBean {
    /**
     * guid:洗车卡ID
     * ordernumber:购买洗车卡订单编号
     * memloginid:车主用户ID
     * name：车主姓名
     * licenseplatenumber： 车牌号
     * amount ：金额
     * starttime：开始时间 格式为2016-05-20
     * endtime：截止日期 格式为2016-06-20
     * haveusetimes：  已经使用洗车次数（整型）
     * availableusetimes ：剩余使用洗车次数
     * yuday ：还剩余有效期天数
     * address：洗车门店地址
     * shopname：所属洗车门店
     * appointmenttime ：洗车预约时间
     * checkcode ：洗车卡验证码
     * state：预约状态
     * longitude ：经度
     * latitude：纬度
     * phone： 门店电话
     * instructions: 使用说明
     * isdeleted：0，未删；1：逻辑删除
     */
    private String guid;
    private String ordernumber;
    private String memloginid;
    private String name;
    private String licenseplatenumber;
    private String amount;
    /**
     * starttime and endtime are year-month-day text, so they compare correctly as plain strings
     * only while that fixed-width form holds.
     */
    private String starttime;
    private String endtime;
    /**
     * Described as whole numbers yet stored as text, so a count check needs parsing;
     * Integer.parseInt("3") gives 3, while null or "" throws NumberFormatException.
     */
    private String haveusetimes;
    private String availableusetimes;
    private String yuday;
    private String address;
    private String shopname;
    private String appointmenttime;
    private String checkcode;
    private String state;
    /**
     * Coordinates stay text; Double.parseDouble is needed before any distance or map calculation.
     */
    private String longitude;
    private String latitude;
    private String phone;
    private String instructions;
    /**
     * Compare it with "0" or "1" as strings; a null value matches neither.
     */
    private String isdeleted;

    public String getIsdeleted() {
        return isdeleted;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getPhone() {
        return phone;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getShopname() {
        return shopname;
    }

    public String getAppointmenttime() {
        return appointmenttime;
    }

    /**
     * Returned exactly as stored; nothing here hides or verifies it.
     */
    public String getCheckcode() {
        return checkcode;
    }

    public String getGuid() {
        return guid;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getMemloginid() {
        return memloginid;
    }

    public String getName() {
        return name;
    }

    public String getLicenseplatenumber() {
        return licenseplatenumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getHaveusetimes() {
        return haveusetimes;
    }

    public String getAvailableusetimes() {
        return availableusetimes;
    }

    public String getYuday() {
        return yuday;
    }
}
