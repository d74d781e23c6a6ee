/*
 * Shows a popup pinned near the top of the screen, 80 percent of the display wide and 70 percent
 * high; it ignores touches outside and is dismissed only by its close button.
 */
package com.dorrator.dialog;

import android.view.Gravity;
import android.view.View;

import com.dorrator.R;

public class InviteSuccessfulUnclaimedActivitiy extends BaseDialogActivity implements View.OnClickListener {

    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.7);
    }

    @Override
    protected int setWidth() {
        // Gravity is set here as a side effect of sizing. With TOP gravity, the y value below is
        // an offset down from the top edge.
        getWindow().setGravity(Gravity.TOP);
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        // On a display 1920 pixels high, this places the popup 288 pixels below the top.
        return (int) (mDisplay.getHeight() * 0.15);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setRootResID() {
        return R.layout.invite_successful_unclaimed_dialog;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }
}
