/*
 * Robolectric tests for a card's detail screen. open builds it with the same type, title and
 * obtained extras the card package passes, and waits for the plate and name. The tests check the
 * fields of a wash card and that its use button opens booking for that card. A member whose plate
 * was removed on the server must first bind one, and once the result comes back the plate is shown
 * and the use button opens booking.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceDetailsCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class MyCardDetailsActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // Uses the login set up by the other card test, so the cards and plate come from the same
        // member.
        new ServiceDetailsCardActivityTest().logIn();
    }

    /** The details of the member's card of a type, as the card package opens them, once shown. */
    static MyCardDetailsActivity open(String type, String title, String obtained) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCardDetailsActivity.class)
                .putExtra("type", type).putExtra("title", title).putExtra("obtained", obtained);
        MyCardDetailsActivity details = Robolectric.buildActivity(MyCardDetailsActivity.class, intent).setup().get();
        // The plate and the name arrive in the reply, so both must be filled before any field is
        // read.
        waitFor(() -> text(details, R.id.tv_plate_number).length() > 0 && text(details, R.id.tv_name).length() > 0);
        return details;
    }

    @Test
    public void oneCardShowsItsValidityChannelAndUses() throws Exception {
        MyCardDetailsActivity details = open("1", "洗车服务卡", "1");
        // Twelve uses with one written off gives 1 used and 11 left. The expiry is today plus 325
        // days.
        assertEquals(Arrays.asList("洗车服务卡详情", "洗车服务卡", "已获得", "车牌号：京A12345", "有效期至：" + MyCardPackageActivityTest.day(325),
                        "仅限北京地区使用", "充值赠送", "1次", "11次"),//12 uses, one written off at a shop
                Arrays.asList(text(details, R.id.title), text(details, R.id.tv_name), text(details, R.id.tv_state), text(details, R.id.tv_plate_number),
                        text(details, R.id.tv_time), text(details, R.id.tv_address), text(details, R.id.tv_channel),
                        text(details, R.id.tv_use_number), text(details, R.id.tv_remaining_number)));
    }

    @Test
    public void usingTheCardOpensTheBookingOfThatCard() throws Exception {
        MyCardDetailsActivity details = open("1", "洗车服务卡", "1");
        // The button shows "立即使用" once the card is known to be held. Tapping it earlier might do
        // something else.
        waitFor(() -> text(details, R.id.tv_recharge).equals("立即使用"));
        details.findViewById(R.id.tv_recharge).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent booking = shadowOf(details).getNextStartedActivity();
        assertEquals(ReservedCarWashActivity.class.getName(), booking.getComponent().getClassName());
        // The booking intent carries freeCar "1", the wash card's guid and the card title.
        assertEquals(Arrays.asList("1", ReservedCarWashActivityTest.WASH_CARD, "洗车服务卡"), Arrays.asList(booking.getStringExtra("freeCar"),
                booking.getStringExtra("orderNumberGuid"), booking.getStringExtra("title")));
    }

    @Test
    public void aMemberWithoutAPlateBindsOneBeforeUsingTheCard() throws Exception {
        // Removing the plate from the server account makes the screen ask for a binding before the
        // card can be used.
        server.account("13800000000").remove("LicensePlateNumber");
        MyCardDetailsActivity details = open("5", "玻璃水领用卡", "1");
        waitFor(() -> text(details, R.id.tv_recharge).equals("立即使用"));
        details.findViewById(R.id.tv_recharge).performClick();
        AlertDialog nag = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请绑定服务车牌号", shadowOf(nag).getMessage().toString());
        nag.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent bind = shadowOf(details).getNextStartedActivity();
        assertEquals(BindingPlateNumberActivity.class.getName(), bind.getComponent().getClassName());

        BindingPlateNumberActivity binding = Robolectric.buildActivity(BindingPlateNumberActivity.class, bind).setup().get();
        ((TextView) binding.findViewById(R.id.tv_plate_number)).setText("京");//as picked in ChoosePlateNumberActivity
        ((TextView) binding.findViewById(R.id.et_car_number)).setText("B54321");
        binding.findViewById(R.id.bt_preservation).performClick();
        // Saving asks for confirmation, and the screen finishes only after that.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(binding::isFinishing);
        // Passing back the binding's result code makes the details reload and show the new plate.
        shadowOf(details).receiveResult(bind, shadowOf(binding).getResultCode(), null);
        waitFor(() -> text(details, R.id.tv_plate_number).equals("车牌号：京B54321"));

        // With a plate bound, the same tap now goes straight to booking.
        details.findViewById(R.id.tv_recharge).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(ReservedCarWashActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
