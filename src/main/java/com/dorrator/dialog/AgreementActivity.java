/*
 * Supplies the layout and size hooks of BaseDialogActivity, then fills the title and body from
 * string resources picked by the "type" extra.
 */
package com.dorrator.dialog;

import android.view.View;
import android.widget.TextView;

import com.dorrator.R;

/**
 * Dialog-styled page with an agreement of the registration screen: extra "type" 1 is the user
 * agreement, 2 the privacy agreement. Closes from its back row.
 */
public class AgreementActivity extends BaseDialogActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;

    @Override
    protected int setRootResID() {
        return R.layout.agreement_dialog_layout;
    }

    /**
     * Outside touches do not close the page; the back row calls finish().
     */
    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    /**
     * 80% of the display width and, below, 60% of its height; on a 1080×1920 display that is
     * 864×1152 pixels.
     */
    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.6);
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
    protected float setAlph() {
        return 0f;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    /**
     * Depends on initView having bound the text views. A missing extra defaults to 1, and any
     * value other than 2 shows the user agreement.
     */
    @Override
    protected void initData() {
        if (getIntent().getIntExtra("type", 1) == 2) {
            mTvTitle.setText(R.string.privacy_agreement_title);
            mTvContent.setText(R.string.privacy_agreement_content);
        } else {
            mTvTitle.setText(R.string.user_agreement_title);
            mTvContent.setText(R.string.user_agreement_content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
