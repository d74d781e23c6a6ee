/*
 * Shows a term explanation in a dialog sized to 80% of the display's width and 60% of its height.
 * The text is taken from the "title" extra of the starting intent. The back control and only it
 * closes the dialog; a tap outside does not.
 */
package com.dorrator.dialog.adv;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;

/**
 * 名词说明弹窗
 */
public class AdvDescribeActivity extends BaseDialogActivity {
    @BindView(R.id.tv)
    TextView mTv;

    @Override
    protected int setRootResID() {
        return R.layout.adv_describe_dialog_layout;
    }

    @Override
    protected int setWidth() {
        // For example, a 1080-pixel-wide display gives a dialog width of 864; the cast truncates
        // any fraction.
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
        return 0;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must put the text under the "title" key; no other extra is read.
        String introduce = intent.getStringExtra("title");
        mTv.setText(introduce);
    }


    @Override
    protected void initView() {
        // The back button is wired with a plain listener here rather than through an @OnClick
        // method.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }
}
