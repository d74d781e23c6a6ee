/*
 * Shows the help and customer-service screen. The base title activity supplies the frame, and this
 * class supplies the layout, the title text and the light status style. init wires three rows to
 * the one click handler, which either closes the screen or opens one of two further screens; the
 * consult screen also gets an int extra "type" set to 403.
 */
package com.dorrator.activity.mine;

import android.content.Intent;
import android.view.View;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.dialog.WXConsultActivity;

public class ServiceActivity extends BaseTitleActivity implements View.OnClickListener {

    @Override
    protected int getContentResourceId() {
        return R.layout.service_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected String getTitleMess() {
        return "客服与帮助";
    }

    @Override
    protected void init() {
        findViewById(R.id.rl_new_user_manual).setOnClickListener(this);
        findViewById(R.id.rl_wx).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    // startActivity calls are wrapped by the AspectUtil aspect, which skips double clicks
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_new_user_manual: {
                // The application context only names the target class here; startActivity is still
                // called on this activity.
                Intent manualIntent = new Intent(getApplicationContext(), NewUserManualActivity.class);
                startActivity(manualIntent);
                break;
            }
            case R.id.rl_wx:
                // 微信客服
                Intent advisoryIntent = new Intent(getApplicationContext(), WXConsultActivity.class);
                advisoryIntent.putExtra("type", 403);
                startActivity(advisoryIntent);
                break;
            default:
                break;
        }
    }
}
