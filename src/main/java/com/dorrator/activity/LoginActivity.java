/*
 * Runs a login screen with two sign-in paths that both end in handler message 1. Password login
 * checks the phone and password fields and fetches a key pair. It then AES-encrypts the password
 * with tokenKey and posts it with userKey. WeChat login sends an auth request through the WeChat
 * SDK, gets the auth code back in onResp and posts that code. The HTTP callbacks touch no views;
 * they post messages to LoginHandler, which hides the loading view, shows errors, opens the
 * bind-phone screen or leaves the screen. clearData tears down the WeChat link, pending requests
 * and the handler, and both the back button and onDestroy run it.
 */
package com.dorrator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.pkmb168.www.wxapi.WXEntryActivity;

import com.exception.SystemException;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BindPhoneActivity;
import com.dorrator.dialog.SelectUrlActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.AppExistUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * -登录 界面
 */

public class LoginActivity extends BaseTitleActivity implements IWXAPIEventHandler, View.OnClickListener {
    //绑定手机号
    public static final int SEND_USER_UNBIND_PHONE_MSG = 410;
    private String TAG = LoginActivity.class.getSimpleName();
    private String imageUrl = "";
    /**
     * Created lazily on the first WeChat login attempt, then detached and nulled in clearData so
     * that a later attempt builds a new one.
     */
    private IWXAPI iwxapi;
    /**
     * clearData sets this to null, which is why the success callbacks check it before sending
     * messages.
     */
    private LoginHandler mLoginHandler = new LoginHandler(this);
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    /**
     * Time in milliseconds of the previous logo tap; starts at 0, so the first tap always counts
     * as a fresh sequence.
     */
    private long time;//记录点击的时间
    /**
     * Read once in init from the "isRelogin" extra, defaulting to false; decides whether a
     * successful login returns a result or opens MainActivity.
     */
    private boolean mIsRelogin;
    /**
     * mUserId and mToken hold the WeChat login result only between the response with no phone and
     * the bind-phone message that forwards them.
     */
    private String mUserId;
    private String mToken;
    /**
     * Number of consecutive logo taps that were each under 500 ms apart.
     */
    private int count = 0;

    @Override
    protected void init() {
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.iv_wx_login).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        mIsRelogin = getIntent().getBooleanExtra("isRelogin", false);
        ActivityUtils.getInstance().addActivity(this);
    }

    /**
     * Besides returning the title, this sets the right-hand title text and makes ll_title open
     * registration and the logo count taps.
     */
    @Override
    protected String getTitleMess() {
        ((TextView) findViewById(R.id.tv_title1)).setText("注册");
        findViewById(R.id.ll_title).setOnClickListener(this);
        findViewById(R.id.image_login_logo).setOnClickListener(this);
        return "登录";
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.login_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * The key request and the login request are chained: the login POST is sent only from inside
     * the key request's success callback.
     */
    private void login() {
        final String password = mEtPassword.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        // checkPhone returns true when the input is rejected and has already shown a toast, so
        // true means stop here.
        if (checkPhone(phone)) {
            return;
        }
        if (password.isEmpty()) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入密码");
            return;
        }

        if (!DataUtil.checkPw(password)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "密码应该为6~20位，且由字母下划线数字组成");
            return;
        }

        // Made visible before the network calls; only LoginHandler messages 1001, 410 and 1292 or
        // the WeChat cancel cases hide it again.
        mLoadingView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        LogUtil.i(TAG, "getKey " + HttpContants.REQUEST_USER_BASE_HEADER_URL);
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, LoginActivity.this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                // An empty error code is replaced with the generic unstable-network string; any
                // other code keeps the server's message.
                if (errorCode.equals("")) {
                    msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mLoginHandler, msg);
                LogUtil.e(TAG, "获取密钥 " + msg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey");
                JSONObject jb = null;
                try {
                    // Missing keys come back from optString as empty strings rather than throwing;
                    // only malformed JSON reaches the catch.
                    jb = new JSONObject(response);
                    String tokenKey = jb.optString("tokenKey");
                    String userKey = jb.optString("userKey");
                    goToLogin(tokenKey, userKey, password, phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mLoginHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }
            }

            @Override
            public void onReLogin() {
            }
        });
    }

    /**
     * tokenKey encrypts the password, while userKey is sent alongside it unchanged.
     */
    private void goToLogin(String tokenKey, String userKey, String password, String phone) {
        String encode = null;

        try {
            encode = AESUtil.aesEncode(password, tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        // If encryption fails, no login request is sent; the handler hides the loading view and shows a message.
        if (encode == null) {
            DataUtil.getInstance().sendToastMsg(mLoginHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
            return;
        }
        // device and deviceNo are sent as empty strings, and the timestamp is the current epoch
        // milliseconds written as a decimal string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("device", "");
        map.put("deviceNo", "");
        map.put("password", encode);
        map.put("phone", phone);
        LogUtil.i(TAG, "goToLogin:  aesEncode");
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("userKey", userKey);

        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/login", Contants.APP_VERSION, LoginActivity.this, new NetCallback() {

            @Override
            public void onFailure(String errorCode, String msg) {
                if (errorCode.equals("")) {
                    msg = "网络不稳定，请稍后再试！";
                }
                LogUtil.i(TAG, "登陆 " + msg);
                DataUtil.getInstance().sendToastMsg(mLoginHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // A null body returns without sending any handler message.
                if (response == null) {
                    return;
                }
                LogUtil.i(TAG, "onResponse: 登陆返回原始数据");
                // The user is stored in the application before message 1 is sent, so the screens
                // opened by the handler can already read it.
                UserBean user = GetJsonDataUtil.getUser(response);
                PkmbApplication.getInstance().putUser(user, response);
                if (mLoginHandler != null) {
                    mLoginHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onReLogin() {
            }
        });
    }

    /**
     * The code is the one-time value from a successful SendAuth response in onResp.
     */
    private void goToLoginWithWX(String code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", code);
        LogUtil.i(TAG, "goToLoginWithWX:  code");
        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/loginWx", Contants.APP_VERSION, LoginActivity.this, new NetCallback() {

            @Override
            public void onFailure(String errorCode, String msg) {
                if (errorCode.equals("")) {
                    msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                LogUtil.i(TAG, "登陆 " + msg);
                DataUtil.getInstance().sendToastMsg(mLoginHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // A null body sends 1292, whose only effect is to hide the loading view.
                if (response == null) {
                    if (mLoginHandler != null) {
                        mLoginHandler.sendEmptyMessage(1292);
                    }
                    return;
                }
                LogUtil.i(TAG, "onResponse: 登陆返回原始数据");
                UserBean user = GetJsonDataUtil.getUser(response);
                // An account with no phone is not stored yet; its token and id are kept in fields
                // and the bind-phone screen is opened instead of finishing the login.
                if (TextUtils.isEmpty(user.getPhone())) {
                    mToken = user.getToken();
                    mUserId = user.getUserId();
                    if (mLoginHandler != null) {
                        mLoginHandler.sendEmptyMessage(SEND_USER_UNBIND_PHONE_MSG);
                    }
                } else {
                    PkmbApplication.getInstance().putUser(user, response);
                    if (mLoginHandler != null) {
                        mLoginHandler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onReLogin() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        this.onResume();
        super.onBackPressed();
    }

    /**
     * A back key-down is consumed here and returns true without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_login_logo:
                // Each tap more than 500 ms after the previous one resets the count. Taps at 0,
                // 300 and 700 ms give count 3; a tap at 1300 ms has a 600 ms gap, so the count
                // resets and becomes 1.
                long time2 = System.currentTimeMillis();
                long xie = time2 - time;
                if (xie > 500) {
                    count = 0;
                }
                time = time2;
                count++;
                // The check is for exactly 15, so the URL selection screen opens once per fast
                // sequence; a 16th quick tap leaves count at 16 and opens nothing.
                if (count == 15) {
                    startActivity(new Intent(getApplicationContext(), SelectUrlActivity.class));
                }
                break;
            case R.id.iv_wx_login:
                weChatLogin();
                break;
            case R.id.ll_title:
                Intent registerIntent = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.tv_forget:
                forgetPassword();
                break;
            case R.id.tv_login:
                ShowViewtil.hideSoftKeyboard(this);
                login();
                break;
            case R.id.ll_back:
                clearData();
                finish();
                break;
            default:
                break;
        }
    }

    private void weChatLogin() {
        // The static reference lets WXEntryActivity pass the WeChat response to this activity's
        // onResp; clearData clears it.
        WXEntryActivity.weixinHandler = this;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
        }
        // The loading view is shown only when the SDK call succeeds; otherwise the user is only
        // asked to install WeChat.
        if (AppExistUtils.isWXAppSupportAPI(iwxapi)) {
            mLoadingView.setVisibility(View.VISIBLE);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "pkmb_wx_auth";
            iwxapi.sendReq(req);
        } else {
            DataUtil.getInstance().showToast(getApplicationContext(), "请安装微信！");
        }
    }

    /**
     * Only checks that a phone was typed, not its length, then passes it to ResetActivity under
     * the "phoneNumber" extra.
     */
    private void forgetPassword() { //找回密码
        String phone = mEtPhone.getText().toString().trim();
        if (DataUtil.isEmpty(phone)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        Intent intent = new Intent(LoginActivity.this, ResetActivity.class);
        intent.putExtra("mess", "找回密码");
        intent.putExtra("phoneNumber", phone);
        startActivity(intent);
    }

    private boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入手机号码");
            return true;
        }

        // Any input of at least 11 characters passes; for example, the 10-character "1380013800"
        // is rejected, while no check is made on digits or an upper limit.
        if (phone.length() < 11) {
            DataUtil.getInstance().showToast(getApplicationContext(), "手机号码输入错误，请检查！");
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Safe to run twice, as after a back tap and then onDestroy, because iwxapi and mLoginHandler
     * are null-checked before use and cleared afterwards.
     */
    private void clearData() {
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
        ShowViewtil.hideSoftKeyboard(LoginActivity.this);
        WXEntryActivity.weixinHandler = null;
        // Cancels HTTP requests tagged with this activity, the same tag that each request passes
        // as its fourth argument.
        OkHttpUtils.getInstance().cannelRequestTag(LoginActivity.this);
        if (mLoginHandler != null) {
            // Passing null removes every pending callback and message, so a late reply already
            // queued is not handled after the screen closes.
            mLoginHandler.removeCallbacksAndMessages(null);
            mLoginHandler = null;
        }
        mUserId = null;
        mToken = null;
        ActivityUtils.getInstance().removeActivity(LoginActivity.this);
    }

    /**
     * Only success, auth-denied and user-cancel are handled; any other error code does nothing and
     * leaves the loading view visible.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes every response here comes from the SendAuth request that
                // weChatLogin sent.
                String code = ((SendAuth.Resp) baseResp).code;
                goToLoginWithWX(code);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mLoadingView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Runs on the thread that created it and receives the activity from ActivityBaseHandler,
     * casting it back to LoginActivity to reach its fields.
     */
    static class LoginHandler extends ActivityBaseHandler {
        public LoginHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            LoginActivity loginActivity = (LoginActivity) activity;
            switch (msg.what) {
                // Message 1 means the user was stored after a successful password or WeChat login.
                case 1:
                    if (loginActivity.mIsRelogin) { //如果时重新登录的
                        // A re-login returns result code 55 to the caller instead of opening
                        // MainActivity; both branches then notify the logout listener if one is
                        // set.
                        loginActivity.setResult(55);
                        loginActivity.finish();
                        if (DataUtil.getInstance().getLogoutLinstener() != null) {
                            DataUtil.getInstance().getLogoutLinstener().onInvalidLogin();
                        }
                    } else {
                        Intent mainIntent = new Intent(loginActivity.getApplicationContext(), MainActivity.class);
                        loginActivity.startActivity(mainIntent);
                        if (DataUtil.getInstance().getLogoutLinstener() != null) {
                            DataUtil.getInstance().getLogoutLinstener().onInvalidLogin();
                        }
                        loginActivity.finish();
                    }
                    // The advertising listener is notified after either branch, so it runs on
                    // every successful login.
                    if (DataUtil.getInstance().getAdvertisingUserChangeLinstener() != null) {
                        DataUtil.getInstance().getAdvertisingUserChangeLinstener().AdvertisingUserChange();
                    }
                    break;

                // Expects a String in msg.obj, which is shown as a toast after the loading view is
                // hidden.
                case 1001:
                    loginActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(loginActivity.getApplicationContext(), (String) msg.obj);
                    break;

                // Passes the userId and token saved by the WeChat callback to BindPhoneActivity,
                // while this screen stays open underneath.
                case LoginActivity.SEND_USER_UNBIND_PHONE_MSG:
                    loginActivity.mLoadingView.setVisibility(View.GONE);
                    Intent bindIntent = new Intent(activity.getApplicationContext(), BindPhoneActivity.class);
                    bindIntent.putExtra("userId", loginActivity.mUserId);
                    bindIntent.putExtra("token", loginActivity.mToken);
                    activity.startActivity(bindIntent);

                    break;
                case 1292:
                    loginActivity.mLoadingView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    }


}
