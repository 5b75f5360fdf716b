/*
 * Holds three groups of string fields in one class: a character group, a model group and a brand
 * group, plus sortLetters for list sorting. Brand fields and sortLetters have getters and setters,
 * while the character and model fields have getters only. Fields are declared between the methods,
 * so a field's position says nothing about its group.
 */
package com.dornevan.cxzyk.model;

public class BrandChoiceBean {

    /**
     * characterid and characterdesc have no setters, so they stay null unless reflective code
     * fills them.
     */
    private String characterid;//模型ID
    private String characterdesc;//首字母集合

    public String getCharacterid() {
        return characterid;
    }

    /**
     * Reads a field declared further down; Java allows a method to use a field declared after it.
     */
    public String getModelid() {
        return modelid;
    }

    public String getModelname() {
        return modelname;
    }

    private String modelid;//模型ID
    private String modelname;//模型名称

    private String guid;//ID
    private String brandid;//品牌ID
    private String brandname;//品牌名称
    private String firstletter;//首字母

    public String getGuid() {
        return guid;
    }

    public String getBrandid() {
        return brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getFirstletter() {
        return firstletter;
    }

    public String getBrandlogo() {
        return brandlogo;
    }

    public String getAppbrandlogo() {
        return appbrandlogo;
    }

    public String getBrandsort() {
        return brandsort;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getBranddescribe() {
        return branddescribe;
    }

    public String getNvarchar1() {
        return nvarchar1;
    }

    public String getNvarchar2() {
        return nvarchar2;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public String getModelcount() {
        return modelcount;
    }

    private String brandlogo;//品牌LOGO
    private String appbrandlogo;//品牌手机端LOGO
    /**
     * brandsort, isshow and isdelete are text, so sorting and flag checks work on strings; as
     * text, "10" sorts before "9" because '1' is less than '9'.
     */
    private String brandsort;//排序
    private String isshow;//是否显示
    private String branddescribe;//描述
    private String nvarchar1;//扩展字段1
    private String nvarchar2;//扩展字段2
    private String createuser;//创建人
    private String createtime;//创建时间
    private String modifyuser;//修改人
    private String modifytime;//修改时间
    private String isdelete;//是否删除
    /**
     * modelcount is text too; parse it before any numeric use.
     */
    private String modelcount;//车系数量

    /**
     * Each brand setter stores its argument unchanged, with no null or format check.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public void setBrandlogo(String brandlogo) {
        this.brandlogo = brandlogo;
    }

    public void setAppbrandlogo(String appbrandlogo) {
        this.appbrandlogo = appbrandlogo;
    }

    public void setBrandsort(String brandsort) {
        this.brandsort = brandsort;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setBranddescribe(String branddescribe) {
        this.branddescribe = branddescribe;
    }

    public void setNvarchar1(String nvarchar1) {
        this.nvarchar1 = nvarchar1;
    }

    public void setNvarchar2(String nvarchar2) {
        this.nvarchar2 = nvarchar2;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setModifyuser(String modifyuser) {
        this.modifyuser = modifyuser;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setModelcount(String modelcount) {
        this.modelcount = modelcount;
    }

    /**
     * Kept apart from firstletter: nothing here copies one into the other, so code that sorts by
     * sortLetters must call setSortLetters first.
     */
    private String sortLetters;  //显示数据拼音的首字母

    /**
     * Has the same name as the SortModel method, but this class does not implement SortModel, so
     * PinyinComparator cannot take it directly.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Sits at the end but pairs with characterid; like it, it has no setter.
     */
    public String getCharacterdesc() {
        return characterdesc;
    }
}
