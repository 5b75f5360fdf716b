/*
 * Wraps a list of category entries, each with ID, Name, Code, Banner and an untyped SubCategory
 * value. The nested SubCategory class describes ID, Name and Phonelogoimg. The nested classes have
 * getters only, while the outer list also has a setter.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

//分类的实体
public class ClassificationBean {

    private List<Productcatagory> productcatagory;

    public void setProductcatagory(List<Productcatagory> productcatagory) {
        this.productcatagory = productcatagory;
    }

    public List<Productcatagory> getProductcatagory() {
        return productcatagory;
    }

    public static class SubCategory {
        /**
         *    "ID": 56,
         "Name": "电子产品"
         */
        private int ID;
        private String Name;
        private String Phonelogoimg;

        public int getID() {
            return ID;
        }


        public String getName() {
            return Name;
        }


        public String getPhonelogoimg() {
            return Phonelogoimg;
        }
    }

    public static class Productcatagory {
        /**
         "Code": "18",
         "ID": 56,
         "Name": "电子产品",
         "SubCategory": null
         */

        private String Banner;
        private String Code;
        private int ID;
        private String Name;
        /**
         * Declared as Object rather than the SubCategory class, so readers must check its runtime
         * type or convert it; the sample holds null.
         */
        private Object SubCategory;

        public String getBanner() {
            return Banner;
        }


        public String getCode() {
            return Code;
        }


        public int getID() {
            return ID;
        }


        public String getName() {
            return Name;
        }


        public Object getSubCategory() {
            return SubCategory;
        }

    }
}
