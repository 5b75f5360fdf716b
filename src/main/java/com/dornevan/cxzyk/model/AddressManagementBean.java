/*
 * Wraps a list of address entries, each an AddressListBean with one getter and one setter per
 * field. Field names repeat the capitalized keys in the sample, such as NAME and IsDefault.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class AddressManagementBean {

    /**
     * Stays null until setAddressList runs or reflective code fills it, so check for null before
     * iterating.
     */
    private List<AddressListBean> AddressList;

    public List<AddressListBean> getAddressList() {
        return AddressList;
    }

    public void setAddressList(List<AddressListBean> AddressList) {
        this.AddressList = AddressList;
    }

    /**
     * Static nested, so entries can be created without an AddressManagementBean instance.
     */
    public static class AddressListBean {
        /**
         *    id: 22,
         Guid: "73A70CD0-00CA-472F-86BA-4EA0422BF1B0",
         NAME: "11231",
         Email: null,
         Address: "11231",
         Postalcode: "113135",
         Tel: "",
         IsDefault: 1,
         CreateUser: "",
         CreateTime: "/Date(-62135596800000)/",
         ModifyUser: null,
         ModifyTime: null,
         AddressCode: null,
         AddressValue: null,
         Area: null
         * */
        private String Guid;
        /**
         * Spelled NAME, so getNAME and setNAME keep the all-caps form.
         */
        private String NAME;
        private String Email;
        private String Address;
        private String Postalcode;
        private String Tel;
        /**
         * Mobile and MemLoginID have no key in the sample, so expect null from their getters
         * unless something sets them; the sample's id key has no field here at all.
         */
        private String Mobile;
        /**
         * An int rather than a string, so a fresh object reads 0; the sample holds 1.
         */
        private int IsDefault;
        private String MemLoginID;
        private String CreateUser;
        /**
         * Kept as raw text in the "/Date(...)/" form shown in the sample, so callers must parse it
         * before comparing times.
         */
        private String CreateTime;
        private String ModifyUser;
        private String ModifyTime;
        /**
         * The sample shows AddressCode, AddressValue and Area as null, so code reading these
         * getters must handle null.
         */
        private String AddressCode;
        private String AddressValue;
        private String Area;

        public String getGuid() {
            return Guid;
        }

        /**
         * The parameter is lowercase and the field capitalized, so the bare assignment needs no
         * this; the same holds for every setter below except setNAME.
         */
        public void setGuid(String guid) {
            Guid = guid;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getPostalcode() {
            return Postalcode;
        }

        public void setPostalcode(String postalcode) {
            Postalcode = postalcode;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        /**
         * Stores any int as given; nothing checks it against 0 or 1.
         */
        public void setIsDefault(int isDefault) {
            IsDefault = isDefault;
        }

        public String getMemLoginID() {
            return MemLoginID;
        }

        public void setMemLoginID(String memLoginID) {
            MemLoginID = memLoginID;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String createUser) {
            CreateUser = createUser;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getModifyUser() {
            return ModifyUser;
        }

        public void setModifyUser(String modifyUser) {
            ModifyUser = modifyUser;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            ModifyTime = modifyTime;
        }

        public String getAddressCode() {
            return AddressCode;
        }

        public void setAddressCode(String addressCode) {
            AddressCode = addressCode;
        }

        public String getAddressValue() {
            return AddressValue;
        }

        public void setAddressValue(String addressValue) {
            AddressValue = addressValue;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }
    }
}
