/*
 * Shows a centred dialog at 80% of screen width and 85% of height, with a fixed amount "100"
 * followed by a smaller currency suffix. The text is rendered from HTML markup, and save and share
 * clicks are routed to onClick, where both cases currently do nothing.
 */
package com.dorrator.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;

public class CompleteTaskActivity extends BaseDialogActivity implements View.OnClickListener {
    private TextView mTvRmb;


    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.85);
    }

    @Override
    protected int setWidth() {
        return (int)(mDisplay.getWidth() * 0.8);
    }

    @Override
    protected float setAlph() {
        return -1f;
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
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setRootResID() {
        return R.layout.complete_task_dialog_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvRmb = (TextView) findViewById(R.id.tv_rmb);
        // The nested small tags shrink the suffix twice relative to the number.
        String price = "100<small><small>元</small></small>";
        mTvRmb.setText(Html.fromHtml(price));
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_save:
                break;
            case R.id.tv_share:
                break;
        }
    }
}
