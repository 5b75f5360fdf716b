package com.dornevan.cxzyk.util;

/**
 * Blocking requests against the shop API host for code that already runs on a worker thread.
 * Paths are relative to {@link #BASE_URL}. The reply body is returned as is; any failure gives an
 * empty buffer instead, so callers see it as unparsable JSON.
 */
public class HttpConn {

    private static final String BASE_URL = "http://api.tyremall.example";

    public HttpConn() {
    }

    /**
     * GET the path (with its query) and return the reply body, or an empty buffer on failure.
     */
    public StringBuffer getArray(String relPath) {
        try {
            return new StringBuffer(HttpClient.execute(BASE_URL + relPath, null, null));
        } catch (Exception e) {
            return new StringBuffer();
        }
    }

    /**
     * POST the ready-made form body (key=value&amp;..., sent unchanged as UTF-8) to the path and
     * return the reply body, or an empty buffer on failure.
     */
    public StringBuffer postArray(String relPath, String formBody) {
        try {
            return new StringBuffer(HttpClient.execute(BASE_URL + relPath, HttpClient.FORM_CONTENT_TYPE,
                    formBody.getBytes(HttpClient.UTF_8)));
        } catch (Exception e) {
            return new StringBuffer();
        }
    }
}
