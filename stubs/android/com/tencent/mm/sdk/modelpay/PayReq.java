/*
 * Small stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from this app's calls only.
 * It is not the SDK's code. WeChat is not installed here: every request is answered at once, unpaid.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

/** Asks WeChat to pay a prepaid order (prepayId from the merchant's server). */
public class PayReq extends BaseReq {
    public String appId;
    public String prepayId;
    public String packageValue;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
