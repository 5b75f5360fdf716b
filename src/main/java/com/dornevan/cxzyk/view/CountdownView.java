/*
 * Shows a remaining time as HH:MM:SS on the main looper. start fixes an end moment on the
 * elapsed-realtime clock and runs tick at once, and tick redraws and then reposts itself for the
 * next whole-second boundary. Detaching drops the pending tick, and reattaching redraws from the
 * stored end, so time spent detached still counts.
 */
package com.dornevan.cxzyk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时：显示剩余的 时:分:秒，每秒在主线程走一次，到 00:00:00 停止（秒杀、领券开抢）。
 */
public class CountdownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 结束时刻（SystemClock.elapsedRealtime），0 = 未开始 */
    private long end;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, end - SystemClock.elapsedRealtime());
            // Rounds up to whole seconds: 1500 ms left gives (1500+999)/1000 = 2, so only exactly
            // 0 shows 00:00:00.
            long seconds = (left + 999) / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (left > 0) {
                // For 1500 ms left the delay is (1499 % 1000) + 1 = 500, so the next tick runs
                // when 1000 ms remain.
                handler.postDelayed(this, (left - 1) % 1000 + 1);//到下一整秒
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 从 millis 毫秒开始倒数（0 显示 00:00:00） */
    public void start(long millis) {
        end = SystemClock.elapsedRealtime() + Math.max(0, millis);
        // Clears any queued tick so that a restart never leaves two ticks reposting each other.
        handler.removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (end != 0) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
