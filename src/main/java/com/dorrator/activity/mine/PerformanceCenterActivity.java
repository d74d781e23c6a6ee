/*
 * Loads the signed-in user's sales total and reward money from the server and shows them, with
 * links to subordinates, earnings and a QR code screen. init shows the loading panel and calls
 * queryUserSale, which posts to the getSales endpoint with the user's id and token. The network
 * callback never touches views; it posts message codes to PerformanceHandler, whose hadleMsg
 * updates the views. onDestroy cancels requests tagged with this activity and sets mHandler to
 * null, and every callback checks that field before posting.
 */
package com.dorrator.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.UserSaleBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.WXConsultActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

/**
 * 业绩中心
 */
public class PerformanceCenterActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Tag for the log lines written by the network callback.
     */
    private String TAG = PerformanceCenterActivity.class.getSimpleName();

    @BindView(R.id.rl_loading)
    View mLoadingView;

    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;

    @BindView(R.id.tv_sales)
    TextView mTvSales;

    @BindView(R.id.tv_reward_money)
    TextView mTvRewardMoney;

    @BindView(R.id.ll_loading_parent)
    View mLoadParentView;

    /**
     * Created together with the activity and set to null in onDestroy; the callbacks test it for
     * null before sending.
     */
    private Handler mHandler = new PerformanceHandler(this);

    /**
     * Set only from a successful sales response and passed on to SubordinateActivity; it stays
     * null until then.
     */
    private String mUserID;
    /**
     * Filled by queryUserSale; the QR code click needs it and returns early while it is null.
     */
    private UserBean mUserBean;

    @Override
    protected void init() {
        findViewById(R.id.ll_subordinate).setOnClickListener(this);
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
        findViewById(R.id.ll_see).setOnClickListener(this);
        findViewById(R.id.ll_QR_code).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        // The parent panel covers the content until code 1005 hides it.
        mLoadParentView.setVisibility(View.VISIBLE);
        queryUserSale();
    }

    private void queryUserSale() {
        DataUtil dataUtil = DataUtil.getInstance();
        mUserBean = dataUtil.judgeUser(getApplicationContext());
        // Without a user from judgeUser no request is sent, and the panel stays as init left it.
        if(mUserBean == null){
            return;
        }
        // Passing this as the tag lets onDestroy cancel the request through cannelRequestTag.
        OkHttpUtils.getInstance().postHeaderJson(
                mUserBean.getUserId(),
                mUserBean.getToken(),
                Contants.APP_VERSION,
                null,
                HttpContants.REQUEST_USER_BASE_HEADER_URL+"/user/userSales/getSales",
                this,
                new NetCallback() {
                    @Override
                    public void onFailure(String flag, String errorMess) {
                        LogUtil.i(TAG, "onFailure: "+errorMess);
                        // An empty flag goes to the failure view through code 1292; any other flag
                        // has errorMess shown through DataUtil's toast message.
                        if(flag.equals("")){
                            if(mHandler != null){
                                mHandler.sendEmptyMessage(1292);
                            }
                        }else{
                            DataUtil.getInstance().sendToastMsg(mHandler,errorMess);
                        }
                    }

                    @Override
                    public void onResponseSuccessful(String resultMess) {
                        LogUtil.i(TAG, "onResponseSuccessful: "+resultMess);
                        if (null != resultMess) {
                            // The bean may still be null after parsing; the handler checks it
                            // before reading it.
                            UserSaleBean userSaleBean = GetJsonDataUtil.getParesBean(resultMess,UserSaleBean.class);
                            if (mHandler != null) {
                                // obtainMessage takes a pooled Message already aimed at this
                                // handler, with what set to 1005.
                                Message message = mHandler.obtainMessage(1005);
                                message.obj = userSaleBean;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(1292);
                            }
                        }
                    }

                    @Override
                    public void onReLogin() {
                        LogUtil.i(TAG, "onReLogin: ");
                        // DataUtil builds and sends the re-login message through the same handler.
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.performance_center_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "业绩中心";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retry: swap the failure view for the spinner and run the whole query again.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                queryUserSale();
                break;
            case R.id.ll_QR_code:
                if(mUserBean == null){
                    return;
                }
                Intent intent4 = new Intent(getApplicationContext(), WXConsultActivity.class);
                intent4.putExtra("type", 402);
                // The image address is the user's index URL with the invite number joined by "&".
                intent4.putExtra("img_url", mUserBean.getIndexUrl()+"&"+mUserBean.getInviteNumber());
                startActivity(intent4);
                break;
            case R.id.ll_see:
                Intent intent3 = new Intent(getApplicationContext(), EarningsActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_subordinate:
                Intent intent2 = new Intent(getApplicationContext(), SubordinateActivity.class);
                intent2.putExtra("typeItem",0);
                // This passes null if the sales response has not arrived yet.
                intent2.putExtra("userID",mUserID);
                startActivity(intent2);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Declared static so it holds no hidden reference to the activity; ActivityBaseHandler passes
     * the activity into hadleMsg.
     */
    static class PerformanceHandler extends ActivityBaseHandler{

        public PerformanceHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            PerformanceCenterActivity performanceCenterActivity = (PerformanceCenterActivity) activity;
            switch (msg.what){
                case 1005:
                    UserSaleBean userSaleBean = (UserSaleBean) msg.obj;
                    if(userSaleBean != null){
                        // Concatenating with an empty string turns the value into text, so setText
                        // gets a String whatever type the getter returns.
                        performanceCenterActivity.mTvSales.setText(""+userSaleBean.getSales());
                        performanceCenterActivity.mTvRewardMoney.setText(""+userSaleBean.getRewardMoney());
                        performanceCenterActivity.mUserID = userSaleBean.getUserId();
                    }
                    // The panel is hidden even when the bean is null, so the labels keep their
                    // layout defaults.
                    performanceCenterActivity.mLoadParentView.setVisibility(View.GONE);
                    break;
                case 1292:
                    // The failure view is clickable and starts a retry through onClick.
                    performanceCenterActivity.mLoadingView.setVisibility(View.GONE);
                    performanceCenterActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1110:
                    // The failure view stays visible behind the re-login screen.
                    performanceCenterActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    DataUtil.getInstance().startReloginActivity(performanceCenterActivity);
                    break;
                case 1001:
                    // msg.obj must be a String for this case, or the cast throws.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    performanceCenterActivity.mLoadingView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged request first, then clearing queued messages, keeps late results
        // from reaching a destroyed activity.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mUserBean = null;
    }
}
