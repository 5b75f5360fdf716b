/*
 * Contract for loading car data by a type string, delivering results through AsyncCallBack.
 */
package com.dornevan.cxzyk.model;

public interface LoveCarModel extends IModel {
    void loadLoveCar(String Type,AsyncCallBack com);
}
