/*
 * Measures a SlidingDrawer whose height is not fixed. An exact height goes straight to
 * SlidingDrawer. Otherwise the handle is measured, the content is measured at full width with
 * unbounded height, and the drawer takes their summed height, capped through resolveSize.
 */
package com.dornevan.cxzyk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 高度可以是 wrap_content 的竖直抽屉：高 = 把手 + 内容（SlidingDrawer 本身要求固定大小）。
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View handle = getHandle();
        View content = getContent();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Under an AT_MOST limit of 300 px, a 60 px handle plus 400 px of content resolves to 300.
        setMeasuredDimension(width, resolveSize(handle.getMeasuredHeight() + content.getMeasuredHeight(), heightMeasureSpec));
    }
}
