/*
 * Small stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from this app's calls only.
 * It is not the SDK's code. WeChat is not installed here: every request is answered at once, unpaid.
 */
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer to a request: errCode 0 is success, -1 an error, -2 cancelled by the user. */
public abstract class BaseResp {
    public int errCode;

    /** The command type of the request answered. */
    public abstract int getType();
}
