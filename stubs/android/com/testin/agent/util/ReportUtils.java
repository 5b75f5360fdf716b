package com.testin.agent.util;

import android.content.Context;

import com.testin.agent.data.CrashReport;
import com.testin.agent.data.ReportDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Testin crash agent's report helpers: keeping a report on the device and its message texts. */
public class ReportUtils {

    /** Kept in the local store for a later send. */
    public static void save(Context context, CrashReport report) {
        new ReportDatabase(context).add(report.getType(), formatException(report));
    }

    /** The crash: its time, stack and log. */
    public static String formatException(CrashReport report) {
        return format(report, report.getAppErrorLog());
    }

    /** The app's own submitted error: its time and log. */
    public static String formatSubmit(CrashReport report) {
        return format(report, null);
    }

    private static String format(CrashReport report, String stack) {
        try {
            return new JSONObject().put("time", report.getTime()).put("stack", stack)
                    .put("log", report.getErrorLog()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
