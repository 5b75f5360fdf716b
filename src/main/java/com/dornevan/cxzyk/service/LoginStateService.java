/*
 * Polls the server every 5 seconds with the stored "name" and "LoginIdentifier" preferences, and
 * sends a "login_state" broadcast whenever the reply's returns field is "404". onCreate starts the
 * first poll. Each round then schedules the next one on the shared Handler, whether the request
 * succeeded, failed, or was skipped because a credential was blank. onDestroy stops the chain in
 * two ways: it sets the destroyed flag and it removes all pending callbacks.
 */
package com.dornevan.cxzyk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;

/**
 * 每5秒检查一次当前账号是否在其他设备登录，若是则发送 login_state 广播
 */
public class LoginStateService extends Service {
    /**
     * Created with the service, so it posts to the looper of the thread that built it. It holds
     * the pending 5-second re-polls that onDestroy clears.
     */
    private Handler handler = new Handler();
    /**
     * Checked at the start of every poll. A response can still arrive after
     * removeCallbacksAndMessages and post a fresh run; without this flag that run would restart
     * the loop.
     */
    private boolean destroyed;
    @Override
    public void onCreate() {
        super.onCreate();
        getAPPId();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }



    public void getAPPId() {
        if (destroyed) {
            return;
        }
        // Both values are re-read on each round, so a login or logout saved in preferences takes
        // effect on the next poll.
        String name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        String LoginIdentifier = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LoginIdentifier", "");
        // When either value is blank, no request is sent but polling continues. Polling resumes
        // once both values are stored.
        if (!Null.isBlank(name) && !Null.isBlank(LoginIdentifier)) {
            HttpClient.get(this, "http://api.service-host.example//api/account/isotherlogin?loginid=" + name + "&LoginIdentifier=" + LoginIdentifier, new CallBack<ReturnBean>() {
                @Override
                public void onSuccess(ReturnBean returnBean) {

                    // Only "404" triggers the broadcast. Any other value just leads to the next
                    // scheduled poll.
                    if(returnBean.getReturns().equals("404")){
                        Intent intent = new Intent();
                        intent.setAction("login_state");
                        sendBroadcast(intent);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAPPId();
                        }
                    }, 5000);

                }

                @Override
                public void onFailure(String msg) {
                    // A failed request is retried after the same 5-second delay, so the loop never
                    // ends on a network error.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAPPId();
                        }
                    }, 5000);
                }
            });
        }else{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAPPId();
                }
            }, 5000);
        }

    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // A null token removes every pending re-poll posted by this service.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service only runs as a started service.
        return null;
    }
}
