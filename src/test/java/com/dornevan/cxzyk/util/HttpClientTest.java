/*
 * Checks that HttpClient.get sends three kinds of trouble to onFailure and never to onSuccess: an
 * error status, a reply that does not fit the requested type, and an exception thrown inside
 * onSuccess. It also checks that HttpConn.getArray returns the body, or an empty buffer when the
 * path is not found. Each Outcome is made as an anonymous subclass, so its type argument is
 * recorded in the subclass's generic superclass, where it can be read at run time.
 */
package com.dornevan.cxzyk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.model.ChooseCityBean;
import com.dornevan.cxzyk.model.ReturnBean;

import org.junit.Test;

import java.util.List;

public class HttpClientTest extends AppTestBase {

    /** Records which of the two ends a call reached. */
    private static class Outcome<T> extends CallBack<T> {
        String failure;
        boolean succeeded;

        @Override
        public void onSuccess(T t) {
            succeeded = true;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }
    }

    private static <T> void awaitFailure(Outcome<T> outcome) throws Exception {
        // The wait ends when either callback fires; the assertion then requires that failure
        // happened and success did not.
        waitFor(() -> outcome.failure != null || outcome.succeeded);
        assertTrue(outcome.failure != null && !outcome.succeeded);
    }

    @Test
    public void anErrorStatusReachesOnFailure() throws Exception {
        Outcome<ReturnBean> outcome = new Outcome<ReturnBean>() {
        };
        HttpClient.get(null, "http://api.shop.example//api/nothing/here", outcome);
        awaitFailure(outcome);
    }

    @Test
    public void aReplyOfAnotherShapeReachesOnFailure() throws Exception {
        Outcome<List<ReturnBean>> outcome = new Outcome<List<ReturnBean>>() {
        };
        // The city list's reply does not fit a list of ReturnBean, so the call must fail even
        // though the request itself succeeds.
        HttpClient.get(null, "http://api.carservice.example//api/city/all", outcome);
        awaitFailure(outcome);
    }

    @Test
    public void aThrowInOnSuccessReachesOnFailure() throws Exception {
        Outcome<ChooseCityBean> outcome = new Outcome<ChooseCityBean>() {
            @Override
            public void onSuccess(ChooseCityBean bean) {
                throw new IllegalStateException("screen gone");
            }
        };
        HttpClient.get(null, "http://api.carservice.example//api/city/all", outcome);
        // The same reply does fit ChooseCityBean; the failure here comes only from the throw, and
        // its message must be passed on.
        waitFor(() -> outcome.failure != null);
        assertTrue(outcome.failure.contains("screen gone"));
    }

    @Test
    public void httpConnAnswersTheBodyOrAnEmptyBuffer() {
        assertTrue(new HttpConn().getArray("/api/city/all").toString().contains("wuhan"));
        // A path the server does not know yields an empty buffer rather than an exception.
        assertEquals("", new HttpConn().getArray("/api/nothing/here").toString());
    }
}
