/*
 * Small stand-in for ShareSDK (cn.sharesdk), written from this app's calls only. It is not the
 * library's code. WeChat is not installed here: sharing sends nothing.
 */
package cn.sharesdk.wechat.utils;

/** A message WeChat hands to the app; mediaObject is its content. */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    /** The content types of a message. */
    public interface IMediaObject {
    }
}
