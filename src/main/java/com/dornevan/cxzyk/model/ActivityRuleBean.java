/*
 * Carries one entry's title, image, size, link, page and color settings as raw strings. The class
 * has getters but no setters or constructor, so only reflective code, such as a JSON mapper, can
 * fill its private fields.
 */
package com.dornevan.cxzyk.model;

public class ActivityRuleBean {
    /** 广告参数
     "id": "0",
     "title": "",
     "imgtype": "3",
     "href": null,
     "width": "1500",
     "height": "320",
     "pagename": "",
     "type": "SetMealList",
     "des": null,
     "adhref": "CFAF4920-3757-4310-9AFF-9BB6AA956DDA",
     "adwidth": null,
     "adheight": null,
     "colorcode": null
     * */
    private String id;
    /**
     * A field stays null when the incoming data lacks its key; the sample above has no imgsrc key
     * at all.
     */
    private String title;
    private String imgtype;
    private String imgsrc;
    private String href;
    /**
     * Width and height are numeric text, such as "1500" and "320" in the sample, so layout code
     * must parse them before use.
     */
    private String width;
    private String height;
    private String pagename;
    private String des;
    private String adhref;
    private String adheight;
    private String adwidth;
    private String colorcode;
    private String type;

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
}
