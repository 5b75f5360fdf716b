/*
 * Passes a position together with either a region object or an int ID, depending on which
 * constructor builds it.
 */
package com.dornevan.cxzyk.model;

public class AddressTransferBean {
        /**地址接口传递两个参数实体
         *  position 指定的
         *  RegionListBean 封装的实例化对象*/
        int position;
        int ID;
        ProvincialUrbanAreaBean.RegionListBean res;

    /**
     * Leaves ID at 0, so getID carries no meaning for objects built here.
     */
    public AddressTransferBean(int position, ProvincialUrbanAreaBean.RegionListBean res) {
        this.position = position;
        this.res = res;
    }

    /**
     * Leaves res null, so getRes returns null for objects built here.
     */
    public AddressTransferBean(int position, int ID) {
        this.position = position;
        this.ID = ID;
    }

    public ProvincialUrbanAreaBean.RegionListBean getRes() {
        return res;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getID() {
        return ID;
    }
}
