package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.testin.agent.crash.AgentState;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Stand-in for the Testin crash agent's helpers: the wifi state, the agent's clock and stack traces. */
public class CommonUtils {

    /** The time of the latest event, stamped on the reports made after it. */
    public static long time;

    public static boolean isWifiConnected() {
        if (AgentState.context == null) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) AgentState.context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** null means now. */
    public static void updateTime(Long t) {
        time = t != null ? t : System.currentTimeMillis();
    }

    public static String getStackTrace(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
