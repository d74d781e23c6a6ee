package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Callback of OkHttpUtils.get(): hands over the whole answer body as text, on the network thread.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
