/*
 * Tests the one-field edit screen in its e-mail mode: with no content extra the field opens empty,
 * and saving a malformed address shows an error toast and leaves the screen open.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserEditActivityTest extends AppTestBase {

    @Test
    public void anUnsetEmailOpensEmptyAndAWrongOneIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserEditActivity.class)
                .putExtra("title", "修改邮箱").putExtra("other", "车主小王");//no content: the e-mail is not set
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, intent).setup().get();
        // The cast to TextView also covers an EditText, which extends it.
        TextView content = (TextView) edit.findViewById(R.id.et_content);
        assertEquals("", content.getText().toString());
        // "wang@" has no domain part, so the save must refuse it.
        content.setText("wang@");
        edit.findViewById(R.id.bt_preservation).performClick();
        assertEquals("请输入正确的邮箱!", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
