/*
 * Shows a dialog-style screen where the user enters a phone number, an SMS code and an invite
 * number to bind the phone to the account whose user ID and token arrive in the launching intent.
 * Tapping send checks the number, starts a 60-second countdown on the send button that runs on
 * delayed handler messages, and requests a code. Tapping submit posts the three fields with those
 * credentials. Network callbacks post messages to a BindHandler, which hides the loading view,
 * shows toasts, ticks the countdown or, after a bind, opens MainActivity and asks ActivityUtils to
 * finish all activities. clearData cancels this activity's requests and drops the handler, so
 * later success callbacks skip posting.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.MainActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseDialogActivity {
    private static final  String TAG               = "BindPhoneActivity";
    /**
     * Message code for a finished bind; code 0 drives the countdown tick and code 100 reports that
     * a code was sent.
     */
    private static final  int     SEND_BIND_USER_MSG = 112;
    /**
     * Set to null by clearData, which is why every use checks it for null.
     */
    private               Handler mHandler           = new BindHandler(this);
    /**
     * 用户ID
     */
    private String mUserID;
    /**
     * Token
     */
    private String mToken;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.et_inv)
    EditText mEtInv;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    /**
     * 验证码发送成功后的倒计时
     */
    private long mSendVerificationCodeTime = 60000;

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setRootResID() {
        return R.layout.bind_phone_dialog_layout;
    }

    @Override
    protected int setHeight() {
        // Half the display height; the width below is 90 percent of the display width.
        return (int) (mDisplay.getHeight() * 0.5);
    }

    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.9);
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected void initData() {
        // Both credentials go into the header of each request; either is null if the intent has no
        // such extra.
        mUserID = getIntent().getStringExtra("userId");
        mToken = getIntent().getStringExtra("token");
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.ll_close, R.id.tv_send, R.id.tv_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                // clearData runs before finish so pending requests and countdown messages are
                // dropped with the screen.
                clearData();
                finish();
                break;
            case R.id.tv_send:
                sendCode();
                break;
            case R.id.tv_submit:
                gotoBindPhone();
                break;
        }
    }

    /**
     * 绑定手机号的请求
     */
    private void gotoBindPhone() {
        String phone = mEtPhone.getText().toString().trim();
        // checkPhone returns true when the number is bad, so true means stop here.
        if (checkPhone(phone)) return;
        if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请填写验证码");
            return;
        }

        // The loading view stays up until the handler gets message 1001 or SEND_BIND_USER_MSG.
        mLoadingView.setVisibility(View.VISIBLE);
        Map<String, String> mParamsMap = new HashMap<>();
        // The invite number is sent as typed, so an empty field sends an empty string.
        mParamsMap.put("inviteNumber", mEtInv.getText().toString().trim());
        mParamsMap.put("phone", phone);
        mParamsMap.put("smsCode", mEtCode.getText().toString().trim());

        OkHttpUtils.getInstance()
                .postHeaderJson(mUserID,
                        mToken,
                        Contants.APP_VERSION,
                        mParamsMap,
                        HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/bindPhone",
                        this, new NetCallback() {
                    @Override
                    public void onFailure(String errno, String error) {
                        LogUtil.i(TAG, "gotoBindPhone  onFailure: " + error);
                        // An empty errno gets the generic unstable-network text; otherwise the
                        // server's error text is shown.
                        DataUtil.getInstance().sendToastMsg(mHandler, errno.equals("") ? BindPhoneActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                    }

                    @Override
                    public void onReLogin() {

                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        LogUtil.i(TAG, "gotoBindPhoneonResponseSuccessful: " +response);
                        if (response == null) {
                            DataUtil.getInstance().sendToastMsg(mHandler, "未知错误...");
                        } else {
                            UserBean userBean = GetJsonDataUtil.getParesBean(response, UserBean.class);
                            // Both the parsed bean and the raw JSON are stored, before the UI is
                            // told of success.
                            PkmbApplication.getInstance().putUser(userBean, response);
                            if (mHandler != null) {
                                // Views are updated on the handler's thread, not in this callback.
                                mHandler.sendEmptyMessage(SEND_BIND_USER_MSG);
                            }
                        }
                    }

                });
    }

    /**
     * 发送验证码的请求
     */
    private void sendCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (checkPhone(phone)) return;
        // Blocks a resend while a countdown runs: just after a tap the time is still 60000 but
        // tick 0 is queued, and after the first tick it is 59000, so either test catches it.
        if (mSendVerificationCodeTime < 60000 || (mHandler != null && mHandler.hasMessages(0))) {
            DataUtil.getInstance().showToast(getApplicationContext(), "验证码已发送，可能有延后，请耐心等待...");
            return;
        }
        if (mHandler != null) {
            // The first tick comes one second later; each tick schedules the next.
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Shows 60 right away; the ticks count it down.
        mTvSend.setText("已发送(" + mSendVerificationCodeTime / 1000 + ")");
        mTvSend.setBackgroundResource(R.drawable.register_sended_verification_code_bg);
        mLoadingView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance()
                .requestGetWayAddHeader(mUserID,
                        mToken,
                        Contants.APP_VERSION,
                        HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getBindPhone/" + phone, this, new NetCallback() {
                    @Override
                    public void onFailure(String errno, String error) {
                        LogUtil.i(TAG, "sendCode onFailure: " + error);
                        DataUtil.getInstance().sendToastMsg(mHandler, errno.equals("") ? BindPhoneActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                    }

                    @Override
                    public void onReLogin() {

                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        LogUtil.i(TAG, "sendCode onResponseSuccessful: ");
                        if (mHandler != null) {
                            // Message 100 shows a sent-code toast and hides the loading view.
                            mHandler.sendEmptyMessage(100);
                        }
                    }

                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearData may already have run from close or a finished bind; its handler block is
        // skipped then because mHandler is null.
        clearData();
    }

    /**
     * Static, so it holds no implicit reference to the activity; ActivityBaseHandler hands the
     * activity to hadleMsg, and the cast assumes it was built with a BindPhoneActivity.
     */
    static class BindHandler extends ActivityBaseHandler {

        public BindHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, final Activity activity) {
            BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) activity;
            switch (msg.what) {
                // Shows the text carried in msg.obj and hides the loading view.
                case 1001:
                    bindPhoneActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 0:
                    // From 60000, sixty ticks show 59 down to 0; the next tick finds 0, restores
                    // the button and the 60000 value, and schedules no further tick, which ends
                    // the countdown.
                    if (bindPhoneActivity.mSendVerificationCodeTime == 0) {
                        bindPhoneActivity.mTvSend.setText("发送验证码");
                        bindPhoneActivity.mTvSend.setBackground(bindPhoneActivity.getResources().getDrawable(R.drawable.register_2_red_bg));
                        bindPhoneActivity.mSendVerificationCodeTime = 60000;
                        return;
                    }
                    bindPhoneActivity.mSendVerificationCodeTime -= 1000;
                    bindPhoneActivity.mTvSend.setText("已发送(" + bindPhoneActivity.mSendVerificationCodeTime / 1000 + ")");
                    // clearData may have nulled the handler between ticks, which also stops the
                    // countdown.
                    if (bindPhoneActivity.mHandler != null) {
                        bindPhoneActivity.mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;

                case SEND_BIND_USER_MSG:
                    bindPhoneActivity.mLoadingView.setVisibility(View.GONE);
                    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    // MainActivity is started before the other activities are finished, so a
                    // screen stays on top.
                    activity.startActivity(intent);
                    ActivityUtils.getInstance().finishAllActivity();
                    // Cancels requests and drops messages before this screen finishes.
                    bindPhoneActivity.clearData();
                    activity.finish();
                    break;
                case 100:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "发送验证码成功");
                    bindPhoneActivity.mLoadingView.setVisibility(View.GONE);
                    break;
            }
        }


    }

    /**
     * 清除数据
     */
    private void clearData() {
        ShowViewtil.hideSoftKeyboard(this);
        // Cancels every request tagged with this activity, the tag passed to both requests above.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Passing null removes all callbacks and messages, including a queued countdown tick.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        ActivityUtils.getInstance().removeActivity(this);
        mToken = null;
        mUserID = null;
    }

    /**
     * 验证手机号码
     *
     * @param phone 手机号码
     * @return boolean 真为错，假为对
     */
    private boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入手机号码");
            return true;
        }
        // Only a minimum length of 11 is checked; longer input or non-digits pass.
        if (phone.length() < 11) {
            DataUtil.getInstance().showToast(getApplicationContext(), "手机号码输入错误，请检查！");
            return true;
        }
        return false;
    }
}
