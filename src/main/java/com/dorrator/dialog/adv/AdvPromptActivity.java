/*
 * Asks the user to confirm an invoice action in a dialog 80% of the display wide. The prompt text
 * is chosen by the integer "type" extra. Submit sets result code 2222 and closes, so the caller
 * can act on it. Cancel closes without setting a result.
 */
package com.dorrator.dialog.adv;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;

/**
 * 确认提示弹窗
 */
public class AdvPromptActivity extends BaseDialogActivity {
    @BindView(R.id.tv_content)
    TextView mTv;
    private int mType;

    @Override
    protected int setRootResID() {
        return R.layout.adv_prompt_dialog;
    }

    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected int setHeight() {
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
    protected float setAlph() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Missing type defaults to 0. Type 1 asks to submit the invoice request, 22 to change the
        // invoice title and 33 to delete. Any other value, such as 0, leaves the layout's own
        // text; for example, type 2 shows no chosen prompt.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            mTv.setText("是否确定提交该发票申请？");
        } else if (mType == 22) {
            mTv.setText("是否确定修改该发票抬头？");
        } else if (mType == 33) {
            mTv.setText("是否确定删除？");
        }

    }



    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Only submit sets 2222; cancel leaves the default result, which the caller
                // receives as cancelled.
                setResult(2222);
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }
}
