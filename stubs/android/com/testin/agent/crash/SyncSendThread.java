package com.testin.agent.crash;

import com.testin.agent.data.CrashReport;

/** Stand-in for the Testin crash agent's send thread: makes the report and has the handler send or keep it. */
class SyncSendThread extends Thread {

    private final CrashHandler handler;
    private final CrashReport report;

    SyncSendThread(CrashHandler handler, int type, String appErrorLog, String errorLog) {
        this.handler = handler;
        this.report = new CrashReport(type, appErrorLog, errorLog);
    }

    @Override
    public void run() {
        try {
            CrashHandler.deliver(handler, report);
        } catch (RuntimeException e) {
            // a failed send still releases whoever waits on it
            handler.finished = true;
            CrashHandler.reportException(e);
        }
    }
}
