/*
 * Carries an upload result: a success value held as text, and a tip.
 */
package com.dornevan.cxzyk.model;

public class UploadPictureBean {

    String success;
    String tip;

    public String getSuccess() {
        return success;
    }

    public String getTip() {
        return tip;
    }
}
