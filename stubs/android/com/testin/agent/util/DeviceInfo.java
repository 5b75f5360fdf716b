package com.testin.agent.util;

import android.content.Context;

/** Stand-in for the Testin crash agent's device info: the upload timeout for the network the device is on. */
public class DeviceInfo {

    public static int getTimeout(Context context) {
        return CommonUtils.isWifiConnected() ? 15 * 1000 : 30 * 1000;
    }
}
