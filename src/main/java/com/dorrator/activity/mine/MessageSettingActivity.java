/*
 * A settings screen with a fixed layout and title whose only wired action closes it when the back
 * area is tapped; the overridden hooks hand the base title activity its layout id, title text and
 * a false flag.
 */
package com.dorrator.activity.mine;

import android.view.View;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;

/**
 * 消息设置
 */

public class MessageSettingActivity extends BaseTitleActivity implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        // Without this registration the back case in onClick is never reached, since no other
        // listener is set here.
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.message_setting_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "消息设置";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
