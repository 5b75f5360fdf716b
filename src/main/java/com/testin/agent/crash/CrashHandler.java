/*
 * Uploads crash reports as JSON to the /cpi/crash endpoint, using one process-wide instance that
 * remembers the default uncaught-exception handler present when it was built. Reports go through
 * sendReport on a separate thread. sendAndWait blocks the caller until the volatile finished flag
 * is set, while sendAsync returns at once and does nothing when suspended is true. A report is
 * saved locally instead of sent when there is no network, when Wi-Fi-only reporting is on without
 * Wi-Fi, or when the upload fails. After an uncaught exception, control passes to testinHandler if
 * it is set, and otherwise to the remembered default handler.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.data.CrashReport;
import com.testin.agent.data.ReportDatabase;
import com.testin.agent.model.ReportMessage;
import com.testin.agent.util.CommonUtils;
import com.testin.agent.util.DeviceInfo;
import com.testin.agent.util.NetworkUtils;
import com.testin.agent.util.ReportUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = null;
    Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    volatile boolean finished = false;
    boolean suspended = false;
    /**
     * When set, uncaughtException sleeps two seconds and then calls this in place of the
     * remembered default handler.
     */
    public static TestinUncaughtExceptionHandler testinHandler = null;

    private CrashHandler(Context ctx) {
        this.context = ctx;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Only the first call's context is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    // lets the sending threads of this package run the private sendReport
    static void deliver(CrashHandler handler, CrashReport report) {
        handler.sendReport(report);
    }

    private void sendReport(CrashReport report) {
        ReportMessage reportmessage = new ReportMessage();
        ReportMessage custMsg = null;
        ReportDatabase dbAdapter = new ReportDatabase(context);
        // The next stored custom message, if there is one, goes out in the same batch and is
        // marked sent or failed according to the server's reply.
        custMsg = dbAdapter.nextCustomMessage();
        if (!NetworkUtils.isConnected(context)) {
            // no network
            ReportUtils.save(context, report);
            finished = true;
            return;
        }
        if(!CommonUtils.isWifiConnected() && AgentState.settings.isReportOnlyWifi()){
            // only-wifi reporting is set but wifi is not connected
            ReportUtils.save(context, report);
            finished = true;
            return;
        }

        // Type 11 becomes an "exception" message and type 10 a "submit" message; any other value
        // leaves the message's type and content unset.
        switch (Integer.valueOf(report.getType())) {
            case 11:
                reportmessage.setType("exception");
                String content = ReportUtils.formatException(report);
                reportmessage.setContent(content);
                break;
            case 10:
                reportmessage.setType("submit");
                String submitcontent = ReportUtils.formatSubmit(report);
                reportmessage.setContent(submitcontent);
                break;
            default:
                break;
        }

        // The crash message always comes first in the array, followed by the custom message when
        // there is one.
        JSONArray msgArray = new JSONArray();
        msgArray.put(reportmessage.toJson());
        if (custMsg != null)
            msgArray.put(custMsg.toJson());
        try {
            CommonUtils.updateTime(null);
            int timeout = DeviceInfo.getTimeout(context);
            String ret = Uploader.post(NetworkUtils.getUrl("/cpi/crash"),
                    msgArray.toString(), "submore", timeout);
            // An empty reply is treated as a failed upload, so the report is kept locally.
            if (TextUtils.isEmpty(ret)) {
                ReportUtils.save(context, report);
            } else {
                JSONObject json = new JSONObject(ret);
                // An en value of 0 counts as success; getInt throws when en is missing, and that
                // path ends in the catch, which saves the report.
                int endo = json.getInt("en");
                if (endo != 0) {
                    // failed
                    ReportUtils.save(context, report);

                    // 暂存的用户自定义异常
                    if (custMsg != null)
                        dbAdapter.onFailed(-1);

                } else {
                    if (custMsg != null)
                        dbAdapter.onSent(-1);
                }
            }
        } catch (Exception e) {
            ReportUtils.save(context, report);
            reportException(e);
        } finally {
            // Setting finished here releases the polling loop in sendAndWait whether the upload
            // succeeded or threw.
            finished = true;
        }

    }

    /**
     * Sends the agent's own error as an "et" stack-trace field tagged "sdkcatch" with a fixed 30 *
     * 1000 timeout; it swallows every exception so that reporting an error cannot throw.
     */
    public static void reportException(Exception e) {
        try {
            if(!CommonUtils.isWifiConnected() && AgentState.settings.isReportOnlyWifi()){
                return;
            }
            JSONObject json = new JSONObject();
            String error = CommonUtils.getStackTrace(e);
            json.put("et", error);
            String message = json.toString();
            if (NetworkUtils.isConnected(AgentState.context)) {
                Uploader.post(NetworkUtils.getUrl("/cpi/crash"), message, "sdkcatch", 30 * 1000);
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Without a context nothing is sent; otherwise a SyncSendThread is started and finished is
     * checked every millisecond until the sending side sets it.
     */
    public void sendAndWait(int type, String appErrorLog, String errorLog) {
        if (context == null) {
            reportException(new Exception("mContext is null"));
            return;
        }
        CommonUtils.updateTime(null);
        Thread sendThread = new SyncSendThread(this, type, appErrorLog, errorLog);
        sendThread.start();
        while (!finished){
            try {
                Thread.sleep(1l);
            } catch (Exception e) {
                reportException(e);
            }
        }
    }


    /**
     * Unlike sendAndWait, this method neither reads nor waits on finished.
     */
    public void sendAsync(int type, String appErrorLog, String errorLog) {
        if (context == null)
            return;
        if (suspended)
            return;
        CommonUtils.updateTime(null);
        Thread sendThread = new AsyncSendThread(this, type, appErrorLog, errorLog);
        sendThread.start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // If a report has already set finished, the process is killed at once instead of sending
        // this crash.
        if (finished){
            Process.killProcess(Process.myPid());
        }else{
            sendAndWait(0, CommonUtils.getStackTrace(throwable), "");
        }
        if (testinHandler != null) {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
                reportException(e);
            }
            testinHandler.testinUncaughtException();
        } else {
            // With no Testin handler, the default handler remembered at construction receives the
            // exception, so the platform's usual crash handling still runs.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }

}
