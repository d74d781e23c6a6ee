package com.dorrator.bean.order;

import lombok.Data;

/**
 * Prepay data returned by the pay calls: the WeChat request fields for payType 2, or the signed
 * Alipay order string for payType 1.
 */
@Data
public class PayInfoBean {
    private WxUnifiedOrderVoBean wxUnifiedOrderVo;
    private AliUnifiedOrderVoBean aliUnifiedOrderVo;

    @Data
    public static class WxUnifiedOrderVoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timeStamp;
        private String packageStr;
        private String sign;
    }

    @Data
    public static class AliUnifiedOrderVoBean {
        private String aliPayBody;
    }
}
