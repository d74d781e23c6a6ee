/*
 * Lets a user reset the login password for a phone number passed in the starting Intent. It masks
 * and shows the number, requests an SMS code behind a 60-second resend countdown, then checks the
 * entered code and both passwords. A reset first fetches a dynamic key and a user key,
 * AES-encrypts the new password with that key, and posts it with the code, the user key and the
 * phone. Network callbacks report back only by posting to the static ResetHanler, which drives the
 * countdown, hides the loading view, shows errors and, on success, logs the user out and opens the
 * login page. clearData cancels requests tagged with this activity and drops the handler.
 */
package com.dorrator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.exception.SystemException;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.UserLocalData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetActivity extends BaseActivity {
    private String TAG = ResetActivity.class.getSimpleName();


    /**
     * Shared by the countdown and every network callback, and set to null by clearData, so each
     * place that posts to it directly checks for null first.
     */
    private ResetHanler mHandler = new ResetHanler(this);

    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;

    @BindView(R.id.ll_loading_two)
    View mLoadingView;

    //验证码
    @BindView(R.id.et_code)
    EditText mEtCode;

    //发送验证码
    @BindView(R.id.tv_send)
    TextView mTvSend;

    //重设密码
    @BindView(R.id.et_input_password)
    EditText mEtInputPsw;

    //重复密码
    @BindView(R.id.et_input_password_again)
    EditText mEtInputPswAgain;


    //验证码倒计时时间
    private long mSendVerificationCodeTime = 60 * 1000;


    /**
     * Raw phone number from the Intent; only the masked form is displayed, while the unmasked
     * value goes into the code request path and the reset body.
     */
    private String mPhone;

    @BindView(R.id.rl)
    View mTopView;

    @Override
    protected void init() {
        /**
         * 设置页面头部
         */
        ShowViewtil.goWithBangs(this, mTopView);
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phoneNumber");
        //替换手机号中间四位变成*号
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        // Keeps the first three and last four digits of an 11-digit run, e.g. 13812345678 becomes
        // 138****5678; a string without such a run is shown unchanged.
        String mobileNo = mPhone.replaceAll(regex, "$1****$2");
        mTvPhoneNumber.setText(mobileNo);
        // The page title comes from the "mess" extra rather than from the layout.
        String mess = intent.getStringExtra("mess");
        //修改标题
        ((TextView) findViewById(R.id.tv_title)).setText(mess);

    }


    @Override
    protected int getContentResourceId() {
        return R.layout.reset_password_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Taps on these three ids arrive here through the binding class; rl is the top header view,
     * and tapping it closes the page.
     */
    @OnClick({R.id.tv_send, R.id.rl, R.id.tv_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendForgetCode();
                break;
            case R.id.tv_login:
                resetPsw();
                break;
            case R.id.rl:
                // clearData runs right after finish(), so pending countdown ticks and requests are
                // dropped at once rather than waiting for onDestroy.
                finish();
                clearData();
                break;
        }
    }

    //验证码 发送
    private void sendForgetCode() {
        // A send is refused while a countdown runs. After the first tick the time is below 60000,
        // and during the first second only the pending message 0 shows that a countdown has
        // started.
        if (mSendVerificationCodeTime < 60 * 1000 || (mHandler != null && mHandler.hasMessages(0))) {
            String msg = "验证码已发送，可能有延后，请耐心等待...";
            DataUtil.getInstance().showToast(getApplicationContext(), msg);
        } else {
            if (mHandler != null) {
                // The countdown starts as soon as the request is made, not when it succeeds.
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
            mTvSend.setText("已发送(" + mSendVerificationCodeTime / 1000 + ")");
            mTvSend.setBackground(getResources().getDrawable(R.drawable.register_sended_verification_code_bg));

            //向手机发送验证码
            sendCode();
        }
    }

    //重设密码
    private void resetPsw() {
        // Checks run in this order: code present, password format, passwords match; the first
        // failure shows a toast and returns before any network call.
        if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
            DataUtil.getInstance().showToast(getApplicationContext(), "验证码不能为空！");
            return;
        }

        final String password = mEtInputPsw.getText().toString().trim();
        String passwordAgain = mEtInputPswAgain.getText().toString().trim();

        if (!DataUtil.checkPw(password)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "密码应该为6~20位，且由字母下划线数字组成");
            return;
        }

        if (!password.equals(passwordAgain)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "两次密码不相同");
            return;
        }
        //显示等待的loading
        mLoadingView.setVisibility(View.VISIBLE);

        // The loading view stays up until a handler message hides it; the reset continues in
        // getToken and then goToResetPassword.
        getToken(password);
    }

    /**
     * 获取动态密钥
     *
     * @param password
     */
    private void getToken(final String password) {
        // Step one of a reset fetches a fresh key pair, so the password can be sent encrypted.
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {

                // An empty code is treated as a transport failure and replaced by the generic
                // unstable-network text; otherwise the server's message is shown.
                if (code.equals("")) {
                    message = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                //错误信息
                DataUtil.getInstance().sendToastMsg(mHandler, message);
                LogUtil.e(TAG, "获取密钥 " + message);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponse:获取密钥  getKey");

                try {
                    JSONObject object = new JSONObject(response);
                    // optString yields an empty string for a missing field, so a response without
                    // these keys still reaches goToResetPassword; only unparsable JSON lands in
                    // the catch.
                    String key = object.optString("tokenKey");
                    String userKey = object.optString("userKey");
                    goToResetPassword(key, userKey, password);

                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.the_network_is_unstable_please_try_again_later));

                }


            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Step two encrypts the password with tokenKey and posts it with the trimmed SMS code, userKey
     * and the raw phone; success is reported to the handler as message 101.
     */
    private void goToResetPassword(final String key, final String userKey, final String password) {

        String postpassword = null;
        try {
            postpassword = AESUtil.aesEncode(password, key);
        } catch (SystemException e) {
            e.printStackTrace();
            // When encryption fails, no request is sent and the toast message is the only report.
            DataUtil.getInstance().sendToastMsg(mHandler, "密码加密失败，请稍后重试");
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("password", postpassword);
        body.put("smsCode", mEtCode.getText().toString().trim());
        body.put("userKey", userKey);
        body.put("phone", mPhone);
        LogUtil.i(TAG, "goToResetPassword");
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/modPassword";
        OkHttpUtils.getInstance().postJson(body, url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                //错误信息
                if (code.equals("")) {
                    message = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mHandler, message);
            }

            @Override
            public void onResponseSuccessful(String response) {
                if (mHandler != null)
                    mHandler.sendEmptyMessage(101);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        // The phone number becomes the last path segment, e.g.
        // .../getEditPasswordCode/13812345678.
        String url = "/user/user/getEditPasswordCode/";
        String phoneStr = url + mPhone;
        // Shown here and hidden by message 100 when the code request succeeds.
        mLoadingView.setVisibility(View.VISIBLE);
        String finalUrlPath = HttpContants.REQUEST_USER_BASE_HEADER_URL + phoneStr;
        LogUtil.i(TAG, "sendCode:验证码  " + finalUrlPath);
        OkHttpUtils.getInstance().requestGetWay(finalUrlPath, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {


                //错误信息
                if (code.equals("")) {
                    message = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mHandler, message);
            }

            @Override
            public void onResponseSuccessful(String response) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(100);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }


    /**
     * Static, so queued messages do not hold the activity through an inner-class reference; the
     * activity arrives as a parameter of hadleMsg and is cast back to ResetActivity.
     */
    static class ResetHanler extends ActivityBaseHandler {

        public ResetHanler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            ResetActivity resetActivity = (ResetActivity) activity;
            switch (msg.what) {
                //验证码倒计时
                case 0:
                    // One tick per second: each non-zero value is lowered by 1000 and shown, then
                    // the next tick is queued. Starting from 60000, the label shows 59 down to 0,
                    // and the tick after that restores the send label and background and resets
                    // the time to 60000 without queuing another tick, which ends the countdown.
                    if (resetActivity.mSendVerificationCodeTime == 0) {
                        resetActivity.mTvSend.setText("发送验证码");
                        resetActivity.mTvSend.setBackground(resetActivity.getResources().getDrawable(R.drawable.register_2_red_bg));
                        //初始化时间
                        resetActivity.mSendVerificationCodeTime = 60 * 1000;
                    } else {
                        resetActivity.mSendVerificationCodeTime -= 1000;
                        resetActivity.mTvSend.setText("已发送(" + resetActivity.mSendVerificationCodeTime / 1000 + ")");

                        if (resetActivity.mHandler != null) {
                            resetActivity.mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                    break;


                //密码修改成功
                case 101:
                    // Success logs the user out: the logout listener is told if one is set, the
                    // in-memory and stored user are cleared, and all tracked activities are
                    // finished before the login page starts.
                    resetActivity.mLoadingView.setVisibility(View.GONE);
                    //修改登录密码成功
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "重置登录密码成功！");

                    //退出登录状态
                    if (DataUtil.getInstance().getLogoutLinstener() != null)
                        DataUtil.getInstance().getLogoutLinstener().onLogoutChange();
                    PkmbApplication.getInstance().putUser(null);
                    UserLocalData.clearUser(activity.getApplicationContext());
                    //关闭所有页面
                    ActivityUtils.getInstance().finishAllActivity();

                    activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
                    resetActivity.clearData();
                    activity.finish();
                    break;

                // Closes only this page, after clearing its handler and its requests.
                case 1110:
                    resetActivity.mLoadingView.setVisibility(View.GONE);
                    resetActivity.clearData();
                    activity.finish();
                    break;


                //获取验证码成功
                case 100:
                    resetActivity.mLoadingView.setVisibility(View.GONE);
                    break;

                //失败提示
                case 1001:
                    // Failure path: msg.obj is cast to a String and shown as the toast text.
                    resetActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;

            }
        }
    }

    /**
     * Cancels requests tagged with this activity and removes queued messages before nulling
     * mHandler, so no queued countdown tick or message is handled afterwards; on a second call the
     * handler part is skipped by the null check.
     */
    private void clearData() {
        //隐藏键盘
        ShowViewtil.hideSoftKeyboard(this);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs clearData even if a click or a handler message already did so.
        clearData();
    }

}
