/*
 * Checks that the paint card screen, for a member whose card is unbound and has no days left,
 * shows that state and disables its use button with a grey background.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PaintActivityTest extends AppTestBase {

    @Test
    public void anExpiredCardCannotBeUsed() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class).setup().get();
        // The state text changing marks the card as loaded; the views are read as fields, so they
        // must stay visible to this package.
        waitFor(() -> "待绑定".equals(paint.tvState.getText().toString()));
        assertEquals("剩余0天", paint.tvSurplus.getText().toString());
        assertFalse(paint.tvUse.isEnabled());
        // The shadow keeps the resource id the background drawable was created from, so the grey
        // box can be compared by id.
        assertEquals(R.drawable.gray_box_big, shadowOf(paint.tvUse.getBackground()).getCreatedFromResId());
    }
}
