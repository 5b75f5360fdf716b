/*
 * Read-only reply holder with an int status code and a single string payload.
 */
package com.dornevan.cxzyk.model;

/**
 * 资质认证接口的应答：code 为 1 表示成功；上传图片时 data 为图片在服务器上的相对路径
 */
public class UploadingDocumentsBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
