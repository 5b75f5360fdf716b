/*
 * Process-wide setup, run once at start-up: image loader, DBFlow, crash handler and a login_state
 * receiver. The receiver is registered on the application context and never unregistered, so it
 * lasts as long as the process. Each broadcast clears the login flag, name and LoginIdentifier
 * from default preferences, then opens the login screen.
 */
package com.dornevan.cxzyk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.testin.agent.crash.AgentState;
import com.testin.agent.crash.CrashHandler;

/**
 * 应用入口：初始化图片加载器和本地数据库（DBFlow）；收到 login_state 广播（账号在别处登录）时退出登录并打开登录界面
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FlowManager.init(this);
        // 未捕获的异常交给 CrashHandler：崩溃报告存在本地
        AgentState.context = this;
        // This replaces the default handler for every thread in the process, not just the main
        // thread.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
        BroadcastReceiver loginState = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putBoolean("login", false).remove("name").remove("LoginIdentifier").commit();
                Intent login = new Intent(context, UserLogin.class);
                // NEW_TASK is needed because this context is not an Activity.
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(login);
            }
        };
        IntentFilter filter = new IntentFilter("login_state");
        // RECEIVER_NOT_EXPORTED exists from API 33. With it, broadcasts sent by other apps are not
        // delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginState, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginState, filter);
        }
    }
}
