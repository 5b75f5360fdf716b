package com.testin.agent.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.testin.agent.model.ReportMessage;

/**
 * Stand-in for the Testin crash agent's local store, on Android's SQLite: the reports kept for a
 * later send and the app's own ("custom") messages waiting to go out with the next report.
 */
public class ReportDatabase {

    private final Context context;
    private long current = -1;

    public ReportDatabase(Context context) {
        this.context = context;
    }

    private SQLiteDatabase open() {
        SQLiteDatabase db = context.openOrCreateDatabase("testin_reports.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS report (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " type TEXT, content TEXT, failed INTEGER DEFAULT 0)");
        return db;
    }

    public void add(String type, String content) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("content", content);
        SQLiteDatabase db = open();
        db.insert("report", null, values);
        db.close();
    }

    /** The oldest waiting custom message, or null; onSent/onFailed with -1 then mean this one. */
    public ReportMessage nextCustomMessage() {
        SQLiteDatabase db = open();
        Cursor cursor = db.query("report", new String[]{"_id", "content"}, "type = ?",
                new String[]{"custom"}, null, null, "_id", "1");
        ReportMessage message = null;
        if (cursor.moveToFirst()) {
            current = cursor.getLong(0);
            message = new ReportMessage();
            message.setType("custom");
            message.setContent(cursor.getString(1));
        }
        cursor.close();
        db.close();
        return message;
    }

    public void onSent(int id) {
        SQLiteDatabase db = open();
        db.delete("report", "_id = ?", new String[]{String.valueOf(id == -1 ? current : id)});
        db.close();
    }

    public void onFailed(int id) {
        SQLiteDatabase db = open();
        db.execSQL("UPDATE report SET failed = failed + 1 WHERE _id = ?", new Object[]{id == -1 ? current : id});
        db.close();
    }
}
