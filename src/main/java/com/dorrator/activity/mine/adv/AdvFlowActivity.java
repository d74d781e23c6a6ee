/*
 * Loads the user's ad watch counts once when the screen opens and again on each tap of the failure
 * view. queryFlow() posts the request tagged with this activity, and its callbacks only hand
 * messages to FlowHandler. FlowHandler hides the loading view and then fills the two counts, shows
 * a toast, shows the failure view or starts the re-login screen. onDestroy() cancels the tagged
 * requests and drops the handler, so later replies are ignored.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvCountBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

/**
 * "我的流量": how often the user's ads were watched, in the last seven days and yesterday
 * (/order/adscreen/point/timesWatched). A tap on the failure view loads again.
 */
public class AdvFlowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Differs from the other codes the handler switches on, so a parsed reply is not taken for a
     * toast, failure or re-login message.
     */
    private static final int SEND_FLOW_MSG = 1002;

    private TextView mTvSevenDays;
    private TextView mTvYesterday;
    /**
     * Nulled in onDestroy(); the success callback checks it, so a reply that arrives after that
     * posts nothing.
     */
    private Handler mHandler = new FlowHandler(this);

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_flow_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, findViewById(R.id.rl_top));
        initLoadTwoView();
        initLoadFailedView();
        mTvSevenDays = (TextView) findViewById(R.id.tv_count);
        mTvYesterday = (TextView) findViewById(R.id.tv_count1);
        findViewById(R.id.ll_back).setOnClickListener(this);
        mLoadFailedView.setOnClickListener(this);
        queryFlow();
    }

    private void queryFlow() {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        // When judgeUser() gives null, no request is sent; the failure view appears at once, and a
        // tap on it tries again.
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Passes the user id, token and app version with a null body, and uses this activity as
        // the tag that onDestroy() cancels by.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/point/timesWatched",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // An empty error code gets the generic unstable-network text and any other
                        // code gets errorMsg; the failure view is then shown so the user can
                        // retry.
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string
                                .the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // If parsing gives null, the message is still sent, and the handler then
                        // only hides the loading view and leaves the counts as they were.
                        AdvCountBean bean = GetJsonDataUtil.getParesBean(result, AdvCountBean.class);
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_FLOW_MSG);
                            msg.obj = bean;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        // Shows the failure view first, then hands off to re-login.
                        DataUtil.sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed:
                // Hidden before the retry; queryFlow() shows it again if there is no user.
                mLoadFailedView.setVisibility(View.GONE);
                queryFlow();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag, removing queued messages and nulling the handler together keep late
        // replies from touching a destroyed screen.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Static, so it holds no implicit reference to the enclosing activity; it gets the activity as
     * an argument of hadleMsg() instead.
     */
    static class FlowHandler extends ActivityBaseHandler {

        public FlowHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity ac) {
            AdvFlowActivity activity = (AdvFlowActivity) ac;
            switch (msg.what) {
                case SEND_FLOW_MSG:
                    // Every case hides the loading view first, because each one marks the end of a
                    // request.
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    AdvCountBean bean = (AdvCountBean) msg.obj;
                    if (bean != null) {
                        activity.mTvSevenDays.setText(bean.getNearlySevenDays());
                        activity.mTvYesterday.setText(bean.getYesterday());
                    }
                    break;
                case 1001:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1006:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1110:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }
}
