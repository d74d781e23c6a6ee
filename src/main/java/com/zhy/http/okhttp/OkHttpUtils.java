/*
 * Builds GET, JSON POST and multipart upload requests and sends them all asynchronously through
 * one shared OkHttp client. Each request gets version and device headers, and the header variants
 * add user id and token. A common handler reads the response as a JSON envelope of code, message
 * and data, and turns it into a success, re-login or failure callback. Callbacks are skipped once
 * a call is cancelled. A separate GetBuilder and RequestCall path skips the envelope and hands the
 * raw body string to a StringCallback.
 */
package com.zhy.http.okhttp;

import com.dorrator.contants.HttpContants;
import com.dorrator.contants.JsonContants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.NetCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's network layer. Every request is asynchronous, carries the caller's tag (the screen
 * that made it) and reports through NetCallback on the network thread.
 */
public class OkHttpUtils {

    /**
     * Media type for every JSON body built here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // Header names: the same user id / token pair that the web pages get as AppId / Authorization
    private static final String HEADER_VERSION = "AppVersion";
    /**
     * Sent on every request made through builder.
     */
    private static final String HEADER_DEVICE = "DeviceType";
    private static final String DEVICE = "Android";

    private static final String NETWORK_ERROR = "网络不稳定，请稍后再试";

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile OkHttpUtils mInstance;

    /**
     * One client for all calls, so its dispatcher holds every call that cannelRequestTag scans.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * HTML escaping is off, so characters such as < and = go into JSON bodies as written.
     */
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Plain GET whose whole answer goes to a StringCallback.
     */
    public static GetBuilder get() {
        // These requests carry no tag or app headers, so cannelRequestTag does not reach them.
        return new GetBuilder();
    }

    public Call requestGetWay(String url, String appVersion, Object tag, NetCallback callback) {
        // The returned Call can be passed to cannelRequest.
        return enqueue(builder(url, appVersion, tag).get(), callback);
    }

    public Call requestGetWayAddHeader(String userId, String token, String appVersion, String url, Object tag, NetCallback callback) {
        return enqueue(userHeaders(builder(url, appVersion, tag), userId, token).get(), callback);
    }

    public Call postJson(Map params, String url, String appVersion, Object tag, NetCallback callback) {
        return enqueue(builder(url, appVersion, tag).post(jsonBody(params)), callback);
    }

    public Call postHeaderJson(String userId, String token, String appVersion, Map params, String url, Object tag, NetCallback callback) {
        return enqueue(userHeaders(builder(url, appVersion, tag), userId, token).post(jsonBody(params)), callback);
    }

    public Call postHeaderJsonString(String userId, String token, String appVersion, String json, String url, Object tag, NetCallback callback) {
        // A null JSON string is sent as an empty object.
        RequestBody body = RequestBody.create(JSON, json == null ? "{}" : json);
        return enqueue(userHeaders(builder(url, appVersion, tag), userId, token).post(body), callback);
    }

    public Call uploadImg(String userId, String token, String appVersion, String url, String filePath, Object tag, NetCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A single file is sent under part name file; uploadImgs sends each of its files under
        // files.
        addFile(body, "file", filePath);
        return enqueue(userHeaders(builder(url, appVersion, tag), userId, token).post(body.build()), callback);
    }

    public Call uploadImgs(String userId, String token, String appVersion, String url, List<String> filePaths, Object tag, NetCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : filePaths) {
            addFile(body, "files", path);
        }
        return enqueue(userHeaders(builder(url, appVersion, tag), userId, token).post(body.build()), callback);
    }

    public void cannelRequest(Call call) {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Cancels every waiting or running request made with this tag; their callbacks don't fire.
     */
    public void cannelRequestTag(Object tag) {
        // Returns at once instead of calling equals on null.
        if (tag == null) {
            return;
        }
        // Both lists are scanned because a call may still wait or already be running; the handlers
        // in enqueue check isCanceled before reporting.
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request.Builder builder(String url, String appVersion, Object tag) {
        return new Request.Builder()
                .url(url)
                .tag(tag)
                .header(HEADER_VERSION, appVersion == null ? "" : appVersion)
                .header(HEADER_DEVICE, DEVICE);
    }

    private Request.Builder userHeaders(Request.Builder builder, String userId, String token) {
        return builder.header(JsonContants.APPID, userId == null ? "" : userId)
                .header(JsonContants.AUTHORIZATION, token == null ? "" : token);
    }

    private RequestBody jsonBody(Map params) {
        // Null params are posted as an empty JSON object.
        return RequestBody.create(JSON, mGson.toJson(params == null ? new HashMap<>() : params));
    }

    private void addFile(MultipartBody.Builder body, String name, String path) {
        File file = new File(path);
        // The type is guessed from the file name's extension (a.png gives image/png), with
        // octet-stream as the fallback.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        body.addFormDataPart(name, file.getName(), RequestBody.create(mediaType, file));
    }

    private Call enqueue(Request.Builder builder, final NetCallback callback) {
        Call call = mClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls also end here, and they are dropped.
                if (!call.isCanceled()) {
                    callback.onFailure("", NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An unauthorized HTTP status skips the envelope and asks for re-login.
                if (response.code() == HttpContants.RESPONE_UNAUTHORIZED) {
                    // Closed here because the body is never read on this path.
                    response.close();
                    if (!call.isCanceled()) {
                        callback.onReLogin();
                    }
                    return;
                }
                // Defaults for a body that cannot be parsed.
                String code = "";
                String msg = NETWORK_ERROR;
                String data = null;
                try {
                    // Expects a JSON object; an unreadable or non-object body throws and lands in
                    // the catch.
                    JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    JsonElement codeElement = envelope.get(JsonContants.CODE);
                    JsonElement msgElement = envelope.get(JsonContants.MSG);
                    JsonElement dataElement = envelope.get(JsonContants.DATA);
                    // A missing or JSON-null code or message becomes an empty string.
                    code = codeElement == null || codeElement.isJsonNull() ? "" : codeElement.getAsString();
                    msg = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
                    if (dataElement != null && !dataElement.isJsonNull()) {
                        // Primitive data arrives as its plain value, so a JSON string loses its
                        // quotes; objects and arrays arrive as JSON text, e.g. {"id":1}. Missing
                        // or null data stays null.
                        data = dataElement.isJsonPrimitive() ? dataElement.getAsString() : dataElement.toString();
                    }
                } catch (IOException | RuntimeException e) {
                    // no readable envelope: reported like a network error
                    code = "";
                    msg = NETWORK_ERROR;
                }
                // Checked after the read, since the call may be cancelled while the body is read.
                if (call.isCanceled()) {
                    return;
                }
                // The code is compared as text, including the unauthorized status, so an envelope
                // can ask for re-login even with a successful HTTP status.
                if (HttpContants.RESPONE_OK.equals(code)) {
                    callback.onResponseSuccessful(data);
                } else if (String.valueOf(HttpContants.RESPONE_UNAUTHORIZED).equals(code)) {
                    callback.onReLogin();
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
        // Returned so the caller can cancel it with cannelRequest.
        return call;
    }

    public static class GetBuilder {
        private String mUrl;

        public GetBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(mUrl).get().build());
        }
    }

    public static class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        public Call execute(final StringCallback callback) {
            // Uses the singleton's client, so these calls share its dispatcher.
            Call call = getInstance().mClient.newCall(mRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (!call.isCanceled()) {
                        callback.onError(call, e, 0);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String body;
                    try {
                        // A non-success status goes to onError as an IOException naming the
                        // status, like a transport error.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        body = response.body().string();
                    } catch (IOException e) {
                        // Closes the response on both the status path and the read-failure path.
                        response.close();
                        if (!call.isCanceled()) {
                            callback.onError(call, e, 0);
                        }
                        return;
                    }
                    if (!call.isCanceled()) {
                        callback.onResponse(body, 0);
                    }
                }
            });
            return call;
        }
    }
}
