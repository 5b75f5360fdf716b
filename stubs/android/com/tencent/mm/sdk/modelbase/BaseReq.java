/*
 * Small stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from this app's calls only.
 * It is not the SDK's code. WeChat is not installed here: every request is answered at once, unpaid.
 */
package com.tencent.mm.sdk.modelbase;

/** A request the app sends to WeChat. */
public abstract class BaseReq {
    /** The command type, one of ConstantsAPI's. */
    public abstract int getType();
}
