/*
 * Follows a review from the service order list through the review screen and back. The order list
 * at type 8 opens MyEvaluationActivity for a completed battery order, and the test rates the
 * order, writes a review and submits it. The review's result code is then fed back to the list,
 * and the product's comments are fetched over HttpClient to check the stored review. open, row and
 * tab come from ServiceOrderActivityTest, and logIn runs before each test so every screen sees the
 * same member.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.BATTERY;
import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.open;
import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.row;
import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ProductCommentBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class MyEvaluationActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    @Test
    public void aReviewLeavesTheToReviewTabAndBecomesTheProductsComment() throws Exception {
        // Type 8 is the to-review list, the same type PersonalCenterActivityTest expects the
        // review counter to open.
        ServiceOrderActivity orders = open(8);
        row(tab(orders), BATTERY, "交易成功").findViewById(R.id.tv_comment).performClick();
        // The review screen is built from the exact intent the order list started, so it shows
        // what the list passed.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        MyEvaluationActivity review = Robolectric.buildActivity(MyEvaluationActivity.class, intent).setup().get();
        assertTrue(texts(review.getWindow().getDecorView()).containsAll(Arrays.asList("车享旗舰店", BATTERY, "￥460.00")));
        ((RatingBar) review.findViewById(R.id.rb_comment)).setRating(4);
        ((EditText) review.findViewById(R.id.et_content)).setText("电瓶耐用，安装很快");
        review.findViewById(R.id.tv_submit).performClick();
        waitFor(review::isFinishing);
        // The row leaving the list depends on this result reaching the order screen, as a real
        // return would deliver it.
        shadowOf(orders).receiveResult(intent, shadowOf(review).getResultCode(), null);
        // null from row means no row with the battery title and that state is left in the tab.
        assertNull(row(tab(orders), BATTERY, "交易成功"));

        // A one-slot array lets the callback hand its bean to the waitFor lambda, which can only
        // capture effectively final locals.
        ProductCommentBean[] comments = new ProductCommentBean[1];
        HttpClient.get(this, "http://api.shop.example//api/product/ProductComment2/p1006?pageIndex=1&pageCount=3&T=1", new CallBack<ProductCommentBean>() {
            @Override
            public void onSuccess(ProductCommentBean bean) {
                comments[0] = bean;
            }
        });
        waitFor(() -> comments[0] != null);
        // A count of 1 shows that exactly this one review is stored for product p1006.
        assertEquals(1, comments[0].getCount());
        ProductCommentBean.Data comment = comments[0].getData().get(0);
        assertEquals("电瓶耐用，安装很快", comment.getComment());
        // The four stars set on the rating bar arrive as the comment type.
        assertEquals(4, comment.getCommentType());
        // The test never sets a speed score, so 5 is the value the screen sends by itself.
        assertEquals(5, comment.getSpeed());
        assertEquals("13800000000", comment.getMemLoginID());
    }
}
