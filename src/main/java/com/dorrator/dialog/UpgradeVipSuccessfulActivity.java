/*
 * Shows a dialog-styled activity built from the upgrade_vip_successful_dialog layout, 80% of the
 * display wide, that an outside touch does not close. Tapping the iv view hands result code 2222
 * back to the caller and finishes the activity.
 */
package com.dorrator.dialog;

import android.view.View;

import butterknife.OnClick;

import com.dorrator.R;

public class UpgradeVipSuccessfulActivity extends BaseDialogActivity {
    @Override
    protected int setRootResID() {
        return R.layout.upgrade_vip_successful_dialog;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0.0F;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The id list and the switch must agree; an id added to only one of them is never handled.
     */
    @OnClick({R.id.iv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // The caller sees 2222 in onActivityResult only if it started this activity for a
                // result.
                setResult(2222);
                finish();
                break;
        }
    }
}
