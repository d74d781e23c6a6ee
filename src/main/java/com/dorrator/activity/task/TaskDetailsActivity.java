/*
 * Shows one task's detail screen and drives its claim, then pay deposit, then do task flow. init
 * starts a GET for the task info, and the success callback stores the parsed result in mDetailBean
 * and posts a message to TaskDetailHandle, whose cases update the views. mDetailBean is the shared
 * state: callbacks replace or flag it, while showQueryInfo, the click handler and onGetTask read
 * it. After the first onResume, layout listeners compute the scroll distance that onScrollChanged
 * uses to fade the title bar. A successful join, a returning deposit payment and a pull-down
 * refresh each re-run the same detail query.
 */
package com.dorrator.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.task.TaskGoalAdapter;
import com.dorrator.adapter.task.TaskProgressAdapter;
import com.dorrator.adapter.task.TaskRankAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.task.TaskDetailBean;
import com.dorrator.bean.task.TaskRankAllVo;
import com.dorrator.bean.task.TaskTargetVoList;
import com.dorrator.callback.GetTaskLinstener;
import com.dorrator.callback.PromptLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;

// 任务详情
public class TaskDetailsActivity extends BaseActivity implements GetTaskLinstener,CustomScrollView.ScrollViewListener,ISingleRefreshListener ,PromptLinstener{
    private String TAG = TaskDetailsActivity.class.getSimpleName();
    /**
     * Latest parsed task detail. It is null until the first successful query and is replaced by
     * each later query, so every reader checks for null first.
     */
    private  TaskDetailBean mDetailBean;
    @BindView(R.id.view_1)
    View mView;
    @BindView(R.id.iv)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tv_title)
    TextView mTvGoodsName;
    @BindView(R.id.tv_rmb)
    TextView mTvGoodsPrice;
    @BindView(R.id.lv_task_goal)
    ListView mLvTaskGoal;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.lv_my_task_pro)
    ListView mLvMyTaskPro;
    @BindView(R.id.lv_my_team_pro)
    ListView mLvTeamPro;

    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.tv_rmb1)
    TextView mTvReward;

    @BindView(R.id.ll_goods)
    View mGoodsView;
    @BindView(R.id.ll_task_detail)
    View mTaskDetailView;

    @BindView(R.id.tv_get_task)
    TextView mTvGetTask;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_bonus)
    TextView mTvBonus;
    @BindView(R.id.tv_task_cash)
    TextView mTvTaskCash;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    private TaskGoalAdapter mTaskGoalAdapter;
    private TaskProgressAdapter mMyTaskProAdapter;
    private TaskRankAdapter mTaskRankAdapter;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.rl_total)
    View mTotalView;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.iv_alph)
    ImageView mIvAlph;
    @BindView(R.id.rl_title1)
    View mTitle1View;
    @BindView(R.id.rl_title2)
    View mTitle2View;
    @BindView(R.id.rl_rank)
    View mRankView;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_result_name)
    TextView mTvResultName;
    @BindView(R.id.tv_expected_result)
    TextView mTvExpectedResult;
    @BindView(R.id.tv_expected_result_name)
    TextView mTvExpectedResultName;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    /**
     * Scroll distance in pixels over which the title background fades in. It is set once in
     * initListeners as the goods area height minus the status bar minus 40dp.
     */
    private float mTaskDetailHeightQD;
    /**
     * Receive id and deposit flag cached by showQueryInfo so the invite click can pass them to
     * MyTeamActivity.
     */
    private String mReviceTaskID;
    private  int mIsPayTaskCash;
    private final static int QUERY_TEAM_PRO_MSG = 1112;
    private TaskDetailHandle mHandle = new TaskDetailHandle(this);
    /**
     * Message code posted by getTask's success callback and handled by TaskDetailHandle to
     * re-query the details.
     */
    private final static int GET_TASK_SUCCESSFUL_MSG = 444;
    private boolean isLoading = false;
    /**
     * Ensures initListeners runs only on the first onResume, so layout and scroll listeners are
     * not added again on each resume.
     */
    private boolean isFirst = true;
    private int mSelectType = 0;

    /**
     * Last title alpha applied by onScrollChanged, kept in the range 0 to 1.
     */
    float mFloat = 0;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.task_details_activity_layout;
    }

    @Override
    protected void init() {
        initLoadTwoView();

        mSv.setVisibility(View.INVISIBLE);
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mTaskID = getIntent().getStringExtra("taskID");
        mTaskType = getIntent().getIntExtra("type",1);
        mTaskRankAdapter = new TaskRankAdapter(getApplicationContext(), R.layout.task_detail_lv_item_layout);
        mTaskGoalAdapter = new TaskGoalAdapter(getApplicationContext(), R.layout.task_goal_item_layout);
        mLvTaskGoal.setAdapter(mTaskGoalAdapter);
        mLv.setAdapter(mTaskRankAdapter);

        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        // Registers this screen so a pull-down calls onRefresh, which re-runs the detail query.
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        queryTaskGoodDetail();
    }

    private void queryTaskGoodDetail() {

        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null)
        {
            hideLoadView(this, mLoadViewTwo);
            return;
        }
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL +"/mall/task/getTaskInfo/" + mTaskID;
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandle);
            }
            @Override
            public void onFailure(final String errorCode, final String errorMsg) {
                LogUtil.i(TAG, "queryTaskGoodDetail onFailure: " + errorMsg);
                // An empty errorCode is treated as a network problem and shows the generic string;
                // otherwise the server's message is shown.
                DataUtil.getInstance().sendToastMsg(mHandle, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryTaskGoodDetail onResponse: " + response);
                // mDetailBean is replaced before message 1005 is sent, so the handler always
                // renders the newly parsed detail.
                mDetailBean = GetJsonDataUtil.getTaskDetailInfo(response);
                if (mHandle != null) {
                    // 详情查询成功
                    mHandle.sendEmptyMessage(1005);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst)
        {
            isFirst = false;
            initListeners();

        }

    }

    private void initListeners() {
        // Waits for the goods view's first layout so its height is known. The scroll listener is
        // attached only after the threshold is set, so onScrollChanged never divides by an unset
        // 0. The listener on mTaskDetailView only removes itself.
        final ViewTreeObserver viewTreeObserver = mGoodsView.getViewTreeObserver();
        mTaskDetailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTaskDetailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGoodsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a goods area of 900px, a 60px status bar and 40dp at density 3 (120px)
                // give 900 − 60 − 120 = 720px.
                mTaskDetailHeightQD = mGoodsView.getHeight() - ScreenUtils.getStatusHeight(TaskDetailsActivity.this) - ScreenUtils.dip2px(TaskDetailsActivity.this,40.0f);
                mSv.setScrollViewListener(TaskDetailsActivity.this);
            }
        });
    }

    private String mTaskID;
    private int mTaskType;
    @OnClick({R.id.ll_back, R.id.ll_more, R.id.ll_task, R.id.ll_back1, R.id.tv_get_task, R.id.tv_invite})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.ll_back1:
                finish();
                break;
            case R.id.ll_more:
            case R.id.ll_task:
                // Asks ActivityUtils to finish the task list screen before starting a new
                // TaskListActivity, so that list is reopened rather than stacked.
                ActivityUtils.getInstance().finishTaskListActivity();
                Intent intent = new Intent(getApplicationContext(), TaskListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_task:
                // Before the first successful query there is no detail, so the button does
                // nothing.
                if(mDetailBean == null)
                {
                    return;
                }
                // isReceive 0 means the task is not yet claimed. A confirm prompt is shown with
                // this screen as its listener, and onConfirm then joins with type 1.
                if(mDetailBean.getIsReceive() == 0) {
                    DataUtil.getInstance().setPromptLinstener(this);
                    DataUtil.startPrompt(TaskDetailsActivity.this, "您确定领取该任务？");
                } else {

                    String taskID = mDetailBean.getReceiveId();
                    Log.i(TAG, "onClick: " + taskID);
                    // 判断是否去缴纳任务押金
                    if(mDetailBean.getIsPayTaskCash() == 0)
                    {
                        // An empty receive id means the detail has no claim record yet, so the
                        // user is asked to pull down to refresh instead of opening the deposit
                        // screen.
                        if(taskID.equals(""))
                        {
                            DataUtil.getInstance().showToast(getApplicationContext(), "刷新数据失败，请下拉刷新数据");
                            return;
                        }
                        startPayDepActivity();

                    } else {
                        // 已领取任务且已缴纳押金时去做任务
                        if(mDetailBean.getIsReceive() == 1 && mDetailBean.getIsPayTaskCash() == 1)
                        {
                            // Goods types "2" and "3" open the distribution goods detail with the
                            // current latitude, longitude and area id. Any other type opens the
                            // plain goods detail.
                            if (mDetailBean.getGoodType().equals("3") || mDetailBean.getGoodType().equals("2")) {
                                DataUtil.getInstance().startDistrGoodsDetail(getApplicationContext(), mDetailBean.getShopId(), mDetailBean.getGoodsId(), taskID, "", mDetailBean.getGoodType(), DataUtil.getInstance().getLatitude(), DataUtil.getInstance().getLongitude(), "" , DataUtil.getInstance().getAreaID());
                            } else {
                                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), mDetailBean.getShopId(), mDetailBean.getGoodsId(), taskID, "");
                            }
                        }

                    }
                }
                break;

            case R.id.tv_invite:
                // The invite button uses the values cached in showQueryInfo, not mDetailBean
                // directly.
                Intent intent1 = new Intent(getApplicationContext(), MyTeamActivity.class);
                intent1.putExtra("taskID", mReviceTaskID);
                intent1.putExtra("isPayTaskCash", mIsPayTaskCash);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Opens the deposit screen with the goods name, receive id and task cash, and expects
     * REQUEST_PAY_DEPOSIT_CODE back in onActivityResult.
     */
    private void startPayDepActivity() {
        Intent intent = new Intent(getApplicationContext(), PayDepositActivity.class);
        intent.putExtra("goodName", mDetailBean.getGoodsName());
        intent.putExtra("taskID", mDetailBean.getReceiveId());
        intent.putExtra("price", mDetailBean.getTaskCash());
        startActivityForResult(intent, REQUEST_PAY_DEPOSIT_CODE);
    }

    private final static int REQUEST_PAY_DEPOSIT_CODE = 1001;
    /**
     * Result code that this screen accepts from PayDepositActivity as "deposit paid".
     */
    private final static int RESULT_PAY_DEPOSIT_CODE = 1002;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only that exact request and result pair counts. Any other result, such as backing out of
        // payment, leaves the screen unchanged.
        if(requestCode == REQUEST_PAY_DEPOSIT_CODE && resultCode == RESULT_PAY_DEPOSIT_CODE)
        {
            if(mDetailBean != null)
            {
                // The flag is set locally so the button already leads to the task before the
                // re-query returns. The load view stays up until message 1005 hides it.
                mDetailBean.setIsPayTaskCash(1);
            }
            mTvGetTask.setText("去做任务");
            mTotalView.setVisibility(View.VISIBLE);
            mLoadViewTwo.setVisibility(View.VISIBLE);
            queryTaskGoodDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity and clears listeners and queued messages, so
        // no late callback or message reaches this destroyed screen.
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        DataUtil.getInstance().setGetTaskLinstener(null);
        if (mSv != null)
        {
            mSv.setScrollViewListener(null);
        }
        if (mHandle != null)
        {
            mHandle.removeCallbacksAndMessages(null);
        }

        if (mRefreshRelativeLayout != null)
        {
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
        }
    }

    @Override
    public void onGetTask(int joinType,String teamID) {
        LogUtil.i(TAG, "onGetTask: " + teamID + "    " + joinType);
        if (mDetailBean != null && mDetailBean.getIsReceive() == 0)
        {
            getTask(joinType,teamID);
        }

    }

    private void getTask(final int joinType,String teamID) {

        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);

        HashMap<String, String> map = new HashMap<>();
        // An empty teamID means joining without a team, so the key is left out of the body.
        if (!teamID.equals("")) {
            map.put("teamId", teamID);
        }
        map.put("taskId", mTaskID);
        map.put("joinType", joinType + "");

        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/task/joinTask", this, new NetCallback() {
            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandle);
            }

            @Override
            public void onFailure(final String errorCode, final String errorMsg) {
                LogUtil.i(TAG, "getTask failure " + errorMsg);
                DataUtil.getInstance().sendToastMsg(mHandle, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "getTask onResponse " + response);
                isLoading = false;
                if (mDetailBean != null) {
                    // The detail is marked claimed with the chosen join type before the handler
                    // message, so clicks already see the new state.
                    mDetailBean.setIsReceive(1);
                    mDetailBean.setJoinType(joinType);
                }
                if (mHandle != null) {
                    mHandle.sendEmptyMessage(GET_TASK_SUCCESSFUL_MSG);
                }

            }
        });

    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
        try {
            if (y <= 0) {   //回到顶部时显示第一个标题栏
                mTitle2View.setVisibility(View.GONE);
                mTitle1View.setVisibility(View.VISIBLE);
            } else if (y > 0 && y <=  mTaskDetailHeightQD) { //滑动距离不超过商品区高度时，标题背景透明度渐变
                if(y != 0)
                {
                    mFloat = ((float) y /  mTaskDetailHeightQD);
                    // Clamp to 1 in case y exactly equals the threshold after rounding.
                    if (mFloat > 1.0) {
                       mFloat =1.0f;
                    }
                    mIvAlph.setAlpha(mFloat);
                }
                mTitle1View.setVisibility(View.GONE);
                mTitle2View.setVisibility(View.VISIBLE);
            } else if(y > mTaskDetailHeightQD){
                //超过商品区高度时标题背景完全不透明
                if(mFloat != 1.0f) {
                    mIvAlph.setAlpha(1.0f);
                }
                mTitle1View.setVisibility(View.GONE);
                mTitle2View.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        queryTaskGoodDetail();
    }

    @Override
    public void onCanncel() {

    }

    @Override
    public void onConfirm() {
        getTask(1, "");
    }

    // 查询团队进度
    private void queryTeamPro() {
        // Requests getTaskReceiveInfo with the current user's headers. Relogin and failures are
        // reported through mHandle like the other requests.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/task/getTaskReceiveInfo/", this, new NetCallback() {
            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandle);
            }

            @Override
            public void onFailure(final String errorCode, final String errorMsg) {
                DataUtil.getInstance().sendToastMsg(mHandle, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String response) {

            }


        });

    }

    /**
     * Hides the given load view and completes the pull-refresh. Each handler case except
     * GET_TASK_SUCCESSFUL_MSG calls it, so a result of any kind stops both indicators.
     */
    private static void hideLoadView(TaskDetailsActivity thread, View loadView) {
        loadView.setVisibility(View.GONE);
        thread.mRefreshRelativeLayout.positiveRefreshComplete();
    }

    // 显示查询信息
    private void showQueryInfo(TaskDetailsActivity thread) {
        if (mDetailBean != null) {
            mReviceTaskID = mDetailBean.getReceiveId();
            mIsPayTaskCash = mDetailBean.getIsPayTaskCash();
            thread.mTvLimit.setText(mDetailBean.getTaskLimit());
            thread.mTvType.setText(mDetailBean.getTaskTypeDict());
            // Nested small tags render the currency sign two sizes smaller than the amount.
            thread.mTvGoodsPrice.setText(Html.fromHtml("<small><small>¥</small></small>" + mDetailBean.getGoodsPrice()));
            thread.mTvOriginalPrice.setText("价格 ¥" + mDetailBean.getBasePrice());
            // Shows the base price struck through.
            thread.mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            thread.mTvReward.setText(Html.fromHtml("<small><small>¥</small></small>" + mDetailBean.getTaskReward()));

            List<TaskTargetVoList> taskTargetVoLists = mDetailBean.getTaskTargetVoList();
            // Targets are replaced only when the list is present; otherwise the adapter keeps its
            // previous rows.
            if(thread.mTaskGoalAdapter != null && taskTargetVoLists != null)
            {
                thread.mTaskGoalAdapter.setDataList(taskTargetVoLists);
            }


            // Claimed but unpaid sets the deposit label, and the invite button shows only for
            // receive join type 2. Claimed and paid sets the "do task" label and shows the totals
            // section. When the task is not claimed, the button keeps its layout text.
            if (mDetailBean.getIsPayTaskCash() == 0 && mDetailBean.getIsReceive() == 1) {
                thread.mTvGetTask.setText("去缴纳任务押金");
                if (mDetailBean.getReceiveJoinType() == 2) {
                    thread.mTvInvite.setVisibility(View.VISIBLE);
                }

            } else if (mDetailBean.getIsReceive() == 1) {
                thread.mTvGetTask.setText("去做任务");

                thread.mTotalView.setVisibility(View.VISIBLE);
                // The progress adapter is created on the first paid render; later refreshes pass
                // the new list to the same adapter through addDataList.
                if (thread.mMyTaskProAdapter == null) {
                    thread.mMyTaskProAdapter = new TaskProgressAdapter( mDetailBean.getTaskStatVoList(),thread.getApplicationContext(), R.layout.task_progress_item_layout);
                    thread.mLvMyTaskPro.setAdapter(thread.mMyTaskProAdapter);
                } else {
                    thread.mMyTaskProAdapter.addDataList(mDetailBean.getTaskStatVoList());
                }
            }

            thread.mTvGoodsName.setText(mDetailBean.getGoodsName());
            GlideUtils.portrait(getApplicationContext(), mDetailBean.getGoodsThumb(), thread.mIvGoodsIcon);

            thread.mTvTime.setText(mDetailBean.getBeginTime() + " 至 " + mDetailBean.getEndTime());
            thread.mTvBonus.setText("¥" + mDetailBean.getTaskReward());
            thread.mTvTaskCash.setText("¥" + mDetailBean.getTaskCash());
            TaskRankAllVo taskRankAllVo = mDetailBean.getTaskRankAllVo();

            thread.mTvExplain.setText(mDetailBean.getTaskContent());

            // With no ranking entries the rank section is hidden and the method returns here, so
            // the rank views are filled only when entries exist.
            if (taskRankAllVo == null || taskRankAllVo.getTaskRankVoList() == null || taskRankAllVo.getTaskRankVoList().size() <= 0) {

                thread.mRankView.setVisibility(View.GONE);
                return;
            }

            thread.mRankView.setVisibility(View.VISIBLE);
            thread.mTaskRankAdapter.setDataList(taskRankAllVo.getTaskRankVoList());
            thread.mTvResult.setText(taskRankAllVo.getResult());
            thread.mTvResultName.setText(taskRankAllVo.getResultName());
            // The expected result is wrapped in parentheses across two views: "(" plus the name in
            // one, and the red value plus ")" in the other.
            thread.mTvExpectedResultName.setText("(" + taskRankAllVo.getExpectedResultName());
            thread.mTvExpectedResult.setText(Html.fromHtml( "<span style='color:#D82D11'>" + taskRankAllVo.getExpectedResult() + "</span>)"));

        }
    }

    static class TaskDetailHandle extends ActivityBaseHandler {
        /**
         * Receives the activity through ActivityBaseHandler; hadleMsg casts it back to
         * TaskDetailsActivity for each message.
         */
        public TaskDetailHandle(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            final TaskDetailsActivity thread = (TaskDetailsActivity) activity;
            switch (msg.what) {
                // 详情查询成功
                case 1005:
                    // Detail loaded: the load view is hidden, the scroll view hidden in init is
                    // revealed, and the new detail is rendered.
                    hideLoadView(thread, thread.mLoadViewTwo);
                    thread.mSv.setVisibility(View.VISIBLE);
                    thread.showQueryInfo(thread);
                    break;

                // 需要重新登录
                case 1110:
                    // Session expired: the loading state is cleared before the re-login screen is
                    // opened.
                    hideLoadView(thread, thread.mLoadViewTwo);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;

                // 提示信息
                case 1001:
                    hideLoadView(thread, thread.mLoadViewTwo);
                    // Prompt message: msg.obj carries the text to show as a toast.
                    DataUtil.getInstance().showToast(thread.getApplicationContext(), (String)msg.obj);
                    break;

                case GET_TASK_SUCCESSFUL_MSG:
                    // After a join, the label switches to the deposit step and the detail is
                    // queried again to fetch the new receive id and deposit state.
                    if (thread.mDetailBean != null) {
                        thread.mDetailBean.setIsReceive(1);
                        thread.mTvGetTask.setText("去缴纳任务押金");
                        thread.queryTaskGoodDetail();
                    }
                    break;

            }
        }
    }
}
