/*
 * Awaiting-payment screen with the fixed title "待支付" over gb_waitting_order_activity_layout; it
 * keeps no state, and its only behaviour is that the back row finishes the activity.
 */
package com.dorrator.activity.other;

import android.view.View;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;

/**
 * 拼团待支付
 */
public class GBWaittingOrderActivity extends BaseTitleActivity implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void init() {
        // The activity itself is the listener, so onClick has to dispatch on the view id.
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.gb_waitting_order_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "待支付";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
