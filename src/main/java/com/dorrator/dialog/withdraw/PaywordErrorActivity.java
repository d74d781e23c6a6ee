/*
 * Dialog shown after a wrong payment password, with three exits chosen in onClick by view id. Back
 * closes with no result, submit closes with result code 5525, and forget opens
 * SetPayPasswordActivity with "type" set to 1 and then closes this dialog.
 */
package com.dorrator.dialog.withdraw;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;

/**
 * 支付密码错误弹窗
 */
public class PaywordErrorActivity extends BaseDialogActivity {

    @Override
    protected int setRootResID() {
        return R.layout.payword_error_dialog_layout;
    }

    @Override
    protected int setWidth() {
        return (int)(mDisplay.getWidth()*0.9);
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
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_forget, R.id.ll_back, R.id.tv_submit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                setResult(5525);
                finish();
                break;
            // SetPayPasswordActivity is started without requesting a result and this dialog
            // finishes at once, so the caller gets only the default canceled result.
            case R.id.tv_forget:
                //忘记密码，跳转设置支付密码页面
                Intent intent=new Intent(getApplicationContext(),SetPayPasswordActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                finish();
                break;
        }
    }
}
