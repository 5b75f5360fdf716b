/*
 * Robolectric tests for the gift dialog shown over the home activity. The show helper opens a new
 * dialog on the home's fragment manager and waits until its gift layout is visible. The tap helper
 * then turns the pager to a page, clicks the child on screen, checks that the dialog closed, and
 * returns the next intent the home started. One test checks that the three pages open a category,
 * a search result and a web page, each with its extras. The other checks that the back key and
 * outside touches leave the dialog open and that only its close image dismisses it.
 */
package com.dornevan.cxzyk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.ClassificationActivity;
import com.dornevan.cxzyk.MainActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.SearchResultActivity;
import com.dornevan.cxzyk.WebInteractiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GiftDialogFragmentTest extends AppTestBase {

    /** Shows the gift dialog from the home, as its gift entry does, and waits for its ads. */
    private static GiftDialogFragment show(MainActivity home) throws Exception {
        GiftDialogFragment gift = new GiftDialogFragment();
        gift.show(home.getFragmentManager(), "gift");
        // The null check is needed because llGift stays null until the dialog's view has been
        // created.
        waitFor(() -> gift.llGift != null && gift.llGift.getVisibility() == View.VISIBLE);
        return gift;
    }

    /** Turns to a page and taps its image; the intent it started. */
    private static Intent tap(MainActivity home, int page) throws Exception {
        GiftDialogFragment gift = show(home);
        Dialog dialog = gift.getDialog();
        gift.viewPager.setCurrentItem(page, false);
        texts(gift.viewPager);
        for (int i = 0; i < gift.viewPager.getChildCount(); i++) {
            View image = gift.viewPager.getChildAt(i);
            // A ViewPager also keeps neighbouring pages as children. Only the child whose left
            // edge equals the scroll offset is the page on screen, so only that one is clicked and
            // only one intent is started.
            if (image.getLeft() == gift.viewPager.getScrollX()) {
                image.performClick();
            }
        }
        // A tap must close the dialog as well as start an activity, which is why every tap call
        // shows a new dialog first.
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so each later tap call reads only
        // the intent its own click started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void itsImagesOpenACategoryASearchOrAWebPage() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent category = tap(home, 0);
        assertEquals(ClassificationActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("001", category.getStringExtra("code"));
        assertTrue(category.getBooleanExtra("homeTag", false));

        Intent search = tap(home, 1);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("003001001", search.getStringExtra("code"));

        Intent web = tap(home, 2);
        assertEquals(WebInteractiveActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.autohub.example/main/Activepage/Newperson.html", web.getStringExtra("Url"));
        assertEquals("新人有礼", web.getStringExtra("title"));
    }

    @Test
    public void onlyItsCloseButtonClosesIt() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = show(home).getDialog();
        // There are three indicator children, matching the three pages tapped in the other test.
        assertEquals(3, ((android.view.ViewGroup) dialog.findViewById(R.id.ll_circle)).getChildCount());
        // Both the down and the up event are sent because a dialog acts on the back key at key-up.
        // Sending only ACTION_DOWN would prove nothing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ig_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
