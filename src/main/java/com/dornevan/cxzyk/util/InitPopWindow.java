package com.dornevan.cxzyk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shared set-up for the bottom pop-up windows and for dimming the screen behind them.
 */
public class InitPopWindow {

    /**
     * Prepares the pop-up to show the given content: full width, as high as its content,
     * focusable, and dismissed by a touch outside it. The caller shows it afterwards.
     */
    public static void showPopWindow(PopupWindow popupWindow, View contentView, Activity activity) {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // An empty background lets touches outside the content dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Sets the alpha of the activity's window: below 1 dims the screen, 1 restores it.
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
