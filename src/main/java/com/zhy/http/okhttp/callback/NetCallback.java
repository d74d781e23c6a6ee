package com.zhy.http.okhttp.callback;

/**
 * Result of a request made through OkHttpUtils. The server answers {code, msg, data}; the methods
 * run on the network thread, so callers hand results on to a Handler.
 */
public abstract class NetCallback<T> {

    /**
     * Code "00": data as text (object or array as JSON, a string unquoted, a number as written),
     * null when the answer has no data.
     */
    public abstract void onResponseSuccessful(String data);

    /**
     * code is "" when no answer came (network error, unreadable answer), else the server's code;
     * msg is the server's message.
     */
    public abstract void onFailure(String code, String msg);

    /**
     * The login is invalid or expired (401).
     */
    public abstract void onReLogin();
}
