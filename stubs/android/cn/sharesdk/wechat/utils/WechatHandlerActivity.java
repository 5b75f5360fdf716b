/*
 * Small stand-in for ShareSDK (cn.sharesdk), written from this app's calls only. It is not the
 * library's code. WeChat is not installed here: sharing sends nothing.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by WeChat with a request for the app: hands the message to onGetMessageFromWXReq (WeChat
 * asks the app for a message) or onShowMessageFromWXReq (WeChat asks the app to show one), then
 * closes. An intent without such a request is ignored.
 */
public class WechatHandlerActivity extends Activity {
    private static final int GET_MESSAGE = 3;
    private static final int SHOW_MESSAGE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage message = new WXMediaMessage();
        if (intent.hasExtra("_wxappextendobject_extInfo")) {
            WXAppExtendObject app = new WXAppExtendObject();
            app.extInfo = intent.getStringExtra("_wxappextendobject_extInfo");
            message.mediaObject = app;
        }
        int command = intent.getIntExtra("_wxapi_command_type", 0);
        if (command == GET_MESSAGE) {
            onGetMessageFromWXReq(message);
        } else if (command == SHOW_MESSAGE) {
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
