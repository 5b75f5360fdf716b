package com.dornevan.cxzyk.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListView that grows to show all of its rows instead of scrolling, for use inside a scrolling
 * parent (the same view as {@link NoScrollListView}, under the name its screens use).
 */
public class MyListView extends NoScrollListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
