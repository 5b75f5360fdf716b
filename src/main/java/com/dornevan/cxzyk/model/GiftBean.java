/*
 * Describes one gift display entry: id, name, image and link URLs, display type and position,
 * image and text sizes, ordering, visibility and deletion flags, and timestamps. Every field is a
 * string exposed through a getter only.
 */
package com.dornevan.cxzyk.model;

public class GiftBean {
    private String guid;  //礼品ID
    private String name;  //礼品名称
    private String imageurl;  //礼品图片
    private String linkurl;   //活动链接地址
    private String type;   //显示方式

    private String grouptype; //显示位置
    /**
     * Width, height and text size are kept as text, so callers must parse them into numbers before
     * using them for layout and must handle null or non-numeric values.
     */
    private String width;     //图片宽度
    private String height;   //图片高度
    private String size;     //文字大小
    private String substationid;
    /**
     * The ordering key is a string, so sorting on it directly compares lexically and puts "10"
     * before "9".
     */
    private String orderid;     //排序ID
    private String isshow;      //是否显示
    private String adid;
    private String createtime;  //创建时间
    private String modifytime; //修改时间
    private String isdeleted; //是否删除


    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getType() {
        return type;
    }

    public String getGrouptype() {
        return grouptype;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getSize() {
        return size;
    }

    public String getSubstationid() {
        return substationid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getAdid() {
        return adid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getIsdeleted() {
        return isdeleted;
    }
}
