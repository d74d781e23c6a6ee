/*
 * Shows a user's team progress for one task. init reads a task id and a pay flag from the
 * launching intent, hides the invite row when the flag is nonzero, and starts a GET request for
 * the team info. A successful response is parsed into a TeamTaskBean and posted as message 1005 to
 * TeamHandler, which calls showView on the main thread to fill the labels, seek bar and member
 * list. A click on the invite id opens InviteFriendActivity through a wrapper that drops double
 * clicks, and onDestroy clears the handler so that no result is posted to the screen afterwards.
 */
package com.dorrator.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.task.InviteAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.task.TeamTaskBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @explain: 我的战队
 **/
public class MyTeamActivity extends BaseTitleActivity implements View.OnClickListener{

    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.rl_invite)
    RelativeLayout mRlInvite;
    @BindView(R.id.tv1)
    TextView mTvMustName;
    @BindView(R.id.tv_count)
    TextView mTvMustNeedResult;
    @BindView(R.id.tv_total)
    TextView mTvMustResult;
    @BindView(R.id.tv_current_count)
    TextView mTvOtherResult;
    @BindView(R.id.tv3)
    TextView mTvOtherName;
    @BindView(R.id.ll_other)
    View mOtherView;
    @BindView(R.id.tv_predict_total)
    TextView mTvOtherExpectedResult;
    @BindView(R.id.sb)
    SeekBar mSb;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    private InviteAdapter mInviteAdapter;
    private String TAG = MyTeamActivity.class.getSimpleName();
    /**
     * Shared by the network callback and the activity: the callbacks post to it instead of
     * touching views, and onDestroy sets it to null to mark the screen as gone.
     */
    private Handler mHandler = new TeamHandler(this);

    @Override
    protected int getContentResourceId() {
        return R.layout.my_team_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "我的战队";
    }

    @Override
    protected void init() {
        String taskID = getIntent().getStringExtra("taskID");
        // Defaults to 0 when the extra is absent, which keeps the invite row visible.
        int isPayTaskCash = getIntent().getIntExtra("isPayTaskCash", 0);
        if (isPayTaskCash != 0) {
            mRlInvite.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_back).setOnClickListener(this);
        // The request starts before the adapter is created; showView checks the adapter for null,
        // so a reply handled before it exists only skips the member list.
        queryTeamInfo(taskID);
        mInviteAdapter = new InviteAdapter(getApplicationContext(),R.layout.my_team_item_layout);
        mLv.setAdapter(mInviteAdapter);
    }

    /**
     * 任务战队信息
     * @param taskID
     */
    private void queryTeamInfo(String taskID) {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        // With no logged-in user, no request is made and the screen keeps its layout defaults.
        if (user == null) return;
        LogUtil.i(TAG, "queryTeamInfo: " + user.getUserId());
        // The task id becomes the last path segment; a missing extra is concatenated as the text
        // null.
        String totalUrl = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/task/getTaskReceiveInfo/" +
                taskID;
        LogUtil.i(TAG, "queryTeamInfo: " + totalUrl);
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(),
                user.getToken(), Contants.APP_VERSION,totalUrl, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "onFailure:战队信息失败 " + msg);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        LogUtil.i(TAG, "onFailure:战队信息成功 " + response);
                        // A null body is ignored. Otherwise the parsed bean goes to the handler
                        // rather than updating views here, and nothing is posted once onDestroy
                        // has cleared the handler.
                        if (response == null) return;
                        TeamTaskBean teamTask = GetJsonDataUtil.getTeamTask(response);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1005);
                            message.obj = teamTask;
                            mHandler.sendMessage(message);
                        }
                        LogUtil.i(TAG, "onResponse: " + teamTask.toString());
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * ui线程
     */
    static class TeamHandler extends ActivityBaseHandler {
        public TeamHandler(Activity activity) {
            super(activity);
        }
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast holds because the only instance is built with this activity in the mHandler
            // field, and the base handler passes that activity in with each message.
            MyTeamActivity myTeamActivity = (MyTeamActivity) activity;
            switch (msg.what) {
                //吐丝
                case 1001:
                    // Message 1001 carries a String in obj, which is shown as a toast.
                    String str = (String) msg.obj;
                    DataUtil.getInstance().showToast(myTeamActivity.getApplicationContext(), str);
                    break;
                case 1005:
                    // Message 1005 carries the bean parsed from the team-info response; showView
                    // does nothing if it is null.
                    TeamTaskBean bean = (TeamTaskBean) msg.obj;
                    myTeamActivity.showView(myTeamActivity,bean);
                    break;

                //需要从新登录
                case 1110:
                    // Message 1110 opens the relogin screen using the activity supplied by the
                    // base handler.
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Takes the activity as a parameter because it is called from the static handler. For example,
     * mustNeedResult 10 and mustResult 4 show 10 and /4 in the two count labels and set the seek
     * bar to max 10 with progress 4.
     */
    private void showView(MyTeamActivity myTeamActivity,TeamTaskBean bean) {
        if (bean != null) {
            // An empty other-task name hides the whole other-task row; otherwise its three labels
            // are filled and the row's visibility stays as the layout set it.
            if (bean.getOtherName().equals("")) {
                myTeamActivity.mOtherView.setVisibility(View.GONE);
            } else {
                // Prefixing an empty string turns the numbers into text, so setText receives a
                // CharSequence and does not treat the value as a resource id.
                myTeamActivity.mTvOtherExpectedResult.setText("" + bean.getOtherExpectedResult());
                myTeamActivity.mTvOtherResult.setText("" +bean.getOtherResult());
                myTeamActivity.mTvOtherName.setText("完成" + bean.getOtherName() + "（当前");
            }
            myTeamActivity.mTvMustName.setText(bean.getMustName());
            myTeamActivity.mTvMustNeedResult.setText("" +bean.getMustNeedResult());
            myTeamActivity.mTvMustResult.setText("/" +bean.getMustResult());
            myTeamActivity.mSb.setMax(bean.getMustNeedResult());
            myTeamActivity.mSb.setProgress(bean.getMustResult());
            myTeamActivity.mTvTeamName.setText(bean.getTeamTitle());
            if (myTeamActivity.mInviteAdapter != null) {
                myTeamActivity.mInviteAdapter.setDataList(bean.getTeamMemberTaskReceiveVoList());
            }
        }
    }

    static {
        // Runs when the class loads; the static field it fills has no initializer, so the
        // declaration that follows does not overwrite the value.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart startActivityJoinPoint;
    private static void initJoinPoints() {
        Factory factory = new Factory("MyTeamActivity.java", MyTeamActivity.class);
        // Builds a reusable description of this class's startActivity(Intent) call; onClick
        // combines it with each click's intent into a join point.
        startActivityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.dorrator.activity.task.MyTeamActivity", "android.content.Intent", "intent", "",
                "void"), 70);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The invite screen receives whatever the team-name label holds, so it is the team's
            // name only after showView has run.
            case R.id.tv_invite:
                Intent intent = new Intent(getApplicationContext(), InviteFriendActivity.class);
                intent.putExtra("name", mTvTeamName.getText().toString());
                JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, this, this, intent);
                // startActivity is not called directly; the wrapper below decides whether to start
                // it.
                MyTeamActivity.startActivityWithAdvice(this, this, intent, joinPoint, AspectUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
                break;

            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Starts the activity only when AspectUtil.isDoubleClick returns false, so a repeated tap is
     * dropped without notice; any Throwable thrown while starting is printed and reported with a
     * toast saying the page cannot be opened.
     */
    private static final void startActivityWithAdvice(MyTeamActivity activity, MyTeamActivity origin, Intent intent, JoinPoint joinPoint, AspectUtil swithc, ProceedingJoinPoint outerJoinPoint) {
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(swithc), "onStartBefore: 1111111111111");
        try {
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(swithc), "onStartBefore: 00000000000000");
                MyTeamActivity.startActivityInternal(activity, origin, intent, outerJoinPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            DataUtil.getInstance().showToast(origin.getApplicationContext(), "无法打开页面");
        }
    }

    private static final void startActivityInternal(MyTeamActivity activity, MyTeamActivity origin, Intent intent, JoinPoint joinPoint) {
        origin.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing every pending callback and message stops a queued 1005 from reaching
            // showView after the screen is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
