/*
 * Shows one downline member's sales figures in a dialog. initData reads the member's id, name and
 * avatar from the launching intent, shows the loading overlay and calls querInfo, which sends an
 * authenticated GET request for that member's child sales. The network callbacks never touch views
 * directly; they post message codes to mHandler, whose hadleMsg fills the text fields, shows a
 * toast, opens the relogin screen or shows the retry view. Tapping the retry view repeats the
 * query. onDestroy cancels the requests tagged with this activity, then clears mHandler and sets
 * it to null.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.bean.mine.ChildSalesBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

public class LookLowerActivity extends BaseDialogActivity implements View.OnClickListener {
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_total_rmb)
    TextView mTvToatalRmb;
    @BindView(R.id.tv_today_predict)
    TextView mTvTodayPredict;
    @BindView(R.id.tv_today_rmb)
    TextView mTvTodayRmb;
    @BindView(R.id.tv_month_predict)
    TextView mTvMonthPredict;
    @BindView(R.id.tv_month_rmb)
    TextView mTvMonthRmb;
    @BindView(R.id.tv_inv_count)
    TextView mTvInvCount;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_subordinate_count)
    TextView mTvSubCount;
    @BindView(R.id.rl_loading)
    View mLoadingView;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.ll_loading_parent)
    View mLoadParentView;

    /**
     * Member id taken from the intent's userID extra. It ends the request path, so it must be set
     * before querInfo runs.
     */
    private String mUserID;
    private String TAG = LookLowerActivity.class.getSimpleName();
    /**
     * Created with this activity, so hadleMsg receives the activity whose views it updates. It is
     * nulled in onDestroy, and the callbacks check for null before posting.
     */
    private Handler mHandler = new LookLowerHandler(this);

    @Override
    protected int setHeight() {
        return (int) getResources().getDimension(R.dimen.dimen_400);
    }

    @Override
    protected int setWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        // 80 percent of the default display's width: a display 1080 pixels wide gives 864.
        return (int) (display.getWidth() * 0.8);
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
        // The spinner and its parent overlay start out visible and cover the figures until a
        // successful response hides the parent.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadParentView.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
        Intent intent = getIntent();
        String img_url = intent.getStringExtra("img_url");
        mUserID = intent.getStringExtra("userID");
        String userName = intent.getStringExtra("userName");
        GlideUtils.portrait(getApplicationContext(),img_url, mIvUserIcon);
        mTvUserName.setText(userName);
        // Runs only after mUserID is read, because querInfo builds the URL from it.
        querInfo();
    }

    private void querInfo() {
        // With no stored logged-in user there are no credentials to send, so the dialog closes
        // without making a request.
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if(null == userBean){
            finish();
            return;
        }
        // The activity is passed as the request tag so onDestroy can cancel the request. The user
        // id, token and app version go with the request, and the path ends with the viewed
        // member's id.
        OkHttpUtils.getInstance().requestGetWayAddHeader(
                userBean.getUserId(),
                userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_USER_BASE_HEADER_URL+"/user/userSales/getChildSales/"+mUserID,this, new NetCallback() {
                    @Override
                    public void onFailure(String error, String json) {
                        // An empty error string leads to message 1292, which shows the retry view.
                        // Any other error hands the json body to sendToastMsg.
                        if(error.equals("")){
                            if(null!=mHandler)mHandler.sendEmptyMessage(1292);
                        }else{
                            DataUtil.getInstance().sendToastMsg(mHandler,json);
                        }
                    }
                    @Override
                    public void onResponseSuccessful(String json) {
                        LogUtil.i(TAG,"onResponseSuccessful: "+json);
                        // A null body leaves the bean null, but message 1005 is still sent so that
                        // the spinner gets hidden.
                        ChildSalesBean childSalesBean = null;
                        if(json!=null){
                            childSalesBean = GetJsonDataUtil.getParesBean(json,ChildSalesBean.class);
                        }
                        if(null!=mHandler){
                            Message message  = mHandler.obtainMessage(1005);
                            message.obj = childSalesBean;
                            mHandler.sendMessage(message);
                        }
                    }
                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setRootResID() {
        return R.layout.look_lower_activity_layout;
    }

    @Override
    protected void initView() {

    }

    /**
     * Static, so it holds no implicit reference to the activity. The base class supplies the
     * activity to hadleMsg.
     */
    static class LookLowerHandler extends ActivityBaseHandler {

        public LookLowerHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            LookLowerActivity lookLowerActivity = (LookLowerActivity) activity;
            switch (msg.what){
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(),(String)msg.obj);
                    // Code 1001 shows msg.obj as a toast and stops the spinner. The overlay parent
                    // stays visible, so the figures remain covered.
                    lookLowerActivity.mLoadingView.setVisibility(View.GONE);
                    break;
                case 1005:
                    lookLowerActivity.mLoadingView.setVisibility(View.GONE);
                    ChildSalesBean childSalesBean = (ChildSalesBean) msg.obj;
                    // With a null bean the spinner is gone, but the overlay parent stays visible
                    // over the empty figures.
                    if(childSalesBean!=null){
                        lookLowerActivity.mLoadParentView.setVisibility(View.GONE);
                        lookLowerActivity.mTvInvCount.setText(childSalesBean.getInviteNum());
                        // Amounts get a leading ¥ sign: a sales value of 12.5 shows as ¥12.5. The
                        // three counts are set without the sign.
                        lookLowerActivity.mTvMonthPredict.setText("¥"+childSalesBean.getSalesExtMonth()+"");
                        lookLowerActivity.mTvMonthRmb.setText("¥"+childSalesBean.getSalesMonth()+"");
                        lookLowerActivity.mTvToatalRmb.setText("¥"+childSalesBean.getSalesAll()+"");
                        lookLowerActivity.mTvSubCount.setText(childSalesBean.getChildNum());
                        lookLowerActivity.mTvOrderCount.setText(childSalesBean.getOrderNum());
                        lookLowerActivity.mTvTodayRmb.setText("¥"+childSalesBean.getSalesDay()+"");
                        lookLowerActivity.mTvTodayPredict.setText("¥"+childSalesBean.getSalesExtDay()+"");
                    }
                    break;
                case 1110:
                    // Code 1110 sends the user to the relogin screen and closes this dialog.
                    DataUtil.getInstance().startReloginActivity(activity);
                    activity.finish();
                    break;
                case 1292:
                    // show the retry view after a network failure
                    lookLowerActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    lookLowerActivity.mLoadingView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed:
                // The failed view is swapped for the spinner before querying again, so a second
                // failure brings the retry view back.
                mLoadFailedView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                querInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if(null!=mHandler){
            // Dropping all pending messages and the handler keeps queued results from updating the
            // views of a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
    }
}
