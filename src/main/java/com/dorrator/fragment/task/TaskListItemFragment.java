/*
 * Shows one tab of the signed-in user's task list, with pull-to-refresh and load-more paging. The
 * "position" argument picks which DataUtil switch callback the tab registers in initData, and only
 * position 0 loads data by itself in loadData. Every switch callback and every refresh calls
 * resetLoadData and then queryTaskList. queryTaskList posts the filter and page to the server, and
 * its callback passes the parsed page to TaskInfoHandler. The handler runs the UI work: it closes
 * the loading indicator once, appends items, stops the spinners and turns off load-more after the
 * last page. The callback and the handler share the paging fields mCurrentPage, mTotalPage and
 * isReload.
 */
package com.dorrator.fragment.task;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.task.TaskDetailsActivity;
import com.dorrator.adapter.task.TaskListAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.task.UserTaskInfoBean;
import com.dorrator.bean.task.UserTastInfoList;
import com.dorrator.callback.SwitchUserTaskLinstenter;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

public class TaskListItemFragment extends VPBaseFragment implements SwitchUserTaskLinstenter.SwitchAllTaskLinstener,
        SwitchUserTaskLinstenter.SwitchUnpaidTaskLinstener, SwitchUserTaskLinstenter.SwitchLoadingTaskLinstener,
        SwitchUserTaskLinstenter.SwitchCompletedTaskLinstener, SwitchUserTaskLinstenter.SwitchFinishedTaskLinstener,
        IRefreshListener {
    private String TAG = TaskListItemFragment.class.getSimpleName();
    private ListView mLv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    /**
     * 任务列表Apdter适配器
     */
    private TaskListAdapter mTaskListAdapter;
    /**
     * While true, the next reply of any kind closes the shared indicator with responseLoading(1)
     * and sets the flag to false. resetLoadData sets it back to true.
     */
    private boolean isReload = true;// 是否是第一次加载数据.默认为true
    /**
     * 当前页
     */
    private int mCurrentPage = 1;
    /***
     * 总页数
     */
    private int mTotalPage = 1;
    /**
     * 每页的条数
     */
    private int mSize = 10;
    /**
     * Sent as "status": "" for the all tab, and "0" to "3" for the other four tabs as set by their
     * switch callbacks.
     */
    private String mStatus = "";
    /**
     * 任务类型
     */
    private String mModelFlag = "";
    /**
     * Set to null in onDestroy, so every later use checks it for null first.
     */
    private TaskInfoHandler mTaskInfoHandler = new TaskInfoHandler(this);

    @Override
    protected void loadData() {
        // Tabs other than position 0 fetch nothing until their switch callback fires.
        if (getArguments().getInt("position") == 0)
            queryTaskList();
    }

    /***
     * 加载任务接口
     */
    private void queryTaskList() {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        // With no user, no request is sent, and the indicator and the pull-refresh spinner are
        // closed right away.
        if (user == null) {
            DataUtil.getInstance().responseLoading(1);
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        DataUtil.getInstance().responseLoading(0);
        // Cancels requests tagged with this fragment. The same tag is passed to postHeaderJson
        // below, so only the newest query stays pending.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        Map<String, String> map = new HashMap<>();
        map.put("taskType", mModelFlag);
        map.put("status",mStatus );
        // Pages start at 1. resetLoadData sets 1, and each parsed success adds 1.
        map.put("page", mCurrentPage + "");
        map.put("size", mSize + "");
        LogUtil.i(TAG, "queryTaskList: ---------->" + "mStatus  " + mStatus + " mModelFlag  " + mModelFlag);
        OkHttpUtils.getInstance()
                .postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/task/getTaskReceiveList", this, new NetCallback() {
                    @Override
                    public void onFailure(String exceptionCode, String error) {
                        isLoading = false;
                        LogUtil.i(TAG, "onFailure: " + error);
                        // An empty exceptionCode swaps the server text for the generic
                        // unstable-network message.
                        error = exceptionCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error;
                        DataUtil.getInstance().sendToastMsg(mTaskInfoHandler, error);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        isLoading = false;
                        LogUtil.i(TAG, "加载成功" + "  " + json);
                        UserTastInfoList userTastInfoList = GetJsonDataUtil.getUserTaskList(json);
                        // The page counter is advanced before the handler runs when parsing
                        // succeeds. For example, after page 3 of 3 loads, mCurrentPage is 4,
                        // and the handler compares against that value.
                        if (userTastInfoList != null) {
                            mCurrentPage++;
                            mTotalPage = userTastInfoList.getPages();
                        }
                        // The handler is null after onDestroy, so a reply that arrives later is
                        // dropped.
                        if (mTaskInfoHandler != null) {
                            Message msg = mTaskInfoHandler.obtainMessage(1005);
                            msg.obj = userTastInfoList;
                            mTaskInfoHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        isLoading = false;
                        DataUtil.getInstance().sendReLoginMsg(mTaskInfoHandler);
                    }
                });

    }


    @Override
    protected void initView() {
    }

    @Override
    protected View initRootView() {
        View view = View.inflate(getContext(), R.layout.task_list_item_fragment_layout, null);
        mLv = (ListView) view.findViewById(R.id.lv);
        mTaskListAdapter = new TaskListAdapter(getContext(), R.layout.task_list_item_layout);
        mLv.setAdapter(mTaskListAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position i is used directly as an index into the adapter's data, which
                // holds UserTaskInfoBean items.
                UserTaskInfoBean userTaskInfoBean = (UserTaskInfoBean) mTaskListAdapter.getDataList().get(i);
                Intent intent = new Intent(getContext(), TaskDetailsActivity.class);
                intent.putExtra("taskID", userTaskInfoBean.getTaskId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        // The listener added here is removed in onDestroy.
        mRefreshRelativeLayout.addRefreshListener(TaskListItemFragment.this);
        int position = getArguments().getInt("position");
        LogUtil.i(TAG, "initData: " + position);
        // Each position registers only its own tab's callback with DataUtil. Any other position
        // registers none, so that tab loads nothing unless refreshed.
        switch (position) {
            case 0:// 全部
                DataUtil.getInstance().setSwitchAllTaskLinstener(this);
                break;
            case 1://待付款
                DataUtil.getInstance().setSwitchUnpaidTaskLinstener(this);
                break;
            case 2://进行中
                DataUtil.getInstance().setSwitchLoadingTaskLinstener(this);
                break;
            case 3://已完成
                DataUtil.getInstance().setSwitchCompletedTaskLinstener(this);
                break;
            case 4://已结束
                DataUtil.getInstance().setSwitchFinishedTaskLinstener(this);
                break;
            default:
                break;
        }

    }

    /***
     * 全部
     */
    @Override
    public void onSwitchAllTask(String modelFlag) {
        LogUtil.i(TAG, "onSwitchAllTask: " + modelFlag + " mModelFlag " + "  " + mModelFlag);
        // "-1" keeps the current type. For example, with mModelFlag "2", a switch with "-1"
        // queries taskType "2" and status "".
        resetLoadData(modelFlag.equals("-1") ? mModelFlag : modelFlag, "");
        queryTaskList();
    }

    /***
     * 重置数据
     */
    private void resetLoadData(String modelFlag, String status) {
        // Order matters: requests are cancelled and the pending 1005 message is removed before
        // paging resets. This keeps a page from the old filter from being appended to the new
        // list.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mTaskListAdapter != null)
            mTaskListAdapter.addDataList(null);
        // Load-more is turned back on here because the handler may have turned it off after the
        // last page of the previous filter.
        mRefreshRelativeLayout.setNegativeDragEnable(true);
        mRefreshRelativeLayout.setNegativeEnable(true);
        this.isLoading = false;
        this.mModelFlag = modelFlag;
        this.mStatus = status;
        this.mCurrentPage = 1;
        this.mTotalPage = 1;
        // With isReload true again, the next reply closes the indicator that queryTaskList opens
        // with responseLoading(0).
        this.isReload = true;
        if (mTaskInfoHandler != null)
            mTaskInfoHandler.removeMessages(1005);
    }

    /**
     * 待付款
     */
    @Override
    public void onSwitchUnpaidTask(String modelFlag) {
        LogUtil.i(TAG, "onSwitchUnpaidTask: " + modelFlag + "  mModelFlag " + mModelFlag);
        resetLoadData(modelFlag.equals("-1") ? mModelFlag : modelFlag, "0");
        queryTaskList();
    }

    /**
     * 进行中
     */
    @Override
    public void onSwitchLoadingTask(String modelFlag) {
        LogUtil.i(TAG, "onSwitchLoadingTask: " + modelFlag + "  mModelFlag " + mModelFlag);
        resetLoadData(modelFlag.equals("-1") ? mModelFlag : modelFlag, "1");
        queryTaskList();
    }

    /**
     * 已完成
     */
    @Override
    public void onSwitchCompletedTask(String modelFlag) {
        LogUtil.i(TAG, "onSwitchCompletedTask: " + modelFlag + "  mModelFlag " + mModelFlag);
        resetLoadData(modelFlag.equals("-1") ? mModelFlag : modelFlag, "2");
        queryTaskList();
    }

    /**
     * 已结束
     */
    @Override
    public void onSwitchFinishTask(String modelFlag) {
        LogUtil.i(TAG, "onSwitchFinishTask: " + modelFlag + "  mModelFlag " + mModelFlag);
        resetLoadData(modelFlag.equals("-1") ? mModelFlag : modelFlag, "3");
        queryTaskList();
    }

    /**
     * 刷新
     */
    @Override
    public void onPositiveRefresh() {
        // A pull refresh keeps the current type and status and starts again from page 1.
        resetLoadData(mModelFlag, mStatus);
        queryTaskList();
    }

    /***
     * 加载更多
     */
    @Override
    public void onNegativeRefresh() {
        // No reset happens. The request uses mCurrentPage as advanced by the last parsed success,
        // so after a failure the same page is asked for again.
        queryTaskList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling, removing queued messages and setting the handler to null stops late replies
        // from touching this fragment's views.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mTaskInfoHandler != null) {
            mTaskInfoHandler.removeCallbacksAndMessages(null);
            mTaskInfoHandler = null;
        }
        if (mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
    }

    /**
     * Runs on the handler's thread and takes the fragment from FragmentBaseHandler. Each of the
     * three cases closes the indicator once, guarded by isReload, and stops both refresh spinners.
     */
    static class TaskInfoHandler extends FragmentBaseHandler {

        public TaskInfoHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            TaskListItemFragment taskFragment = (TaskListItemFragment) fragment;
            switch (msg.what) {
                case 1001:
                    // For 1001, msg.obj holds the message text to show.
                    DataUtil.getInstance().showToast(taskFragment.getContext(), (String) msg.obj);
                    if (taskFragment.isReload) {
                        taskFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    taskFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    taskFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(taskFragment.getActivity());
                    // The first reply also closes the indicator. Any active refresh spinner must
                    // be stopped.
                    if (taskFragment.isReload) {
                        taskFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    taskFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    taskFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                // msg.obj is null when parsing failed. Then nothing is appended, and the paging
                // fields were not changed.
                case 1005:
                    if (taskFragment.isReload) {
                        taskFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    UserTastInfoList userTastInfoList = (UserTastInfoList) msg.obj;
                    if (taskFragment.mTaskListAdapter != null && userTastInfoList != null && userTastInfoList.getList() != null) {
                        taskFragment.mTaskListAdapter.addNewList(userTastInfoList.getList());
                    }
                    taskFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    taskFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    // Load-more is turned off past the last page or on a short page. For example,
                    // with pages 5 and size 10, a page 2 reply holding 7 items turns it off even
                    // though mCurrentPage is 3, which is not above 5.
                    if (taskFragment.mCurrentPage > taskFragment.mTotalPage || (userTastInfoList != null && userTastInfoList.getList() != null && userTastInfoList.getList().size() < taskFragment.mSize)) {
                        taskFragment.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
            }
        }
    }
}
