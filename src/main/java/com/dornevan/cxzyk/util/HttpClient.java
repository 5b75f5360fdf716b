package com.dornevan.cxzyk.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Asynchronous HTTP requests for the screens. Each request runs on a worker thread and its result
 * reaches the {@link CallBack} on the main thread: the raw body when the CallBack's type argument
 * is String, otherwise the body parsed by Gson into that type. Connection errors, non-2xx replies,
 * unparsable or empty replies and exceptions thrown by onSuccess all end in onFailure.
 * The first parameter of every method (a Context, Activity, Fragment or any owner) is not needed
 * for the request and is ignored.
 */
public class HttpClient {

    static final Charset UTF_8 = Charset.forName("UTF-8");
    static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

    private static final int TIMEOUT_MS = 15000;
    private static final String HEX = "0123456789ABCDEF";
    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * GET the url and hand the reply, parsed into the CallBack's type, to cb.
     */
    public static <T> void get(Object context, String url, CallBack<T> cb) {
        enqueue(url, null, null, cb);
    }

    /**
     * GET the url and hand the raw reply body to cb.
     */
    public static void getStr(Object context, String url, CallBack<String> cb) {
        enqueue(url, null, null, cb);
    }

    /**
     * POST the form (URL-encoded, UTF-8) to the url and hand the reply, parsed into the
     * CallBack's type, to cb.
     */
    public static <T> void post(Object context, String url, Map<String, String> form, CallBack<T> cb) {
        enqueue(url, FORM_CONTENT_TYPE, formBody(form), cb);
    }

    /**
     * POST the form (URL-encoded, UTF-8) to the url and hand the raw reply body to cb.
     */
    public static void postStr(Object context, String url, Map<String, String> form, CallBack<String> cb) {
        enqueue(url, FORM_CONTENT_TYPE, formBody(form), cb);
    }

    /**
     * Upload the file as the multipart/form-data field fieldName and hand the reply, parsed into
     * the CallBack's type, to cb.
     */
    public static <T> void postImage(Object context, String url, final String fieldName, final File file,
                                     CallBack<T> cb) {
        final String boundary = "----CxzykBoundary" + Long.toHexString(System.nanoTime());
        enqueue(url, "multipart/form-data; boundary=" + boundary, new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                String contentType = URLConnection.guessContentTypeFromName(file.getName());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
                        + file.getName() + "\"\r\n"
                        + "Content-Type: " + (contentType != null ? contentType : "application/octet-stream")
                        + "\r\n\r\n").getBytes(UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(UTF_8));
                return out.toByteArray();
            }
        }, cb);
    }

    // Builds the body lazily on the worker thread.
    private static Callable<byte[]> formBody(final Map<String, String> form) {
        return new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                StringBuilder sb = new StringBuilder();
                if (form != null) {
                    for (Map.Entry<String, String> entry : form.entrySet()) {
                        if (sb.length() > 0) {
                            sb.append('&');
                        }
                        String value = entry.getValue();
                        sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(value != null ? value : "", "UTF-8"));
                    }
                }
                return sb.toString().getBytes(UTF_8);
            }
        };
    }

    // Runs the request on a worker thread, parses there and delivers on the main thread.
    private static <T> void enqueue(final String url, final String contentType, final Callable<byte[]> body,
                                    final CallBack<T> cb) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                String error = null;
                try {
                    Type type = typeOf(cb);
                    String reply = execute(url, contentType, body != null ? body.call() : null);
                    if (type == String.class) {
                        @SuppressWarnings("unchecked")
                        T raw = (T) reply;
                        result = raw;
                    } else {
                        result = GSON.fromJson(reply, type);
                        if (result == null) {
                            error = "Empty reply from " + url;
                        }
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
                final T value = result;
                final String message = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (message != null) {
                            cb.onFailure(message);
                            return;
                        }
                        try {
                            cb.onSuccess(value);
                        } catch (RuntimeException e) {
                            cb.onFailure(e.toString());
                        }
                    }
                });
            }
        });
    }

    // The type argument T of the anonymous CallBack subclass.
    private static Type typeOf(CallBack<?> cb) {
        Type superclass = cb.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException("CallBack must be subclassed with a type argument");
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /**
     * Performs one blocking request: a GET when body is null, otherwise a POST of body with the
     * given content type. Returns the reply body decoded as UTF-8; a non-2xx status throws.
     */
    static String execute(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                copy(in, bytes);
            }
            String text = new String(bytes.toByteArray(), UTF_8);
            // A leading byte order mark is not part of the content.
            return text.startsWith("\uFEFF") ? text.substring(1) : text;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The url with the characters that may not appear in a URL percent-encoded as UTF-8
     * (non-ASCII, spaces and controls, and " < > \ ^ ` { | }); a '%' that does not start a
     * %xx escape becomes %25. Everything else, including "//" and existing escapes, is kept.
     */
    static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder(url.length() + 16);
        int i = 0;
        while (i < url.length()) {
            int cp = url.codePointAt(i);
            int next = i + Character.charCount(cp);
            if (cp == '%') {
                if (i + 2 < url.length() && isHex(url.charAt(i + 1)) && isHex(url.charAt(i + 2))) {
                    sb.append('%');
                } else {
                    sb.append("%25");
                }
            } else if (cp > 0x20 && cp < 0x7F && "\"<>\\^`{|}".indexOf(cp) < 0) {
                sb.append((char) cp);
            } else {
                for (byte b : url.substring(i, next).getBytes(UTF_8)) {
                    sb.append('%').append(HEX.charAt((b >> 4) & 0xF)).append(HEX.charAt(b & 0xF));
                }
            }
            i = next;
        }
        return sb.toString();
    }

    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
