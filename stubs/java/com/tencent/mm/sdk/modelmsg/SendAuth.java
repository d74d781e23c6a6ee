// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers: the login
// (authorisation) request and its answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** The code the app trades for a WeChat user at its server; null unless the user agreed. */
        public String code;
        public String state;
    }
}
