/*
 * Dialog-styled screen that resets the payment password using an SMS code. Tapping send requests a
 * code from the server and starts a 60-second countdown on the button. Tapping submit checks the
 * inputs, fetches a dynamic key pair, AES-encrypts the new password with tokenKey, and posts it
 * with the code and userKey. The network callbacks do not touch views themselves: they post
 * numbered messages to mHandler, and ResetPayPswHandler updates the UI from those messages.
 * clearData cancels requests made with this activity and drops the handler, which ends the
 * countdown and the direct posts from late callbacks.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.exception.SystemException;
import com.dorrator.R;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 重置支付密码
public class ResetPayPasswordActivity extends BaseDialogActivity {

    private static final String TAG = ResetPayPasswordActivity.class.getSimpleName();


    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    // 重新发送验证码的倒计时剩余时长
    private long mSendVerificationCodeTime = 60 * 1000;

    /**
     * clearData sets this to null, and the direct posts below check for null first, so a callback
     * arriving after close posts nothing.
     */
    private Handler mHandler = new ResetPayPswHandler(this);

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // Truncated to int, so a 1080-pixel-wide display gives 972; the height below works the
        // same way with 0.4.
        return (int) (mDisplay.getWidth() * 0.9);
    }

    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.4);
    }

    @Override
    protected int setRootResID() {
        return R.layout.reset_pay_password_dialog_layout;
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
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * All three clickable ids route here. Close clears pending requests and countdown ticks before
     * finishing, so neither outlives the dialog.
     */
    @OnClick({R.id.ll_close, R.id.tv_send, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                clearData();
                finish();
                break;
            case R.id.tv_send: // 发送验证码
                sendVerificationCodeCheck();
                break;
            case R.id.tv_submit: // 重置密码
                resetPayPsw();
                break;
        }
    }

    private void resetPayPsw() {
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入验证码");
            return;
        }
        String pay_password = mEtPassword.getText().toString().trim();
        // Only a password of exactly six characters passes. An empty field and any other length
        // both get the same toast.
        if (TextUtils.isEmpty(pay_password) || pay_password.length() > 6 || pay_password.length() < 6) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入6位支付密码");
            return;
        } else {
            // The loading view stays up until a handler message hides it. getToken starts the
            // two-request chain that ends in goToResetPassword.
            mLoadingView.setVisibility(View.VISIBLE);
            getToken(pay_password);
        }
    }

    private void sendVerificationCodeCheck() {
        // When judgeUser gives null, this returns without a toast of its own and without starting
        // the countdown.
        final UserBean mUserBean = DataUtil.judgeUser(getApplicationContext());
        if (mUserBean == null) {
            return;
        }

        if (TextUtils.isEmpty(mUserBean.getPhone())) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请绑定手机号码");
            return;
        }

        // The countdown is idle only when the time is back at its full 60000 ms and no tick is
        // queued. Either condition means a code was requested recently, so a second request is
        // refused.
        if (mSendVerificationCodeTime < (60 * 1000) || (mHandler != null && mHandler.hasMessages(0))) {
            DataUtil.getInstance().showToast(getApplicationContext(), "验证码已发送，可能有延后，请耐心等待...");
            return;
        }

        if (mHandler != null) {
            // The first tick comes one second later; until then the button shows 60. The countdown
            // starts before the request is sent, so it runs even if sendCode fails.
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }

        mTvSend.setText("已发送(" + mSendVerificationCodeTime / 1000 + ")");
        mTvSend.setBackground(getResources().getDrawable(R.drawable.register_sended_verification_code_bg));

        // 发送验证码
        sendCode(mUserBean);
    }

    /**
     * 发送验证码
     *
     * @param mUser 用户信息
     */
    private void sendCode(UserBean mUser) {
        mLoadingView.setVisibility(View.VISIBLE);
        // 接口地址
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getEditPayPasswordCode";
        LogUtil.i(TAG, "sendCode:验证码  " + url);
        // GET request carrying user id, token and app version. This activity is passed in, the
        // same object clearData hands to cannelRequestTag.
        OkHttpUtils.getInstance().requestGetWayAddHeader(mUser.getUserId(), mUser.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {

            @Override
            public void onFailure(String code, String msg) {
                // When the failure has no code, the server text is replaced by the generic
                // unstable-network string before it goes to the handler.
                msg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg;
                DataUtil.getInstance().sendToastMsg(mHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                if (mHandler != null) {
                    // Message 100 only hides the loading view, because the countdown is already
                    // running.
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
     * 获取动态密钥后提交重置
     *
     * @param password 支付密码
     */
    private void getToken(final String password) {
        // 获取用户信息
        final UserBean mUser = DataUtil.judgeUser(getApplicationContext());
        // With no user, no key request is made.
        if (mUser == null) {
            return;
        }
        // 接口地址
        String getKeyPath = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        // 发送get请求
        OkHttpUtils.getInstance().requestGetWayAddHeader(mUser.getUserId(), mUser.getToken(), Contants.APP_VERSION, getKeyPath, this, new NetCallback() {

            @Override
            public void onFailure(String code, String msg) {
                msg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg;
                DataUtil.getInstance().sendToastMsg(mHandler, msg);
                LogUtil.e(TAG, "获取密钥 " + msg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString does not throw on a missing key, so an absent tokenKey or userKey
                    // does not reach the catch below.
                    String tokenKey = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");

                    // Called from inside this callback, so the reset request is sent only after
                    // the key request has succeeded.
                    goToResetPassword(mUser, tokenKey, userKey, password);

                } catch (JSONException e) {
                    // A response that fails to parse is logged and reported to the user, and the
                    // reset request is not sent.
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
     * 提交重置支付密码请求
     *
     * @param mUser    用户信息
     * @param tokenKey 密钥
     * @param userKey  用户密钥
     * @param password 支付密码
     */
    private void goToResetPassword(UserBean mUser, String tokenKey, String userKey, String password) {
        // 验证码
        String code = mEtCode.getText().toString().trim();
        // The SMS code is read again from the field at this point, not taken from the value
        // checked in resetPayPsw.
        String aes_newPassword = null;
        try {
            // The password is encrypted with tokenKey; userKey is sent unchanged beside it.
            aes_newPassword = AESUtil.aesEncode(password, tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
            // If encryption fails, the user sees the generic network message and no reset request
            // is sent.
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
            return;
        }
        // 请求参数，支付密码已加密
        Map<String, Object> mMap = new HashMap<>();
        // Request body: the payPassword ciphertext, the smsCode entered by the user, and userKey.
        mMap.put("payPassword", aes_newPassword);
        mMap.put("smsCode", code);
        mMap.put("userKey", userKey);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/modPayPasswordByCode";
        // Posted as JSON with the same three headers as the GET requests.
        OkHttpUtils.getInstance().postHeaderJson(mUser.getUserId(), mUser.getToken(), Contants.APP_VERSION, mMap, url, this, new NetCallback() {

            @Override
            public void onFailure(String code, String msg) {
                msg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg;
                DataUtil.getInstance().sendToastMsg(mHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                if (mHandler != null) {
                    // Message 101 is the success path: it hides loading, shows a toast, clears
                    // data and finishes.
                    mHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });

    }

    /**
     * A static nested class, so it holds no implicit reference to the outer activity. The activity
     * arrives through the constructor and the mActivity parameter.
     */
    static class ResetPayPswHandler extends ActivityBaseHandler {

        public ResetPayPswHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity mActivity) {
            // The cast holds because the one instance, created at the mHandler field, is given
            // this activity.
            ResetPayPasswordActivity activity = (ResetPayPasswordActivity) mActivity;
            switch (msg.what) {
                case 100:
                    activity.mLoadingView.setVisibility(View.GONE);
                    break;
                case 101:
                    activity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(mActivity.getApplicationContext(), "重置支付密码成功！");
                    activity.clearData();
                    mActivity.finish();
                    break;
                // Shows the text carried in msg.obj. That object must be a String, or the cast
                // throws.
                case 1001:
                    activity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(mActivity.getApplicationContext(), (String) msg.obj);
                    break;
                // Closes the dialog after clearing, with no toast.
                case 1110:
                    activity.mLoadingView.setVisibility(View.GONE);
                    activity.clearData();
                    mActivity.finish();
                    break;
                case 0:
                    // Trace: starting at 60000, each tick subtracts 1000 and shows the seconds, so
                    // the button counts 59 down to 0. The tick after 0 restores the label and
                    // background, resets the time to 60000 and posts nothing more, about 61
                    // seconds in all.
                    if (activity.mSendVerificationCodeTime == 0) {
                        activity.mTvSend.setText("发送验证码");
                        activity.mTvSend.setBackground(activity.getResources().getDrawable(R.drawable.register_2_red_bg));
                        activity.mSendVerificationCodeTime = 60 * 1000;
                        return;
                    }
                    activity.mSendVerificationCodeTime -= 1000;
                    activity.mTvSend.setText("已发送(" + activity.mSendVerificationCodeTime / 1000 + ")");
                    // clearData removes queued ticks. This null check also stops a tick that is
                    // already running from reposting once mHandler is cleared.
                    if (activity.mHandler != null) {
                        activity.mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here covers every way of leaving the screen. After a close-button call, this
        // second run skips the handler block because mHandler is already null.
        clearData();
    }

    private void clearData() {
        ShowViewtil.hideSoftKeyboard(this);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Passing null drops every queued message and callback, including pending countdown
            // ticks and any result messages not yet handled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
