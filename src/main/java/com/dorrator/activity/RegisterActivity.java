/*
 * Drives a phone-number registration screen: it checks the input, requests an SMS code with a
 * 60-second resend countdown, then registers in two network steps. A submit tap runs judgeData.
 * getKey then fetches tokenKey and userKey, gotoRegister encrypts the password with tokenKey, and
 * userRegister posts the form including userKey. Network callbacks report their results by posting
 * to the shared RegisterHandler, whose message codes drive the countdown, error toasts, relogin
 * and the jump to LoginActivity on success. onDestroy cancels tagged requests and clears and nulls
 * the handler, after which the null checks around mRegisterHandler skip sending.
 */
package com.dorrator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.exception.SystemException;
import com.dorrator.R;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.AgreementActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterActivity extends  BaseTitleActivity implements View.OnClickListener{

    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_input_password)
    EditText mEtInputPassword;
    @BindView(R.id.btn_submit_register)
    TextView btnRegister;
    @BindView(R.id.chk_agreement)
    CheckBox mCbAgree;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_input_inv)
    EditText mEtInputInv;

    /**
     * 动态秘钥对象
     */
    private String tokenKey;
    /**
     * Filled together with tokenKey from the getDynamicSecretKey response and sent unchanged as
     * the userKey field of the register request; it stays null until that response arrives.
     */
    private String userKey;
    private String TAG = RegisterActivity.class.getSimpleName();

    private String txtAgree="同意屏客名榜的<font color='#FF0000'>《用户协议》、《隐私协议》、《法律声明》</font>";


    /**
     * Milliseconds left in the resend countdown. The full 60000 means no countdown is running,
     * which sendVerificationCodeCheck uses as its idle test; each handler tick subtracts 1000.
     */
    private long mSendVerificationCodeTime=60*1000;//发送验证码时长

    /**
     * Shared by the countdown and the network callbacks. It is set to null in onDestroy, so the
     * places that send to or query it directly check for null first.
     */
    private RegisterHandler mRegisterHandler =new RegisterHandler(this);

    @Override
    protected String getTitleMess() {
        // Besides returning the title text, this sets the tv_title label and makes ll_title
        // clickable; onClick handles ll_title by opening LoginActivity and finishing this screen.
        TextView tvTitle= (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("登录");
        findViewById(R.id.ll_title).setOnClickListener(this);
        return "注册";
    }

    @Override
    protected  void init(){
        initView();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.register_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    private void initView(){
        TextView tvTitle= (TextView) findViewById(R.id.tv_title1);
        tvTitle.setText("登录");
        findViewById(R.id.btn_submit_register).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.txt_agreement1).setOnClickListener(this);
        findViewById(R.id.txt_agreement2).setOnClickListener(this);

        // Relabels the agreement checkbox as 是 or 否 on each toggle; judgeData reads only
        // isChecked, not the label.
        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCbAgree.setText("是");
                }else{
                    mCbAgree.setText("否");
                }
            }
        });
    }

    /**
     * Static nested handler that receives the activity in hadleMsg and casts it to reach the
     * private fields. Message codes are 0 for a countdown tick, 1001 for an error toast, 1110 for
     * relogin and 1 for registration success.
     */
    static class RegisterHandler extends ActivityBaseHandler {
        public RegisterHandler(Activity act) {
            super(act);
        }

        @Override
        protected void hadleMsg(Message msg, Activity act) {
            RegisterActivity register= (RegisterActivity) act;
            switch (msg.what){
                case 0://发送验证码时间计算
                    // Trace from 60000: the first tick shows 已发送(59), and the sixtieth shows
                    // 已发送(0) and schedules one more tick. That tick finds 0, restores the label
                    // and red background, and resets the time to 60000, which ends the countdown.
                    if (register.mSendVerificationCodeTime==0){
                        register.tvSend.setText("发送验证码");
                        register.tvSend.setBackgroundResource(R.drawable.register_2_red_bg);
                        register.mSendVerificationCodeTime=60*1000;
                    }else{
                        register.mSendVerificationCodeTime-=1000;
                        register.tvSend.setText("已发送("+register.mSendVerificationCodeTime/1000+")");
                        if (register.mRegisterHandler !=null) {
                            // Reschedules itself once per second and stops once onDestroy has
                            // nulled the handler.
                            register.mRegisterHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                    break;
                case 1001://当网络不好的时候提示错误信息啊
                    register.mLoadingView.setVisibility(View.GONE);
                    // msg.obj must be a String here, or the cast fails.
                    DataUtil.getInstance().showToast(register.getApplicationContext(), (String)msg.obj);
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(act);
                    break;
                case 1://注册成功
                    register.mLoadingView.setVisibility(View.GONE);
                    // Opens the login screen after a successful registration; unlike the ll_title
                    // path in onClick, this activity is left running.
                    Intent loginIntent=new Intent(register.getApplicationContext(),LoginActivity.class);
                    register.startActivity(loginIntent);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit_register:
                judgeData();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_title:
                Intent loginIntent=new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(loginIntent);
                finish();
                break;
            case R.id.tv_send:
                sendVerificationCodeCheck();
                break;
            case R.id.txt_agreement1:
                Intent intent=new Intent(getApplicationContext(),AgreementActivity.class);
                // The two agreement links differ only in the type extra passed to
                // AgreementActivity.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.txt_agreement2:
                Intent intent2=new Intent(getApplicationContext(),AgreementActivity.class);
                intent2.putExtra("type",2);
                startActivity(intent2);
                break;
        }
    }


    /**
     * 发送验证码验证
     */
    private void sendVerificationCodeCheck(){
        String inputPhone = mEtPhone.getText().toString().trim();
        // checkPhone returns true on invalid input, so a true result aborts.
        if (checkPhone(inputPhone)) return;

        // Blocks a resend while the countdown runs. Either the remaining time is below the full
        // minute or a tick is still queued; the queued check also covers the first second, before
        // the first decrement.
        if (mSendVerificationCodeTime<60*1000 || (mRegisterHandler!=null && mRegisterHandler.hasMessages(0))){
            DataUtil.getInstance().showToast(getApplicationContext(),"验证码已发送，可能有延后，请耐心等待...");
            return;
        }

        if (mRegisterHandler !=null) {
            // 发动验证码的时候进行倒计时操作
            mRegisterHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Shows 已发送(60) at once, because the first handler tick comes only one second later.
        tvSend.setText("已发送("+mSendVerificationCodeTime/1000+")");
        tvSend.setBackground(getResources().getDrawable(R.drawable.register_sended_verification_code_bg));
        // 发送验证码
        sendCode(inputPhone);
    }

    /**
     * 获取动态秘钥后注册
     */
    private void getKey(String password, String inputPhone, String smsCode) {
        // Only handler cases 1 and 1001 hide the loading view again.
        mLoadingView.setVisibility(View.VISIBLE);
        String getKeyUrl=HttpContants.REQUEST_USER_BASE_HEADER_URL+"/user/user/getDynamicSecretKey";
        LogUtil.i(TAG,"getKey "+getKeyUrl);
        OkHttpUtils.get()
                .url(getKeyUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DataUtil.getInstance().sendToastMsg(mRegisterHandler,"网络不好请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "onResponse: getKey  "+response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.optString("code");
                            // Only code "00" continues; any other code shows the server msg as a
                            // toast. Both keys are stored in fields before gotoRegister reads
                            // them.
                            if (code.equals("00")){
                                JSONObject mObject=jsonObject.optJSONObject("data");
                                tokenKey = mObject.optString("tokenKey");
                                userKey = mObject.optString("userKey");
                                gotoRegister(password,smsCode,inputPhone);
                            } else {
                                String msg = jsonObject.optString("msg");
                                DataUtil.getInstance().sendToastMsg(mRegisterHandler,msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DataUtil.getInstance().sendToastMsg(mRegisterHandler,"网络不好请稍后再试");
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode(String inputPhone){
        mLoadingView.setVisibility(View.VISIBLE);
        String sendCodeUrl = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getSmsCode/" + inputPhone;
        OkHttpUtils.getInstance()
                .requestGetWay(sendCodeUrl, Contants.APP_VERSION,this, new NetCallback() {
                    @Override
                    public void onFailure(String errorKey, String errormess) {
                        String msg="";
                        // An empty errorKey is treated as a transport failure and gets the generic
                        // unstable-network text; otherwise the callback's own message is shown.
                        if (errorKey.equals("")){
                            msg=getString(R.string.the_network_is_unstable_please_try_again_later);
                        }else{
                            msg=errormess;
                        }
                        DataUtil.getInstance().sendToastMsg(mRegisterHandler,msg);
                    }

                    @Override
                    public void onResponseSuccessful(String tString) {
                        LogUtil.i(TAG, "onResponseSuccessful:sendCode  ");
                        DataUtil.getInstance().sendToastMsg(mRegisterHandler,"发送验证码成功！");
                    }

                    @Override
                    public void onReLogin() {
                    }
                });
    }

    /**
     * Checks run in the order agreement, phone, SMS code, password, stopping at the first failure
     * with a toast; only when all pass does getKey start the network chain.
     */
    private void judgeData(){
        if (!mCbAgree.isChecked()){
            DataUtil.getInstance().showToast(getApplicationContext(),"请勾选同意协议");
            return;
        }
        String password = mEtInputPassword.getText().toString().trim();
        String smsCode =mEtCode.getText().toString().trim();
        String inputPhone = mEtPhone.getText().toString().trim();
        if (checkPhone(inputPhone)) return;
        if (smsCode.isEmpty()) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入验证码");
            return;
        }

        if (password.isEmpty()) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入密码");
            return;
        }

        // Length is measured after trim, so "  abc12 " counts as 5 characters and is rejected.
        if (password.length() < 6 || password.length() > 20) {
            DataUtil.getInstance().showToast(getApplicationContext(), "密码应该为6~20位");
            return;
        }
        // getKey takes inputPhone before smsCode, while gotoRegister takes smsCode before
        // inputPhone.
        getKey(password, inputPhone,smsCode);
    }

    /**
     * 準備註冊
     * @param password 密碼
     * @param smsCode 验证码
     * @param inputPhone 手機號
     */
    private void gotoRegister(String password, String smsCode, String inputPhone) {
        String ciphertextPsw=null;
        try {
           // The password is encrypted with the tokenKey fetched just before, so this must run
           // inside getKey's success path.
           ciphertextPsw= AESUtil.getInstance().aesEncode(password,tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        // If encryption throws or yields null, registration stops; the handler hides the loading view and shows a message.
        if (ciphertextPsw==null) {
            DataUtil.getInstance().sendToastMsg(mRegisterHandler,"网络不好请稍后再试");
            return;
        }
        LogUtil.i(TAG, "注册");
        userRegister(smsCode,inputPhone,ciphertextPsw);
    }

    private void userRegister(String smsCode,String phone, String password) {
        Map<String,String> map=new HashMap<>();
        // deviceNo is always sent empty, and the invitation number is sent untrimmed and may be
        // empty.
        map.put("deviceNo","");
        map.put("inviteNumber",mEtInputInv.getText().toString());
        map.put("password",password);
        map.put("phone",phone);
        map.put("smsCode",smsCode);
        // userKey comes from the same key response as the tokenKey that encrypted the password
        // field.
        map.put("userKey",userKey);

        String userRegisterUrl=HttpContants.REQUEST_USER_BASE_HEADER_URL+"/user/user/register";
        OkHttpUtils.getInstance().postJson(map,userRegisterUrl,Contants.APP_VERSION,this,new NetCallback() {
            @Override
            public void onFailure(String errorKey, String errorMsg) {
                String msg="";
                // Same errorKey rule as in sendCode.
                if (errorKey.equals("")){
                   msg=getString(R.string.the_network_is_unstable_please_try_again_later);
                }else{
                    msg=errorMsg;
                }
                DataUtil.getInstance().sendToastMsg(mRegisterHandler,msg);
            }

            @Override
            public void onResponseSuccessful(String tString) {
                // Success is reported as message 1, so the handler hides the loading view and
                // opens the login screen.
                if (mRegisterHandler != null) {
                    mRegisterHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onReLogin() {
            }
        });
    }

    /**
     * 判断手机号是否有效
     * @param inputPhone
     * @return
     */
    private boolean checkPhone(String inputPhone) {
        // Returns true when the number is unusable: empty, or shorter than 11 characters, such as
        // a 10-digit entry. Longer input and non-digit characters pass.
        if (inputPhone.isEmpty()) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入手机号码");
            return true;
        }
        if (inputPhone.length() < 11) {
            DataUtil.getInstance().showToast(getApplicationContext(), "手机号码输入错误，请检查！");
            return true;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under this activity, which sendCode and userRegister pass to
        // requestGetWay and postJson.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mRegisterHandler!=null){
            // Dropping queued ticks stops the countdown, and nulling the handler makes the guarded
            // sends skip.
            mRegisterHandler.removeCallbacksAndMessages(null);
            mRegisterHandler=null;
        }
    }
}
