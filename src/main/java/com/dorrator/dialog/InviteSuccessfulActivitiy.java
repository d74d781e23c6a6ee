/*
 * Shows a fixed-size popup announcing a reward of 100 with a shrunken currency unit; touches
 * outside are ignored, so only the close button dismisses it.
 */
package com.dorrator.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;

public class InviteSuccessfulActivitiy extends BaseDialogActivity implements View.OnClickListener {

    private TextView mTvRmb;

    @Override
    protected int setHeight() {
        // Size is a share of the display: a 1920 by 1080 pixel display gives 1344 pixels high and
        // 864 wide.
        return (int) (mDisplay.getHeight() * 0.7);
    }

    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.8);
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
        return R.layout.invite_successful_dialog;
    }

    @Override
    protected void initView() {
        mTvRmb = (TextView) findViewById(R.id.tv_rmb);
        // Each small tag scales the text by 0.8, so six nested tags draw the unit at about 0.26 of
        // the digits' size.
        mTvRmb.setText(Html.fromHtml("100<small><small><small><small><small><small>元</small></small></small></small></small></small>"));
        findViewById(R.id.ll_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                // Closing only finishes the activity and returns no result.
                finish();
                break;
        }
    }
}
