/*
 * Robolectric tests of the address list screen against a stub server that is restarted before each
 * test, so each test starts from the seeded data. openList logs a user in through the default
 * shared preferences and waits for the list's adapter. save takes the form the list started, lets
 * a lambda fill it, saves it, then destroys the form and pauses and resumes the list. pick drives
 * the region picker by clicking a province name first and then each city and district name in
 * turn. The tests cover adding an address and making it the default, editing and deleting, how a
 * tapped row answers its caller, and the result code of a list that starts empty.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ProvincialUrbanAreaBean;
import com.dornevan.cxzyk.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AddressManagementActivityTest extends AppTestBase {

    /** Each test starts from the seed: one address for 13800000000. */
    @Before
    public void freshServer() throws Exception {
        // The stub server is stopped and replaced so that an address added, edited or deleted in
        // one test cannot show up in the next. The new server is stored in the inherited field and
        // set as the proxy.
        server.stop();
        server = StubServer.start().useAsProxy();
    }

    private ActivityController<AddressManagementActivity> openList(String user, Intent intent) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", user).putBoolean("login", true).commit();
        ActivityController<AddressManagementActivity> list = Robolectric.buildActivity(AddressManagementActivity.class, intent).setup();
        // The adapter is set only after the address list has arrived, so the tests wait for it
        // before they touch any row.
        waitFor(() -> list.get().recyclerView.getAdapter() != null);
        return list;
    }

    private static List<String> shown(ActivityController<AddressManagementActivity> list) {
        return texts(list.get().getWindow().getDecorView());
    }

    private static View row(ActivityController<AddressManagementActivity> list, int i) {
        // getChildAt counts only attached row views, so i is a position on screen. shown is called
        // first, and its result is ignored.
        shown(list);
        return list.get().recyclerView.getChildAt(i);
    }

    /** Opens the form the list started, lets the test fill it, saves it and shows the list again. */
    private static void save(ActivityController<AddressManagementActivity> list, Filler filler) throws Exception {
        // The form is whatever activity the list started last, from its add button or from a row's
        // edit icon, and it receives that intent unchanged.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<NewAddAddressActivity> form = Robolectric.buildActivity(NewAddAddressActivity.class, intent).setup();
        filler.fill(form.get());
        form.get().findViewById(R.id.tv_save).performClick();
        // The form finishes only after the save has completed, so the toast below is checked only
        // after this wait.
        waitFor(form.get()::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        form.destroy();
        // Pausing and resuming brings the list back to the foreground as if the user had returned
        // from the form. The later checks wait for the saved address to appear.
        list.pause().resume();
    }

    interface Filler {
        void fill(NewAddAddressActivity form) throws Exception;
    }

    private static boolean click(ListView regions, String name) {
        // The adapter can still be null, or still hold an older level, while the picker loads. The
        // method then returns false so that the wait around it tries again.
        for (int i = 0; regions.getAdapter() != null && i < regions.getAdapter().getCount(); i++) {
            if (name.equals(((ProvincialUrbanAreaBean.RegionListBean) regions.getAdapter().getItem(i)).getName())) {
                // The click passes a view built for the row and uses the position as the id, as a
                // real tap would.
                regions.performItemClick(regions.getAdapter().getView(i, null, regions), i, i);
                return true;
            }
        }
        return false;
    }

    private static void fill(NewAddAddressActivity form, String name, String street) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.et_address)).setText(street);
    }

    /** Picks the region names, province first, in the picker. */
    private static void pick(NewAddAddressActivity form, String... region) throws Exception {
        form.findViewById(R.id.tv_area).performClick();
        // Each picker list is the first child of its frame. Cities and districts both appear in
        // the same urban list, one level after the other.
        ListView provinces = (ListView) ((ViewGroup) form.findViewById(R.id.fl_province)).getChildAt(0);
        ListView urban = (ListView) ((ViewGroup) form.findViewById(R.id.fl_urban)).getChildAt(0);
        waitFor(() -> click(provinces, region[0]));
        for (int i = 1; i < region.length; i++) {
            // next is copied into a local variable so that the lambda captures a final value
            // rather than the loop counter.
            String next = region[i];
            waitFor(() -> click(urban, next));
        }
        // The picker panel hides only when a pick is complete, so every call ends with the panel
        // closed.
        waitFor(() -> form.findViewById(R.id.ll_area).getVisibility() == View.GONE);
    }

    @Test
    public void anAddressAddedThroughThePickerShowsAndCanBeMadeTheDefault() throws Exception {
        ActivityController<AddressManagementActivity> list = openList("13800000000", null);
        list.get().findViewById(R.id.ll_new_address).performClick();
        save(list, form -> {
            fill(form, "李娜", "体育西路1号");
            pick(form, "上海市", "上海市", "浦东新区");
            pick(form, "广东省", "广州市", "天河区");//a second pick replaces the first
        });
        // A row shows the province, city, district and street joined without spaces. This proves
        // the second pick replaced the first.
        waitFor(() -> shown(list).contains("广东省广州市天河区体育西路1号"));
        // The seeded address stays first because it is still the default.
        assertEquals("张伟", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        // Row 1 is the new address. Making it the default moves it to the top, which the last wait
        // checks.
        row(list, 1).findViewById(R.id.ll_check).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "李娜".equals(((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void editAndDeleteReachTheServer() throws Exception {
        ActivityController<AddressManagementActivity> list = openList("13800000000", null);
        row(list, 0).findViewById(R.id.ig_edit).performClick();
        save(list, form -> {
            // The edit form arrives filled in with the seeded address, its region parts separated
            // by spaces. Only the street is changed.
            assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.tv_area)).getText().toString());
            ((EditText) form.findViewById(R.id.et_address)).setText("科技园南路99号");
        });
        waitFor(() -> shown(list).contains("广东省深圳市南山区科技园南路99号"));
        assertTrue(shown(list).contains("张伟"));

        row(list, 0).findViewById(R.id.ig_delete).performClick();
        // Deleting asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The seed holds one address, so once it is deleted the empty-list view must appear.
        waitFor(() -> list.get().findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        list.get().onBackPressed();
        assertEquals(4, shadowOf(list.get()).getResultCode());//the order screens then clear their address
    }

    @Test
    public void pickingAnAddressAnswersTheOrderScreenButNotThePersonalCentre() throws Exception {
        ActivityController<AddressManagementActivity> list = openList("13800000000", null);
        // A list opened without extras treats a row tap as a choice. It finishes the screen with
        // the address in the result intent.
        row(list, 0).performClick();
        assertTrue(list.get().isFinishing());
        assertEquals(3, shadowOf(list.get()).getResultCode());//what ConfirmOrderActivity and ServiceOrder wait for
        Intent answer = shadowOf(list.get()).getResultIntent();
        assertEquals("张伟", answer.getStringExtra("name"));
        assertEquals("13800000000", answer.getStringExtra("mobile"));
        // The address extra joins the province, city, district and street with commas. Only the
        // first three digits of addresscode are checked.
        assertEquals("广东省,深圳市,南山区,科技园南路88号", answer.getStringExtra("address"));
        assertEquals("440", answer.getStringExtra("addresscode").substring(0, 3));

        // With personalCenterTag set, a row tap must not finish the screen, because the personal
        // centre waits for no answer.
        ActivityController<AddressManagementActivity> fromCentre = openList("13800000000",
                new Intent().putExtra("personalCenterTag", true));
        row(fromCentre, 0).performClick();
        assertFalse(fromCentre.get().isFinishing());
    }

    @Test
    public void anEmptyListAnswersNoAddressOnlyUntilOneIsAdded() throws Exception {
        // 13900000000 has no addresses in the seed, so the empty view shows first.
        ActivityController<AddressManagementActivity> list = openList("13900000000", null);
        waitFor(() -> list.get().findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        list.get().findViewById(R.id.tv_add_address).performClick();
        save(list, form -> {
            fill(form, "王芳", "东城路2号");
            pick(form, "广东省", "东莞市");//a city without districts ends the pick
        });
        waitFor(() -> shown(list).contains("广东省东莞市东城路2号"));
        list.get().onBackPressed();
        // Unlike a delete that leaves the list empty, which answers with result 4, a list that
        // only gained an address sets no result. Back therefore leaves RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list.get()).getResultCode());
    }
}
