/*
 * Carries the index of the selected item in a list, fixed when the object is constructed.
 */
package com.dornevan.cxzyk.model;

public class DisplayBean {

    public DisplayBean(int position) {
        this.position = position;
    }

    private int position;//列表中第几个被选中了

    public int getPosition() {
        return position;
    }
}
