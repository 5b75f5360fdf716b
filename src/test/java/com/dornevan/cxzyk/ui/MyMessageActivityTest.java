/*
 * Tests the messages screen, whose pager holds a system tab (0) and a member tab (1), each a
 * pull-to-refresh list of messages with an unread dot. tab builds a fresh screen and returns the
 * chosen page's view. row waits for data and finds a row by its title, dot reads the unread
 * marker's visibility, and opened takes the next activity started anywhere in the application. The
 * tests check that opening a message marks it read, that a long press deletes it without opening
 * it, and that a later pull shows state changed since the first.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.MyMessageDetail;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class MyMessageActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    /** A new messages screen at a tab (0 system, 1 member). */
    static View tab(int position) {
        // Each call builds a new activity, so calling tab again reloads from the server; the tests
        // use this to see what was stored.
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ((ViewPager) messages.findViewById(R.id.my_viewpager)).setCurrentItem(position);
        return messages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_viewpager + ":" + position).getView();
    }

    /** Once the tab's list has loaded: the row of the title, or null. */
    static View row(View tab, String title) throws Exception {
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        // row therefore expects the tab to hold at least one message; an empty tab would keep this
        // wait from ending.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        texts(tab);
        // Only laid-out children are searched, so a title scrolled out of view also gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.tv_title))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static int dot(View row) {
        return row.findViewById(R.id.ig_circle).getVisibility();
    }

    /** The screen a tap opened, once it is started. */
    static Intent opened() throws Exception {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, because
        // getNextStartedActivity removes it from the queue and a second call would miss it.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void anOpenedMessageShowsAndStaysRead() throws Exception {
        View row = row(tab(0), "系统升级通知");
        // The dot is visible while the message is still unread.
        assertEquals(View.VISIBLE, dot(row));
        row.performClick();
        // The detail screen is built from the intent the row tap started, so it shows what the tap
        // passed.
        MyMessageDetail detail = Robolectric.buildActivity(MyMessageDetail.class, opened()).setup().get();
        assertEquals(Arrays.asList("返回", "消息详情", "系统升级通知", "2018-06-18 10:00:00", "6月20日凌晨1点至3点系统升级，期间暂停下单。"),
                texts(detail.getWindow().getDecorView()));
        // A fresh screen reloads the list, so the hidden dot shows the read state was stored.
        assertEquals(View.GONE, dot(row(tab(0), "系统升级通知")));
    }

    @Test
    public void aLongPressDeletesTheMessageWithoutOpeningIt() throws Exception {
        View tab = tab(1);
        View row = row(tab, "积分到账");
        // A down event, a one-second idle of the main looper and then an up at the same point form
        // a long press rather than a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        // Confirms the delete dialog the long press opened.
        ServiceOrderActivityTest.confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(row(tab, "积分到账"));
        // No started activity shows that the long press did not also open the message.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Checked again on a fresh screen, so the delete must have reached the server.
        assertNull(row(tab(1), "积分到账"));
    }

    /** The member list's pull ends, so the next pull reloads it. */
    @Test
    public void aSecondPullShowsAMessageReadSinceTheFirst() throws Exception {
        View tab = tab(1);
        // This first row call only waits for the initial load.
        row(tab, "会员等级提升");
        SwipeToLoadLayout pull = tab.findViewById(R.id.swipeToLoadLayout);
        // The row call after this pull reads the refreshed list.
        pull.setRefreshing(true);
        View row = row(tab, "会员等级提升");
        assertEquals(View.VISIBLE, dot(row));
        row.performClick();
        opened();
        // This pull can reload only if the first one ended; the list it brings carries the read
        // state set by the tap.
        pull.setRefreshing(true);
        assertEquals(View.GONE, dot(row(tab, "会员等级提升")));
    }
}
