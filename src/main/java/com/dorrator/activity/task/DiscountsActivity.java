/*
 * Lets a logged-in user pay a shop an entered amount: it loads the shop name, then the payment
 * types, quotes a reward for the amount as the user types, creates a discount order and pays it
 * from balance, WeChat or Alipay. Network callbacks post messages to the static DiscountsHandler,
 * which updates the views on the main thread. The handler is set to null in clearData, so
 * callbacks check it before posting. The order id mDiscountPayId links the steps: editing the
 * amount clears it, makeOrder creates it once, and startPay, getToken and gotoPay then reuse it.
 * Payment success reaches message 139 from the gotoPay response for balance, from onResp for
 * WeChat and from message 1 for Alipay.
 */
package com.dorrator.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.exception.SystemException;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.bean.task.DiscountsBean;
import com.dorrator.callback.OrderManageLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.dialog.snatch.SnatchSignInActivity;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 优惠买单
 */
public class DiscountsActivity extends BaseActivity implements AdapterView.OnItemClickListener, OrderManageLinstener, IWXAPIEventHandler {

    /**
     * Message codes for the handler. It also handles the literal codes 1, 127, 139, 1001, 1003 and
     * 1110, so a new code must not collide with any of them.
     */
    private static final int SEND_LOAD_DISCOUNTS_MSG = 1100;
    private static final int SEND_LOAD_PAY_TYPE_FAILURE_MSG = 1101;
    private static final int SEND_MAKE_ORDER_MSG = 1102;
    private static final int SEND_PAY_ERROR_MSG = 1103;
    private static final int SEND_SHOP_NAME_MSG = 1104;

    /**
     * Debounce delay in milliseconds between the last edit of the amount and the reward-quote
     * request.
     */
    private static final int DEFAULT_TIME = 500;

    private String TAG = DiscountsActivity.class.getSimpleName();

    /**
     * Created with the activity and set to null in clearData; every posting path checks it first,
     * so replies that arrive after the page is left are dropped.
     */
    private Handler mHandler = new DiscountsHandler(this);

    @BindView(R.id.et_rmb)
    EditText mEtRmb;
    @BindView(R.id.tv_discounts_money)
    TextView mTvDisMoney;
    @BindView(R.id.tv_need_pay_money)
    TextView mTvNeedPayMoney;

    /**
     * Page states: the click handler and the message handler switch between the spinner, the
     * failed view, the input form and the success or failure panels by visibility alone.
     */
    @BindView(R.id.rl_loading)
    View mLoadingView;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.ll_first)
    View mFirstView;
    @BindView(R.id.rl_pay_successful)
    View mPaySuccessfulView;
    @BindView(R.id.rl_pay_error)
    View mPayErrorView;
    @BindView(R.id.rl_pay_status)
    View mPayStatusView;

    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_success_rmb)
    TextView mTvSuccessRmb;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    @BindView(R.id.lv)
    ListView mLv;

    @BindView(R.id.tv_title)
    TextView mTvShopName;
    @BindView(R.id.rl)
    View mViewTop;

    // 支付方式
    private int mPayType = -1;
    PaymentAdapter mPayTypeAdapter;
    /**
     * Adapter index of the selected payment row, -1 until a row is tapped; onItemClick uses it to
     * clear the old row's flag. mPayType also stays -1 until then, and makeOrder rejects that
     * value.
     */
    private int mSelectPostion = -1;

    /**
     * Only the reward-quote request is kept, so it can be cancelled when a newer amount is typed
     * or the field is emptied or cleared.
     */
    private Call mCall;
    /**
     * WeChat API instance, created lazily in gotoWXPay and detached in clearData.
     */
    private IWXAPI iwxapi;
    //消费优惠关联Id
    private String mDiscountPayId = null;

    private String mShopID;
    /**
     * Static, so all instances of this page share it. init resets it, each quote response
     * overwrites it with the raw body, and the success panel shows it.
     */
    private static String sDistrMoney = "";
    private DiscountsBean mDiscountsBean;

    /**
     * Chooses what a tap on the failed view reloads: true until the shop info succeeds, then false
     * so the payment types are retried instead.
     */
    private boolean isLoadShopMess = true;//判断是否是正在加载商户信息

    @Override
    protected int getContentResourceId() {
        return R.layout.discounts_activity;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Reads the shop name and id from the intent extras, sets up the payment list, starts the
     * shop-info request (which chains to the payment types) and installs the amount watcher.
     */
    @Override
    protected void init() {
        mLoadFailedView.setBackgroundResource(R.color.white);
        mTvShopName.setText("");
        ShowViewtil.goWithBangs(this, mViewTop);
        mTvShopName.setText(getIntent().getStringExtra("name"));
        mShopID = getIntent().getStringExtra("shopID");
        sDistrMoney = "";
        mPayTypeAdapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        mPayTypeAdapter.setType(1);
        mLv.setAdapter(mPayTypeAdapter);
        mLv.setOnItemClickListener(this);
        //查询店铺信息
        queryShopInfo();
        // Each edit trims the amount to two decimals, resets the order id, updates the payable
        // text and reschedules the debounced quote.
        mEtRmb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                //判断小数点后只能输入两位，判断逻辑放在控件的 addTextChangerListener()方法中
                int posDot = temp.indexOf(".");
                // Trimming only applies when the dot is not the first character. Example: "12.345"
                // has posDot 2 and length 6, 6-2-1=3 > 2, so delete(5, 6) leaves "12.34". Changing
                // the Editable here runs this watcher again, so a pasted "12.3456" is cut one
                // character per pass until two decimals remain.
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);//删除多余输入的字（不会显示出来）
                    }
                }
                // Any edit invalidates the order created for the old amount, so the next makeOrder
                // creates a new one.
                mDiscountPayId = null;
                if (s.length() > 0) {
                    //发送支付优惠金额
                    try {
                        // Shows the typed text parsed as a double, so "12" displays as "¥ 12.0";
                        // text that does not parse, such as ".", blanks the field instead.
                        mTvNeedPayMoney.setText("¥ " + Double.valueOf(s.toString()));
                    } catch (NumberFormatException e) {
                        mTvNeedPayMoney.setText("");
                    }
                    if (mHandler != null) {
                        // Removing the pending 1003 and re-posting it means the quote is requested
                        // only after 500 ms without edits: typing "1", "12", "120" quickly sends
                        // one request, for 120.
                        mHandler.removeMessages(1003);
                        mHandler.sendEmptyMessageDelayed(1003, DEFAULT_TIME);
                    }
                } else {
                    mTvNeedPayMoney.setText("");
                    mTvDisMoney.setText("");
                    if (mHandler != null) {
                        mHandler.removeMessages(1003);
                        // Removing SEND_LOAD_DISCOUNTS_MSG drops a reward result that
                        // has not yet been shown, so an emptied field does not get a stale reward.
                        mHandler.removeMessages(SEND_LOAD_DISCOUNTS_MSG);
                    }
                    // Also cancels an in-flight quote, so its reply cannot arrive for an emptied
                    // field.
                    OkHttpUtils.getInstance().cannelRequest(mCall);
                }
            }
        });
        // Registered here and cleared in clearData; the OrderManageLinstener methods below rely on
        // this registration.
        DataUtil.getInstance().setOrderManageLinstener(this);
    }

    /**
     * Without a logged-in user no request is sent and the failed view is shown at once. On success
     * isLoadShopMess becomes false and the name is posted; the handler then sets the title and
     * starts queryPlayType, so the payment types load only after the shop info.
     */
    private void queryShopInfo() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            //没有登录
            mLoadingView.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfoSimple/" + mShopID;
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                LogUtil.i(TAG, "queryShopInfo   onFailure: " + msg);
                DataUtil.getInstance().showToast(getApplicationContext(), msg);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_LOAD_PAY_TYPE_FAILURE_MSG);
                }
            }

            @Override
            public void onResponseSuccessful(String response) {
                if (response == null) {
                    return;
                }
                try {
                    isLoadShopMess = false;
                    JSONObject json = new JSONObject(response);
                    String shopName = json.optString("shopName");
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(SEND_SHOP_NAME_MSG);
                        message.obj = shopName;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReLogin() {
                // SEND_LOAD_PAY_TYPE_FAILURE_MSG shows the failed view first, so the page is not
                // left on the loading spinner while the user logs in again.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_LOAD_PAY_TYPE_FAILURE_MSG);
                }
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    //查询优惠方式
    private void queryDiscounts(String mZFMoney) {
        // Does nothing when no user is logged in. Cancelling the previous mCall first means only
        // the newest amount's quote can reach the handler. The raw response body is posted as the
        // reward text.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/discount/getDiscountMoney";
        Map<String, String> params = new HashMap<>();
        params.put("money", mZFMoney);
        params.put("shopId", mShopID);
        LogUtil.i(TAG, "queryDiscounts:queryDiscounts  " + mShopID);
        mCall = OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // An empty error code is treated as a network problem and shown with the generic
                // message; otherwise the server's message is shown.
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_LOAD_DISCOUNTS_MSG);
                    message.obj = response;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Shows the spinner while loading. The parsed list is posted as message 127. A failure or
     * re-login shows the failed view, and a tap on it retries this call, since isLoadShopMess is
     * false by then.
     */
    private void queryPlayType() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            //没有登录
            mLoadingView.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getPayType";
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                LogUtil.i(TAG, "queryPlayType onFailure: " + msg);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_LOAD_PAY_TYPE_FAILURE_MSG);
                }
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryPlayType onResponseSuccessful: " + response);
                if (response == null) {
                    return;
                }
                ArrayList<PaymentModeBean> list = GetJsonDataUtil.getParseList(response, PaymentModeBean.class);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(127);
                    message.obj = list;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_LOAD_PAY_TYPE_FAILURE_MSG);
                }
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the set-password screen opened in startPay. Result 100
        // continues into password entry; any other result ends the flow here.
        if (requestCode == 100 && resultCode == 100) {
            //没有支付密码设置成功 继续支付
            startActivity(new Intent(getApplicationContext(), InputPayPasswordActivity.class));
        }
    }

    /**
     * Back and cancel release everything before finishing. Clear empties the amount. Reset retries
     * payment. A tap on the failed view reloads. Submit starts the order.
     */
    @OnClick({R.id.ll_back, R.id.tv_clear, R.id.tv_reset, R.id.tv_cancel, R.id.ll_load_failed, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.tv_cancel:
                // 返回键
                clearData();
                finish();
                break;
            case R.id.tv_clear:
                // 清除
                mDiscountPayId = null;
                mHandler.removeMessages(SEND_LOAD_DISCOUNTS_MSG);
                OkHttpUtils.getInstance().cannelRequest(mCall);
                mEtRmb.setText("");
                mTvDisMoney.setText("");
                mTvNeedPayMoney.setText("");
                break;
            case R.id.tv_reset:
                // 重新发起支付
                mLoadingView.setVisibility(View.VISIBLE);
                startPay();
                break;
            case R.id.ll_load_failed:
                // 加载失败,重新加载
                if (isLoadShopMess) {
                    queryShopInfo();
                } else {
                    queryPlayType();
                }
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadFailedView.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // 提交
                makeOrder();
                break;
        }
    }

    private void makeOrder() {
        // The checks run in order: a payment type must be chosen, a user must be logged in, and
        // the amount must not be empty. Only then is the spinner shown.
        if (mPayType == -1) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择支付类型");
            return;
        }
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        if (DataUtil.getInstance().isEmpty(mEtRmb.getText().toString())) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入支付金额");
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        // The id lasts until the amount changes, so a second submit pays the same order instead of
        // creating another.
        if (DataUtil.getInstance().isEmpty(mDiscountPayId)) {
            //如果不存在关联订单ID，才去做
            String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/discount/createDiscount";
            Map<String, String> params = new HashMap<>();
            String money = mEtRmb.getText().toString();
            LogUtil.i(TAG, "makeOrder: " + money);
            params.put("payMoney", money);
            params.put("shopId", mShopID);
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, url, this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    LogUtil.i(TAG, "onFailure: " + errorMsg);
                    DataUtil.getInstance().sendToastMsg(mHandler, errorMsg);
                }

                @Override
                public void onResponseSuccessful(String response) {
                    LogUtil.i(TAG, " makeOrderonResponseSuccessful: " + response);
                    // The id is stored before SEND_MAKE_ORDER_MSG is posted, so when the handler
                    // calls startPay, gotoPay sends the new id.
                    mDiscountsBean = null;
                    if (response != null) {
                        mDiscountsBean = GetJsonDataUtil.getParesBean(response, DiscountsBean.class);
                        mDiscountPayId = mDiscountsBean.getDiscountPayId();
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(SEND_MAKE_ORDER_MSG);
                    }
                }

                @Override
                public void onReLogin() {
                    LogUtil.i(TAG, "makeOrder  。。。。。。。。。。。");
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        } else {
            //如果存在则直接去发起支付
            startPay();
        }
    }

    /**
     * Type 3 is balance: without a pay password it opens the setup screen for result 100,
     * otherwise the password input screen; onInputPayPassword then continues with getToken. Types
     * 2 and 1 go straight to getToken with an empty password. Any other type sends nothing.
     */
    private void startPay() {
        UserBean info = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (info == null) {
            mLoadingView.setVisibility(View.GONE);
            return;
        }

        if (mPayType == 3) {
            if (info.getIsSetPayPassword() == 0) {
                //没有支付密码  跳转到设置支付密码界面
                Intent intent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
            } else {
                //余额支付
                startActivity(new Intent(getApplicationContext(), InputPayPasswordActivity.class));
            }
        } else if (mPayType == 2) {
            //微信支付
            getToken("");
        } else if (mPayType == 1) {
            //支付宝
            getToken("");
        }
    }

    /**
     * Fetches a fresh tokenKey and userKey pair without the user headers, then passes both, with
     * the password, to gotoPay. A body that is not JSON gives the generic network toast.
     */
    private void getToken(final String password) {
        UserBean info = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (info == null) {
            mLoadingView.setVisibility(View.GONE);
            return;
        }
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey");
                try {
                    JSONObject json = new JSONObject(response);
                    String tokenKey = json.optString("tokenKey");
                    String userKey = json.optString("userKey");
                    gotoPay(tokenKey, userKey, password);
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

    private void gotoPay(String tokenKey, String userKey, String password) {
        final UserBean info = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (info == null) {
            mLoadingView.setVisibility(View.GONE);
            return;
        }

        // The password is AES-encoded with tokenKey even when it is empty, as for WeChat and
        // Alipay. An exception leaves passwordStr null, which stops the payment with a toast and
        // hides the spinner.
        String passwordStr = null;
        try {
            passwordStr = AESUtil.aesEncode(password, tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        if (passwordStr == null) {
            mLoadingView.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
            return;
        }
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/discount/discountPay";
        // payType is the selected type as text, so 2 becomes "2". The two wallet type flags are
        // always sent as "0", and userKey from getToken is sent with the encoded password.
        Map<String, String> params = new HashMap<>();
        params.put("aliPayType", "0");
        params.put("discountPayId", mDiscountPayId);
        params.put("payPassword", passwordStr);
        params.put("payType", "" + mPayType);
        params.put("userKey", userKey);
        params.put("wxPayType", "0");
        OkHttpUtils.getInstance().postHeaderJson(info.getUserId(), info.getToken(), Contants.APP_VERSION, params, url, this, new NetCallback() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.i(TAG, "onFailure:gotoPay  " + errorMsg);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_PAY_ERROR_MSG);
                    message.obj = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponseSuccessful:gotoPay  " + response);
                // The reply is read according to the selected type. Balance needs no further step
                // and shows success at once. WeChat and Alipay parse their prepay data from
                // PayInfoBean and hand it to their SDKs.
                if (mPayType == 3) {
                    //余额支付
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(139);
                    }
                } else if (mPayType == 2) {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(response, PayInfoBean.class);
                    gotoWXPay(payInfoBean.getWxUnifiedOrderVo());
                } else if (mPayType == 1) {
                    //支付宝
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(response, PayInfoBean.class);
                    gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
                }
            }

            @Override
            public void onReLogin() {
                if (mHandler != null) {
                    // A re-login also shows the failure panel, with no reason attached, before the
                    // re-login message is sent.
                    mHandler.sendEmptyMessage(SEND_PAY_ERROR_MSG);
                }
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 调用微信支付
     */
    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean data) {
        // Stored in a static field so this page can receive the WeChat result in onResp. clearData
        // resets it only if it still points at this page, so another instance's registration is
        // not dropped.
        WXPayEntryActivity.weixinHandler = this;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
        }
        // Each field of the server's prepay order is copied into the request unchanged; the
        // outcome is handled in onResp.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimeStamp();
        req.packageValue = data.getPackageStr();
        req.sign = data.getSign();
        iwxapi.sendReq(req);
    }

    /**
     * 调用支付宝支付
     */
    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVo) {
        LogUtil.i(TAG, "gotoAlipay: 掉漆 ");
        final String orderInfo = aliUnifiedOrderVo.getAliPayBody();

        // payV2 blocks until the Alipay flow finishes, so it runs on its own thread and posts the
        // result map as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                if (mHandler != null) {
                    PayTask alipay = new PayTask(DiscountsActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // Read into a local because clearData can set the field to null on the main
                    // thread between the check above and the send.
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Keeps a single selection: the old row's flag is cleared, the tapped row's flag is set,
        // and mPayType takes the row's type, so tapping a type-3 row selects balance payment.
        PaymentModeBean paymentModeBean = (PaymentModeBean) mPayTypeAdapter.getDataList().get(i);
        mPayType = paymentModeBean.getType();
        if (mSelectPostion != -1) {
            PaymentModeBean bean = (PaymentModeBean) mPayTypeAdapter.getDataList().get(mSelectPostion);
            bean.setSelect(false);
        }
        mSelectPostion = i;
        paymentModeBean.setSelect(true);
        mPayTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectAddress(AddressBean addressBean) {

    }

    @Override
    public void onEditAddress(AddressBean addressBean) {

    }

    @Override
    public void onInputPayPassword(String payPassword) {
        //获取token
        getToken(payPassword);
    }

    /**
     * Either cancel only hides the spinner. The order id is kept, so a later submit reuses it.
     */
    @Override
    public void onUserCancelInput() {
        DataUtil.getInstance().showToast(getApplicationContext(), "取消支付");
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onUserCancelSetPassword() {
        DataUtil.getInstance().showToast(getApplicationContext(), "取消支付");
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        //第三方请求会到这里来
    }

    /**
     * Only errCode 0 counts as success and is forwarded as message 139. Any other code hides the
     * spinner and shows a cancel toast.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        //0  支付成功，-1  错误  ，-2  用户取消
        if (baseResp.errCode == 0) {
            //微信支付成功
            if (mLoadingView != null) {
                mHandler.sendEmptyMessage(139);
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            DataUtil.getInstance().showToast(getApplicationContext(), "用户取消支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after clearData may already have run from back or cancel; the null checks in
        // clearData let it run twice.
        clearData();
    }

    /**
     * Releases the listener and the requests tagged with this page, removes pending messages and
     * sets the handler to null, so later callbacks post nothing. It then releases the adapter,
     * resets the static WeChat hook if it is still this page, detaches the WeChat API and hides
     * the keyboard.
     */
    private void clearData() {
        DataUtil.getInstance().setOrderManageLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPayTypeAdapter != null) {
            mPayTypeAdapter.onDestory();
            mPayTypeAdapter = null;
        }
        mDiscountsBean = null;
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }

        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtRmb);
    }

    /**
     * Static handler that gets the activity from ActivityBaseHandler on each message and casts it,
     * so all view updates below run on the main thread.
     */
    static class DiscountsHandler extends ActivityBaseHandler {

        public DiscountsHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, final Activity activity) {
            final DiscountsActivity discountsActivity = (DiscountsActivity) activity;
            switch (msg.what) {
                case SEND_LOAD_DISCOUNTS_MSG:
                    //查询优惠结果
                    sDistrMoney = (String) msg.obj;
                    discountsActivity.mTvDisMoney.setText("消费奖励：¥ " + sDistrMoney);
                    break;
                case SEND_LOAD_PAY_TYPE_FAILURE_MSG:
                    //加载失败
                    discountsActivity.mLoadingView.setVisibility(View.GONE);
                    discountsActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case SEND_MAKE_ORDER_MSG:
                    //创建订单成功  调支付方法
                    discountsActivity.startPay();
                    break;
                case SEND_PAY_ERROR_MSG:
                    //支付失败
                    discountsActivity.mLoadingView.setVisibility(View.GONE);
                    discountsActivity.mPayStatusView.setVisibility(View.VISIBLE);
                    discountsActivity.mIvStatus.setImageResource(R.drawable.icon_fail_d);
                    // Shows the server's reason when one is attached. The re-login path attaches
                    // none, so only the plain failure text appears.
                    if (msg.obj == null) {
                        discountsActivity.mTvStatus.setText("很抱歉，支付失败哦！");
                    } else {
                        discountsActivity.mTvStatus.setText("很抱歉，支付失败哦！\n原因：" + (String) msg.obj);
                    }
                    discountsActivity.mPayErrorView.setVisibility(View.VISIBLE);
                    break;
                case SEND_SHOP_NAME_MSG:
                    // Sets the title, then starts the payment-type request; this is the only place
                    // that chains the two loads.
                    String shopName = (String) msg.obj;
                    discountsActivity.mTvShopName.setText(shopName);
                    discountsActivity.queryPlayType();
                    break;
                case 1003:
                    // Reads the field when the message is delivered, so the latest text is quoted
                    // even if edits arrived during the delay.
                    discountsActivity.queryDiscounts(discountsActivity.mEtRmb.getText().toString());
                    break;
                case 1:
                    //支付宝支付结果
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    // Only resultStatus "9000" counts as success and is forwarded as 139. Every
                    // other status is shown as a user cancel, and the spinner is hidden.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (discountsActivity.mHandler != null) {
                            discountsActivity.mHandler.sendEmptyMessage(139);
                        }
                    } else {
                        DataUtil.getInstance().showToast(activity.getApplicationContext(), "用户取消支付");
                        discountsActivity.mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case 127:
                    //查询支付方式结果
                    discountsActivity.mLoadingView.setVisibility(View.GONE);
                    ArrayList<PaymentModeBean> list = (ArrayList<PaymentModeBean>) msg.obj;
                    // Hides the spinner. A null or empty list, or an adapter already released,
                    // leaves the list unchanged.
                    if (list != null && discountsActivity.mPayTypeAdapter != null && list.size() > 0) {
                        discountsActivity.mPayTypeAdapter.setDataList(list);
                    }
                    break;
                case 139:
                    //支付成功
                    discountsActivity.mPayErrorView.setVisibility(View.GONE);
                    // Fills in the reward amount (or "0" when none was stored) and switches the
                    // page from the form to the success panel.
                    if (sDistrMoney == null) {
                        sDistrMoney = "0";
                    }
                    discountsActivity.mTvSuccessRmb.setText("¥" + sDistrMoney);
                    discountsActivity.mLoadingView.setVisibility(View.GONE);
                    discountsActivity.mFirstView.setVisibility(View.GONE);
                    discountsActivity.mPayStatusView.setVisibility(View.VISIBLE);
                    discountsActivity.mIvStatus.setImageResource(R.drawable.icon_succes_d);
                    discountsActivity.mTvStatus.setText("支付成功");
                    discountsActivity.mPaySuccessfulView.setVisibility(View.VISIBLE);
                    // The reward-coupon screen opens only when an order response was parsed into
                    // mDiscountsBean; a count of 0 also opens it, since the test is >= 0.
                    if (discountsActivity.mDiscountsBean != null && discountsActivity.mDiscountsBean.getFpCouponNum() >= 0) {
                        Intent intent = new Intent(activity.getApplicationContext(), SnatchSignInActivity.class);
                        intent.putExtra("type", 21);
                        intent.putExtra("fpCouponCount", discountsActivity.mDiscountsBean.getFpCouponNum());
                        activity.startActivity(intent);
                    }
                    break;
                case 1001:
                    // Generic toast message: hides the spinner and shows msg.obj as text.
                    discountsActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110:
                    // Re-login message: hides the spinner and starts the re-login screen.
                    discountsActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }
}
