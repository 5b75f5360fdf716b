/*
 * Declares the callback pair through which an asynchronous load reports its result or failure.
 */
package com.dornevan.cxzyk.model;

/**
 * M层接口
 */
public interface IModel {

    public interface AsyncCallBack {

        public void loadSuccess(Object t);

        public void loadFail(Object obj);
    }

}
