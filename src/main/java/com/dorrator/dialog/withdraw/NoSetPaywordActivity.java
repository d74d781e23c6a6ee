/*
 * Dialog shown when no payment password exists, offering to create one. Submit checks the
 * signed-in user: with no phone number bound it only shows a toast, otherwise it opens
 * SetPayPasswordActivity for a result. A result code of 100 from there is passed on with the same
 * code and this dialog closes. Back closes it with no result set.
 */
package com.dorrator.dialog.withdraw;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.DataUtil;

/**
 * 未设置支付密码弹窗
 */
public class NoSetPaywordActivity extends BaseDialogActivity {

    @Override
    protected int setRootResID() {
        return R.layout.no_set_payword_dialog_layout;
    }

    @Override
    protected int setWidth() {
        // Eight tenths of the display width, truncated by the cast: a display 1080 pixels wide
        // gives 864.
        return (int)(mDisplay.getWidth()*0.8);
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

    @OnClick({R.id.ll_back, R.id.tv_submit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                //绑定手机号码进行判断
                UserBean userBean= DataUtil.judgeUser(getApplicationContext());
                // With no signed-in user, the tap does nothing.
                if(userBean!=null) {
                    if(DataUtil.isEmpty(userBean.getPhone())){
                        DataUtil.getInstance().showToast(getApplicationContext(),"您未绑定手机号码，请前往设置界面绑定手机号码");
                        return;
                    }
                    Intent intent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
                    startActivityForResult(intent, 7777);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any child activity that returns 100 closes this dialog
        // the same way.
        if(resultCode==100){
            setResult(100);
            finish();
        }
    }
}
