/*
 * Edits one text field of the signed-in user: the nickname when the intent extra type is 1, or the
 * signature for any other value, including the default 0. The title hook reads the type and fills
 * the hint from the stored user. Tapping the save text validates the input and posts it to a user
 * endpoint, tagged with this activity. The network callbacks post messages to ModifyHandle, which
 * on success shows a toast, tells the modify listener which field changed, and closes the screen.
 * onDestroy cancels tagged requests and drops the handler.
 */
package com.dorrator.activity.mine;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

public class SignatureActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * 1 selects nickname mode and every other value selects signature mode; it is set in
     * getTitleMess, so it is valid only after that has run.
     */
    private int mType;
    @BindView(R.id.et) EditText mEt;
    @BindView(R.id.ll_loading_two) View mLoadingView;
    /**
     * Nulled in clearData, after which the success callbacks skip posting their result.
     */
    private ModifyHandle mModifyHandle = new ModifyHandle(this);

    @Override
    protected String getTitleMess() {
        // The hint is set here, so mEt must already be bound when the base class asks for the
        // title.
        mType = getIntent().getIntExtra("type", 0);
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if(userBean != null){
            if(mType == 1){
                // The current value is shown as a hint, not as text, so saving an untouched field
                // sends nothing and gets the empty-input toast.
                mEt.setHint(userBean.getNickName());
            }else{
                mEt.setHint(userBean.getSignature());
            }
        }
        return mType == 1 ? "昵称" : "个性签名";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_title1:
                // 保存
                modifyData();
                break;
            default:
                break;
        }
    }

    private void modifyData() {
        // With no user, nothing happens and no toast is shown.
        UserBean userBean = PkmbApplication.getInstance().getUser_2();
        if(userBean == null) return;
        // Trimmed, so input made only of spaces counts as empty.
        String text = mEt.getText().toString().trim();
        if(DataUtil.getInstance().isEmpty(text)){
            if(mType == 1){
                DataUtil.getInstance().showToast(getApplicationContext(), "请输入用户名！");
            }else{
                DataUtil.getInstance().showToast(getApplicationContext(), "请输入个性签名！");
            }
            return;
        }
        if(mType == 1){
            // The trimmed text is compared, so typing "abc " when the stored name is "abc" is
            // refused as the same.
            if(text.equals(userBean.getNickName())){
                DataUtil.getInstance().showToast(getApplicationContext(), "昵称不能相同！");
                return;
            }
        }else{
            if(text.equals(userBean.getSignature())){
                DataUtil.getInstance().showToast(getApplicationContext(), "个性签名不能相同！");
                return;
            }
        }

        // The loading view stays up until the handler gets a success, error or re-login message.
        mLoadingView.setVisibility(View.VISIBLE);
        if(mType == 1) {
            modifyNickName(text, userBean);
        }else{
            goToSignature(text, userBean);
        }
    }

    private void modifyNickName(final String nickName, final UserBean userBean) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        // User id, token and app version are sent as headers, and the body carries only the
        // changed field; tagging the request with this activity lets clearData cancel it.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, HttpContants
                .REQUEST_USER_BASE_HEADER_URL +
                "/user/user/modNickName", this, new NetCallback() {
            @Override
            public void onFailure(String state, String message) {
                // An empty state string is treated as a network failure and gets a fixed retry
                // tip; otherwise the server's message is shown.
                String errorTip = state.equals("") ? "网络不好，请稍后再试!" : message;
                DataUtil.getInstance().sendToastMsg(mModifyHandle, errorTip);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "onResponse: " + data);
                if(userBean != null){
                    // The shared user bean is updated in place before the UI is told, so later
                    // reads of this bean see the new name.
                    userBean.setNickName(nickName);
                }
                if(mModifyHandle != null){
                    // what 1 means success; arg1 tells the listener which field changed, 1 for the
                    // nickname here and 0 for the signature below.
                    Message msg = mModifyHandle.obtainMessage(1);
                    msg.arg1 = 1;   // 昵称
                    mModifyHandle.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mModifyHandle);
            }
        });
    }

    private void goToSignature(final String signature, final UserBean userBean) {
        Map<String, String> params = new HashMap<>();
        params.put("signature", signature);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params,
                HttpContants.
                REQUEST_USER_BASE_HEADER_URL +
                "/user/user/modSignature", this, new NetCallback() {

            @Override
            public void onFailure(String state, String message) {
                String errorTip = state.equals("") ? "网络不好，请稍后再试" : message;
                DataUtil.getInstance().sendToastMsg(mModifyHandle, errorTip);
            }

            @Override
            public void onResponseSuccessful(String data) {
                if(userBean != null){
                    // Updated the same way as the nickname, before the success message is posted.
                    userBean.setSignature(signature);
                }
                if(mModifyHandle != null){
                    Message msg = mModifyHandle.obtainMessage(1);
                    msg.arg1 = 0;   // 个性签名
                    mModifyHandle.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mModifyHandle);
            }
        });
    }


    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        // Hidden at start; only modifyData shows it.
        mLoadingView.setVisibility(View.GONE);
        // The title bar's tv_title1 view is relabelled and used as the save button.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title1);
        tvTitle.setText("保存");
        tvTitle.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.signature_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        // Cancels the requests tagged with this activity. Removing queued messages and nulling the
        // handler keeps late results from reaching a finished screen. clearData runs twice on
        // success, from the handler and again from onDestroy, and the null check makes the second
        // run do nothing more than the cancel.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if(mModifyHandle != null){
            mModifyHandle.removeCallbacksAndMessages(null);
            mModifyHandle = null;
        }
    }

    /**
     * Receives the messages posted by the network callbacks; the base class hands the activity to
     * hadleMsg.
     */
    static class ModifyHandle extends ActivityBaseHandler {

        public ModifyHandle(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast relies on the handler being built with this activity, as the field
            // initializer does.
            SignatureActivity signatureActivity = (SignatureActivity) activity;
            switch (msg.what) {
                case 1:
                    signatureActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(signatureActivity.getApplicationContext(), "修改成功！");
                    int type = msg.arg1;
                    // The listener is held on DataUtil; when none is set, the bean still changes
                    // but no other screen is told.
                    if(DataUtil.getInstance().getModifyLinstener() != null){
                        DataUtil.getInstance().getModifyLinstener().modify(type);
                    }
                    signatureActivity.clearData();
                    signatureActivity.finish();
                    break;
                // Expects the error text as a String in obj and leaves the screen open so the user
                // can try again.
                case 1001:
                    // 错误信息返回
                    signatureActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(signatureActivity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110:   // 重新登录
                    signatureActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                default:
                    break;
            }
        }
    }
}
