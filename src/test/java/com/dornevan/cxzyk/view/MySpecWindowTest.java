/*
 * Checks the spec popup that MaintainDetail's buy button opens. Confirming without chosen specs is
 * refused with a toast, and the number of sets cannot go above the smallest stock among the
 * combined goods.
 */
package com.dornevan.cxzyk.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.MaintainDetail;
import com.dornevan.cxzyk.MaintainDetailTest;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MySpecWindowTest extends AppTestBase {

    @Test
    public void specsMustBePickedAndSetsAreCappedByTheSmallestStock() throws Exception {
        MaintainDetail detail = MaintainDetailTest.open();
        detail.findViewById(R.id.toBuy).performClick();
        // The popup is found as the application's latest PopupWindow, since the detail screen does
        // not expose it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        assertEquals("请选择服务规格", ShadowToast.getTextOfLatestToast());//before the specs have loaded

        View window = MaintainDetailTest.specWindow(detail, "5W-40", "5W-30", "大众朗逸");
        // Resetting the toasts ensures the next assertion sees a new toast, not the one left over
        // from the first click.
        ShadowToast.reset();
        window.findViewById(R.id.sure).performClick();
        assertEquals("请选择服务规格", ShadowToast.getTextOfLatestToast());

        window.findViewById(R.id.add).performClick();
        window.findViewById(R.id.add).performClick();//空气滤清器 has 2 left
        assertEquals("购买套数不能大于组合商品最小库存", ShadowToast.getTextOfLatestToast());
        // After the refused add, the count stays at 2, the smallest stock.
        assertEquals("2", ((TextView) window.findViewById(R.id.num)).getText().toString());
    }
}
