/*
 * Shows two ad-screen counts for the signed-in user, fetched once on open from the order service's
 * timesWatched endpoint. queryCount posts the parsed AdvCountBean as message 1002 to CountHandler,
 * which writes getNearlySevenDays into tv_count and getYesterday into tv_count1. A failure posts a
 * toast and a load-failed message. Tapping the failed view hides it and runs the query again.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class AdvCountActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_count1)
    TextView mTvCount1;

    /**
     * Set to null in onDestroy; the success callback checks it before posting.
     */
    private Handler mHandler = new CountHandler(this);

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_count_activity_layout;
    }


    @Override
    protected void init() {
        // Both overlay views must be initialised here, because queryCount shows them.
        initLoadFailedView();
        initLoadTwoView();
        mLoadFailedView.setBackgroundResource(R.color.white);
        mLoadViewTwo.setBackgroundResource(R.color.white);
        ShowViewtil.goWithBangs(this,mTopView);
        mTvTitle.setText("数据统计");
        queryCount();
    }


    private void queryCount() {
        // With no signed-in user, the failed view is shown and no request is made; tapping it
        // retries the same check.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // No parameters are sent; the user id, token and app version are all the request carries.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(),
                userBean.getToken(), Contants.APP_VERSION, null,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/point/timesWatched",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorNet, String errorServer) {
                        // Posts both a toast and a load-failed message, so the user sees the error
                        // and the retry view.
                        DataUtil.getInstance().sendToastMsg(mHandler, errorNet.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorServer);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String t) {
                        // A null parse is still posted; the handler then only hides the loading
                        // view.
                        AdvCountBean data = GetJsonDataUtil.getParesBean(t, AdvCountBean.class);
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(1002);
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        // Both the retry view and the re-login flow are triggered.
                        DataUtil.sendLoadFailed(mHandler);
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_load_failed})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed:
                // Retry path: hides the failed view and repeats the query, which shows the loading
                // view again.
                mLoadFailedView.setVisibility(View.GONE);
                queryCount();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests started with this activity, then discards queued messages and drops the
        // handler.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity; the activity
     * arrives through hadleMsg.
     */
    static class CountHandler extends ActivityBaseHandler {

        public CountHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity ac) {
            AdvCountActivity activity = (AdvCountActivity) ac;
            switch (msg.what) {
                case 1006:
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1002:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    AdvCountBean data = (AdvCountBean) msg.obj;
                    // The counts are set only when the response parsed; otherwise the views keep
                    // their layout text.
                    if (data != null) {
                        activity.mTvCount.setText(data.getNearlySevenDays());
                        activity.mTvCount1.setText(data.getYesterday());
                    }
                    break;
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
