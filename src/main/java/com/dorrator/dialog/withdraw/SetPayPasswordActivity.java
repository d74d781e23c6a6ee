/*
 * Runs a dialog-style screen where the user sets or changes a payment password, confirmed by an
 * SMS code. Typing into the password widget and the code field updates mPsw and mSmsCode, and
 * onShowSubmit enables the submit view only while both are non-empty. Tapping send starts a
 * countdown driven by message 0 on mHandler and requests a code. Submitting first fetches a key
 * pair (getToken), then AES-encrypts the password with tokenKey and posts it with userKey and the
 * code (goToSetPassword). Results reach mHandler: 110 finishes the screen, 1001 shows a toast and
 * 1110 opens re-login; onDestroy cancels requests and drops the handler.
 */
package com.dorrator.dialog.withdraw;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.exception.SystemException;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.widget.PayPwdEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：设置交易密码
 */

public class SetPayPasswordActivity extends BaseDialogActivity implements View.OnClickListener {

    /**
     * The annotated view fields are assigned by SetPayPasswordActivity_ViewBinding from the same
     * ids.
     */
    @BindView(R.id.tv)
    TextView mTvPhone;
    @BindView(R.id.pay_et)
    PayPwdEditText mPwdEditText;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * Looked up by hand in initData from the same id as mTvSumbit; onShowSubmit works on this
     * reference.
     */
    private View mTvSubmit;
    @BindView(R.id.tv_submit)
    TextView mTvSumbit;
    @BindView(R.id.et)
    EditText mEtCode;

    private String TAG = SetPayPasswordActivity.class.getSimpleName();
    /**
     * Stays null until the code field is first edited; every check on it goes through
     * DataUtil.isEmpty.
     */
    private String mSmsCode;// 验证码
    /**
     * Holds a password only after the widget reports completion; any length change resets it to
     * empty.
     */
    private String mPsw = "";
    /**
     * Read from the "type" intent extra: 0 (default) sets a password, 1 changes one, which alters
     * the title and the success result.
     */
    private int mType;
    /**
     * Nulled in onDestroy, so every later poster checks it for null first.
     */
    private Handler mHandler = new SetPayPSWHandler(this);
    /**
     * Milliseconds left in the resend countdown; 60000 means idle, and each tick subtracts 1000.
     */
    private long mSendVerificationCodeTime = 60000L;//发送验证码

    @Override
    protected int setRootResID() {
        return R.layout.set_w_pay_password_dialog_layout;
    }

    @Override
    protected int setWidth() {
        // Dialog width is 90% of the display, e.g. 1080 px gives 972.
        return (int) (mDisplay.getWidth() * 0.9);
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
    protected int setHeight() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.5f, R.color.color_eeeeee, R.color.black, 30);

        mPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {

                // Hides the keyboard as soon as the full password has been entered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPwdEditText.getWindowToken(), 0); //强制隐藏键盘

                Log.i(TAG, "onFinish");
                mPsw = str;
                onShowSubmit();
            }

            @Override
            public void onTextChange(int length) {
                // Any length change clears the stored password, so submit stays disabled until
                // onFinish supplies a complete value again.
                mPsw = "";
                onShowSubmit();
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit stores the current code and re-evaluates whether submit may be used.
                mSmsCode = editable.toString();
                onShowSubmit();
            }
        });

        mType = getIntent().getIntExtra("type", 0);
        //修改
        if (mType == 1) {
            mTvTitle.setText("设置新密码");
        }
        findViewById(R.id.ll_back).setOnClickListener(this);
        // onShowSubmit dereferences mTvSubmit, so this lookup must happen before any input
        // listener can fire.
        mTvSubmit = findViewById(R.id.tv_submit);
        findViewById(R.id.tv_send).setOnClickListener(this);

        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user != null) {
            String phone = user.getPhone();
            if (!DataUtil.isEmpty(phone)) {
                // Keeps the first 3 and last 4 digits of an 11-digit run, e.g. "12345678901"
                // becomes "123****8901"; text that does not match is shown unchanged.
                String replace = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mTvPhone.setText(replace);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                //发送验证码
                sendVerificationCodeCheck();
                break;
            // The submit view gets this listener only while both inputs are present, but both are
            // checked again before any network call.
            case R.id.tv_submit:

                if (DataUtil.isEmpty(mSmsCode)) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的验证码！");
                    return;
                }
                if (DataUtil.isEmpty(mPsw)) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "请输入正确的支付密码！");
                    return;
                }

                // Starts the two-request chain: fetch keys, then post the encrypted password.
                getToken(mPsw);
                break;
        }
    }

    /**
     * Attaches or removes the click listener and swaps the background, so an incomplete form
     * cannot be submitted.
     */
    private void onShowSubmit() {

        if (DataUtil.isEmpty(mSmsCode) || DataUtil.isEmpty(mPsw)) {
            mTvSubmit.setOnClickListener(null);
            mTvSubmit.setBackgroundResource(R.drawable.ver_phone_alph_bg);
        } else {
            mTvSubmit.setOnClickListener(this);
            mTvSubmit.setBackgroundResource(R.drawable.bt_empty_gotoshop);

        }
    }

    /**
     * 验证码检测
     */
    private void sendVerificationCodeCheck() {
        // Refuses a new send while a countdown runs, i.e. time below 60000 or a tick still queued.
        if (mSendVerificationCodeTime < 60000L || (mHandler != null && mHandler.hasMessages(0))) {
            DataUtil.getInstance().showToast(getApplicationContext(), "验证码已发送，可能有延后，请耐心等待...");
            return;
        }
        // The first tick fires after one second, and each tick schedules the next.
        if (mHandler != null) mHandler.sendEmptyMessageDelayed(0, 1000);

        // Shows 60 at the start, since the time is still 60000 here.
        mTvSend.setText("已发送(" + mSendVerificationCodeTime / 1000 + ")");
        mTvSend.setBackground(getResources().getDrawable(R.drawable.register_sended_verification_code_bg));

        sendCode();
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) return;

        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getEditPayPasswordCode";
        LogUtil.i(TAG, "sendCode:验证码  " + url);
        // A successful response needs no handling; only failure and re-login are forwarded to the
        // handler.
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                // An empty code falls back to the generic unstable-network string; otherwise the
                // server message is shown.
                msg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg;
                DataUtil.getInstance().sendToastMsg(mHandler, msg);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {

            }
        });
    }

    private void getToken(final String password) {
        UserBean user = DataUtil.judgeUser(getApplicationContext());

        if (user == null) return;

        // The loading view stays visible until handler message 1001 or 1110 hides it, or the
        // screen finishes.
        mLoadingView.setVisibility(View.VISIBLE);

        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";

        // Unlike the other two requests, this one sends no user id or token headers.
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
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
                    // optString gives an empty string for a missing key rather than throwing.
                    String tokenKey = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");
                    goToSetPassword(tokenKey, userKey, password);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mHandler, "出现未知错误");
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    private void goToSetPassword(String tokenkey, String userKey, String password) {

        // Checks the code again because the screen's state may have changed while the key request
        // was in flight.
        if (DataUtil.isEmpty(mSmsCode)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请您输入验证码");
            return;
        }

        UserBean user = DataUtil.judgeUser(getApplicationContext());

        if (user != null) {
            Map<String, String> map = new HashMap<>();
            String psd = null;
            try {
                // tokenKey serves as the AES key; if encoding throws, psd stays null and the null
                // check below stops the request.
                psd = AESUtil.aesEncode(password, tokenkey);
            } catch (SystemException e) {
                e.printStackTrace();
            }
            if (psd == null) {
                DataUtil.getInstance().sendToastMsg(mHandler, "出现未知错误");
                return;
            }

            // The server receives the encrypted password, the userKey from the key response and
            // the raw SMS code.
            map.put("payPassword", psd);
            map.put("userKey", userKey);
            map.put("smsCode", mSmsCode);

            String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/modPayPasswordByCode";
            Log.i(TAG, "goToSetPassword:----> --url " + url);
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, url, this, new NetCallback() {
                @Override
                public void onFailure(String code, String msg) {
                    msg = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg;
                    DataUtil.getInstance().sendToastMsg(mHandler, msg);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    // Message 110 carries success to the handler, which updates the cached user
                    // and closes the screen.
                    if (null != mHandler) mHandler.sendEmptyMessage(110);
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        } else {
            // With no logged-in user, the flow goes to re-login instead of posting.
            DataUtil.getInstance().sendReLoginMsg(mHandler);
        }
    }

    /**
     * Dispatches each message to hadleMsg together with the activity; all view and field updates
     * from callbacks go through here.
     */
    static class SetPayPSWHandler extends ActivityBaseHandler {
        public SetPayPSWHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SetPayPasswordActivity mActivity = (SetPayPasswordActivity) activity;
            UserBean userBean = null;
            Handler mHandler = mActivity.mHandler;
            switch (msg.what) {
                case 0:
                    //60秒倒计前
                    if (mActivity.mSendVerificationCodeTime == 0) {
                        mActivity.mTvSend.setText("获取验证码");
                        mActivity.mTvSend.setBackground(mActivity.getResources().getDrawable(R.drawable.register_2_red_bg));
                        mActivity.mSendVerificationCodeTime = 60000L;
                        return;
                    }
                    // E.g. 60000 becomes 59000 and the label shows 59.
                    mActivity.mSendVerificationCodeTime = mActivity.mSendVerificationCodeTime - 1000;
                    mActivity.mTvSend.setText("已发送(" + mActivity.mSendVerificationCodeTime / 1000 + ")");
                    if (mHandler != null) mHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 110:
                    // 0设置 1修改
                    userBean = PkmbApplication.getInstance().getUser_2();
                    if (userBean != null) {
                        userBean.setIsSetPayPassword(1);
                    }
                    // Only the set mode returns result code 100 to the caller; change mode just
                    // shows its toast.
                    if (mActivity.mType == 0) {
                        DataUtil.getInstance().showToast(activity.getApplicationContext(), "设置成功！");
                        mActivity.setResult(100);
                    } else {
                        DataUtil.getInstance().showToast(activity.getApplicationContext(), "修改成功！");
                    }
                    activity.finish();
                    break;
                case 1001:

                    // The message obj is cast to String, so senders of 1001 must put the text
                    // there.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    mActivity.mLoadingView.setVisibility(View.GONE);
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    mActivity.mLoadingView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels requests tagged with this activity, then clears queued ticks and nulls the
        // handler so the null checks skip any later posts.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Touching outside the dialog does not close it; the back view is the way out.
        return false;
    }
}
