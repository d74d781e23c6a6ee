/*
 * Lets a signed-in user top up their balance. It fetches payment modes from the server into a
 * list, lets the user pick one, and posts the amount and mode to a recharge endpoint. From the
 * returned order data it then either starts Alipay on a worker thread or sends a WeChat pay
 * request. Network callbacks and the Alipay thread do not touch views directly; they post messages
 * to TopUpHandler, which switches on what to update the loading and failed views, the adapter and
 * toasts. WeChat results come back through onResp once this activity is set as
 * WXPayEntryActivity.weixinHandler. clearData cancels tagged requests and nulls the handler, so
 * callbacks that check mHandler drop their messages.
 */
package com.dorrator.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.mine.balance.BalanceListActivity;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopUpActivity extends BaseTitleActivity implements IWXAPIEventHandler, View.OnClickListener {
    @BindView(R.id.et)
    EditText mEtMoney;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.rl_loading)
    View mLoadingView;
    private PaymentAdapter mAdapter;
    private String TAG = TopUpActivity.class.getSimpleName();
    /**
     * Index of the checked row in the adapter list, or -1 when no row is checked. It is used to
     * clear the old row's flag when another row is tapped.
     */
    private int mSelectPostion = -1;
    // 选中的支付类型
    private int mPayType = -1;
    /**
     * Created on the first WeChat payment, then detached and set to null in clearData.
     */
    private IWXAPI iwxapi;
    //显示充值提示信息的handler的what
    private static final int SEND_TOP_UP_MSG = 100;

    @Override
    protected int getContentResourceId() {
        return R.layout.top_up_activity_layout;
    }

    @Override
    protected void init() {
        // These listeners are set here rather than through the bindings, so onClick handles the
        // failed view, submit, back and title clicks.
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        TextView titleView = findViewById(R.id.tv_title1);
        titleView.setText("充值明细");
        titleView.setOnClickListener(this);
        mAdapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected changes nothing.
                if (mSelectPostion == position) {
                    return;
                }
                List<PaymentModeBean> dataList = mAdapter.getDataList();
                // Only the previous row's flag is cleared, so at most one row is marked selected.
                // On the first tap (-1) nothing is cleared.
                if (mSelectPostion != -1) {
                    dataList.get(mSelectPostion).setSelect(false);
                }
                PaymentModeBean paymentModeBean = dataList.get(position);
                paymentModeBean.setSelect(true);
                mAdapter.notifyDataSetChanged();
                mSelectPostion = position;
                // The pay type comes from the row's bean, not its position. For example, a row
                // whose type is 2 sends submit down the WeChat branch.
                mPayType = paymentModeBean.getType();
            }
        });
        queryPayType();
    }

    private void queryPayType() {
        // If judgeUser returns no user, no request is made and the loading view is not shown.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // The request is tagged with this activity; clearData uses that tag to cancel it.
            OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                    HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType", this, new NetCallback() {

                        @Override
                        public void onFailure(String errorCode, String errorMess) {
                            // An empty error code shows the failed view through message 1006. Any
                            // other code only toasts the server's message.
                            if (errorCode.equals("")) {
                                if (mHandler != null){
                                    mHandler.sendEmptyMessage(1006);
                                }
                            } else {
                                DataUtil.getInstance().sendToastMsg(mHandler, errorMess);
                            }
                        }

                        @Override
                        public void onResponseSuccessful(String response) {
                            LogUtil.i(TAG, "queryPlayType onResponseSuccessful: " + response);
                            List<PaymentModeBean> data = null;
                            if (response != null) {
                                data = GetJsonDataUtil.getParseList(response, PaymentModeBean.class);
                            }

                            if (mHandler != null){
                                Message msg = mHandler.obtainMessage(127);
                                // Finds the first entry of type 3 so it can be removed before the
                                // list reaches the UI. For example, types [1, 3, 2] become [1, 2].
                                // Only the first match is removed.
                                int isGiftType = -1;
                                for (int i = 0; data != null && i < data.size(); i++) {
                                    PaymentModeBean paymentModeBean = data.get(i);
                                    //剔除类型为3的支付方式
                                    if (paymentModeBean.getType() == 3) {
                                        isGiftType = i;
                                        break;
                                    }
                                }
                                // If data is null, the loop never runs and isGiftType stays -1, so
                                // remove is skipped and null is sent as msg.obj.
                                if (isGiftType != -1){
                                    data.remove(isGiftType);
                                }
                                msg.obj = data;
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        }
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected String getTitleMess() {
        return "余额充值";
    }

    /**
     * Initialised when the instance is constructed, so it exists before any lifecycle method uses
     * it.
     */
    private Handler mHandler = new TopUpHandler(this);

    /**
     * Being static, it holds no implicit reference to the activity. The activity is passed to the
     * base constructor and handed back to hadleMsg.
     */
    static class TopUpHandler extends ActivityBaseHandler {

        public TopUpHandler(Activity t) {
            super(t);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            TopUpActivity activity1 = (TopUpActivity) activity;
            switch (msg.what) {
                // Shows the text in obj as a toast and hides the loading view. sendPayMess
                // produces this message.
                case SEND_TOP_UP_MSG:
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    activity1.mLoadingView.setVisibility(View.GONE);
                    break;
                // Adds the filtered pay modes to the adapter. This is skipped if clearData has
                // already set the adapter to null.
                case 127:
                    List<PaymentModeBean> data = (List<PaymentModeBean>) msg.obj;
                    if (activity1.mAdapter != null) {
                        activity1.mAdapter.addNewList(data);
                    }
                    activity1.mLoadingView.setVisibility(View.GONE);
                    break;
                case 1110:
                    // arg1 is 1 when the recharge callback sends this, and then only the loading
                    // view is hidden. Otherwise the failed view is shown too. Either way the
                    // relogin screen is opened.
                    if (msg.arg1 == 1){
                        activity1.mLoadingView.setVisibility(View.GONE);
                    }else{
                        showUI(activity1);
                    }
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1006:
                    showUI(activity1);
                    break;
                // Shows the failed view and toasts the text carried in obj.
                case 1001:
                    showUI(activity1);
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    break;
                case 1://支付宝的回调
                    // The result map comes from the Alipay thread. Only resultStatus is read, and
                    // a value equal to "9000" is reported as success.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultString = result.get("resultStatus");
                    boolean equal = TextUtils.equals(resultString, "9000");
                    //判断支付是否成功
                    if (equal) {
                        activity1.sendPayMess("充值成功");
                    } else {
                        activity1.sendPayMess("充值失败");
                    }
                    break;
            }
        }
    }

    /**
     * Sends a toast text through the handler so that callers on any thread reach the UI. It does
     * nothing once clearData has set mHandler to null.
     */
    private void sendPayMess(String mess) {
        if (mHandler != null){
            Message msg = mHandler.obtainMessage(SEND_TOP_UP_MSG);
            msg.obj = mess;
            mHandler.sendMessage(msg);
        }
    }

    private static void showUI(TopUpActivity activity) {
        // Shows the retry view and hides the loading view; tapping the retry view calls
        // queryPayType again.
        activity.mLoadFailedView.setVisibility(View.VISIBLE);
        activity.mLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The back button also calls clearData before finish, so this may be a second pass. Every
        // field it releases is null-checked, so the second pass skips them.
        clearData();
    }

    private void clearData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mAdapter != null) {
            mAdapter.onDestory();
            mAdapter = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
        // Clears the static hook only if it still points at this activity, so another instance
        // that registered later is left alone.
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_load_failed:
                // Hides the failed view before retrying; the loading view is shown again only if a
                // user is found.
                mLoadFailedView.setVisibility(View.GONE);
                queryPayType();
                break;
            case R.id.tv_submit:
                gotoTopUp();
                break;
            case R.id.ll_back:
                clearData();
                finish();
                break;
            case R.id.tv_title1://充值明细
                Intent intent = new Intent(getApplicationContext(), BalanceListActivity.class);
                // Opens BalanceListActivity with the int extra "type" set to 4.
                intent.putExtra("type",4);
                startActivity(intent);
                break;
        }
    }

    private void gotoTopUp() {
        String moneyStr = mEtMoney.getText().toString().trim();
        // Only an empty amount is refused; the trimmed text is sent as typed.
        if (TextUtils.isEmpty(moneyStr)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请填写充值金额");
            return;
        }
        // mPayType stays -1 until a row is tapped, so submitting without a choice stops here.
        if (mPayType == -1) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择充值类型");
            return;
        }
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // aliPayType and wxPayType are always "0", and payType carries the chosen mode. For
        // example, an amount of 50 with Alipay sends money "50" and payType "1".
        map.put("aliPayType", "0");
        map.put("money", moneyStr);
        map.put("payType", mPayType + "");
        map.put("wxPayType", "0");

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/recharge/moneyRecharge", this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMess) {
                        // An empty error code is shown as the unstable-network string resource;
                        // otherwise the server's message is shown.
                        sendPayMess(errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMess);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        if (response == null) {
                            sendPayMess("充值异常");
                        } else {
                            PayInfoBean paresBean = GetJsonDataUtil.getParesBean(response, PayInfoBean.class);
                            // Only types 1 and 2 start a payment. Any other type returns here
                            // without a message.
                            if (mPayType == 1) {//支付宝支付
                                if (paresBean.getAliUnifiedOrderVo() == null) {
                                    sendPayMess("调起支付宝支付异常");
                                    return;
                                }
                                gotoAlipay(paresBean.getAliUnifiedOrderVo());
                            } else if (mPayType == 2) {//微信支付
                                if (paresBean.getWxUnifiedOrderVo() == null) {
                                    sendPayMess("调起微信支付异常");
                                    return;
                                }
                                gotoWXPay(paresBean.getWxUnifiedOrderVo());
                            }
                        }
                    }

                    @Override
                    public void onReLogin() {
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1110);
                            // arg1 = 1 makes the handler only hide the loading view before opening
                            // relogin.
                            message.arg1 = 1;
                            mHandler.sendMessage(message);
                        }

                    }
                });
    }

    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean wxCreateUnifiedOrderBean) {
        // Registers this activity so WXPayEntryActivity can deliver the result to onResp.
        // clearData removes it only if it still matches.
        WXPayEntryActivity.weixinHandler = this;
        //创建微信api对象
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER", true);
        }
        // Every PayReq field is copied from the server's order object. sendReq only starts the
        // payment; its outcome arrives later in onResp.
        PayReq request = new PayReq();
        request.appId = wxCreateUnifiedOrderBean.getAppid();
        request.partnerId = wxCreateUnifiedOrderBean.getPartnerid();
        request.prepayId= wxCreateUnifiedOrderBean.getPrepayid();
        request.nonceStr= wxCreateUnifiedOrderBean.getNoncestr();
        request.timeStamp= wxCreateUnifiedOrderBean.getTimeStamp();
        request.packageValue = wxCreateUnifiedOrderBean.getPackageStr();
        request.sign= wxCreateUnifiedOrderBean.getSign();
        //调用api接口，发送数据到微信
        iwxapi.sendReq(request);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("iwxapi", "微信支付回调");
        // errCode 0 is treated as success and anything else as failure. Both branches hide the
        // loading view if it is still bound.
        if (resp.errCode != 0) {//充值失败
            DataUtil.getInstance().showToast(getApplicationContext(), "充值失败");
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        } else {
            DataUtil.getInstance().showToast(getApplicationContext(), "充值成功");
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVo) {
        final String orderInfo = aliUnifiedOrderVo.getAliPayBody();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked before payV2 starts, and checked again through a local copy afterwards,
                // because the activity may be destroyed while the payment is in progress.
                if (mHandler != null) {
                    PayTask alipay = new PayTask(TopUpActivity.this);
                    // payV2 is called from this worker thread and returns the result map that the
                    // handler's case 1 reads.
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // Copies the field to a local so that the check and the send use the same
                    // reference even if clearData sets mHandler to null in between.
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
