/*
 * Checks the referral page for a logged-in member. The test waits until the activation count and
 * four friend rows have loaded, then checks the counts, the first notice line and the second
 * friend's row. Tapping the activation count narrows the list to the two activated friends. The
 * recommend button reaches sharing, which the test expects to fail with a not-installed toast. The
 * rules dialog opens and is closed by its close image.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceStationActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CourtesyRecommendedActivityTest extends AppTestBase {

    @Test
    public void theFriendsTheirRewardAndTheRulesShow() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        CourtesyRecommendedActivity page = Robolectric.buildActivity(CourtesyRecommendedActivity.class).setup().get();
        // Both conditions are waited for so that the counts and the full list are ready before the
        // assertions below.
        waitFor(() -> "已激活2人".equals(page.tvActivation.getText().toString()) && page.listView.getCount() == 4);
        assertEquals("已注册4人", page.tvRegister.getText().toString());
        assertEquals("已达标2人", page.tvSurplus.getText().toString());
        assertEquals("137****0001用户已激活", texts(page.tvName).get(0));
        // Each row gives three texts: phone, name and time. subList(3, 6) is therefore the second
        // row.
        assertEquals(Arrays.asList("13700000002", "李娜", "2018-05-09 16:40:00"), texts(page.listView).subList(3, 6));

        // After this tap the list holds only the two activated friends, six texts in all.
        click(page.tvActivation);
        assertEquals(Arrays.asList("13700000001", "张伟", "2018-05-02 10:12:00", "13700000003", "王强", "2018-06-01 09:05:00"),
                texts(page.listView));

        click(page.tvRecommend);//one friend short of the gift card: the button invites
        waitFor(() -> "未安装微信，“车享”未分享".equals(ShadowToast.getTextOfLatestToast()));

        click(page.findViewById(R.id.rl_activity_rules));
        // The dialog is waited for until it contains the rule image, which shows that the rules
        // dialog, not some earlier one, is the latest.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ig_rule) != null);
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.ig_close);
        click(close);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
