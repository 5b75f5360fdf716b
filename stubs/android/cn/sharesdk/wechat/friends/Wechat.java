/*
 * Small stand-in for ShareSDK (cn.sharesdk), written from this app's calls only. It is not the
 * library's code. WeChat is not installed here: sharing sends nothing.
 */
package cn.sharesdk.wechat.friends;

/** The WeChat friends platform. */
public class Wechat {
    public static final String NAME = "Wechat";
}
