/*
 * Backs the picker with a platform AlertDialog instead of a wheel, so tests drive it through the
 * dialog's list rows and buttons.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the OptionPicker of the cn.qqtheme WheelPicker library: shows the options as a
 * single-choice list (the selected index checked) with 取消 and 确定; 确定 answers the checked
 * option to the listener. The setters of colours, sizes, lines and cycling only style the real
 * wheel and leave this list as it is.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private int selectedIndex;
    private boolean canceledOnTouchOutside = true;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionPicked(selectedIndex, items[selectedIndex]);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void setHeight(int height) {
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setTopLineVisible(boolean visible) {
    }

    public void setDividerRatio(float ratio) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setPressedTextColor(int color) {
    }

    public void setCancelTextSize(int size) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setSubmitTextSize(int size) {
    }

    public void setCycleDisable(boolean disable) {
    }

    public void setTextSize(int size) {
    }

    public void setDividerColor(int color) {
    }

    public void setTextColor(int color) {
    }
}
