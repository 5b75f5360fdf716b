/*
 * Pairs a position with an int ID, both set by the only constructor and read back through the two
 * getters.
 */
package com.dornevan.cxzyk.model;

public class AddressTransferIdBean {
        /**地址接口传递两个参数实体
         *  position 指定的
         *  ID 地区ID*/
        int position;
        int ID;

    public AddressTransferIdBean(int position, int ID) {
        this.position = position;
        this.ID = ID;
    }

    public int getPosition() {
        return position;
    }

    public int getID() {
        return ID;
    }
}
