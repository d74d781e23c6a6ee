/*
 * A bottom dialog whose only job is to return a share choice to the activity that started it. Each
 * of three targets sets result code 7777 with an Intent extra "type" and finishes: 0 for ll_save,
 * 1 for ll_wx, 2 for ll_wx_chat. Cancel finishes without a result, and outside touches do not
 * close it.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.dorrator.R;

public class TemplateShareActivity extends BaseDialogActivity {

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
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
    protected int setWidth() {
        // Bottom gravity is set here as a side effect of the width callback; the width is the full
        // display width.
        getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth() * 1;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setRootResID() {
        return R.layout.template_share_dialog;
    }

    @Override

    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * TemplateShareActivity_ViewBinding routes all four ids here through debouncing listeners.
     */
    @OnClick({R.id.tv_cancel, R.id.ll_wx, R.id.ll_wx_chat, R.id.ll_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wx_chat:
                Intent intent2 = new Intent();
                intent2.putExtra("type", 2);
                setResult(7777, intent2);
                finish();
                break;
            case R.id.ll_wx:
                Intent intent1 = new Intent();
                intent1.putExtra("type", 1);
                setResult(7777, intent1);
                finish();
                break;
            case R.id.ll_save:
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                setResult(7777, intent);
                finish();
                break;
            // No setResult here, so the caller gets the default RESULT_CANCELED and no "type"
            // extra.
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
