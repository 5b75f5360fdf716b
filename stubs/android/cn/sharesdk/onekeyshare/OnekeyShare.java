/*
 * Small stand-in for ShareSDK (cn.sharesdk), written from this app's calls only. It is not the
 * library's code. WeChat is not installed here: sharing sends nothing.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

/** One-step share of a titled link with text and an image, to a chosen platform or any. */
public class OnekeyShare {
    private final HashMap<String, String> params = new HashMap<>();

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /** Shares through the platform's client; with none on this device nothing is sent, and the user is told. */
    public void show(Context context) {
        Toast.makeText(context, "未安装微信，“" + params.get("title") + "”未分享", Toast.LENGTH_SHORT).show();
    }
}
