/*
 * Shows the user's total money, usable money and frozen funds, with links to top-up, withdrawal
 * and a detail list. init shows the cached figures at once, and each onResume requests fresh user
 * info. On success the parsed user is stored through PkmbApplication, and message 1004 to
 * BalanceHandler redraws the figures. Toast, relogin and failure results also reach the views
 * through the handler. clearData cancels the requests tagged with this activity and drops the
 * handler; it runs on back and in onDestroy.
 */
package com.dorrator.activity.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.mine.TopUpActivity;
import com.dorrator.activity.mine.WithdrawActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import okhttp3.Call;

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.rl)
    View mTopView;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_usable_balance)
    TextView mTvUsableBalance;
    @BindView(R.id.tv_freeze_funds)
    TextView mTvFreezeFunds;
    @BindView(R.id.rl_loading)
    View mLoadingView;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    /**
     * Set to null by clearData. The success callback checks it, so a response arriving afterwards
     * posts nothing.
     */
    private Handler mHandler = new BalanceHandler(this);
    /**
     * Holds the latest request so that a new load can cancel one still in flight.
     */
    private Call mCall;

    @Override
    protected int getContentResourceId() {
        return R.layout.balance_activity_layout;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this,mTopView);

        showMoney();
    }

    /**
     * Fills the three labels from the user held by DataUtil; with no user, they keep their current
     * text. Usable balance is money minus freeMoney, computed with BigDecimal on each value's
     * string form. For example, 0.3 minus 0.1 gives 0.2 rather than a floating-point remainder.
     */
    private void showMoney() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean!=null){
            mTvBalance.setText(""+userBean.getMoney());
            mTvUsableBalance.setText(""+new BigDecimal(""+userBean.getMoney()).subtract(new BigDecimal(""+userBean.getFreeMoney())));
            mTvFreezeFunds.setText(""+userBean.getFreeMoney());
        }
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Reloading on every resume refreshes the figures after returning from top-up, withdrawal or
     * the detail list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserData();
    }

    /**
     * Without a logged-in user, no request is made and only the failed view is shown. Otherwise
     * the loading view stays visible until a handler message hides it.
     */
    private void loadUserData() {
        LogUtil.i(TAG,"loadUserData:重新加载数据 ");
        final UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user==null){
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().cannelRequest(mCall);
        // The URL ends with the user id. The user id, token and Contants.APP_VERSION go to the
        // header-adding GET call together with this activity, which is the tag clearData cancels
        // by.
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL +"/user/user/getUserInfo/"+user.getUserId();
        OkHttpUtils.getInstance().cannelRequest(mCall);
        mCall =OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(),user.getToken(), Contants.APP_VERSION,url,this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                //连接失败
                DataUtil.getInstance().sendToastMsg(mHandler,code.equals("")? getString(R.string.the_network_is_unstable_please_try_again_later):msg);
                LogUtil.i(TAG, " 获取用户信息 onFailure "+msg);

            }

            @Override
            public void onResponseSuccessful(String json) {//请求成功
                LogUtil.i(TAG, "获取用户信息 onResponse: "+json);

                    if (json != null) {
                        UserBean userBean = GetJsonDataUtil.getUser(json);
                        LogUtil.i(TAG, "onResponse: "+userBean.toString());
                        // The cached user's token and user id are copied onto the parsed bean
                        // before it is stored, so the stored user keeps the credentials used for
                        // this request.
                        userBean.setToken(user.getToken());
                        userBean.setUserId(user.getUserId());
                        PkmbApplication.getInstance().putUser(userBean);
                    }
                // 1004 is sent even when json is null, so the loading view is still hidden and the
                // figures are redrawn from the cached user.
                if (mHandler!=null)
                mHandler.sendEmptyMessage(1004);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * All five ids arrive through the binding's listeners, and each case handles one of them.
     */
    @OnClick({R.id.ll_load_failed,R.id.rl_top_up,R.id.rl_withdraw,R.id.ll_back,R.id.tv_title1})
    void onClick(View view){
        switch (view.getId()){
            // The retry path swaps the failed view for the loading view and repeats the request.
            case R.id.ll_load_failed:
                //加载失败点击重新加载
                mLoadFailedView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                loadUserData();
                break;
            case R.id.rl_top_up:
                //充值
                startActivity(TopUpActivity.class);
                break;
            case R.id.rl_withdraw:
                //提现申请
                startActivity(WithdrawActivity.class);
                break;
            case R.id.ll_back:
                // clearData runs before finish, so no pending message or request callback touches
                // a closing screen.
                clearData();
                finish();
                //退出
                break;
            case R.id.tv_title1:
                startActivity(BalanceListActivity.class);
                //明细
                break;
        }
    }

    /**
     * Overload for plain navigation without extras; the application context is used only to name
     * the target class.
     */
    private void startActivity(Class clz) {
        Intent intent = new Intent(getApplicationContext(), clz);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Back and onDestroy both call this. The null check makes the second call only repeat the tag
     * cancel.
     */
    private void clearData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler =null;
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. It reaches the activity only
     * through the one passed to hadleMsg, which is cast to BalanceActivity.
     */
    static class BalanceHandler extends ActivityBaseHandler {

        public BalanceHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            BalanceActivity balanceActivity = (BalanceActivity) activity;
            // Each case hides the loading view. 1110 and 1001 also show the failed view, which can
            // be tapped to retry, and 1110 then opens the relogin screen.
            switch (msg.what){
                case 1110://用户登陆失效
                    balanceActivity.mLoadingView.setVisibility(View.GONE);
                    balanceActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1004:
                    balanceActivity.showMoney();
                    balanceActivity.mLoadingView.setVisibility(View.GONE);
                    break;

                case	1001:
                    // msg.obj must be a String in this case, since it is cast and shown as a
                    // toast.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    balanceActivity.mLoadingView.setVisibility(View.GONE);
                    balanceActivity.mLoadFailedView.setVisibility(View.VISIBLE);


                    break;

            }
        }
    }
}
