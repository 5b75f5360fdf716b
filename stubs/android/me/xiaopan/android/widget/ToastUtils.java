package me.xiaopan.android.widget;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for me.xiaopan's ToastUtils (android-toolkit): a long toast of a text. */
public class ToastUtils {

    public static void toastL(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }
}
