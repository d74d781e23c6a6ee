/*
 * Small popup anchored at the top right, offset by 15 dp horizontally and by the "y" intent extra
 * vertically. Its two entries reopen MainActivity with type 0 or type 5 and close the popup; a
 * touch outside also closes it.
 */
package com.dorrator.dialog.offline;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.MainActivity;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.LogUtil;

public class DistrMoreSelectActivity extends BaseDialogActivity {

    private String TAG = DistrMoreSelectActivity.class.getSimpleName();


    @OnClick({R.id.ll_go_home, R.id.ll_mine})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_go_home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // The two entries differ only in the "type" extra, 0 here and 5 for the mine
                // entry.
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_mine:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected int setRootResID() {
        return R.layout.distr_near_select_dialog_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // Gravity is set here, inside setWidth, so the X and Y offsets count from the top-right
        // corner.
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected float setAlph() {
        // Returns an alpha of 0.99 for the window.
        return 0.99f;
    }

    @Override
    protected int setX() {
        // getDimension returns the 15 dp size already converted to pixels and truncated to an int.
        return (int) getResources().getDimension(R.dimen.dp_15);
    }

    @Override
    protected int setY() {
        // The vertical offset comes from the caller's "y" extra and is 0 when absent.
        int y = getIntent().getIntExtra("y", 0);
        LogUtil.i(TAG, "setY: " + y);
        return y;
    }

    @Override
    protected void initData() {

    }
}
