/*
 * Wraps a list of city entries that implement SortModel, so the list can be ordered with
 * PinyinComparator.
 */
package com.dornevan.cxzyk.model;

import com.dornevan.cxzyk.locationselect.SortModel;

import java.util.List;

public class ChooseCityBean {

    List<data> data;

    public List<ChooseCityBean.data> getData() {
        return data;
    }

    /**
     * The class is named data in lowercase, and the outer field and its getter use the same word
     * for the list.
     */
    public static class data implements SortModel {
        private String city;
        private String url;
        private String Letter;
        /**
         "city": "北京",
         "Letter": "B"*/

        public String getCity() {
            return city;
        }

        public String getUrl() {
            return url;
        }

        public String getLetter() {
            return Letter;
        }

        @Override
        public String getSortLetters() {
            // Returns Letter unchanged, so a city's sort position comes from Letter alone, and a
            // null Letter makes PinyinComparator throw.
            return Letter;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        private String Longitude;
        private String Latitude;
    }
}
