// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers: the answer
// to a PayReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
}
