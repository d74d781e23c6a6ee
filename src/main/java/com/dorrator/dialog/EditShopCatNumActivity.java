/*
 * A dialog-styled activity lets the user type a new quantity for a shopping cart item and returns
 * it to the caller. The input's cursor is shown only while the soft keyboard is up, driven by a
 * SoftKeyBoardListener registered in initData and detached in onDestroy. OK sends the number back
 * as an activity result; cancel closes with no result.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;

/**
 * 购物车功能，修改数量的dialog
 */
public class EditShopCatNumActivity extends BaseDialogActivity {

    SoftKeyBoardListener mSoftKeyBoardListener;


    @BindView(R.id.et)
    EditText mEt;


    @Override
    protected int setRootResID() {
        return R.layout.edit_shop_cat_num_activity_dialog;
    }

    @Override
    protected void initData() {
        // Keeps the cursor in step with the keyboard: visible while it is shown, hidden once it
        // closes.
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEt.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                mEt.setCursorVisible(false);
            }
        });
    }

    @Override
    protected void initView() {
        // Starts hidden until the keyboard appears or the field is tapped.
        mEt.setCursorVisible(false);
    }

    @Override
    protected int setWidth() {
        // 80% of the display width, truncated by the cast: a 1080-pixel display gives 864.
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
    protected int setHeight() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0f;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.et})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                finish();
                break;
            case R.id.tv_ok:
                // Empty input closes without setting a result; otherwise the number goes back
                // under the extra "position" with result code 4501. Text that Integer.valueOf
                // cannot parse, such as "abc" or a value above 2147483647, throws
                // NumberFormatException.
                String replaceNumberStr = mEt.getText().toString().trim();
                if (!TextUtils.isEmpty(replaceNumberStr)) {
                    Integer replaceNum = Integer.valueOf(replaceNumberStr);
                    Intent intent = new Intent();
                    intent.putExtra("position", replaceNum);
                    setResult(4501, intent);
                }
                // The keyboard is hidden before finish whether or not a result was set.
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                finish();
                break;
            case R.id.et:
                // Tapping the field shows the cursor even before the keyboard listener has fired.
                mEt.setCursorVisible(true);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSoftKeyBoardListener != null) {
            // Detaches the callback so the keyboard listener no longer touches mEt after
            // destruction.
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }
}
