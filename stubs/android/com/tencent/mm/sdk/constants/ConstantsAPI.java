/*
 * Small stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from this app's calls only.
 * It is not the SDK's code. WeChat is not installed here: every request is answered at once, unpaid.
 */
package com.tencent.mm.sdk.constants;

/** Command types of requests and responses. */
public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
