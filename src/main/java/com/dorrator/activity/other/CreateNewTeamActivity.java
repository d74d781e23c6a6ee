/*
 * Lets the user name and create a new team. A text watcher enables the submit button only while
 * the name field holds text. A tap calls createNewTeam, which trims the name, needs a stored user,
 * shows the loading view and posts the name with the user id and token. NewTeamHandler then acts
 * on the result: message 1 notifies the listener held by DataUtil and closes the screen, 1001
 * hides the loading view and shows the error, and 1110 opens re-login. onDestroy cancels requests
 * tied to this activity and drops the handler.
 */
package com.dorrator.activity.other;

import android.app.Activity;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

public class CreateNewTeamActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener {

    //获得TAG
    private String TAG = CreateNewTeamActivity.class.getSimpleName();

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @BindView(R.id.et_team_name)
    EditText mEtTeamName;

    @BindView(R.id.ll_loading_two)
    View mLoadinView;


    @Override
    protected String getTitleMess() {
        return "新建战队";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.create_team_acitvity_layout;
    }

    @Override
    protected void init() {
        mEtTeamName.addTextChangedListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The click listener is attached and removed together with the background, so an empty
        // field leaves a button that ignores taps.
        if (s.length() > 0) {
            mTvSubmit.setBackgroundResource(R.drawable.infornation_red_bg);
            mTvSubmit.setOnClickListener(this);
        } else {
            mTvSubmit.setBackgroundResource(R.drawable.create_team_bg);
            mTvSubmit.setOnClickListener(null);
        }
    }


    /**
     * Initialised with the field so it exists before any request; clearData sets it to null.
     */
    private NewTeamHandler mNewTeamHandler = new NewTeamHandler(this);

    static class NewTeamHandler extends ActivityBaseHandler {
        public NewTeamHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            CreateNewTeamActivity createNewTeamActivity = (CreateNewTeamActivity) activity;
            switch (msg.what) {
                // Expects the error text as a String in msg.obj; hiding the loading view here
                // returns the screen to an editable state.
                case 1001:
                    //去弹出error信息
                    String message = (String) msg.obj;
                    createNewTeamActivity.mLoadinView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(createNewTeamActivity.getApplicationContext(), message);
                    break;
                // The listener is optional, and the screen closes whether or not one is set.
                case 1:
                    //去回调军团信息
                    if (DataUtil.getInstance().getCreateTeamSuccessLinstener() != null) {
                        DataUtil.getInstance().getCreateTeamSuccessLinstener().onCreateTeamSuccessful();
                    }
                    //关闭当前的界面
                    createNewTeamActivity.finish();
                    break;
                case 1110:
                    //去重新登陆
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;

            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                Toast.makeText(this, "创建战队名字", Toast.LENGTH_SHORT).show();
                createNewTeam();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * 创建用户战队
     */
    private void createNewTeam() {
        String teamTitle = mEtTeamName.getText().toString().trim();
        // Rechecked after trimming because the watcher tests only raw length; a name of two spaces
        // enables the button but stops here with a toast.
        if (DataUtil.isEmpty(teamTitle)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "战队名称不能为空");
            return;
        }
        final UserBean user = PkmbApplication.getInstance().getUser_2();

        // With no stored user the method returns silently, before the loading view is shown.
        if (user == null) {
            return;
        }
        mLoadinView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("teamTitle", teamTitle);

        // This activity is passed into the request and later given to cannelRequestTag in
        // clearData.
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/userTeam/createUserTeam", this, new NetCallback() {
            @Override
            public void onFailure(String error_code, String error_message) {
                if (error_code.equals("")) {
                    error_message = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mNewTeamHandler, error_message);
            }

            @Override
            public void onResponseSuccessful(String responseInfo) {
                LogUtil.i(TAG, "onResponse: " + responseInfo);
                // mNewTeamHandler is null after onDestroy, so a late success does nothing.
                if (mNewTeamHandler != null) {
                    mNewTeamHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mNewTeamHandler);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        // Requests passed this activity are cancelled first, then queued messages are removed, so
        // no pending toast, finish or re-login runs after destruction.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mNewTeamHandler != null) {
            mNewTeamHandler.removeCallbacksAndMessages(null);
            mNewTeamHandler = null;
        }
    }
}
