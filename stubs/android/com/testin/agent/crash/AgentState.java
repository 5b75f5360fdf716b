package com.testin.agent.crash;

import android.content.Context;

/** Stand-in for the Testin crash agent's state: the app's context and the agent's settings. */
public class AgentState {

    public static Context context;
    static final Settings settings = new Settings();

    static class Settings {
        // the agent's default: reports go out on any network (nothing in the app asks for wifi only)
        private boolean reportOnlyWifi;

        boolean isReportOnlyWifi() {
            return reportOnlyWifi;
        }
    }
}
