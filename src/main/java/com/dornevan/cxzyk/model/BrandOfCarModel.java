/*
 * Extends IModel with one call that takes a string id and a callback for its result.
 */
package com.dornevan.cxzyk.model;

/**
 * 选车的模型接口
 * */
public interface BrandOfCarModel extends IModel {
    void loadBrandOfCar(String id, AsyncCallBack AsyncCallBack);
}
