package com.dorrator.activity.mine.adv;

import com.dorrator.contants.HttpContants;

/**
 * Ad earnings details: the web page at HttpContants.WEB_SEE_EARNINGS_URL, shown and bridged as
 * the point notices are (acceptInitData after loading; PKAndroid getInitData, back, reLogin).
 */
public class AdvEarningsActivity extends AdvPointNoticeActivity {

    @Override
    protected String getUrl() {
        return HttpContants.WEB_SEE_EARNINGS_URL;
    }
}
