/*
 * Shows a countdown to a set end time as days, hours, minutes and seconds, refreshed once per
 * second while the view is attached. Attaching starts a Handler-driven ticker that reschedules
 * itself on each whole second. Detaching sets a stop flag so the pending tick exits. The listener
 * is called once when five minutes remain and once when the end is reached. setEndTime and
 * setClockListener should be called before attaching, since the first tick runs immediately on
 * attach.
 */
package com.dornevan.cxzyk;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class CustomDigitalClock extends TextView {

    private final static String M12 = "h:mm aa";
    
    private final static String M24 = "k:mm";


    Calendar mCalendar;
    
    private String mFormat;
    
    private FormatChangeObserver mFormatChangeObserver;
    
    private Runnable mTicker;
    
    private Handler mHandler;

    private boolean mTickerStopped = false;

    private long endTime;

    private ClockListener mClockListener;

    /**
     * Whole-second timestamp of the previous tick; comparing it with the current second makes the
     * five-minute and end events fire only on the tick that crosses them.
     */
    private long mLastTickSecond;

    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }
    
    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }


    private void initClock(Context context) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }

        mFormatChangeObserver = new FormatChangeObserver();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mFormatChangeObserver);

        setFormat();
    }
    
    @Override
    protected void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        // Re-registers only after a detach has cleared the observer; the constructor already
        // registered one for the first attach.
        if (mFormatChangeObserver == null) {
            mFormatChangeObserver = new FormatChangeObserver();
            getContext().getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI, true, mFormatChangeObserver);
        }
        mHandler = new Handler();
        // Starting one second back lets the first tick fire an event due in the current second; if
        // that moment has already passed, nothing fires.
        mLastTickSecond = System.currentTimeMillis() / 1000 - 1;

        mTicker = new Runnable() {
            @Override
            public void run() {
                if (mTickerStopped) return;

                long curTime = System.currentTimeMillis();
                long lastSecond = mLastTickSecond;
                mLastTickSecond = curTime / 1000;
                // five minutes before the end
                long warnSecond = endTime / 1000 - 5 * 60;
                // Example: an endTime of 1,000,000,000 ms gives a warnSecond of 999,700, so
                // remainFiveMinutes runs on the first tick at or after that second and on no later
                // tick.
                if (curTime / 1000 >= warnSecond && lastSecond < warnSecond){
                    mClockListener.remainFiveMinutes();
                }

                long seconds=(endTime - curTime)/1000;

                // Integer division counts any remainder under one second as zero. The crossing
                // check catches a skipped zero tick, while attaching after the end shows the ended
                // text without calling timeEnd.
                if (seconds == 0 || (seconds < 0 && lastSecond < endTime / 1000)){
                    setText("已结束");
                    // Sets the stop flag and unregisters the observer, so the tick posted below
                    // returns at once and the text stays frozen.
                    onDetachedFromWindow();
                    mClockListener.timeEnd();
                } else if (seconds < 0){
                    setText("已结束");
                } else{
                    setText(dealTime(seconds));
                }

                invalidate();
                // schedule the next tick on the next whole second
                long now = SystemClock.uptimeMillis();
                // Example: an uptime of 12,345 ms gives a next tick at 13,000.
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };
        mTicker.run();
    }


    public static String dealTime(long seconds){
        StringBuffer sb = new StringBuffer();
        // Example: 90,061 s gives 1 day, 1 hour, 1 minute and 1 second, shown as 1天01时01分01秒; days
        // are not zero-padded.
        long day = seconds/(24*60*60);
        long hour = (seconds%(24*60*60))/3600;
        long minute = (seconds%3600)/60;
        long second = seconds%60;
        String dayStr = String.valueOf(day);
        String hourStr = timeStrFormat(String.valueOf(hour));
        String minuteStr = timeStrFormat(String.valueOf(minute));
        String secondStr =timeStrFormat( String.valueOf(second));
        sb.append(dayStr).append("天").append(hourStr).append("时").append(minuteStr).append("分").append(secondStr).append("秒");
        return sb.toString();
    }

    private static String timeStrFormat(String str){
        if (str.length()==1){
            str = "0"+str;
        }
        return str;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
        if (mFormatChangeObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
            mFormatChangeObserver = null;
        }
    }



    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }
    
    /**
     * Also rerun by the observer whenever system settings change.
     */
    private void setFormat() {
        if (get24HourMode()) {
            mFormat = M24;
        } else {
            mFormat = M12;
        }
    }

    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }

    public void setClockListener(ClockListener mClockListener) {
        this.mClockListener = mClockListener;
    }

    public interface ClockListener{
        void remainFiveMinutes();
        void timeEnd();
    }
}
