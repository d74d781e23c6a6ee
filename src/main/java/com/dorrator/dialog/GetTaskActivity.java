/*
 * Dialog offering a personal or a team task. Personal notifies the registered task listener with
 * type 1 and an empty string, then closes. Team closes and opens CreateTeamDialogActivity.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.view.View;

import com.dorrator.R;
import com.dorrator.utils.DataUtil;

/**
 * 获取任务的弹窗页面
 */
public class GetTaskActivity extends BaseDialogActivity implements View.OnClickListener {


    @Override
    protected void initView() {

    }

    /**
     * Click listeners are attached here rather than in initView, so both views must already be in
     * the inflated layout when initData runs.
     */
    @Override
    protected void initData() {
        //个人任务
        findViewById(R.id.tv_personage).setOnClickListener(this);
        //组队任务
        findViewById(R.id.tv_team).setOnClickListener(this);
    }

    @Override
    protected int setRootResID() {
        return R.layout.get_task_activity_layout;
    }

    @Override
    protected int setWidth() {
        return (int) getResources().getDimension(R.dimen.dimen_300);
    }

    @Override
    protected int setHeight() {
        return (int) getResources().getDimension(R.dimen.dimen_160);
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
        return -1;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personage:
                //个人任务
                if (DataUtil.getInstance().getGetTaskLinstener() != null) {
                    // Skipped when no listener is registered, but the dialog still closes.
                    DataUtil.getInstance().getGetTaskLinstener().onGetTask(1, "");
                }
                finish();
                break;

            case R.id.tv_team:
                // finish only marks this activity to end, so the team dialog still starts from the
                // lines below.
                finish();
                Intent intent = new Intent(getApplicationContext(), CreateTeamDialogActivity.class);
                startActivity(intent);
                break;
        }
    }
}
