/*
 * Read-only system message record with id, title, type, content, recipient login id, read and
 * deleted flags, send time and operator. Only getters exist, and the read and deleted flags are
 * strings, so checks compare text, not booleans.
 */
package com.dornevan.cxzyk.model;

public class NewSystemMessageBean {

    private String guid;
    private String title;
    private String type;
    private String content;
    private String memloginid;
    private String isread;
    private String sendtime;
    private String operateuser;
    private String isdeleted;

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getMemloginid() {
        return memloginid;
    }

    public String getIsread() {
        return isread;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getOperateuser() {
        return operateuser;
    }

    public String getIsdeleted() {
        return isdeleted;
    }
}
