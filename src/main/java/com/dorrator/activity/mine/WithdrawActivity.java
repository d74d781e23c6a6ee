/*
 * Runs the balance-withdrawal screen: it loads the available withdrawal methods, shows the input
 * fields that match the chosen method, and checks the amount and account details. It then routes
 * the user through setting or confirming a pay password, fetches a dynamic key, encrypts the
 * password with it and posts the withdrawal. All network callbacks report back through the
 * WithdrawHandler by message code, and the handler updates the views on the activity. clearData
 * cancels requests tagged with this activity and nulls the handler and adapter, so any callback
 * that arrives later is dropped by its null check.
 */
package com.dorrator.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.exception.SystemException;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.mine.balance.BalanceListActivity;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.PayOperationLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.withdraw.ConfirmPaywordActivity;
import com.dorrator.dialog.withdraw.NoSetPaywordActivity;
import com.dorrator.dialog.withdraw.PaywordErrorActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives pay-password callbacks through PayOperationLinstener; each of those callbacks
 * first removes its own registration from DataUtil.
 */
public class WithdrawActivity extends BaseTitleActivity implements PayOperationLinstener, View.OnClickListener {
    //发送提现错误消息
    private final static int SEND_WITHDRAW_ERROR_MSG = 0x460;
    //发送提现成功消息
    private final static int SEND_WITHDRAW_SUCCESSFUL_MSG = 0x461;
    //查询支付密码错误
    private final static int SEND_PAY_PASSWORD_ERROR_MSG = 0x586;
    private String TAG = WithdrawActivity.class.getSimpleName();
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.et)
    EditText mEtRmb;

    /**
     * Shared by every network callback below; set to null in clearData, which is why every send is
     * guarded by a null check.
     */
    private Handler mHandler = new WithdrawHandler(this);

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private PaymentAdapter mAdapter;
    @BindView(R.id.rl1)
    View mRootView;
    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    @BindView(R.id.ll_user_name)
    View mUserNameView;
    @BindView(R.id.ll_account_number)
    View mAccountNumberView;
    @BindView(R.id.ll_card_number)
    View mCardNumberView;

    @BindView(R.id.ll_type)
    View mTypeView;

    @BindView(R.id.ll_withdraw_type)
    View mWithdrawTypeView;

    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.rl_loading)
    View mLoadingView;

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_card_code)
    EditText mEtCardCode;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;

    /**
     * Index of the selected row in mLv, or -1 while nothing is selected; gotoWithdraw and
     * doWithdraw use 0 for the Alipay fields and 1 for the bank-card fields.
     */
    private int mSelectPostion = -1;

    /**
     * Type value of the PaymentModeBean whose fields are currently shown, or -1 before any
     * selection; it is sent to the server as withdrawalType.
     */
    private int mPayType = -1;

    /**
     * Integer part of the user's balance, used as the upper limit for the amount and as the
     * "withdraw all" value.
     */
    private int mMoney;


    @Override
    protected int getContentResourceId() {
        return R.layout.withdraw_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "余额提现";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Double.valueOf throws NumberFormatException on text that is not a number, and the cast
     * truncates toward zero, e.g. "12.75" gives 12.
     */
    private int getMoney(String str) {
        //舍去小数部分，取整数元
        double all = Double.valueOf(str).doubleValue();
        return (int) all;
    }

    @Override
    protected void init() {
        // A null user leaves mMoney at 0 and the balance label unchanged, so any positive amount
        // later fails the balance check.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean != null) {
            mMoney = getMoney("" + userBean.getMoney());
            mTvRmb.setText("¥ " + userBean.getMoney());
        }

        ((TextView) findViewById(R.id.tv_title1)).setText("提现明细");

        findViewById(R.id.ll_title).setOnClickListener(this);
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
        findViewById(R.id.tv_all_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        mAdapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        mLv.setAdapter(mAdapter);
        // Keeps a single selected row: tapping the row that is already selected is ignored;
        // otherwise the old row's flag is cleared before the new one is set and the list is
        // redrawn.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectPostion == position) {
                    return;
                }
                List<PaymentModeBean> list = mAdapter.getDataList();
                if (mSelectPostion != -1) {
                    list.get(mSelectPostion).setSelect(false);
                }
                PaymentModeBean bean = list.get(position);
                bean.setSelect(true);
                mAdapter.notifyDataSetChanged();
                mSelectPostion = position;
                showPayWay(bean.getType());
            }
        });
        // Registered before the amount watcher so that the submit button scrolls into view when
        // the soft keyboard opens.
        addLayoutListener(mRootView, mTvSubmit);

        mEtRmb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Editing the Editable here calls this watcher again, so each pass trims one character
            // until at most two decimals remain; typing "3.141" has its dot at index 1, 5-1-1=3 >
            // 2, so the character at index 4 is removed, leaving "3.14". A leading dot (index 0)
            // is not limited.
            @Override
            public void afterTextChanged(Editable s) {
                //小数点后面两位
                String str = s.toString();
                int index = str.indexOf(".");
                if (index > 0)//包含小数点
                {

                    if ((str.length() - index - 1) > 2) {
                        s.delete(index + 3, index + 4); //删除当前输入的  字符

                    }

                }
            }
        });
        // Loading the withdrawal methods is the last step, after the adapter and listeners it
        // fills and depends on are in place.
        queryWithdrawType();
    }

    /**
     * Static so the static handler can call it: shows the retry view and hides the loading
     * overlay.
     */
    private static void showUI(WithdrawActivity activity) {
        activity.mLoadFailedView.setVisibility(View.VISIBLE);
        activity.mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 获取支付方式
     */
    private void queryWithdrawType() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        // Without a logged-in user no request is made, and the tappable failure view offers a
        // retry.
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/recharge/withdrawType";
        // The request is tagged with this activity so clearData can cancel it; all results are
        // passed to the UI thread by handler messages rather than touching views here.
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, url, this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        //网络异常时显示请求失败界面，否则提示错误信息
                        if (errorCode.equals("")) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(1006);
                            }
                        } else {
                            DataUtil.getInstance().sendToastMsg(mHandler, errorMessage);
                        }
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        LogUtil.i(TAG, "onResponseSuccessful: " + response);
                        List<PaymentModeBean> list = null;
                        if (response != null) {
                            // A null response leaves list null, and the handler passes that null
                            // straight to addNewList.
                            list = GetJsonDataUtil.getParseList(response, PaymentModeBean.class);
                        }
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1005);
                            message.obj = list;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                }
        );

    }

    /**
     * Static nested class, so it holds no implicit reference to the outer activity; the activity
     * is handed into hadleMsg by ActivityBaseHandler.
     */
    static class WithdrawHandler extends ActivityBaseHandler {
        public WithdrawHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            WithdrawActivity withdrawActivity = (WithdrawActivity) activity;
            switch (msg.what) {
                case SEND_PAY_PASSWORD_ERROR_MSG:
                    //显示错误
                    withdrawActivity.mLoadingView.setVisibility(View.GONE);
                    // Opens the wrong-password dialog; a result code of 0x1595 from any screen
                    // restarts gotoWithdraw in onActivityResult.
                    withdrawActivity.startActivityForResult(new Intent(activity, PaywordErrorActivity.class), 0x1595);
                    break;
                case 1005:
                    List<PaymentModeBean> list = (List<PaymentModeBean>) msg.obj;
                    if (withdrawActivity.mAdapter != null) {
                        // The submit button stays hidden until this list has arrived, so
                        // submission is only possible after the methods load.
                        withdrawActivity.mAdapter.addNewList(list);
                    }
                    withdrawActivity.mLoadingView.setVisibility(View.GONE);
                    //获取支付方式成功 显示提交按钮
                    withdrawActivity.mTvSubmit.setVisibility(View.VISIBLE);

                    break;
                case 1001:
                    //请求失败显示 请求失败界面
                    showUI(withdrawActivity);
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    break;
                case 1006:
                    //请求服务器失败 显示请求失败界面
                    showUI(withdrawActivity);
                    break;
                case 1110:
                    // Withdrawal and key requests send arg1 = 1, which only hides the overlay; any
                    // other value also shows the retry view before the re-login screen opens.
                    if (msg.arg1 == 1) {
                        //隐藏加载界面
                        withdrawActivity.mLoadingView.setVisibility(View.GONE);
                    } else {
                        //显示请求失败界面
                        showUI(withdrawActivity);
                    }

                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case SEND_WITHDRAW_ERROR_MSG:
                    withdrawActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case SEND_WITHDRAW_SUCCESSFUL_MSG:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "提现成功！");
                    // clearData runs after finish, so later callbacks find a null handler;
                    // onDestroy calls clearData again, which then finds null fields and only
                    // repeats the request cancellation.
                    activity.finish();
                    withdrawActivity.clearData();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Cleans up before finishing so that pending callbacks cannot post to the closing
                // screen.
                clearData();
                finish();
                break;
            case R.id.ll_load_failed:
                // Hiding the failure view before retrying lets the loading overlay show alone
                // while the request runs.
                mLoadFailedView.setVisibility(View.GONE);
                queryWithdrawType();
                break;
            case R.id.ll_title:
                Intent intent = new Intent(getApplicationContext(),BalanceListActivity.class);
                // The fixed type extra selects which records BalanceListActivity shows for this
                // entry point.
                intent.putExtra("type",5);
                startActivity(intent);
                break;
            case R.id.tv_all_withdraw:
                // Fills in the integer balance and puts the cursor after it, e.g. a balance of
                // 12.75 fills "12".
                mEtRmb.setText(""+mMoney);
                mEtRmb.setSelection((""+mMoney).length());
                break;
            case R.id.tv_submit:
                gotoWithdraw();
                break;
        }
    }

    /**
     * Validation runs in a fixed order and stops at the first failure: method selected, amount
     * present and numeric, at least 5, not above mMoney, then the fields for the chosen method.
     */
    private void gotoWithdraw() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        //如果没有选择提现类型  提示请现在提现类型
        if (mSelectPostion == -1) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请现在提现类型");
            return;
        }

        String money = mEtRmb.getText().toString().trim();

        if (TextUtils.isEmpty(money)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入提现金额");
            return;
        }
        Double f;
        try {
            f = Double.valueOf(money);
        } catch (NumberFormatException e) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入提现金额");
            return;
        }
        if (f < 5) {

            DataUtil.getInstance().showToast(getApplicationContext(), "提现金额最低为5元");
            return;
        }

        // Compared against the truncated balance, so with a balance of 12.75 an entry of 12.5 is
        // rejected while 12 is accepted.
        if (f > mMoney) {
            DataUtil.getInstance().showToast(getApplicationContext(), "提现金额不能超过最大余额");
            return;
        }
        // Positions other than 0 and 1 need no account fields and go straight to the password
        // step.
        int selectType = mSelectPostion;

        //支付宝
        if (selectType == 0) {

            String payNumber = mEtAccount.getText().toString().trim();
            String userName = mEtUserName.getText().toString().trim();

            if (TextUtils.isEmpty(payNumber)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的支付宝账号");
                return;
            } else if (TextUtils.isEmpty(userName)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的真实姓名");
                return;
            }
        } else if (selectType == 1) {
            //银行卡

            String bank = mEtBank.getText().toString().trim();
            String userName = mEtUserName.getText().toString().trim();
            String cartNumber = mEtCardCode.getText().toString().trim();

            if (TextUtils.isEmpty(bank)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的开户银行");
                return;
            } else if (TextUtils.isEmpty(userName)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的真实姓名");
                return;
            } else if (TextUtils.isEmpty(cartNumber)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的银行卡号");
                return;
            }
        }


        //判断用户是否设置支付密码
        if (userBean.getIsSetPayPassword() == 0) {
            //如果没有设置支付密码 就让用户设置支付密码
            startActivityForResult(new Intent(getApplicationContext(), NoSetPaywordActivity.class), 0x64);
        } else {

            Intent intent = new Intent(getApplicationContext(), ConfirmPaywordActivity.class);

            // The price extra is the raw trimmed text, so the confirm screen shows the amount with
            // its decimals even though only the integer part is sent.
            intent.putExtra("price", "" + mEtRmb.getText().toString().trim());
            startActivityForResult(intent, 0x236);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a pay password is set (matching request and result code 0x64), the flow moves on
        // to the confirm-password screen.
        if (requestCode == 0x64 && resultCode == 0x64) {
            Intent intent = new Intent(getApplicationContext(), ConfirmPaywordActivity.class);
            intent.putExtra("price", "" + mEtRmb.getText().toString().trim());
            startActivityForResult(intent, 0x236);
        } else if (requestCode == 0x236 && resultCode == 0x236) {
            // The confirm screen is expected to return the entered password under the "password"
            // extra.
            String password = data.getStringExtra("password");
            getToken(password);
        } else if (resultCode == 0x1595) {
            gotoWithdraw();
        }
    }

    /**
     * Expects the key pair just fetched by getToken; money is the amount already truncated to
     * whole units by getMoney.
     */
    private void doWithdraw(String secretKey, String userKey, String password, UserBean userBean, int money) {
        String pay = null;
        try {
            // The password is AES-encrypted with the server's tokenKey; an encryption failure
            // leaves pay null and ends the attempt with a toast.
            pay = AESUtil.aesEncode(password, secretKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        if (pay == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
            mLoadingView.setVisibility(View.GONE);
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        // The field set follows the list position, matching the checks in gotoWithdraw;
        // withdrawalType below comes from the selected bean's type instead.
        int selectType = mSelectPostion;
        //支付宝
        if (selectType == 0) {

            String payNumber = mEtAccount.getText().toString().trim();
            String userName = mEtUserName.getText().toString().trim();
            map = new HashMap<String, String>();
            map.put("aliAccount", payNumber);
            map.put("name", userName);
            map.put("money", (money + ""));


        } else if (selectType == 1) {
            //银行卡

            String bank = mEtBank.getText().toString().trim();
            String userName = mEtUserName.getText().toString().trim();
            String cartNumber = mEtCardCode.getText().toString().trim();

            map = new HashMap<String, String>();
            map.put("bank", bank);
            map.put("name", userName);
            map.put("money", (money + ""));
            map.put("cardNum", cartNumber);

        } else {
            map.put("money", (money + ""));
        }

        map.put("withdrawalType", "" + mPayType);

        // userKey comes from the same key response as the secret used for encryption, so both
        // belong to a single getToken call.
        map.put("userKey", userKey);
        map.put("payPassword", pay);

        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/recharge/withdrawApp";

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, map, url, this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // This server code means the pay password was wrong and opens
                        // PaywordErrorActivity; every other failure becomes a toast through
                        // sendWithdrawFailure.
                        if (errorCode.equals("E100017")) {
                            //发送查询支付密码错误消息
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SEND_PAY_PASSWORD_ERROR_MSG);
                            }
                        } else {
                            //如果发生异常 就提示用户网络不佳，请稍后重试

                            sendWithdrawFailure(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        if (mHandler != null) {
                            // The response body is not read; any successful response counts as a
                            // completed withdrawal.
                            mHandler.sendEmptyMessage(SEND_WITHDRAW_SUCCESSFUL_MSG);
                        }

                    }

                    @Override
                    public void onReLogin() {
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1110);
                            message.arg1 = 1;
                            mHandler.sendMessage(message);
                        }
                    }
                }
        );


    }

    /**
     * An empty error code is replaced by the localized unstable-network message; otherwise the
     * server message is shown, and the handler also hides the loading overlay.
     */
    private void sendWithdrawFailure(String errorCode, String errorMessage) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(SEND_WITHDRAW_ERROR_MSG);
            if (errorCode.equals("")) {
                errorMessage = getString(R.string.the_network_is_unstable_please_try_again_later);
            }
            message.obj = errorMessage;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Skips the update when the chosen type equals the one already shown; the set of visible
     * fields depends on the list position, not on the type value.
     */
    private void showPayWay(int type) {
        //如果选择的是不同类型 就进行操作 否则就不操作
        if (mPayType == type) {
            return;
        }
        //支付宝
        if (mSelectPostion == 0) {
            mUserNameView.setVisibility(View.VISIBLE);
            mWithdrawTypeView.setVisibility(View.VISIBLE);
            mTypeView.setVisibility(View.GONE);
            mAccountNumberView.setVisibility(View.VISIBLE);
            mCardNumberView.setVisibility(View.GONE);
        } else if (mSelectPostion == 1) {
            mUserNameView.setVisibility(View.VISIBLE);
            mTypeView.setVisibility(View.VISIBLE);
            mAccountNumberView.setVisibility(View.GONE);
            mCardNumberView.setVisibility(View.VISIBLE);
            mWithdrawTypeView.setVisibility(View.VISIBLE);
        } else {
            // Positions other than 0 and 1 hide the whole account-details block.
            mWithdrawTypeView.setVisibility(View.GONE);
        }
        mPayType = type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    @Override
    public void onSelectPay(PaymentModeBean bean) {
        // Only unregisters; choosing a method here has no effect on this screen's selection.
        DataUtil.getInstance().setPayOperationLinstener(null);
    }


    @Override
    public void onInputPassword(String password) {
        DataUtil.getInstance().setPayOperationLinstener(null);
        // Password input from the listener path follows the same key-fetch and withdraw route as
        // the confirm screen's result.
        getToken(password);
    }

    @Override
    public void onUserCannelIntPsw() {
        DataUtil.getInstance().setPayOperationLinstener(null);
    }

    /**
     * Can run more than once: each step checks for null and then nulls its field, so a second call
     * only cancels tagged requests again.
     */
    private void clearData() {
        //取消网络请求
        OkHttpUtils.getInstance().cannelRequestTag(this);
        //清空handler消息
        if (mHandler != null) {
            // Removing the messages before nulling the handler drops updates that are already
            // queued, as well as preventing new ones.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mAdapter != null) {
            mAdapter.onDestory();
            mAdapter = null;
        }

        if (mRootView != null) {
            if (mListener != null) {
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
                mListener = null;

            }
        }
    }

    /**
     * Treats the keyboard as open when more than a quarter of the root height lies below the
     * visible frame, e.g. a root of 2000 with rect.bottom 1200 hides 800 > 500; a 100-high button
     * at y=1500 then scrolls the view by 1500+100-1200 = 400. Otherwise the scroll is reset to 0.
     */
    public void addLayoutListener(final View main, final View scrollToView) {
        mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                if (mainInvisibleHeight > main.getRootView().getHeight() / 4) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    main.scrollBy(0, srollHeight);
                } else {
                    main.scrollTo(0, 0);
                }
            }
        };
        main.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    /**
     * 获取密钥
     */
    private void getToken(String password) {
        final UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        // Hides the overlay's loading text and shows the overlay itself, which blocks the form
        // while the key and withdraw requests run.
        mTvLoading.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        String getKeyurl = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        //发送网络请求获取密钥
        OkHttpUtils.getInstance().requestGetWay(getKeyurl, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                //如果发生异常 就提示用户网络不佳，请稍后重试
                sendWithdrawFailure(errorCode, errorMessage);

            }

            @Override
            public void onResponseSuccessful(String response) {

                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey  " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns an empty string for a missing field, so a response without
                    // keys still reaches doWithdraw.
                    String tokenKey = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");

                    // The amount is read from the field again at this point and truncated, e.g.
                    // "25.80" is sent as 25.
                    doWithdraw(tokenKey, userKey, password, userBean, getMoney(mEtRmb.getText().toString().trim()));

                } catch (JSONException e) {
                    // A malformed key response is logged and reported like a network failure.
                    e.printStackTrace();
                    // An empty code makes sendWithdrawFailure show the unstable-network message.
                    sendWithdrawFailure("", null);
                }

            }

            @Override
            public void onReLogin() {
                if (mHandler != null) {
                    // arg1 = 1 makes the handler hide the loading overlay rather than show the
                    // retry view before it opens the re-login screen.
                    Message message = mHandler.obtainMessage(1110);
                    message.arg1 = 1;
                    mHandler.sendMessage(message);
                }
            }
        });


    }
}
