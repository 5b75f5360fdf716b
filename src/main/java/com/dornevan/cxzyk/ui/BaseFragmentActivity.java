/*
 * Gives FragmentActivity subclasses the same lifecycle pairing: onCreate registers with
 * ActivityCollector and builds the loading dialog, and onDestroy dismisses it and unregisters
 * before super.onDestroy.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.ActivityCollector;

/**
 * 带 Fragment 的界面基类：加载对话框，并登记到 ActivityCollector
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Private here, so subclasses reach the dialog only through showLoadDialog and hideLoadDialog,
     * and both work only after onCreate has run.
     */
    private Dialog dialog;//加载对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.progress);
    }

    public void showLoadDialog() {
        dialog.show();
    }

    public void hideLoadDialog() {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
