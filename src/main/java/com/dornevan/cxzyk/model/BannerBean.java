/*
 * Wraps a list of image entries, each holding a Url and a Value string, read through getters only;
 * the list stays null if never filled.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class BannerBean {


    private List<ImageListBean> ImageList;

    public List<ImageListBean> getImageList() {
        return ImageList;
    }


    public static class ImageListBean {

        String Url;
        String Value;

        public String getUrl() {
            return Url;
        }

        public String getValue() {
            return Value;
        }
    }
}
