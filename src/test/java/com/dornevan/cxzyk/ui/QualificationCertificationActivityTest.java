/*
 * Robolectric tests for the qualification-certification screen, run as one member who is logged in
 * through the default shared preferences before each test. One test shows that text typed into the
 * name and ID fields outlives the activity and is shown again when a new instance opens. The other
 * test fills the form and uploads four photos through the album picker. It then submits the form
 * and asks the server for the member's personal file, to check that the name, the approval status
 * and the four photo paths were stored. Wherever the screen works asynchronously, the tests poll
 * with waitFor.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

public class QualificationCertificationActivityTest extends AppTestBase {

    /** A member with no certification file yet, as UserInfo and the loan screen open it: status 3. */
    private static final String MEMBER = "13900000009";

    @Before
    public void logIn() {
        // commit writes synchronously, so the name and login flag are in place before any activity
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", MEMBER).putBoolean("login", true).commit();
    }

    /**
     * Each call builds a new activity instance and takes it through create, start and resume, so a
     * draft seen here must come from stored state and not from an earlier instance; the extras are
     * tag 1, personalTag 3 and a data JSON with recharge 0.
     */
    private static ActivityController<QualificationCertificationActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualificationCertificationActivity.class)
                .putExtra("tag", 1).putExtra("personalTag", 3).putExtra("data", "{\"recharge\":0}");
        return Robolectric.buildActivity(QualificationCertificationActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDraftIsKeptWhenTheScreenIsLeftAndShownWhenItOpensAgain() {
        ActivityController<QualificationCertificationActivity> first = open();
        ((EditText) first.get().findViewById(R.id.et_name)).setText("李四");
        ((EditText) first.get().findViewById(R.id.et_id_card)).setText("110105194912310");
        // Taking the first instance through pause, stop and destroy is the exit path after which
        // the typed values must still be found.
        first.pause().stop().destroy();

        ActivityController<QualificationCertificationActivity> second = open();
        assertEquals("李四", text(second.get(), R.id.et_name));
        assertEquals("110105194912310", text(second.get(), R.id.et_id_card));
        ((EditText) second.get().findViewById(R.id.et_name)).setText("李四五");
        second.pause().stop().destroy();
        assertEquals("李四五", text(open().get(), R.id.et_name));
    }

    @Test
    public void theFormWithItsUploadedPhotosReachesTheServer() throws Exception {
        // A real 40x30 PNG in the cache directory gives the picker result a file that can actually
        // be read and uploaded.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        // The storage permission is granted up front, so the screen finds it already held when it
        // goes to the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QualificationCertificationActivity screen = open().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText("李四");
        ((EditText) screen.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        // These are parallel arrays: photos[i] is the image slot that is clicked, and frames[i] is
        // the overlay that must hide once that slot's upload is done.
        int[] photos = {R.id.ig_id_positive, R.id.ig_id_positive_side, R.id.ig_driving_positive, R.id.ig_driving_side};
        int[] frames = {R.id.tv_id_positive, R.id.tv_id_positive_side, R.id.tv_driving_positive, R.id.tv_driving_side};
        for (int i = 0; i < 4; i++) {
            screen.findViewById(photos[i]).performClick();
            // Clicking a slot shows a popup window, and its album entry starts the content picker
            // that is checked below.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_album_selection).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // This feeds RESULT_OK back with the PNG's file URI as the picked content, the same
            // way the system returns a picker result.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            View frame = screen.findViewById(frames[i]);
            // The overlay going GONE is the sign that this slot's upload has finished, so the next
            // slot starts only after it.
            waitFor(() -> frame.getVisibility() == View.GONE);
        }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_preservation).performClick();
        // The activity finishes only once the submission has been accepted, so waiting on
        // isFinishing waits for the server.
        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The callback may run off the test thread, so an AtomicReference carries the body back to
        // the polling loop.
        AtomicReference<String> reply = new AtomicReference<>();
        HttpClient.postStr(null, "http://api.carservice.example//api/PersonalFile/GetPersonalFile",
                Collections.singletonMap("memLoginID", MEMBER), new CallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        reply.set(s);
                    }
                });
        waitFor(() -> reply.get() != null);
        // The stored file sits under data.personalDetail in the reply.
        JSONObject file = new JSONObject(reply.get()).getJSONObject("data").getJSONObject("personalDetail");
        assertEquals("李四", file.getString("PersonalName"));
        assertEquals(0, file.getInt("ApprovalStatus"));
        for (String photo : new String[]{"IdPhotoA", "IdPhotoB", "DriverLicensePhotoA", "DriverLicensePhotoB"}) {
            // Each photo field must hold a server path under ImgUpload/<member>/upload, which
            // shows that the uploaded copies were saved and not local URIs.
            assertTrue(file.getString(photo).startsWith("ImgUpload/" + MEMBER + "/upload"));
        }
    }
}
