/*
 * Dialog-style screen sized as a fraction of the display whose layout shows a remaining-slots
 * message and a back control that closes it. The sizing and touch-outside values are passed to
 * BaseDialogActivity through its override hooks.
 */
package com.dorrator.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;

public class PinTuanActivity extends BaseDialogActivity implements View.OnClickListener {


    private TextView mTvCount;

    @Override
    protected int setHeight() {
        // The result is truncated to an int, so on a 1920-pixel-tall display this gives 672.
        return (int) (mDisplay.getHeight() * 0.35);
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
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setRootResID() {
        return R.layout.pin_tuan_dialog_layout;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        // Html.fromHtml applies the font tag, so only the digit is drawn in red.
        mTvCount.setText(Html.fromHtml("仅剩<font color ='#D82D11'>1</font>个名额, 23:36:10.6后结束"));
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                finish();
                break;
        }
    }
}
