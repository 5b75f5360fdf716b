package com.testin.agent.data;

import com.testin.agent.util.CommonUtils;

/** Stand-in for the Testin crash agent's report: its type (10 submit, 11 exception), the logs and the agent's time. */
public class CrashReport {

    private final int type;
    private final String appErrorLog;
    private final String errorLog;
    private final long time = CommonUtils.time;

    public CrashReport(int type, String appErrorLog, String errorLog) {
        this.type = type;
        this.appErrorLog = appErrorLog;
        this.errorLog = errorLog;
    }

    public String getType() {
        return String.valueOf(type);
    }

    public String getAppErrorLog() {
        return appErrorLog;
    }

    public String getErrorLog() {
        return errorLog;
    }

    public long getTime() {
        return time;
    }
}
