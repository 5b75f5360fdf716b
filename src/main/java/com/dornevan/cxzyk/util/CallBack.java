package com.dornevan.cxzyk.util;

/**
 * Result handler for {@link HttpClient} requests, always called on the main thread. Subclass it
 * anonymously with a concrete type argument (for example {@code new CallBack<ReturnBean>() {...}}):
 * HttpClient reads that argument to decide how the reply is parsed.
 *
 * @param <T> the type the reply is turned into; {@code String} means the raw body
 */
public abstract class CallBack<T> {

    /**
     * Called with the parsed reply.
     */
    public abstract void onSuccess(T t);

    /**
     * Called when the request fails, the reply cannot be read or parsed, or onSuccess throws.
     * Does nothing by default; override it to react to the failure.
     */
    public void onFailure(String msg) {
    }
}
