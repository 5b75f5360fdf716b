/*
 * Small stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from this app's calls only.
 * It is not the SDK's code. WeChat is not installed here: every request is answered at once, unpaid.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** WeChat's answer to a PayReq. */
public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
