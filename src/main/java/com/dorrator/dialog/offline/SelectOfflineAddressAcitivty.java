/*
 * Supplies the BaseDialogActivity overrides for an address list dialog: it stays open on an
 * outside touch, takes the full display width, sits at the bottom of the screen and uses its own
 * layout.
 */
package com.dorrator.dialog.offline;

import android.view.Gravity;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;

/**
 * 选择收货地址列表 Dialog 【 SelectOfflineAddressAcitivty】
 */

public class SelectOfflineAddressAcitivty extends BaseDialogActivity {

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // Gravity is set here as a side effect of the width hook, so it takes effect wherever this
        // method is called.
        getWindow().setGravity(Gravity.BOTTOM);
        // Uses the full display width, so the dialog spans the screen edge to edge.
        return mDisplay.getWidth();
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
        return R.layout.select_offline_address_dialog_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
