/*
 * Shows a bottom-anchored dialog that lists the logged-in user's teams. From it the user can pick
 * one team to hand back through a DataUtil listener, or open the screen for creating a new team.
 * initView starts a pull-refresh whose listener, onRefresh, sends a GET for the team list tagged
 * with this activity. The network callback never touches views: it posts results, errors or a
 * re-login request through DataUtil to CreateTeamHandler, which updates the list and ends the
 * refresh. A team-created notice cancels pending requests and refreshes again, and onDestroy
 * undoes the request, handler and listener wiring.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.other.CreateNewTeamActivity;
import com.dorrator.adapter.task.ShowTeamAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.task.TeamBean;
import com.dorrator.callback.CreateTeamSuccessLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建组队
 */
public class CreateTeamDialogActivity extends BaseDialogActivity implements View.OnClickListener, CreateTeamSuccessLinstener, AdapterView.OnItemClickListener, ISingleRefreshListener {

    private String              TAG = CreateTeamDialogActivity.class.getSimpleName();
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Created with the field so the network callbacks always have a handler to post to; onDestroy
     * nulls it after clearing its queue.
     */
    private CreateTeamHandler   mCreateTeamHandler = new CreateTeamHandler(this);
    private ShowTeamAdapter     mAdapter;
    /**
     * Holds a copy of the latest team list that is passed to the adapter; it stays null until
     * initData runs.
     */
    private List<TeamBean>      mList;

    @Override
    protected boolean isFinishOnTouchOutside() {
        return  false;
    }

    @Override
    protected int setWidth() {
        getWindow().setGravity(Gravity.BOTTOM);
        // Multiplying by 1 keeps the full display width, while the gravity set above pins the
        // window to the bottom edge.
        return mDisplay.getWidth() * 1 ;

    }


    @Override
    protected int setHeight() {
        // Uses 60% of the display height, truncated; for example, a 1920-pixel display gives 1152.
        return (int) (mDisplay.getHeight() * 0.6);
    }


    @Override
    protected int setRootResID() {
        return (R.layout.create_team_dialog_layout);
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
    protected void initData() {
        mList               = new ArrayList<>();
        findViewById(R.id.tv_create).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        // Registers for team-created notices; onDestroy clears this registration again.
        DataUtil.getInstance().setCreateTeamSuccessLinstener(this);

    }

    @Override
    protected float setAlph() {
        return -1;
    }

    /**
     * 请求用户的战队列表
     */
    private void requestUserTeamInfo(){
        LogUtil.i(TAG , "requestUserTeamInfo ");
        UserBean loginBean = PkmbApplication.getInstance().getUser_2();
        // With no logged-in user there is nothing to request, so the refresh indicator is stopped
        // at once instead of spinning forever.
        if (loginBean == null){
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }

        // Passing this as the tag lets onCreateTeamSuccessful and onDestroy cancel the request by
        // the same object.
        OkHttpUtils.getInstance().requestGetWayAddHeader(loginBean.getUserId() , loginBean.getToken(), Contants.APP_VERSION ,HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/userTeam/userTeamList/" , this ,new NetCallback() {

            @Override
            public void onFailure(String code, String msg) {
                String fail = msg ;
                // An empty code is treated as a transport failure and replaced by the generic
                // unstable-network text; otherwise the server's message is shown.
                if (code.equals("")){
                    fail = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mCreateTeamHandler, fail);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG,"获取用户的战队 " + response);
                if (null == response) {
                    DataUtil.getInstance().sendToastMsg(mCreateTeamHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                    return;
                }
                // If the body cannot be turned into a list, a toast message is posted instead.
                ArrayList<TeamBean> teamList = GetJsonDataUtil.getTeamList(response);
                if (teamList != null) {
                    LogUtil.i(TAG, "onResponse: 33333333333");
                    DataUtil.getInstance().sendRefreshData(mCreateTeamHandler, teamList);
                } else {
                    DataUtil.getInstance().sendToastMsg(mCreateTeamHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mCreateTeamHandler);
            }
        });

    }


    @Override
    protected void initView() {
        ListView mListView = (ListView) findViewById(R.id.lv);
        mAdapter            = new ShowTeamAdapter(getApplicationContext() , R.layout.show_team_item_layout);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mTv.setVisibility(View.GONE);
        ShowViewtil.setRefreshLayout(true , true ,  mRefreshRelativeLayout , false);
        // The listener is added before the refresh starts so that this first refresh can reach
        // onRefresh and load the list.
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        mRefreshRelativeLayout.startPositiveRefresh();
        // The submit button stays hidden until the handler receives a non-empty list, so nothing
        // can be submitted before a team exists.
        mTvSubmit.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_create:
                Intent intent = new Intent(getApplicationContext(), CreateNewTeamActivity.class);
                startActivity(intent);
                break ;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                LogUtil.i(TAG, "onClick: .TaskDetailsActivity .............");
                if (mAdapter == null){
                    return;
                }
                if (DataUtil.getInstance().getGetTaskLinstener() != null){
                    // Reads the adapter's current selection and passes that team's id to the task
                    // listener; the dialog closes afterwards whether or not a listener is set.
                    DataUtil.getInstance().getGetTaskLinstener().onGetTask(2 , ((TeamBean) mAdapter.getDataList().get(mAdapter.getSelectPostion())).getTeamId());
                }
                finish();

                break;
        }
    }


    @Override
    public void onCreateTeamSuccessful() {
        // 取消之前的请求
        OkHttpUtils.getInstance().cannelRequestTag(this);
        // Restarting the refresh reloads the list, so the newly created team appears.
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection lives in the adapter, and notifyDataSetChanged redraws the rows so the
        // highlight moves.
        mAdapter.setSelectPostion(position);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        requestUserTeamInfo();
    }

    static class CreateTeamHandler extends ActivityBaseHandler {

        public CreateTeamHandler(Activity dependentActivity) {
            super(dependentActivity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity dependentActivity) {
            CreateTeamDialogActivity activity = (CreateTeamDialogActivity ) dependentActivity ;
            switch (msg.what){
                // 刷新战队列表
                case 1002:
                    // Messages with what 1002 carry the team list as a parcelable list under the
                    // key "list".
                    ArrayList<TeamBean> teamList = msg.getData().getParcelableArrayList("list");
                    if (activity.mList == null || activity.mAdapter == null){
                        break;
                    }

                    // The hint text and submit button are shown only when at least one team
                    // exists; for example, 3 teams makes both visible and 0 hides both.
                    if (teamList.size() > 0){
                        activity.mTv.setVisibility(View.VISIBLE);
                        activity.mTvSubmit.setVisibility(View.VISIBLE);
                    }else {
                        activity.mTv.setVisibility(View.GONE);
                        activity.mTvSubmit.setVisibility(View.GONE);

                    }
                    // Any registered query-team listener receives the same list before the
                    // dialog's own copy is replaced.
                    if (DataUtil.getInstance().getNotifiyQueryTeamLinstener() != null){
                        DataUtil.getInstance().getNotifiyQueryTeamLinstener().onNotifChange(teamList);
                    }
                    // The list is cleared before adding, so mList mirrors only the newest response
                    // rather than piling up repeated loads.
                    activity.mList.clear();
                    activity.mList.addAll(teamList);
                    activity.mAdapter.addDataList(activity.mList);
                    // Each of the three message branches ends the refresh, so the indicator stops
                    // whether the load succeeded, failed or needs a re-login.
                    activity.mRefreshRelativeLayout.positiveRefreshComplete();
                    LogUtil.i(activity.TAG, "hadleMsg: 刷新数据 ");
                    break;
                // 重新登录
                case 1110:
                    DataUtil.getInstance().startReloginActivity(dependentActivity);

                    activity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;

                // 提示消息
                case 1001 :
                    DataUtil.getInstance().showToast(activity.getApplicationContext() ,(String)msg.obj);
                    activity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break ;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消请求
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (mCreateTeamHandler != null){
            // Dropping queued messages keeps the handler from touching views of a destroyed
            // activity.
            mCreateTeamHandler.removeCallbacksAndMessages(null);
            mCreateTeamHandler = null ;
        }

        DataUtil.getInstance().setCreateTeamSuccessLinstener(null);
        if (mRefreshRelativeLayout != null){
            // Detaches this activity from the layout that was registered in initView.
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
        }
    }
}
