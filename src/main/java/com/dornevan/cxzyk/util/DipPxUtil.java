package com.dornevan.cxzyk.util;

import android.app.Activity;
import android.content.Context;

/**
 * Converts dp to pixels and reports the screen size in pixels.
 */
public class DipPxUtil {

    /**
     * Pixels for the given dp value on this device, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Width of the screen area available to the activity, in pixels.
     */
    public static int getAppWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the screen area available to the activity, in pixels.
     */
    public static int getAppHeith(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
