/*
 * Carries one store coupon record as sixteen strings, including its money, count and flag values,
 * so callers parse them before doing arithmetic or comparisons. Eight fields have both a setter
 * and a getter; the rest have getters only.
 */
package com.dornevan.cxzyk.model;

public class StoreHomeCouponBean {

    private String Guid;
    private String ParValue;
    private String Name;
    private String Circulation;
    private String Validity;
    private String EveryOnlyNumber;
    private String StartTime;
    private String ShopMemLoginID;
    private String SkinImage;
    private String IsGet;
    private String ProductCategoryCode;
    private String IsSys;
    private String IsUse;
    /**
     * ConditionsMoney is held as text like the rest; a null value makes Double.parseDouble throw
     * NullPointerException and an empty one makes it throw NumberFormatException, so check before
     * parsing.
     */
    private String ConditionsMoney;
    private String ShopID;
    private String UseRange;

    /**
     * These eight getters have no matching setters, so their values come only from direct field
     * assignment, for instance by reflection.
     */
    public String getUseRange() {
        return UseRange;
    }

    public String getProductCategoryCode() {
        return ProductCategoryCode;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getIsSys() {
        return IsSys;
    }

    public String getIsUse() {
        return IsUse;
    }

    public String getShopMemLoginID() {
        return ShopMemLoginID;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getConditionsMoney() {
        return ConditionsMoney;
    }

    /**
     * The setters and getters from here on store and return each value unchanged, without
     * validation.
     */
    public void setGuid(String Guid) {
        this.Guid = Guid;
    }

    public String getGuid() {
        return Guid;
    }

    public void setParValue(String ParValue) {
        this.ParValue = ParValue;
    }

    public String getParValue() {
        return ParValue;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setCirculation(String Circulation) {
        this.Circulation = Circulation;
    }

    public String getCirculation() {
        return Circulation;
    }

    public void setValidity(String Validity) {
        this.Validity = Validity;
    }

    public String getValidity() {
        return Validity;
    }

    public void setEveryOnlyNumber(String EveryOnlyNumber) {
        this.EveryOnlyNumber = EveryOnlyNumber;
    }

    public String getEveryOnlyNumber() {
        return EveryOnlyNumber;
    }

    public void setSkinImage(String SkinImage) {
        this.SkinImage = SkinImage;
    }

    public String getSkinImage() {
        return SkinImage;
    }

    /**
     * IsGet is a string flag, so comparisons must use equals rather than ==, which compares
     * references.
     */
    public void setIsGet(String IsGet) {
        this.IsGet = IsGet;
    }

    public String getIsGet() {
        return IsGet;
    }
}
