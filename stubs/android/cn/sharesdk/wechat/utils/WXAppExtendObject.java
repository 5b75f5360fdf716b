/*
 * Small stand-in for ShareSDK (cn.sharesdk), written from this app's calls only. It is not the
 * library's code. WeChat is not installed here: sharing sends nothing.
 */
package cn.sharesdk.wechat.utils;

/** Message content for the app itself: extInfo is the app's own data. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
