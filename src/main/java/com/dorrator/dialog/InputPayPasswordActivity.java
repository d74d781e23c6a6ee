/*
 * Bottom dialog that collects a payment password from a custom on-screen keyboard into a
 * PasswordEditText. Key taps add or remove characters. When the field reports full, the password
 * goes to each listener registered in DataUtil, returns as the "mess" extra with result code 1004,
 * and the dialog closes. The close icon or the back key notifies the same listeners of
 * cancellation, clears the pay operation listener, sets result 1003 and finishes.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.utils.DataUtil;
import com.dorrator.widget.CustomerKeyboard;
import com.dorrator.widget.PasswordEditText;

public class InputPayPasswordActivity extends BaseDialogActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {

    /**
     * Result code sent with the entered password; 1003 below signals cancellation.
     */
    private static final int RESULT_INPUT_CODE = 1004;
    private static final int RESULT_PAY_CACEL_INPUT_CODE = 1003;

    /**
     * Injected by ButterKnife, so these fields must be bound before initView uses them.
     */
    @BindView(R.id.password_edit_text)
    PasswordEditText mPasswordEt;
    @BindView(R.id.custom_key_board)
    CustomerKeyboard mCustomerKeyboard;

    @Override
    protected int setRootResID() {
        // Sets bottom gravity as a side effect of supplying the layout id.
        getWindow().setGravity(Gravity.BOTTOM);
        return R.layout.input_pay_password_dialog_layout;
    }

    @Override
    protected int setWidth() {
        return mDisplay.getWidth();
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
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected void initView() {
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        // Disabled so the field takes no focus or direct typing; characters arrive only through
        // click and delete from the custom keyboard.
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void click(String number) {
        mPasswordEt.addPassword(number);
    }

    @Override
    public void delete() {
        mPasswordEt.deleteLastPassword();
    }

    /**
     * All three listeners are checked independently, so every registered one receives the
     * password, not just the first.
     */
    @Override
    public void passwordFull(String password) {
        if (DataUtil.getInstance().getOrderManageLinstener() != null) {
            DataUtil.getInstance().getOrderManageLinstener().onInputPayPassword(password);
        }
        if (DataUtil.getInstance().getPayOperationLinstener() != null) {
            //说明是支付
            DataUtil.getInstance().getPayOperationLinstener().onInputPassword(password);
        }
        if (DataUtil.getInstance().getInputPayPasswordLinstener() != null) {
            DataUtil.getInstance().getInputPayPasswordLinstener().onUserInputPassword(password);
        }
        Intent intent = new Intent();
        intent.putExtra("mess", password);
        // The result must be set before finish for the caller to receive the password.
        setResult(RESULT_INPUT_CODE, intent);
        finish();
    }

    @OnClick(R.id.iv_close)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishActivity();
                break;
        }
    }

    private void finishActivity() {
        if (DataUtil.getInstance().getOrderManageLinstener() != null) {
            DataUtil.getInstance().getOrderManageLinstener().onUserCancelInput();
        }
        if (DataUtil.getInstance().getPayOperationLinstener() != null) {
            DataUtil.getInstance().getPayOperationLinstener().onUserCannelIntPsw();
        }
        if (DataUtil.getInstance().getInputPayPasswordLinstener() != null) {
            DataUtil.getInstance().getInputPayPasswordLinstener().onUserCancel();
        }
        // Only the pay operation listener is cleared on cancel; the other two stay registered, and
        // a successful entry clears none.
        DataUtil.getInstance().setPayOperationLinstener(null);
        setResult(RESULT_PAY_CACEL_INPUT_CODE);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so leaving this way also notifies listeners and sets the cancel
        // result; returning true stops the default handling from finishing the dialog without
        // them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
