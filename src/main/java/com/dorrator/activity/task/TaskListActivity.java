/*
 * Shows a five-tab pager of TaskListItemFragment pages, with a dropdown PopupWindow under the tabs
 * that offers four filter choices. The activity keeps a separate filter choice for each tab in
 * five int fields. Switching tabs restores that tab's choice into the popup adapter and label,
 * shows the loading view and calls DataUtil.responseSwitchTask(tab, "-1"). Picking a different
 * filter calls responseSwitchTask with the tab index and a type id. onResume registers the
 * activity as DataUtil's loading listener, so onLoading and onLoadedFinish toggle mLoadViewTwo; a
 * handler shows the shadow overlay 200 ms after the popup opens.
 */
package com.dorrator.activity.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.adapter.task.TaskListPwAdapter;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.fragment.task.TaskListItemFragment;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;

import java.util.ArrayList;

public class TaskListActivity extends BaseActivity implements AdapterView.OnItemClickListener, TabLayout.BaseOnTabSelectedListener, LoadingLinstener {
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.ll_shadow)
    View mShadowView;
    @BindView(R.id.tv_select)
    TextView mTvSelect;

    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitle;
    private PopupWindow mPw;
    private ListView mPwLv;
    private ArrayList<String> mSelectList;
    private TaskListPwAdapter mTaskListPwAdapter;
    private String TAG = TaskListActivity.class.getSimpleName();
    /**
     * Message code handled by TaskListHandle; sent delayed by startPw and removed by onDismiss and
     * onDestroy.
     */
    private static final int SHOW_BACKGROUND_MSG = 0;
    /**
     * Starts at 0, so selecting the first tab while it is already shown does not pass the
     * inequality check in showTabSwitch and triggers no reload.
     */
    private int mSelectTabPostion = 0;//显示tab的位置
    //==============位置的记录=========================
    private int mTotalSelectPosition = 0;//综合类型pw的位置
    private int mUnpaidSelectPosition = 0;//未缴纳类型pw的位置
    private int mGoingSelectPosition = 0;//正在进行类型pw的位置
    private int mCompletedSelectPosition = 0;//完成类型pw的位置
    private int mFinishSelectPosition = 0;//结束类型pw的位置
    /**
     * Created with the activity and set to null in onDestroy, which is why startPw and onDismiss
     * check it for null before use.
     */
    private TaskListHandle mTaskListHandle = new TaskListHandle(this);

    /**
     * Handles only SHOW_BACKGROUND_MSG, making the shadow view visible; any other what value is
     * ignored.
     */
    private static class TaskListHandle extends ActivityBaseHandler {

        public TaskListHandle(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast holds because the only instance is built with this activity in the field
            // initializer.
            TaskListActivity taskListActivity = (TaskListActivity) activity;
            if (msg.what == SHOW_BACKGROUND_MSG) {
                taskListActivity.mShadowView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume but cleared only in onDestroy, so loading callbacks still
        // reach this activity while it is paused.
        DataUtil.getInstance().setLoadingLinstener(this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.task_list_activity_layout;
    }

    @Override
    protected void init() {
        // Published through ActivityUtils for other code to reach; reset to null in onDestroy.
        ActivityUtils.getInstance().setTaskListActivity(this);
        initLoadTwoView();
        // Stays visible until DataUtil calls onLoadedFinish.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitle.add(getString(R.string.total));
        mTitle.add("未缴纳");
        mTitle.add("进行中");
        mTitle.add(getString(R.string.completed));
        mTitle.add("已结束");
        // Each fragment receives its tab index as "position", the same index later passed as the
        // first argument of responseSwitchTask.
        for (int i = 0; i < mTitle.size(); i++) {
            TaskListItemFragment fragment = new TaskListItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitle);
        mVp.setAdapter(adapter);
        // A limit of 5 covers all five pages, so every fragment stays alive when the user swipes
        // and none is rebuilt.
        mVp.setOffscreenPageLimit(5);
        mTab.setupWithViewPager(mVp);
        // The listener is added after setupWithViewPager, so the tab selection made during setup
        // does not reach showTabSwitch.
        mTab.addOnTabSelectedListener(this);
        // showTabSwitch and onItemClick use the adapter and list created here.
        initPw();
    }


    /***
     * 点击了那个位置了
     * @param position
     */
    private void showTabSwitch(int position) {
        // A tab index above 4 leaves mSelectPosition at 0. Example: on tab 0, switching to tab 3
        // whose stored choice is 2 marks row 2, shows mSelectList.get(2) and requests a reload for
        // tab 3.
        if (mSelectTabPostion != position) {
            int mSelectPosition = 0;
            if (position == 0) {//显示综合
                mSelectPosition = mTotalSelectPosition;
            } else if (position == 1) {
                mSelectPosition = mUnpaidSelectPosition;
            } else if (position == 2) {
                mSelectPosition = mGoingSelectPosition;
            } else if (position == 3) {
                mSelectPosition = mCompletedSelectPosition;
            } else if (position == 4) {
                mSelectPosition = mFinishSelectPosition;
            }
            mTaskListPwAdapter.setSelectPostion(mSelectPosition);
            mTaskListPwAdapter.notifyDataSetChanged();
            mSelectTabPostion = position;
            LogUtil.i(TAG, mSelectTabPostion + " showTabSwitch:执行了  TaskListItemFragment   " + "类型 " + mSelectPosition);
            mTvSelect.setText(mSelectList.get(mSelectPosition));
            mLoadViewTwo.setVisibility(View.VISIBLE);
            // Passes "-1" as the type id whatever choice was just restored for the tab.
            DataUtil.getInstance().responseSwitchTask(mSelectTabPostion, "-1");
        }
    }

    private void startPw() {
        // Returning early stops repeated taps from re-showing the popup or queuing more shadow
        // messages.
        if (mPw.isShowing()) {
            return;
        }
        mPwLv.setAdapter(mTaskListPwAdapter);
        mPw.showAsDropDown(mTab);
        if (mTaskListHandle != null) {
            // The shadow appears 200 ms after the popup. If the popup is dismissed sooner,
            // onDismiss removes the pending message so the shadow never appears on its own.
            mTaskListHandle.sendEmptyMessageDelayed(SHOW_BACKGROUND_MSG, 200);
        }
    }

    private void initPw() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.task_pw_layout, null);
        mPwLv = (ListView) view.findViewById(R.id.lv);
        // The popup is not focusable and setOutsideTouchable(false) is applied below, so outside
        // taps do not close it. It closes on an item click, a shadow tap or in onDestroy.
        mPw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mSelectList = new ArrayList<>();
        mSelectList.add("综合");
        mSelectList.add("直接跑");
        mSelectList.add(getResources().getString(R.string.run_together));
        mSelectList.add("我来跑");
        mPw.setBackgroundDrawable(getResources().getDrawable(R.drawable.pw_bg));
        mPw.setOutsideTouchable(false);
        // The row index in mSelectList is the value stored per tab in the five position fields.
        mTaskListPwAdapter = new TaskListPwAdapter(mSelectList, getApplicationContext(), R.layout.task_list_pw_item_layout);
        mPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mTaskListHandle != null) {
                    mTaskListHandle.removeMessages(SHOW_BACKGROUND_MSG);
                }
                mShadowView.setVisibility(View.GONE);
            }
        });
        mPwLv.setOnItemClickListener(this);
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @OnClick({R.id.ll_back, R.id.ll, R.id.ll_shadow})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll:
                startPw();
                break;

            case R.id.ll_shadow:
                if (mPw != null)
                    mPw.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mTaskListPwAdapter.setSelectPostion(position);
        // Becomes true only when the clicked row equals the choice already stored for the current
        // tab; in that case the reload is skipped.
        boolean mIsCurrentType = false;//是否为选中的tag
        LogUtil.i(TAG, "onItemClick:position  " + position + "  mSelectTabPostion  " + mSelectTabPostion);
        if (mSelectTabPostion == 0) {
            mIsCurrentType = mTotalSelectPosition == position;
            mTotalSelectPosition = position;
        } else if (mSelectTabPostion == 1) {
            mIsCurrentType = mUnpaidSelectPosition == position;
            mUnpaidSelectPosition = position;
        } else if (mSelectTabPostion == 2) {
            mIsCurrentType = mGoingSelectPosition == position;
            mGoingSelectPosition = position;
        } else if (mSelectTabPostion == 3) {
            mIsCurrentType = mCompletedSelectPosition == position;
            mCompletedSelectPosition = position;
        } else if (mSelectTabPostion == 4) {
            mIsCurrentType = mFinishSelectPosition == position;
            mFinishSelectPosition = position;
        }

        if (!mIsCurrentType) {
            String typeId = "";
            LogUtil.i(TAG, "onItemClick: 回调 TaskListItemFragment");
            // Row 0 sends an empty type id and row n sends n - 1; for example, row 3 sends "2".
            if (position != 0) {
                typeId = (position - 1) + "";
            }
            DataUtil.getInstance().responseSwitchTask(mSelectTabPostion, typeId);
        }
        // The adapter refresh, the label update and the dismiss run even when the choice did not
        // change.
        mTaskListPwAdapter.notifyDataSetChanged();
        mTvSelect.setText(mSelectList.get(position));
        mPw.dismiss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only selecting a different tab does anything; unselect and reselect are empty.
        showTabSwitch(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onLoading() {
        mLoadViewTwo.setVisibility(View.VISIBLE);
        LogUtil.i(TAG, "onLoading: ............TaskListItemFragment");
    }

    @Override
    public void onLoadedFinish() {
        mLoadViewTwo.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy, so its window is removed while the
        // activity's window still exists.
        if (mPw != null && mPw.isShowing()) {
            mPw.dismiss();
        }
        super.onDestroy();
        DataUtil.getInstance().setLoadingLinstener(null);
        ActivityUtils.getInstance().setTaskListActivity(null);
        if (mTab != null) {
            mTab.removeOnTabSelectedListener(this);
        }
        if (mTaskListHandle != null) {
            // Drops every pending message, including a delayed shadow message, before the handler
            // reference is cleared.
            mTaskListHandle.removeCallbacksAndMessages(null);
            mTaskListHandle = null;
        }
        if (mPwLv != null) {
            mPwLv.setOnItemClickListener(null);
        }
        if (mSelectList != null) {
            mSelectList.clear();
            mSelectList = null;
        }
    }
}
