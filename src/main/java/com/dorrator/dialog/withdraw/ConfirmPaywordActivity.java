/*
 * Shows a dialog that first asks the server what a withdrawal of the passed-in amount will pay
 * out, then collects a six-digit payment password and hands it back to the caller. initData reads
 * the "price" extra and starts the query. The network callback packs the server's amount,
 * commission and fee rate into message 141 on ConfirmHandler, which fills the text views. Failure
 * and re-login cases go through the same handler, and the failed view doubles as a retry button.
 * Finishing the password entry ends the dialog with the password in its result.
 */
package com.dorrator.dialog.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.widget.PayPwdEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认支付密码页面
 */
public class ConfirmPaywordActivity extends BaseDialogActivity {
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    /**
     * Configured in initData with six cells, and its finish listener is the only path by which a
     * password leaves this dialog.
     */
    @BindView(R.id.pay_et)
    PayPwdEditText mPwdEditText;
    //到账金额
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    //手续费
    @BindView(R.id.tv_servcie_price)
    TextView mTvServicePrice;
    //费率
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    private String TAG=ConfirmPaywordActivity.class.getSimpleName();
    /**
     * Shared by the network callback and DataUtil's message helpers, so that view updates are made
     * in ConfirmHandler.hadleMsg.
     */
    private Handler mHandler = new ConfirmHandler(this);
    /**
     * Set from the "price" extra in initData and appended verbatim as the last path segment of the
     * query URL, so each retry resends the same amount.
     */
    private String mMoney;//提现金额

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //初始化密码输入框 样式配置
        mPwdEditText.initStyle(R.drawable.edit_num_bg,6,0.5f,R.color.color_eeeeee,R.color.black,30);
        // onTextChange is left empty, so partial input has no effect; only a finished entry ends
        // the dialog.
        mPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // The keyboard is hidden before finish so it is not left showing once the dialog
                // closes.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPwdEditText.getWindowToken(), 0);
                Log.i(TAG, "onFinish");
                Intent intent=new Intent();
                intent.putExtra("password",str);
                // Result code 566 carries the whole entered string under the "password" extra; the
                // caller needs both the code and the key to read it.
                setResult(566,intent);
                finish();
            }

            @Override
            public void onTextChange(int size) {
            }
        });
        Intent intent=getIntent();
        // Must be read before queryCountWithdraw runs, since the request path is built from
        // mMoney.
        mMoney = intent.getStringExtra("price");
        queryCountWithdraw();
    }

    /**
     * 到账金额查询
     */
    private void queryCountWithdraw() {
        // A null user means no request is sent and the failed view is shown instead, so tapping it
        // only repeats this check.
        UserBean tempUserBean= DataUtil.judgeUser(getApplicationContext());
        if(tempUserBean!=null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // The loading view is shown before the GET, and each of the three ConfirmHandler cases
            // hides it again.
            OkHttpUtils.getInstance().requestGetWayAddHeader(tempUserBean.getUserId(), tempUserBean.getToken(),
                    Contants.APP_VERSION, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/recharge/countWithdraw/" + mMoney,
                    this, new NetCallback() {
                        @Override
                        public void onFailure(String code, String msg) {
                            // An empty code gets the generic unstable-network text; otherwise the
                            // server's msg is passed on as is.
                            DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                        }

                        @Override
                        public void onResponseSuccessful(String response) {
                            Bundle bundle = new Bundle();
                            // optString gives an empty string for a missing key, so a reply
                            // lacking these fields still reaches the handler, and the rate then
                            // shows blank.
                            if (response != null) {//对象绑定数据
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    //表示到账金额 手续费 以及费率
                                    String accountMoney=jsonObject.optString("accountMoney");
                                    String commission=jsonObject.optString("commission");
                                    String feeRate=jsonObject.optString("feeRate");

                                    if (mHandler != null) {
                                        Message message = mHandler.obtainMessage(141);
                                        bundle.putString("accountMoney",accountMoney);
                                        bundle.putString("commission",commission);
                                        bundle.putString("feeRate",feeRate);
                                        message.setData(bundle);
                                        mHandler.sendMessage(message);
                                    }
                                    // Returning here skips the toast below, so only a null
                                    // response or a JSON parse error falls through to it.
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        }else{
            mLoadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_load_failed})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            // Retry hides the failed view first, because queryCountWithdraw shows it again only on
            // the no-user path.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                queryCountWithdraw();
                break;
        }
    }

    @Override
    protected int setRootResID() {
        return R.layout.comfirm_payword_dialog_layout;
    }

    @Override
    protected int setWidth() {
        // Nine tenths of the display width, truncated by the cast: a display 1080 pixels wide
        // gives 972.
        return (int)(mDisplay.getWidth()*0.9);
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity arrives as the
     * second argument of hadleMsg instead.
     */
    static class ConfirmHandler extends ActivityBaseHandler{
        public ConfirmHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast holds because the only instance is constructed with this activity.
            ConfirmPaywordActivity confirmPaywordActivity= (ConfirmPaywordActivity) activity;
            switch (msg.what){
                case 141:
                    confirmPaywordActivity.mLoadingView.setVisibility(View.GONE);
                    Bundle bundle=msg.getData();
                    String accountMoney = bundle.getString("accountMoney");
                    String commission = bundle.getString("commission");
                    String feeRate = bundle.getString("feeRate");
                    confirmPaywordActivity.mTvServicePrice.setText(commission);
                    confirmPaywordActivity.mTvMoney.setText(accountMoney);
                    //费率按百分比显示
                    try {
                        // The fee rate arrives as a fraction and is scaled to percent: "0.5"
                        // becomes 50.0 and the text "50.0%". A blank or non-numeric value throws
                        // and leaves the rate text empty instead.
                        double rate=Double.valueOf(feeRate)*100;
                        confirmPaywordActivity.mTvRate.setText(rate+"%");
                    } catch (NumberFormatException e) {
                        confirmPaywordActivity.mTvRate.setText("");
                    }
                    break;
                // Shows the failed view so the user can tap to retry, and toasts the String
                // carried in msg.obj.
                case 1001:
                    confirmPaywordActivity.mLoadingView.setVisibility(View.GONE);
                    confirmPaywordActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    //错误提示
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                // Leaves the failed view visible as well before opening the re-login screen.
                case 1110:
                    confirmPaywordActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    confirmPaywordActivity.mLoadingView.setVisibility(View.GONE);
                    //登录过期，跳转重新登录
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }
}
