/*
 * Small stand-in for ShareSDK (cn.sharesdk), written from this app's calls only. It is not the
 * library's code. WeChat is not installed here: sharing sends nothing.
 */
package cn.sharesdk.wechat.moments;

/** The WeChat moments platform. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
