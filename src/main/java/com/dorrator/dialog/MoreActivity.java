/*
 * Drop-down menu anchored to the top right corner; its layout and size depend on the type intent
 * extra. setRootResID reads the type and picks the layout. setHeight, setWidth and initView then
 * branch on mType, so they rely on it having been read first. The task entry calls
 * finishTaskListActivity, opens the task list and closes the menu.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.dorrator.R;
import com.dorrator.activity.task.TaskListActivity;
import com.dorrator.utils.ActivityUtils;

public class MoreActivity extends BaseDialogActivity implements View.OnClickListener {

    /**
     * 0, which is also the default when the extra is missing, picks the short menu. Any other
     * value picks the task layout and the larger size, but only 1 also wires the cart and task
     * entries.
     */
    private int mType;

    @Override
    protected int setHeight() {
        // mType stays 0 until setRootResID has run, so sizing called earlier would give the short
        // menu's size.
        return (int) (mType == 0 ? getResources().getDimension(R.dimen.dimen_119) : getResources().getDimension(R.dimen.dimen_173));
    }

    @Override
    protected int setWidth() {
        // Anchors the menu to the top right. The x and y offsets below then count inward from that
        // corner.
        getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);
        return (int) (mType == 0 ? getResources().getDimension(R.dimen.dimen_63) : getResources().getDimension(R.dimen.dimen_80));
    }

    @Override
    protected int setX() {
        return  (int) getResources().getDimension(R.dimen.app_left);
    }

    @Override
    protected int setY() {
        return (int) getResources().getDimension(R.dimen.dimen_40);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Tapping outside the menu dismisses it.
        return true;
    }

    @Override
    protected int setRootResID() {
        mType = getIntent().getIntExtra("type",0);
        if(mType == 0) return R.layout.more_dialog_layout;
        return R.layout.more_task_dialog_layout;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_footprint).setOnClickListener(this);
        findViewById(R.id.rl_home).setOnClickListener(this);
        findViewById(R.id.rl_message).setOnClickListener(this);
        if(mType == 1) {
            findViewById(R.id.rl_shopping_cat).setOnClickListener(this);
            findViewById(R.id.rl_task).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_task:
                ActivityUtils.getInstance().finishTaskListActivity();
                startActivity(new Intent(getApplicationContext(), TaskListActivity.class));
                // The menu finishes after starting the task list, so pressing back there skips the
                // menu.
                finish();
                break;
        }
    }
}
