/*
 * Robolectric test of the theme list: it shows two themes, and tapping a row opens that theme's
 * details with its guid, title and image path passed as extras.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ZoneActivityTest extends AppTestBase {

    @Test
    public void listsTheNationwideThemesAndOpensOneWithItsBanner() throws Exception {
        ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class).setup().get();
        waitFor(() -> zone.recyclerView.getAdapter() != null);
        assertEquals(2, zone.recyclerView.getAdapter().getItemCount());//武汉的主题不在其中
        // The result is unused; the walk is made so the rows are laid out before getChildAt(1)
        // reads one.
        texts(zone.recyclerView);
        zone.recyclerView.getChildAt(1).performClick();
        Intent details = shadowOf(zone).getNextStartedActivity();
        assertEquals(ZoneDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t002", details.getStringExtra("Guid"));
        assertEquals("轮胎焕新季", details.getStringExtra("ThemeTitle"));
        assertEquals("ImgUpload/theme/tyre.jpg", details.getStringExtra("ThemeImage"));
    }
}
