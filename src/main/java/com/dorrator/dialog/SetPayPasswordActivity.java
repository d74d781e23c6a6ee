/*
 * Dialog for setting a payment password that is typed twice. Text watchers on both fields show
 * each field's clear button and call showSubmitView, which enables submit only when both trimmed
 * entries match and are 6 to 20 characters long. Submit checks checkPayPsw and then calls
 * getToken, which fetches a tokenKey and userKey. goToSetPassword then AES-encrypts the password
 * with tokenKey and posts it with userKey to modPayPassword. mIsSetting blocks overlapping
 * submissions until a failure path resets it. On message 110 the cached user is marked as having a
 * pay password, result 100 is set when the dialog was opened with type 2, and the dialog closes.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.exception.SystemException;
import com.dorrator.PkmbApplication;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 设置支付密码
 */

public class SetPayPasswordActivity extends BaseDialogActivity implements View.OnClickListener {
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_password1)
    EditText mEtPsw1;
    @BindView(R.id.et_password2)
    EditText mEtPsw2;
    @BindView(R.id.ll_delete_psw1)
    View mLlPsw1;
    @BindView(R.id.ll_delete_psw2)
    View mLlPsw2;
    private String TAG = SetPayPasswordActivity.class.getSimpleName();
    /**
     * Handles 110 after a successful save, 1001 to show a toast and 1110 to open re-login.
     */
    private SetPayPSWHandler mSetPayPSWHandler = new SetPayPSWHandler(this);
    /**
     * Only the save request is kept here for cancelling in onDestroy; the key request is sent with
     * this activity as tag.
     */
    private Call mCall;
    /**
     * 用户是否正在设置支付密码
     */
    boolean mIsSetting;
    private int mType;

    @Override
    protected int setRootResID() {
        return R.layout.set_pay_password_dialog_layout;
    }

    @Override
    protected int setHeight() {
        // For example, a 1920-pixel-high display gives a 768-pixel dialog.
        return (int) (mDisplay.getHeight() * 0.4);
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // For example, a 1080-pixel-wide display gives an 864-pixel dialog.
        return (int) (mDisplay.getWidth() * 0.8);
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
    protected void initView() {
    }

    @Override
    protected void initData() {
        // 2 asks for result 100 on success; a missing extra gives 0, which sets no result.
        mType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_delete_psw1).setOnClickListener(this);
        findViewById(R.id.ll_delete_psw2).setOnClickListener(this);
        mEtPsw1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text; INVISIBLE keeps its layout
                // space.
                if (s.length() > 0) {
                    mLlPsw1.setVisibility(View.VISIBLE);
                } else {
                    mLlPsw1.setVisibility(View.INVISIBLE);
                }
                // Every edit of either field re-evaluates the submit button.
                showSubmitView();
            }
        });

        mEtPsw2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mLlPsw2.setVisibility(View.VISIBLE);
                } else {
                    mLlPsw2.setVisibility(View.INVISIBLE);
                }
                showSubmitView();
            }
        });
    }

    private void showSubmitView() {
        String str1 = mEtPsw1.getText().toString().trim();
        String str2 = mEtPsw2.getText().toString().trim();
        // Submit is disabled by removing its listener, not with setEnabled, so taps on the gray
        // button do nothing.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            mTvSubmit.setBackgroundResource(R.drawable.set_password_gray_bg);
            mTvSubmit.setOnClickListener(null);
        } else {
            // "123456"/"123456" enables submit; "12345"/"12345" fails the length check;
            // "123456"/"123457" fails the match. Length is counted after trim.
            if (str1.equals(str2) && str1.length() >= 6 && str1.length() <= 20) {
                mTvSubmit.setBackgroundResource(R.drawable.infornation_red_bg);
                mTvSubmit.setOnClickListener(this);
            } else {
                mTvSubmit.setBackgroundResource(R.drawable.set_password_gray_bg);
                mTvSubmit.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Both registered listeners are told the user backed out before the dialog closes.
                if (DataUtil.getInstance().getOrderManageLinstener() != null) {
                    DataUtil.getInstance().getOrderManageLinstener().onUserCancelSetPassword();
                }
                if (DataUtil.getInstance().getInputPayPasswordLinstener() != null) {
                    DataUtil.getInstance().getInputPayPasswordLinstener().onUserCancel();
                }
                finish();
                ShowViewtil.hideSoftKeyboard(this);
                break;
            case R.id.ll_delete_psw1:
                mEtPsw1.setText("");
                break;
            case R.id.ll_delete_psw2:
                mEtPsw2.setText("");
                break;
            case R.id.tv_submit:
                String strPsw = mEtPsw1.getText().toString().trim();
                // A pair that passed showSubmitView's 6–20 check can still be rejected here, and
                // the toast then explains the expected format.
                if (!DataUtil.checkPayPsw(strPsw)) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "支付密码应该为6位，且由数字组成");
                    return;
                }
                ShowViewtil.hideSoftKeyboard(this);
                // The second field is sent; it equals the first because submit is only clickable
                // while they match.
                getToken(mEtPsw2.getText().toString().trim());
                break;
        }
    }

    private void getToken(final String password) {
        // Ignores taps while a key or save request is in flight.
        if (mIsSetting) {
            return;
        }
        // With no logged-in user nothing is sent, and mIsSetting stays false.
        if (DataUtil.getInstance().judgeUser(getApplicationContext()) == null)
            return;
        // Set before the request goes out so a second tap during it is ignored.
        mIsSetting = true;
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        // The key request carries no user id or token headers, unlike the save request.
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                mIsSetting = false;
                // An empty error code is shown as the generic unstable-network message.
                String msg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                DataUtil.getInstance().sendToastMsg(mSetPayPSWHandler, msg);
                LogUtil.e(TAG, "获取密钥 " + msg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey  ");
                JSONObject object;
                try {
                    // Only malformed JSON throws; optString does not throw for missing fields.
                    object = new JSONObject(result);
                    String tokenKey = object.optString("tokenKey");
                    String userKey = object.optString("userKey");
                    // The save request is chained from here, so both requests run in a fixed order
                    // under one mIsSetting guard.
                    goToSetPassword(tokenKey, userKey, password);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mIsSetting = false;
                    DataUtil.getInstance().sendToastMsg(mSetPayPSWHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }
            }

            @Override
            public void onReLogin() {
                mIsSetting = false;
                DataUtil.getInstance().sendReLoginMsg(mSetPayPSWHandler);
            }
        });
    }

    private void goToSetPassword(String tokenKey, String userKey, String password) {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (null != userBean) {
            Map<String, String> map = new HashMap<>();
            String encodePassword = null;
            try {
                // An encryption failure leaves encodePassword null, which the next check turns
                // into a toast and a reset.
                encodePassword = AESUtil.aesEncode(password, tokenKey);
            } catch (SystemException e) {
                e.printStackTrace();
            }
            if (encodePassword == null) {
                DataUtil.getInstance().showToast(getApplicationContext(), "出现未知错误");
                mIsSetting = false;
                return;
            }

            map.put("newPassword", encodePassword);
            map.put("userKey", userKey);
            String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/modPayPassword";
            // Kept so onDestroy can cancel this save if the dialog closes mid-request.
            mCall = OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map, url, this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    mIsSetting = false;
                    String msg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                    DataUtil.getInstance().sendToastMsg(mSetPayPSWHandler, msg);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    // The response body is not read; any successful response counts as saved.
                    if (mSetPayPSWHandler != null) {
                        mSetPayPSWHandler.sendEmptyMessage(110);
                    }
                }

                @Override
                public void onReLogin() {
                    mIsSetting = false;
                    DataUtil.getInstance().sendReLoginMsg(mSetPayPSWHandler);
                }
            });
        }
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    /**
     * Runs the UI actions for the messages the callbacks post.
     */
    static class SetPayPSWHandler extends ActivityBaseHandler {

        public SetPayPSWHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity context) {
            SetPayPasswordActivity activity = (SetPayPasswordActivity) context;
            switch (msg.what) {
                case 110:
                    DataUtil.getInstance().showToast(context.getApplicationContext(), "设置成功！");
                    // The cached user from getUser_2 is updated in memory to mark a pay password
                    // as set (1).
                    UserBean user = PkmbApplication.getInstance().getUser_2();
                    if (user != null) {
                        user.setIsSetPayPassword(1);
                    }
                    if (activity.mType == 2) {//指明了返回结果才返回
                        activity.setResult(100);
                    }
                    context.finish();
                    break;
                case 1001:
                    DataUtil.getInstance().showToast(context.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110:
                    // Message 1110 opens the re-login screen with the dialog as context.
                    DataUtil.getInstance().startReloginActivity(context);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShowViewtil.hideSoftKeyboard(this);
        // This cancels the save request, then drops its reference.
        OkHttpUtils.getInstance().cannelRequest(mCall);
        mCall = null;
        if (mSetPayPSWHandler != null) {
            // Pending messages are removed, so a queued 110 or toast does not run after destroy.
            mSetPayPSWHandler.removeCallbacksAndMessages(null);
        }
    }
}
