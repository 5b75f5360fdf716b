/*
 * Handles messages that WeChat passes to the app through ShareSDK. A get-message request opens
 * this app's own launch screen, and a show-message request that carries app extension data shows
 * its extInfo as a short toast.
 */
package com.dornevan.cxzyk.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage paramWXMediaMessage) {
        // The launch intent comes from this app's own package name, so the app opens at its
        // default entry activity.
        Intent paramIntent = getPackageManager().getLaunchIntentForPackage(
                getPackageName());
        startActivity(paramIntent);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage paramWXMediaMessage) {
        // 从第三方向微信启动app
        if(paramWXMediaMessage!=null&&paramWXMediaMessage.mediaObject!=null&&(paramWXMediaMessage.mediaObject instanceof WXAppExtendObject)){
            WXAppExtendObject appdata = (WXAppExtendObject)paramWXMediaMessage.mediaObject;
            Toast.makeText(this, appdata.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
