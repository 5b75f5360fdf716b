/*
 * Small stand-in for ShareSDK (cn.sharesdk), written from this app's calls only. It is not the
 * library's code. WeChat is not installed here: sharing sends nothing.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

/** One-step share of a titled link with text and an image, to a chosen platform or any. */
public class OnekeyShare {
    private String title;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setPlatform(String platform) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    /** Shares through the platform's client; with none on this device nothing is sent, and the user is told. */
    public void show(Context context) {
        Toast.makeText(context, "未安装微信，“" + title + "”未分享", Toast.LENGTH_SHORT).show();
    }
}
