/*
 * Shows a success dialog that an outside touch cannot dismiss, 250 dp wide (converted to pixels by
 * DataUtil), 80% of the display tall and placed at offset 0,0. Its only action is the close icon,
 * wired in initData to this activity's onClick, which finishes it.
 */
package com.dorrator.dialog.snatch;

import android.view.View;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.DataUtil;

public class SnatchSuccessfulActivity extends BaseDialogActivity implements View.OnClickListener{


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
        return DataUtil.getDpValue(250,getApplicationContext());
    }

    @Override
    protected int setHeight() {
        // Truncating cast: a 2000 px high display gives 1600.
        return (int) (mDisplay.getHeight() * 0.8);
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setRootResID() {
        return R.layout.snatch_success_dialog_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
