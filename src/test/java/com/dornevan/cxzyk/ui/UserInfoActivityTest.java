/*
 * Tests the profile screen of a logged-in member. The @Before opens it through a kept controller
 * and waits for the phone field, so each test starts on a loaded profile. One test edits the name
 * through the edit screen and checks that a resume shows the new name with the e-mail unchanged;
 * the other picks an album photo and waits for the upload toast.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class UserInfoActivityTest extends AppTestBase {

    /**
     * Kept so a test can pause and resume the same profile instance rather than build a new one.
     */
    private ActivityController<UserInfoActivity> controller;
    private UserInfoActivity info;

    @Before
    public void openTheProfile() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        info = controller.get();
        // A non-empty phone field marks the profile data as bound.
        waitFor(() -> !text(info, R.id.tv_phone).isEmpty());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anEditedNameReachesTheServerAndShowsOnTheProfile() throws Exception {
        // Saved before the edit to prove that changing the name leaves the e-mail as it was.
        String email = text(info, R.id.tv_email);
        info.findViewById(R.id.rl_name).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, intent).setup().get();
        // The edit screen opens filled with the current name.
        assertEquals(text(info, R.id.tv_name), text(edit, R.id.et_content));
        ((TextView) edit.findViewById(R.id.et_content)).setText("王小明");
        edit.findViewById(R.id.bt_preservation).performClick();
        waitFor(edit::isFinishing);
        // Result code 1 is what the edit screen sets after a successful save.
        assertEquals(1, shadowOf(edit).getResultCode());

        controller.pause().resume();//back on the profile, which reloads
        waitFor(() -> text(info, R.id.tv_name).equals("王小明"));
        assertEquals(email, text(info, R.id.tv_email));
    }

    @Test
    public void aPhotoFromTheAlbumIsUploaded() throws Exception {
        info.findViewById(R.id.ig_head).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_album_selection).performClick();
        // getNextStartedActivityForResult keeps the request code with the intent, and
        // receiveResult below needs that same intent to match the pending request.
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        // A real 40 by 40 PNG is written to a temp file so that the file URI given back points at
        // a decodable image.
        File photo = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The photo popup is closed by the time the upload succeeds.
        assertFalse(pop.isShowing());
    }
}
