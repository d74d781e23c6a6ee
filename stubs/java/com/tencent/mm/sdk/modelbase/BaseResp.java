// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers: the answer
// that WeChat sends back to the app's wxapi activities.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    /** Result codes; the app counts only ERR_OK as done. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
