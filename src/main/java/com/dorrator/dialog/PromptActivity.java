/*
 * Shows a confirm/cancel prompt whose text comes from the "mess" intent extra. The outcome goes to
 * a listener held by the DataUtil singleton, not back through an activity result. Either button
 * calls the listener if one is set, clears it and closes the dialog.
 */
package com.dorrator.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.utils.DataUtil;

public class PromptActivity extends BaseDialogActivity {
    @BindView(R.id.tv)
    TextView mTv;

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Tapping outside does not close the dialog, so the user must choose one of the two
        // buttons.
        return false;
    }

    @Override
    protected int setRootResID() {
        return R.layout.prompt_dialog_layout;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // Takes 80% of the display width, truncated; for example 1080 px gives 864.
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
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing extra yields null, and TextView shows that as empty text.
        mTv.setText(getIntent().getStringExtra("mess"));
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            //确定
            case R.id.tv_ok:
                // The listener is optional, so the dialog still closes without a caller.
                if (DataUtil.getInstance().getPromptLinstener() != null)
                    DataUtil.getInstance().getPromptLinstener().onConfirm();
                // The listener is cleared after either button, so a later prompt cannot fire the
                // old caller and the singleton stops holding it.
                DataUtil.getInstance().setPromptLinstener(null);
                finish();
                break;
            //取消
            case R.id.tv_cancel:
                if (DataUtil.getInstance().getPromptLinstener() != null)
                    DataUtil.getInstance().getPromptLinstener().onCanncel();
                DataUtil.getInstance().setPromptLinstener(null);
                finish();
                break;
        }
    }
}
