/*
 * Base class for plain activities. onCreate registers the activity with ActivityCollector and
 * builds a loading dialog from the progress layout; onDestroy dismisses that dialog and
 * unregisters. Subclasses must call super.onCreate before showLoadDialog or hideLoadDialog,
 * because dialog is null until then.
 */
package com.dornevan.cxzyk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.ActivityCollector;

/**
 * 界面基类：创建加载对话框，并把自己登记到 ActivityCollector
 */
public class BaseActivity extends Activity {

    protected Dialog dialog;//加载对话框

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
