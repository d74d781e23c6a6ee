/*
 * A refund-details screen under a title bar with no data loading, since init does nothing. Its
 * only behaviour is closing when the back row is clicked.
 */
package com.dorrator.activity.mine.order;

import android.view.View;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;

public class NegotiateDetailsActivity extends BaseTitleActivity implements View.OnClickListener {
    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        return R.layout.negotiate_details_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "退款详情";
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
