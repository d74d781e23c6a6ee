// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers: a request
// that the app hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
