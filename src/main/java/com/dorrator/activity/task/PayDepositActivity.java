/*
 * Shows the deposit payment screen for a task and pays it with whichever payment mode the user
 * picks. A pull refresh loads the modes from the order server into the list, and the price comes
 * from the launching intent. Balance payment (type 3) first goes through the set-password and
 * enter-password screens via onActivityResult. After that it follows the same path as types 1 and
 * 2: getToken fetches a dynamic key, then gotoPay posts the order to the mall server. Network
 * callbacks and the Alipay thread report back through PayDepHandler messages, while WeChat results
 * arrive in onResp. Every success path ends in message 139, which sets RESULT_PAY_DEPOSIT_CODE and
 * finishes the activity.
 */
package com.dorrator.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.exception.SystemException;
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.task.PayDepositAdapter;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 缴纳抵押金界面
 */
public class PayDepositActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener,
        ISingleRefreshListener, IWXAPIEventHandler, View.OnClickListener {

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    @BindView(R.id.lv)
    ListView mLv;

    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_rmb)
    TextView mTvRmb;

    @BindView(R.id.rl_content)
    View mContentView;
    private String TAG = PayDepositActivity.class.getSimpleName();
    private PayDepositAdapter mAdapter;
    /**
     * Created in the field initializer, so it is bound to the thread that builds the activity.
     * onDestroy sets it to null, which is why several callbacks check it before posting.
     */
    private Handler mHandler = new PayDepHandler(this);
    /**
     * Index into the adapter's data list of the chosen payment mode. It defaults to 0, so
     * startPayDepo uses the first row until an item is clicked.
     */
    private int mSelectPostion = 0;
    private IWXAPI iwxapi;
    private String mTaskID;
    /**
     * Captured from the selected item when payment starts. gotoPay's request body and its success
     * callback both read it: 3 means balance, 1 means Alipay and 2 means WeChat.
     */
    private int mPayType;
    /**
     * REQUEST_PAY_PASSWORD_CODE launches InputPayPasswordActivity, which answers with 1003 on
     * cancel or 1004 with the password. 1002 is returned to this screen's caller on success.
     */
    private static final int REQUEST_PAY_PASSWORD_CODE = 1005;
    private static final int RESULT_PAY_DEPOSIT_CODE = 1002;
    private static final int RESULT_PAY_CACEL_INPUT_CODE = 1003;
    private static final int RESULT_INPUT_CODE = 1004;

    /**
     * Static nested handler that reaches the activity only through the instance handed to
     * hadleMsg. It switches on msg.what, and unknown codes are ignored.
     */
    static class PayDepHandler extends ActivityBaseHandler {
        public PayDepHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            PayDepositActivity pa = (PayDepositActivity) activity;
            switch (msg.what) {
                // Payment mode list posted by queryPlayType. The content becomes visible even when
                // the list is null or empty, in which case the current rows stay and only the
                // refresh spinner is stopped.
                case 127:
                    pa.mContentView.setVisibility(View.VISIBLE);
                    ArrayList<PaymentModeBean> list = (ArrayList<PaymentModeBean>) msg.obj;
                    if (list != null && pa.mAdapter != null && list.size() > 0) {
                        pa.mAdapter.addDataList(null);
                        pa.mAdapter.addNewList(list);
                    }
                    pa.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // Shows the String carried in msg.obj and hides the loading overlay so the user
                // can retry.
                case 1001:
                    pa.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    pa.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // Hides the overlay and stops the refresh before opening the relogin screen.
                case 1110:
                    pa.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    pa.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                case 1:
                    // Result map posted from the Alipay thread. A 9000 status is re-posted as 139
                    // so success shares the same exit path as balance and WeChat payments.
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (pa.mHandler != null)
                            pa.mHandler.sendEmptyMessage(139);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        DataUtil.getInstance().showToast(activity.getApplicationContext(), "您取消了支付");
                        pa.mLoadViewTwo.setVisibility(View.GONE);
                    }
                    break;
                case 139:
                    // Single success exit: hides the overlay, returns RESULT_PAY_DEPOSIT_CODE to
                    // the caller and closes the screen.
                    pa.mLoadViewTwo.setVisibility(View.GONE);
                    pa.setResult(RESULT_PAY_DEPOSIT_CODE);
                    pa.finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_paymemt:
                //支付
                startPayDepo();
                break;
            case R.id.ll_back:
                finish();
                break;

        }

    }

    /*
    开始支付 判断支付类型
     */
    private void startPayDepo() {
        // Does nothing if the modes have not loaded yet, or if the selection points past the list.
        // For example, row 3 stays selected after a refresh that returned only 2 rows.
        if (mAdapter.getDataList() == null || mSelectPostion >= mAdapter.getDataList().size()) return;
        PaymentModeBean item = (PaymentModeBean) mAdapter.getDataList().get(mSelectPostion);
        mPayType = item.getType();
        // Balance payment needs a logged-in user. Without a pay password (getIsSetPayPassword() ==
        // 0) it opens SetPayPasswordActivity with request 100, and onActivityResult resumes the
        // flow. Otherwise it shows the overlay and asks for the password.
        if (mPayType == 3) {
            //余额支付
            //判断用户是否登录
            UserBean user = DataUtil.judgeUser(getApplicationContext());
            if (user == null) {
                return;
            }
            if (user.getIsSetPayPassword() == 0 && mPayType == 3) {
                Intent intent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
                return;
            }
            mLoadViewTwo.setVisibility(View.VISIBLE);
            Intent intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
            startActivityForResult(intent, REQUEST_PAY_PASSWORD_CODE);
        } else {
            // Alipay and WeChat skip the password and go straight to getToken with an empty one.
            // Any other type leaves the click without effect.
            if (item.getType() == 1 || item.getType() == 2) {
                mLoadViewTwo.setVisibility(View.VISIBLE);
                getToken("");
            }
        }

    }


    /*
       获取token
        */
    private void getToken(String payPwd) {
        DataUtil.getInstance();
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            // Hides the overlay here because no request will be made to clear it later.
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                // An empty code is treated as a network failure and replaced with the generic
                // unstable-network text.
                if (code.equals(""))
                    msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                DataUtil.getInstance().sendToastMsg(mHandler, msg);
                LogUtil.e(TAG, "获取密钥 " + msg);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String tokenKey = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");
                    gotoPay(tokenKey, userKey, payPwd);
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
     * 生成支付订单
     *
     * @param key
     */
    private void gotoPay(String key, String userKey, String payPwd) {
        DataUtil.getInstance();
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
            return;
        }
        String aseKey = "";
        if (!payPwd.equals("")) {
            try {
                aseKey = AESUtil.aesEncode(payPwd, key);

            } catch (SystemException e) {
                e.printStackTrace();
                aseKey = null;
            }
            if (aseKey == null) {
                DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
                mLoadViewTwo.setVisibility(View.GONE);
                return;
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("payPassword", aseKey);
        map.put("payType", "" + mPayType);
        // receiveId is the taskID extra read in init.
        map.put("receiveId", mTaskID);
        map.put("userKey", userKey);
        LogUtil.i(TAG, "gotoPay: " + mPayType);

        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/task/payTaskCash";
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "onResponseSuccessful:gotoPay  " + data);
                // For balance, a successful response is itself the payment outcome, so it goes
                // straight to 139. For 1 and 2 the body is parsed as PayInfoBean, and the matching
                // order part is handed to its SDK.
                if (mPayType == 3) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(139);
                    }
                } else if (mPayType == 1) {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(data, PayInfoBean.class);
                    if (payInfoBean != null && payInfoBean.getAliUnifiedOrderVo() != null) {
                        gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
                    } else
                        DataUtil.getInstance().sendToastMsg(mHandler, "调起支付宝支付异常");
                } else if (mPayType == 2) {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(data, PayInfoBean.class);
                    if (payInfoBean != null && payInfoBean.getWxUnifiedOrderVo() != null) {
                        gotoWXPay(payInfoBean.getWxUnifiedOrderVo());
                    } else
                        DataUtil.getInstance().sendToastMsg(mHandler, "调起微信支付异常");
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 调　起　支付宝
     */
    private void gotoAlipay(final PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVo) {
        final String orderInfo = aliUnifiedOrderVo.getAliPayBody();

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象

                if (mHandler != null) {
                    PayTask alipay = new PayTask(PayDepositActivity.this);

                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean wxUnifiedOrderVo) {
        // Publishes this activity through WXPayEntryActivity's static field. onDestroy clears it
        // only if it still points here.
        WXPayEntryActivity.weixinHandler = this;
        // The API object is created once and reused for later payments until onDestroy detaches
        // it.
        if (iwxapi == null)
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        PayReq request = new PayReq();
        // Every request field is copied unchanged from the server's unified order.
        request.appId = wxUnifiedOrderVo.getAppid();
        request.partnerId = wxUnifiedOrderVo.getPartnerid();
        request.prepayId = wxUnifiedOrderVo.getPrepayid();

        request.nonceStr = wxUnifiedOrderVo.getNoncestr();
        request.timeStamp = wxUnifiedOrderVo.getTimeStamp();
        request.packageValue = wxUnifiedOrderVo.getPackageStr();
        request.sign = wxUnifiedOrderVo.getSign();

        iwxapi.sendReq(request);
    }


    @Override
    protected void init() {
        initLoadTwoView();
        // Content stays hidden until the first mode list arrives as message 127.
        mContentView.setVisibility(View.INVISIBLE);
        String goodName = getIntent().getStringExtra("goodName");
        mTaskID = getIntent().getStringExtra("taskID");
        String price = getIntent().getStringExtra("price");
        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        mTvGoodName.setText(goodName);
        // The price string from the intent is shown as is in two views. The second one shrinks the
        // currency sign with two nested small tags.
        mTvPrice.setText("¥ " + price);
        mTvRmb.setText(Html.fromHtml("<small><small>¥ </small></small>" + price));
        mAdapter = new PayDepositAdapter(getApplicationContext(), R.layout.pay_deposit_lv_item_layout);
        mAdapter.setTaskCash(price);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(this);
        // Triggers onRefresh, so the payment modes load as soon as the screen opens.
        mRefreshRelativeLayout.startPositiveRefresh();
        findViewById(R.id.tv_paymemt).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected String getTitleMess() {
        return "缴纳抵押金";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.pay_deposit_activity_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips redrawing the list when the already selected row is tapped again.
        if (mSelectPostion == position) return;
        mSelectPostion = position;
        mAdapter.setSelectPostion(mSelectPostion);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        queryPlayType();
    }

    /*
        获取支付方式
         */
    private void queryPlayType() {
        DataUtil.getInstance();
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            // Stops the spinner, since no callback will do it when the user is not logged in.
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType";
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
            }

            @Override
            public void onResponseSuccessful(String data) {
                if (data == null) return;
                LogUtil.i(TAG, "onResponseSuccessful: " + data);
                ArrayList<PaymentModeBean> list = GetJsonDataUtil.getParseList(data, PaymentModeBean.class);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(127);
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode != 0) {
            if (mLoadViewTwo != null)
                mLoadViewTwo.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getApplicationContext(), "您取消了支付");
        } else {
            if (mHandler != null)
                mHandler.sendEmptyMessage(139);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult: " + requestCode + "   " + resultCode);
        // Two flows meet here. The password screen returns 1003 on cancel, or 1004 with the
        // password in the "mess" extra, which starts getToken. Request 100 with result 100 means a
        // password was just set, so the input screen is opened next.
        if (requestCode == REQUEST_PAY_PASSWORD_CODE) {
            if (resultCode == RESULT_PAY_CACEL_INPUT_CODE) {//取消支付密码输入 隐藏加载中
                mLoadViewTwo.setVisibility(View.GONE);
            } else if (resultCode == RESULT_INPUT_CODE) {
                if (data == null) return;
                String payPwd = data.getStringExtra("mess");
                getToken(payPwd);
            }
        } else if (requestCode == 100) {
            if (resultCode == 100) {
                mLoadViewTwo.setVisibility(View.VISIBLE);
                Intent intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
                startActivityForResult(intent, REQUEST_PAY_PASSWORD_CODE);
            }
        }
    }

}
