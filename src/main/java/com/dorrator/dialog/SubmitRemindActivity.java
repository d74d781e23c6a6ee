/*
 * A dialog that only shows submit_remind_dialog_layout, closes on an outside touch, and has no
 * views wired or data loaded. It is 90% of the display width and 43% of its height: on a
 * 1920-pixel-high display, (int) 825.6 gives 825.
 */
package com.dorrator.dialog;

import com.dorrator.R;

public class SubmitRemindActivity extends BaseDialogActivity {
    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected float setAlph() {
        return 0;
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
    protected int setRootResID() {
        return R.layout.submit_remind_dialog_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.43);
    }

    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.9);
    }
}
