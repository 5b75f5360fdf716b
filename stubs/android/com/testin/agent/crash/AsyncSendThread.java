package com.testin.agent.crash;

/** Stand-in for the Testin crash agent's send thread for reports nobody waits on. */
class AsyncSendThread extends SyncSendThread {

    AsyncSendThread(CrashHandler handler, int type, String appErrorLog, String errorLog) {
        super(handler, type, appErrorLog, errorLog);
    }
}
