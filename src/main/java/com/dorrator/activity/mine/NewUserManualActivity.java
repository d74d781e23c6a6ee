/*
 * Static help screen: the layout and title come from the overrides, and init only makes the back
 * row finish the activity.
 */
package com.dorrator.activity.mine;

import android.view.View;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;

/**
 * 新用户手册
 */
public class NewUserManualActivity extends BaseTitleActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // No other view registers this listener, so only the back row acts.
        if(v.getId() == R.id.ll_back){
            finish();
        }
    }

    @Override
    protected void init() {
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.new_user_manual_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "新用户手册";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
