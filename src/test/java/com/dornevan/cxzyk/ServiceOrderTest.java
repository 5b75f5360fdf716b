/*
 * Tests the service order screen for one car-wash product, with pick-up at the shop and with
 * service at the door. open logs in the given member, parses a cart line through Gson and passes
 * it with the shop's details in a bundle. confirm chooses the appointment and confirms, and the
 * tests read the order the server stored under the number handed to payment. Other members and
 * installed map apps change what confirming and navigation lead to.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dornevan.cxzyk.model.ShoppingCartBean;
import com.dornevan.cxzyk.ui.AddressManagementActivity;
import com.dornevan.cxzyk.ui.BindingPhoneLastActivity;
import com.dornevan.cxzyk.ui.PaymentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class ServiceOrderTest extends AppTestBase {

    /** The order screen as the product page's "buy now" opens it for a service product (精致洗车, 25 a wash, 15 to come to the door). */
    private static ServiceOrder open(String member) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", member).putBoolean("login", true).commit();
        // The cart line is parsed through ShoppingCartBean and copied into an ArrayList, which is
        // Serializable as putSerializable needs.
        String line = "{\"Guid\":\"c-p1005\",\"MemLoginID\":\"" + member + "\",\"ProductGuid\":\"p1005\",\"Name\":\"精致洗车 单次\","
                + "\"OriginalImge\":\"http://www.shop.example/ImgUpload/product/p1005.jpg\",\"BuyNumber\":1,\"ShopPrice\":25.0,"
                + "\"BuyPrice\":25.0,\"ShopID\":\"s3003\",\"ShopName\":\"洁车坊\",\"SpecificationName\":\"单次\",\"SubstationID\":\"1\"}";
        Bundle bundle = new Bundle();
        bundle.putString("OrderType", "Service");
        bundle.putString("shopAddress", "杭州市西湖区文三路100号");
        bundle.putSerializable("productModel", new ArrayList<>(new Gson().fromJson("{\"shoppingCart\":[" + line + "]}",
                ShoppingCartBean.class).getShoppingCart()));
        bundle.putString("Type", "8");
        bundle.putString("Phone", "0571-88886666");
        // These coordinates return, latitude first, as the destination at the end of the map route
        // in the navigation test.
        bundle.putString("Longitude", "120.1551");
        bundle.putString("Latitude", "30.2741");
        bundle.putDouble("PretendServiceCharge", 15.0);
        bundle.putString("Distance", "2.5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrder.class).putExtras(bundle);
        ServiceOrder order = Robolectric.buildActivity(ServiceOrder.class, intent).setup().get();
        // The total is awaited because it is set after setup returns; an empty total means the
        // screen has not finished loading.
        waitFor(() -> order.tvTotal.getText().length() > 0);
        return order;
    }

    /** Taps a view bound with a debounced listener, once the previous tap's debounce is over. */
    private static void tap(ServiceOrder order, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(id).performClick();
    }

    /** Picks the appointment time the picker starts at and confirms; returns the activity confirming leads to. */
    private static Intent confirm(ServiceOrder order) throws Exception {
        tap(order, R.id.tv_appointment);
        // The time dialog is confirmed at the value it starts on; peekNextStartedActivity leaves
        // the intent queued, so getNextStartedActivity can still take it afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        order.findViewById(R.id.confirm).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        return shadowOf(order).getNextStartedActivity();
    }

    @Test
    public void aPickUpOrderReachesTheOrderListWithItsTimeThenPayment() throws Exception {
        ServiceOrder order = open("13800000000");
        // Door service is the default: 25 plus the 15 charge gives 40.00, and choosing pick-up
        // drops the charge to leave 25.00.
        assertEquals("￥40.00", order.tvTotal.getText().toString());
        tap(order, R.id.rl_lifting);
        assertTrue(texts(order.getWindow().getDecorView()).contains("收货人：张伟"));
        assertEquals("￥25.00", order.tvTotal.getText().toString());
        // Confirming before an appointment is chosen shows a toast; confirm chooses one later.
        order.findViewById(R.id.confirm).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.message)).setText("下午三点到店");

        Intent pay = confirm(order);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("25.00", pay.getStringExtra("payNumber"));
        JsonObject placed = server.orders.get(pay.getStringExtra("OrderNumber"));
        assertEquals("13800000000", placed.get("MemLoginID").getAsString());
        // The order is stored unpaid, with the appointment in yyyy-MM-dd HH:mm form, model 1 for
        // pick-up, a six-digit identify code and no delivery fee.
        assertEquals(0, placed.get("PaymentStatus").getAsInt());
        assertTrue(order.tvAppointment.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(order.tvAppointment.getText().toString(), placed.get("ArriveTime").getAsString());
        assertEquals(1, placed.get("DistributionModel").getAsInt());
        assertEquals("0571-86665555", placed.get("shopPhone").getAsString());
        assertTrue(placed.get("identifycode").getAsString().matches("\\d{6}"));
        assertEquals(0.0, placed.get("DistributionFee").getAsDouble(), 0);
        assertEquals("下午三点到店", placed.get("ClientToSellerMsg").getAsString());
        assertEquals(25.0, placed.get("ShouldPayPrice").getAsDouble(), 0);
        assertEquals("精致洗车 单次", placed.getAsJsonArray("ProductList_2").get(0).getAsJsonObject().get("ProductName").getAsString());
    }

    @Test
    public void toDoorTakesTheDefaultAddressOrThePickedOne() throws Exception {
        ServiceOrder order = open("13800000000");
        assertTrue(texts(order.getWindow().getDecorView()).containsAll(Arrays.asList(
                "收货人：张伟", "广东省,深圳市,南山区,科技园南路88号", "+￥15.00")));
        // The address list is built from the captured intent; its single row is clicked, and the
        // result code 3 and intent it sets are handed back to the order.
        tap(order, R.id.rl_address_two);
        Intent choose = shadowOf(order).getNextStartedActivity();
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class, choose).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        texts(rows);
        rows.getChildAt(0).performClick();
        assertEquals(3, shadowOf(list).getResultCode());
        shadowOf(order).receiveResult(choose, 3, shadowOf(list).getResultIntent());

        JsonObject placed = server.orders.get(confirm(order).getStringExtra("OrderNumber"));
        assertEquals("张伟", placed.get("Name").getAsString());
        assertEquals("广东省,深圳市,南山区,科技园南路88号", placed.get("Address").getAsString());
        // Door service stores model 2 with the 15 fee, so the payable is 25 + 15 = 40.
        assertEquals(2, placed.get("DistributionModel").getAsInt());
        assertEquals(15.0, placed.get("DistributionFee").getAsDouble(), 0);
        assertEquals(40.0, placed.get("ShouldPayPrice").getAsDouble(), 0);
    }

    @Test
    public void aMemberWithNoBoundPhoneIsSentToBindOne() throws Exception {
        ServiceOrder order = open("wx_5f3a9c");
        // This member starts with no address shown, so the screen prompts for one and confirming
        // shows a toast until an address comes back.
        assertTrue(texts(order.getWindow().getDecorView()).contains("请添加收货地址"));
        order.findViewById(R.id.confirm).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        tap(order, R.id.rl_address_two);
        // The picked address is delivered straight as result code 3, without building the address
        // list.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), 3,
                new Intent().putExtra("name", "刘洋").putExtra("mobile", "13700001111").putExtra("address", "浙江省,杭州市,西湖区,文一路8号"));
        // The order count is taken before confirming so the test can show that being sent to bind
        // a phone placed no order.
        int orders = server.orders.size();

        assertEquals(BindingPhoneLastActivity.class.getName(), confirm(order).getComponent().getClassName());
        assertEquals(orders, server.orders.size());
    }

    @Test
    public void navigationOffersTheInstalledMapApps() throws Exception {
        ServiceOrder order = open("13800000000");
        tap(order, R.id.rl_lifting);
        assertTrue(texts(order.getWindow().getDecorView()).containsAll(Arrays.asList(
                "店铺地址：杭州市西湖区文三路100号", "电话：0571-88886666", "2.5km")));
        tap(order, R.id.rl_shop_address);
        // With no map app installed, tapping the shop address shows a toast.
        assertEquals("请去下载地图", ShadowToast.getTextOfLatestToast());

        // Installing two packages through the package manager shadow lets the screen find those
        // map apps.
        for (String app : new String[]{"com.baidu.BaiduMap", "com.tencent.map"}) {
            PackageInfo map = new PackageInfo();
            map.packageName = app;
            map.applicationInfo = new ApplicationInfo();
            map.applicationInfo.packageName = app;
            shadowOf(order.getPackageManager()).installPackage(map);
        }
        shadowOf(Looper.getMainLooper()).idle();
        tap(order, R.id.rl_shop_address);
        View maps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A row shows for an installed app: the first installed app's row is visible, and the row
        // of an app not installed stays gone.
        assertEquals(View.VISIBLE, maps.findViewById(R.id.tv_baidu).getVisibility());
        assertEquals(View.GONE, maps.findViewById(R.id.tv_gaode).getVisibility());
        maps.findViewById(R.id.tv_tenxun).performClick();
        String route = shadowOf(order).getNextStartedActivity().getData().toString();
        // The route ends with the destination as latitude then longitude, 30.2741,120.1551, taken
        // from the bundle's Latitude and Longitude.
        assertTrue(route, route.startsWith("qqmap://map/routeplan?") && route.endsWith("&tocoord=30.2741,120.1551"));
    }
}
